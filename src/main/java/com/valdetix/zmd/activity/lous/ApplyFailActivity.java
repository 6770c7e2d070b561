/*
 * Shows why a credit application was rejected and offers two actions: view the submitted data in a
 * web page, or resubmit. On start it requests the application info and shows the reason from the
 * response; if the request fails, the reason passed in the launch intent is shown instead.
 * Resubmitting opens ApplyLousPageActivity in update mode and closes this page.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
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
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.lousModel.LousInfoModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;

public class ApplyFailActivity extends BaseActivity {

    @BindView(R.id.show_tv)
    TextView showTv;
    @BindView(R.id.apply_fail_reason_tv)
    TextView applyFailReasonTv;
    @BindView(R.id.commit_again_tv)
    TextView commitAgainTv;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * One Intent is reused by both buttons, so extras put on it by one click remain for the next.
     */
    private Intent navIntent;

    private String applyFailRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_fail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * The request is issued before the intent extra is read and navIntent is created; onError
     * relies on that extra and onClick relies on navIntent.
     */
    @Override
    public void initListener() {
        loadApplyInfo();
        applyFailRemark = getIntent().getStringExtra("applyFailRemark");
        navIntent = new Intent();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("申请白条");
        initData();
    }

    @Override
    public void initData() {
        showTv.setOnClickListener(this);
        commitAgainTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_tv: {
                navIntent.setClass(this, NormalWebViewActivity.class);
                // The stored token is appended with "&" as an extra query parameter only when
                // non-empty.
                String token = SpUtils.get(this, "token", "").toString();
                String url = ServerUrls.myInfoUrl;
                if (!CommonUtils.isEmptyOrNull(token))
                    url += "&token=" + token;
                navIntent.putExtra("url", url);
                navIntent.putExtra("title", "申请资料");
                startActivity(navIntent);
                break;
            }
            case R.id.commit_again_tv: {// 再次提交申请
                navIntent.setClass(this, ApplyLousPageActivity.class);
                navIntent.putExtra("isUpdate", "yes");// 为修改申请资料
                startActivity(navIntent);
                // Finishing here removes this page, so going back from the form does not return to
                // it.
                finish();
                break;
            }
        }
    }

    /**
     * 加载白条申请信息
     */
    private void loadApplyInfo() {
        // The request carries no parameters; the loading dialog is shown in onStart and dismissed
        // on complete, success and error.
        HashMap<String, String> requestParams = new HashMap<>();
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("getLoanApplyInfo.action", requestParams, new ResultCallback<ShopResponse<LousInfoModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(ShopResponse<LousInfoModel> response) {
                DialogHelper.dismissLoading();
                LousInfoModel model = response.getData();
                // The content and the view button are made visible here on a successful response,
                // and in onError with the passed-in reason.
                scroll.setVisibility(View.VISIBLE);
                showTv.setVisibility(View.VISIBLE);
                // The reason from the response replaces the one from the intent and is placed
                // inside the fixed sentence.
                applyFailRemark = model.getApplyFailRemark();
                applyFailReasonTv.setText("很遗憾，由于" + applyFailRemark + "您的蓝鲸白条申请未通过。点击下方按钮可再次提交申请。");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                scroll.setVisibility(View.VISIBLE);
                showTv.setVisibility(View.VISIBLE);
                // With no reason from the intent, the reason text keeps what the layout sets.
                if (!CommonUtils.isEmptyOrNull(applyFailRemark))
                    applyFailReasonTv.setText("很遗憾，由于" + applyFailRemark + "您的蓝鲸白条申请未通过。点击下方按钮可再次提交申请。");
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(ApplyFailActivity.this, "");
            }
        });
    }
}
