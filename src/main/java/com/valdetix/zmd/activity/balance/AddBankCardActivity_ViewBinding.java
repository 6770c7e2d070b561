/*
 * Looks up the eight add-bank-card widgets by resource id and stores them in the activity's
 * fields, then clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so it can only run after the activity's content view has been set. The two-argument
 * constructor does the actual lookups, and unbind is their reverse.
 */
package com.valdetix.zmd.activity.balance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Delegates with the decor view as the search root, so every id below must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent or
    // the view is not of the given class. A layout change that drops or retypes one of these
    // widgets therefore stops binding when the screen opens.
    target.bankCardPersonNameEt = Utils.findRequiredViewAsType(source, R.id.bank_card_person_name_et, "field 'bankCardPersonNameEt'", EditText.class);
    target.bankCardNumberEt = Utils.findRequiredViewAsType(source, R.id.bank_card_number_et, "field 'bankCardNumberEt'", EditText.class);
    target.bankBranchEt = Utils.findRequiredViewAsType(source, R.id.bank_branch_et, "field 'bankBranchEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.chooseBankCardTypeLl = Utils.findRequiredViewAsType(source, R.id.choose_bank_card_type_ll, "field 'chooseBankCardTypeLl'", LinearLayout.class);
    target.bankCardTypeTv = Utils.findRequiredViewAsType(source, R.id.bank_card_type_tv, "field 'bankCardTypeTv'", TextView.class);
    target.bankCardInputEt = Utils.findRequiredViewAsType(source, R.id.bank_card_input_et, "field 'bankCardInputEt'", EditText.class);
    target.inputBankCardLl = Utils.findRequiredViewAsType(source, R.id.input_bank_card_ll, "field 'inputBankCardLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled before the fields are cleared, so a second unbind reaches the
    // "Bindings already cleared." exception instead of repeating the work.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardPersonNameEt = null;
    target.bankCardNumberEt = null;
    target.bankBranchEt = null;
    target.nextBtn = null;
    target.chooseBankCardTypeLl = null;
    target.bankCardTypeTv = null;
    target.bankCardInputEt = null;
    target.inputBankCardLl = null;
  }
}
