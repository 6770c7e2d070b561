/*
 * Hands the text bound at construction and the call's argument, cast to Map, to handleResult on
 * the held SearchGoodsActivity.SearchHandler, so the text arrives together with the result; a
 * non-Map argument throws ClassCastException.
 */
package com.valdetix.zmd.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SearchGoodsHandlerCallback implements Function1 {
    public final SearchGoodsActivity.SearchHandler handler;
    public final String text;

    public SearchGoodsHandlerCallback(SearchGoodsActivity.SearchHandler handler, String text) {
        this.handler = handler;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o) {
        handler.handleResult(text, (Map) o);
        return null;
    }
}
