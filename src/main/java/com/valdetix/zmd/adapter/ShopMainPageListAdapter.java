/*
 * Adapts a list of recommended goods to a RecyclerView. onCreateViewHolder inflates
 * item_shop_main_page and hands the current click and long-click listeners to
 * ShopMainPageListViewHolder. onBindViewHolder fills the image, name, city, sales and price from
 * the DataBean at that position. The listeners are passed only when a holder is created, so the
 * setters must be called before rows are first laid out for all rows to receive them.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.commInterface.MyItemClickListener;
import com.valdetix.zmd.commInterface.MyItemLongClickListener;
import com.valdetix.zmd.model.shopModel.RecommendGoodsModel;
import com.valdetix.zmd.util.ImageLoaderOptions;
import com.valdetix.zmd.viewholder.ShopMainPageListViewHolder;

import java.util.List;

/**
 * 商城主页推荐列表
 */
public class ShopMainPageListAdapter extends RecyclerView.Adapter<ShopMainPageListViewHolder> {
    private Context mContext;
    /**
     * This may be null; getItemCount then reports zero rows.
     */
    private List<RecommendGoodsModel.DataBean> reCommendGoodsArray;
    //两个监听器引用，创建ViewHolder时传给它
    private MyItemClickListener mItemClickListener;
    private MyItemLongClickListener mItemLongClickListener;


    public ShopMainPageListAdapter(Context mContext, List<RecommendGoodsModel.DataBean> reCommendGoodsArray) {
        this.mContext = mContext;
        this.reCommendGoodsArray = reCommendGoodsArray;
    }

    @Override
    public ShopMainPageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //LayoutInflater是用来找layout下xml布局文件，并且实例化！
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_main_page, parent, false);
        //调用ViewHolder的构造函数
        ShopMainPageListViewHolder vh = new ShopMainPageListViewHolder(view, mItemClickListener, mItemLongClickListener);
        return vh;
    }

    /**
     * 简单push数据 和 position
     */
    @Override
    public void onBindViewHolder(ShopMainPageListViewHolder holder, int position) {
//        holder.goods_img_iv 从网络加载图片

        ImageLoader.getInstance().displayImage(reCommendGoodsArray.get(position).getStyleImg(), holder.goods_img_iv, ImageLoaderOptions.options);


//        holder.goods_name_tv 设置文本数据，商品名
//        holder.city_name_tv 省市县文本数据
//        holder.sale_num_tv 销量数据
//        holder.sheet_price_tv 价格数据

        RecommendGoodsModel.DataBean dataBean = reCommendGoodsArray.get(position);
        holder.goods_name_tv.setText(dataBean.getName());
        holder.city_name_tv.setText(dataBean.getCityName());
        // The unit, when present, is appended to sales and follows a slash after the price. For
        // example, saleNum 120, sheetPrice 35 and unit "m" give "销量 120m" and "￥35/m"; with a null
        // unit they give "销量 120" and "￥35".
        if (dataBean.getUnit() == null) {
            holder.sale_num_tv.setText("销量 " + dataBean.getSaleNum());

            holder.sheet_price_tv.setText("￥" + dataBean.getSheetPrice());
        } else {
            holder.sale_num_tv.setText("销量 " + dataBean.getSaleNum() + dataBean.getUnit());

            holder.sheet_price_tv.setText("￥" + dataBean.getSheetPrice() + "/" + dataBean.getUnit());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is why binding never runs on it.
        return reCommendGoodsArray == null ? 0 : reCommendGoodsArray.size();
    }


    /**
     * This only affects holders created after the call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    //长按
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }
}
