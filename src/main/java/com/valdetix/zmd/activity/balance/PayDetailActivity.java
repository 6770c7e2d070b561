/*
 * Fetches a single trade record from tradDetail.action and fills the detail views with it.
 * initListener reads tradId and type from the intent and starts the request at once, and initView
 * then sets the back button and title. The result callback fills the text views, switches the
 * order row to a payment number for source 2, and then reveals the scroll view. initData and
 * onClick do nothing.
 */
package com.valdetix.zmd.activity.balance;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.balance.TradDetailmodel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收支明细详情
 */
public class PayDetailActivity extends BaseActivity {
    @BindView(R.id.trad_money_tv)
    TextView tradMoneyTv;
    @BindView(R.id.trad_type)
    TextView tradType;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.water_number_tv)
    TextView waterNumberTv;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.goods_name_ll)
    LinearLayout goodsNameLl;
    @BindView(R.id.order_code_ll)
    LinearLayout orderCodeLl;
    @BindView(R.id.order_name_tv)
    TextView orderNameTv;

    /**
     * Both come from intent extras as strings. When not empty they must parse as long, or
     * Long.parseLong throws before any request is sent.
     */
    private String tradId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        tradId = getIntent().getStringExtra("tradId");
        type = getIntent().getStringExtra("type");
        loadTradDetail();
    }

    private void loadTradDetail() {
        final String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Empty or missing extras are left out of the query rather than sent as a default number.
        if (!CommonUtils.isEmptyOrNull(tradId)) {
            map.put("id", Long.parseLong(tradId + ""));
        }
        if (!CommonUtils.isEmptyOrNull(type)) {
            map.put("type", Long.parseLong(type + ""));
        }

        requestTag = ServerUrls.BALANCE_SERVER;
        showLoadingDialog();
        // The GET result arrives already parsed as a ShopResponse of TradDetailmodel, unlike the
        // raw response bodies on the bank card screen.
        apiClient.get("tradDetail.action", map, new ResultCallback<ShopResponse<TradDetailmodel>>() {
            @Override
            public void onSuccess(final ShopResponse<TradDetailmodel> response) {
                TradDetailmodel tradDetail = response.getData();
                // The amount is shown as a debit: a trade amount of 35.00 displays as -35.00.
                tradMoneyTv.setText("-" + tradDetail.getTradAmount());
                goodsNameTv.setText(tradDetail.getTitle());
                orderNumberTv.setText(tradDetail.getOrderCode());
                tradType.setText(tradDetail.getTradType());
                statusTv.setText(tradDetail.getTradStatus());
                createTimeTv.setText(tradDetail.getCreated());
                balanceTv.setText(tradDetail.getTradCurrentBalance());
                waterNumberTv.setText(tradDetail.getSerialNumber());
                // Source 2 hides the goods row and reuses the order number field for getCode,
                // under a payment-number label.
                if (tradDetail.getSource().equals("2")) {
                    goodsNameLl.setVisibility(View.GONE);
                    orderNumberTv.setText(tradDetail.getCode());
                    orderNameTv.setText("付款编号");
                }

                // Made visible only after every field above has been set.
                scroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(PayDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            // An error closes the loading dialog and shows a retry-later toast; the views keep
            // whatever the layout gave them.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("加载失败，请稍后重试");
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
