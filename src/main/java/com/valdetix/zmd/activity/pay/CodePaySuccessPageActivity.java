/*
 * Confirmation screen shown after a code-scan payment; its only action is closing it.
 */
package com.valdetix.zmd.activity.pay;

import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

/*******************************************************************
 * 扫码付款成功
 ******************************************************************/
public class CodePaySuccessPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_pay_success_page);
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("支付成功");
        // Only sure_btn is registered, so it is the only view that reaches onClick.
        findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any click that arrives closes the screen, without checking the view id.
        finish();
    }
}
