/*
 * Lists cancellation reasons from a JSONArray of objects, showing each object's "name" beside a
 * checkbox. Views are reused through a holder kept in the view tag. The public choosePosition
 * decides which row's checkbox is checked when rows are rebound.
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

public class CancelReasonAdapter extends BaseAdapter {
    public JSONArray reasons;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Index of the chosen reason. When it is -1, getView sets no checkbox at all.
     */
    public int choosePosition;


    public CancelReasonAdapter(Context context, JSONArray reasons, int choosePosition) {
        this.reasons = reasons;
        this.context = context;
        this.choosePosition = choosePosition;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // reasons must be non-null; its length is the row count.
        return reasons.length();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CancelReasonViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_cancel_order, viewGroup, false);
            holder = new CancelReasonViewHolder();
            holder.reasonTv = view.findViewById(R.id.cancel_reason_tv);
            holder.checkBox = view.findViewById(R.id.cancel_reason_checkbox);
            view.setTag(holder);
        } else {
            holder = (CancelReasonViewHolder) view.getTag();
        }
        try {
            JSONObject jObject = reasons.getJSONObject(i);
            // An element that is not an object, or has no "name", throws JSONException. That is
            // only logged, and the row's text stays as it was.
            holder.reasonTv.setText(jObject.getString("name"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // With choosePosition 2, row 2 is checked and every other row is unchecked.
        if (choosePosition != -1) {
            if (choosePosition == i) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }
        return view;
    }

    class CancelReasonViewHolder {
        TextView reasonTv;
        CheckBox checkBox;
    }

}
