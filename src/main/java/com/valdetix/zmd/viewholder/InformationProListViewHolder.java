/*
 * Caches the views of a list row made of an image banner, position and count labels, and two tag
 * sections, and reports row taps by position. The constructor first saves the click and long-click
 * callbacks, then makes the holder listen on the root view, then resolves every child view once
 * for the binding code to fill. onClick and onLongClick pass on the tapped view with the holder's
 * current position.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class InformationProListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public ConvenientBanner convenientBanner;
    public TextView findBanTv;
    public TextView totalImgCountTv;
    public TextView currentImgPositionTv;
    public FlowTagLayout likeGoodsFlow;
    public FlowTagLayout shopHaveGoodsFlow;
    public LinearLayout likeGoodsLl;
    public LinearLayout shopHaveGoodsLl;
    public FrameLayout positionFl;

    public InformationProListViewHolder(View itemView, ItemClickCallback listener,
                                        ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Listeners go on itemView only; touches that the banner or another clickable child
        // consumes do not arrive here.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Each lookup yields null if the layout lacks that id, and the first use of such a field
        // then throws a NullPointerException.
        convenientBanner=itemView.findViewById(R.id.convenientBanner);
        findBanTv=itemView.findViewById(R.id.find_ban_tv);
        totalImgCountTv=itemView.findViewById(R.id.total_img_count_tv);
        currentImgPositionTv=itemView.findViewById(R.id.current_img_position_tv);
        likeGoodsFlow=itemView.findViewById(R.id.like_goods_flow);
        shopHaveGoodsFlow=itemView.findViewById(R.id.shop_have_goods_flow);
        likeGoodsLl=itemView.findViewById(R.id.like_goods_ll);
        shopHaveGoodsLl=itemView.findViewById(R.id.shop_have_goods_ll);
        positionFl=itemView.findViewById(R.id.position_fl);
    }


    @Override
    public void onClick(View v) {
        // Skipped without error when no click callback was supplied.
        if (listener != null) {
            // Reading the position now keeps it accurate after insertions or removals above this
            // row; it is -1 (RecyclerView.NO_POSITION) if the row is leaving the list.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // true consumes the long press, so onClick does not run afterwards for the same touch.
        return true;
    }
}
