/*
 * Holds the views of one comment row in a RecyclerView and turns taps on the row into
 * position-based callbacks. The constructor stores both callbacks, registers the holder as click
 * and long-click listener on the root view, then looks up each child view once so binding code can
 * reuse the references. Both handlers forward the tapped view and the position read at the moment
 * of the tap.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public GridViewForScrollView commentUploadPicGrid;
    public TextView myCommentTv;
    public TextView replayContentTv;
    public TextView commentTimeTv;
    public TextView orderCodeTv;

    public CommentViewHolder(View itemView, ItemClickCallback listener,
                             ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Only the root item view is wired; a child that is clickable itself consumes its own
        // taps, and they never reach these handlers.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // findViewById returns null when the inflated layout has no view with that id, so any of
        // these fields can be null under a different layout.
        commentUploadPicGrid=itemView.findViewById(R.id.comment_upload_pic_grid);
        myCommentTv=itemView.findViewById(R.id.my_comment_tv);
        replayContentTv=itemView.findViewById(R.id.replay_content_tv);
        commentTimeTv=itemView.findViewById(R.id.comment_time_tv);
        orderCodeTv=itemView.findViewById(R.id.order_code_tv);
    }


    @Override
    public void onClick(View v) {
        // A null click callback is accepted; the tap is then simply ignored.
        if (listener != null) {
            // The position is read at tap time rather than saved at bind time, so it stays correct
            // after rows above change; it can be RecyclerView.NO_POSITION (-1) while the row is
            // being removed.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Returning true marks the long press as handled even when no callback is set, which stops
        // a normal click from also firing when the finger lifts.
        return true;
    }
}
