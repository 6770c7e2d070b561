/*
 * Holds the cover, update marker and title views of one book grid cell and turns taps on the cell
 * into callbacks that carry its position. Views are found once in the constructor and kept in
 * fields for every later bind of this holder.
 */
package com.valdetix.zmd.viewholder.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class BookGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView titleText;

    public ImageView coverImage;
    public ImageView updateImage;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public BookGridViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        coverImage = (ImageView) itemView.findViewById(R.id.book_bg_iv);
        // have_update_iv also appears in the brand grid cell; findViewById searches only this
        // itemView, so the shared id does not clash.
        updateImage = (ImageView) itemView.findViewById(R.id.have_update_iv);
        titleText = (TextView) itemView.findViewById(R.id.book_title_tv);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A missing long-press callback leaves the gesture consumed but otherwise ignored.
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        return true;
    }
}
