/*
 * Connects ScanHwActivity's view fields to its layout and clears them again. The one-argument
 * constructor searches the window decor view, and the other accepts any root. Each lookup fails
 * when an id is missing or has an unexpected view type.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.HwViewfinderView;

public class ScanHwActivity_ViewBinding implements Unbinder {
  private ScanHwActivity target;

  @UiThread
  public ScanHwActivity_ViewBinding(ScanHwActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanHwActivity_ViewBinding(ScanHwActivity target, View source) {
    this.target = target;

    target.scannerToolbarBack = Utils.findRequiredViewAsType(source, R.id.scanner_toolbar_back, "field 'scannerToolbarBack'", ImageView.class);
    target.chooseAlbumLl = Utils.findRequiredViewAsType(source, R.id.choose_album_ll, "field 'chooseAlbumLl'", LinearLayout.class);
    target.isOpenFlashLamp = Utils.findRequiredViewAsType(source, R.id.is_open_flash_lamp, "field 'isOpenFlashLamp'", TextView.class);
    target.rim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'rim'", FrameLayout.class);
    target.viewfinderContent = Utils.findRequiredViewAsType(source, R.id.viewfinder_content, "field 'viewfinderContent'", HwViewfinderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The five view fields and the target reference are nulled, so a second call throws.
    ScanHwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerToolbarBack = null;
    target.chooseAlbumLl = null;
    target.isOpenFlashLamp = null;
    target.rim = null;
    target.viewfinderContent = null;
  }
}
