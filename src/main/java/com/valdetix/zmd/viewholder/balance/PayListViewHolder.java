/*
 * Caches the five text views of one payment record row and forwards clicks and long presses on the
 * whole row to two optional callbacks with the row's position. Lookups happen once in the
 * constructor, so binding a reused holder only sets text on these fields.
 */
package com.valdetix.zmd.viewholder.balance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

/**
 * 支付流水
 */
public class PayListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Public, so whatever binds a record to this row writes into these views directly; nothing in
     * this class sets their content.
     */
    public TextView typeText;
    public TextView statusText;
    public TextView balanceText;
    public TextView timeText;
    public TextView moneyText;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public PayListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        typeText = (TextView) itemView.findViewById(R.id.pay_type_tv);
        statusText = (TextView) itemView.findViewById(R.id.pay_status_tv);
        balanceText = (TextView) itemView.findViewById(R.id.balance_tv);
        timeText = (TextView) itemView.findViewById(R.id.pay_time_tv);
        moneyText = (TextView) itemView.findViewById(R.id.pay_money_tv);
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
        // true marks the long press as handled, which stops the row's click listener from also
        // firing when the finger lifts.
        return true;
    }
}
