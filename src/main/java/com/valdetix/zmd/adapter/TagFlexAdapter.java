/*
 * Shows a list of TagModel labels in which one tag at a time is selected. The selection is held as
 * the single selectedTag reference: binding marks the matching row as selected. A tap replaces
 * that reference, redraws every row, and then passes the tapped position to the optional
 * ItemClickCallback.
 */
package com.valdetix.zmd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.TagModel;

import java.util.List;

/**
 * 单选标签适配器 (流式/横向排列), 点中的标签高亮
 */
public class TagFlexAdapter extends RecyclerView.Adapter<TagFlexAdapter.TagHolder> {

    private List<TagModel> tags;
    private TagModel selectedTag;
    private ItemClickCallback onTagClickListener;

    public TagFlexAdapter(List<TagModel> tags) {
        this.tags = tags;
    }

    public TagModel getSelectedTag() {
        return selectedTag;
    }

    /**
     * Only stores the reference; rows change their selected state the next time they are bound.
     */
    public void setSelectedTag(TagModel selectedTag) {
        this.selectedTag = selectedTag;
    }

    public void setOnTagClickListener(ItemClickCallback onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_flex, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        final TagModel tag = tags.get(position);
        holder.tagTv.setText(tag.getName());
        // Compares by reference, so a row is highlighted only when it holds the very same TagModel
        // instance.
        holder.tagTv.setSelected(tag == selectedTag);
        holder.tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTag = tag;
                // Redrawing every row also clears the highlight of the previously selected tag.
                notifyDataSetChanged();
                if (onTagClickListener != null) {
                    // Reads the holder's position at tap time, not the position captured when the
                    // row was bound.
                    onTagClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tags == null ? 0 : tags.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        TextView tagTv;

        TagHolder(View itemView) {
            super(itemView);
            tagTv = itemView.findViewById(R.id.tag_tv);
        }
    }
}
