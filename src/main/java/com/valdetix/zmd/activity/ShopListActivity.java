package com.valdetix.zmd.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valdetix.zmd.refresh.RecyclerViewWithFooter;

/**
 * 店铺列表. Only ShopListActivity_ViewBinding names it (the list and its swipe refresh); nothing
 * starts it.
 */
public class ShopListActivity extends AppCompatActivity {
    RecyclerViewWithFooter rvLoadMore;
    SwipeRefreshLayout swipe;
}
