/*
 * Turns a string into a QR code bitmap with ZXing. createQrBitmap encodes with UTF-8, paints only
 * dark modules, leaves light ones transparent and passes encoding errors to the caller.
 * createQrBitmapWithLogo also uses the highest error-correction level, paints light modules white
 * and returns null on empty input or encoding failure. Given a logo, it hands the result to
 * overlayLogo, which draws the logo scaled to one fifth of the code's width at its centre.
 */
package com.valdetix.zmd.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class QrCodeUtils {
    /**
     * Fully opaque black in ARGB; pixels left at zero stay fully transparent.
     */
    private static final int BLACK_PIXEL = 0xff000000;

    public static Bitmap createQrBitmap(String url, int diameter) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        BitMatrix byteMatrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, diameter, diameter, hints);
        // The pixel buffer is sized from the matrix ZXing returns, not from diameter, so the
        // bitmap matches whatever size the encoder produced.
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int[] pix = new int[width * height];


        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (byteMatrix.get(x, y)) {
                    // Pixels are stored row by row, so module (x, y) lands at index y * width + x,
                    // the layout setPixels expects with a stride of width.
                    pix[y * width + x] = BLACK_PIXEL;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 创建二维码位图 (支持自定义配置和logo)
     *
     * @param url    链接
     * @param QR_WIDTH 宽
     * @param QR_HEIGHT 长
     * @param logo logo
     * @return 二维码位图
     */
    public static Bitmap createQrBitmapWithLogo(String url, int QR_WIDTH, int QR_HEIGHT, Bitmap logo) {
        try {
            // 配置参数
            // 判断URL合法性
            if (url == null || "".equals(url)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets the code stay readable with part of it hidden, which matters because
            // overlayLogo covers its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错级别

            // 图像数据转换，使用了矩阵转换
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    else
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {

            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logo) {
        if (null == qrBitmap) {
            return null;
        }
        if (null == logo) {
            return qrBitmap;
        }
        //获取图片的宽高
        int srcWidth = qrBitmap.getWidth();
        int srcHeight = qrBitmap.getHeight();
        int newWidth = logo.getWidth();
        int newHeight = logo.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (newWidth == 0 || newHeight == 0) {
            return qrBitmap;
        }
        //图片缩放
        float scaleWidth = srcWidth * 1F / 5 / newWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            //在中间插入logo
            canvas.scale(scaleWidth, scaleWidth, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - newWidth) / 2, (srcHeight - newHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
