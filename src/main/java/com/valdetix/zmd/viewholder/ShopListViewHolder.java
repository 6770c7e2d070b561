/*
 * Holds the views of one shop list row (a background container, a Fresco image view, three count
 * labels, a category name and the shop name) and forwards row taps by position. The constructor
 * keeps the click and long-click callbacks, makes the holder listen on the root view, then looks
 * up each child view once for binding. Both handlers report the tapped view with
 * getLayoutPosition.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class ShopListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public LinearLayout alphaBg;
    public SimpleDraweeView shopIv;
    public TextView collectNumTv;
    public TextView saleNumTv;
    public TextView upframeNumTv;
    public TextView dictCategoryNameTv;
    public TextView shopNameTv;

    public ShopListViewHolder(View itemView, ItemClickCallback listener,
                              ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // The whole row is the tap target; only children that consume taps themselves are
        // excluded.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);


        // A lookup returns null when the layout has no view with that id, so a mismatched layout
        // surfaces as a NullPointerException during binding.
        alphaBg=itemView.findViewById(R.id.alpha_bg);
        shopIv=itemView.findViewById(R.id.shop_iv);
        // The three count labels are plain TextViews and receive whatever text the binding code
        // sets.
        collectNumTv=itemView.findViewById(R.id.collect_num_tv);
        saleNumTv=itemView.findViewById(R.id.sale_num_tv);
        upframeNumTv=itemView.findViewById(R.id.upframe_num_tv);
        dictCategoryNameTv=itemView.findViewById(R.id.dict_category_name_tv);
        shopNameTv=itemView.findViewById(R.id.shop_name_tv);
    }


    @Override
    public void onClick(View v) {
        // Without a click callback the tap has no effect.
        if (listener != null) {
            // getLayoutPosition is the position in the current layout; right after an adapter
            // change and before relayout it can differ from the adapter position, and it is -1
            // (RecyclerView.NO_POSITION) for a removed row.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getLayoutPosition());
        }
        // Consumes the long press so that a click is not also delivered.
        return true;
    }
}
