/*
 * Shows one fund transaction per row: its type name, time and amount, each taken from
 * FundDetailModel as given.
 */
package com.valdetix.zmd.adapter.lous

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.cfca.FundDetailModel

/**
 * 资金明细列表
 */
class FundDetailAdapter(private val context: Context)
    : BaseQuickAdapter<FundDetailModel, BaseViewHolder>(R.layout.item_fund_detail) {

    override fun convert(holder: BaseViewHolder?, model: FundDetailModel?) {
        holder?.itemView?.let { view ->
            if (model != null) {
                // The values are set without formatting, so the amount appears exactly as the
                // model holds it, unlike MdqRecordAdapter, which formats through
                // CommonUtils.formatMoney.
                view.findViewById<TextView>(R.id.tv_trade_type).text = model.tradeTypeName
                view.findViewById<TextView>(R.id.tv_trade_time).text = model.tradeTime
                view.findViewById<TextView>(R.id.tv_amount).text = model.amount
            }
        }
    }
}
