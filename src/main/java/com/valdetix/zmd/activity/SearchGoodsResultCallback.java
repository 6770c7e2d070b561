/*
 * Holds two Strings and, when invoked, calls the static SearchGoodsActivity.onSearchResult with
 * both of them and the argument cast to Map, so no activity instance is held; invoke returns null.
 */
package com.valdetix.zmd.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SearchGoodsResultCallback implements Function1 {
    public final String first;
    public final String second;

    public SearchGoodsResultCallback(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        SearchGoodsActivity.onSearchResult(first, second, (Map) o);
        return null;
    }
}
