/*
 * A Function1 that fixes a position and a loan-type string at construction. On invoke it passes
 * both, with its argument cast to Map, to HomeFragment.AdClickListener.addAdParams and returns
 * null.
 */
package com.valdetix.zmd.fragment;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HomeMessageMapForwarder implements Function1 {
    public final int position;
    public final String loanType;

    public HomeMessageMapForwarder(int i, String str) {
        this.position = i;
        this.loanType = str;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment.AdClickListener.addAdParams(this.position, this.loanType, (Map) obj);
        return null;
    }
}
