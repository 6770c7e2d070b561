/*
 * Keeps the bill time, section time, amount and status views of one bill row and reports clicks
 * and long presses on the row, with its position, to the callbacks handed in at construction.
 * Either callback may be null, in which case that gesture is dropped.
 */
package com.valdetix.zmd.viewholder.lous;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 所有账单列表
 */

public class LousAllBillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView billTimeText;
    public TextView sectionTimeText;
    public TextView loanAmountText;
    public TextView loanStatusText;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public LousAllBillViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        billTimeText = (TextView) itemView.findViewById(R.id.bill_time_tv);
        // Each field depends on its id existing in the inflated row layout; if the id is absent
        // the field stays null.
        sectionTimeText = (TextView) itemView.findViewById(R.id.bill_section_time_bill_tv);
        loanAmountText = (TextView) itemView.findViewById(R.id.loan_amount_tv);
        loanStatusText = (TextView) itemView.findViewById(R.id.loan_status_tv);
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
        // The long press counts as handled even with no callback.
        return true;
    }
}
