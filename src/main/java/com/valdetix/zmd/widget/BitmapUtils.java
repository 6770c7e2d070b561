/*
 * Loads an image file at reduced resolution and stretches a bitmap to exact pixel dimensions. The
 * two static helpers do not depend on each other, and the class also declares a public static
 * bitmap slot.
 */
package com.valdetix.zmd.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;

/**
 * BitmapUtils
 */
public class BitmapUtils {



    public static Bitmap decodeSampledBitmap(String file) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so a 4000x3000 image decodes as 2000x1500,
            // about a quarter of the memory.
            opt.inSampleSize = 2;
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            // Any failure, including a missing file, yields null instead of an exception.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int wScreen, int hScreen) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = (float) wScreen / (float) w;
        float scaleH = (float) hScreen / (float) h;
        // Width and height are scaled separately, so proportions are not kept: a 100x50 bitmap
        // sent to 300x300 uses factors 3 and 6.
        matrix.postScale(scaleW, scaleH);

        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static Bitmap cachedBitmap;


}
