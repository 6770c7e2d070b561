/*
 * Holds the views of one supply goods row and turns taps on that row into callbacks that carry its
 * position. The constructor keeps both callbacks, registers the holder as the row's click and
 * long-click listener, and looks up the image and three text views once, so each later bind reuses
 * them.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 供货商品
 */
public class SupplyCommodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView wantText;
    public TextView supplyDetailText;
    public TextView supplyTimeText;
    public ImageView goodsImage;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public SupplyCommodViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        goodsImage = (ImageView) itemView.findViewById(R.id.goods_iv);
        wantText = (TextView) itemView.findViewById(R.id.want_tv);
        supplyDetailText = (TextView) itemView.findViewById(R.id.supply_detail_tv);
        supplyTimeText = (TextView) itemView.findViewById(R.id.supply_time_tv);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // v is always the row itself, since only itemView has this listener; a null callback
            // makes the tap do nothing.
            clickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Returning true consumes the long press even without a callback, so no ordinary click
        // follows it.
        return true;
    }
}
