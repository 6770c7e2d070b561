/*
 * Lets the user set a payment password by typing it twice into a DialogPasswordView. The first
 * finished input is stored and the view is reset for a repeat; the second is compared with it.
 * Only on a match does a confirm button appear, and its click sends the encrypted password with
 * the stored user id to the server. A mismatch clears both entries and starts over. On status 200
 * the activity broadcasts a success action and closes.
 */
package com.valdetix.zmd.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity {
    /**
     * Entry state for the two-step input: an empty or null firstPassword means the next finished
     * input is the first entry.
     */
    private String firstPassword, secondPassword;
    DialogPasswordView pwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The password view is the whole content of this screen, not a dialog.
        pwdView = new DialogPasswordView(this);
        setContentView(pwdView);
        pwdView.setOnFinishInput(new ActionCallback() {
            @Override
            public void run() {
                // First entry: keep it, hide the confirm button and any error, and clear the
                // digits so the same view prompts for the repeat.
                if (CommonUtils.isEmptyOrNull(firstPassword)) {
                    firstPassword = pwdView.getStrPassword();
                    pwdView.setBtnGone();
                    pwdView.setPromptTextAgain();
                    pwdView.clearPassword();
                    pwdView.setPwdErrorGone();
                } else {
                    // Second entry: store it and compare.
                    if (!CommonUtils.isEmptyOrNull(firstPassword) && CommonUtils.isEmptyOrNull(secondPassword)) {
                        secondPassword = pwdView.getStrPassword();
                        checkPasswordMatch(pwdView);
                    }
                    // When both entries are already held, the latest input replaces the second
                    // entry and is compared with the first again.
                    if (!CommonUtils.isEmptyOrNull(firstPassword) && !CommonUtils.isEmptyOrNull(secondPassword)) {
                        secondPassword = pwdView.getStrPassword();
                        checkPasswordMatch(pwdView);
                    }
                }
            }
        });
        initListener();
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initData();
        initBackButton();
        showMessage("设置支付密码");
    }

    // 判断两次输入的密码是否一致
    private void checkPasswordMatch(DialogPasswordView pwdView) {
        // On a match the confirm button is shown and its click handler set; the request is only
        // sent when that button is tapped.
        if (firstPassword.equals(secondPassword)) {
            pwdView.setBtnVisibal();
            pwdView.setSureOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPassword();
                }
            });
        } else {
            // Emptying both strings sends the next input back through the first-entry branch.
            firstPassword = "";
            secondPassword = "";
            pwdView.setBtnGone();
            pwdView.setPromptText();
            pwdView.clearPassword();
            pwdView.setPwdErrorVisible();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    // 提交密码
    private void submitPassword() {
        // A missing or empty stored user id stops the request with a login prompt.
        Object userId = SpUtils.get(SetPayPwdActivity.this, "userId", "");
        if (CommonUtils.isEmptyOrNull(userId.toString())) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId.toString());
        // Only the encrypted second entry is sent; it equals the first entry at this point.
        params.put("password", EncryptUtil.encrypt(secondPassword));
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("setPassword.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // Only status 200 sends the success broadcast and closes the screen; any other
                    // status leaves the screen open with no message.
                    if (status == 200) {
                        Intent setPwdSuccessIntent = new Intent("com.broadcast.setPwdSuccess");
                        sendOrderedBroadcast(setPwdSuccessIntent,null);
                        showLongToast("设置成功");
                        finish();
                    }
                    // A read or parse failure skips this and is only printed; onRequestFinish also
                    // dismisses the loading dialog.
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(SetPayPwdActivity.this, "");
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

        });
    }
}
