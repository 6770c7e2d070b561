/*
 * Shows the order-list screening layout when created; the view, data, listener and click hooks
 * from BaseActivity are left empty, so the screen does nothing beyond its layout.
 */
package com.valdetix.zmd.activity.neworder;

import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

public class OrderListScreeningActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_screening);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

}
