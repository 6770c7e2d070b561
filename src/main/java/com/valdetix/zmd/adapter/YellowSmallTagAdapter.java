/*
 * Shows items as small yellow tags from tag_item_small_yellow, inflating a new row for each
 * position and taking its text from String items. Data enters through setData, which clears and
 * then delegates to appendData, and appendData notifies observers once the items are added.
 * Through TagChecker it reports that no tag can be selected.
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

/**
 * 黄色小标签适配器
 */

public class YellowSmallTagAdapter<T> extends BaseAdapter implements TagChecker {

    private final Context context;
    /**
     * Elements are copied in on each call, so later edits to the caller's list do not reach the
     * adapter.
     */
    private final List<T> items;

    public YellowSmallTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<T> datas) {
        items.clear();
        appendData(datas);
    }

    public void appendData(List<T> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup parent) {
        view = LayoutInflater.from(context).inflate(R.layout.tag_item_small_yellow, null);

        TextView name = (TextView) view.findViewById(R.id.name);
        T data = items.get(position);
        if (data instanceof String) {
            name.setText(((String) data));
        }

        return view;
    }

    @Override
    public boolean canSelect(int position) {
        return false;
    }
}
