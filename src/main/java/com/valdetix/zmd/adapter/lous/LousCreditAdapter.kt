/*
 * Shows one credited merchant per row, with its name and its main business line.
 */
package com.valdetix.zmd.adapter.lous

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.shopModel.ShopModel

/**
 * 授信商家列表
 */
class LousCreditAdapter(private val context: Context)
    : BaseQuickAdapter<ShopModel.DataBean, BaseViewHolder>(R.layout.item_lous_credit) {

    override fun convert(holder: BaseViewHolder?, model: ShopModel.DataBean?) {
        holder?.itemView?.let { view ->
            if (model != null) {
                view.findViewById<TextView>(R.id.tv_shop_name).text = model.name
                // A null specificationsName shows just the "主营：" prefix, because the elvis
                // operator replaces it with an empty string.
                view.findViewById<TextView>(R.id.tv_shop_main).text = "主营：" + (model.specificationsName ?: "")
            }
        }
    }
}
