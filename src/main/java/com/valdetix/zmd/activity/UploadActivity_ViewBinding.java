/*
 * Connects UploadActivity's view fields to the views of its layout and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one looks
 * up each id in the given source view and stores the cast result in the matching field. unbind
 * sets those fields and its own target reference to null.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // string names the field in that message.
    target.examplePicLl = Utils.findRequiredViewAsType(source, R.id.example_pic_ll, "field 'examplePicLl'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'nextTv'", TextView.class);
    target.reClickTv = Utils.findRequiredViewAsType(source, R.id.re_click_tv, "field 'reClickTv'", TextView.class);
    target.networkErrorPage = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'networkErrorPage'", LinearLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", FrameLayout.class);
    target.disclaimerLl = Utils.findRequiredViewAsType(source, R.id.disclaimer_ll, "field 'disclaimerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.examplePicLl = null;
    target.gridView = null;
    target.nextTv = null;
    target.reClickTv = null;
    target.networkErrorPage = null;
    target.mainPage = null;
    target.disclaimerLl = null;
  }
}
