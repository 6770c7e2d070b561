/*
 * Fills VideoFullActivity's player and back-row fields by id from a root view and clears them on
 * unbind; without an explicit root, the window's decor view is searched.
 */
package com.valdetix.zmd.activity.information;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.valdetix.zmd.R;

public class VideoFullActivity_ViewBinding implements Unbinder {
  private VideoFullActivity target;

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoFullActivity_ViewBinding(VideoFullActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here at bind time rather than later in the
    // activity.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFullActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.backLl = null;
  }
}
