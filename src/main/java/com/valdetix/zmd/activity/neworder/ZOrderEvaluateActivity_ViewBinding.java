/*
 * Connects ZOrderEvaluateActivity's view fields to the views in its layout and later releases
 * them. The constructor looks up each of the sixteen ids in a source view and stores the typed
 * result in the matching field on the target. unbind first clears the target reference and then
 * sets every one of those fields to null.
 */
package com.valdetix.zmd.activity.neworder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

public class ZOrderEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ZOrderEvaluateActivity target;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public ZOrderEvaluateActivity_ViewBinding(ZOrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZOrderEvaluateActivity_ViewBinding(ZOrderEvaluateActivity target, View source) {
    this.target = target;

    target.manyiTopIv = Utils.findRequiredViewAsType(source, R.id.manyi_top_iv, "field 'manyiTopIv'", ImageView.class);
    target.manyiTv = Utils.findRequiredViewAsType(source, R.id.manyi_tv, "field 'manyiTv'", TextView.class);
    target.manyiArrowIv = Utils.findRequiredViewAsType(source, R.id.manyi_arrow_iv, "field 'manyiArrowIv'", ImageView.class);
    target.manyiLl = Utils.findRequiredViewAsType(source, R.id.manyi_ll, "field 'manyiLl'", LinearLayout.class);
    target.yibanTopIv = Utils.findRequiredViewAsType(source, R.id.yiban_top_iv, "field 'yibanTopIv'", ImageView.class);
    target.yibanTv = Utils.findRequiredViewAsType(source, R.id.yiban_tv, "field 'yibanTv'", TextView.class);
    target.yibanArrowIv = Utils.findRequiredViewAsType(source, R.id.yiban_arrow_iv, "field 'yibanArrowIv'", ImageView.class);
    target.yibanLl = Utils.findRequiredViewAsType(source, R.id.yiban_ll, "field 'yibanLl'", LinearLayout.class);
    target.badTopIv = Utils.findRequiredViewAsType(source, R.id.bad_top_iv, "field 'badTopIv'", ImageView.class);
    target.badTv = Utils.findRequiredViewAsType(source, R.id.bad_tv, "field 'badTv'", TextView.class);
    target.badArrowIv = Utils.findRequiredViewAsType(source, R.id.bad_arrow_iv, "field 'badArrowIv'", ImageView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
    target.badLl = Utils.findRequiredViewAsType(source, R.id.bad_ll, "field 'badLl'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowTagLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
  }

  /**
   * A second call throws IllegalStateException because target is set to null first. After unbind,
   * the activity's view fields are all null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZOrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manyiTopIv = null;
    target.manyiTv = null;
    target.manyiArrowIv = null;
    target.manyiLl = null;
    target.yibanTopIv = null;
    target.yibanTv = null;
    target.yibanArrowIv = null;
    target.yibanLl = null;
    target.badTopIv = null;
    target.badTv = null;
    target.badArrowIv = null;
    target.commitTv = null;
    target.badLl = null;
    target.flowLayout = null;
    target.scroll = null;
    target.remarkEt = null;
  }
}
