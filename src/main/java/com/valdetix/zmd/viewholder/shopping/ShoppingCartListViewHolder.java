/*
 * Keeps the shop block's views in public fields for the adapter. Clicks and long presses anywhere
 * on the block are reported with getPosition(), which gives the position as of the last layout.
 */
package com.valdetix.zmd.viewholder.shopping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 购物车中一个商家: 商家名, 商家入口, 商品行的容器 (small_item_ll). The callbacks may be null.
 */
public class ShoppingCartListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView shopNameTv;
    public LinearLayout shopLayout;
    public LinearLayout goodsListLayout;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public ShoppingCartListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        // Only itemView gets listeners here, and shopLayout and goodsListLayout get none, so taps
        // on their non-clickable children bubble up to the block.
        itemView.setOnLongClickListener(this);
        shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
        shopLayout = (LinearLayout) itemView.findViewById(R.id.shop_ll);
        goodsListLayout = (LinearLayout) itemView.findViewById(R.id.small_item_ll);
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
        // Returning true consumes the long press, so no click is reported after it.
        return true;
    }
}
