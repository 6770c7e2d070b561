/*
 * Same shape as the other InformationModel.DataBean callbacks, but each invocation goes to
 * VipInformationActivity$f.access$3500 with the stored entry and the received map.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.shopModel.InformationModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopInformationFeatureCallback implements Function1 {
    public final InformationModel.DataBean data;

    public ShopInformationFeatureCallback(InformationModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Map argument throws ClassCastException.
        VipInformationActivity$f.access$3500(this.data, (Map) obj);
        return null;
    }
}
