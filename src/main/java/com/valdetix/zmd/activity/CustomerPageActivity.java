/*
 * Shows a CustomerServiceFragment as the whole content of this screen. onCreate sets the layout
 * before calling initView, because the fragment transaction replaces the content_customer_page
 * container in that layout.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.fragment.CustomerServiceFragment;

public class CustomerPageActivity extends BaseActivity {

	@Override
	public void initView() {
		CustomerServiceFragment f = new CustomerServiceFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_customer_page, f).commit();
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_page);
		initListener();
		initView();
	}
}
