/*
 * Binds order rows held in a JSONArray whose elements are SheetAndBatchOrderListModel.DataBean
 * objects, cast on every read. onBindViewHolder sets badges, payment-way tags, description,
 * status, prices and a resized thumbnail. It chooses which prices to show from orderCategory and
 * the order status. In choose mode each row shows a checkbox whose state is stored on the bean,
 * and taps are reported through checkedChangeListener. setChooseMode only stores the flag, so the
 * caller must refresh the list for visible rows to re-bind.
 */
package com.valdetix.zmd.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.coorchice.library.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.CheckChangeCallback;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.SheetAndBatchOrderListModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.MyViewHolder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 列表订单Adapter
 */

public class SheetAndBatchOrderListAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context context;
    private String orderCategory;
    /**
     * Elements must be DataBean instances; anything else fails the casts in onBindViewHolder and
     * selectAllOrNone.
     */
    private JSONArray orders;

    /**
     * Read only during bind, so a change shows on visible rows only after a notify call.
     */
    private boolean chooseMode;

    public SheetAndBatchOrderListAdapter(Context context, JSONArray orders,
                                         String orderCategory) {
        this.context = context;
        this.orders = orders;
        this.orderCategory = orderCategory;
    }

    /**
     * Builds one payment-way tag: a wrap-width pill 20dp tall with a 10dp end margin, 4dp
     * horizontal padding, 12sp grey text, 4dp corners and a 0.5dp grey outline. The dp sizes pass
     * through CommonUtils.dpToPx with this context's resources.
     */
    private SuperTextView getTagView(String text) {
        SuperTextView textView = new SuperTextView(context);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) CommonUtils.dpToPx(context.getResources(), 20));
        layoutParams.setMarginEnd((int) CommonUtils.dpToPx(context.getResources(), 10));
        textView.setLayoutParams(layoutParams);
        textView.setPadding((int) CommonUtils.dpToPx(context.getResources(), 4),
                0, (int) CommonUtils.dpToPx(context.getResources(), 4), 0);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        textView.setTextSize(12);
        textView.setCorner(CommonUtils.dpToPx(context.getResources(), 4));
        textView.setStrokeWidth(CommonUtils.dpToPx(context.getResources(), 0.5f));
        textView.setStrokeColor(ContextCompat.getColor(context, R.color.color_999999));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyViewHolder(view, itemClickListener, itemChildClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // JSONArray.get throws JSONException for an index out of range; the catch below prints
            // it and leaves the holder showing whatever it was last bound to.
            final SheetAndBatchOrderListModel.DataBean order = (SheetAndBatchOrderListModel.DataBean) orders.get(position);

            //是否是后台订单
            if (!CommonUtils.isEmptyOrNull(order.getSource())) {
                // Source "1" shows the orderTypeTv badge; any other value, empty or null, hides
                // it.
                if (order.getSource().equals("1")) {
                    holder.orderTypeTv.setVisibility(View.VISIBLE);
                } else {
                    holder.orderTypeTv.setVisibility(View.GONE);
                }
            } else {//没有值隐藏
                holder.orderTypeTv.setVisibility(View.GONE);
            }
            //是否是色卡
            if (order.getType().equals(AppConstants.SOURCE_TYPE_COLOR_CARD)) {
                holder.colorCardTv.setVisibility(View.VISIBLE);
            } else {
                holder.colorCardTv.setVisibility(View.GONE);
            }
            // The flexbox keeps its first two children, and tags added by an earlier bind sit
            // after them. Removing them stops recycled rows from piling up tags. With five
            // children, removeViews(2, 3) leaves two before this order's tags are added.
            if (holder.flexboxLayout.getChildCount() > 2) {
                holder.flexboxLayout.removeViews(2, holder.flexboxLayout.getChildCount() - 2);
            }
            if (!CommonUtils.isListEmpty(order.getPayWayList())) {
                for (String s : order.getPayWayList()) {
                    holder.flexboxLayout.addView(getTagView(s));
                }
            }
            holder.orderIdTv.setText("订单号 : " + (order.getCode()));
            //当前状态
            String orderStatus = order.getStatus();
            // For spec "A", count 10 and unit "m" the line reads "A·10m"; categories 3 and 4
            // append "·" and the supplier name.
            String mainInfo = order.getSpecificationsName() + "·" + order.getCount() + order.getUnit();
            if ("3".equals(orderCategory) || "4".equals(orderCategory)) {
                mainInfo += "·" + order.getSupplierName();
            }
            holder.detailInfoTv.setText(mainInfo);
            holder.wareInfoTv.setText(order.getProductSpecification());
            holder.orderStatusTv.setText(order.getStatusValue());
            // Both price fields are cleared first, so a recycled row shows no price unless the
            // category and status checks below allow one.
            holder.priceTv.setText("");
            holder.totalPriceTv.setText("");
            String totalAmount = com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(order.getTotalAmount());
            // Category 3 shows unit price and total only for statuses 71, 41, 5, 6, 20, 4 and 59.
            // Each field also needs a non-empty value, and trailing zeros are trimmed from both
            // amounts.
            if ("3".equals(orderCategory)
                    && (orderStatus.equals("71")
                    || orderStatus.equals("41")
                    || orderStatus.equals("5")
                    || orderStatus.equals("6")
                    || orderStatus.equals("20")
                    || orderStatus.equals("4")
                    || orderStatus.equals("59"))) {
                if (!CommonUtils.isEmptyOrNull(order.getOfferPrice())) {
                    holder.priceTv.setText("单价¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(order.getOfferPrice()));
                }
                if (!CommonUtils.isEmptyOrNull(totalAmount)) {
                    holder.totalPriceTv.setText("共计¥" + totalAmount);
                }
            }
            // Category 4 has its own, wider status list; orderCategory can match only one of the
            // two checks.
            if ("4".equals(orderCategory) && (orderStatus.equals("58")
                    || orderStatus.equals("57")
                    || orderStatus.equals("54")
                    || orderStatus.equals("55")
                    || orderStatus.equals("5")
                    || orderStatus.equals("6")
                    || orderStatus.equals("41")
                    || orderStatus.equals("20")
                    || orderStatus.equals("53")
                    || orderStatus.equals("51")
                    || orderStatus.equals("71")
                    || orderStatus.equals("56")
                    || orderStatus.equals("59"))) {
                if (!CommonUtils.isEmptyOrNull(order.getOfferPrice())) {
                    holder.priceTv.setText("单价¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(order.getOfferPrice()));
                }
                if (!CommonUtils.isEmptyOrNull(totalAmount)) {
                    holder.totalPriceTv.setText("共计¥" + totalAmount);
                }
            }
            //商品图片
            String userPic = order.getUserPic();
            // Only http URLs that do not already contain the OSS resize parameter get the 100×100
            // fit-resize query. For example, a.jpg becomes
            // a.jpg?x-oss-process=image/resize,m_mfit,h_100,w_100. Other values are passed to the
            // loader unchanged.
            if (!CommonUtils.isEmptyOrNull(userPic) && userPic.startsWith("http")
                    && !userPic.contains(ServerUrls.ossImageResizeParam)) {
                userPic += "?x-oss-process=image/resize,m_mfit,h_100,w_100";
            }
            ImageLoader.getInstance().displayImage(userPic, holder.orderIv, ImageOptions.defaultOptions);
            String isDirect = order.getIsDirect();
            // For direct orders (isDirect "1"), statuses 51 and 52 replace the status text set
            // above. getIsDirect must not be null when the status is 51 or 52, because equals is
            // called on it only in those cases.
            if (order.getStatus().equals("51") && isDirect.equals("1")) {
                holder.orderStatusTv.setText("待支付");
            }
            if (order.getStatus().equals("52") && isDirect.equals("1")) {
                holder.orderStatusTv.setText("货款待确认");
            }
            // The checkbox state comes from the bean, so ticks survive recycling and follow
            // selectAllOrNone.
            if (chooseMode) {
                holder.orderListCb.setVisibility(View.VISIBLE);
                holder.orderListCb.setChecked(order.isChecked());
                holder.checkLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = !holder.orderListCb.isChecked();
                        holder.orderListCb.setChecked(checked);
                        order.setChecked(checked);
                        // position is the one captured at bind time; checkedChangeListener must be
                        // set before rows are tapped in choose mode.
                        checkedChangeListener.onCheckChanged(position, checked);
                    }
                });
            } else {
                holder.orderListCb.setVisibility(View.GONE);
                // Clearing the listener stops a recycled row from toggling once choose mode is
                // off.
                holder.checkLl.setOnClickListener(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private CheckChangeCallback checkedChangeListener;

    //点击事件接口
    private ItemClickCallback itemClickListener;
    private ItemSelectCallback itemChildClickListener;

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    /**
     * A status of 1 ticks every order and -1 unticks every one; any other value changes nothing
     * and skips the refresh. Any exception ends the loop early without being reported, and
     * notifyDataSetChanged still runs.
     */
    public void selectAllOrNone(int status) {
        if (status == 1 || status == -1) {
            try {
                for (int i = 0; i < orders.length(); i++) {
                    SheetAndBatchOrderListModel.DataBean order = (SheetAndBatchOrderListModel.DataBean) orders.get(i);
                    order.setChecked(status == 1);
                }
            } catch (Exception e) {

            }
            notifyDataSetChanged();
        }
    }

    public void setCheckedChangeListener(CheckChangeCallback checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setItemClickListener(ItemClickCallback listener) {
        itemClickListener = listener;
    }

    public void setItemChildClickListener(ItemSelectCallback listener) {
        itemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return orders.length();
    }

}
