/*
 * Shows the account of the type passed in by start(): the view model's LiveData delivers a
 * CfcaAccount, showAccount fills five info rows from it and keeps it, and the two buttons use it
 * to open the electronic bank screen or the fund detail list.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.cfca.CfcaAccount;
import com.valdetix.zmd.widget.DetailInfoItemView;

/**
 * 资金账户
 */
public class FundAccountActivity extends BaseActivity {

    private FundAccountVM viewModel;
    private CfcaAccount account;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, FundAccountActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_account);
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("资金账户");
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(FundAccountVM.class);
        // With this as lifecycle owner, values arrive only while the activity is started and the
        // observer is dropped when it is destroyed.
        viewModel.getCfcaAccountInfo().observe(this, this::showAccount);
        findViewById(R.id.tv_electronic_bank).setOnClickListener(this);
        findViewById(R.id.tv_fund_detail).setOnClickListener(this);
        initData();
    }

    @Override
    public void initData() {
        viewModel.queryAccountByType(getIntent().getStringExtra("type"));
    }

    private void showAccount(CfcaAccount account) {
        // A null account only shows the toast; the rows and any earlier account stay as they were.
        if (account == null) {
            showLongToast("数据异常，请稍后重试");
            return;
        }
        this.account = account;
        ((DetailInfoItemView) findViewById(R.id.info_electronic_account)).setRightTextStr(account.getCltaccBnkeid());
        ((DetailInfoItemView) findViewById(R.id.info_branch_name)).setRightTextStr(account.getCltaccOpenbknm());
        ((DetailInfoItemView) findViewById(R.id.info_account_code)).setRightTextStr(account.getCltaccAcctcd());
        ((DetailInfoItemView) findViewById(R.id.info_fund_account)).setRightTextStr(account.getCltaccSubno());
        ((DetailInfoItemView) findViewById(R.id.info_client_number)).setRightTextStr(account.getCltaccCltpid());
    }

    @Override
    public void onClick(View v) {
        // Taps before an account arrives are ignored.
        if (account == null) {
            return;
        }
        if (v.getId() == R.id.tv_electronic_bank) {
            ElectronicBankActivity.Starter.start(this, account);
        } else if (v.getId() == R.id.tv_fund_detail) {
            // The detail list is opened with the account's id alone.
            FundDetailListActivity.Starter.launch(this, account.getId());
        }
    }
}
