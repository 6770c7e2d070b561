/*
 * Shows three limit groups (ordinary, especially and directed), each with available, total and
 * used amounts, all from one server call. onCreate binds views and sets up the title and
 * pull-to-refresh. initListener then shows the optional withdrawal entry, wires clicks and posts
 * the first load. loadAmount sends the request; its callback swaps the refresh spinner for a
 * loading dialog, fills nine text views on success and stores the model that the two detail links
 * pass to LousCreditActivity.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.WithdrawalDialog;
import com.valdetix.zmd.model.lousModel.LousAmountModel;
import com.valdetix.zmd.util.ResourceUtil;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;

public class LousAmoutActivity extends BaseActivity {

    @BindView(R.id.tv_use_normal)
    TextView tvUseNormal;
    @BindView(R.id.tv_total_normal)
    TextView tvTotalNormal;
    @BindView(R.id.tv_can_normal)
    TextView tvCanNormal;
    @BindView(R.id.tv_use_grant)
    TextView tvUseGrant;
    @BindView(R.id.tv_total_grant)
    TextView tvTotalGrant;
    @BindView(R.id.tv_can_grant)
    TextView tvCanGrant;
    @BindView(R.id.tv_grant_detail)
    TextView tvGrantDetail;
    @BindView(R.id.tv_use_directional)
    TextView tvUseDirectional;
    @BindView(R.id.tv_total_directional)
    TextView tvTotalDirectional;
    @BindView(R.id.tv_can_directional)
    TextView tvCanDirectional;
    @BindView(R.id.tv_directional_detail)
    TextView tvDirectionalDetail;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.withdrawal_tv)
    TextView withdrawalTv;

    private WithdrawalDialog withdrawalDialog;

    /**
     * The first call only constructs the dialog and does not call show(); show() runs on later
     * calls, once the instance exists.
     */
    private void showWithdrawalDialog(){
        if(withdrawalDialog==null){
            withdrawalDialog=new WithdrawalDialog(this);
        }else {
            withdrawalDialog.show();
        }
    }
    /**
     * Null until a successful response carries data. It is reassigned on each success, so a later
     * response with no data sets it back to null and the detail links stop responding.
     */
    private LousAmountModel amountModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ious_amout);
        // Binding comes first because both init methods dereference the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("白条额度");
        // A user pull goes straight to loadAmount, since the spinner is already showing at that
        // point.
        swipe.setOnRefreshListener(() -> loadAmount());
    }

    @Override
    public void initData() {
        withdrawalTv.setOnClickListener(this);
        tvGrantDetail.setOnClickListener(this);
        tvDirectionalDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both detail links pass the whole loaded model plus a type string; taps before the
            // first successful load do nothing.
            case R.id.tv_grant_detail:
                //白条明细
                if (amountModel != null) {
                    LousCreditActivity.start(context, "TYPE_GRANT", amountModel);
                }
                break;
            case R.id.tv_directional_detail:
                //白条明细
                if (amountModel != null) {
                    LousCreditActivity.start(context, "TYPE_DIRECTIONAL", amountModel);
                }
                break;

            case R.id.withdrawal_tv:
                showWithdrawalDialog();
                break;
        }
    }

    @Override
    public void initListener() {
        Intent intent =getIntent();
        if (intent!=null){
            // The withdrawal entry keeps its layout-defined visibility unless the launching intent
            // carries a non-empty "enhance" string, which then becomes its label.
            String enhance=intent.getStringExtra("enhance");
            if (!TextUtils.isEmpty(enhance)){
                withdrawalTv.setVisibility(View.VISIBLE);
                withdrawalTv.setText(enhance);
            }
        }
        initData();
        // Posting defers the first refresh to the UI message queue, so it runs after onCreate has
        // returned.
        swipe.post(() -> {
            refreshAmount();
        });
    }

    private void refreshAmount() {
        swipe.setRefreshing(true);
        loadAmount();
    }

    private void loadAmount() {
        HashMap<String, String> map = new HashMap<>();
        // requestTag is a static field on BaseActivity and must be assigned before
        // showLoadingDialog(). Whichever screen sets it last wins.
        BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        // The request sends an empty map. onStart hides the pull spinner and shows the
        // DialogHelper loading dialog, and both onError and onComplete dismiss it.
        apiClient.post("getLoanGrantAmountExplain.action", map, new ResultCallback<ShopResponse<LousAmountModel>>() {
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                swipe.setRefreshing(false);
                DialogHelper.showLoading(LousAmoutActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<LousAmountModel> response) {
                // A null response leaves everything as it was; null data still overwrites
                // amountModel but skips the view updates.
                if (response != null) {
                    amountModel = response.getData();
                    if (amountModel != null) {
                        // In each group the available amount uses setAmountText, which shows "--"
                        // when missing. Total and used use setMoneyText, which falls back to zero.
                        setAmountText(tvCanNormal, amountModel.getCanOrdinaryGrantAmount());
                        setMoneyText(tvTotalNormal, amountModel.getOrdinaryGrantAmount());
                        setMoneyText(tvUseNormal, amountModel.getUseOrdinaryGrantAmount());

                        setAmountText(tvCanGrant, amountModel.getCanEspeciallyGrantAmount());
                        setMoneyText(tvTotalGrant, amountModel.getEspeciallyGrantAmount());
                        setMoneyText(tvUseGrant, amountModel.getUseEspeciallyGrantAmount());

                        setAmountText(tvCanDirectional, amountModel.getCanDirectedAmount());
                        setMoneyText(tvTotalDirectional, amountModel.getDirectedAmount());
                        setMoneyText(tvUseDirectional, amountModel.getUseDirectedAmount());
                    }
                }
            }
        });
    }

    /**
     * Null or empty text becomes "0.00" before formatting, so a missing total or used amount shows
     * as "¥" followed by formatMoney("0.00").
     */
    private void setMoneyText(TextView textView, String amountText) {
        if (CommonUtils.isEmptyOrNull(amountText)) {
            amountText = "0.00";
        }
        amountText = "¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(amountText);
        textView.setText(amountText);
    }

    /**
     * Unlike setMoneyText, a missing value shows "--" with no currency sign. Otherwise the
     * "¥"-prefixed text gets ResourceUtil.getSizeSpan over the range 0 to 1, which covers only the
     * leading "¥" character.
     */
    private void setAmountText(TextView textView, String amountText) {
        if (CommonUtils.isEmptyOrNull(amountText)) {
            textView.setText("--");
        } else {
            amountText = "¥" + com.valdetix.zmd.util.CommonUtils.formatMoney(amountText);
            textView.setText(ResourceUtil.getSizeSpan(amountText, 0, 1, 14));
        }
    }
}
