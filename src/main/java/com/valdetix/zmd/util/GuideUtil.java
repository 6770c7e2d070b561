/*
 * Shows a full-screen image as a first-run guide overlay on an activity's window. initGuide stores
 * the activity, its WindowManager and a new ImageView, then posts message 1 to a main-thread
 * Handler that adds the view half a second later, sized from the screen. Tapping the image removes
 * it, and the detach listener then drops all three references. Calls do nothing once
 * setFirst(false) has been made, since isFirst changes only there.
 */
package com.valdetix.zmd.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.gyf.immersionbar.ImmersionBar;
import com.valdetix.zmd.R;
import com.valdetix.zmd.util.api.ContextUtilsKt;

/**
 * @Description 主页新手指引
 */
public class GuideUtil {
    private static GuideUtil instance = null;
    private WindowManager windowManager;// wm
    private Context context;
    private ImageView imgView;

    private GuideUtil() {
    } // 不被外部实例化

    /**
     * The lock makes creation happen once even when threads race; every caller then gets the same
     * instance and shares its fields.
     */
    public static GuideUtil getInstance() {
        synchronized (GuideUtil.class) {
            if (instance == null) {
                instance = new GuideUtil();
            }
        }

        return instance;
    }

    // 初始化wm和imageview，延时后将imgview加入窗口
    public void initGuide(Activity context, int drawableRourcesId) {
        if (isFirst) {// 是不是第一次启动
            this.context = context;
            this.windowManager = context.getWindowManager();// 获取窗口管理器
            imgView = new ImageView(context);
            imgView.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imgView.setScaleType(ScaleType.FIT_XY);
            imgView.setImageResource(drawableRourcesId);

            // Message 1 reaches the handler after 500 ms, so context, windowManager and imgView
            // must already be set, as they are above.
            handler.sendEmptyMessageDelayed(1, 500);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Removing the view detaches it, which fires the listener below and clears the
                    // stored references.
                    windowManager.removeView(imgView);

                }
            });
            imgView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    GuideUtil.this.context = null;
                    windowManager = null;
                    imgView = null;
                }
            });
        }
    }


    /**
     * Bound to the main looper, so addView runs on the UI thread whichever thread posted the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    LayoutParams lp = new LayoutParams();
                    lp.type = LayoutParams.TYPE_APPLICATION;
                    lp.format = PixelFormat.RGBA_8888;
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.width = ContextUtilsKt.getScreenWidth(context);
                    // Height leaves room for the status bar: a screen height of 1920 with a bar of
                    // 72 gives 1848. The cast holds because context was stored from an Activity.
                    lp.height = ContextUtilsKt.getScreenHeight(context) - ImmersionBar.getStatusBarHeight((Activity) context);
                    LogUtil.E("statusBarHeight=" + ImmersionBar.getStatusBarHeight((Activity) context));
                    LogUtil.E("width==" + ContextUtilsKt.getScreenWidth(context));
                    LogUtil.E("height==" + ContextUtilsKt.getScreenHeight(context));
                    lp.windowAnimations = R.style.guide;
                    windowManager.addView(imgView, lp);
                }
                break;

                default:
                    break;
            }
        }

        ;
    };

    private boolean isFirst = true;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
