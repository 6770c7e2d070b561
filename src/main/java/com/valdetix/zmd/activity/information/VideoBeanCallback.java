/*
 * Keeps one VideoModel.DataBean and forwards it, along with the map given to invoke, to
 * VipInformationActivity$d.access$3500; invoke returns null.
 */
package com.valdetix.zmd.activity.information;

import com.valdetix.zmd.model.informationModel.VideoModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VideoBeanCallback implements Function1 {
    public final VideoModel.DataBean data;

    public VideoBeanCallback(VideoModel.DataBean dataBean) {
        this.data = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException unless the argument is a Map or null.
        VipInformationActivity$d.access$3500(this.data, (Map) obj);
        return null;
    }
}
