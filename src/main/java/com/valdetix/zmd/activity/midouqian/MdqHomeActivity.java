/*
 * Home screen for 米斗签 that routes three entries. The intro opens NormalWebViewActivity with
 * ServerUrls.mdqIntroUrl as its "url" extra, the record entry opens MdqRecordActivity, and the
 * refund calendar entry opens MdqRefundCalendarActivity.
 */
package com.valdetix.zmd.activity.midouqian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.util.ServerUrls;

/**
 * 米斗签主页
 */
public class MdqHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdq_home);
        // onCreate calls only initView, and initView itself runs initData, so the listeners are
        // registered once, after the layout is set.
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("米斗签");
        initData();
    }

    @Override
    public void initData() {
        findViewById(R.id.mdq_intro_tv).setOnClickListener(this);
        findViewById(R.id.mdq_record_tv).setOnClickListener(this);
        findViewById(R.id.mdq_refund_calendar_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initData reach this switch; any other id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.mdq_intro_tv:
                Intent intent = new Intent(this, NormalWebViewActivity.class);
                intent.putExtra("url", ServerUrls.mdqIntroUrl);
                startActivity(intent);
                break;
            case R.id.mdq_record_tv:
                startActivity(new Intent(this, MdqRecordActivity.class));
                break;
            case R.id.mdq_refund_calendar_tv:
                startActivity(new Intent(this, MdqRefundCalendarActivity.class));
                break;
        }
    }
}
