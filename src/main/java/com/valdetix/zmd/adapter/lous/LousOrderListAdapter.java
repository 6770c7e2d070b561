/*
 * Shows loan orders in a RecyclerView, and the way rows are bound depends on the tab index passed
 * to the constructor as fPosition. onBindViewHolder writes the loan code, amount, deadline and a
 * status label. It then refines that label for statuses 3 and 6 and shows or hides the
 * overdue-days block according to the tab. The click and pay callbacks reach a holder only through
 * onCreateViewHolder, so their setters need to run before holders are built.
 */
package com.valdetix.zmd.adapter.lous;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.lousModel.LousOrderListModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.viewholder.lous.LousOrderListViewHolder;

import java.util.List;

public class LousOrderListAdapter extends RecyclerView.Adapter<LousOrderListViewHolder> {
    private Context context;
    /**
     * The tab index is fixed at construction; only 0 and 3 can make the overdue block visible.
     */
    private int fragmentPosition;

    private ItemClickCallback itemListener;
    private ItemSelectCallback payListener;
    private List<LousOrderListModel.DataBean> dataList;

    public LousOrderListAdapter(Context context, List<LousOrderListModel.DataBean> dataBeans, int fPosition) {
        this.context = context;
        this.dataList = dataBeans;

        fragmentPosition = fPosition;
    }

    @Override
    public LousOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lous_order_list,parent,false);
        // The current listener values are copied into each holder at creation, so a holder built
        // before a setter call keeps the earlier value.
        return new LousOrderListViewHolder(view,itemListener, payListener);
    }

    @Override
    public void onBindViewHolder(LousOrderListViewHolder holder, int position) {
        LousOrderListModel.DataBean dataBean = dataList.get(position);

        holder.loanNumberText.setText("贷款单号: " + dataBean.getCode());
        holder.loanMoneyText.setText("贷款金额: ¥" + CommonUtils.formatMoney(dataBean.getLoanAmount()));
        holder.repaymentDayText.setText("还款截止日: " + dataBean.getUserDeadlineRepaymentTime());
        // This is the default label. It remains for statuses other than 3 and 6, and for status 3
        // when the repayment status is neither 1 nor 2.
        holder.orderStatusText.setText(dataBean.getStatusValue());

        switch (dataBean.getStatus()) {
            case "3":
                // Only status 3 looks further at the user repayment status to decide the label.
                switch (dataBean.getUserRepaymentStatus()) {
                    case "1":
                        // For status 3 with repayment status 1, a non-empty pay photo takes
                        // precedence and shows an in-progress label. Without a photo, an overdue
                        // flag of 1 shows the overdue label, and otherwise the repayment status
                        // value is shown.
                        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(dataBean.getPayPhoto())) {
                            holder.orderStatusText.setText("还款中");
                        } else {
                            if (dataBean.getIsOverdue().equals("1")) {
                                holder.orderStatusText.setText("已逾期");
                            } else {
                                holder.orderStatusText.setText(dataBean.getUserRepaymentStatusValue());
                            }
                        }
                        break;
                    case "2":
                        holder.orderStatusText.setText(dataBean.getStatusValue());
                        break;
                }
                break;
            case "6":
                holder.orderStatusText.setText(dataBean.getStatusValue());
                break;
        }

        // Tab 0 always shows the overdue days, e.g. an overdueDay of 5 shows "5天". Tab 3 shows
        // them only when isOverdue is 1.
        if (fragmentPosition == 0) {
            holder.overdueLayout.setVisibility(View.VISIBLE);
            holder.overdueDaysText.setText(dataBean.getOverdueDay() + "天");
        } else if (fragmentPosition == 3) {
            if (dataBean.getIsOverdue().equals("1")) {
                holder.overdueLayout.setVisibility(View.VISIBLE);
                holder.overdueDaysText.setText(dataBean.getOverdueDay() + "天");
            } else {
                // Hiding is set explicitly in every non-showing case because a recycled holder may
                // still have the block visible from an earlier bind.
                holder.overdueLayout.setVisibility(View.GONE);
            }
        } else {
            holder.overdueLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never asked to read from it.
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    public void setItemListener(ItemClickCallback itemListener) {
        this.itemListener = itemListener;
    }

    public void setPayListener(ItemSelectCallback payListener) {
        this.payListener = payListener;
    }
}
