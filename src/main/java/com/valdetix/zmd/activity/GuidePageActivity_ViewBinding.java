/*
 * Fills GuidePageActivity's viewPager, jumpAppTv and jumpTv from a source view by id, failing at
 * once if one is absent or of the wrong type; unbind nulls them again. Only the two-argument
 * constructor exists, so the caller supplies the root view.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  @UiThread
  public GuidePageActivity_ViewBinding(GuidePageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.jumpAppTv = Utils.findRequiredViewAsType(source, R.id.jump_app_tv, "field 'jumpAppTv'", TextView.class);
    target.jumpTv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jumpTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.jumpAppTv = null;
    target.jumpTv = null;
  }
}
