/*
 * Binds a String at construction and, when invoked, passes it with the argument cast to Map to
 * buildSearchParams on the held SearchGoodsActivity; a non-Map argument throws ClassCastException.
 */
package com.valdetix.zmd.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SearchGoodsListCallback implements Function1 {
    public final SearchGoodsActivity activity;
    public final String text;

    public SearchGoodsListCallback(SearchGoodsActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        activity.buildSearchParams(text, (Map) o);
        return null;
    }
}
