/*
 * Caches the background image, update marker, name and update count views of one brand category
 * grid cell and forwards clicks and long presses on the cell to optional callbacks with its
 * position. Both listeners are set on itemView before the lookups, which does no harm because no
 * gesture is dispatched while the constructor is still running.
 */
package com.valdetix.zmd.viewholder.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class BrandBigCategoryGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView nameText;
    public TextView updateCountText;
    public ImageView backgroundImage;
    public ImageView updateImage;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public BrandBigCategoryGridViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        backgroundImage = (ImageView) itemView.findViewById(R.id.brand_bg_iv);
        updateImage = (ImageView) itemView.findViewById(R.id.have_update_iv);
        nameText = (TextView) itemView.findViewById(R.id.brand_name_tv);
        // Like the other view fields, set once here and never reassigned in this class, so callers
        // can rely on the same reference across binds.
        updateCountText = (TextView) itemView.findViewById(R.id.update_count_tv);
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
