/*
 * Fills a grid with recommended goods followed by one trailing view-more tile. Each goods cell
 * shows a name, a visit count after a fixed prefix and a resized style image; the extra tile hides
 * that content and shows only the more image. Cells are recycled through a holder in the view tag,
 * and both parts are toggled on every bind so a reused cell never keeps the other kind's layout.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.RecommendGoodsModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.util.List;

public class HotGoodsAdapter extends BaseAdapter {
    /**
     * Kept by reference; a null list shows nothing, while an empty list still yields the single
     * view-more tile.
     */
    private List<RecommendGoodsModel.DataBean> goodsList;
    public Context context;
    public LayoutInflater inflater = null;

    public HotGoodsAdapter(Context context, List<RecommendGoodsModel.DataBean> reCommendGoodsArray) {
        this.goodsList = reCommendGoodsArray;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Adds one slot for the tile: 6 goods give a count of 7.
        return goodsList != null ? goodsList.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotGoodsHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_hot_goods_grid, parent, false);
            holder = new HotGoodsHolder();
            holder.nameView = (TextView) view.findViewById(R.id.goods_name_tv);
            holder.visitView = (TextView) view.findViewById(R.id.visitor_count_tv);
            holder.imageView = (ImageView) view.findViewById(R.id.goods_iv);
            holder.showGoodsLayout = (LinearLayout) view.findViewById(R.id.show_goods_ll);
            holder.showMoreView = (ImageView) view.findViewById(R.id.show_more_iv);
            view.setTag(holder);
        } else {
            holder = (HotGoodsHolder) view.getTag();
        }

        // The last index is always the view-more tile. Every other index reads goodsList, so a list of
        // n goods fills indices 0 to n - 1 and the tile takes n.
        if (position == goodsList.size()) {// 最后一个为查看更多
            // Hiding the goods layout leaves its old text and image in place but out of view.
            holder.showGoodsLayout.setVisibility(View.GONE);
            holder.showMoreView.setVisibility(View.VISIBLE);
        } else {
            holder.showGoodsLayout.setVisibility(View.VISIBLE);
            holder.showMoreView.setVisibility(View.GONE);
            RecommendGoodsModel.DataBean goods = goodsList.get(position);
            holder.nameView.setText(goods.getName());
            // The visit count is appended after the fixed prefix, so a count of 42 shows the
            // prefix followed by 42.
            String prefix = "浏览量 ";
            holder.visitView.setText(prefix + goods.getVisitCount());
            // The style image URL gets the resize suffix and the literal 435 appended before
            // loading.
            ImageLoader.getInstance().displayImage(goods.getStyleImg() + ServerUrls.ossImageResizeSuffix
                    + "435", holder.imageView, ImageOptions.defaultOptions);
        }
        return view;
    }

    class HotGoodsHolder {
        TextView nameView;
        TextView visitView;
        ImageView imageView;
        LinearLayout showGoodsLayout;
        ImageView showMoreView;
    }
}
