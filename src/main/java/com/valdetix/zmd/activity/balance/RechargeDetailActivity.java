/*
 * Shows the details of one balance transaction. initListener reads the transaction id and type
 * from the launching intent. initView then sets the title and calls loadTradDetail, which posts
 * them with the stored userId to "tradDetail.action" and fills the text views from the returned
 * model. The scroll view becomes visible only after that data has been written.
 */
package com.valdetix.zmd.activity.balance;

import android.os.Bundle;
import android.view.View;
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
 * 充值详情页面
 */
public class RechargeDetailActivity extends BaseActivity {

    @BindView(R.id.trad_money_tv)
    TextView tradMoneyTv;
    @BindView(R.id.trad_type)
    TextView tradType;
    @BindView(R.id.trad_status_tv)
    TextView tradStatusTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.serial_number_tv)
    TextView serialNumberTv;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Both come from intent extras as strings and are sent as numbers; either may be absent.
     */
    private String tradId; //交易id
    private String tradTypeCode; //消费类型

    /**
     * 加载交易详情
     */
    private void loadTradDetail() {
        String uId = SpUtils.getParam(this, "userId", "").toString();

        if (CommonUtils.isEmptyOrNull(uId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", uId);
        // A missing extra is left out of the request; a present one must be a plain integer, since
        // Long.parseLong throws on anything else before the request is sent.
        if (!CommonUtils.isEmptyOrNull(tradId)) {
            map.put("id", Long.parseLong("" + tradId));
        }
        if (!CommonUtils.isEmptyOrNull(tradTypeCode)) {
            map.put("type", Long.parseLong("" + tradTypeCode));
        }
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("tradDetail.action", map, new ResultCallback<ShopResponse<TradDetailmodel>>() {
            @Override
            public void onSuccess(final ShopResponse<TradDetailmodel> response) {
                TradDetailmodel model = response.getData();
                // The amount always gets a leading plus, so a trade amount of 50.00 displays as
                // "+50.00".
                tradMoneyTv.setText("+" + model.getTradAmount());
                tradType.setText(model.getTradType());
                tradStatusTv.setText(model.getTradStatus());
                createTimeTv.setText(model.getCreated());
                balanceTv.setText(model.getTradCurrentBalance());
                serialNumberTv.setText(model.getSerialNumber());

                // Revealed only after every field is set; the error path never reaches this line.
                scroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // On error the loading dialog is closed here and a toast is shown; on success
                // onComplete closes it.
                DialogHelper.dismissLoading();
                showLongToast("加载失败");
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(RechargeDetailActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("详情");
        initData();
        loadTradDetail();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        ButterKnife.bind(this);
        // initListener runs before initView so that tradId and tradTypeCode are set when
        // loadTradDetail builds its request.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        tradId = getIntent().getStringExtra("tradId");
        tradTypeCode = getIntent().getStringExtra("type");
    }
}
