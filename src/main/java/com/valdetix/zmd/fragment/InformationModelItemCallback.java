/*
 * Keeps one information item and, when invoked, passes it with the received Map to
 * InformationFragment.BrandSetCallback.access$3500, returning null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.shopModel.InformationModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationModelItemCallback implements Function1 {
    
    public final InformationModel.DataBean dataBean;
    
    public InformationModelItemCallback(InformationModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Map throws ClassCastException.
        InformationFragment.BrandSetCallback.access$3500(this.dataBean, (Map) obj);
        return null;
    }
}
