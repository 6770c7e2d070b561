/*
 * Lighter abstract activity base that repeats BaseActivity's creation steps: a title-less window,
 * registration with ActivityStackUtils until onDestroy, and status-bar styling from its own
 * StatusBarConfig answers. It has no locale handling, no title or back helpers and no
 * network-error view. initListener is abstract here too, so each subclass must implement all three
 * init hooks.
 */
package com.valdetix.zmd.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

public abstract class BaseActivityNoUmeng extends AppCompatActivity implements View.OnClickListener, StatusBarConfig {

    public Context context;
    /**
     * 布局加载器 *
     */
    protected LayoutInflater inflater;

    @Override
    public boolean isContentCutByKeyboard() {
        return false;
    }

    @Override
    public boolean isDarkNavigationBar() {
        return true;
    }

    @Override
    public boolean isLightStatusBarText() {
        return false;
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    public abstract void initView();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    /**
     * 初始化数据的代码写在这个方法中
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // showLongToast passes this field, so a toast shown before onCreate passes null, and
        // BaseApplication then falls back to the application context.
        context = BaseActivityNoUmeng.this;
        ActivityStackUtils.register(this);
        AppHelpersKt.setStatusBarStyle(this, this);
        // 布局加载器
        inflater = LayoutInflater.from(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtils.unregister(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    /**
     * 显示长提示信息
     */
    protected void showLongToast(String message) {
        BaseApplication.getInstance().showLongToast(context, message);
    }


}
