// Stands in for BGAQRCode-Android (cn.bingoogolapple:bga-qrcode-zxing, not on Maven Central):
// QRCodeView, a camera preview (android.hardware.Camera) with a scan box that hands preview frames
// and picked pictures to its decoder and reports results to its Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

/**
 * A camera preview with a scan box: the camera is opened by startCamera or startSpot, and the
 * preview starts only once both the camera is open and the surface exists, so either one may come
 * first. Each preview frame arrives through a one-shot callback. onPreviewFrame tracks the average
 * brightness for the delegate, then runs the subclass's processData on a new thread and posts the
 * result back. A non-empty text stops spotting and goes to the delegate; otherwise the callback is
 * armed again for the next frame. stopCamera or onDestroy release the camera, and decodeQRCode
 * decodes a downsampled picture file through processBitmapData.
 */
@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    protected Camera mCamera;
    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private final SurfaceView mPreview;
    private boolean mSpotAble, mSurfaceCreated, mTorchOn, mIsDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** The scan box is always the square QR box here. */
    public void changeToScanQRCodeStyle() {
        mScanBoxView.invalidate();
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
            if (mCamera == null) throw new RuntimeException("no back camera");
            mCamera.setDisplayOrientation(90);
            startPreview();
        } catch (Exception e) {
            mCamera = null;
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        mSpotAble = true;
        startCamera();
        if (mCamera != null) mCamera.setOneShotPreviewCallback(this);
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    private void stopSpotAndHiddenRect() {
        mSpotAble = false;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(null);
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        setTorch(true);
    }

    public void closeFlashlight() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        if (mCamera == null || mTorchOn == on) return;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        mTorchOn = on;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture at the path off the main thread; the delegate gets the text, or null. */
    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            String result = bitmap == null ? null : processBitmapData(bitmap);
            post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    protected abstract String processData(byte[] data, int width, int height, Rect rect);

    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotAble || mCamera == null) return;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        notifyBrightness(data, size.width * size.height);
        Rect rect = null;
        if (mScanBoxView.isOnlyDecodeScanBoxArea()) {
            int side = (int) (Math.min(size.width, size.height) * 0.7f);
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            rect = new Rect(left, top, left + side, top + side);
        }
        final Rect area = rect;
        new Thread(() -> {
            String result = processData(data, size.width, size.height, area);
            post(() -> {
                if (!mSpotAble || mCamera == null) return;
                if (result != null && !result.isEmpty()) {
                    mSpotAble = false;
                    if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
                } else {
                    mCamera.setOneShotPreviewCallback(QRCodeView.this);
                }
            });
        }).start();
    }

    private void notifyBrightness(byte[] data, int pixels) {
        long sum = 0;
        int step = Math.max(1, pixels / 1000), count = 0;
        for (int i = 0; i < pixels; i += step, count++) sum += data[i] & 0xFF;
        boolean dark = count > 0 && sum / count < 60;
        if (dark != mIsDark) {
            mIsDark = dark;
            if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    private void startPreview() throws java.io.IOException {
        if (mCamera == null || !mSurfaceCreated) return;
        mCamera.setPreviewDisplay(mPreview.getHolder());
        mCamera.startPreview();
        if (mSpotAble) mCamera.setOneShotPreviewCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceCreated = true;
        try {
            startPreview();
        } catch (java.io.IOException e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreated = false;
        if (mCamera != null) mCamera.stopPreview();
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
