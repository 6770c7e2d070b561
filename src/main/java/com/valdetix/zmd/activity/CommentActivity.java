/*
 * Opens a screen with a back button and the title "评论回复", binding a footer-loading recycler view
 * and a swipe-refresh layout. The listener, data and click hooks have empty bodies, so nothing is
 * loaded or handled yet.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initListener();
        initView();
    }
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        initBackButton();
        showMessage("评论回复");

        // initData runs after the title is set, and it is also called from initView, not only from
        // onCreate.
        initData();
    }

    @Override
    public void onClick(View view) {

    }
}
