/*
 * Holds the picture of one album entry and forwards whole-item clicks and long presses, with the
 * adapter position, to callbacks that may each be null.
 */
package com.valdetix.zmd.viewholder.information;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 画册图片列表的一项: 一张图片; 点击/长按交给回调
 */
public class BookListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public ImageView picImage;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public BookListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        picImage = (ImageView) itemView.findViewById(R.id.book_bg_iv);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The adapter position is RecyclerView.NO_POSITION (-1) if the item was removed and
            // the layout has not yet caught up.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getAdapterPosition());
        }
        // The long press is consumed either way, so releasing it does not also fire onClick.
        return true;
    }
}
