/*
 * Binds message rows, each showing an image, a title, a content text and a creation time, from a
 * list of SupplyCommodModel.DataBean into OrderMessageViewHolder. Click and long-click callbacks
 * stored through the setters are passed into each holder when it is created.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.xgPushModel.SupplyCommodModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.viewholder.OrderMessageViewHolder;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageViewHolder> {

    private Context context;
    private List<SupplyCommodModel.DataBean> dataBeans;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;

    public OrderMessageAdapter(Context context, List<SupplyCommodModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(OrderMessageViewHolder holder, int position) {
        SupplyCommodModel.DataBean dataBean = dataBeans.get(position);
        // Loads the picture through the shared ImageLoader with the default options; the call
        // returns before the image arrives.
        ImageLoader.getInstance().displayImage(dataBean.getPic(), holder.orderIv, ImageOptions.defaultOptions);
        holder.orderCodeTv.setText(dataBean.getTitle());
        holder.orderDescribeTv.setText(dataBean.getContent());
        holder.orderTimeTv.setText(dataBean.getCreated());
    }

    @Override
    public OrderMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_message, parent, false);
        // The callbacks are passed in at creation, so setting them after holders exist does not
        // reach those holders.
        return new OrderMessageViewHolder(v, itemClickListener, itemLongClickListener);
    }

    public void setItemClickListener(ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemSelectCallback itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind is attempted.
        return dataBeans == null ? 0 : dataBeans.size();
    }
}
