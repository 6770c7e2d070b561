/*
 * RecyclerView adapter for a grid of ActivityDetailModel product entries, with an optional header
 * view at position 0. When a header is set, the item count grows by one, position 0 reports
 * TYPE_HEADER and gets a holder around the supplied header view, and every other position maps to
 * a product index one lower. Item holders look up an image and three text views in
 * item_activity_gird; the header holder skips those lookups.
 */
package com.valdetix.zmd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.activity.ActivityDetailModel;

import java.util.List;

/**
 * 活动列表
 */
public class ActivityGridAdapter extends RecyclerView.Adapter<ActivityGridAdapter.MyViewHolder> {

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
    private List<ActivityDetailModel.ProductListBean> productList;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;
    private android.content.Context context;
    private View headerView;

    public ActivityGridAdapter(android.content.Context context, List<ActivityDetailModel.ProductListBean> productListBeens) {
        this.context = context;
        this.productList = productListBeens;
    }

    /**
     * Converts a layout position to a productList index: with a header, position 3 becomes index
     * 2; without one it stays 3.
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header row takes no product data, so this returns before any product index is
        // computed.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        int pos = getRealPosition(holder);
        if (holder instanceof MyViewHolder){

        }

    }

    @Override
    public ActivityGridAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the header holder only when a header exists, since getItemViewType never yields
        // TYPE_HEADER without one.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_gird, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * getItemCount and getItemViewType read headerView on each call, so setting a header shifts
     * every product down by one position.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemSelectCallback listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 4 products and a header give 5 rows, with the header at 0 and the products at 1
        // through 4.
        return headerView == null ? productList.size() : productList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage;      //商品图片
        TextView titleTv;           //商品名称
        TextView marketValueTv;     //市场价
        TextView concessionalRateTv;    //优惠价

        public MyViewHolder(View itemView) {
            super(itemView);
            // A holder built around the header view skips the lookups and leaves all four fields
            // null.
            if (itemView == headerView) {
                return;
            }

            goodsImage = (ImageView) itemView.findViewById(R.id.goods_iv);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            marketValueTv = (TextView) itemView.findViewById(R.id.market_value_tv);
            concessionalRateTv = (TextView) itemView.findViewById(R.id.concessional_rate_tv);
        }
    }

}
