/*
 * Shows items as small black tags whose selected state comes from a parallel list of flags, one
 * flag per item at the same index. addData appends to both lists together and notifies observers,
 * getView reads both by position, and canSelect reports false for every position.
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
 * 可显示选中状态的黑色小标签适配器
 */

public class SelectableTagAdapter<T> extends BaseAdapter implements TagChecker {

    private final Context context;
    private final List<T> items;

    /**
     * Kept index-aligned with items; it needs at least as many entries as items, or getView throws
     * for any position without a flag.
     */
    private List<Boolean> selections;

    public SelectableTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        selections = new ArrayList<>();
    }

    public void addData(List<T> datas, List<Boolean> isSelect) {
        items.addAll(datas);
        selections.addAll(isSelect);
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
        if (data instanceof String) {
            name.setText(((String) data));
        }
        // A null flag in the list throws a NullPointerException here when it is unboxed.
        if (selections.get(position)) {
            name.setSelected(true);
        }else {
            name.setSelected(false);
        }

        return view;
    }

    @Override
    public boolean canSelect(int position) {
        return false;
    }
}
