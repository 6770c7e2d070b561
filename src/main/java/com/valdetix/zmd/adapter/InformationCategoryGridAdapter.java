/*
 * Fills a grid of information categories; each cell shows a background image, a name, and an
 * update badge with a count when the category's number is positive. Views are recycled through a
 * ViewHolder kept in the view's tag. Every bind sets the visibility of both badge views and
 * recomputes the image height from the screen width, so a recycled cell keeps nothing from its
 * previous category.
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
import com.valdetix.zmd.model.informationModel.InformationClassifyModel;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

import org.json.JSONArray;

public class InformationCategoryGridAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	public Context context;
	private List<InformationClassifyModel.DataBean> dataBeen;

	public JSONArray array;

	public InformationCategoryGridAdapter(Context context,
                                          List<InformationClassifyModel.DataBean> dataBeen) {
		this.dataBeen=dataBeen;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero cells, so dataBeen.get in getView is not reached.
		return dataBeen==null?0:dataBeen.size();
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
					R.layout.item_information_category_grid, parent, false);
			holder = new ViewHolder();
			holder.information_category_iv = (ImageView) convertView
					.findViewById(R.id.information_category_iv);//资讯分类背景
			holder.information_category_name_tv=(TextView) convertView.findViewById(R.id.information_category_name_tv);//资讯名称
			holder.item_view_ll=(LinearLayout) convertView.findViewById(R.id.item_view_ll);//外横向布局
			holder.update_count_tv=(TextView) convertView.findViewById(R.id.update_count_tv);//更新资讯条数
			holder.has_update_iv=(ImageView) convertView.findViewById(R.id.has_update_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		

		ImageLoader.getInstance().displayImage(dataBeen.get(position).getBackgrdImg(), holder.information_category_iv, ImageLoaderOptions.options);
		holder.information_category_name_tv.setText(dataBeen.get(position).getName());
		String number=dataBeen.get(position).getNumber();
		// The empty check runs first, so parseInt is skipped for an empty or null number. "0" or
		// an empty value hides both badge views, while "3" shows them with the text 更新3款.
		if(!CommonUtils.isEmptyOrNull(number)&&Integer.parseInt(number)>0){
			holder.has_update_iv.setVisibility(View.VISIBLE);
			holder.update_count_tv.setText("更新"+number+"款");
			holder.update_count_tv.setVisibility(View.VISIBLE);
		}else{
			holder.has_update_iv.setVisibility(View.GONE);
			holder.update_count_tv.setVisibility(View.GONE);
		}
		// The image height is derived from the screen width using integer division; a width of
		// 1080 gives 1080/3 - 50 = 310.
		ViewGroup.LayoutParams vgl=holder.information_category_iv.getLayoutParams();
		// This getScreenWidth comes from com.valdetix.zmd.util.CommonUtils, not from the imported
		// CommonUtils used for the empty check above.
		vgl.height=com.valdetix.zmd.util.CommonUtils.getScreenWidth(context)/3-50;
		// Setting the params back makes the view lay out again with the new height.
		holder.information_category_iv.setLayoutParams(vgl);
		return convertView;
	}

	class ViewHolder {
		ImageView information_category_iv;
		TextView information_category_name_tv;//资讯名称
		LinearLayout item_view_ll;//外横向布局
		TextView update_count_tv;//更新条数
		ImageView has_update_iv;
	}
	
}
