/*
 * Scans a code with the HMS scan kit RemoteView and returns its text with the same result code
 * value and extras key as ScanActivity. onCreate binds the views, then builds the RemoteView over
 * the viewfinder's scan rectangle and registers its callbacks. The RemoteView is inserted into the
 * rim frame, and every activity lifecycle step after that is forwarded to it. Live scans go
 * through onScanResult and album images are decoded directly in onActivityResult; both finish with
 * the first code's original value. The flash button reads the RemoteView's light status instead of
 * its own label.
 */
package com.valdetix.zmd.activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.StatusBarConfig;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.widget.HwViewfinderView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class ScanHwActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These are instance fields, not static ones, so callers cannot read them through the class
     * and must use the same literal values.
     */
    private final String LOG_TAG = ScanHwActivity.class.getSimpleName();
    public final int RESULT_CODE_SCAN = 0xa1;
    public final String SCAN_RESULT_KEY = "qr_scan_result";
    public final int REQUEST_CODE_ALBUM = 0x1113;
    //Remote RemoteView 定义
    private RemoteView remoteView;
    @BindView(R.id.scanner_toolbar_back)
    ImageView scannerToolbarBack;
    @BindView(R.id.choose_album_ll)
    LinearLayout chooseAlbumLl;
    @BindView(R.id.is_open_flash_lamp)
    TextView isOpenFlashLamp;
    @BindView(R.id.rim)
    FrameLayout rim;
    @BindView(R.id.viewfinder_content)
    HwViewfinderView viewfinderContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_hw);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because it reads viewfinderContent and adds the view to
        // rim.
        initRemoteView(savedInstanceState);
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle method forwards to remoteView, which only exists once initRemoteView has
        // run in onCreate.
        remoteView.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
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
     * 配置状态栏，初始化 RemoteView 并添加到布局中
     */
    private void initRemoteView(Bundle bundle) {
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
        // 1.关联RemoteView
        remoteView = new RemoteView.Builder()
                .setContext(this)
                .setBoundingBox(viewfinderContent.getScanRect())// 自定义识别区域
                .setFormat(0)
                .build();
        // 2.设置对应回调事件
        remoteView.setOnLightVisibleCallback(aBoolean -> {

        });
        // Live results are routed to onScanResult; the light-visibility callback above ignores its
        // value.
        remoteView.setOnResultCallback(result -> onScanResult(result));
        // 3.加载视图
        remoteView.onCreate(bundle);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 places the preview beneath any views already inside rim, so overlays stay on
        // top.
        rim.addView(remoteView, 0, layoutParams);
    }

    /**
     * 结果回调
     */
    private void onScanResult(HmsScan[] result) {
        // Only a non-empty first code is accepted. Anything else is ignored without a message, so
        // live scanning simply continues.
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            vibrate();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(SCAN_RESULT_KEY, result[0].getOriginalValue());
            intent.putExtras(bundle);
            setResult(RESULT_CODE_SCAN, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ALBUM) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                String selectImgPath = photos.get(0);
                // Runs on the calling thread: the chosen image is compressed, then decoded in
                // photo mode, and only the first code counts.
                HmsScan[] result = ScanUtil.decodeWithBitmap(this, ScanUtil.compressBitmap(this, selectImgPath),
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(SCAN_RESULT_KEY, result[0].getOriginalValue());
                    intent.putExtras(bundle);
                    setResult(RESULT_CODE_SCAN, intent);
                    finish();
                } else {
                    // Shows a toast that the code could not be recognised, and the screen stays
                    // open.
                    BaseApplication.getInstance().showLongToast(this, "该二维码无法识别");
                }
            } else {
                BaseApplication.getInstance().showLongToast(this, "请选择需要识别的二维码图片");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_open_flash_lamp:
                // A true status means the light is on, so switchLight turns it off and the label
                // goes back to the turn-on text; otherwise it turns on and gets the highlight
                // style.
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    isOpenFlashLamp.setText("打开照明灯");
                    isOpenFlashLamp.setBackground(getResources().getDrawable(R.drawable.floodlight_normal_btn));
                    isOpenFlashLamp.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    remoteView.switchLight();
                    isOpenFlashLamp.setText("关闭照明灯");
                    isOpenFlashLamp.setBackground(getResources().getDrawable(R.drawable.floodlight_pre_btn));
                    isOpenFlashLamp.setTextColor(Color.parseColor("#ffd200"));
                }
                break;
            case R.id.scanner_toolbar_back:
                finish();
                break;
            case R.id.choose_album_ll:
                // RxPermissions emits one boolean, true only if both storage permissions are
                // granted.
                new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                        granted -> {
                            pickPhotoFromAlbum(granted);
                        }
                );
                break;
        }
    }

    /**
     * 启动图册，选择二维码图片
     */
    private void pickPhotoFromAlbum(Boolean granted) throws Exception {
        // granted is the storage permission outcome; false only shows a toast.
        if (granted) {
            // Limited to one photo; the choice returns to onActivityResult under
            // REQUEST_CODE_ALBUM.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(false)
                    .start(this, REQUEST_CODE_ALBUM);
        } else {
            Toast.makeText(ScanHwActivity.this, "没有手机存储权限", Toast.LENGTH_SHORT).show();
        }
    }
}
