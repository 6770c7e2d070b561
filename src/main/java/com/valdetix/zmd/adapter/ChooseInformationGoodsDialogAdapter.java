/*
 * Shows recommended goods as list rows, each with an image, name, city, visit count, sheet price
 * and an optional picture-code strip. Each row view is inflated once and its children are cached
 * in a ViewHolder set as the view's tag. Every getView call then rebinds all fields from the bean
 * at that position, so recycled rows never keep stale values for the fields it sets.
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
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

public class ChooseInformationGoodsDialogAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context myContext;
	private List<GoodsModel.DataBean> reCommendGoodsArray;

	public ChooseInformationGoodsDialogAdapter(Context context, List<GoodsModel.DataBean> reCommendGoodsArray) {
		super();
		this.myContext = context;
		inflater = LayoutInflater.from(myContext);
		this.reCommendGoodsArray = reCommendGoodsArray;
	}

	@Override
	public int getCount() {

		// The list must be non-null because size() is called directly; an empty list shows no
		// rows.
		return reCommendGoodsArray.size();
	}

	@Override
	public Object getItem(int position) {

		// No item or id is exposed, so click handling must index the list given to the
		// constructor.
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
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout_ attributes on the root of the row XML
			// are dropped instead of being applied as layout params.
			convertView = inflater.inflate(R.layout.item_choose_information_goods, null);
			holder.goods_name_tv = ((TextView) convertView.findViewById(R.id.goods_name_tv));
			holder.city_name_tv = ((TextView) convertView.findViewById(R.id.city_name_tv));
			holder.visit_count_tv = ((TextView) convertView.findViewById(R.id.visit_count_tv));
			holder.sheet_price_tv = ((TextView) convertView.findViewById(R.id.sheet_price_tv));
			holder.goods_img_iv = ((ImageView) convertView.findViewById(R.id.goods_img_iv));
			holder.information_code_tv = ((TextView) convertView.findViewById(R.id.information_code_tv));
			holder.show_code_alpha_ll = ((LinearLayout) convertView.findViewById(R.id.show_code_alpha_ll));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image is displayed into the recycled ImageView on every call, so a reused row ends
		// up showing this position's image rather than the previous row's.
		ImageLoader.getInstance().displayImage(reCommendGoodsArray.get(position).getStyleImg(), holder.goods_img_iv, ImageLoaderOptions.options);
		GoodsModel.DataBean dataBean = reCommendGoodsArray.get(position);
		holder.goods_name_tv.setText(dataBean.getName());
		holder.city_name_tv.setText(dataBean.getCityName());
		// Values are concatenated as they are, so a null visit count or price shows as the text
		// "null".
		holder.visit_count_tv.setText("浏览量 "+dataBean.getVisitCount());
		holder.sheet_price_tv.setText("￥"+ dataBean.getSheetPrice());
		// With no pic code the whole code strip is hidden. Otherwise the text is set and the
		// strip is shown.
		if (CommonUtils.isEmptyOrNull(dataBean.getPicCode())){
			// Both branches set visibility because a recycled row may carry the previous row's
			// state. A hidden strip keeps its old code text, but that text is not seen.
			holder.show_code_alpha_ll.setVisibility(View.GONE);
		}else {
			holder.show_code_alpha_ll.setVisibility(View.VISIBLE);
			holder.information_code_tv.setText(dataBean.getPicCode());
		}
		return convertView;
	}

	/**
	 * Child views looked up once per inflated row and reused on every rebind.
	 */
	private class ViewHolder {
		TextView goods_name_tv;
		TextView city_name_tv;
		TextView visit_count_tv;
		TextView sheet_price_tv;
		ImageView goods_img_iv;
		TextView information_code_tv;
		LinearLayout show_code_alpha_ll;
	}

}
