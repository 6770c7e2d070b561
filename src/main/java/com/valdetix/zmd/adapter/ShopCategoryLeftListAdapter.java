/*
 * Provides the left-hand category list. Each row shows the "name" of the JSON object at its index.
 * The row at choosePosition shows its side line and highlight color, while every other row hides
 * the line and uses gray text. choosePosition is private and set only in the constructor, so
 * showing a different selection takes a new adapter.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopCategoryLeftListAdapter extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public JSONArray type_names;
    public Context context;
    /**
     * This is a position in type_names; a value outside 0..length-1 highlights no row.
     */
    private int choosePosition;

    public ShopCategoryLeftListAdapter(JSONArray type_names, int choosePosition, Context context) {
        this.type_names = type_names;
        this.choosePosition = choosePosition;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return type_names.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_category_left, parent, false);
            holder = new ViewHolder();
            holder.category_left_line = convertView.findViewById(R.id.category_left_line);
            holder.category_name = convertView.findViewById(R.id.category_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the line visibility and the color, since a recycled row may still show
        // the previous selection.
        if (choosePosition == position) {
            holder.category_left_line.setVisibility(View.VISIBLE);
            holder.category_name.setTextColor(Color.parseColor("#ffd200"));
        } else {
            holder.category_left_line.setVisibility(View.GONE);
            holder.category_name.setTextColor(Color.parseColor("#8a8a8a"));
        }

        // If the entry is not an object or has no "name", the exception's stack trace is printed
        // and the label keeps the text it already had.
        try {
            holder.category_name.setText(type_names.getJSONObject(position).getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView category_name;
        View category_left_line;

    }
}
