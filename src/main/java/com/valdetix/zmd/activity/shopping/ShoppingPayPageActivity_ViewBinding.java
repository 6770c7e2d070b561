/*
 * Connects the pay-page layout to ShoppingPayPageActivity: the constructor resolves each view id
 * under a root view and stores the result in the activity's matching field, and unbind reverses
 * that by nulling the same fields. Most views come in groups of a CheckBox inside a LinearLayout
 * row, usually with a text label, alongside price labels and a few custom widgets. unbind can be
 * called only once per binding, and after it the activity no longer holds these views.
 */
package com.valdetix.zmd.activity.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.AdvertisementView;

public class ShoppingPayPageActivity_ViewBinding implements Unbinder {
  private ShoppingPayPageActivity target;

  @UiThread
  public ShoppingPayPageActivity_ViewBinding(ShoppingPayPageActivity target) {
    // Roots the lookups at the window's decor view, which contains these ids only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingPayPageActivity_ViewBinding(ShoppingPayPageActivity target, View source) {
    // The binding keeps the activity so that unbind can reach its fields later; the views
    // themselves are referenced only through the activity's fields.
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing under source or the found
    // view cannot be cast to the requested class. A layout change that drops or retypes one of
    // these views therefore fails here, at bind time.
    target.transportTv = Utils.findRequiredViewAsType(source, R.id.transport_tv, "field 'transportTv'", TextView.class);
    target.transportLl = Utils.findRequiredViewAsType(source, R.id.transport_ll, "field 'transportLl'", LinearLayout.class);
    target.fullMoneyTv = Utils.findRequiredViewAsType(source, R.id.full_money_tv, "field 'fullMoneyTv'", TextView.class);
    target.useLousTv = Utils.findRequiredViewAsType(source, R.id.use_lous_tv, "field 'useLousTv'", TextView.class);
    target.lousContentTv = Utils.findRequiredViewAsType(source, R.id.lous_content_tv, "field 'lousContentTv'", TextView.class);
    // lousCheckbox, weixinCheckbox, zhifubaoCheckbox and the other CheckBox fields are cast to
    // CheckBox, so each must be a CheckBox or a subclass of it in the layout.
    target.lousCheckbox = Utils.findRequiredViewAsType(source, R.id.lous_checkbox, "field 'lousCheckbox'", CheckBox.class);
    target.chooseLousLl = Utils.findRequiredViewAsType(source, R.id.choose_lous_ll, "field 'chooseLousLl'", LinearLayout.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.coupon_money_tv, "field 'couponMoneyTv'", TextView.class);
    // contentPayChoose is typed only as LinearLayout, so the layout may use any LinearLayout
    // subclass for it.
    target.contentPayChoose = Utils.findRequiredViewAsType(source, R.id.content_pay_choose, "field 'contentPayChoose'", LinearLayout.class);
    target.useDirectionalTv = Utils.findRequiredViewAsType(source, R.id.use_directional_tv, "field 'useDirectionalTv'", TextView.class);
    target.directionalCheckbox = Utils.findRequiredViewAsType(source, R.id.directional_checkbox, "field 'directionalCheckbox'", CheckBox.class);
    target.ivDirectionalQuestion = Utils.findRequiredViewAsType(source, R.id.iv_directional_question, "field 'ivDirectionalQuestion'", ImageView.class);
    target.chooseDirectionalLl = Utils.findRequiredViewAsType(source, R.id.choose_directional_ll, "field 'chooseDirectionalLl'", LinearLayout.class);
    // AdvertisementView is a project widget; the layout must declare that class or a subclass of
    // it, or this cast fails.
    target.advView = Utils.findRequiredViewAsType(source, R.id.adv_view, "field 'advView'", AdvertisementView.class);
    target.useDoujinTv = Utils.findRequiredViewAsType(source, R.id.use_doujin_tv, "field 'useDoujinTv'", TextView.class);
    target.doujinCheckbox = Utils.findRequiredViewAsType(source, R.id.doujin_checkbox, "field 'doujinCheckbox'", CheckBox.class);
    target.chooseDoujinLl = Utils.findRequiredViewAsType(source, R.id.choose_doujin_ll, "field 'chooseDoujinLl'", LinearLayout.class);
    target.iousRight = Utils.findRequiredViewAsType(source, R.id.ious_right, "field 'iousRight'", ImageView.class);
    // tvRemind is a SuperTextView from the com.coorchice library rather than a platform TextView.
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", SuperTextView.class);
    target.llNoticeMerchant = Utils.findRequiredViewAsType(source, R.id.ll_notice_merchant, "field 'llNoticeMerchant'", LinearLayout.class);
    // The bigTree ids mix camel case into the resource names, so use_bigTree_tv and the other
    // bigTree ids must match the layout's spelling exactly.
    target.useBigTreeTv = Utils.findRequiredViewAsType(source, R.id.use_bigTree_tv, "field 'useBigTreeTv'", TextView.class);
    target.bigTreeCheckbox = Utils.findRequiredViewAsType(source, R.id.bigTree_checkbox, "field 'bigTreeCheckbox'", CheckBox.class);
    target.chooseBigTreeLl = Utils.findRequiredViewAsType(source, R.id.choose_bigTree_ll, "field 'chooseBigTreeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingPayPageActivity target = this.target;
    // Any call after the first throws here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent, which is what the check above tests on
    // every later call.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order. Keep the two lists in step
    // when adding or removing a bound view, or the activity keeps a reference to that view after
    // unbinding.
    target.transportTv = null;
    target.transportLl = null;
    target.fullMoneyTv = null;
    target.useLousTv = null;
    target.lousContentTv = null;
    target.lousCheckbox = null;
    target.chooseLousLl = null;
    target.weixinCheckbox = null;
    target.chooseWeixinLl = null;
    target.zhifubaoCheckbox = null;
    target.chooseZhifubaoLl = null;
    target.useBalanceTv = null;
    target.balanceCheckbox = null;
    target.chooseBalanceLl = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.payTv = null;
    target.realPayMoneyTv = null;
    target.couponMoneyTv = null;
    target.contentPayChoose = null;
    target.useDirectionalTv = null;
    target.directionalCheckbox = null;
    target.ivDirectionalQuestion = null;
    target.chooseDirectionalLl = null;
    target.advView = null;
    target.useDoujinTv = null;
    target.doujinCheckbox = null;
    target.chooseDoujinLl = null;
    target.iousRight = null;
    target.tvRemind = null;
    target.llNoticeMerchant = null;
    target.useBigTreeTv = null;
    target.bigTreeCheckbox = null;
    target.chooseBigTreeLl = null;
  }
}
