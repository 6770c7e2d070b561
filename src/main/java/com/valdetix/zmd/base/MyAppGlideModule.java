/*
 * Marks the app's Glide module so Glide's annotation processor generates the app-level API;
 * applyOptions leaves the builder untouched, so Glide keeps its default settings.
 */
package com.valdetix.zmd.base;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
