/*
 * Binds monthly IOU bills to a RecyclerView, one item_ious_all_bill row per bill. Each row shows
 * the bill's year and month, its period range, an overdue marker and the amount due. The click and
 * pay callbacks are stored by their setters and handed to each LousAllBillViewHolder when it is
 * created. They must therefore be set before the adapter creates holders, because holders made
 * earlier keep the values that were passed at that time. getItemCount reports zero for a null or
 * empty list.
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
import com.valdetix.zmd.model.lousModel.IousAllBillListModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.viewholder.lous.LousAllBillViewHolder;

import org.apache.commons.collections4.CollectionUtils;

import java.util.List;

public class LousAllBillAdapter extends RecyclerView.Adapter<LousAllBillViewHolder> {
    private Context context;
    private ItemClickCallback itemListener;
    private ItemSelectCallback payListener;
    private List<IousAllBillListModel.Databean> dataList;

    public LousAllBillAdapter(Context context, List<IousAllBillListModel.Databean> iousOrderListBeans) {
        this.context = context;
        dataList = iousOrderListBeans;
    }

    @Override
    public LousAllBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ious_all_bill, parent, false);
        // The listeners are captured once per holder here rather than read at bind time, so a
        // later setter call does not reach holders that already exist.
        return new LousAllBillViewHolder(view, itemListener, payListener);
    }

    @Override
    public void onBindViewHolder(LousAllBillViewHolder holder, int position) {
        IousAllBillListModel.Databean databean = dataList.get(position);
        String infoTime = databean.getTime();
        String startTime = databean.getStartTime();
        String endTime = databean.getEndTime();
        // The bill title is the year part, a fixed year character, the month part and a fixed
        // suffix, all taken from the bill's own time.
        holder.billTimeText.setText(CommonUtils.getYear(infoTime) + "年" + CommonUtils.getMonth(infoTime) + "月账单");
        // The period is shown as start month-day, a fixed separator, then end month-day; the years
        // of startTime and endTime are not shown.
        String timeStr = CommonUtils.getMonth(startTime) + "-" + CommonUtils.getDay(startTime) + "至" + CommonUtils.getMonth(endTime) + "-" + CommonUtils.getDay(endTime);
        holder.sectionTimeText.setText(timeStr);

        // The else branch clears the label, so a recycled holder does not keep an overdue marker
        // from a bill bound earlier.
        if (databean.getIsOverdue().equals("1")) {
            holder.loanStatusText.setText("已逾期");
        } else {
            holder.loanStatusText.setText("");
        }
        holder.loanAmountText.setText("¥" + CommonUtils.formatMoney(databean.getNeedPaymentAmount()));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    public void setItemListener(ItemClickCallback itemListener) {
        this.itemListener = itemListener;
    }

    public void setPayListener(ItemSelectCallback payListener) {
        this.payListener = payListener;
    }
}
