/*
 * Lists a fixed array of type names as dialog rows. The row whose index equals oldSelectTypeBig
 * gets the highlight color, and every other row gets the default dark color. The field is public,
 * and a new value takes effect on the next getView, for example after notifyDataSetChanged.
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

public class OrderListPageDialogAdapter extends BaseAdapter {
    public LayoutInflater mInflater = null;
    public String[] type_names;
    public Context context;
    /**
     * -1 matches no position, so no row is highlighted.
     */
    public int oldSelectTypeBig = -1;

    public OrderListPageDialogAdapter(String[] type_names, Context context, int oldSelectTypeBig) {
        this.type_names = type_names;
        this.context = context;
        this.oldSelectTypeBig = oldSelectTypeBig;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return type_names.length;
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_list_page_dialog, parent, false);
            holder = new ViewHolder();
            holder.item_order_list_page_dialog_tv = convertView.findViewById(R.id.item_order_list_page_dialog_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a color because a recycled row may still carry the highlight from the
        // position it showed before.
        if (oldSelectTypeBig == position) {
            holder.item_order_list_page_dialog_tv.setTextColor(Color.parseColor("#ffd200"));
        } else {
            holder.item_order_list_page_dialog_tv.setTextColor(Color.parseColor("#222222"));
        }
        // position must be below type_names.length; getCount bounds it to that.
        holder.item_order_list_page_dialog_tv.setText(type_names[position]);
        return convertView;
    }

    class ViewHolder {
        TextView item_order_list_page_dialog_tv;
    }
}
