/*
 * Feeds a grid of recommended goods, each cell showing a name, a visit count and an image,
 * followed by one trailing cell that shows only a "more" image. getCount reserves one extra slot
 * for that trailing cell. getView tells the two kinds apart by comparing position with the list
 * size, and it toggles two sub-layouts inside the same recycled item layout.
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
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

public class HotGoodsGridAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	public Context context;
	private List<RecommendGoodsModel.DataBean> reCommendGoodsArray;

	public HotGoodsGridAdapter(Context context,
                               List<RecommendGoodsModel.DataBean> recommendList) {
		this.reCommendGoodsArray=recommendList;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One slot is added for the trailing cell: 5 goods give 6 cells, positions 0–4 for goods
		// and 5 for "more". A null list gives no cells at all.
		return reCommendGoodsArray!=null?reCommendGoodsArray.size()+1:0;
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

		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.item_hot_goods_grid, parent, false);
			holder = new ViewHolder();
			holder.goods_name_tv = (TextView) convertView
					.findViewById(R.id.goods_name_tv);
			holder.visit_count_tv = (TextView) convertView
					.findViewById(R.id.visit_count_tv);
			holder.goods_iv=(ImageView) convertView.findViewById(R.id.goods_iv);
			holder.show_goods_ll=(LinearLayout) convertView.findViewById(R.id.show_goods_ll);//商品
			holder.show_more_iv=(ImageView) convertView.findViewById(R.id.show_more_iv);//更多
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the last position shows the "more" image; every other position reads
		// reCommendGoodsArray.get(position). Both branches set both visibilities, so a recycled
		// cell switches cleanly between the two looks.
		if(position==reCommendGoodsArray.size()){
			holder.show_goods_ll.setVisibility(View.GONE);
			holder.show_more_iv.setVisibility(View.VISIBLE);
		}else{
			holder.show_goods_ll.setVisibility(View.VISIBLE);
			holder.show_more_iv.setVisibility(View.GONE);
			final RecommendGoodsModel.DataBean dataBean=reCommendGoodsArray.get(position);
			holder.goods_name_tv.setText(dataBean.getName());//商品名称
			// The visit count is shown after a fixed label prefix.
			holder.visit_count_tv.setText("浏览量 "+dataBean.getVisitCount());//浏览数量
			// The image URL is the style image, then Config.IMG_COMPRESS, then "435", joined as
			// plain strings.
			ImageLoader.getInstance().displayImage(dataBean.getStyleImg()+Config.IMG_COMPRESS+"435",holder.goods_iv, ImageLoaderOptions.options);
		}


		return convertView;
	}

	/**
	 * Holds the goods views and the "more" image together, because one layout serves both kinds of
	 * cell.
	 */
	class ViewHolder {
		TextView goods_name_tv;
		TextView visit_count_tv;
		ImageView goods_iv;
		LinearLayout show_goods_ll;
		ImageView show_more_iv;
	}
}
