/*
 * Holds the image and three text views of one order message row and turns taps on the row into
 * position callbacks. The constructor stores the callbacks, makes the holder the root view's click
 * and long-click listener, then looks up the four child views once. Each handler forwards the
 * tapped view and the position at that moment.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class OrderMessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public ImageView orderIv;
    public TextView orderCodeTv;
    public TextView orderDescribeTv;
    public TextView orderTimeTv;

    public OrderMessageViewHolder(View itemView, ItemClickCallback listener,
                                  ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Listening on the root view makes the whole row the tap target, apart from children that
        // consume taps themselves.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // A layout without one of these ids leaves the matching field null.
        orderIv=itemView.findViewById(R.id.order_iv);
        orderCodeTv=itemView.findViewById(R.id.order_code_tv);
        orderDescribeTv=itemView.findViewById(R.id.order_describe_tv);
        orderTimeTv=itemView.findViewById(R.id.order_time_tv);
    }


    @Override
    public void onClick(View v) {
        // A missing click callback turns the tap into a no-op.
        if (listener != null) {
            // Reading the position at tap time keeps it in step with list changes; it can be -1
            // (RecyclerView.NO_POSITION) while the row is removed.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Always consumes the long press, so no click follows it.
        return true;
    }
}
