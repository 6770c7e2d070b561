/*
 * Binds recommended-shop rows from ShopModel.DataBean objects into the item_shop_list layout. Each
 * bind loads the background image and fills name, main product, collection count, sales and shelf
 * counts. The last three labelled fields are prefixed with strings from resources. The two click
 * callbacks are handed to each holder in onCreateViewHolder, so they only reach holders created
 * after they are set.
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
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.viewholder.RecommendShopViewHolder;

import java.util.List;

//店铺推荐列表
public class RecommendShopListAdapter extends RecyclerView.Adapter<RecommendShopViewHolder> {
    private Context context;
    private List<ShopModel.DataBean> dataBeans;

    public RecommendShopListAdapter(Context context, List<ShopModel.DataBean> reCommendshopsArray) {
        this.context = context;
        this.dataBeans = reCommendshopsArray;
    }

    @Override
    public RecommendShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 将自定义的布局文件转化为view对象
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        return new RecommendShopViewHolder(v, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(RecommendShopViewHolder holder, int position) {
        // Loaded with ImageOptions.defaultOptions and the URL as stored, with no resize parameter
        // added.
        ImageLoader.getInstance().displayImage(dataBeans.get(position).getBackgroundImg(), holder.shopIv, ImageOptions.defaultOptions);
        holder.shopNameTv.setText(dataBeans.get(position).getName());
        // The main product reads as "label: value", while sales and shelves below read as "label
        // value"; a null value prints as the word null through string concatenation.
        holder.dictCategoryNameTv.setText(context.getString(R.string.zmd_main_product) + ": " + dataBeans.get(position).getSpecificationsName());
        holder.collectNumTv.setText(dataBeans.get(position).getCollectNum());
        holder.saleNumTv.setText(context.getString(R.string.zmd_sales) +" "+ dataBeans.get(position).getSaleNum());
        holder.upframeNumTv.setText(context.getString(R.string.zmd_shelves) +" "+ dataBeans.get(position).getUpframeNum());
    }


    //点击事件接口
    private ItemClickCallback itemClickListener;
    /**
     * Passed to holders at creation; a change after rows exist does not reach those holders.
     */
    private ItemSelectCallback itemChildClickListener;

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setItemChildClickListener(ItemSelectCallback listener) {
        itemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }
}
