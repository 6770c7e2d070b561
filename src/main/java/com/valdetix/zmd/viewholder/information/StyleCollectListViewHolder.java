/*
 * Holds the name, collect type, collect time, stock text and picture views of one collected style
 * row and passes taps and long presses on the row to two optional callbacks along with the row's
 * position. All five lookups run once when the holder is created, so rebinding a recycled row
 * needs no layout search.
 */
package com.valdetix.zmd.viewholder.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class StyleCollectListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView styleNameText;
    public TextView collectTypeText;
    public TextView collectTimeText;
    public TextView haveGoodsText;
    public ImageView stylePicImage;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public StyleCollectListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        // Because this holder handles both gestures and onLongClick returns true, a long press is
        // reported only through the select callback, never also as a click.
        itemView.setOnLongClickListener(this);
        styleNameText = (TextView) itemView.findViewById(R.id.style_name_tv);
        collectTypeText = (TextView) itemView.findViewById(R.id.collect_type_tv);
        collectTimeText = (TextView) itemView.findViewById(R.id.collect_time_tv);
        haveGoodsText = (TextView) itemView.findViewById(R.id.have_goods_tv);
        stylePicImage = (ImageView) itemView.findViewById(R.id.style_pic_iv);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // With a null click callback the row still takes the tap, but nothing is reported.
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
