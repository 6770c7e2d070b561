package com.valdetix.zmd.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps (what Glide's annotation processor would generate for
 * MyAppGlideModule).
 */
public final class GlideOptions extends RequestOptions {
}
