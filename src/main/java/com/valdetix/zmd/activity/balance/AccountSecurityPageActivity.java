/*
 * Shows the account security menu with three rows: pay password, security question and security
 * phone. initData makes the activity the click listener for all three, but onClick acts only on
 * the pay-password row, opening SetPayPwdActivity through a reused Intent. initView registers a
 * receiver for "com.broadcast.setPwdSuccess" that closes this screen, and onDestroy unregisters
 * it.
 */
package com.valdetix.zmd.activity.balance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

/**
 * 账号安全界面
 */

public class AccountSecurityPageActivity extends BaseActivity {


    @BindView(R.id.set_pay_pwd_ll)
    LinearLayout setPayPwdLl;
    @BindView(R.id.set_security_question_ll)
    LinearLayout setSecurityQuestionLl;
    @BindView(R.id.set_security_phone_ll)
    LinearLayout setSecurityPhoneLl;

    private Intent intent;

    //广播
    private MyBroadCaseReceiver receiver;

    @Override
    public void initView() {
        initBackButton();
        showMessage("账户安全");
        initData();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.setPwdSuccess");
        receiver = new AccountSecurityPageActivity.MyBroadCaseReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        // The array lets one loop attach the same listener; a click on the question or phone row
        // reaches onClick and matches no branch.
        LinearLayout[] lls = {setPayPwdLl, setSecurityQuestionLl, setSecurityPhoneLl};
        for (LinearLayout ll : lls) {
            ll.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.set_pay_pwd_ll) {
            intent.setClass(this, SetPayPwdActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security_page);
        ButterKnife.bind(this);
        // initListener must run before initView, since onClick uses the Intent it creates.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where initView did not get to register the receiver.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        intent = new Intent();
    }

    /**
     * 创建自定义广播
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.broadcast.setPwdSuccess")) {
                // Qualified with the outer class because this code runs inside the receiver.
                AccountSecurityPageActivity.this.finish();
            }
        }
    }
}
