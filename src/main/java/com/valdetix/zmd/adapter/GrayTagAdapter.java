/*
 * Supplies tag views from an item list kept alongside a parallel list of selection flags. addItems
 * appends to both lists and refreshes, so callers must pass lists of equal length. The flags only
 * set each tag's selected look, because canSelect refuses every position.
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

public class GrayTagAdapter<T> extends BaseAdapter implements TagChecker {
    private final List<T> items;
    private List<Boolean> selections;
    private final Context context;

    public GrayTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        selections = new ArrayList<>();
    }

    /**
     * 添加集合
     */
    public void addItems(List<T> datas,List<Boolean> isSelect) {
        items.addAll(datas);
        selections.addAll(isSelect);
        notifyDataSetChanged();
    }

    @Override
    public boolean canSelect(int position) {
        // Always false whatever the stored flags say, so no tag reports itself as selectable.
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
        // Inflates a fresh view on every call and ignores convertView. Only String items get text.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item_gray_bg, null);
        TextView textView = view.findViewById(R.id.tv_tag_item);
        T item = items.get(position);
        if (item instanceof String) {
            textView.setText((String) item);
        }
        if(selections.get(position)) textView.setSelected(true);
        else textView.setSelected(false);
        return view;
    }
}
