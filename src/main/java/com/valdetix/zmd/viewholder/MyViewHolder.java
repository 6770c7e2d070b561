/*
 * Holds the views of one order row: an image, text views for ids, price, status, type and details,
 * a check box inside its own container, and a FlexboxLayout. The constructor saves the two
 * callbacks, attaches the holder as the root view's click and long-click listener, and resolves
 * every child view once so the adapter can bind without further searches. Row taps are reported
 * with the view and the position read at tap time.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public TextView totalPriceTv;
    public TextView priceTv;
    public TextView orderIdTv;
    public TextView colorCardTv;
    public TextView matchBusinessCountTv;
    public TextView orderStatusTv;
    public TextView wareInfoTv;
    public TextView orderTypeTv;
    public TextView detailInfoTv;
    public ImageView orderIv;
    public LinearLayout checkLl;
    public CheckBox orderListCb;
    public FlexboxLayout flexboxLayout;

    public MyViewHolder(View itemView, ItemClickCallback listener,
                        ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Only itemView is wired here; a tap on the CheckBox is consumed by the CheckBox itself,
        // so toggling it does not trigger onClick.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // The lookups run in a different order from the field declarations; each assignment is
        // independent, so the order has no effect.
        orderIv=itemView.findViewById(R.id.order_iv);
        orderIdTv=itemView.findViewById(R.id.order_id_tv);
        detailInfoTv=itemView.findViewById(R.id.detail_info_tv);
        wareInfoTv=itemView.findViewById(R.id.ware_info_tv);
        orderStatusTv=itemView.findViewById(R.id.order_status_tv);
        priceTv=itemView.findViewById(R.id.price_tv);
        totalPriceTv=itemView.findViewById(R.id.total_price_tv);
        orderTypeTv=itemView.findViewById(R.id.order_type_tv);
        matchBusinessCountTv=itemView.findViewById(R.id.match_business_count_tv);
        colorCardTv=itemView.findViewById(R.id.color_card_tv);
        // orderListCb and checkLl are separate lookups; nothing here connects the check box state
        // to row clicks, so selection logic must be handled by whoever binds the holder.
        orderListCb=itemView.findViewById(R.id.order_list_cb);
        checkLl=itemView.findViewById(R.id.check_ll);
        // As with every lookup, a missing id leaves this field null.
        flexboxLayout=itemView.findViewById(R.id.flexboxLayout);
    }


    @Override
    public void onClick(View v) {
        // A null click callback is allowed and makes the tap a no-op.
        if (listener != null) {
            // The position reflects the current layout at tap time; it can be -1
            // (RecyclerView.NO_POSITION) if the row is being removed, so callers should check
            // before indexing their data.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Consuming the long press with true stops the ordinary click from also firing.
        return true;
    }
}
