/*
 * Shows a list of strings in a popup. Each row's text is aligned by gravityType, and the row at
 * selectedPosition gets the highlight color while the others get the plain color. Rows are
 * recycled through a ViewHolder in the view's tag. getItem narrows its return type to String, and
 * getView uses it to fetch each row's text.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;

import java.util.ArrayList;

public class TopPopupAdapter extends BaseAdapter {
    private  ArrayList<String> items;
    private  LayoutInflater inflater;
    private  Context context;
    private int gravityType;
    private int selectedPosition;

    //0---center,1---left, 2---right
    public TopPopupAdapter(Context context, ArrayList<String> items,int gravityType, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.gravityType = gravityType;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.top_popup_item, null);
            viewHolder.textView = ((TextView) convertView.findViewById(R.id.popup_tv));
            // Gravity is applied only when a row is inflated, which is enough because gravityType
            // never changes after construction. A value other than 0, 1 or 2 keeps the layout's
            // own gravity.
            if (gravityType == 0){
                viewHolder.textView.setGravity(Gravity.CENTER);
            }else if (gravityType == 1){
                viewHolder.textView.setGravity(Gravity.LEFT);
            }else if (gravityType == 2){
                viewHolder.textView.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String message = getItem(position);
        // The color is set both ways on each bind, because a recycled row keeps its previous
        // color.
        if (position == selectedPosition){
            viewHolder.textView.setTextColor(Color.parseColor("#ffd200"));
        }else {
            viewHolder.textView.setTextColor(Color.parseColor("#222222"));
        }
        viewHolder.textView.setText(message);

        return convertView;
    }

    private class ViewHolder{
        TextView textView;
    }
}
