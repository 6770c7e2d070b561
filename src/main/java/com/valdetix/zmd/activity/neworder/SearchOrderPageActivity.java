/*
 * Searches orders within one order type, chosen from the launching intent's "typeName" extra.
 * initView installs an OrderSearchFragment into search_result_fl, and initData maps the type name
 * to an order-type code. The search button then passes that code and the trimmed keyword to the
 * fragment.
 */
package com.valdetix.zmd.activity.neworder;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.fragment.order.OrderSearchFragment;
import com.valdetix.zmd.util.AppConstants;

/**
 * 订单搜索: 按我的订单当前的订单类型 (typeName) 搜索, 结果列表是 OrderSearchFragment
 */
public class SearchOrderPageActivity extends BaseActivity {

    private EditText searchEt;
    private OrderSearchFragment searchFragment;
    /**
     * 订单分类: 找版订单 1, 打版订单 3, 批量订单 4, 快捷订单 5
     */
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_page);
        initView();
        initData();
    }

    @Override
    public void initView() {
        initBackButton();
        searchEt = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search_tv).setOnClickListener(this);
        searchFragment = new OrderSearchFragment();
        // commitNow attaches the fragment synchronously, so searchFragment is ready before any
        // click can call search on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_result_fl, searchFragment).commitNow();
    }

    @Override
    public void initData() {
        String typeName = getIntent().getStringExtra("typeName");
        // Example: "批量订单" maps to SOURCE_TYPE_BATCH; a missing or unrecognized name, including
        // "找版订单", falls back to "1".
        if ("打版订单".equals(typeName)) {
            orderType = AppConstants.SOURCE_TYPE_SHEET;
        } else if ("批量订单".equals(typeName)) {
            orderType = AppConstants.SOURCE_TYPE_BATCH;
        } else if ("快捷订单".equals(typeName)) {
            orderType = AppConstants.SOURCE_TYPE_QUICK;
        } else {
            orderType = "1";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_tv) {
            String keyWord = searchEt.getText().toString().trim();
            // A keyword made only of spaces trims to empty and is rejected with a prompt instead
            // of running a search.
            if (keyWord.isEmpty()) {
                showLongToast("请输入订单号或规格");
                return;
            }
            searchFragment.search(orderType, keyWord);
        }
    }
}
