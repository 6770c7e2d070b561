/*
 * Binds nine views from the InformationProListActivity layout to that activity's fields and later
 * clears them. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id and casts it to the field's type. unbind releases the
 * references and can run only once per binding.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class InformationProListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private InformationProListActivity target;

  @UiThread
  public InformationProListActivity_ViewBinding(InformationProListActivity target) {
    // Searching from the decor view only works after the activity has set its content view;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationProListActivity_ViewBinding(InformationProListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.chooseStyleLl = Utils.findRequiredViewAsType(source, R.id.choose_style_ll, "field 'chooseStyleLl'", LinearLayout.class);
    target.chooseRuleLl = Utils.findRequiredViewAsType(source, R.id.choose_rule_ll, "field 'chooseRuleLl'", LinearLayout.class);
    target.rvLoadMore = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'rvLoadMore'", RecyclerViewWithFooter.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.chooseTopLl = Utils.findRequiredViewAsType(source, R.id.choose_top_ll, "field 'chooseTopLl'", LinearLayout.class);
    target.chooseSpringSummerLl = Utils.findRequiredViewAsType(source, R.id.choose_spring_summer_ll, "field 'chooseSpringSummerLl'", LinearLayout.class);
    target.chooseAutumnWinterLl = Utils.findRequiredViewAsType(source, R.id.choose_autumn_winter_ll, "field 'chooseAutumnWinterLl'", LinearLayout.class);
    target.chooseSpringSummerTv = Utils.findRequiredViewAsType(source, R.id.choose_spring_summer_tv, "field 'chooseSpringSummerTv'", TextView.class);
    target.chooseAutumnWinterTv = Utils.findRequiredViewAsType(source, R.id.choose_autumn_winter_tv, "field 'chooseAutumnWinterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationProListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that a second unbind fails the check above.
    this.target = null;

    // Dropping each view reference lets the views be collected while the activity object may still
    // be alive.
    target.chooseStyleLl = null;
    target.chooseRuleLl = null;
    target.rvLoadMore = null;
    target.swipe = null;
    target.chooseTopLl = null;
    target.chooseSpringSummerLl = null;
    target.chooseAutumnWinterLl = null;
    target.chooseSpringSummerTv = null;
    target.chooseAutumnWinterTv = null;
  }
}
