/*
 * Connects UserGuideWebActivity's WebView and refresh-layout fields to views found by id, by
 * default in the window's decor view, and clears them in unbind. Each lookup throws when its view
 * is missing or of another type.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class UserGuideWebActivity_ViewBinding implements Unbinder {
  private UserGuideWebActivity target;

  @UiThread
  public UserGuideWebActivity_ViewBinding(UserGuideWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideWebActivity_ViewBinding(UserGuideWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.swipe = Utils.findRequiredViewAsType(source, com.valdetix.zmd.R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideWebActivity target = this.target;
    // A second unbind call finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.webView = null;
    target.swipe = null;
  }
}
