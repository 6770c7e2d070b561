/*
 * Supplies tag views from an item list kept alongside a parallel list of selection flags. addItems
 * appends to both lists and refreshes, so callers must pass lists of equal length. canSelect and
 * getView both read the flag at the item's own position.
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

public class GrayBigTagAdapter<T> extends BaseAdapter implements TagChecker {
    private final List<T> items;
    private List<Boolean> selections;
    private final Context context;

    public GrayBigTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        selections = new ArrayList<>();
    }

    @Override
    public boolean canSelect(int position) {
        // Returns the stored flag, so a tag is selectable exactly when it was added with true.
        return selections.get(position);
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
        // A new view is inflated on every call and convertView is ignored. Only String items get
        // text, and any other type keeps the layout's default text.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item_gray_big_bg, null);
        TextView textView = view.findViewById(R.id.tv_tag_item);
        T item = items.get(position);
        if (item instanceof String) {
            textView.setText((String) item);
        }
        // The selected state drives the selected look of the tag background.
        if(selections.get(position)) textView.setSelected(true);
        else textView.setSelected(false);
        return view;
    }
}
