/*
 * Keeps the icon and three text views of one bank card row and reports taps and long presses on
 * the row, with its position, to the callbacks passed in. The holder itself listens for both
 * gestures, so what a gesture does depends only on which callbacks are non-null.
 */
package com.valdetix.zmd.viewholder.balance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class bankCardListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public TextView nameText;
    public ImageView bankIcon;
    public TextView typeText;
    public TextView accountText;
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;

    public bankCardListViewHolder(View itemView, ItemClickCallback callback, ItemSelectCallback longClickCallback) {
        super(itemView);
        this.clickListener = callback;
        this.longClickListener = longClickCallback;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The cast throws ClassCastException if the layout puts a view of another type under this
        // id.
        bankIcon = (ImageView) itemView.findViewById(R.id.bank_card_iv);
        nameText = (TextView) itemView.findViewById(R.id.bank_card_name_tv);
        typeText = (TextView) itemView.findViewById(R.id.bank_card_type_tv);
        accountText = (TextView) itemView.findViewById(R.id.bank_card_account_tv);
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
            // The position is read at the moment of the gesture, not stored, so it follows the
            // holder when the list moves it to another item.
            longClickListener.onItemSelect(v, getPosition());
        }
        return true;
    }
}
