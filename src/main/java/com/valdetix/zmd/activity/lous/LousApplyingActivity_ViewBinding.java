/*
 * Binds the showTv view of a LousApplyingActivity and releases it again through ButterKnife's
 * Unbinder contract.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Provides unbinding from instances of {@link LousApplyingActivity}
 */
public class LousApplyingActivity_ViewBinding implements Unbinder {
  private LousApplyingActivity target;

  @UiThread
  public LousApplyingActivity_ViewBinding(LousApplyingActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LousApplyingActivity_ViewBinding(LousApplyingActivity target, View source) {
    this.target = target;
      // Throws if no view with the id show_tv exists or if that view is not a TextView.
      target.showTv =Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LousApplyingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is reset makes a second unbind call reach the exception
    // above.
    this.target = null;

      target.showTv = null;
  }
}
