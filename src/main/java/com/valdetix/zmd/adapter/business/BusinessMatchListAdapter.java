/*
 * Renders the supplier matches of one order detail as list rows, each showing the supplier,
 * prices, minimum quantities, lead times and a thumbnail. When a match status string is given, the
 * first row also shows a header and a status icon. The icon depends on the order's system matches,
 * its match count and its status code. Tapping the thumbnail opens an image pager with all of the
 * match's pictures. Tapping the details button opens the match detail screen with the match id and
 * several order fields.
 */
package com.valdetix.zmd.adapter.business;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.neworder.NewOrderMatchDetailActivity;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.util.Constant;
import com.valdetix.zmd.util.ImageLoaderOptions;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

public class BusinessMatchListAdapter extends BaseAdapter {


    public Context mContext;
    public String matchStatus;
    /**
     * These are the rows, read by position in getView; a null list gives a count of zero.
     */
    public List<ZOrderDetail.MatchsBean> matchsBeans;
    /**
     * Decides the first row's status icon and supplies the order fields that the detail screen
     * receives.
     */
    public ZOrderDetail zOrderDetail;

    public BusinessMatchListAdapter(Context context, List<ZOrderDetail.MatchsBean> matchsBeans, String matchStatus, ZOrderDetail zOrderDetail) {
        this.mContext = context;
        this.matchStatus = matchStatus;
        this.mInflater = LayoutInflater.from(mContext);
        this.matchsBeans = matchsBeans;
        this.zOrderDetail = zOrderDetail;
    }

    /**
     * This initializer runs before the constructor body, so the inflater set there stays in place.
     */
    public LayoutInflater mInflater = null;

    @Override
    public int getCount() {
        return matchsBeans != null ? matchsBeans.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The match is declared final so that the click listeners created during this bind capture
        // this row's data.
        final ZOrderDetail.MatchsBean matchsBean = matchsBeans.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_business_match, parent, false);
            holder = new ViewHolder();
            holder.gys_match_result_fl = (FrameLayout) convertView.findViewById(R.id.gys_match_result_fl);
            holder.gys_match_result_top = (LinearLayout) convertView.findViewById(R.id.gys_match_result_top);
            holder.match_gys_name_tv = (TextView) convertView.findViewById(R.id.match_gys_name_tv);
            holder.sheet_quantity_tv = (TextView) convertView.findViewById(R.id.sheet_quantity_tv);
            holder.sheet_price_tv = (TextView) convertView.findViewById(R.id.sheet_price_tv);
            holder.sheet_shipments_time_tv = (TextView) convertView.findViewById(R.id.sheet_shipments_time_tv);
            holder.batch_price_tv = (TextView) convertView.findViewById(R.id.batch_price_tv);
            holder.batch_quantity_tv = (TextView) convertView.findViewById(R.id.batch_quantity_tv);
            holder.batch_shipments_time_tv = (TextView) convertView.findViewById(R.id.batch_shipments_time_tv);
            holder.match_detail_button_tv = (TextView) convertView.findViewById(R.id.match_detail_button_tv);
            holder.gys_match_result_pic_iv = (ImageView) convertView.findViewById(R.id.gys_match_result_pic_iv);
            holder.match_status_pic_iv = (ImageView) convertView.findViewById(R.id.match_status_pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Only row 0 gets the header and status icon, and only when matchStatus is non-empty.
        // Every other case sets GONE explicitly because a recycled row 0 view may still have them
        // visible.
        if (!CommonUtils.isEmptyOrNull(matchStatus)) {
            if (position == 0) {
                holder.gys_match_result_top.setVisibility(View.VISIBLE);
                holder.match_status_pic_iv.setVisibility(View.VISIBLE);
                // The icon is set only when the order has no system matches and exactly one match.
                // Code "1" gives the correct-match icon and "2" gives the error icon. Any other
                // code, "0" included, sets no image here.
                if (CollectionUtils.isEmpty(zOrderDetail.getSysmatchs())) {
                    if (zOrderDetail.getMatchs().size() == 1) {
                        if (!zOrderDetail.getMatchStatus().equals("0")) {
                            if (zOrderDetail.getMatchStatus().equals("1")) {
                                holder.match_status_pic_iv.setImageResource(R.mipmap.icon_correctmatch);
                            } else if (zOrderDetail.getMatchStatus().equals("2")) {
                                holder.match_status_pic_iv.setImageResource(R.mipmap.icon_macthing_error);
                            }
                        }
                    }
                }

            } else {
                holder.gys_match_result_top.setVisibility(View.GONE);
                holder.match_status_pic_iv.setVisibility(View.GONE);
            }

        } else {
            holder.gys_match_result_top.setVisibility(View.GONE);
            holder.match_status_pic_iv.setVisibility(View.GONE);
        }
        // The first picture becomes the thumbnail. Every picture URL is copied in order into a
        // JSONArray, and its string form is passed as "imgs" with start position 0. For example,
        // three pictures open the pager on the first of the three.
        if (CollectionUtils.isNotEmpty(matchsBean.getPics())) {
            ImageLoader.getInstance().displayImage(matchsBean.getPics().get(0), holder.gys_match_result_pic_iv, ImageLoaderOptions.options);
            final JSONArray imgs = new JSONArray();
            for (int i = 0; i < matchsBean.getPics().size(); i++) {
                imgs.put(matchsBean.getPics().get(i));
            }
            holder.gys_match_result_pic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ViewPagerActivity.class);
                    intent.putExtra("imgs", imgs.toString());
                    intent.putExtra("position", 0);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // A recycled view could still be loading, showing or opening the previous row's
            // pictures, so the pending load is cancelled and both the image and the click handler
            // are cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.gys_match_result_pic_iv);
            holder.gys_match_result_pic_iv.setImageDrawable(null);
            holder.gys_match_result_pic_iv.setOnClickListener(null);
        }
        holder.match_gys_name_tv.setText(matchsBean.getSupplierName());
        // Prices get a yuan sign. Quantities have the unit appended directly, so a sheet number of
        // 100 with unit "米" shows "起订量: 100米". Lead days of 3 show "出货时间: 3天". The same pattern
        // repeats for the batch values below.
        holder.sheet_price_tv.setText("￥" + matchsBean.getSheetPrice());
        holder.sheet_quantity_tv.setText("起订量: " + matchsBean.getSheetNum() + matchsBean.getUnit());
        holder.sheet_shipments_time_tv.setText("出货时间: " + matchsBean.getSheetCompletionDays() + "天");
        holder.batch_price_tv.setText("￥" + matchsBean.getBatchPrice());
        holder.batch_quantity_tv.setText("起订量: " + matchsBean.getBatchNum() + matchsBean.getUnit());
        holder.batch_shipments_time_tv.setText("出货时间: " + matchsBean.getBatchCompletionDays() + "天");

        // A new listener is set on each bind, replacing the one from any earlier row that used
        // this view.
        holder.match_detail_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent jumpGysMatchIntent = new Intent(mContext, NewOrderMatchDetailActivity.class);
                jumpGysMatchIntent.putExtra("id", matchsBean.getId());
                jumpGysMatchIntent.putExtra("isOrderShield", matchsBean.getIsOrderShield());
                jumpGysMatchIntent.putExtra("advanceOrderId", zOrderDetail.getId());
                jumpGysMatchIntent.putExtra("specificationsId", zOrderDetail.getSpecificationsId());
                jumpGysMatchIntent.putExtra("specificationsName", zOrderDetail.getSpecificationsName());
                jumpGysMatchIntent.putExtra("isUrgent", zOrderDetail.getIsUrgent());
                jumpGysMatchIntent.putExtra("subscriptionNewsId", zOrderDetail.getSubscriptionNewsId());
                jumpGysMatchIntent.putExtra("source", zOrderDetail.getSource());
                // This marks the detail screen's source as an order of type Constant.ZODER_TYPE,
                // separate from the order's own source value passed above.
                jumpGysMatchIntent.putExtra("sourceType", Constant.ZODER_TYPE);
                jumpGysMatchIntent.putStringArrayListExtra("specifications", zOrderDetail.getSpecifications());

                mContext.startActivity(jumpGysMatchIntent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        FrameLayout gys_match_result_fl;
        LinearLayout gys_match_result_top;
        TextView match_detail_button_tv;
        ImageView gys_match_result_pic_iv;
        TextView match_gys_name_tv;
        TextView sheet_quantity_tv;
        TextView sheet_price_tv;
        TextView sheet_shipments_time_tv;
        TextView batch_price_tv;
        TextView batch_quantity_tv;
        TextView batch_shipments_time_tv;
        ImageView match_status_pic_iv;
    }


}
