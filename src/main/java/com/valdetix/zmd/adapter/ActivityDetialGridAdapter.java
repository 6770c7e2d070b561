/*
 * Binds a list of activity products to grid cells, filling each cell's image, name, market price
 * and a promo price line whose text depends on the activity state. getView inflates a cell once,
 * caches its child views in a ViewHolder kept as the view's tag, and then rebinds every field from
 * the product at that position on each call. The background colour string given at construction is
 * applied to every cell, but only when it is six hex digits with or without a leading #.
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
import com.valdetix.zmd.model.activity.ActivityDetailModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

import org.json.JSONArray;

public class ActivityDetialGridAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	public Context context;
	public JSONArray array;
	private List<ActivityDetailModel.ProductListBean> productListBeanLists ;
	private String productBackgroundColor ;
	private String activityState ;

	public ActivityDetialGridAdapter(Context context, List<ActivityDetailModel.ProductListBean> productListBeanLists, String productBackgroundColor, String activityState) {
		this.productListBeanLists = productListBeanLists;
		this.context = context;
		this.productBackgroundColor = productBackgroundColor ;
		this.activityState = activityState ;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as an empty grid, so the adapter can be built before the data
		// arrives.
		return  productListBeanLists != null ? productListBeanLists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so click handling must look
		// up the product in the list passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_activity_gird, parent,
					false);
			holder = new ViewHolder();
			holder.goods_iv = (ImageView) convertView
					.findViewById(R.id.goods_iv);
			holder.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			holder.market_value_tv = (TextView) convertView
					.findViewById(R.id.market_value_tv);
			holder.concessional_rate_tv = (TextView) convertView
					.findViewById(R.id.concessional_rate_tv);
			holder.item_color_bg = (LinearLayout) convertView.findViewById(R.id.item_color_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The list is read directly, so position must be below getCount(). The image URL gets an
		// x-oss-process resize query that asks for a copy 468 pixels wide.
		ActivityDetailModel.ProductListBean productListBean = productListBeanLists.get(position);
		//加载图片
		ImageLoader.getInstance().displayImage(productListBean.getStyleImg() + "?x-oss-process=image/resize,w_468",
				holder.goods_iv, ImageLoaderOptions.options);

		holder.goods_name_tv.setText(productListBean.getName());

		// activityState must not be null, or equals throws. "0" shows a placeholder instead of the
		// price, at 12sp; any other value shows nowPrice per unit.
		if (activityState.equals("0")){
			holder.concessional_rate_tv.setText("劲爆价: 敬请期待");
			holder.concessional_rate_tv.setTextSize(12);// 设置字体大小
		}else {
			holder.concessional_rate_tv.setText("劲爆价: ￥" + productListBean.getNowPrice()+ "/" + productListBean.getUnit());
		}
		holder.market_value_tv.setText("市场价: ￥" + productListBean.getMarketPrice()+ "/" + productListBean.getUnit());
		//布局背景，颜色可带或不带 "#" 前缀
		if (!CommonUtils.isEmptyOrNull(productBackgroundColor) && (productBackgroundColor.length() == 6
				|| (productBackgroundColor.length() == 7 && productBackgroundColor.startsWith("#")))) {
			// Example: "FF8800" is prefixed to "#FF8800", while "#FF8800" is parsed as is. Text of
			// the right length that is not hex makes Color.parseColor throw
			// IllegalArgumentException. When the length check fails, the cell keeps its layout's
			// background.
			if ((productBackgroundColor.indexOf("#") != -1)) {

				holder.item_color_bg.setBackgroundColor(Color.parseColor(productBackgroundColor));
			} else {

				holder.item_color_bg.setBackgroundColor(Color.parseColor("#" + productBackgroundColor));

			}
		}


		return convertView;
	}

	/**
	 * Caches the cell's child views so findViewById runs only when a cell is first inflated.
	 */
	class ViewHolder {
		private ImageView goods_iv;
		private TextView goods_name_tv;
		private TextView market_value_tv;

		private TextView concessional_rate_tv;
		private LinearLayout item_color_bg;
	}



}
