/*
 * Holds the picture view of one row and forwards taps on the whole row. A click and a long press
 * each report the row's layout position to their callback, when one was given.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * Full-width goods picture holder (item_goods); row taps go to the optional callbacks.
 */
public class GoodsListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public ImageView image;

    public GoodsListViewHolder(View itemView, ItemClickCallback listener,
                               ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The layout position is where the row sits as of the last layout pass, which can
            // differ from the adapter position while data changes are pending.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getLayoutPosition());
        }
        // Returns true even without a callback, so the long press is consumed and no click follows
        // it.
        return true;
    }
}
