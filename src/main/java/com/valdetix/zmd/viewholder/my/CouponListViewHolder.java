/*
 * Holds the views of one coupon row and routes two kinds of tap through a single onClick. Taps on
 * the check box go to checkListener, and any other tap on the row goes to clickListener, both with
 * the adapter position.
 */
package com.valdetix.zmd.viewholder.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 优惠券列表项
 */
public class CouponListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public LinearLayout topLayout;
    public TextView faceValueTv;
    public TextView conditionTv;
    public TextView scopeTv;
    public TextView validityTv;
    public CheckBox checkBox;
    public LinearLayout remarkLayout;
    public TextView remarkTv;
    public ImageView expandIv;
    private ItemClickCallback clickListener;
    private ItemSelectCallback checkListener;

    public CouponListViewHolder(View itemView, ItemClickCallback clickListener, ItemSelectCallback checkListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.checkListener = checkListener;
        topLayout = (LinearLayout) itemView.findViewById(R.id.top_layout);
        faceValueTv = (TextView) itemView.findViewById(R.id.face_value_tv);
        conditionTv = (TextView) itemView.findViewById(R.id.condition_tv);
        scopeTv = (TextView) itemView.findViewById(R.id.scope_tv);
        validityTv = (TextView) itemView.findViewById(R.id.validity_tv);
        checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        remarkLayout = (LinearLayout) itemView.findViewById(R.id.remark_layout);
        remarkTv = (TextView) itemView.findViewById(R.id.remark_tv);
        expandIv = (ImageView) itemView.findViewById(R.id.expand_iv);
        itemView.setOnClickListener(this);
        // The check box gets this listener only when checkListener exists. Without it, the box
        // simply toggles itself and the row-level click still works.
        if (checkListener != null) {
            checkBox.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == checkBox) {
            // Needs no null check, since only a non-null checkListener lets the check box reach
            // here. CheckBox toggles its checked state before calling its click listener, so
            // isChecked() already shows the new state.
            checkListener.onItemSelect(v, getAdapterPosition());
        } else if (clickListener != null) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
