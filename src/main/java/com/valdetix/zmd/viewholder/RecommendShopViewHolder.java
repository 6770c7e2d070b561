/*
 * Holds the views of one shop row (a container, an image, the shop name, a category name and three
 * count labels) and converts row taps into position callbacks. The constructor saves both
 * callbacks, registers the holder as the root view's click and long-click listener, then looks up
 * the child views once so binding code can set text and images directly. Both handlers forward the
 * tapped view and the current position.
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

public class RecommendShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public LinearLayout hotLl;
    public ImageView shopIv;
    public TextView shopNameTv;
    public TextView dictCategoryNameTv;
    public TextView collectNumTv;
    public TextView saleNumTv;
    public TextView upframeNumTv;

    public RecommendShopViewHolder(View itemView, ItemClickCallback listener,
                                   ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Wiring the root view makes any tap on the row count unless a clickable child consumes
        // it.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);


        // hotLl is a container looked up like the text views; it is null if the layout has no
        // hot_ll id.
        hotLl=itemView.findViewById(R.id.hot_ll);
        shopIv=itemView.findViewById(R.id.shop_iv);
        shopNameTv=itemView.findViewById(R.id.shop_name_tv);
        dictCategoryNameTv=itemView.findViewById(R.id.dict_category_name_tv);
        // The three count labels are separate fields with no shared formatting here; the binding
        // code decides what each one shows.
        collectNumTv=itemView.findViewById(R.id.collect_num_tv);
        saleNumTv=itemView.findViewById(R.id.sale_num_tv);
        upframeNumTv=itemView.findViewById(R.id.upframe_num_tv);
    }


    @Override
    public void onClick(View v) {
        // The tap is ignored when the click callback is null.
        if (listener != null) {
            // Position is read when the tap occurs, so it stays valid after rows above are
            // inserted or removed; it can be -1 (RecyclerView.NO_POSITION) during removal.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // Returning true consumes the long press, which stops the ordinary click from following
        // it.
        return true;
    }
}
