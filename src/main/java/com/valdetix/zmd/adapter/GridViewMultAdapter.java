/*
 * Shows an array of tag strings in a grid and highlights each tag that also appears in
 * saveMultData. The caller holds that list and can change it before asking the grid to refresh.
 * Each cell's ViewHolder remembers the layout's original text colors and background. getView uses
 * them to reset a recycled cell before deciding whether to highlight it.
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
import com.valdetix.zmd.util.LogUtil;

import java.util.List;

public class GridViewMultAdapter extends BaseAdapter {
    private Context myContext;
    private LayoutInflater inflater;
    private String[] tags;
    /**
     * Selected tags, matched against tags with equals; a duplicate entry just applies the same
     * highlight twice.
     */
    private List<String> saveMultData;

    public GridViewMultAdapter(Context myContext, String[] tags,
                               List<String> saveMultData) {
        this.myContext = myContext;
        this.tags = tags;
        this.saveMultData = saveMultData;
        inflater = LayoutInflater.from(this.myContext);
    }

    @Override
    public int getCount() {
        // The grid has exactly one cell per tag, so tags must be non-null.
        return tags.length;
    }

    @Override
    public String getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewMultAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new GridViewMultAdapter.ViewHolder();
            convertView = inflater.inflate(R.layout.item_tags_select, null);
            holder.tagTv = (TextView) convertView.findViewById(R.id.tag_tv);
            // Captured once at inflation, before any highlight is applied, so these hold the
            // layout's defaults.
            holder.defaultColors = holder.tagTv.getTextColors();
            holder.defaultBackground = convertView.getBackground();
            convertView.setTag(holder);

        } else {
            holder = (GridViewMultAdapter.ViewHolder) convertView.getTag();
        }
        LogUtil.D("tags=====position" + tags[position]);
        // The reset comes first; otherwise a recycled cell that was highlighted would stay
        // highlighted for an unselected tag.
        holder.tagTv.setTextColor(holder.defaultColors);
        convertView.setBackground(holder.defaultBackground);
        // Linear scan of the selections for each cell; with tags {"A","B"} and saveMultData ["B"],
        // only position 1 is highlighted.
        for (int i = 0; i < saveMultData.size(); i++) {
            LogUtil.D("tags=====+++++Adapter" + saveMultData.get(i));
            if (tags[position].equals(saveMultData.get(i))) {
                //相当于点击了
                holder.tagTv.setTextColor(Color.parseColor("#ffd200"));
                convertView.setBackground(myContext.getResources().getDrawable(R.drawable.tag_select));
            }
        }

        holder.tagTv.setText(tags[position]);

        return convertView;
    }

    private class ViewHolder {
        TextView tagTv;
        ColorStateList defaultColors;
        Drawable defaultBackground;
    }

}
