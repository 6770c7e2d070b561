/*
 * Keeps an ad banner item and its position, and acts as a one-argument Kotlin callback that hands
 * both, with the Map it receives, to InformationFragment.AdBannerClickListener.access$3500.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.informationModel.InformationAdvertisementModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationAdvertisementItemCallback implements Function1 {
    
    public final int position;
    public final InformationAdvertisementModel.DataBean dataBean;
    
    public InformationAdvertisementItemCallback(int position, InformationAdvertisementModel.DataBean dataBean) {
        this.position = position;
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Map, so any other type throws ClassCastException; invoke always
        // returns null.
        InformationFragment.AdBannerClickListener.access$3500(this.position, this.dataBean, (Map) obj);
        return null;
    }
}
