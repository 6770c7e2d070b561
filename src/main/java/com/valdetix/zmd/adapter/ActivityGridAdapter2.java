/*
 * Fills a grid of activity products, one cell per product, showing its image, name, a price line,
 * a market price line and an optional background color. The constructor stores the product list
 * plus one color string and one activity state that apply to every cell, and getView reads all
 * three on each bind. Cells are recycled through an ActivityGridHolder kept in the view's tag, so
 * only the first bind of a cell inflates the layout and looks up its child views.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.model.activity.ActivityDetailModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.util.List;

import org.json.JSONArray;

/**
 * 活动商品grid列表的adapter
 */

public class ActivityGridAdapter2 extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero cells and the grid asks getView for
     * nothing.
     */
    private List<ActivityDetailModel.ProductListBean> productList;

    public LayoutInflater inflater;
    public Context context;
    public JSONArray jsonArray;
    /**
     * Compared with "0" in getView. "0" replaces the price with a placeholder line, and any other
     * value shows the real price and unit.
     */
    private String activityState;
    /**
     * A single color for every cell. Only the six-character and seven-character forms checked in
     * getView are ever applied.
     */
    private String productBackgroundColor;

    public ActivityGridAdapter2(Context context,
                                List<ActivityDetailModel.ProductListBean> productListBeanLists,
                                String productBackgroundColor,
                                String activityState) {
        this.productList = productListBeanLists;
        this.context = context;
        this.productBackgroundColor = productBackgroundColor;
        this.activityState = activityState;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return productList != null ? productList.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityGridHolder holder;
        // Inflates against the parent without attaching, so the grid can add the view itself. The
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activity_gird, parent, false);
            holder = new ActivityGridHolder();
            holder.goodsImage = convertView.findViewById(R.id.goods_iv);
            holder.nameText = convertView.findViewById(R.id.name_tv);
            holder.marketValueText = convertView.findViewById(R.id.market_value_tv);
            holder.concessionalRateText = convertView.findViewById(R.id.concessional_rate_tv);
            holder.colorLayout = convertView.findViewById(R.id.item_color_bg);
            convertView.setTag(holder);
        } else {
            holder = (ActivityGridHolder) convertView.getTag();
        }

        ActivityDetailModel.ProductListBean productBean = productList.get(position);
        String productImageUrl = productBean.getStyleImg();
        if (!CommonUtils.isEmptyOrNull(productImageUrl)) {
            // The suffix and "468" are appended only when the URL lacks the resize parameter, so
            // it is never added twice. For example, "a.jpg" becomes "a.jpg" + ossImageResizeSuffix
            // + "468", while a URL already holding the parameter is passed unchanged.
            if (!productImageUrl.contains(ServerUrls.ossImageResizeParam)) {
                productImageUrl = productImageUrl + ServerUrls.ossImageResizeSuffix + "468";
            }
            ImageLoader.getInstance().displayImage(productImageUrl, holder.goodsImage, ImageOptions.defaultOptions);
        } else {
            // An empty or null URL still goes to the loader, as a null URI, so this cell falls
            // under defaultOptions' handling of empty URIs.
            ImageLoader.getInstance().displayImage(null, holder.goodsImage, ImageOptions.defaultOptions);
        }
        holder.nameText.setText(productBean.getName());
        // State "0" hides the price behind a placeholder and shrinks that line to 12sp.
        if (activityState.equals("0")) {//"0"即将开始
            holder.concessionalRateText.setText("劲爆价: 敬请期待");
            holder.concessionalRateText.setTextSize(12f);
        } else {
            //劲爆价
            holder.concessionalRateText.setText("劲爆价: ¥" + productBean.getNowPrice() + "/" + productBean.getUnit());
        }
        //市场原价
        holder.marketValueText.setText("市场价: ¥" + productBean.getMarketPrice() + "/" + productBean.getUnit());

        // The color is applied only when it has six hex digits, with or without a leading '#'; a value without '#' gets one
        // prepended, so "ff0000" becomes "#ff0000".
        if (!CommonUtils.isEmptyOrNull(productBackgroundColor)) {
            // Only the length and the position of '#' are checked here. The characters themselves
            // are left to Color.parseColor, which throws IllegalArgumentException for a string it
            // cannot parse.
            if((productBackgroundColor.length() == 6 && productBackgroundColor.indexOf("#") == -1)
                    || (productBackgroundColor.length() == 7 && productBackgroundColor.startsWith("#"))){
                if(productBackgroundColor.indexOf("#") != -1){//有#号的16进制串
                    holder.colorLayout.setBackgroundColor(Color.parseColor(productBackgroundColor));
                } else {
                    holder.colorLayout.setBackgroundColor(Color.parseColor("#" + productBackgroundColor));
                }
            }
        }
        return convertView;
    }

    /**
     * Caches a cell's child views so a recycled cell skips findViewById.
     */
    class ActivityGridHolder {
        ImageView goodsImage;
        TextView nameText;
        TextView marketValueText;
        TextView concessionalRateText;
        LinearLayout colorLayout;
    }
}
