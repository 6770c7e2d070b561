package com.valdetix.zmd.fragment;

import kotlin.jvm.functions.Function1;

/**
 * Holds the fragment. The argument must be a Boolean, and it is passed on to openVipPage.
 */
public final class InformationFragmentBooleanCallback implements Function1 {
    
    public final InformationFragment fragment;
    
    public InformationFragmentBooleanCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(Object obj) {
        this.fragment.openVipPage((Boolean) obj);
        return null;
    }
}
