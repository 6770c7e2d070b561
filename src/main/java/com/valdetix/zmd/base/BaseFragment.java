/*
 * Abstract fragment base. It keeps the host activity as context, runs lazyLoad once on the first
 * onResume, and sends toasts through BaseApplication with the host activity. The title, message
 * and error-layout helpers search rootView, so a subclass must set rootView before using them.
 * onCreateView here returns null, so a subclass must override it to show any layout, for example
 * using createContentView.
 */
package com.valdetix.zmd.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Context context;

    /**
     * Null until a subclass assigns it; showTitle, showMessage and hideErrorLayout read from it
     * without a null check.
     */
    protected View rootView;
    protected HttpRequest2 apiClient;

    /**
     * An instance field, unlike BaseActivity's static tag, so each fragment keeps its own value.
     */
    protected String requestTag = "";

    protected TextView titleView;
    protected TextView messageView;
    protected LinearLayout errorLayout;

    /**
     * Starts true so the first onResume triggers lazyLoad; set it back to true to load again on
     * the next resume.
     */
    protected boolean needsLoad = true;

    /**
     * 创建View
     */
    public abstract View createContentView();

    /**
     * 初始化View的代码写在这个方法中
     */
    public abstract void initView();

    /**
     * 初始化数据的代码写在这个方法中
     */
    public abstract void initData();


    /**
     * 设置标题名称
     */
    protected void showTitle(String title) {
        titleView = (TextView) rootView.findViewById(R.id.common_title);
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * 显示信息
     */
    public void showMessage(String message) {
        messageView = (TextView) rootView.findViewById(R.id.common_message);
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 资源id形式的提示信息
     */
    protected void showLongToastRes(int messageId) {
        // getActivity() is null once the fragment is detached; BaseApplication then shows the
        // toast with the application context.
        BaseApplication.getInstance().showLongToastRes(this.getActivity(), messageId);
    }

    /**
     * 信息提示信息
     */
    public void showLongToast(String message) {
        BaseApplication.getInstance().showLongToast(this.getActivity(), message);

    }

    protected void showShortToastRes(int messageId) {
        BaseApplication.getInstance().showShortToastRes(this.getActivity(), messageId);
    }

    protected void showShortToast(String message) {
        BaseApplication.getInstance().showShortToast(this.getActivity(), message);
    }


    /**
     * 获取Context
     */
    @Override
    public Context getContext() {
        // Falls back to the application instance when the fragment has no host, so
        // showLoadingDialog gets a context even while detached.
        if (getActivity() != null) {
            return getActivity();
        } else {
            return BaseApplication.getInstance();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached by onCreate, so this holds the host activity from then
        // on.
        context = getActivity();

        Log.v("cdy", this.getClass().getSimpleName());

    }


    protected void hideErrorLayout() {
        errorLayout = (LinearLayout) rootView.findViewById(R.id.common_titlebar_left_back);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示loadding图标
     */
    public void showLoadingDialog() {

        // Uses the overridden getContext, which returns the application context if the fragment is
        // detached.
        apiClient = CommonUtils.createHttpRequest(getContext(), true, requestTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsLoad) {
            // Cleared before lazyLoad runs, so a lazyLoad that throws is not retried on the next
            // resume. Example: the first resume loads, and later resumes skip it until needsLoad
            // is set to true again.
            needsLoad = false;
            lazyLoad();
        }
    }

    /**
     * 懒加载，首次onResume时调用一次。
     */
    protected void lazyLoad() {
    }
}
