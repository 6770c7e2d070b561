/*
 * Holds the loan number, repayment day, overdue days, amount and status texts of one loan order
 * row, plus the LinearLayout that wraps the overdue part, and forwards taps and long presses on
 * the row to optional callbacks with its position. overdueLayout is typed as a LinearLayout, so
 * the view under that id must be one.
 */
package com.valdetix.zmd.viewholder.lous;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 小贷订单列表
 */

public class LousOrderListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView loanNumberText;
    public TextView repaymentDayText;
    public TextView overdueDaysText;
    public TextView loanMoneyText;
    public TextView orderStatusText;
    public LinearLayout overdueLayout;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public LousOrderListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        loanNumberText = (TextView) itemView.findViewById(R.id.loan_number_tv);
        repaymentDayText = (TextView) itemView.findViewById(R.id.repayment_day_tv);
        overdueDaysText = (TextView) itemView.findViewById(R.id.overdue_days_tv);
        loanMoneyText = (TextView) itemView.findViewById(R.id.loan_money_tv);
        orderStatusText = (TextView) itemView.findViewById(R.id.order_status_tv);
        // The cast fails at construction if overdue_ll is any other view type, so the layout and
        // this field must change together.
        overdueLayout = (LinearLayout) itemView.findViewById(R.id.overdue_ll);
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The row itself is passed as v because only itemView carries this listener.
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
