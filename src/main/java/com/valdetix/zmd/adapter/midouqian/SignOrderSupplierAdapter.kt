/*
 * Lists the suppliers due for repayment on one calendar day, each with its repayment amount. The
 * rows come from the list handed to the constructor, whose items are a nested type of
 * MdqRefundCalendarModel.
 */
package com.valdetix.zmd.adapter.midouqian

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.midouqian.MdqRefundCalendarModel
import com.valdetix.zmd.util.CommonUtils

/**
 * 结款日的结款商家
 */
class SignOrderSupplierAdapter(private val context: Context, data: List<MdqRefundCalendarModel.SignOrderSupplierListBean>?)
    : BaseQuickAdapter<MdqRefundCalendarModel.SignOrderSupplierListBean, BaseViewHolder>(R.layout.item_sign_order_supplier, data) {

    override fun convert(holder: BaseViewHolder?, model: MdqRefundCalendarModel.SignOrderSupplierListBean?) {
        holder?.itemView?.let { view ->
            if (model != null) {
                view.findViewById<TextView>(R.id.tv_supplier_name).text = model.supplierName
                // The amount is prefixed with the yuan sign and formatted through
                // CommonUtils.formatMoney, matching the amount style of MdqRecordAdapter.
                view.findViewById<TextView>(R.id.tv_amount).text = "￥" + CommonUtils.formatMoney(model.signRepaidAmount)
            }
        }
    }
}
