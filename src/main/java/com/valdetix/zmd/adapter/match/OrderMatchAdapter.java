/*
 * Binds supplier bids for an order to item_order_match rows inside NewOrderDetailActivity, with
 * the actions a row offers depending on the order's status. getView fills pictures, prices,
 * quantities and city, hides every status-dependent control, then switches on the order status to
 * reveal only what that status allows. Rows in order status '3' or '5' whose own status matches go
 * through bindMatchedItem, which wires the call and buy buttons and then bindColorCard. Select and
 * reselect taps hand the bid id back to the activity's showConfirmDialog with codes 2 and 1, so
 * the activity decides what follows.
 */
package com.valdetix.zmd.adapter.match;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.activity.neworder.ColorCardCommitPageActivity;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.activity.order.MatchOrderByBatchActivity;
import com.valdetix.zmd.activity.order.MatchOrderBySheetActivity;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.FormatUtils;
import com.valdetix.zmd.util.ImageOptions;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;

/**
 * 详情接口 供应商出价单列表
 */
public class OrderMatchAdapter extends BaseAdapter {

    /**
     * Typed as NewOrderDetailActivity rather than a plain Context because row buttons call its
     * showConfirmDialog; it also serves as the context for inflating rows and starting screens.
     */
    private NewOrderDetailActivity activity;
    private LayoutInflater inflater;
    private List<ZOrderDetail.MatchsBean> matches;
    private ZOrderDetail orderDetail;
    /**
     * Read inside the picture tap handler, so the value at tap time is what reaches the pager.
     */
    private boolean watermarkCenter;

    public OrderMatchAdapter(
            NewOrderDetailActivity activity
            , List<ZOrderDetail.MatchsBean> matches
            , ZOrderDetail orderDetail) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.matches = matches;
        this.orderDetail = orderDetail;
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

        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_match, parent, false);
            holder = new ViewHolder();
            holder.sheetQuantity = convertView.findViewById(R.id.sheet_quantity_tv);
            holder.sheetPrice = convertView.findViewById(R.id.sheet_price_tv);
            holder.cityName = convertView.findViewById(R.id.city_tv);
            holder.batchPrice = convertView.findViewById(R.id.batch_price_tv);
            holder.batchQuantity = convertView.findViewById(R.id.batch_quantity_tv);
            holder.callButton = convertView.findViewById(R.id.call_tv);
            holder.selectButton = convertView.findViewById(R.id.select_tv);
            holder.colorCard = convertView.findViewById(R.id.get_color_card_tv);
            holder.matchResultPic = convertView.findViewById(R.id.match_result_pic_iv);
            holder.matchTime = convertView.findViewById(R.id.match_time);
            holder.matchInfo = convertView.findViewById(R.id.match_info);
            holder.canBuyLayout = convertView.findViewById(R.id.can_buy_ll);
            holder.buySheetButton = convertView.findViewById(R.id.buy_sheet_tv);
            holder.buyBatchButton = convertView.findViewById(R.id.buy_batch_tv);
            holder.againSelectLayout = convertView.findViewById(R.id.again_select_ll);
            holder.supportBaitiaoText = convertView.findViewById(R.id.tv_support_baitiao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 结果图
        if (CollectionUtils.isNotEmpty(bean.getPics())) {
            // The thumbnail is the first picture; all pictures go into a JSONArray sent as a
            // string, and the pager opens at index 0.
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
                    // 图像轮播
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    intent.putExtra("imgs", imageJsonArray.toString());
                    intent.putExtra("position", 0);
                    intent.putExtra("watermark_center", watermarkCenter);
                    activity.startActivity(intent);
                }
            });
        } else {
            // Binds a null URI with the same options and drops the click handler, so a recycled
            // row does not keep or open a previous bid's pictures.
            ImageLoader.getInstance().displayImage(null,
                    holder.matchResultPic,
                    ImageOptions.defaultOptions);
            holder.matchResultPic.setOnClickListener(null);
        }
        holder.sheetPrice.setText("¥" + FormatUtils.trimTrailingZeros(bean.getSheetPrice()));
        holder.batchPrice.setText("¥" + FormatUtils.trimTrailingZeros(bean.getBatchPrice()));

        // 是否支持白条
        holder.supportBaitiaoText.setVisibility(
                "1".equals(bean.getSupplierIsSign()) ? View.VISIBLE : View.GONE
        );

        // Builds text of the form 打版：<quantity><unit>起订 <days>天内发货, with quantity and days passed
        // through trimTrailingZeros; the batch line below follows the same pattern.
        String sheetQuantityContent = "打版：" +
                FormatUtils.trimTrailingZeros(bean.getSheetNum()) +
                bean.getUnit() +
                "起订 " +
                FormatUtils.trimTrailingZeros(bean.getSheetCompletionDays()) +
                "天内发货";
        holder.sheetQuantity.setText(sheetQuantityContent);
        String batchQuantityContent = "批量：" +
                FormatUtils.trimTrailingZeros(bean.getBatchNum()) +
                bean.getUnit() +
                "起订 " +
                FormatUtils.trimTrailingZeros(bean.getBatchCompletionDays()) +
                "天内发货";
        holder.batchQuantity.setText(batchQuantityContent);
        holder.cityName.setText(bean.getSupplierCityName());
        // Every status-dependent view is hidden first because rows are recycled; each switch case
        // then shows only its own controls. bindColorCard and the phone check show views but never
        // hide them, so this reset is what hides them otherwise.
        holder.matchTime.setVisibility(View.GONE);
        holder.selectButton.setVisibility(View.GONE);
        holder.colorCard.setVisibility(View.GONE);
        holder.matchInfo.setVisibility(View.GONE);
        holder.callButton.setVisibility(View.GONE);
        holder.canBuyLayout.setVisibility(View.GONE);
        holder.againSelectLayout.setVisibility(View.GONE);
        // The date is shortened only when present; an empty or null value goes into the label
        // unchanged.
        String modified = bean.getModified();
        if (!CommonUtils.isEmptyOrNull(modified)) {
            modified = FormatUtils.formatDateShort(modified);
        }
        // Switching on a String throws NullPointerException if the order status is null. Statuses
        // other than '1', '2', '3' and '5' leave the row with prices and quantities but no
        // actions.
        switch (orderDetail.getStatus()) {
            case "1":
                // Order status '1': a trimmed updateStatus of '1' shows '<date>新增', '0' shows
                // '<date>匹配', anything else no time label; the select button is always offered and
                // asks the activity to confirm with code 2.
                if (!CommonUtils.isEmptyOrNull(bean.getUpdateStatus())) {
                    if ("1".equals(bean.getUpdateStatus().trim())){
                        holder.matchTime.setVisibility(View.VISIBLE);
                        holder.matchTime.setText(modified + "新增");
                    } else if ("0".equals(bean.getUpdateStatus().trim())) {
                        holder.matchTime.setVisibility(View.VISIBLE);
                        holder.matchTime.setText(modified + "匹配");
                    }
                }
                holder.selectButton.setVisibility(View.VISIBLE);// 选择
                holder.selectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.showConfirmDialog(2, bean.getId());
                    }
                });
                break;
            case "2":
                // Order status '2': a bid whose trimmed status is '2' shows 需重匹配 instead of a time
                // label; other bids get the same updateStatus label as in status '1', and no
                // select button appears.
                if (!CommonUtils.isEmptyOrNull(bean.getStatus())
                        && "2".equals(bean.getStatus().trim())) {
                    holder.matchTime.setVisibility(View.VISIBLE);
                    holder.matchTime.setText("需重匹配");
                } else {
                    if (!CommonUtils.isEmptyOrNull(bean.getUpdateStatus())) {
                        if ("1".equals(bean.getUpdateStatus().trim())){
                            holder.matchTime.setVisibility(View.VISIBLE);
                            holder.matchTime.setText(modified + "新增");
                        } else if ("0".equals(bean.getUpdateStatus().trim())) {
                            holder.matchTime.setVisibility(View.VISIBLE);
                            holder.matchTime.setText(modified + "匹配");
                        }
                    }
                }
                break;
            case "3":
                // Order status '3': the chosen bid (status exactly '3', compared without trimming)
                // gets the matched layout; every other bid offers reselection, confirmed through
                // the activity with code 1.
                if ("3".equals(bean.getStatus())) {
                    bindMatchedItem(holder, bean,"已选择");
                } else {// 重选择
                    holder.againSelectLayout.setVisibility(View.VISIBLE);
                    holder.againSelectLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.showConfirmDialog(1, bean.getId());
                        }
                    });
                }
                break;
            case "5":
                // Order status '5': only the purchased bid (status '4') gets the matched layout;
                // other bids keep just prices and quantities.
                if ("4".equals(bean.getStatus())) {
                    bindMatchedItem(holder, bean, "已采购");
                }
                break;
        }
        return convertView;
    }

    /**
     * Cached child views of one row, stored as its tag.
     */
    class ViewHolder {
        TextView sheetQuantity;
        TextView sheetPrice;
        TextView batchQuantity;
        TextView batchPrice;
        TextView cityName;
        TextView matchTime;
        TextView matchInfo;
        TextView colorCard;
        TextView callButton;
        TextView selectButton;
        TextView buySheetButton;
        TextView buyBatchButton;
        LinearLayout canBuyLayout;
        LinearLayout againSelectLayout;

        ImageView matchResultPic;
        SuperTextView supportBaitiaoText;
    }

    // 已选择或已采购的匹配项
    private void bindMatchedItem(ViewHolder holder, final ZOrderDetail.MatchsBean bean, String chooseType) {
        // Overwrites the city-only text set in getView with supplier name, two spaces, then city.
        holder.cityName.setText(bean.getSupplierName() + "  " + bean.getSupplierCityName());
        final String phone = bean.getSupplierPhone();   // 供应商电话
        // Without a phone number the call button stays hidden from the reset in getView.
        if (!CommonUtils.isEmptyOrNull(phone)) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; skipping the start when nothing resolves avoids
                    // ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 判断是否有设备能够打电话
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            });
        }
        holder.matchInfo.setVisibility(View.VISIBLE);
        holder.matchInfo.setText(chooseType);
        // 可以购买
        holder.canBuyLayout.setVisibility(View.VISIBLE);
        // Sheet purchase: the order id goes out as both advanceOrderId and orderId, with this bid
        // as orderMatchId and batchSource '0'.
        holder.buySheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MatchOrderBySheetActivity.class);
                intent.putExtra("advanceOrderId", orderDetail.getId());
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("orderMatchId", bean.getId());
                intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                intent.putExtra("source", orderDetail.getSource());
                intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                intent.putExtra("batchSource", "0");
                activity.startActivity(intent);
            }
        });
        // Batch purchase uses batchSource '1' and also passes the order's specification name, id
        // and list.
        holder.buyBatchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MatchOrderByBatchActivity.class);
                intent.putExtra("batchSource", "1");
                intent.putExtra("orderId", orderDetail.getId());
                intent.putExtra("advanceOrderId", orderDetail.getId());
                intent.putExtra("orderMatchId", bean.getId());
                intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                intent.putStringArrayListExtra("specifications", orderDetail.getSpecifications());
                intent.putExtra("source", orderDetail.getSource());
                intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                activity.startActivity(intent);
            }
        });
        bindColorCard(holder, bean.getIsColorCard());
    }

    // 样卡显示
    private void bindColorCard(ViewHolder holder, String isColorCard) {
        // Only '1' shows the link; any other value leaves it hidden by getView's reset.
        // isColorCard must be non-null since equals is called on it.
        if (isColorCard.equals("1")) {
            holder.colorCard.setVisibility(View.VISIBLE);
            holder.colorCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Beyond what BusinessMatchAdapter sends, this launch also passes the
                    // specification id and name; the order is attached whole as a Serializable
                    // under 'zOrderDetail'.
                    Intent intent = new Intent(activity, ColorCardCommitPageActivity.class);
                    intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                    intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                    intent.putExtra("advanceOrderId", orderDetail.getId());
                    intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                    intent.putExtra("source", orderDetail.getSource());
                    intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                    intent.putExtra("batchSource", "0");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("zOrderDetail", orderDetail);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
