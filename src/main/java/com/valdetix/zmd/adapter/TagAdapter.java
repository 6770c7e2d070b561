/*
 * Supplies tag views from a generic list that starts empty and is filled through setData or
 * addData, both of which notify observers. mode chooses between two tag layouts, and only String
 * items get their text set. As a TagChecker, it reports every position as not selectable.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.TagChecker;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter<T> extends BaseAdapter implements TagChecker {
    private final Context context;
    private final List<T> items;
    private int mode;//判断显示的是黄色的tag还是灰的tag

    public TagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        mode = 0;// 默认灰色tag
    }

    public TagAdapter(Context context,int mode) {
        this.context = context;
        items = new ArrayList<>();
        this.mode = mode;
    }

    /**
     * Clears and then appends, so observers are notified once with the new contents. addData on
     * its own appends to what is already there.
     */
    public void setData(List<T> datas) {
        items.clear();
        addData(datas);
    }

    public void addData(List<T> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public boolean canSelect(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutResId = R.layout.tag_item_small;
        // Mode 0 picks the small layout; any other value, not only 1, picks the yellow layout.
        if (this.mode==0){
            layoutResId = R.layout.tag_item_small;
        }else {
            layoutResId = R.layout.tag_item_small_yellow;
        }
        // A fresh view is inflated on every call and convertView is ignored, so no view is
        // recycled.
        final View layout = LayoutInflater.from(context).inflate(layoutResId, null);
        TextView tagText = (TextView) layout.findViewById(R.id.name);
        T item = items.get(position);
        if (item instanceof String) {
            tagText.setText((String) item);
        }
        return layout;
    }
}
