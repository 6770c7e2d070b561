/*
 * Adapts a two-argument function to onClassifyItemClick on the held ShopGoodsFragment: the list
 * bound at construction goes first, then the two arguments cast to View and Integer; mismatched
 * argument types throw ClassCastException.
 */
package com.valdetix.zmd.activity;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ShopGoodsClickCallback implements Function2 {
    public final ShopGoodsFragment fragment;
    public final List list;

    public ShopGoodsClickCallback(ShopGoodsFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        fragment.onClassifyItemClick(list, (View) o, (Integer) o1);
        return null;
    }
}
