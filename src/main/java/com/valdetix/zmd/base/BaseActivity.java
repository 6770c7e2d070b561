/*
 * Abstract base for the app's activities. Before the activity gets its context, it reads the
 * stored language setting and swaps in a context built for the chosen locale. onCreate then hides
 * the window title, registers the activity with ActivityStackUtils (undone in onDestroy), applies
 * status-bar styling from this class's own StatusBarConfig answers, and inflates a shared
 * network-error view. Subclasses supply initView and initData and may fill in the empty listener
 * hooks. The title, message and back-button helpers look up common ids in the current layout, and
 * toasts go through BaseApplication.
 */
package com.valdetix.zmd.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, StatusBarConfig {

    /**
     * Set to this activity in onCreate, so it is null if read earlier.
     */
    public Context context;

    public HttpRequest2 apiClient;
    /**
     * Static, so every BaseActivity subclass shares one value; showLoadingDialog passes it as the
     * tag of each request helper it creates.
     */
    public static String requestTag = "";
    public TextView titleView;
    public TextView messageView;
    public LinearLayout backLayout;
    /**
     * Inflated with no parent in onCreate, so it shows only once a subclass adds it to its own
     * layout.
     */
    public View networkErrorView;
    protected LayoutInflater inflater;

    /**
     * These three StatusBarConfig answers are read by setStatusBarStyle during onCreate; a
     * subclass overrides them to change the styling for its screen.
     */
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
     * 设置title标题
     */
    public void showTitle(String title) {
        // Looked up on every call, so it works only after setContentView; a layout without
        // common_title makes the call do nothing.
        titleView = (TextView) findViewById(R.id.common_title);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 显示信息
     */
    public void showMessage(String message) {
        messageView = (TextView) findViewById(R.id.common_message);
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    public abstract void initView();

    /**
     * 初始化监听器
     */
    public void initListener() {
    }

    /**
     * 设置点击监听（部分页面用它代替initListener）
     */
    public void setOnClickListener() {
    }

    /**
     * 初始化数据的代码写在这个方法中
     */
    public abstract void initData();

    /**
     * 资源id形式.
     */
    protected void showLongToastRes(int messageId) {
        BaseApplication.getInstance().showLongToastRes(this, messageId);
    }

    /**
     * 字符串形式.
     */
    public void showLongToast(String message) {
        BaseApplication.getInstance().showLongToast(this, message);
    }

    /**
     * 资源id形式.
     */
    protected void showShortToastRes(int messageId) {
        BaseApplication.getInstance().showShortToastRes(this, messageId);
    }

    /**
     * 字符串形式.
     */
    protected void showShortToast(String message) {
        BaseApplication.getInstance().showShortToast(this, message);
    }


    /**
     * 处理语言
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            //语言设置（0跟随系统，1中文，2英文）
            int language = (Integer) SpUtils.get(newBase, "language", 0);
            Locale currentLocale = CommonUtils.getCurrentLocale();
            if (language == 0) {
                if (currentLocale == null) {
                    currentLocale = Locale.SIMPLIFIED_CHINESE;
                } else if (!currentLocale.getLanguage().equals("zh")) {
                    currentLocale = Locale.US;
                }
            } else if (language == 1) {
                currentLocale = Locale.SIMPLIFIED_CHINESE;
            } else if (language == 2) {
                currentLocale = Locale.US;
            }
            // If no localized context comes back, newBase is kept unchanged.
            Context localizedContext = CommonUtils.createLocalizedContext(currentLocale, newBase);
            if (localizedContext != null) {
                newBase = localizedContext;
            }
        } catch (Exception e) {
        }
        // Kept outside the try so the activity always gets a base context: any exception while
        // reading the setting or building the localized context falls back to the original
        // newBase.
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and before any setContentView, because window features
        // can only be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = BaseActivity.this;
        // Paired with the unregister call in onDestroy, so the stack holds only activities that
        // have not been destroyed.
        ActivityStackUtils.register(this);
        // The activity is passed both as the target and as its own StatusBarConfig.
        AppHelpersKt.setStatusBarStyle(this, this);
        // 布局加载器
        inflater = LayoutInflater.from(this);
        networkErrorView = LayoutInflater.from(BaseActivity.this)
                .inflate(R.layout.layout_network_error, null);
    }


    /**
     * 直接调用父类的attachBaseContext，不做语言处理
     */
    protected void attachBaseContextRaw(Context baseContext, boolean useOnlyContext) {
        // Hands the context straight to AppCompatActivity and skips the locale step, for
        // subclasses that override attachBaseContext. ContextWrapper accepts a base context only
        // once, so this call must replace the normal one, not follow it.
        super.attachBaseContext(baseContext);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackUtils.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initBackButton() {
        // Shows the shared back-button area if the layout has one; tapping it finishes the
        // activity.
        backLayout = (LinearLayout) findViewById(R.id.common_titlebar_left_back);
        if (backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(view -> onBackClicked(view));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * initBackView, showBackButton and initTitleBar are interchangeable entry points that each
     * only set up the back button.
     */
    public void initBackView() {
        initBackButton();
    }

    public void showBackButton() {
        initBackButton();
    }

    public void initTitleBar() {
        initBackButton();
    }

    /**
     * initTitleView and setTitleText both just forward to showTitle.
     */
    public void initTitleView(String title) {
        showTitle(title);
    }

    public void setTitleText(String title) {
        showTitle(title);
    }

    /**
     * 显示loadding图标
     */
    protected void showLoadingDialog() {
        // Each call replaces apiClient; the earlier reference is dropped and not dismissed
        // here.
        apiClient = CommonUtils.createHttpRequest(this, true, requestTag);
    }


}
