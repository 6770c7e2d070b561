/*
 * Shows items as yellow tags using the tag_item_small_yellow layout, with one new row per position
 * and text from String items. setData clears and refills the list, appendData extends it, and each
 * path notifies observers once. Every position is reported as not selectable through TagChecker.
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
 * 黄色标签适配器
 */

public class YellowTagAdapter<T> extends BaseAdapter implements TagChecker {

    private final Context context;
    private final List<T> items;

    public YellowTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clearing first and delegating keeps one notification per call; for example, setData with
     * three items leaves getCount at 3 whatever came before.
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
        view = LayoutInflater.from(context).inflate(R.layout.tag_item_small_yellow, null);

        TextView name = (TextView) view.findViewById(R.id.name);
        T data = items.get(position);
        // Non-String items are left with the layout's text.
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
