/*
 * Activity for an about screen: it inflates its layout, binds views, then sets up a back button,
 * shows a message taken from a string resource and writes the app version into a text view.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.util.ServerUrls;

public class AboutMdActivity extends BaseActivity {


    @BindView(R.id.textView27)
    TextView textView27;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_md);
        // Binding must come after setContentView so the views exist, and before initView, which
        // writes to textView27.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_about));
        // Shows ServerUrls.appVersion with a "V" prefix.
        textView27.setText("V"+ServerUrls.appVersion);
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
