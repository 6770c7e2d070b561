/*
 * Holds the views of one order row in public fields, so the adapter can bind text, image and check
 * state directly. A tap anywhere on the row is reported, with its adapter position, to the click
 * callback when one is given.
 */
package com.valdetix.zmd.viewholder.order;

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
 * 代付订单列表的一行: 订单号、状态、图片、邀请人、规格、时间、金额和勾选框。
 * 勾选由适配器给 itemLayout（勾选框所在的区域）设的点击处理，checkListener 不在这里用。
 */
public class SubstituteOrderListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    //点击事件
    private ItemClickCallback listener;

    public TextView codeTv;
    public TextView statusTv;
    public ImageView picIv;
    public TextView inviteTv;
    public TextView specTv;
    public TextView modifiedTv;
    public TextView amountTv;
    public CheckBox checkBox;
    public LinearLayout itemLayout;

    public SubstituteOrderListViewHolder(View itemView, ItemClickCallback listener, ItemSelectCallback checkListener) {
        super(itemView);
        this.listener = listener;
        // Only a click listener is set, so a long press on the row falls back to the view's
        // default handling and nothing is reported.
        itemView.setOnClickListener(this);

        codeTv = itemView.findViewById(R.id.code_tv);
        statusTv = itemView.findViewById(R.id.status_tv);
        picIv = itemView.findViewById(R.id.pic_iv);
        inviteTv = itemView.findViewById(R.id.invite_tv);
        specTv = itemView.findViewById(R.id.spec_tv);
        modifiedTv = itemView.findViewById(R.id.modified_tv);
        amountTv = itemView.findViewById(R.id.amount_tv);
        checkBox = itemView.findViewById(R.id.check_box);
        itemLayout = itemView.findViewById(R.id.item_ll);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Can pass RecyclerView.NO_POSITION (-1) if the row's item was removed before the
            // layout caught up.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
