/*
 * Connects WithDragDetailActivity to its layout: the constructors look up seventeen views by id
 * and store them in the activity's bound fields, and unbind clears those fields once. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * searches any given root.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class WithDragDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null to mark the bindings as
   * cleared.
   */
  private WithDragDetailActivity target;

  @UiThread
  public WithDragDetailActivity_ViewBinding(WithDragDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDragDetailActivity_ViewBinding(WithDragDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the searched view tree or, for the typed
    // lookups, if the view is not of the given class, and the error message names the quoted
    // field.
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.auditTv = Utils.findRequiredViewAsType(source, R.id.audit_tv, "field 'auditTv'", TextView.class);
    target.withDragSuccessTv = Utils.findRequiredViewAsType(source, R.id.with_drag_success_tv, "field 'withDragSuccessTv'", TextView.class);
    target.withDragAccountTv = Utils.findRequiredViewAsType(source, R.id.with_drag_account_tv, "field 'withDragAccountTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.revokeBtn = Utils.findRequiredViewAsType(source, R.id.revoke_btn, "field 'revokeBtn'", Button.class);
    target.tradMoneyTv = Utils.findRequiredViewAsType(source, R.id.trad_money_tv, "field 'tradMoneyTv'", TextView.class);
    target.applyIv = Utils.findRequiredViewAsType(source, R.id.apply_iv, "field 'applyIv'", ImageView.class);
    // The two divider lines are fetched as plain View, so no class check applies to them.
    target.firstLine = Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.examineIv = Utils.findRequiredViewAsType(source, R.id.examine_iv, "field 'examineIv'", ImageView.class);
    target.secondLine = Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.withdrawalsIv = Utils.findRequiredViewAsType(source, R.id.withdrawals_iv, "field 'withdrawalsIv'", ImageView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.auditTimeTv = Utils.findRequiredViewAsType(source, R.id.audit_time_tv, "field 'auditTimeTv'", TextView.class);
    target.withDragSuccessTimeTv = Utils.findRequiredViewAsType(source, R.id.with_drag_success_time_tv, "field 'withDragSuccessTimeTv'", TextView.class);
    target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
    target.tradTypeTv = Utils.findRequiredViewAsType(source, R.id.trad_type_tv, "field 'tradTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDragDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, so the activity must not touch these
    // views after unbinding.
    target.applyTimeTv = null;
    target.auditTv = null;
    target.withDragSuccessTv = null;
    target.withDragAccountTv = null;
    target.createTimeTv = null;
    target.revokeBtn = null;
    target.tradMoneyTv = null;
    target.applyIv = null;
    target.firstLine = null;
    target.examineIv = null;
    target.secondLine = null;
    target.withdrawalsIv = null;
    target.scroll = null;
    target.auditTimeTv = null;
    target.withDragSuccessTimeTv = null;
    target.secondLl = null;
    target.tradTypeTv = null;
  }
}
