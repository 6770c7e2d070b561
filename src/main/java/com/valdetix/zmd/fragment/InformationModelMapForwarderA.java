/*
 * A Function1 that holds one shop-model InformationModel.DataBean. invoke casts its argument to
 * Map, passes the bean and the map to InformationFragment.BrandTrendCallback.addTrendParams, and
 * returns null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.shopModel.InformationModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationModelMapForwarderA implements Function1 {
    public final InformationModel.DataBean infoData;

    public InformationModelMapForwarderA(InformationModel.DataBean dataBean) {
        this.infoData = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.BrandTrendCallback.addTrendParams(this.infoData, (Map) obj);
        return null;
    }
}
