/*
 * Creates missing directories for a path and reads a text asset into one string.
 */
package com.valdetix.zmd.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 目录不存在时创建
     */
    public static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 上级目录不存在时一并创建；文件本身由调用方写入
     */
    public static File ensureFile(String path) {
        File file = new File(path);
        // A bare name such as "a.txt" has no parent, so nothing is created and the File comes back
        // as is.
        if (file.getParentFile() != null) {
            ensureDirectory(file.getParentFile().getAbsolutePath());
        }
        return file;
    }

    /**
     * 读取assets下的文本文件（UTF-8），读不到时返回""
     */
    public static String readAssetText(Context context, String fileName) {
        // try-with-resources closes the asset stream, and a missing asset or read error lands in
        // the catch and yields "".
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
