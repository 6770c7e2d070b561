/*
 * Lists cancel reasons from a JSON array in a ListView, one row per element, showing each
 * element's name and ticking the checkbox of the row whose index equals choosePosition. Rows are
 * recycled through a ViewHolder stored as the view tag, so every call rewrites the text and,
 * unless choosePosition is -1, the checkbox.
 */
package com.valdetix.zmd.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdetix.zmd.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderListViewAdapter extends BaseAdapter {

    public JSONArray array;
    public Context context;
    public LayoutInflater mInflater = null;
    /**
     * Index of the preselected reason; -1 leaves checkbox states untouched, so recycled rows keep
     * whatever state they had before.
     */
    public int choosePosition;

    public CancelOrderListViewAdapter(Context context, JSONArray array, int choosePosition) {
        this.array = array;
        this.context = context;
        this.choosePosition = choosePosition;
        mInflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only freshly inflated rows look up their child views; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cancel_order, parent, false);
            holder = new ViewHolder();
            holder.cancel_reason_tv = (TextView) convertView.findViewById(R.id.cancel_reason_tv);
            holder.cancel_reason_checkbox = (CheckBox) convertView.findViewById(R.id.cancel_reason_checkbox);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            JSONObject param = array.getJSONObject(position);
            // An element lacking name throws, the stack trace is printed and the row keeps its
            // previous text.
            holder.cancel_reason_tv.setText(param.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With choosePosition 2, row 2 is checked and every other row is cleared.
        if (choosePosition != -1) {
            if (choosePosition == position) {
                holder.cancel_reason_checkbox.setChecked(true);
            } else {
                holder.cancel_reason_checkbox.setChecked(false);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView cancel_reason_tv;
        CheckBox cancel_reason_checkbox;
    }
}
