/*
 * Shows a small draggable overlay button in an activity's window. Its label shows which
 * environment a stored boolean selects, and it lets the user flip that boolean. The constructor
 * reads the flag, builds the window layout params and then the view; show and hide add or remove
 * the view through the window manager, and isShown makes repeated calls do nothing. A tap without
 * a drag opens a confirm dialog; confirming clears the stored preferences, writes the inverted
 * flag and exits the app.
 */
package com.valdetix.zmd.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdetix.zmd.R;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.api.SpKt;

public class DebugFloatButton {
    private LinearLayout floatingView;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private Activity activity;
    private boolean isShown = false;
    private boolean isTestEnv;

    public DebugFloatButton(@NonNull Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        // Defaults to true when the key is absent; the label reads 测试 (test) when true and 正式
        // (production) otherwise.
        isTestEnv = SpKt.getBoolean("HTTP_HOST_IPS", true);

        // layoutParams must exist before the view is shown, since show and the touch listener both
        // use it.
        initLayoutParams();
        createFloatingView();
    }

    private void createFloatingView() {
        floatingView = new LinearLayout(activity);
        // A 54dp outer size minus 2dp margins on every side leaves a 50dp button.
        int buttonSize = dpToPx(54);
        int horizontalMargin = dpToPx(2);

        TextView button = new TextView(activity);
        button.setText(isTestEnv ? "测试" : "正式");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.yellow_ovl);

        LinearLayout.LayoutParams buttonParams = createButtonParams(buttonSize, horizontalMargin);
        floatingView.addView(button, buttonParams);

        // Measuring with UNSPECIFIED specs lets the view compute its wrap-content size before it
        // is attached.
        floatingView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        floatingView.setOnTouchListener(new View.OnTouchListener() {
            float touchDownRawX;
            float touchDownRawY;
            int windowStartX;
            // The finger position and the window offset are captured on ACTION_DOWN; moves are
            // applied relative to them, so the button follows the finger without jumping.
            int windowStartY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownRawX = event.getRawX();
                        touchDownRawY = event.getRawY();
                        windowStartX = layoutParams.x;
                        windowStartY = layoutParams.y;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaX = event.getRawX() - touchDownRawX;
                        float deltaY = event.getRawY() - touchDownRawY;
                        // Both axes must change by more than 1px; a purely horizontal or purely
                        // vertical drag leaves the window in place.
                        if (Math.abs(deltaX) > 1 && Math.abs(deltaY) > 1) {
                            layoutParams.x = (int) (windowStartX + deltaX);
                            layoutParams.y = (int) (windowStartY + deltaY);
                        }
                        break;

                    // Any other action, such as up or cancel, counts as a tap when the window has
                    // moved at most 2dp since the down event.
                    default:
                        int touchSlop = dpToPx(2);
                        if (Math.abs(layoutParams.x - windowStartX) <= touchSlop && Math.abs(layoutParams.y - windowStartY) <= touchSlop) {
                            CustomDialog dialog = new CustomDialog(activity);
                            dialog.setTitleText("确定切换运行环境并退出APP?\n请手动杀死后台应用生效");
                            dialog.thirdLayout.setVisibility(View.GONE);
                            dialog.setFirstButton("取消", R.color.dialog_text_gary,
                                    v1 -> dialog.dismiss());
                            dialog.setSecondButton("确定", R.color.dialog_text_yellow,
                                    v2 -> onConfirmSwitch(dialog, v2));
                        }
                        break;
                }
                windowManager.updateViewLayout(floatingView, layoutParams);
                return true;
            }

            private void onConfirmSwitch(final CustomDialog dialog, View v) {
                dialog.dismiss();
                // Preferences are cleared before the inverted flag is written, so only the new
                // environment value is stored.
                SpKt.clear();
                SpKt.putBoolean("HTTP_HOST_IPS", !isTestEnv);
                ActivityStackUtils.exitApp();
            }
        });
    }

    @NonNull
    private LinearLayout.LayoutParams createButtonParams(int buttonSize, int horizontalMargin) {
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                buttonSize - horizontalMargin * 2, buttonSize - horizontalMargin * 2);
        buttonParams.setMargins(horizontalMargin, horizontalMargin, horizontalMargin, horizontalMargin);
        return buttonParams;
    }


    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.CENTER;
        // With CENTER gravity, x is an offset from the screen centre, so half the screen width
        // puts the button's centre at the right edge.
        layoutParams.x = getScreenWidth(activity) / 2;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private int dpToPx(float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 54dp at density 2.75 is 148.5
        // + 0.5, giving 149px.
        return (int) (dp * density + 0.5f);
    }


    private int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void hide() {
        if (isShown) {
            windowManager.removeView(floatingView);
            isShown = false;
        }
    }

    public boolean isShowing() {
        return isShown;
    }

    public void show() {
        if (!isShown) {
            windowManager.addView(floatingView, layoutParams);
            isShown = true;
        }
    }
}
