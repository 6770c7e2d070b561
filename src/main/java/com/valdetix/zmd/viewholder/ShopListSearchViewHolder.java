/*
 * Holds the views of one shop search result row: a background container, a Fresco image view,
 * title and grade text, two SuperTextView labels, main business text, and a nested RecyclerView of
 * goods. The constructor saves the callbacks, registers the holder on the root view, and resolves
 * each child view once. Row taps are reported with getLayoutPosition.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class ShopListSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public LinearLayout alphaBg;

    public SimpleDraweeView shopIv;

    public TextView titleTv;

    public SuperTextView goShopTv;

    public TextView shopGradeNameTv;

    public SuperTextView supportBaitiaoTv;

    public TextView mainBusinessTv;

    public RecyclerView goodsRv;

    public ShopListSearchViewHolder(View itemView, ItemClickCallback listener,
                                    ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // A nested RecyclerView handles its own touch events, so taps it consumes never reach this
        // row's handlers.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Any id missing from the layout leaves its field null.
        alphaBg=itemView.findViewById(R.id.alpha_bg);
        shopIv=itemView.findViewById(R.id.shop_iv);
        titleTv=itemView.findViewById(R.id.tv_title);
        goShopTv=itemView.findViewById(R.id.tv_go_shop);
        shopGradeNameTv=itemView.findViewById(R.id.tv_shop_grade_name);
        supportBaitiaoTv=itemView.findViewById(R.id.tv_support_baitiao);
        mainBusinessTv=itemView.findViewById(R.id.tv_main_business);
        // goodsRv is only found here; its adapter and layout manager must be set by the binding
        // code before it shows anything.
        goodsRv=itemView.findViewById(R.id.rv_goods);
    }


    @Override
    public void onClick(View v) {
        // A null callback makes the tap a no-op.
        if (listener != null) {
            // getLayoutPosition gives the position as last laid out, which can briefly differ from
            // the adapter position right after a data change and before the next layout pass.
            listener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getLayoutPosition());
        }
        // Always true, so the long press is consumed and no click follows it.
        return true;
    }
}
