/*
 * Fills forty-nine view fields of a SheetPayChooseActivity from its laid-out views and empties
 * them again on unbind. The constructor resolves every id against one root view and casts each
 * match to the widget class given with it. unbind nulls the same forty-nine fields and drops the
 * reference to the activity. The activity's layout must be in place before construction, and the
 * field list here has to match the activity's fields and the layout ids one for one.
 */
package com.valdetix.zmd.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class SheetPayChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set for the span between binding and unbind; null afterwards marks this binder as spent.
   */
  private SheetPayChooseActivity target;

  @UiThread
  public SheetPayChooseActivity_ViewBinding(SheetPayChooseActivity target) {
    // Uses the activity's decor view as the search root, so a view anywhere in the window can be
    // found by its id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheetPayChooseActivity_ViewBinding(SheetPayChooseActivity target, View source) {
    // Stored before the lookups so unbind knows which activity to clear. If any lookup below
    // throws, construction fails and no binder is returned.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field name when the id
    // is absent under source or the found view cannot be cast to the given class. A layout variant
    // that leaves out any of these views cannot be bound.
    target.chooseZhifubaoLl = Utils.findRequiredViewAsType(source, R.id.choose_zhifubao_ll, "field 'chooseZhifubaoLl'", LinearLayout.class);
    target.chooseWeixinLl = Utils.findRequiredViewAsType(source, R.id.choose_weixin_ll, "field 'chooseWeixinLl'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    // Each checkbox is found by its own id under source, apart from the row field with the
    // matching name. Moving it out of that row in the layout therefore does not change binding.
    target.zhifubaoCheckbox = Utils.findRequiredViewAsType(source, R.id.zhifubao_checkbox, "field 'zhifubaoCheckbox'", CheckBox.class);
    target.weixinCheckbox = Utils.findRequiredViewAsType(source, R.id.weixin_checkbox, "field 'weixinCheckbox'", CheckBox.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.midouCheckbox = Utils.findRequiredViewAsType(source, R.id.midou_checkbox, "field 'midouCheckbox'", CheckBox.class);
    target.chooseMidouLl = Utils.findRequiredViewAsType(source, R.id.choose_midou_ll, "field 'chooseMidouLl'", LinearLayout.class);
    target.customerServiceTelephoneNumbersTv = Utils.findRequiredViewAsType(source, R.id.customer_service_telephone_numbers_tv, "field 'customerServiceTelephoneNumbersTv'", TextView.class);
    target.otherCheckbox = Utils.findRequiredViewAsType(source, R.id.other_checkbox, "field 'otherCheckbox'", CheckBox.class);
    target.chooseOtherLl = Utils.findRequiredViewAsType(source, R.id.choose_other_ll, "field 'chooseOtherLl'", LinearLayout.class);
    // Bound as EditText, so the layout element must be an EditText or a subclass; a plain TextView
    // with this id would fail the cast check.
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.otherInputLl = Utils.findRequiredViewAsType(source, R.id.other_input_ll, "field 'otherInputLl'", LinearLayout.class);
    target.contentPayChoose = Utils.findRequiredViewAsType(source, R.id.content_pay_choose, "field 'contentPayChoose'", LinearLayout.class);
    target.chooseBalanceLl = Utils.findRequiredViewAsType(source, R.id.choose_balance_ll, "field 'chooseBalanceLl'", LinearLayout.class);
    target.balanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'balanceCheckbox'", CheckBox.class);
    target.useBalanceTv = Utils.findRequiredViewAsType(source, R.id.use_balance_tv, "field 'useBalanceTv'", TextView.class);
    target.fullMoneyTv = Utils.findRequiredViewAsType(source, R.id.full_money_tv, "field 'fullMoneyTv'", TextView.class);
    target.payNameTv = Utils.findRequiredViewAsType(source, R.id.pay_name_tv, "field 'payNameTv'", TextView.class);
    // depositMoney has no Tv suffix but is still a TextView; the class argument, not the field
    // name, decides the cast.
    target.depositMoney = Utils.findRequiredViewAsType(source, R.id.deposit_money, "field 'depositMoney'", TextView.class);
    target.depositMoneyLl = Utils.findRequiredViewAsType(source, R.id.deposit_money_ll, "field 'depositMoneyLl'", LinearLayout.class);
    target.couponLl = Utils.findRequiredViewAsType(source, R.id.coupon_ll, "field 'couponLl'", LinearLayout.class);
    target.transportLl = Utils.findRequiredViewAsType(source, R.id.transport_ll, "field 'transportLl'", LinearLayout.class);
    target.realPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_pay_money_tv, "field 'realPayMoneyTv'", TextView.class);
    target.useLousTv = Utils.findRequiredViewAsType(source, R.id.use_lous_tv, "field 'useLousTv'", TextView.class);
    target.lousContentTv = Utils.findRequiredViewAsType(source, R.id.lous_content_tv, "field 'lousContentTv'", TextView.class);
    target.lousCheckbox = Utils.findRequiredViewAsType(source, R.id.lous_checkbox, "field 'lousCheckbox'", CheckBox.class);
    target.chooseLousLl = Utils.findRequiredViewAsType(source, R.id.choose_lous_ll, "field 'chooseLousLl'", LinearLayout.class);
    target.chooseLogicticsModularLl = Utils.findRequiredViewAsType(source, R.id.choose_logictics_modular_ll, "field 'chooseLogicticsModularLl'", LinearLayout.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    // iousRight and, further down, ivDirectionalQuestion are bound as ImageView, so these ids must
    // point at image views in the layout.
    target.iousRight = Utils.findRequiredViewAsType(source, R.id.ious_right, "field 'iousRight'", ImageView.class);
    target.couponRemindTv = Utils.findRequiredViewAsType(source, R.id.coupon_remind_tv, "field 'couponRemindTv'", TextView.class);
    target.useMdqTv = Utils.findRequiredViewAsType(source, R.id.use_mdq_tv, "field 'useMdqTv'", TextView.class);
    target.mdqCheckbox = Utils.findRequiredViewAsType(source, R.id.mdq_checkbox, "field 'mdqCheckbox'", CheckBox.class);
    target.chooseMdqLl = Utils.findRequiredViewAsType(source, R.id.choose_mdq_ll, "field 'chooseMdqLl'", LinearLayout.class);
    target.useDirectionalTv = Utils.findRequiredViewAsType(source, R.id.use_directional_tv, "field 'useDirectionalTv'", TextView.class);
    target.directionalCheckbox = Utils.findRequiredViewAsType(source, R.id.directional_checkbox, "field 'directionalCheckbox'", CheckBox.class);
    target.ivDirectionalQuestion = Utils.findRequiredViewAsType(source, R.id.iv_directional_question, "field 'ivDirectionalQuestion'", ImageView.class);
    target.chooseDirectionalLl = Utils.findRequiredViewAsType(source, R.id.choose_directional_ll, "field 'chooseDirectionalLl'", LinearLayout.class);
    // The project widget AdvertisementView and the library SuperTextView at tvRemind are bound the
    // same way. The layout element must be that class or a subclass of it.
    target.advView = Utils.findRequiredViewAsType(source, R.id.adv_view, "field 'advView'", AdvertisementView.class);
    target.useDoujinTv = Utils.findRequiredViewAsType(source, R.id.use_doujin_tv, "field 'useDoujinTv'", TextView.class);
    target.doujinCheckbox = Utils.findRequiredViewAsType(source, R.id.doujin_checkbox, "field 'doujinCheckbox'", CheckBox.class);
    target.chooseDoujinLl = Utils.findRequiredViewAsType(source, R.id.choose_doujin_ll, "field 'chooseDoujinLl'", LinearLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", SuperTextView.class);
    target.llNoticeMerchant = Utils.findRequiredViewAsType(source, R.id.ll_notice_merchant, "field 'llNoticeMerchant'", LinearLayout.class);
    // These resource ids mix camel case into the name, such as use_bigTree_tv, so they must be
    // written exactly as declared in the layout.
    target.useBigTreeTv = Utils.findRequiredViewAsType(source, R.id.use_bigTree_tv, "field 'useBigTreeTv'", TextView.class);
    target.bigTreeCheckbox = Utils.findRequiredViewAsType(source, R.id.bigTree_checkbox, "field 'bigTreeCheckbox'", CheckBox.class);
    target.chooseBigTreeLl = Utils.findRequiredViewAsType(source, R.id.choose_bigTree_ll, "field 'chooseBigTreeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the nulling below still has the
    // activity to work on.
    SheetPayChooseActivity target = this.target;
    // A repeated call throws instead of passing silently, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity stops holding its views
    // after unbind. A field added to the constructor must also be added to this list.
    target.chooseZhifubaoLl = null;
    target.chooseWeixinLl = null;
    target.payTv = null;
    target.zhifubaoCheckbox = null;
    target.weixinCheckbox = null;
    target.orderIdTv = null;
    target.timeTv = null;
    target.midouCheckbox = null;
    target.chooseMidouLl = null;
    target.customerServiceTelephoneNumbersTv = null;
    target.otherCheckbox = null;
    target.chooseOtherLl = null;
    target.otherEt = null;
    target.otherInputLl = null;
    target.contentPayChoose = null;
    target.chooseBalanceLl = null;
    target.balanceCheckbox = null;
    target.useBalanceTv = null;
    target.fullMoneyTv = null;
    target.payNameTv = null;
    target.depositMoney = null;
    target.depositMoneyLl = null;
    target.couponLl = null;
    target.transportLl = null;
    target.realPayMoneyTv = null;
    target.useLousTv = null;
    target.lousContentTv = null;
    target.lousCheckbox = null;
    target.chooseLousLl = null;
    target.chooseLogicticsModularLl = null;
    target.couponTv = null;
    target.iousRight = null;
    target.couponRemindTv = null;
    target.useMdqTv = null;
    target.mdqCheckbox = null;
    target.chooseMdqLl = null;
    target.useDirectionalTv = null;
    target.directionalCheckbox = null;
    target.ivDirectionalQuestion = null;
    target.chooseDirectionalLl = null;
    target.advView = null;
    target.useDoujinTv = null;
    target.doujinCheckbox = null;
    target.chooseDoujinLl = null;
    target.tvRemind = null;
    target.llNoticeMerchant = null;
    target.useBigTreeTv = null;
    target.bigTreeCheckbox = null;
    target.chooseBigTreeLl = null;
  }
}
