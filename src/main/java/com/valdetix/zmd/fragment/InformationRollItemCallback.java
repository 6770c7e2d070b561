/*
 * Keeps a roll banner item and its position, and when invoked passes both, with the received Map,
 * to InformationFragment.RollBannerClickListener.access$3500, returning null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.InformationRollModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationRollItemCallback implements Function1 {
    
    public final int position;
    public final InformationRollModel.DataBean dataBean;
    
    public InformationRollItemCallback(int position, InformationRollModel.DataBean dataBean) {
        this.position = position;
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Map throws ClassCastException.
        InformationFragment.RollBannerClickListener.access$3500(this.position, this.dataBean, (Map) obj);
        return null;
    }
}
