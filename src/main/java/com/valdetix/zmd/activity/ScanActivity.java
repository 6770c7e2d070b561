/*
 * Scans a single QR code with a ZXingView camera preview and returns its text to the calling
 * activity. onCreate binds the views, styles the status bar, wires the click handlers and
 * configures the scanner. onStart and onStop hold the camera only while the screen is visible.
 * Codes come either from the live preview or from an album image that onActivityResult hands back
 * to the scanner. Both paths report through the delegate callbacks, which put the text under
 * SCAN_RESULT_KEY, set RESULT_CODE_SCAN and finish.
 */
package com.valdetix.zmd.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.StatusBarConfig;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

@Deprecated
public class ScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    private final static String LOG_TAG = ScanActivity.class.getSimpleName();
    /**
     * Sent as the result code instead of RESULT_OK, so callers must compare against this value to
     * detect a successful scan; ScanHwActivity uses the same code and key.
     */
    public final static int RESULT_CODE_SCAN = 0xa1;
    public final static String SCAN_RESULT_KEY = "qr_scan_result";
    /**
     * Matched in onActivityResult to recognise the album picker's reply.
     */
    private final static int REQUEST_CODE_ALBUM = 666;
    @BindView(R.id.scanner_toolbar_back)
    ImageView scannerToolbarBack;
    @BindView(R.id.scanner_toolbar_title)
    TextView scannerToolbarTitle;
    @BindView(R.id.choose_album_ll)
    LinearLayout chooseAlbumLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.is_open_flash_lamp)
    TextView isOpenFlashLamp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Must run before the three helpers below, because each of them uses the bound view
        // fields.
        ButterKnife.bind(this);
        initStatusBar();
        bindClickListeners();
        initScanner();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opened here is released in onStop, so it is only held while the activity is
        // visible.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(LOG_TAG, "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Vibrates on every callback, including the empty-result case handled below.
        vibrate();
        Log.i(LOG_TAG, "扫描结果为:" + result);
        // An empty result shows a toast saying the code is invalid and resumes spotting, so the
        // user can retry without leaving the screen.
        if (result == null || result.isEmpty()) {
            BaseApplication.getInstance().showLongToast(this, "该二维码无效");
            zxingview.startSpot();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(SCAN_RESULT_KEY, result);
            intent.putExtras(bundle);
            // The finish right after setResult delivers the intent to the caller.
            ScanActivity.this.setResult(RESULT_CODE_SCAN, intent);
            ScanActivity.this.finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends the too-dark hint to the current tip text when dark and cuts it off again when
        // bright; the contains checks keep repeated callbacks from adding the hint twice. Example:
        // tip "Align code" becomes "Align code" plus the hint, and substring(0, indexOf(hint))
        // restores "Align code". Any text after the hint is dropped with it.
        String tipText = zxingview.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("环境过暗，请打开闪光灯")) {
                tipText += "环境过暗，请打开闪光灯";
                zxingview.getScanBoxView().setTipText(tipText);
            }
        } else {
            if (tipText.contains("环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("环境过暗，请打开闪光灯"));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 绑定监听器
     */
    private void bindClickListeners() {
        isOpenFlashLamp.setOnClickListener(this);
        scannerToolbarBack.setOnClickListener(this);
        chooseAlbumLl.setOnClickListener(this);
    }

    /**
     * 震动效果
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }

    /**
     * 初始化状态栏状态
     */
    private void initStatusBar() {
        // 配置状态栏
        AppHelpersKt.setStatusBarStyle(this, new StatusBarConfig() {
            @Override
            public boolean statusBarDarkFont() {
                return true;
            }

            @Override
            public boolean fitsSystemWindows() {
                return false;
            }

            @Override
            public boolean hideStatusBar() {
                return false;
            }
        });
    }

    /**
     * 加载扫描器
     */
    private void initScanner() {
        //设置代理
        zxingview.setDelegate(this);
        zxingview.changeToScanQRCodeStyle();
        // Only the area inside the drawn scan box is decoded, not the whole preview frame.
        zxingview.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        zxingview.setType(BarcodeType.HIGH_FREQUENCY, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts for every returning activity, including a cancelled picker.
        zxingview.startSpotAndShowRect();
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALBUM && data != null) {
            // Only the first path is read, matching the picker's photo count of one.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                String selectImgPath = photos.get(0);
                // The path goes to the scanner, whose outcome comes back through the delegate
                // methods above.
                zxingview.decodeQRCode(selectImgPath);
            } else {
                BaseApplication.getInstance().showLongToast(this, "请选择需要识别的二维码图片");
            }

        }
    }

    /**
     * 启动图册，选择二维码图片
     */
    private void pickPhotoFromAlbum(Boolean granted) throws Exception {
        // granted is the storage permission outcome; false only shows a toast.
        if (granted) {
            // One photo, camera tile shown, GIFs hidden; the choice returns to onActivityResult
            // under REQUEST_CODE_ALBUM.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .start(this, REQUEST_CODE_ALBUM);
        } else {
            Toast.makeText(ScanActivity.this, "没有手机存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_open_flash_lamp:
                // The flash state lives only in the label text. A trimmed label equal to the
                // turn-on text opens the light and switches to the turn-off label with the pressed
                // drawable and highlight colour. Any other label closes it, so the layout's
                // initial label decides what the first tap does.
                if ("打开照明灯".equals(isOpenFlashLamp.getText().toString().trim())) {
                    zxingview.openFlashlight();
                    isOpenFlashLamp.setText("关闭照明灯");
                    isOpenFlashLamp.setBackground(getResources().getDrawable(R.drawable.floodlight_pre_btn));
                    isOpenFlashLamp.setTextColor(Color.parseColor("#ffd200"));
                } else {
                    zxingview.closeFlashlight();
                    isOpenFlashLamp.setText("打开照明灯");
                    isOpenFlashLamp.setBackground(getResources().getDrawable(R.drawable.floodlight_normal_btn));
                    isOpenFlashLamp.setTextColor(Color.parseColor("#ffffff"));
                }
                break;
            case R.id.scanner_toolbar_back:
                finish();
                break;
            case R.id.choose_album_ll:
                // RxPermissions emits one boolean for both permissions, true only if both are
                // granted, and that value goes to pickPhotoFromAlbum.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                        granted -> {
                            pickPhotoFromAlbum(granted);
                        }
                );
                break;
        }
    }
}
