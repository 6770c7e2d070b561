/*
 * Shows the details of one refund transaction. It reads the id and type from the launching intent
 * and posts them with the stored userId to "tradDetail.action". The returned model then fills the
 * amount, refund and order numbers, the requested and actual refund, the status and the times.
 * Rows for the actual refund amount and the completion time are hidden when the server leaves
 * those values empty. The scroll view appears only after all fields are filled.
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
 * 退款详情
 */
public class RefundActivity extends BaseActivity {

    @BindView(R.id.trad_money_tv)
    TextView tradMoneyTv;
    @BindView(R.id.trad_type)
    TextView tradType;
    @BindView(R.id.refund_number)
    TextView refundNumber;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.apply_tv)
    TextView applyTv;
    @BindView(R.id.actual_money_tv)
    TextView actualMoneyTv;
    @BindView(R.id.actual_money_ll)
    LinearLayout actualMoneyLl;
    @BindView(R.id.trad_status_tv)
    TextView tradStatusTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.complete_time_tv)
    TextView completeTimeTv;
    @BindView(R.id.complete_time_ll)
    LinearLayout completeTimeLl;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Both are read from intent extras in initListener and sent as numbers; either may be absent.
     */
    private String tradId; //交易id
    private String tradTypeCode;//消费类型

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
                // The amount always gets a leading plus, so 20.00 displays as "+20.00".
                tradMoneyTv.setText("+" + model.getTradAmount());
                tradType.setText(model.getTradType());
                // The refund number row shows the transaction's serial number; the order number
                // comes from its own field.
                refundNumber.setText(model.getSerialNumber());
                orderNumber.setText(model.getOrderCode());
                applyTv.setText(model.getApplyRefundAmount());

                // A null or empty real refund amount hides the whole row instead of showing a
                // blank value.
                if (!CommonUtils.isEmptyOrNull(model.getRealRefundAmount())) {
                    actualMoneyTv.setText(model.getRealRefundAmount());
                } else {
                    actualMoneyLl.setVisibility(View.GONE);
                }
                tradStatusTv.setText(model.getTradStatus());
                createTimeTv.setText(model.getCreated());

                // The completion time row follows the same rule, shown only when a pay time is
                // returned.
                if (!CommonUtils.isEmptyOrNull(model.getPayTime())) {
                    completeTimeTv.setText(model.getPayTime());
                } else {
                    completeTimeLl.setVisibility(View.GONE);
                }

                // Revealed only after every field is set; the error path never reaches this line.
                scroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // On error the loading dialog is closed here and a toast is shown; on success
                // onComplete closes it.
                DialogHelper.dismissLoading();
                showLongToast("加载失败，请稍后重试");
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(RefundActivity.this, "");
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
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        // initListener runs before initView so that the intent extras are read before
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
