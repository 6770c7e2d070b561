/*
 * Shows the shopping cart list by hosting a ShoppingCartListFragment. onCreate sets the layout and
 * then calls initView, which puts a new fragment into the layout's container; the other lifecycle
 * hooks are left empty.
 */
package com.valdetix.zmd.activity.shopping;

import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.fragment.shopping.ShoppingCartListFragment;

/*******************************************************************
 * 购物车
 ******************************************************************/
public class ShoppingCartListActivity extends BaseActivity {
    @Override
    public void initView() {
        ShoppingCartListFragment shoppingCartListFragment = new ShoppingCartListFragment();
        // replace puts a new fragment into the container on every onCreate, including after
        // recreation, so any fragment already in that container is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_shopping_cart_list, shoppingCartListFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView because this layout supplies the container id that the
        // fragment transaction targets.
        setContentView(R.layout.activity_shopping_cart_list);
        initView();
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

    @Override
    public boolean isBackEnabled() {
        return true;
    }

}
