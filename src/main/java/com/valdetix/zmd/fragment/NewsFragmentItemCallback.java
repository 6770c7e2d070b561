package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.shopModel.InformationModel;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the fragment and the item bean, so the Boolean result reaches
 * openInformationWithPermission together with that item.
 */
public final class NewsFragmentItemCallback implements Function1 {
    
    public final NewsFragment fragment;
    public final InformationModel.DataBean dataBean;
    
    public NewsFragmentItemCallback(NewsFragment fragment, InformationModel.DataBean dataBean) {
        this.fragment = fragment;
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        this.fragment.openInformationWithPermission(this.dataBean, (Boolean) obj);
        return null;
    }
}
