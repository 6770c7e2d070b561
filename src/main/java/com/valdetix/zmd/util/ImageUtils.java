/*
 * Shrinks images into JPEGs in a "compress" folder under the app cache before upload, and empties
 * that folder afterwards.
 */
package com.valdetix.zmd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdetix.zmd.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：压缩件放在缓存目录，上传完由 clearCache 清掉
 */
public class ImageUtils {

    private static File cacheDir() {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "compress");
        // Runs on every call, so the folder is created again if it has been deleted.
        dir.mkdirs();
        return dir;
    }

    /**
     * 长边缩到 1280 以内，JPEG 质量 80；失败时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read, and no pixel memory is
        // allocated.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits: 4000x3000 goes 1, then 2 (2000), then
        // 4 (1000 ≤ 1280), giving about 1000x750. If reading the bounds fails, outWidth is -1 and
        // the loop is skipped.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap, from an unreadable or non-image file, sends back the original path.
        if (bitmap == null) {
            return path;
        }
        File out = new File(cacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            return path;
        } finally {
            // Runs on every path after compress has written the bytes, freeing the pixel memory at
            // once.
            bitmap.recycle();
        }
    }

    public static void clearCache() {
        // Removes only files in the compress folder; listFiles returns null when the folder cannot
        // be listed.
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
