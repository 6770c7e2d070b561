/*
 * Lists information entries, one row per DataBean. Each row binds the release time, title, praise
 * count and visit count to text views and loads a resized thumbnail into the row image. Views are
 * recycled through a ViewHolder in the tag. The image is fetched through the shared Universal
 * Image Loader instance with the project's default display options.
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
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.util.List;

public class InformationAdapter extends BaseAdapter {
    private Context context;
    private List<InformationModel.DataBean> beans;
    public LayoutInflater inflater = null;

    public InformationAdapter(Context context, List<InformationModel.DataBean> dataBeens) {
        this.context = context;
        this.beans = dataBeens;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return beans.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The bean is fetched before the view is prepared, so a position outside the list throws
        // IndexOutOfBoundsException before any inflation.
        final InformationModel.DataBean bean = beans.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_information_list, parent, false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.title_tv);
            holder.praiseText = (TextView) convertView.findViewById(R.id.dianzan_tv);
            holder.visitText = (TextView) convertView.findViewById(R.id.browse_tv);
            holder.picView = (ImageView) convertView.findViewById(R.id.item_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.timeText.setText(bean.getReleaseTime());
        holder.titleText.setText(bean.getTitle());
        holder.praiseText.setText(bean.getPraise());
        // The URL is the entry's little-picture URL followed by the resize suffix and the size
        // "450", so a base URL P becomes P + suffix + "450". The image loads asynchronously, so
        // the row's text can appear before its picture.
        ImageLoader.getInstance().displayImage(
                bean.getLittlePic() + ServerUrls.ossImageResizeSuffix + "450", holder.picView,
                ImageOptions.defaultOptions);
        holder.visitText.setText(bean.getVisitCount());
        return convertView;
    }

    class ViewHolder {
        TextView timeText;
        TextView titleText;
        TextView visitText;
        TextView praiseText;
        ImageView picView;
    }
}
