/*
 * Runs the guide screen that gates first launch on privacy consent. onCreate checks
 * SpUtils.isFirstRun(). On a first run it builds four image pages in a ViewPager and prepares the
 * privacy dialog. Confirming consent starts the third-party SDKs and asks for storage permission;
 * cancelling calls ActivityStackUtils.finishAllActivities and kills the process. The guide is left
 * for MainActivity by tapping either skip label or by swiping left on the last page, and the
 * shared jumped flag lets only the first of these start the next screen.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.PrivacyDialog;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.FileUtils;
import com.valdetix.zmd.util.SdkHelper;
import com.valdetix.zmd.util.SdkInitializer;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows four full-screen guide images. If SpUtils.isFirstRun() returns true, the privacy
 * dialog is built over the pages. Otherwise the activity forwards straight to StartPageActivity.
 */
public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.jump_app_tv)
    TextView jumpAppTv;
    @BindView(R.id.jump_tv)
    TextView jumpTv;
    /**
     * One drawable per page, in page order. onPageSelected treats index 3 as the last page, which
     * matches these four entries.
     */
    private int[] guideImages = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;
    /**
     * Created in initListener and reused by both jump paths to MainActivity; jumpToStartPage
     * replaces it with a fresh Intent.
     */
    private Intent jumpIntent;
    /**
     * Set once MainActivity has been started, so a skip tap and a swipe that arrive close together
     * cannot launch it twice.
     */
    private boolean jumped;

    private void requestStoragePermission() {
        // The privacy dialog is dismissed before the version check, so it closes after agreement
        // on every API level, including below M, where no permission request is made.
        privacyDialog.dismiss();

        // 检查存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the check throws, the value stays denied and the request is still made.
            int checkPermission = PackageManager.PERMISSION_DENIED;
            try {
                checkPermission = ContextCompat.checkSelfPermission(GuidePageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } catch (Exception e) {
                // 可能没关闭应用的该权限
            }
            if (checkPermission == PackageManager.PERMISSION_DENIED) {
                // Only WRITE_EXTERNAL_STORAGE is requested, and only when the check did not report
                // it as granted.
                ActivityCompat.requestPermissions(GuidePageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
            }
        }
    }

    /**
     * The confirm handler is held as a field so that showPrivacyDialog can pass the same method
     * reference to the dialog.
     */
    private View.OnClickListener agreeClickListener = this::onAgreeClick;
    private void onAgreeClick(View view) {
        // 此处开始初始化三方
        SpUtils.setFirstRun(false);//标识用户点击过同意隐私协议
        SdkInitializer.initSdks(GuidePageActivity.this);//初始化SDK
        SdkHelper.getInstance().init(GuidePageActivity.this);
        //测试模式Bugly不上报
        if (!BaseApplication.isDebugMode()) {
            // Crash reporting starts only outside debug mode, and only after consent has been
            // recorded above.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

        requestStoragePermission();

        //上传用户勾选的隐私协议结果
        MobSDK.submitPolicyGrantResult(true, null);
    }

    private void jumpToStartPage() {
        // Starts StartPageActivity and finishes this activity, so back navigation does not return
        // to the guide.
        jumpIntent = new Intent();
        jumpIntent.setClass(GuidePageActivity.this, StartPageActivity.class);
        startActivity(jumpIntent);
        finish();
    }

    private PrivacyDialog privacyDialog;//隐私政策
    private void showPrivacyDialog() {
        String privacy = FileUtils.readAssetText(context, "privacy.txt");//privacy.txt隐私政策文本
        privacyDialog = new PrivacyDialog(GuidePageActivity.this, "示例应用用户协议及隐私政策概要");
        // The policy text comes from assets, and its <br/> markers are turned into line breaks
        // before it becomes the dialog message.
        privacyDialog.setMessage(privacy.replace("<br/>","\n"));

        // Declining ends the app: the activity stack is cleared first and then the process is
        // killed.
        privacyDialog.setCancelListener(v -> {
            //退出应用
            ActivityStackUtils.finishAllActivities();
            //杀死应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
        });
        privacyDialog.setConfirmListener(agreeClickListener);
    }

    @Override
    public void initListener() {
        // The Intent must exist before the touch or click handlers set a target class on it.
        jumpIntent = new Intent();
        initData();
        pageViews = new ArrayList<>();
        // One LayoutParams object that fills the pager is shared by every page, and FIT_XY
        // stretches each image to that size regardless of its aspect ratio.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(mParams);
            imageView.setImageResource(guideImages[i]);
            pageViews.add(imageView);
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            float upX;
            float downY;
            float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 当触屏用户手指抬起时，记录最后一次手指触屏的位置
                        // 当抬起的时候，检查是否向左划动
                        upX = event.getX();
                        upY = event.getY();

                        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point size = new Point();
                        wm.getDefaultDisplay().getSize(size);
                        int width = size.x;

                        // if 在viewpage的最后一页，并且是向左滑
                        if (viewPager.getCurrentItem() == ((viewPager.getAdapter().getCount() - 1))
                                && downX - upX >= (width / 10)) {
                            if (!jumped) {
                                jumpIntent.setClass(GuidePageActivity.this, MainActivity.class);
                                startActivity(jumpIntent);
                                jumped = true;
                                finish();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ViewPager, so normal paging still works
                // alongside this check.
                return false;
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        jumpTv.setOnClickListener(this);
        jumpAppTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_tv:
            case R.id.jump_app_tv:
                // The skip labels share the jumped guard with the swipe path.
                if (!jumped) {
                    jumpIntent.setClass(GuidePageActivity.this, MainActivity.class);
                    startActivity(jumpIntent);
                    jumped = true;
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        // Only the first-run branch builds the pages and the dialog; the other branch finishes the
        // activity at once.
        if (SpUtils.isFirstRun()) {
            initListener();
            showPrivacyDialog();
        } else {
            jumpToStartPage();

            MobSDK.submitPolicyGrantResult(true, null);
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 3 is the last of the four pages. There, jump_tv is swapped for jump_app_tv; any
        // other page brings jump_tv back.
        if (position == 3) {
            jumpTv.setVisibility(View.GONE);
            jumpAppTv.setVisibility(View.VISIBLE);
        } else {
            jumpTv.setVisibility(View.VISIBLE);
            jumpAppTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public boolean isFullScreen() {
        return true; //全屏
    }

    /**
     * The pages are the prebuilt image views. Each view is also the key returned from
     * instantiateItem, which is why isViewFromObject compares references.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> pages;

        public ViewPagerAdapter(List<View> views) {
            pages = views;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pages.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            if (pages != null) {
                return pages.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pages.get(arg1), 0);
            return pages.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

    /**
     * Request code sent with the storage permission request.
     */
    private static final int storagePermissionRequestCode = 0x111;
}
