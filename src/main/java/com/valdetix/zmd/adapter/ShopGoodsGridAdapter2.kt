/*
 * Fills each goods grid cell from a GoodsModel.DataBean with image, specification, tag, name,
 * price, unit and sales count; a null holder or item leaves the cell untouched.
 */
package com.valdetix.zmd.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.R
import com.valdetix.zmd.Http.novate.util.CommonUtils
import com.valdetix.zmd.model.shopModel.GoodsModel
import com.valdetix.zmd.util.ServerUrls
import com.valdetix.zmd.util.imageloader.ImageLoader2
import com.valdetix.zmd.util.api.visibleIf
import android.widget.TextView

/**
 * 店铺商品 - grid
 */
class ShopGoodsGridAdapter2 : BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder>(R.layout.item_shop_detail_grid) {

    override fun convert(helper: BaseViewHolder?, item: GoodsModel.DataBean?) {
        helper?.itemView?.run {
            if (item != null) {
                // The image URL is styleImg with ServerUrls.ossImageResizeSuffix and "435"
                // appended.
                ImageLoader2.Factory.getInstance().load(item.styleImg + ServerUrls.ossImageResizeSuffix + "435").into(findViewById(R.id.iv_img))
                findViewById<TextView>(R.id.tv_specification).text = item.specifications
                // visibleIf gets true only when ious is exactly "1"; null or any other value gives
                // false.
                findViewById<TextView>(R.id.tv_tag).visibleIf("1" == item.ious)
                findViewById<TextView>(R.id.tv_name).text = item.name
                findViewById<TextView>(R.id.tv_price).text = item.batchPrice
                // For example, unit "kg" becomes "/kg", while an empty or null unit gives blank
                // text.
                findViewById<TextView>(R.id.tv_unit).text = if (!CommonUtils.isEmptyOrNull(item.unit)) "/" + item.unit else ""
                findViewById<TextView>(R.id.tv_sales).text = mContext.getString(R.string.zmd_sales) + " " + item.virtualSaleNum
            }
        }
    }
}
