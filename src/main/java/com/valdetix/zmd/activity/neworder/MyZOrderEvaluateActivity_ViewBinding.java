/*
 * Binds the four views of the evaluation page to fields of MyZOrderEvaluateActivity and releases
 * them on unbind. Each lookup is required and typed, so a missing id or a wrong class fails at
 * bind time rather than later. flowLayout must resolve to the app's FlowTagLayout.
 */
package com.valdetix.zmd.activity.neworder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class MyZOrderEvaluateActivity_ViewBinding implements Unbinder {
  private MyZOrderEvaluateActivity activity;

  @UiThread
  public MyZOrderEvaluateActivity_ViewBinding(MyZOrderEvaluateActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZOrderEvaluateActivity activity = this.activity;
    // Guards against a second unbind; the binding can be cleared only once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.evaluateLevelIv = null;
    activity.evaluateLevelTv = null;
    activity.flowLayout = null;
    activity.remarkTv = null;
  }

  /**
   * Fields are assigned in declaration order; a failed lookup throws and leaves the remaining
   * fields unset.
   */
  @UiThread
  public MyZOrderEvaluateActivity_ViewBinding(MyZOrderEvaluateActivity target, View source) {
    this.activity = target;

    target.evaluateLevelIv = Utils.findRequiredViewAsType(source, R.id.evaluate_level_iv, "field 'evaluateLevelIv'", ImageView.class);
    target.evaluateLevelTv = Utils.findRequiredViewAsType(source, R.id.evaluate_level_tv, "field 'evaluateLevelTv'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
  }
}
