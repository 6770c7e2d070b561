/*
 * A Function1 that fixes a list position and a ShopAdvertisementModel list entry at construction.
 * On invoke it passes both, with its argument cast to Map, to
 * ShopFragment.AdBannerClickListener.addAdParams and returns null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.shopModel.ShopAdvertisementModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopAdvertisementMapForwarder implements Function1 {
    public final int position;
    public final ShopAdvertisementModel.DataBean.ListBean listBean;

    public ShopAdvertisementMapForwarder(int i, ShopAdvertisementModel.DataBean.ListBean listBean) {
        this.position = i;
        this.listBean = listBean;
    }

    @Override
    public final Object invoke(Object obj) {
        ShopFragment.AdBannerClickListener.addAdParams(this.position, this.listBean, (Map) obj);
        return null;
    }
}
