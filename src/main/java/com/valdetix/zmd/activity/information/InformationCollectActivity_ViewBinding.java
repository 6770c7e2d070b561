/*
 * Connects the collection screen's tab-layout and pager fields to views found by id under a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root. Each lookup throws if the id is missing or the view is not of the
 * expected type.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valdetix.zmd.R;

public class InformationCollectActivity_ViewBinding implements Unbinder {
  private InformationCollectActivity target;

  @UiThread
  public InformationCollectActivity_ViewBinding(InformationCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationCollectActivity_ViewBinding(InformationCollectActivity target, View source) {
    this.target = target;

    // The description string is used in the error message if the view cannot be found or cast.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCollectActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
