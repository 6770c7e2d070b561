/*
 * Shows the screen after an order is submitted. It binds its views, wires three click targets, and
 * fires two requests: one fills a two-column grid of recommended goods, the other fetches the
 * customer service phone number. onCreate fixes the order: layout, view binding, click listeners,
 * then reading the order id and starting both requests, then the back button. Every click path
 * finishes this activity and four other named ones; only "view order" then opens the order detail
 * screen with the order id. The phone lookup stores the number in ServerUrls.serviceHotline and
 * makes the phone text open the dialer.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.neworder.NewOrderDetailActivity;
import com.valdetix.zmd.adapter.NewPushGoodsGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.shopModel.RecommendGoodsModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.ScrollGridLayoutManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;

public class OrderSubmissionActivity extends BaseActivity {


    @BindView(R.id.find_again_tv)
    TextView findAgainTv;
    @BindView(R.id.show_order_tv)
    TextView showOrderTv;
    @BindView(R.id.back_ll_special)
    LinearLayout backLlSpecial;
    @BindView(R.id.customer_phone_tv)
    TextView customerPhoneTv;
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;

    /**
     * 预约订单Id
     */
    private String advanceOrderId;
    /**
     * Reused by the "view order" click for each launch of the detail screen; the dialer click
     * builds its own local Intent instead.
     */
    private Intent intent;

    /**
     * 获取推荐商品
     */
    private void loadRecommendGoods() {
        // Only the first page of 10 items is ever requested here.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 10);
        // requestTag is a static field of BaseActivity that each request here overwrites just
        // before posting: homeRemoteUrl here, dictRemoteUrl for the phone lookup, replacing the
        // orderApiUrl set in onCreate.
        requestTag = ServerUrls.homeRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPushProduct.do", map, new ResultCallback<ShopResponse<RecommendGoodsModel>>() {
            @Override
            public void onStart() {
            }

            // Failures are ignored, so the grid just stays empty.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(ShopResponse<RecommendGoodsModel> recommendGoodsModel) {
                // A null or empty goods list returns early, leaving the grid with no layout
                // manager or adapter.
                if (CollectionUtils.isEmpty(recommendGoodsModel.getData().getData())) {
                    return;
                }
                // Layout manager and adapter are set only when goods arrive, in two columns, with
                // a new adapter for each successful response.
                rvLoadMore.setLayoutManager(new ScrollGridLayoutManager(OrderSubmissionActivity.this, 2));
                NewPushGoodsGridAdapter pushGoodsGridAdapter = new NewPushGoodsGridAdapter(OrderSubmissionActivity.this, recommendGoodsModel.getData().getData());
                rvLoadMore.setAdapter(pushGoodsGridAdapter);
                rvLoadMore.setEnd(" ");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * All three click paths call this first, so this screen is finished in every case along with
     * the four other named ones.
     */
    private void dismissRelatedActivities() {
        ActivityStackUtils.finishActivity("OrderSubmissionActivity");
        ActivityStackUtils.finishActivity("GoodsReceiptInfoActivity");
        ActivityStackUtils.finishActivity("MianLiaoActivity");
        ActivityStackUtils.finishActivity("MaterialSpecificationsActivity");
        ActivityStackUtils.finishActivity("UploadActivity");
    }

    @Override
    public void initView() {
        initBackButton();
    }

    @Override
    public void initData() {
        // All three clicks are handled by this activity's onClick.
        findAgainTv.setOnClickListener(this);
        showOrderTv.setOnClickListener(this);
        backLlSpecial.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        //获取传递的预约订单Id，主要用于查看订单详情
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        // Both requests start here one after the other, each resetting requestTag before its own
        // post.
        loadRecommendGoods();
        loadCustomerServicePhone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_order_tv:
                //查看订单
                dismissRelatedActivities();
                intent = new Intent();
                intent.setClass(OrderSubmissionActivity.this, NewOrderDetailActivity.class);
                intent.putExtra("advanceOrderId", advanceOrderId);
                startActivity(intent);
                break;
            case R.id.find_again_tv:

                // "Find again" and the back control only close the flow; neither opens another
                // screen.
                dismissRelatedActivities();
                break;
            case R.id.back_ll_special:

                dismissRelatedActivities();
                break;
        }
    }

    /**
     * 获取客服电话
     */
    private void loadCustomerServicePhone() {
        Map<String, String> map = new HashMap<>();
        // Asks the dictionary service for the entry stored under the service phone key.
        map.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json;
                try {
                    // The raw body is decoded with the platform default charset and parsed by Gson
                    // here, unlike the goods request, which gets a typed response.
                    json = new String(responseBody.bytes());
                    Gson gson = new Gson();
                    final BankInfoModel bankInfo = gson.fromJson(json, BankInfoModel.class);
                    // On status 200 the value of the first data entry is used as the phone number;
                    // any other status shows the server message as a long toast.
                    if (bankInfo.getStatus() == 200) {
                        customerPhoneTv.setText("联系客服 : " + bankInfo.getData().get(0).getValue());
                        ServerUrls.serviceHotline = bankInfo.getData().get(0).getValue();
                        // The listener is attached only after a successful lookup, so before that
                        // tapping the phone text does nothing.
                        customerPhoneTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bankInfo.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Skipping startActivity when no app handles the dial Intent
                                // avoids ActivityNotFoundException on devices without a dialer.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(bankInfo.getMessage());
                    }
                } catch (IOException e) {
                    // A read failure is only printed; the phone text keeps its layout value and
                    // gets no click listener.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submission);
        ButterKnife.bind(this);
        // Seeds the shared request tag; both loaders started from initListener replace it.
        BaseActivity.requestTag = ServerUrls.orderApiUrl;
        // initData sets the click listeners, initListener reads the order id and starts both
        // requests, and initView sets up the back button, in that order.
        initData();
        initListener();
        initView();
    }
}
