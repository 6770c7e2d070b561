/*
 * Shows the screen after an activity order succeeds. It reads the activity id, order id and
 * jumpPage from the launching Intent, fills a grid with the activity's products and offers two
 * ways out. onCreate binds the views first, because initListener starts the product request whose
 * callback fills gridView, and initView then sets the click handlers and registers a receiver. A
 * "com.broadcast.destroyOrder" broadcast closes the screen, and onDestroy unregisters that
 * receiver.
 */
package com.valdetix.zmd.activity.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ActGoodsDetailActivity;
import com.valdetix.zmd.activity.ActivityDetail;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.adapter.ActivityGridAdapter2;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.activity.ActivityDetailModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动下单成功
 */
public class BuySuccessActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.my_order_tv)
    TextView myOrderTv;
    @BindView(R.id.panic_buying_tv)
    TextView panicBuyingTv;
    //广播
    private MyBroadCaseReceiver receiver;

    /**
     * Created in initListener and reused for grid clicks and both buttons; each use changes its
     * target class and adds its own extras, so extras from an earlier use stay on it.
     */
    private Intent intent;
    private ActivityGridAdapter2 adapter;
    private String activityId;
    private String orderId;
    /**
     * When null or empty, the panic-buying button only closes this screen instead of opening
     * ActivityDetail.
     */
    private String jumpPage;

    private void loadActivityProducts() {
        requestTag = ServerUrls.actRemoteUrl;
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", activityId);
        // Asks for the first page with a page size of four products.
        map.put("page", "1");
        map.put("size", "4");
        apiClient.post("findActivityProduct.do", map, new ResultCallback<ShopResponse<ActivityDetailModel>>() {
            @Override
            public void onSuccess(final ShopResponse<ActivityDetailModel> response) {
                String activityState = response.getData().getActivity().getActivityState();
                adapter = new ActivityGridAdapter2(BuySuccessActivity.this, response.getData().getProductList(), "", activityState);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        intent.setClass(BuySuccessActivity.this, ActGoodsDetailActivity.class);
                        // position indexes the same product list that was handed to the adapter,
                        // so the tapped cell and the opened product match.
                        intent.putExtra("productId", response.getData().getProductList().get(position).getProductId());
                        intent.putExtra("activityId", response.getData().getActivity().getId());
                        startActivity(intent);
                    }
                });
            }

            // onStart, onComplete and onError are empty, so on failure no message appears and the
            // grid is left without an adapter.
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("购买成功");
        initData();
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.destroyOrder");
        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        myOrderTv.setOnClickListener(this);
        panicBuyingTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_order_tv) {
            intent.setClass(BuySuccessActivity.this, OrderSheetDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderCategory", "3");
            intent.putExtra("source", "1");
            startActivity(intent);
            // Closes this screen once the order detail is started, so Back from there does not
            // return here.
            finish();
        } else if (id == R.id.panic_buying_tv) {
            if (!CommonUtils.isEmptyOrNull(jumpPage)) {
                intent.setClass(BuySuccessActivity.this, ActivityDetail.class);
                // activityId must be a decimal integer here, since Integer.parseInt throws
                // NumberFormatException otherwise; it is sent as an int under the key "id".
                if (!CommonUtils.isEmptyOrNull(activityId))
                    intent.putExtra("id", Integer.parseInt(activityId));
                startActivity(intent);
            }
            // Runs whether or not ActivityDetail was opened.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_success);
        ButterKnife.bind(this);
        // initListener runs before initView so the extras and the shared Intent are ready; both
        // follow ButterKnife.bind because they reach bound views.
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // receiver is null only if initView never ran, so it is unregistered only when it was
        // registered.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void initListener() {
        activityId = getIntent().getStringExtra("activityId");
        orderId = getIntent().getStringExtra("orderId");
        jumpPage = getIntent().getStringExtra("jumpPage");
        intent = new Intent();
        loadActivityProducts();
    }

    /**
     * 创建自定义广播
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter already limits delivery to this action; on a match it calls finish on the
            // enclosing activity.
            if (intent.getAction().equals("com.broadcast.destroyOrder")) {
                finish();
            }
        }
    }
}
