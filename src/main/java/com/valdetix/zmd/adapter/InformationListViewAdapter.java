/*
 * Binds news items to list rows showing release time, title, like count, visit count and a
 * thumbnail loaded through ImageLoader. Rows are recycled through a ViewHolder kept in the view's
 * tag. Every bind overwrites all five views, so a recycled row shows only the current item's data.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

/**
 * 热款资讯LISTVIEW
 */
public class InformationListViewAdapter extends BaseAdapter {
	public LayoutInflater mInflater = null;
	private Context context;
	private List<InformationModel.DataBean> dataBeens;

	public InformationListViewAdapter(Context context,
                                      List<InformationModel.DataBean> dataBeens) {
		this.context = context;
		this.dataBeens = dataBeens;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, because its size is read directly
		// here.
		return dataBeens.size();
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
		// The bean is fetched before any inflation; position always falls within 0 to
		// getCount()-1.
		InformationModel.DataBean dataBean = dataBeens.get(position);
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_information_list,
					parent, false);
			holder = new ViewHolder();
			holder.time_tv=(TextView) convertView.findViewById(R.id.time_tv);
			holder.title_tv=(TextView) convertView.findViewById(R.id.title_tv);
			holder.dianzan_tv=(TextView) convertView.findViewById(R.id.dianzan_tv);
			holder.browse_tv=(TextView) convertView.findViewById(R.id.browse_tv);
			holder.item_iv=(ImageView) convertView.findViewById(R.id.item_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.time_tv.setText(dataBean.getReleaseTime());
		holder.title_tv.setText(dataBean.getTitle());
		holder.dianzan_tv.setText(dataBean.getPraise());
		// The thumbnail URL is the little picture's URL, then Config.IMG_COMPRESS, then "450".
		ImageLoader.getInstance().displayImage(dataBean.getLittlePic()+Config.IMG_COMPRESS+"450",holder.item_iv, ImageLoaderOptions.options);
		holder.browse_tv.setText(dataBean.getVisitCount());
		return convertView;

	}

	/**
	 * Caches the row's views so they are looked up once per inflated row.
	 */
	class ViewHolder {
		TextView time_tv;
		TextView title_tv;//标题
		TextView dianzan_tv;//点赞数
		TextView browse_tv;//浏览数
		ImageView item_iv;
	}
}
