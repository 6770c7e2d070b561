/*
 * Holds the views of one order row in public fields for the binding code, including the operate
 * area and the evaluate and action texts. Whole-row clicks and long presses are forwarded to their
 * callbacks, which may be null.
 */
package com.valdetix.zmd.viewholder.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 找版订单列表的一行: 订单号、规格、状态、图片和操作按钮
 */
public class ZNewOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public TextView codeTv;
    public TextView specTv;
    public TextView productSpecTv;
    public TextView statusTv;
    public TextView matchStatusTv;
    public ImageView picIv;
    public LinearLayout operateLayout;
    public TextView evaluateBtn;
    public TextView actionBtn;

    public ZNewOrderViewHolder(View itemView, ItemClickCallback listener,
                               ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;
        itemView.setOnClickListener(this);
        // Both listeners sit on the item view only. The evaluate and action texts get no handler
        // here, so taps on them reach the row's handler as long as they stay non-clickable.
        itemView.setOnLongClickListener(this);

        codeTv = itemView.findViewById(R.id.code_tv);
        specTv = itemView.findViewById(R.id.spec_tv);
        productSpecTv = itemView.findViewById(R.id.product_spec_tv);
        statusTv = itemView.findViewById(R.id.status_tv);
        matchStatusTv = itemView.findViewById(R.id.match_status_tv);
        picIv = itemView.findViewById(R.id.pic_iv);
        operateLayout = itemView.findViewById(R.id.operate_ll);
        evaluateBtn = itemView.findViewById(R.id.evaluate_tv);
        actionBtn = itemView.findViewById(R.id.action_tv);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getPosition() gives the position from the last layout pass, the same value
            // getLayoutPosition() returns.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Consumes the long press even with no callback, so no click fires on release.
        return true;
    }
}
