/*
 * Shows an array of names as dialog list rows. The row at selectedIndex gets the highlight color
 * and every other row gets the plain text color. Rows are recycled through a ViewHolder in the
 * view's tag.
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

public class OrderPageAdapter extends BaseAdapter {
    public String[] names;
    public LayoutInflater inflater = null;
    public Context context;
    /**
     * Replaced by the constructor argument. An index outside 0..length-1, such as -1, highlights
     * no row.
     */
    public int selectedIndex = -1;

    public OrderPageAdapter(String[] type_names, Context context, int oldSelectTypeBig) {
        this.names = type_names;
        this.context = context;
        this.selectedIndex = oldSelectTypeBig;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return names.length;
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
            convertView = inflater.inflate(R.layout.item_order_list_page_dialog, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.item_order_list_page_dialog_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both colors are set on every bind, because a recycled view may still carry the
        // highlight.
        if (selectedIndex == position) {
            holder.nameText.setTextColor(Color.parseColor("#ffd200"));
        } else {
            holder.nameText.setTextColor(Color.parseColor("#222222"));
        }

        holder.nameText.setText(names[position]);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
