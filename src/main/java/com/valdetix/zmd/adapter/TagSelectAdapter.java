/*
 * Lays out tag strings as selectable cells and highlights each tag that also appears in the saved
 * list. Because cells are recycled, every bind first restores the text color and background
 * captured when the cell was inflated, then applies the highlight color and drawable if the tag is
 * saved.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;

import java.util.List;

public class TagSelectAdapter extends BaseAdapter {
    private String[] tags;
    private Context context;
    private List<String> savedTags;
    private LayoutInflater inflater;


    /**
     * tags and savedTags are kept by reference, not copied.
     */
    public TagSelectAdapter(Context context, String[] tags, List<String> savedTags) {
        this.context = context;
        this.tags = tags;
        this.savedTags = savedTags;
        this.inflater = LayoutInflater.from(context);

    }


    private class TagHolder {
        TextView tagView;
        /**
         * Captured once at inflation so a recycled cell can be reset to its unhighlighted look.
         */
        ColorStateList defaultColors;
        Drawable defaultBackground;
    }


    @Override
    public String getItem(int position) {
        return tags[position];
    }

    @Override
    public int getCount() {
        // One cell per tag; the saved list only affects styling, not the count.
        return tags.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TagHolder holder;
        if (convertView == null) {
            holder = new TagHolder();
            convertView = inflater.inflate(R.layout.item_tags_select, null);

            holder.tagView = (TextView) convertView.findViewById(R.id.tag_tv);
            holder.defaultColors = holder.tagView.getTextColors();
            holder.defaultBackground = convertView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (TagHolder) convertView.getTag();
        }
        // Without this reset, a cell that last showed a saved tag would keep its highlight when
        // bound to an unsaved one.
        holder.tagView.setTextColor(holder.defaultColors);
        convertView.setBackground(holder.defaultBackground);
        // highlight tags that were saved as selected
        for (int i = 0; i < savedTags.size(); i++)
            if (tags[position].equals(savedTags.get(i))){
                // The whole saved list is scanned with no break, so a tag saved twice just applies
                // the same highlight twice.
                holder.tagView.setTextColor(Color.parseColor("#ffd200"));
                convertView.setBackground(context.getResources().getDrawable(R.drawable.tag_select));
            }
        holder.tagView.setText(tags[position]);

        return convertView;
    }
}
