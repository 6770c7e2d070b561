/*
 * A Function1 that fixes a position and a ShopBannerModel.DataBean at construction. On invoke it
 * passes both, with its argument cast to Map, to ShopFragment.BannerClickListener.addBannerParams
 * and returns null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.shopModel.ShopBannerModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopBannerMapForwarder implements Function1 {
    public final int position;
    public final ShopBannerModel.DataBean banner;

    public ShopBannerMapForwarder(int i, ShopBannerModel.DataBean dataBean) {
        this.position = i;
        this.banner = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        ShopFragment.BannerClickListener.addBannerParams(this.position, this.banner, (Map) obj);
        return null;
    }
}
