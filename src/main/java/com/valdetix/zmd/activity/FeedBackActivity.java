/*
 * Sends the trimmed feedback text with the stored user id as form fields to "save.action" under
 * apiClient's base URL, toasts the server's message and closes only when its status is 200.
 */
package com.valdetix.zmd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle(getString(R.string.zmd_feedback));
        contentEt = (EditText) findViewById(R.id.content_et);
        initData();
    }

    @Override
    public void initData() {
        findViewById(R.id.commit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                String content = contentEt.getText().toString().trim();
                // Trimming first makes whitespace-only input count as empty.
                if (CommonUtils.isEmptyOrNull(content)) {
                    showLongToast("请输入反馈内容");
                    return;
                }
                saveFeedBack(content);
                break;
        }
    }

    private void saveFeedBack(String content) {
        Map<String, Object> map = new HashMap<>();
        // The stored userId defaults to an empty string when absent.
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        map.put("content", content);
        // requestTag is static, so this value is shared by every BaseActivity until the next
        // request sets it.
        BaseActivity.requestTag = Config.FEEDBACK;
        showLoadingDialog();
        apiClient.post("save.action", map, new ResponseSubscriber<ResponseBody>(this) {
            // HttpRequest2 calls this synchronously inside post, before the request starts.
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(FeedBackActivity.this, "");
            }

            // end() runs this after both success and failure, so the loading dialog is dismissed
            // either way.
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // bytes() reads the whole body; bad JSON or a missing message key skips the
                    // toast, and a missing status key skips the status check, since the catch only
                    // logs.
                    JSONObject response = new JSONObject(new String(responseBody.bytes()));
                    showLongToast(response.getString("message"));
                    // Any other status leaves the screen open with the text kept for a retry.
                    if (response.getInt("status") == 200) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network and HTTP failures land here, not in onNext.
                showLongToast("数据异常，请稍后重试");
            }
        });
    }
}
