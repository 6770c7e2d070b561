/*
 * Shows orders that others invited the user to pay for, from a list of
 * SubstituteListModel.DataBean, with an optional choose mode that adds a checkbox per row. In
 * choose mode, tapping a row flips its checkbox and copies the new state into the bean. It also
 * reports the position and state through the CheckChangeCallback, so the bean list holds the
 * selection. setAllChecked rewrites every bean and rebinds. setChooseMode only stores the flag, so
 * rows change once they are bound again.
 */
package com.valdetix.zmd.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.CheckChangeCallback;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.SubstituteListModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.viewholder.order.SubstituteOrderListViewHolder;

import java.util.List;

public class SubstituteOrderListAdapter extends RecyclerView.Adapter<SubstituteOrderListViewHolder> {
    private Context context;
    private List<SubstituteListModel.DataBean> orders;
    private ItemSelectCallback checkListener;
    private CheckChangeCallback chooseListener;
    private ItemClickCallback clickListener;
    /**
     * Read in each bind to decide between checkbox rows and plain rows.
     */
    private boolean chooseMode;

    public SubstituteOrderListAdapter(Context context, List<SubstituteListModel.DataBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public SubstituteOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_substitute_order, parent, false);
        // Click and check callbacks are captured per holder here. chooseListener is read afresh on
        // each tap instead.
        return new SubstituteOrderListViewHolder(view, clickListener, checkListener);
    }

    @Override
    public void onBindViewHolder(final SubstituteOrderListViewHolder holder, final int position) {
        final SubstituteListModel.DataBean item = orders.get(position);
        holder.codeTv.setText("订单: " + item.getCode());
        holder.statusTv.setText(item.getStatusValue());

        String pic = item.getPic();
        if (!CommonUtils.isEmptyOrNull(pic)
                && pic.startsWith("http")
                && !pic.contains(ServerUrls.ossImageResizeParam)) {
            pic += "?x-oss-process=image/resize,m_mfit,h_100,w_100";
        }
        ImageLoader.getInstance().displayImage(pic, holder.picIv, ImageOptions.defaultOptions);

        holder.inviteTv.setText(item.getFactoryName() + "(" + item.getUserphone() + ")邀请您帮TA支付");
        holder.specTv.setText(item.getSpecificationsName() + "." + item.getCount() + item.getUnit());
        holder.modifiedTv.setText(item.getModified());
        // trimTrailingZeros comes from the util package's CommonUtils, not the Http one imported
        // above.
        holder.amountTv.setText("¥" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(item.getAmount()));

        if (chooseMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isChecked());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of what the checkbox shows. It is also written
                    // into the bean, so the row shows it again when rebound.
                    boolean check = !holder.checkBox.isChecked();
                    holder.checkBox.setChecked(check);
                    item.setChecked(check);
                    // In choose mode, chooseListener must be set before the first tap, since it is
                    // called without a null check.
                    chooseListener.onCheckChanged(position, check);
                }
            });
        } else {
            // A row bound earlier in choose mode loses its checkbox and its toggle.
            holder.checkBox.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setChooseMode(boolean chooseMode) {
        this.chooseMode = chooseMode;
    }

    /**
     * all selected or not selected
     * @param isCheck 1: all selected, -1: all not selected
     */
    public void setAllChecked(int isCheck) {
        // 1 checks every order and -1 unchecks every order. Any other value, such as 0, changes
        // nothing and skips the refresh.
        if (isCheck == 1 || isCheck == -1) {
            try {
                for (int i = 0; i < orders.size(); i++) {
                    orders.get(i).setChecked(isCheck == 1);
                }
            } catch (Exception e) {
            }
            // Rebinds every row so the checkboxes show the new bean flags.
            notifyDataSetChanged();
        }
    }

    public void setChooseListener(CheckChangeCallback chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setClickListener(ItemClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckListener(ItemSelectCallback checkListener) {
        this.checkListener = checkListener;
    }
}
