/*
 * Feeds a list widget with one row per loan order of an IOU bill. It inflates item_ious_bill rows
 * and caches their four TextViews in a holder stored as the row tag. The constructor keeps the
 * given list itself, and getCount treats a null or empty list as zero rows. getView reads the
 * order at the position and fills in material and count, the status with the arrival date, the
 * loan amount, and either the interest or a fixed notice, depending on the order status.
 */
package com.valdetix.zmd.adapter.lous;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.model.lousModel.IousBillListModel;
import com.valdetix.zmd.util.CommonUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BillListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IousBillListModel.IousOrderListBean> billList;

    public BillListAdapter(Context context, List<IousBillListModel.IousOrderListBean> iousOrderListBeens) {
        this.context = context;
        this.billList = iousOrderListBeens;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(billList) ? 0 : billList.size();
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
        // Rows are recycled: a reused convertView already carries its holder as its tag, so the
        // findViewById lookups only run when a row is freshly inflated.
        BillViewHolder viewHolder;
        // The list widget only asks for positions below getCount, so billList is non-null and the
        // index is in range here.
        IousBillListModel.IousOrderListBean iousOrderListBean = billList.get(position);
        if (null == convertView) {
            viewHolder = new BillViewHolder();
            convertView = inflater.inflate(R.layout.item_ious_bill, parent, false);
            viewHolder.materialAndCountTv = (TextView) convertView.findViewById(R.id.material_and_count_tv);
            viewHolder.loanTimeTv = (TextView) convertView.findViewById(R.id.loan_time_tv);
            viewHolder.loanAmountTv = (TextView) convertView.findViewById(R.id.loan_amount_tv);
            viewHolder.interestTv = (TextView) convertView.findViewById(R.id.interest_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BillViewHolder) convertView.getTag();
        }
        // The specification name, a dot, the count and the unit are joined with no spaces, e.g.
        // name "A", count 3 and unit "kg" give "A.3kg".
        viewHolder.materialAndCountTv.setText(iousOrderListBean.getSpecificationsName() + "." + iousOrderListBean.getCount() + iousOrderListBean.getUnit());
        String arrivalTime = iousOrderListBean.getArrivalTime();
        // With no arrival time only the status value is shown; otherwise a space and the year,
        // month and day parts from CommonUtils follow it, joined by hyphens.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(arrivalTime)) {
            viewHolder.loanTimeTv.setText(iousOrderListBean.getStatusValue());
        } else {
            viewHolder.loanTimeTv.setText(iousOrderListBean.getStatusValue() + " " + CommonUtils.getYear(arrivalTime) + "-" + CommonUtils.getMonth(arrivalTime) + "-" + CommonUtils.getDay(arrivalTime));
        }
        viewHolder.loanAmountTv.setText("¥" + CommonUtils.formatMoney(iousOrderListBean.getLoanAmount()));

        String status = iousOrderListBean.getStatus();
        // Statuses 1, 2, 4 and 5 show a fixed notice in place of interest; any other status shows
        // the formatted interest after a fixed prefix and a yuan sign.
        if (status.equals("1") || status.equals("2") || status.equals("4") || status.equals("5")) {
            viewHolder.interestTv.setText("本笔不计入贷款金额");
        } else {
            viewHolder.interestTv.setText("利息¥" + CommonUtils.formatMoney(iousOrderListBean.getInterest()));
        }
        return convertView;

    }

    private class BillViewHolder {
        TextView materialAndCountTv;
        TextView loanTimeTv;
        TextView loanAmountTv;
        TextView interestTv;
    }
}
