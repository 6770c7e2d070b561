/*
 * Pairs a fixed InformationModel.DataBean with each map it is invoked with and hands both to
 * VipInformationActivity$b.access$3500; invoke always returns null.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.shopModel.InformationModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopInformationBeanCallback implements Function1 {
    public final InformationModel.DataBean data;

    public ShopInformationBeanCallback(InformationModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casting fails for an argument that is not a Map.
        VipInformationActivity$b.access$3500(this.data, (Map) obj);
        return null;
    }
}
