/*
 * Finds the three views that LousInfoActivity uses by id, stores them in its fields, and clears
 * them again on unbind. Each lookup throws an exception naming the quoted field if the id is
 * missing or the view has another type. unbind works once: it nulls the stored activity first, so
 * a second call throws IllegalStateException.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LousInfoActivity_ViewBinding implements Unbinder {
  private LousInfoActivity activity;

  @UiThread
  public LousInfoActivity_ViewBinding(LousInfoActivity target) {
    // Searches the activity window's decor view, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LousInfoActivity_ViewBinding(LousInfoActivity target, View source) {
    this.activity = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.serviceAgreementLl = Utils.findRequiredViewAsType(source, R.id.service_agreement_ll, "field 'serviceAgreementLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LousInfoActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.serviceAgreementLl = null;
  }
}
