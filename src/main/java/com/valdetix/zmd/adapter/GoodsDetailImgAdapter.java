/*
 * Shows each detail image URL of a goods detail model as one list row, loading it asynchronously
 * into a recycled image view. The count and each row both read getDetailImgs, so the model and its
 * list must be set before the list draws.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.util.ImageOptions;

/**
 * Comments:商品详情图片适配器
 */

public class GoodsDetailImgAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater = null;
    public GoodsDetailModel goodsDetail;

    public GoodsDetailImgAdapter(Context context, GoodsDetailModel goodsDetail) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.goodsDetail = goodsDetail;
    }

    @Override
    public int getCount() {
        // Row count equals the number of detail image URLs; an empty list gives an empty view.
        return goodsDetail.getDetailImgs().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GoodsDetailImgHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_goods_detail_img, viewGroup, false);
            holder = new GoodsDetailImgHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.goods_detail_img);
            view.setTag(holder);
        } else {
            holder = (GoodsDetailImgHolder)view.getTag();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is given a URL on each bind, so a recycled image view is repointed to the
        // image at this position.
        imageLoader.displayImage(goodsDetail.getDetailImgs().get(position), holder.imageView, ImageOptions.defaultOptions);
        return view;
    }

    class GoodsDetailImgHolder{
        ImageView imageView;
    }
}
