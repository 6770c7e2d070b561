/*
 * Binds one refund-calendar row per model from item_mdq_refund_calendar. It shows the reformatted
 * deadline date and the amount awaiting settlement, and marks overdue rows with a badge and a
 * coloured total. It also fills a nested list with that model's supplier orders.
 */
package com.valdetix.zmd.adapter.midouqian

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.valdetix.zmd.R
import com.valdetix.zmd.model.midouqian.MdqRefundCalendarModel
import com.valdetix.zmd.util.CommonUtils
import com.valdetix.zmd.util.api.getColorRes as getColorCompat
import com.valdetix.zmd.util.api.visibleIf as setVisibleIf
import com.valdetix.zmd.util.api.setupRecyclerView

class MdqRefundCalendarAdapter(private val context: Context)
    : BaseQuickAdapter<MdqRefundCalendarModel, BaseViewHolder>(R.layout.item_mdq_refund_calendar) {

    fun getContext() = this.context

    override fun convert(holder: BaseViewHolder?, model: MdqRefundCalendarModel?) {
        // Nothing is bound when either the holder or the model is null.
        holder?.itemView?.let { view->
            if (model != null) {
                // The deadline is converted from the yyyy-MM-dd pattern into year-month-day text
                // with Chinese unit characters.
                view.findViewById<TextView>(R.id.tv_date).text = CommonUtils.convertDateFormat(model.userDeadlineRepaymentTime, "yyyy-MM-dd", "yyyy年MM月dd日")
                // 超期
                view.findViewById<SuperTextView>(R.id.tv_extended_remind).setVisibleIf(model.overDue())
                // The total uses color_FF0000 when overDue() is true and color_666666 otherwise,
                // matching the badge's visibility.
                view.findViewById<TextView>(R.id.tv_money_total).setTextColor(view.context.getColorCompat(if (model.overDue()) R.color.color_FF0000 else R.color.color_666666))
                view.findViewById<TextView>(R.id.tv_money_total).text = "待结款￥" + CommonUtils.formatMoney(model.signRepaidAmount)

                // Each bind builds a new SignOrderSupplierAdapter over this row's supplier list.
                view.findViewById<RecyclerView>(R.id.rv_sub).setupRecyclerView(SignOrderSupplierAdapter(view.context, model.signOrderSupplierList), false)
            }
        }
    }

}
