/*
 * Holds the views of one row in an information list (time, image, title, an update marker, a
 * browse label, a separator line and a VIP label) and converts taps on the row into position
 * callbacks. Callbacks are stored first, the holder registers itself on the root view, and each
 * child is then looked up once. Both handlers hand the tapped view and the current position to the
 * matching callback.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class InfromationListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public TextView timeTv;
    public ImageView itemIv;
    public TextView titleTv;
    public ImageView haveUpdateIv;
    public TextView browseTv;
    public View lineView;
    public SuperTextView vipTv;

    public InfromationListViewHolder(View itemView, ItemClickCallback listener,
                                     ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // A tap anywhere on the row that no clickable child consumes lands in onClick below.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        timeTv=itemView.findViewById(R.id.time_tv);
        itemIv=itemView.findViewById(R.id.item_iv);
        titleTv=itemView.findViewById(R.id.title_tv);
        haveUpdateIv=itemView.findViewById(R.id.have_update_iv);
        browseTv=itemView.findViewById(R.id.browse_tv);
        // The field name lineView differs from its id R.id.line; the id, not the name, must match
        // the layout.
        lineView=itemView.findViewById(R.id.line);
        // SuperTextView is looked up like any other view; null results if the layout has no
        // tv_vip.
        vipTv = itemView.findViewById(R.id.tv_vip);
    }


    @Override
    public void onClick(View v) {
        // With no click callback the tap does nothing.
        if (listener != null) {
            // The position is taken when the tap happens and may be -1 (RecyclerView.NO_POSITION)
            // during a removal animation.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Always true, so the long press counts as handled and the click that would follow is
        // suppressed.
        return true;
    }
}
