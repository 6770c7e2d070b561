/*
 * Keeps one video item and, when invoked, passes it with the received Map to
 * InformationFragment.VideoCallback.access$3500, returning null.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.informationModel.VideoModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VideoItemCallback implements Function1 {
    
    public final VideoModel.DataBean dataBean;
    
    public VideoItemCallback(VideoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Map throws ClassCastException.
        InformationFragment.VideoCallback.access$3500(this.dataBean, (Map) obj);
        return null;
    }
}
