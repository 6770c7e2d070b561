/*
 * Binds one InformationClassifyModel.DataBean into a one-argument function; each call forwards
 * that same entry and the received map to VipInformationActivity$c.access$3500.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.informationModel.InformationClassifyModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ClassifyBeanCallback implements Function1 {
    public final InformationClassifyModel.DataBean data;

    public ClassifyBeanCallback(InformationClassifyModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws if the argument is not a Map.
        VipInformationActivity$c.access$3500(this.data, (Map) obj);
        return null;
    }
}
