/*
 * Holds one InformationBookModel.DataBean and, when invoked with a map, passes that entry and the
 * map together to VipInformationActivity$e.access$3500, returning null.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.informationModel.InformationBookModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class BookBeanCallback implements Function1 {
    public final InformationBookModel.DataBean data;

    public BookBeanCallback(InformationBookModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Map argument throws ClassCastException here.
        VipInformationActivity$e.access$3500(this.data, (Map) obj);
        return null;
    }
}
