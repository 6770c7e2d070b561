/*
 * Assigns StartPageActivity's splash image, skip layout and countdown text from a source view by
 * id, throwing if any is absent or mistyped, and unbind sets the three fields back to null. The
 * caller passes the root view, since there is no one-argument constructor.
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

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    target.startPageIv = Utils.findRequiredViewAsType(source, R.id.start_page_iv, "field 'startPageIv'", ImageView.class);
    target.skipLayout = Utils.findRequiredViewAsType(source, R.id.skip_layout, "field 'skipLayout'", LinearLayout.class);
    target.countDownTime = Utils.findRequiredViewAsType(source, R.id.count_down_time, "field 'countDownTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // Calling unbind twice throws here, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startPageIv = null;
    target.skipLayout = null;
    target.countDownTime = null;
  }
}
