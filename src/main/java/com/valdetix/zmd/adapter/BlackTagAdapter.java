/*
 * Shows a list of items as small black tags, inflating one row per item and setting its text from
 * String items. setData and appendData change the list and notify observers so the view redraws,
 * and canSelect tells callers through TagChecker that no tag is selectable.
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
 * 黑色小标签适配器
 */

public class BlackTagAdapter<T> extends BaseAdapter implements TagChecker {

    private final Context context;
    private final List<T> items;

    public BlackTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clears first, then reuses appendData so the single change notification comes from there.
     */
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
        view = LayoutInflater.from(context).inflate(R.layout.tag_item_black_small, null);

        TextView name = (TextView) view.findViewById(R.id.name);
        T data = items.get(position);
        // Items that are not Strings keep whatever text the layout defines.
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
