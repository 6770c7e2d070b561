/*
 * Backs a category list from a JSON array of objects, one row per element, showing each element's
 * "name" field. The row at the position given to the constructor is marked as selected: its
 * indicator line is shown and its text takes the highlight color. Every other row hides the line
 * and uses the plain color. Rows are recycled through a ViewHolder kept as the view's tag.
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

public class CategoryLeftAdapter extends BaseAdapter {
    public JSONArray array;
    public LayoutInflater inflater = null;
    public Context context;
    /**
     * Set only in the constructor and never changed by any method here.
     */
    private int selectedPosition;

    public CategoryLeftAdapter(JSONArray type_names, int choosePosition, Context context) {
        this.array = type_names;
        this.selectedPosition = choosePosition;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return array.length();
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
            convertView = inflater.inflate(R.layout.item_category_left, parent, false);
            holder = new ViewHolder();
            holder.lineView = convertView
                    .findViewById(R.id.category_left_line);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.category_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility and color, because a recycled row may still carry the
        // selected styling from another position.
        if (selectedPosition == position) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(Color.parseColor("#ffd200"));
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.nameText.setTextColor(Color.parseColor("#8a8a8a"));
        }
        // If the element is not an object or has no "name" key, the exception is only logged and
        // the text is not set in this bind.
        try {
            holder.nameText.setText(array.getJSONObject(position).getString("name"));
        }catch (JSONException err){
            err.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        View lineView;
        TextView nameText;

    }
}
