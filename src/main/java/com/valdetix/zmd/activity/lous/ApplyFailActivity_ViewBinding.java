/*
 * ButterKnife binder that finds the four views of ApplyFailActivity by id, checks their types, and
 * clears them on unbind.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

/**
 * Provides unbinding from instances of {@link ApplyFailActivity}
 */
public class ApplyFailActivity_ViewBinding implements Unbinder {
  private ApplyFailActivity target;

  /**
   * Binds against the decor view, so setContentView must have run first.
   */
  @UiThread
  public ApplyFailActivity_ViewBinding(ApplyFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFailActivity_ViewBinding(ApplyFailActivity target, View source) {
    this.target = target;
      target.showTv =Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'showTv'", TextView.class);
      target.applyFailReasonTv =Utils.findRequiredViewAsType(source, R.id.apply_fail_reason_tv, "field 'applyFailReasonTv'", TextView.class);
      target.commitAgainTv =Utils.findRequiredViewAsType(source, R.id.commit_again_tv, "field 'commitAgainTv'", TextView.class);
      target.scroll =Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  /**
   * A second unbind throws, because target is nulled before the view fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.showTv = null;
      target.applyFailReasonTv = null;
      target.commitAgainTv = null;
      target.scroll = null;
  }
}
