/*
 * Keeps one classify item and, when invoked, passes it with the received Map to
 * InformationFragment.ClassifyCallback.access$3500, returning null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.informationModel.InformationClassifyModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationClassifyItemCallback implements Function1 {
    
    public final InformationClassifyModel.DataBean dataBean;
    
    public InformationClassifyItemCallback(InformationClassifyModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Map throws ClassCastException here.
        InformationFragment.ClassifyCallback.access$3500(this.dataBean, (Map) obj);
        return null;
    }
}
