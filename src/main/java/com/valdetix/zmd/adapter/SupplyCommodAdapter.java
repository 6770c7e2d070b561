/*
 * Binds a list of SupplyCommodModel data beans to rows, each showing the entry's picture, title,
 * content and creation time. Click and long-click listeners are stored here and passed into each
 * view holder when it is created.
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
import com.valdetix.zmd.viewholder.SupplyCommodViewHolder;

import java.util.List;

public class SupplyCommodAdapter extends RecyclerView.Adapter<SupplyCommodViewHolder> {
    private Context context;
    private List<SupplyCommodModel.DataBean> dataBeans;
    /**
     * Read in onCreateViewHolder, so set both listeners before holders are created. Holders that
     * already exist keep the listeners they were built with.
     */
    private ItemClickCallback clickListener;
    private ItemSelectCallback longClickListener;


    public SupplyCommodAdapter(Context context, List<SupplyCommodModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(SupplyCommodViewHolder holder, final int position) {
        final SupplyCommodModel.DataBean dataBean = dataBeans.get(position);
        // The picture loads through the shared ImageLoader with the default display options.
        ImageLoader.getInstance().displayImage(dataBean.getPic(), holder.goodsImage, ImageOptions.defaultOptions);
        holder.wantText.setText(dataBean.getTitle());
        holder.supplyDetailText.setText(dataBean.getContent());
        holder.supplyTimeText.setText(dataBean.getCreated());
    }

    @Override
    public SupplyCommodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_supply_commodity, parent, false);
        return new SupplyCommodViewHolder(v, clickListener, longClickListener);
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(ItemSelectCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataBeans != null ? dataBeans.size() : 0;
    }
}
