/*
 * Connects the fragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. The constructor assigns each field with a required, type-checked lookup. A
 * missing id or a wrong view type therefore fails at bind time instead of surfacing later as a
 * null field.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class BriefIntroductionListFragment_ViewBinding implements Unbinder {
  private BriefIntroductionListFragment target;

  @UiThread
  public BriefIntroductionListFragment_ViewBinding(BriefIntroductionListFragment target,
      View source) {
    this.target = target;

    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.aboutTv = Utils.findRequiredViewAsType(source, R.id.about_tv, "field 'aboutTv'", TextView.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", LinearLayout.class);
    target.contactsTv = Utils.findRequiredViewAsType(source, R.id.contacts_tv, "field 'contactsTv'", TextView.class);
    target.mainPageLl = Utils.findRequiredViewAsType(source, R.id.main_page_ll, "field 'mainPageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BriefIntroductionListFragment target = this.target;
    // A second unbind throws because the first one sets target to null before it drops the view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.aboutTv = null;
    target.phoneLl = null;
    target.codeLl = null;
    target.contactsTv = null;
    target.mainPageLl = null;
  }
}
