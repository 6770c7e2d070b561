/*
 * Holds the views of one goods row (a container, a cover image, city, sales, price and title text)
 * and reports taps on the row by position. The constructor stores the two callbacks, registers the
 * holder as click and long-click listener on the root view, then resolves the child views once.
 * Both handlers forward the tapped view and the position at that moment.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class ShopMainPageListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public LinearLayout hotLl;
    public ImageView coverIv;
    public TextView cityNameTv;
    public TextView saleNumTv;
    public TextView sheetPriceTv;
    public TextView titleTv;

    public ShopMainPageListViewHolder(View itemView, ItemClickCallback listener,
                                      ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        itemView.setOnClickListener(this);
        // Registering on itemView makes the whole row clickable, except for children that consume
        // taps themselves.
        itemView.setOnLongClickListener(this);

        // Each lookup leaves its field null when the layout lacks that id.
        hotLl=itemView.findViewById(R.id.hot_ll);
        coverIv=itemView.findViewById(R.id.cover_iv);
        cityNameTv=itemView.findViewById(R.id.city_name_tv);
        saleNumTv=itemView.findViewById(R.id.sale_num_tv);
        sheetPriceTv=itemView.findViewById(R.id.sheet_price_tv);
        // titleTv is bound to R.id.goods_name_tv, not to an id named after the field; layout
        // changes must keep that id.
        titleTv=itemView.findViewById(R.id.goods_name_tv);
    }


    @Override
    public void onClick(View v) {
        // A null click callback turns the tap into a no-op.
        if (listener != null) {
            // The position is read at tap time and can be -1 (RecyclerView.NO_POSITION) while the
            // row is being removed.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // true marks the long press handled, so the normal click is not delivered for the same
        // touch.
        return true;
    }
}
