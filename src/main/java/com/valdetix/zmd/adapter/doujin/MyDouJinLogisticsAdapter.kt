/*
 * Shows one logistics entry per row from a map holding the "expressName" and "expressCode" keys.
 */
package com.valdetix.zmd.adapter.doujin

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R

/**
 * 豆金订单的物流（物流公司、物流单号）
 */
class MyDouJinLogisticsAdapter : BaseQuickAdapter<Map<String, String?>, BaseViewHolder>(R.layout.item_doujin_logistics) {

    override fun convert(holder: BaseViewHolder?, item: Map<String, String?>?) {
        holder?.itemView?.let { view ->
            if (item != null) {
                // A missing or null value leaves just the label; for example, a map without
                // "expressName" shows "物流公司: ".
                view.findViewById<TextView>(R.id.express_name_tv).text = "物流公司: " + (item["expressName"] ?: "")
                view.findViewById<TextView>(R.id.express_code_tv).text = "物流单号: " + (item["expressCode"] ?: "")
            }
        }
    }
}
