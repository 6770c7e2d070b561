/*
 * A Function1 that holds one InformationBookModel.DataBean. invoke casts its argument to Map,
 * passes the bean and the map to InformationFragment.BookListCallback.addBookParams, and returns
 * null. A non-Map argument throws ClassCastException.
 */
package com.valdetix.zmd.fragment;

import com.valdetix.zmd.model.informationModel.InformationBookModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InformationBookMapForwarder implements Function1 {
    public final InformationBookModel.DataBean bookData;

    public InformationBookMapForwarder(InformationBookModel.DataBean dataBean) {
        this.bookData = dataBean;
    }

    @Override
    public final Object invoke(Object obj) {
        InformationFragment.BookListCallback.addBookParams(this.bookData, (Map) obj);
        return null;
    }
}
