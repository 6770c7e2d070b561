// Stands in for the Umeng share SDK (com.umeng.umsdk:share-core/share-board, not on Maven Central),
// which is not rebuilt: UMImage, a picture to share (a URL, file, bitmap or resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object image;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, File file) {
        image = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }
}
