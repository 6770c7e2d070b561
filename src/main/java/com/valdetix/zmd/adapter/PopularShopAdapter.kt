/*
 * Binds each shop row by writing the shop's name into the title view and loading its backgroundImg
 * into the cover view through ImageLoader2.
 */
package com.valdetix.zmd.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.model.shopModel.ShopModel
import com.valdetix.zmd.util.imageloader.ImageLoader2
import android.widget.TextView

/**
 * 热门店铺适配器
 */
class PopularShopAdapter : BaseQuickAdapter<ShopModel.DataBean, BaseViewHolder>(R.layout.item_popular_shop) {

    override fun convert(helper: BaseViewHolder?, item: ShopModel.DataBean?) {
        helper?.itemView?.run {
            // A null item skips binding, so a recycled row keeps its previous content.
            if (item != null) {
                findViewById<TextView>(R.id.tv_shop_name).text = item.name
                ImageLoader2.Factory.getInstance().load(item.backgroundImg).into(findViewById(R.id.iv_cover))
            }
        }
    }
}
