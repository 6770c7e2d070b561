/*
 * Shows one signed order per row: supplier, status, order code, amount, signing time and repayment
 * day. Every field except supplier and status follows a fixed Chinese label.
 */
package com.valdetix.zmd.adapter.midouqian

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel
import com.valdetix.zmd.util.CommonUtils

/**
 * 签单记录列表
 */
class MdqRecordAdapter(private val context: Context)
    : BaseQuickAdapter<SheetAndBatchDetailModel, BaseViewHolder>(R.layout.item_mdq_record) {

    override fun convert(holder: BaseViewHolder?, model: SheetAndBatchDetailModel?) {
        holder?.itemView?.let { view ->
            if (model != null) {
                // The supplier is reached through two nullable links; if either is missing, the
                // TextView receives null and shows nothing.
                view.findViewById<TextView>(R.id.tv_supplier_name).text = model.productOrder?.supplier?.name
                view.findViewById<TextView>(R.id.tv_status).text = model.statusValue
                view.findViewById<TextView>(R.id.tv_order_code).text = "订单号：" + model.code
                // The amount goes through CommonUtils.formatMoney, the same formatting
                // MdqPayActivity uses for its amount label.
                view.findViewById<TextView>(R.id.tv_amount).text = "签单金额￥" + CommonUtils.formatMoney(model.totalAmount)
                view.findViewById<TextView>(R.id.tv_time).text = "签单时间：" + model.created
                view.findViewById<TextView>(R.id.tv_deadline).text = "结款日：" + model.signOrderDeadlineRepaymentTime
            }
        }
    }
}
