/*
 * Butter Knife view binding for ViewPagerActivity: the constructors look up the five annotated
 * views by id under a root view, by default the window's decor view, and assign them to the
 * activity's fields, failing if a view is missing or of the wrong type. unbind nulls those fields
 * and may run only once.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target) {
    // Binding against the decor view requires setContentView to have run first, as in onCreate
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.currentImg = Utils.findRequiredViewAsType(source, R.id.current_img, "field 'currentImg'", TextView.class);
    target.totalImg = Utils.findRequiredViewAsType(source, R.id.total_img, "field 'totalImg'", TextView.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
    target.chooseIv = Utils.findRequiredViewAsType(source, R.id.choose_iv, "field 'chooseIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentImg = null;
    target.totalImg = null;
    target.backLl = null;
    target.lineTv = null;
    target.chooseIv = null;
  }
}
