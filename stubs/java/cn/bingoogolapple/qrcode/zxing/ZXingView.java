// Stands in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing, not on Maven Central):
// ZXingView, the QRCodeView whose decoding is done by ZXing core (com.google.zxing:core, served).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes camera frames and bitmaps with a ZXing MultiFormatReader using the hints set by setType.
 * An empty map means no hints, and any decode failure gives null.
 */
public class ZXingView extends QRCodeView {
    private Map<DecodeHintType, Object> mHintMap = new EnumMap<>(DecodeHintType.class);

    public ZXingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ZXingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /** HIGH_FREQUENCY: QR code, UPC-A, EAN-13 and Code 128; hintMap, when given, is used as it is. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        // This stub never reads barcodeType, so a null hintMap always yields the high-frequency
        // set. The library picks its hint set from barcodeType and takes hintMap only for a custom
        // type.
        if (hintMap != null) {
            mHintMap = hintMap;
            return;
        }
        mHintMap = new EnumMap<>(DecodeHintType.class);
        mHintMap.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128));
        mHintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mHintMap.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    @Override
    protected String processData(byte[] data, int width, int height, Rect rect) {
        if (rect == null) rect = new Rect(0, 0, width, height);
        return decode(new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false));
    }

    @Override
    protected String processBitmapData(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(mHintMap.isEmpty() ? null : mHintMap);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
