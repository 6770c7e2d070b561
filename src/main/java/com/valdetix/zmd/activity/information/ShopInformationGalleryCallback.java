/*
 * Carries one InformationModel.DataBean and, on each invoke, passes it with the incoming map to
 * VipInformationActivity$g.access$3500, then returns null.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.shopModel.InformationModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ShopInformationGalleryCallback implements Function1 {
    /**
     * Final and assigned only in the constructor, so every call uses the same entry.
     */
    public final InformationModel.DataBean data;

    public ShopInformationGalleryCallback(InformationModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        VipInformationActivity$g.access$3500(this.data, (Map) obj);
        return null;
    }
}
