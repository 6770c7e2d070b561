/*
 * Binds coupon entries from a JSONArray into RecyclerView rows. Each row gets a face value, a use
 * condition, validity text, a scope label and a collapsible remark. The element at each position
 * is cast to CouponListModel.DataBean, so the array holds model objects rather than raw JSON.
 * Backgrounds are first picked from the coupon's status. When an amount string is present they are
 * then overridden by whether the coupon is usable and checked, so the order of these two steps
 * matters.
 */
package com.valdetix.zmd.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.couponModel.CouponListModel;
import com.valdetix.zmd.viewholder.my.CouponListViewHolder;

import org.json.JSONArray;
import org.json.JSONException;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListViewHolder> {
    private Context context;
    private JSONArray coupons;
    private ItemClickCallback clickListener;
    private ItemSelectCallback checkListener;
    /**
     * Amount string from the caller. When it is non-empty by CommonUtils.isEmptyOrNull, usable
     * coupons show a checkbox and are styled by their checked flag.
     */
    private String amount;

    public CouponListAdapter(Context context, JSONArray coupons, String amount) {
        this.context = context;
        this.coupons = coupons;
        this.amount = amount;
    }

    @Override
    public CouponListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false);
        // The click and check callbacks current at this moment go into the holder, so the setters
        // must be called before rows are created.
        return new CouponListViewHolder(view, clickListener, checkListener);
    }

    @Override
    public void onBindViewHolder(final CouponListViewHolder holder, int position) {
        try {
            // JSONArray.get throws JSONException when nothing is at the index. The catch at the
            // end then only logs it, and this row keeps whatever it showed before.
            final CouponListModel.DataBean coupon = (CouponListModel.DataBean) coupons.get(position);

            //价格/满减文字描述
            holder.faceValueTv.setText(coupon.getFaceValue() + "元");
            // For face value 10, useRestrict "1" gives "10元直减券". Any other value, with use
            // condition 100, gives "满100减10元券".
            if (coupon.getUseRestrict().equals("1")) {
                holder.conditionTv.setText(coupon.getFaceValue() + "元直减券");
            } else {
                holder.conditionTv.setText("满" + coupon.getUseCondition() + "减" + coupon.getFaceValue() + "元券");
            }

            // Statuses 0 and 2 get the effective artwork and a start-end validity range. Status 1
            // gets the faded artwork with the use time, and status 3 gets the faded artwork with
            // the end date.
            switch (coupon.getStatus()) {
                case "0":
                    holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_1));
                    holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_2));
                    holder.validityTv.setText("有效期 " + coupon.getValidStartDate() + "-" + coupon.getValidEndDate());
                    break;
                case "1":
                    holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_1));
                    holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_2));
                    holder.validityTv.setText(coupon.getUseTime() + "已使用");
                    break;
                case "2":
                    holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_1));
                    holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_2));
                    holder.validityTv.setText("有效期 " + coupon.getValidStartDate() + "-" + coupon.getValidEndDate());
                    break;
                case "3":
                    holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_1));
                    holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_2));
                    holder.validityTv.setText(coupon.getValidEndDate() + "已失效");
                    break;
            }

            if (!CommonUtils.isEmptyOrNull(amount)) {//有金额时，可用券根据是否勾选展示正常券、失效券样式
                if (coupon.getIsUse().equals("1")) {//正常状态（可使用）
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(coupon.isChecked());
                    // In picker mode a checked coupon shows the effective artwork and an unchecked
                    // one the faded artwork, replacing the status-based choice above.
                    if (coupon.isChecked()) {
                        holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_1));
                        holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_effective_2));
                    } else {
                        holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_1));
                        holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_2));
                    }
                } else {
                    // A coupon whose isUse is not "1" is always faded and has no checkbox while an
                    // amount is present.
                    holder.topLayout.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_1));
                    holder.remarkTv.setBackground(context.getResources().getDrawable(R.mipmap.sweetener_lose_efficacy_2));
                    holder.checkBox.setVisibility(View.GONE);
                }
            }


            //使用范围
            switch (coupon.getType()) {
                // Type codes 0 to 3 each set a fixed scope label; any other code leaves scopeTv
                // unchanged.
                case "0":
                    holder.scopeTv.setText("订单通用");
                    break;
                case "1":
                    holder.scopeTv.setText("找版单使用");
                    break;
                case "2":
                    holder.scopeTv.setText("打版单使用");
                    break;
                case "3":
                    holder.scopeTv.setText("批量单使用");
                    break;
            }

            //其它使用说明
            holder.remarkTv.setMaxLines(200);
            // Before measuring, the remark is reset to 200 lines, no click handler and the closed
            // icon. This keeps a recycled holder from carrying over the collapsed state or toggle
            // of its previous coupon.
            holder.remarkLayout.setOnClickListener(null);
            holder.expandIv.setImageResource(R.mipmap.list_icon_close_white);
            // A one-shot pre-draw listener runs after layout. By then getLineCount reflects the
            // remark text that is set further down.
            holder.remarkTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // A remark longer than one line collapses to one ellipsized line and shows the
                    // arrow. The remark area then toggles between 1 and 200 max lines.
                    if (holder.remarkTv.getLineCount() > 1) {
                        holder.expandIv.setVisibility(View.VISIBLE);
                        holder.remarkTv.setLines(1);
                        holder.remarkTv.setMaxLines(1);
                        holder.remarkTv.setEllipsize(TextUtils.TruncateAt.END);
                        holder.remarkLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A max of 1 means collapsed, so the click expands to 200 lines
                                // with the open icon; otherwise it collapses back with the closed
                                // icon.
                                if (holder.remarkTv.getMaxLines() == 1) {
                                    holder.remarkTv.setMaxLines(200);
                                    holder.expandIv.setImageResource(R.mipmap.list_icon_open_white);
                                } else {
                                    holder.remarkTv.setMaxLines(1);
                                    holder.remarkTv.setEllipsize(TextUtils.TruncateAt.END);
                                    holder.expandIv.setImageResource(R.mipmap.list_icon_close_white);
                                }
                            }
                        });
                    } else {
                        // A single-line remark keeps room to grow, has no arrow, and keeps the
                        // null click handler set above.
                        holder.remarkTv.setMaxLines(200);
                        holder.expandIv.setVisibility(View.GONE);
                    }
                    // Removing the listener after the first pass stops later redraws from
                    // re-collapsing text the user expanded. Returning true lets this frame draw.
                    holder.remarkTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // The text is set after the listener is registered, so the measurement sees this
            // coupon's remark.
            holder.remarkTv.setText(coupon.getRemark());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public void setClickListener(ItemClickCallback listener) {
        this.clickListener = listener;
    }

    public void setCheckListener(ItemSelectCallback listener) {
        this.checkListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list instead of an exception.
        return coupons == null ? 0 : coupons.length();
    }
}
