/*
 * Binds goods grid cells from GoodsModel.DataBean objects into item_shop_grid cells. Each bind
 * loads the style image through ImageLoader2 at a fixed resize width. It fills name, city, sales,
 * batch price and unit, and toggles the iousTag. Click callbacks go to each holder when it is
 * created. getItemCount tolerates a null list by reporting zero rows.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.imageloader.ImageLoader2;
import com.valdetix.zmd.viewholder.shop.GoodsGirdViewHolder;

import java.util.List;

public class ShopGoodsGridAdapter extends RecyclerView.Adapter<GoodsGirdViewHolder> {
    private Context context;
    private List<GoodsModel.DataBean> dataBeans;

    public ShopGoodsGridAdapter(Context context, List<GoodsModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }


    @Override
    public GoodsGirdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件转化为view对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_grid, parent, false);
        return new GoodsGirdViewHolder(v, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(final GoodsGirdViewHolder holder, int position) {
        GoodsModel.DataBean dataBean = dataBeans.get(position);
        // Always appends the OSS resize suffix and the width 435 to the style image URL before
        // loading it into goodsIv.
        ImageLoader2.getInstance().load(dataBean.getStyleImg() + ServerUrls.ossImageResizeSuffix + "435").into(holder.goodsIv);
        holder.nameTv.setText(dataBean.getName());
        holder.cityTv.setText(dataBean.getCityName());
        holder.salesTv.setText(context.getString(R.string.zmd_sales)+" "+dataBean.getVirtualSaleNum());
        holder.priceTv.setText(dataBean.getBatchPrice());
        // A unit such as "kg" becomes "/kg" so it reads after the price; an empty or null unit
        // gives empty text.
        String unit = dataBean.getUnit();
        if (CommonUtils.isEmptyOrNull(unit)) {
            unit = "";
        } else {
            unit = "/" +unit;
        }
        holder.unitTv.setText(unit);
        // Only the string "1" shows the tag; any other value, including null, hides it.
        if ("1".equals(dataBean.getIous())) {
            holder.iousTag.setVisibility(View.VISIBLE);
        } else {
            holder.iousTag.setVisibility(View.GONE);
        }
    }


    //点击事件接口
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemChildClickListener;

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setItemChildClickListener(ItemSelectCallback listener) {
        itemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so the adapter can be attached before
        // data arrives.
        if (dataBeans == null) {
            return 0;
        } else {
            return dataBeans.size();
        }
    }
}
