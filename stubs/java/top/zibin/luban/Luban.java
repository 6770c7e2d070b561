// Stands in for Luban 1.1.8 (top.zibin:Luban, not on Maven Central): compresses a picture to a
// JPEG (quality 60, downsampled as Luban does) in the target folder on a background thread and
// reports on the main thread; pictures under ignoreBy KB or refused by the filter come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * launch() runs compress() on a new Thread and posts onStart, then onSuccess or onError, through a
 * main-looper Handler; only an IOException reaches onError.
 */
public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private File file;
        private int leastCompressSize = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (compressListener != null) main.post(() -> compressListener.onStart());
            new Thread(() -> {
                try {
                    final File result = compress();
                    if (compressListener != null) main.post(() -> compressListener.onSuccess(result));
                } catch (final IOException e) {
                    if (compressListener != null) main.post(() -> compressListener.onError(e));
                }
            }).start();
        }

        private File compress() throws IOException {
            String path = file.getAbsolutePath();
            if ((predicate != null && !predicate.apply(path)) || file.length() <= leastCompressSize * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            // Luban turns a JPEG upright by its EXIF orientation before compressing; this stub
            // keeps the bitmap as decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            // With no target folder this stub writes straight into the cache folder, whereas Luban
            // uses a luban_disk_cache folder inside it.
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            String name = renameListener != null ? renameListener.rename(path)
                    : System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
            File out = new File(dir, name);
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            }
            bitmap.recycle();
            return out;
        }

        /** Luban's rule: the short side over the long side decides the divisor of the long side. */
        private static int sampleSize(int width, int height) {
            int shortSide = Math.min(width, height), longSide = Math.max(width, height);
            if (shortSide <= 0) return 1;
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) return 1;
                if (longSide < 4990) return 2;
                if (longSide < 10240) return 4;
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
            if (scale <= 0.5625 && scale > 0.5) return longSide / 1280 == 0 ? 1 : longSide / 1280;
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
