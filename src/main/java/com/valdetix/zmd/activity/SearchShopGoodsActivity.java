/*
 * Takes a goods search term for a shop and acts in one of two modes, chosen by the jumpPage extra.
 * When jumpPage is non-empty it opens ShopGoodsctivity with the typed name, the shopId extra and
 * dictProductTypeId "1". Otherwise it hands the name back to the caller as an activity result with
 * code 6. The screen finishes either way, and only the keyboard's search action submits.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;

public class SearchShopGoodsActivity extends BaseActivity {
    @BindView(R.id.search_input_et)
    EditText searchInputEt;
    @BindView(R.id.dismiss_tv)
    TextView dismissTv;
    /**
     * Any non-null, non-empty value selects the open-a-screen mode; its content is never read.
     */
    private String jumpPage;
    private String shopId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop_goods);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * The result code sent back in return mode; callers must match against 6 to read the name
     * extra.
     */
    private int resultCode = 6;

    @Override
    public void initListener() {
        intent = new Intent();
        jumpPage = getIntent().getStringExtra("jumpPage");
        shopId = getIntent().getStringExtra("shopId");
    }

    @Override
    public void initView() {
        this.initData();
        searchInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and keep the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        dismissTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dismiss_tv:
                //返回
                finish();
                break;
        }
    }

    /**
     * 搜索动作
     */

    private void submitSearch() {
        if (!CommonUtils.isEmptyOrNull(jumpPage)) {
            // Reuses the field intent created in initListener.
            intent.setClass(SearchShopGoodsActivity.this, ShopGoodsctivity.class);
            intent.putExtra("name", searchInputEt.getText().toString());
            intent.putExtra("shopId", shopId);
            intent.putExtra("dictProductTypeId", "1");
            startActivity(intent);
        } else {
            // A fresh local Intent is used here, separate from the intent field, to carry only the
            // name.
            Intent intent = new Intent();
            intent.putExtra("name", searchInputEt.getText().toString());
            setResult(resultCode, intent);
        }
        // Runs in both modes, so the screen closes after either launching or setting the result.
        finish();

    }
}
