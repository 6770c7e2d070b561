/*
 * Attaches the limit screen's thirteen view fields to views found by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view and delegates to the two-argument
 * one, which assigns each field. unbind() nulls the same fields, drops the target, and throws if
 * called a second time. Binding must follow setContentView, because each required lookup fails
 * when its id is missing.
 */
package com.valdetix.zmd.activity.lous;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class LousAmoutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind() and null afterwards, which is how a repeated
   * unbind() is detected.
   */
  private LousAmoutActivity target;

  @UiThread
  public LousAmoutActivity_ViewBinding(LousAmoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LousAmoutActivity_ViewBinding(LousAmoutActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view is not of the requested TextView or SwipeRefreshLayout class.
    target.tvUseNormal = Utils.findRequiredViewAsType(source, R.id.tv_use_normal, "field 'tvUseNormal'", TextView.class);
    target.tvTotalNormal = Utils.findRequiredViewAsType(source, R.id.tv_total_normal, "field 'tvTotalNormal'", TextView.class);
    target.tvCanNormal = Utils.findRequiredViewAsType(source, R.id.tv_can_normal, "field 'tvCanNormal'", TextView.class);
    target.tvUseGrant = Utils.findRequiredViewAsType(source, R.id.tv_use_grant, "field 'tvUseGrant'", TextView.class);
    target.tvTotalGrant = Utils.findRequiredViewAsType(source, R.id.tv_total_grant, "field 'tvTotalGrant'", TextView.class);
    target.tvCanGrant = Utils.findRequiredViewAsType(source, R.id.tv_can_grant, "field 'tvCanGrant'", TextView.class);
    target.tvGrantDetail = Utils.findRequiredViewAsType(source, R.id.tv_grant_detail, "field 'tvGrantDetail'", TextView.class);
    target.tvUseDirectional = Utils.findRequiredViewAsType(source, R.id.tv_use_directional, "field 'tvUseDirectional'", TextView.class);
    target.tvTotalDirectional = Utils.findRequiredViewAsType(source, R.id.tv_total_directional, "field 'tvTotalDirectional'", TextView.class);
    target.tvCanDirectional = Utils.findRequiredViewAsType(source, R.id.tv_can_directional, "field 'tvCanDirectional'", TextView.class);
    target.tvDirectionalDetail = Utils.findRequiredViewAsType(source, R.id.tv_directional_detail, "field 'tvDirectionalDetail'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.withdrawalTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the views, through a local copy, so the binding no longer
    // refers to the activity once unbind() has begun.
    LousAmoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any field added to the constructor needs a matching null assignment below, or the activity
    // keeps that view after unbinding.
    this.target = null;

    target.tvUseNormal = null;
    target.tvTotalNormal = null;
    target.tvCanNormal = null;
    target.tvUseGrant = null;
    target.tvTotalGrant = null;
    target.tvCanGrant = null;
    target.tvGrantDetail = null;
    target.tvUseDirectional = null;
    target.tvTotalDirectional = null;
    target.tvCanDirectional = null;
    target.tvDirectionalDetail = null;
    target.swipe = null;
    target.withdrawalTv = null;
  }
}
