/*
 * Binds each quote in a list of matches to an item_business_match row, showing sheet and batch
 * prices, minimum quantities and shipping days for each. getView inflates a row once and caches
 * its child views in a ViewHolder stored as the row's tag, then rebinds every field on each call
 * so recycled rows show the current item. Only the first row shows the header and status icon, and
 * only when a non-empty matchStatus was passed in; the icon itself is chosen from the order's own
 * match status. Tapping the picture opens ViewPagerActivity with all of the item's pictures, and
 * the color-card link opens ColorCardCommitPageActivity with the whole order.
 */
package com.valdetix.zmd.adapter.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ImageOptions;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

/**
 * 供应商报价单列表
 */

public class BusinessMatchAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference as passed in, so rows show its current contents whenever the list view
     * asks for them again, such as after notifyDataSetChanged.
     */
    private List<ZOrderDetail.MatchsBean> matches;
    /**
     * Order the matches belong to; supplies the match-status check for the first row and the
     * extras passed to the color-card screen.
     */
    private ZOrderDetail orderDetail;
    /**
     * Read when the picture is tapped, not when the row is bound, so a later setWatermarkCenter
     * call also applies to rows already on screen.
     */
    private boolean watermarkCenter;
    /**
     * Acts only as a switch: when it passes the isEmptyOrNull check the first row gets its header;
     * its value is never compared.
     */
    private String matchStatus;

    public BusinessMatchAdapter(
            Context context
            , List<ZOrderDetail.MatchsBean> matches
            , String matchStatus
            , ZOrderDetail orderDetail) {
        this.context = context;
        this.matchStatus = matchStatus;
        inflater = LayoutInflater.from(context);
        this.matches = matches;
        this.orderDetail = orderDetail;
    }

    public boolean getWatermarkCenter() {
        return watermarkCenter;
    }

    public void setWatermarkCenter(boolean watermarkCenter) {
        this.watermarkCenter = watermarkCenter;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows; otherwise getView expects position to index into matches.
        return matches != null ? matches.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from matches by position in getView, so no item object or stable
        // id is exposed.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ZOrderDetail.MatchsBean bean = matches.get(position);
        ViewHolder holder;

        // Inflation and the findViewById lookups run only for a new row; a recycled row gets its
        // cached holder back from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_business_match, parent, false);
            holder = new ViewHolder();
            holder.matchResultFrame = convertView.findViewById(R.id.gys_match_result_fl);
            holder.matchResultTop = convertView.findViewById(R.id.gys_match_result_top);
            holder.supplierName = convertView.findViewById(R.id.match_gys_name_tv);
            holder.sheetQuantity = convertView.findViewById(R.id.sheet_quantity_tv);
            holder.sheetPrice = convertView.findViewById(R.id.sheet_price_tv);
            holder.sheetShipmentsTime = convertView.findViewById(R.id.sheet_shipments_time_tv);
            holder.batchPrice = convertView.findViewById(R.id.batch_price_tv);
            holder.batchQuantity = convertView.findViewById(R.id.batch_quantity_tv);
            holder.batchShipmentsTime = convertView.findViewById(R.id.batch_shipments_time_tv);
            holder.colorCard = convertView.findViewById(R.id.get_color_card_tv);
            holder.sheetIous = convertView.findViewById(R.id.sheet_ious_tv);
            holder.batchIous = convertView.findViewById(R.id.batch_ious_tv);
            holder.matchResultPic = convertView.findViewById(R.id.gys_match_result_pic_iv);
            holder.matchStatusPic = convertView.findViewById(R.id.match_status_pic_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Header and status icon are hidden on every row except position 0, and also there when
        // matchStatus is empty; both branches set visibility explicitly because a recycled first
        // row can come back at another position.
        if (!CommonUtils.isEmptyOrNull(matchStatus)) {
            // 是否是第一个元素
            if (position == 0) {
                holder.matchResultTop.setVisibility(View.VISIBLE);
                holder.matchStatusPic.setVisibility(View.VISIBLE);
                // An icon is chosen only when there are no system matches and exactly one supplier
                // match; the order's match status '1' selects the correct icon, '2' the error
                // icon, and '0' or any other value sets none.
                if (CollectionUtils.isEmpty(orderDetail.getSysmatchs()) && orderDetail.getMatchs().size() == 1) {
                    if (!orderDetail.getMatchStatus().equals("0")) {
                        if (orderDetail.getMatchStatus().equals("1")) { // 正确
                            holder.matchStatusPic.setImageResource(R.mipmap.icon_correctmatch);
                        } else if (orderDetail.getMatchStatus().equals("2")) { // 错误
                            holder.matchStatusPic.setImageResource(R.mipmap.icon_macthing_error);
                        }
                    }
                }
            }  else {
                holder.matchResultTop.setVisibility(View.GONE);
                holder.matchStatusPic.setVisibility(View.GONE);
            }
        } else {
            holder.matchResultTop.setVisibility(View.GONE);
            holder.matchStatusPic.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(bean.getPics())) {
            // The first picture is the thumbnail; the full list is copied into a JSONArray that
            // the tap handler sends as a string, opening the pager at index 0.
            ImageLoader.getInstance().displayImage(bean.getPics().get(0),
                    holder.matchResultPic,
                    ImageOptions.defaultOptions);
            final JSONArray imageJsonArray = new JSONArray();
            for (int i = 0; i < bean.getPics().size(); i++) {
                imageJsonArray.put(bean.getPics().get(i));
            }
            holder.matchResultPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击打开图像轮播
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtra("imgs", imageJsonArray.toString());
                    intent.putExtra("position", 0);
                    intent.putExtra("watermark_center", watermarkCenter);
                    context.startActivity(intent);
                }
            });
        } else {
            // No pictures: cancel any load still pending for this recycled ImageView, clear it and
            // drop the click so the row cannot show or open a previous item's pictures.
            ImageLoader.getInstance().cancelDisplayTask(holder.matchResultPic);
            holder.matchResultPic.setImageDrawable(null);
            holder.matchResultPic.setOnClickListener(null);
        }
        // The supplier name is a fixed label, not taken from the bean.
        holder.supplierName.setText("平台商家");
        holder.sheetPrice.setText("¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getSheetPrice()));
        holder.sheetQuantity.setText("起订量: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getSheetNum()) + bean.getUnit());
        holder.sheetShipmentsTime.setText("出货时间: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getSheetCompletionDays()) + "天");
        holder.batchPrice.setText("¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getBatchPrice()));
        holder.batchQuantity.setText("起订量: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getBatchNum()) + bean.getUnit());
        holder.batchShipmentsTime.setText("出货时间: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(bean.getBatchCompletionDays()) + "天");
        // Placeholder listener replaces one left on a recycled row; it is overwritten below when
        // the item offers a color card.
        holder.colorCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        // Only the exact string '1' shows the IOU tag, and the value must be non-null because
        // equals is called on it; the batch tag and the color-card flag below follow the same
        // rule.
        if (bean.getSheetIous().equals("1")) {
            holder.sheetIous.setVisibility(View.VISIBLE);
        } else {
            holder.sheetIous.setVisibility(View.GONE);
        }
        if (bean.getBatchIous().equals("1")) {
            holder.batchIous.setVisibility(View.VISIBLE);
        } else {
            holder.batchIous.setVisibility(View.GONE);
        }
        if (bean.getIsColorCard().equals("1")) {
            holder.colorCard.setVisibility(View.VISIBLE);
            holder.colorCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ColorCardCommitPageActivity.class);
                    // The order id is sent as advanceOrderId with the advance-order source type
                    // and batchSource '0'; the full order is also attached as a Serializable under
                    // 'zOrderDetail'.
                    intent.putExtra("advanceOrderId", orderDetail.getId());
                    intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                    intent.putExtra("source", orderDetail.getSource());
                    intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                    intent.putExtra("batchSource", "0");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderDetail", orderDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.colorCard.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's child views so each rebind skips findViewById; one instance lives in the
     * tag of each inflated row.
     */
    class ViewHolder {
        FrameLayout matchResultFrame;
        LinearLayout matchResultTop;
        TextView supplierName;
        TextView sheetQuantity;
        TextView sheetPrice;
        TextView sheetShipmentsTime;
        TextView batchPrice;
        TextView batchQuantity;
        TextView batchShipmentsTime;
        TextView colorCard;
        TextView sheetIous;
        TextView batchIous;
        ImageView matchResultPic;
        ImageView matchStatusPic;
    }

}
