/*
 * Fills each grid cell with a type's name and its icon resource, both taken from a NameRes item.
 */
package com.valdetix.zmd.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.NameRes

/**
 * 找料类型宫格适配器: 类型名称和图标
 */
class ChooseTypeListAdapter : BaseQuickAdapter<NameRes, BaseViewHolder>(R.layout.item_choose_type) {

    override fun convert(helper: BaseViewHolder?, item: NameRes?) {
        // A null holder or a null item skips binding for that cell.
        helper?.itemView?.run {
            if (item != null) {
                findViewById<TextView>(R.id.tv_type_name).text = item.name
                findViewById<ImageView>(R.id.iv_type_icon).setImageResource(item.res)
            }
        }
    }
}
