/*
 * Holds the cover image and title of one video cell and forwards whole-cell clicks and long
 * presses to their callbacks, each given the adapter position. A null callback makes that gesture
 * do nothing, apart from the long press still being consumed.
 */
package com.valdetix.zmd.viewholder.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 视频宫格的一项: 封面和名称; 点击/长按交给回调
 */
public class VideoGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public ImageView coverIv;
    public TextView nameTv;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public VideoGridViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        coverIv = (ImageView) itemView.findViewById(R.id.video_bg_iv);
        nameTv = (TextView) itemView.findViewById(R.id.video_title_tv);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Can pass RecyclerView.NO_POSITION (-1) when the cell's item has just been removed,
            // so a callback that indexes its data has to allow for -1.
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getAdapterPosition());
        }
        return true;
    }
}
