/*
 * Holds the views of one list row with a delete check box, tag and red-dot labels, a numeric label
 * inside a container, time, type and detail text, an image, and two layout containers, and reports
 * row taps by position. The constructor saves the click and long-click callbacks, registers the
 * holder on the root view, and then resolves all thirteen child views once. Both handlers pass on
 * the tapped view and the position read at the moment of the tap.
 */
package com.valdetix.zmd.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;

public class PreOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {
    //点击事件
    private ItemClickCallback listener;
    //长按事件
    private ItemSelectCallback longClickListener;

    public CheckBox deleteCheckbox;
    public TextView goodsTagTv;
    public TextView informationTagTv;
    public TextView redDotTv;
    public TextView numberCenterTv;
    public TextView haveGoodsTv;
    public TextView preTimeTv;
    public TextView preTypeTv;
    public TextView preDetailTv;
    public ImageView preOrderIv;
    public LinearLayout itemPreList;
    public LinearLayout rightButtonLl;
    public LinearLayout numberLl;

    public PreOrderViewHolder(View itemView, ItemClickCallback listener,
                              ItemSelectCallback longClickListener) {
        super(itemView);
        this.listener = listener;
        this.longClickListener = longClickListener;

        // Only the root view is wired; the delete CheckBox consumes its own taps, so checking it
        // does not call onClick.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);


        // A missing id in the inflated layout leaves the field null, and binding code that touches
        // it will throw.
        deleteCheckbox = itemView.findViewById(R.id.delete_checkbox);
        goodsTagTv = itemView.findViewById(R.id.goods_tag_tv);
        informationTagTv = itemView.findViewById(R.id.information_tag_tv);
        redDotTv = itemView.findViewById(R.id.red_dot_tv);
        numberCenterTv = itemView.findViewById(R.id.number_center_tv);
        haveGoodsTv = itemView.findViewById(R.id.have_goods_tv);
        preTimeTv = itemView.findViewById(R.id.pre_time_tv);
        preTypeTv = itemView.findViewById(R.id.pre_type_tv);
        preDetailTv = itemView.findViewById(R.id.pre_detail_tv);
        preOrderIv = itemView.findViewById(R.id.pre_order_iv);
        // itemPreList is a child found inside itemView, not the root itself, even though its id
        // suggests a whole list item.
        itemPreList = itemView.findViewById(R.id.item_pre_list);
        rightButtonLl = itemView.findViewById(R.id.right_button_ll);
        // numberLl and numberCenterTv are looked up separately, so the container and its label can
        // be shown or hidden independently.
        numberLl = itemView.findViewById(R.id.number_ll);
    }


    @Override
    public void onClick(View v) {
        // When the adapter supplies no click callback the tap is dropped.
        if (listener != null) {
            // The position is taken at tap time and may be -1 (RecyclerView.NO_POSITION) while the
            // row animates out, so callers should check it before indexing data.
            listener.onItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemSelect(v, getPosition());
        }
        // true consumes the long press even without a callback, preventing a click from firing
        // afterwards.
        return true;
    }
}
