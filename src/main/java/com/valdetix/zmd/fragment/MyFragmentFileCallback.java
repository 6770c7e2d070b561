/*
 * Keeps a fragment and a path, and when invoked calls MyFragment.onImageCropped with that path and
 * the received File, returning null.
 */
package com.valdetix.zmd.fragment;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class MyFragmentFileCallback implements Function1 {
    
    public final MyFragment fragment;
    public final String path;
    
    public MyFragmentFileCallback(MyFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a File throws ClassCastException.
        this.fragment.onImageCropped(this.path, (File) obj);
        return null;
    }
}
