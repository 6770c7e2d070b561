/*
 * Connects ScanActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument one
 * searches any given root and assigns the six fields, failing if an id is missing or has the wrong
 * view type. unbind nulls those fields and the target reference.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valdetix.zmd.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.scannerToolbarBack = Utils.findRequiredViewAsType(source, R.id.scanner_toolbar_back, "field 'scannerToolbarBack'", ImageView.class);
    target.scannerToolbarTitle = Utils.findRequiredViewAsType(source, R.id.scanner_toolbar_title, "field 'scannerToolbarTitle'", TextView.class);
    target.chooseAlbumLl = Utils.findRequiredViewAsType(source, R.id.choose_album_ll, "field 'chooseAlbumLl'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.isOpenFlashLamp = Utils.findRequiredViewAsType(source, R.id.is_open_flash_lamp, "field 'isOpenFlashLamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // Because the target reference is cleared, a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerToolbarBack = null;
    target.scannerToolbarTitle = null;
    target.chooseAlbumLl = null;
    target.toolbar = null;
    target.zxingview = null;
    target.isOpenFlashLamp = null;
  }
}
