/*
 * Lets the user type an amount to withdraw from a balance passed in by the caller, and sends them
 * to bank card setup. onCreate binds the views, then initListener reads the balance extra and
 * creates the reusable intent, then initView wires the clicks, sets the hint, registers a receiver
 * and installs a text watcher that trims and caps the typed amount. The watcher keeps inputAmount
 * in step with the field, and onClick reads it to decide how the confirm button reacts. A
 * refresh-balance broadcast closes the screen, and onDestroy unregisters the receiver.
 */
package com.valdetix.zmd.activity.balance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

//提现
public class WithDragActivity extends BaseActivity {
    @BindView(R.id.add_bank_card_ll)
    LinearLayout addBankCardLl;
    @BindView(R.id.with_drag_et)
    EditText withDragEt;
    @BindView(R.id.with_drag_question_ll)
    LinearLayout withDragQuestionLl;
    @BindView(R.id.sure_with_drag_btn)
    Button sureWithDragBtn;
    /**
     * Balance string from the launching intent; once the user types a value, it must parse as a
     * double or the cap check in the watcher throws.
     */
    private String useBalance;
    private MyBroadCaseReceiver refreshReceiver;
    /**
     * Last text seen by the watcher; while it is null or empty, the confirm button does nothing.
     */
    private String inputAmount;
    private Intent bankCardIntent;

    @Override
    public void initView() {
        initData();
        initBackButton();
        showMessage("提现");
        withDragEt.setHint("可转出到卡" + useBalance + "元");
        //修改余额数据
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.refreshBalance");
        refreshReceiver = new MyBroadCaseReceiver();
        registerReceiver(refreshReceiver, intentFilter);

        // Each delete or setText below changes the Editable and re-enters this watcher, so the
        // nested call updates inputAmount and checks the new text again.
        withDragEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputAmount = editable.toString();
                int dotIndex = inputAmount.indexOf(".");
                if (dotIndex == 0) {
                    editable.delete(0, 1);
                } else if (dotIndex == 7 && inputAmount.length() == 8) {
                    editable.delete(7, 8);
                }
                if (dotIndex > 0) {
                    int decimalCount = inputAmount.length() - dotIndex - 1;
                    // Only one extra digit is removed per change: "12.345" has dotIndex 2 and 3
                    // decimals, so delete(5, 6) leaves "12.34".
                    if (decimalCount > 2) {
                        editable.delete(dotIndex + 3, dotIndex + 4);
                    }
                }
                if (CommonUtils.isEmptyOrNull(inputAmount)) {
                    sureWithDragBtn.setBackground(getResources().getDrawable(R.drawable.button_gray_corners));
                } else {
                    // Amounts above the balance are replaced by the balance itself, so with a
                    // balance of "100" an input of "150" becomes "100".
                    if (Double.parseDouble(inputAmount) > Double.parseDouble(useBalance)) {
                        inputAmount = useBalance;
                        withDragEt.setText(inputAmount);
                    }
                    sureWithDragBtn.setBackground(getResources().getDrawable(R.drawable.button_yellow_five_corners));
                }
            }
        });
    }

    @Override
    public void initData() {
        View[] views = {addBankCardLl, withDragQuestionLl, sureWithDragBtn
        };
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_bank_card_ll:
                bankCardIntent.setClass(WithDragActivity.this, AddBankCardActivity.class);
                bankCardIntent.putExtra("useBalance", useBalance);
                startActivity(bankCardIntent);
                break;
            // No request is made here; a non-empty amount only shows a toast asking the user to
            // bind a bank card.
            case R.id.sure_with_drag_btn:
                if (CommonUtils.isEmptyOrNull(inputAmount)) {
                    return;
                } else {
                    showLongToast("请绑定银行卡");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drag);
        ButterKnife.bind(this);
        // initListener must run before initView, because the hint and the click handler use
        // useBalance and bankCardIntent.
        initListener();
        initView();
    }


    @Override
    public void initListener() {
        bankCardIntent = new Intent();
        useBalance = getIntent().getStringExtra("useBalance");
    }

    @Override
    protected void onDestroy() {
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }

        super.onDestroy();
    }

    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.refreshBalance")) {
                finish();
            }
        }
    }
}
