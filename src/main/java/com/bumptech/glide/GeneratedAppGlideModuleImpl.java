/*
 * Hooks MyAppGlideModule into Glide's startup: each option, component and manifest-parsing call is
 * forwarded to one held instance, and the request manager factory hands Glide the GlideRequests
 * constructor. Glide looks this class up by its fixed name in this package and creates it through
 * the Context constructor, so neither the name nor that constructor may change.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.valdetix.zmd.base.GlideRequests;
import com.valdetix.zmd.base.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers MyAppGlideModule with Glide and makes Glide.with(...) return GlideRequests, as Glide's
 * annotation processor would generate it (the build runs no annotation processor).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes none of the modules found by manifest parsing.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
