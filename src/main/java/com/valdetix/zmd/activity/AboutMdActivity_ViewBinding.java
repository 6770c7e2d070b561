/*
 * Wires the text view field of AboutMdActivity to the view with the matching id and clears it
 * again on unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must already be set.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class AboutMdActivity_ViewBinding implements Unbinder {
  private AboutMdActivity target;

  @UiThread
  public AboutMdActivity_ViewBinding(AboutMdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMdActivity_ViewBinding(AboutMdActivity target, View source) {
    this.target = target;

    target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMdActivity target = this.target;
    // The first unbind nulls target, so any later call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView27 = null;
  }
}
