/*
 * Shows the splash screen, with a cached ad image when one is stored, and then moves on to
 * MainActivity. onCreate starts a request that refreshes the splash data cached through SpUtils.
 * It asks for storage permission when that is denied. It then reads the cache at once to choose
 * between a plain 2-second wait and a 5-second ad with a skip button. The countdown starts either
 * right away or from the permission result. When it finishes it opens MainActivity, unless
 * skipClicked was set by the skip button or by ScreenAdClickListener, which also reads jumpType.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.model.StartPageModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;

public class StartPageActivity extends BaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches to start the countdown after the
     * storage permission dialog.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 274;

    @BindView(R.id.start_page_iv)
    ImageView startPageIv;
    @BindView(R.id.skip_layout)
    LinearLayout skipLayout;
    @BindView(R.id.count_down_time)
    TextView countDownTime;

    /**
     * Cached "startPageType", read only when an ad image is shown; ScreenAdClickListener forwards
     * it as the "type" extra when it is positive.
     */
    int jumpType;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, set in onCreate before startCountDown reads it: 2000
     * without an ad, 5000 with one.
     */
    private int countDownMillis;
    /**
     * Set by either click path before it leaves the screen, so the timer's onFinish does not open
     * MainActivity again.
     */
    boolean skipClicked;

    @Override
    public void initView() {
        // Push the skip button below the status bar
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) skipLayout.getLayoutParams();
        // Adds the status bar height to the existing margin, because the immersive, transparent
        // status bar lets the layout draw underneath it.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        skipLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }


    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContextRaw(newBase, false);
    }

    /**
     * 获取开屏图片URL并缓存
     */
    private void loadStartPage() {
        // requestTag is a static field on BaseActivity, so it is set just before the post it
        // belongs to.
        BaseActivity.requestTag = ServerUrls.picRemoteUrl;
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        apiClient.post(
                "findBootPage",
                params, new ResultCallback<ShopResponse<StartPageModel>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ShopResponse<StartPageModel> result) {
                        // Only the first entry of the returned list is used. A null result, null
                        // data or an empty list clears the cached URL, so later reads of the cache
                        // find no ad.
                        if (result != null && result.getData() != null
                                && !CommonUtils.isListEmpty(result.getData().getData())) {
                            StartPageModel.DataBean dataBean = result.getData().getData().get(0);
                            if (!CommonUtils.isEmptyOrNull(dataBean.getUrl())) {
                                // Type and content are stored only for a positive jump type.
                                // Otherwise the URL is overwritten and the saved type and content
                                // are reset.
                                if (dataBean.getJumpType() > 0) {
                                    SpUtils.put(StartPageActivity.this, "startPageType",
                                            dataBean.getJumpType());
                                    SpUtils.put(StartPageActivity.this, "startPageUrl",
                                            dataBean.getUrl());
                                    SpUtils.put(StartPageActivity.this, "startPageContent",
                                            dataBean.getJumpContent());
                                } else {
                                    SpUtils.put(StartPageActivity.this, "startPageType", 0);
                                    SpUtils.put(StartPageActivity.this, "startPageUrl",
                                            dataBean.getUrl());
                                    SpUtils.put(StartPageActivity.this, "startPageContent", "");
                                }
                            } else {
                                // An entry without a URL also clears the cached URL, but the saved
                                // type and content are left as they were.
                                SpUtils.put(StartPageActivity.this, "startPageUrl", "");
                            }
                        } else {
                            SpUtils.put(StartPageActivity.this, "startPageUrl", "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_start_page);
        ButterKnife.bind(this);
        initView();
        loadStartPage();

        // The countdown only starts here if no permission dialog is shown
        boolean requestedPermission = false;
        // Runtime permission checks apply from API 23; on older versions no dialog is shown and
        // the countdown starts further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result;
            try {
                result = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } catch (Exception ignored) {
                // Any exception from the check is treated as a denial, so the dialog is requested.
                result = PackageManager.PERMISSION_DENIED;
            }
            if (result == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_PERMISSION
                );
                requestedPermission = true;
            }
        }

        countDownMillis = 2000;
        skipClicked = false;
        // The cache is read here, right after the request was sent rather than in its callback.
        // The image therefore shows whatever was stored before this line runs, not necessarily
        // this request's result.
        Object startPageUrl = SpUtils.get(this, "startPageUrl", "");
        if (startPageUrl instanceof String && !CommonUtils.isEmptyOrNull(
                startPageUrl.toString())) {
            String startPageUrlStr = startPageUrl.toString();
            if (!CommonUtils.isEmptyOrNull(startPageUrlStr)) {
                ImageLoader.getInstance().displayImage(
                        startPageUrlStr, startPageIv,
                        BaseApplication.getInstance().getDisplayOptions()
                );

                // Read as an Integer with 0 as the default; only a positive value makes a tap on
                // the image pass type and content on.
                jumpType = (Integer) SpUtils.get(this, "startPageType", 0);
                skipLayout.setVisibility(View.VISIBLE);
                countDownMillis = 5000;
                // Skip opens MainActivity without any jump extras, unlike a tap on the image.
                skipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        skipClicked = true;
                        Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                startPageIv.setOnClickListener(new ScreenAdClickListener(this));
            }
        }
        // When the dialog was requested, onRequestPermissionsResult starts the countdown instead,
        // so the timer does not run while the dialog is open.
        if (!requestedPermission) {
            startCountDown();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // The countdown starts for this request code whether the permission was granted or not.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            startCountDown();
        }
    }

    private void startCountDown() {
        // Cancels any earlier timer, so at most one timer runs and only one onFinish can fire.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countDownMillis, 997) {

            @Override
            public void onFinish() {
                if (!skipClicked) {
                    Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time to the nearest second: 4990 ms shows "5s" and 1490 ms
                // shows "1s".
                countDownTime.setText(Math.round(((double) millisUntilFinished) / 1000) + "s");
            }

        }.start();
    }
}
