/*
 * Adapts an IOU bill's repayment records to list rows. It reuses the item_ious_bill layout of the
 * bill list, but binds the time and amount views to the repayment time and amount. getView picks a
 * status label from the repayment status and a row title from the repayment-ago code, both built
 * around the repayment time, and shows the amount as a negative yuan value. Rows are recycled
 * through a holder kept in the view tag, so each value written in getView replaces what an earlier
 * row left there.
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

public class BillRefundListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IousBillListModel.IousBillRefundListBean> refundList;

    public BillRefundListAdapter(Context context, List<IousBillListModel.IousBillRefundListBean> iousBillRefundListBeen) {
        this.context = context;
        this.refundList = iousBillRefundListBeen;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty(refundList) ? 0 : refundList.size();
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
        RefundViewHolder viewHolder;
        // Only positions below getCount are requested, so refundList is non-null whenever this
        // runs.
        IousBillListModel.IousBillRefundListBean iousBillRefundListBean = refundList.get(position);

        if (null == convertView) {
            viewHolder = new RefundViewHolder();
            convertView = inflater.inflate(R.layout.item_ious_bill, parent, false);
            viewHolder.materialAndCountTv = (TextView) convertView.findViewById(R.id.material_and_count_tv);
            // The view ids are shared with the loan list, so the loan time and loan amount views
            // carry the repayment time and repayment amount here.
            viewHolder.repaymentTimeTv = (TextView) convertView.findViewById(R.id.loan_time_tv);
            viewHolder.repaymentAmountTv = (TextView) convertView.findViewById(R.id.loan_amount_tv);
            viewHolder.interestTv = (TextView) convertView.findViewById(R.id.interest_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RefundViewHolder) convertView.getTag();
        }
        String repaymentTime = iousBillRefundListBean.getRepaymentTime();
        // Status 1 and status 2 each put their own fixed label directly before the hyphen-joined
        // date. Any other status clears the text, so a recycled row shows no stale date.
        switch (iousBillRefundListBean.getRepaymentStatus()) {
            case "1":
                viewHolder.repaymentTimeTv.setText("还款待确认" + CommonUtils.getYear(repaymentTime) + "-" + CommonUtils.getMonth(repaymentTime) + "-" + CommonUtils.getDay(repaymentTime));
                break;
            case "2":
                viewHolder.repaymentTimeTv.setText("还款成功" + CommonUtils.getYear(repaymentTime) + "-" + CommonUtils.getMonth(repaymentTime) + "-" + CommonUtils.getDay(repaymentTime));
                break;
            default:
                viewHolder.repaymentTimeTv.setText("");
                break;
        }
        // Code 2 names the row by the month part of the repayment time followed by a fixed suffix.
        // Codes 1 and 3 use fixed titles that do not depend on the time.
        switch (iousBillRefundListBean.getRepaymentAgo()) {
            case "1":
                viewHolder.materialAndCountTv.setText("未出账单线下还款");
                break;
            case "2":
                viewHolder.materialAndCountTv.setText(CommonUtils.getMonth(repaymentTime) + "月账单线下还款");
                break;
            case "3":
                viewHolder.materialAndCountTv.setText("逾期账单线下还款");
                break;
        }
        // A minus sign goes before the yuan sign, e.g. if formatMoney returns 100.00 the view
        // shows -¥100.00.
        viewHolder.repaymentAmountTv.setText("-¥" + CommonUtils.formatMoney(iousBillRefundListBean.getRepaymentAmount()));
        return convertView;
    }

    private class RefundViewHolder {
        TextView materialAndCountTv;
        TextView repaymentTimeTv;
        TextView repaymentAmountTv;
        TextView interestTv;
    }
}
