/*
 * Screen where the user enters a server host and port. onCreate inflates the layout and binds
 * views with ButterKnife before setOnClickListener and initView, since both use bound fields and
 * would hit nulls if run first. Pressing save stores the trimmed texts in SpUtils under "ip" and
 * "port", calls ServerUrls.refresh, and closes the screen.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

/**
 * 配置IP
 */
public class IPSettingActivity extends BaseActivity {

    @BindView(R.id.ip_iv)
    EditText ipIv;
    @BindView(R.id.port_iv)
    EditText portIv;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipsetting);
        ButterKnife.bind(this);
        setOnClickListener();
        initView();
    }

    @Override
    public void initView() {
        initBackView();
        initTitleView("配置IP");
        // Only the port field is filled in here, from Config.PORT; the IP field is not set by this
        // method.
        portIv.setText(Config.PORT);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setOnClickListener() {
        saveBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // 保存主机，所有接口地址改用它
                SpUtils.put(this, "ip", ipIv.getText().toString().trim());
                // No format check is made, so blank or whitespace-only input is saved as an empty
                // string.
                SpUtils.put(this, "port", portIv.getText().toString().trim());
                ServerUrls.refresh();
                finish();
                break;
        }
    }
}
