/*
 * Binds the twelve view fields of PayDetailActivity, including the scroll view and two row
 * containers, to widgets in its layout, and unbind sets each of them back to null. Binding goes
 * through Utils.findRequiredViewAsType, which throws when an id is missing or the widget has a
 * different class, and names the field in the message.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    target.tradMoneyTv = Utils.findRequiredViewAsType(source, R.id.trad_money_tv, "field 'tradMoneyTv'", TextView.class);
    target.tradType = Utils.findRequiredViewAsType(source, R.id.trad_type, "field 'tradType'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.waterNumberTv = Utils.findRequiredViewAsType(source, R.id.water_number_tv, "field 'waterNumberTv'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    // goodsNameLl and orderCodeLl are containers, so they are looked up as LinearLayout, not
    // TextView.
    target.goodsNameLl = Utils.findRequiredViewAsType(source, R.id.goods_name_ll, "field 'goodsNameLl'", LinearLayout.class);
    target.orderCodeLl = Utils.findRequiredViewAsType(source, R.id.order_code_ll, "field 'orderCodeLl'", LinearLayout.class);
    // orderNameTv is the label whose text the activity changes for source 2 records.
    target.orderNameTv = Utils.findRequiredViewAsType(source, R.id.order_name_tv, "field 'orderNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing it, so the nulling below still reaches the
    // activity while a repeated unbind throws.
    PayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradMoneyTv = null;
    target.tradType = null;
    target.goodsNameTv = null;
    target.orderNumberTv = null;
    target.statusTv = null;
    target.balanceTv = null;
    target.waterNumberTv = null;
    target.scroll = null;
    target.createTimeTv = null;
    target.goodsNameLl = null;
    target.orderCodeLl = null;
    target.orderNameTv = null;
  }
}
