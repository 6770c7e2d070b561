/*
 * Holds the views of one detail block with an image, a title, a caption and a flow tag layout
 * inside its own container, and forwards row taps by position. The constructor keeps both
 * callbacks, registers the holder on the root view, then resolves the child views once. Click and
 * long-click handlers pass the tapped view and the current position to the saved callbacks.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class NativeInformationDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public LinearLayout flowLayoutLl;
    public FlowTagLayout flowLayout;
    public TextView captionTv;
    public TextView titleTv;
    public ImageView informationIv;

    public NativeInformationDetailViewHolder(View itemView, ItemClickCallback listener,
                                             ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Taps that a clickable child consumes, such as tags inside the flow layout, do not reach
        // these handlers.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // The id R.id.Information_iv starts with a capital letter; it has to match the layout
        // exactly or the field stays null.
        informationIv=itemView.findViewById(R.id.Information_iv);
        titleTv=itemView.findViewById(R.id.title_tv);
        captionTv=itemView.findViewById(R.id.caption_tv);
        // flowLayout and flowLayoutLl are found independently, so the tag layout and its container
        // are separate views for binding code to show or hide.
        flowLayout=itemView.findViewById(R.id.flow_layout);
        flowLayoutLl=itemView.findViewById(R.id.flow_layout_ll);
    }


    @Override
    public void onClick(View v) {
        // Nothing happens on a tap when no callback was given.
        if (listener != null) {
            // Position is read when tapped, so it follows changes above this row; -1
            // (RecyclerView.NO_POSITION) is possible during removal.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // true claims the long press, which cancels the click for the same touch.
        return true;
    }
}
