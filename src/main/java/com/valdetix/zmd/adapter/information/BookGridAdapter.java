/*
 * Binds a list of book entries to grid cells, each showing a cover loaded through GlideUtil, the
 * book name and an update marker. The adapter keeps the list it was given rather than a copy of
 * it, so callers that change the list must notify the adapter themselves. Click and long-click
 * callbacks are handed to each view holder when it is created. The setters must therefore run
 * before the RecyclerView builds its holders, because holders built earlier keep the callbacks
 * they were given.
 */
package com.valdetix.zmd.adapter.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.informationModel.InformationBookModel;
import com.valdetix.zmd.viewholder.information.BookGridViewHolder;

import java.util.List;

public class BookGridAdapter extends RecyclerView.Adapter<BookGridViewHolder> {
    private Context context;
    private List<InformationBookModel.DataBean> items;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public BookGridAdapter(Context context, List<InformationBookModel.DataBean> dataBeens) {
        this.context = context;
        this.items = dataBeens;
    }

    @Override
    public void onBindViewHolder(final BookGridViewHolder holder, final int position) {
        InformationBookModel.DataBean item = items.get(position);

        GlideUtil.withContext(context).load(item.getCoverPic()).into(holder.coverImage);
        holder.titleText.setText(item.getName());

        // The marker shows only when isNew is exactly "1". A null, empty or any other value hides
        // it with GONE, so the space closes up. Both branches set the visibility because a
        // recycled holder may carry the previous row's state.
        if (!CommonUtils.isEmptyOrNull(item.getIsNew()) && item.getIsNew().equals("1")) {
            holder.updateImage.setVisibility(View.VISIBLE);
        } else {
            holder.updateImage.setVisibility(View.GONE);
        }

    }

    @Override
    public BookGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_book_by_grid, parent, false);
        return new BookGridViewHolder(view, clickListener, longClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.clickListener = callback;
    }

    public void setOnItemLongClickListener(ItemSelectCallback callback) {
        this.longClickListener = callback;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items != null ? items.size() : 0;
    }
}
