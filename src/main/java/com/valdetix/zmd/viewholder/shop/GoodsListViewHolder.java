/*
 * Holds the image and text views of one goods list row for the adapter to bind. Whole-row clicks
 * and long presses go to the given callbacks, each with the row's layout position.
 */
package com.valdetix.zmd.viewholder.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * Goods list row holder (item_goods_list); row taps go to the optional callbacks.
 */
public class GoodsListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public ImageView goodsIv;
    public TextView nameTv;
    public TextView priceTv;
    public TextView iousTag;
    public TextView salesTv;
    public TextView cityTv;

    public GoodsListViewHolder(View itemView, ItemClickCallback listener,
                               ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Listeners go on the row root only. A missing callback turns that gesture into a no-op
        // rather than an error.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        goodsIv = itemView.findViewById(R.id.goods_iv);
        nameTv = itemView.findViewById(R.id.name_tv);
        priceTv = itemView.findViewById(R.id.price_tv);
        iousTag = itemView.findViewById(R.id.ious_tag);
        salesTv = itemView.findViewById(R.id.sales_tv);
        cityTv = itemView.findViewById(R.id.city_tv);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Uses the layout position, which matches what is on screen and may differ from the
            // data index while adapter changes are pending.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getLayoutPosition());
        }
        // The long press is always consumed, so lifting the finger does not also trigger onClick.
        return true;
    }
}
