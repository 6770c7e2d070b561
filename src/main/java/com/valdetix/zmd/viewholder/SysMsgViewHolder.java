/*
 * Holds the title, content and time views of one system message row and reports taps and long
 * presses on the row to the callbacks given at construction, passing the holder's position so the
 * receiver can find the matching item.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class SysMsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView titleText;
    public TextView contentText;
    public TextView timeText;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public SysMsgViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // Each lookup searches only this row's layout; a missing id yields null and the cast of
        // null still passes, so the failure would show only when the field is used.
        titleText = (TextView) itemView.findViewById(R.id.sys_msg_title_tv);
        contentText = (TextView) itemView.findViewById(R.id.sys_msg_content_tv);
        timeText = (TextView) itemView.findViewById(R.id.sys_msg_time_tv);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        return true;
    }
}
