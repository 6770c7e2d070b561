/*
 * Adapter that fills item_goods_list rows from GoodsModel.DataBean entries with an image, name,
 * city, a currency-prefixed price, sales count and an ious tag. Click and long-click callbacks are
 * handed to each GoodsListViewHolder when it is created, so only holders created after a setter
 * call see the new listener. A null list counts as zero rows.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.shop.GoodsListViewHolder;

import java.util.List;

/**
 * @describe 商品列表适配器
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListViewHolder> {

    private List<GoodsModel.DataBean> dataBeans;
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemLongClickListener;
    private Context context;

    public GoodsListAdapter(Context context, List<GoodsModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public void onBindViewHolder(GoodsListViewHolder holder, int position) {
        GoodsModel.DataBean dataBean = dataBeans.get(position);
        ImageLoader.getInstance().displayImage(dataBean.getStyleImg() + ServerUrls.ossImageResizeSuffix + "435", holder.goodsIv, ImageOptions.defaultOptions);
        holder.nameTv.setText(dataBean.getName());  //本产品售卖的是什么样的产品；
        holder.cityTv.setText(dataBean.getCityName());
        // The price text starts with the rmb string, then the batch price: unit "kg" and price
        // "12.5" give rmb + "12.5/kg", while an empty unit leaves just rmb + "12.5".
        String priceStr = context.getString(R.string.rmb) + dataBean.getBatchPrice();   //批发价格
        String unitStr = dataBean.getUnit();     //单位
        if (!CommonUtils.isEmptyOrNull(unitStr)) {
            priceStr = priceStr + "/" + unitStr;
        }
        holder.priceTv.setText(priceStr);
        // The sales text joins the zmd_sales string, a space and the virtual sale number.
        holder.salesTv.setText(context.getString(R.string.zmd_sales) + " " + dataBean.getVirtualSaleNum());
        holder.cityTv.setText(dataBean.getCityName());
//                    1:有白条
        if (dataBean.getIous().equals("1")) {
            // The tag is shown only when getIous() is exactly "1"; both branches set visibility
            // because recycled holders keep the previous row's state.
            holder.iousTag.setVisibility(View.VISIBLE);
        } else {
            holder.iousTag.setVisibility(View.GONE);
        }
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_goods_list, parent, false);
        return new GoodsListViewHolder(view, itemClickListener, itemLongClickListener);
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemSelectCallback listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return dataBeans == null ? 0 : dataBeans.size();
    }
}
