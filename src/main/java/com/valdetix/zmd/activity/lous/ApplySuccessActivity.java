/*
 * Screen where the user requests a verification amount, types it in and submits it after ticking
 * the agreement checkbox. onCreate binds the views, reads the from_pwd extra, prepares a shared
 * Intent and then wires the click and text listeners. onClick sends each view to one of four
 * actions: opening a web page, toggling the checkbox, requestVerifyCode, or, for the submit
 * button, validation followed by submitVerifyAmount. The submit button should be enabled only
 * while the amount field is non-empty and the checkbox is checked; the text watcher, the checkbox
 * row handler and the submit guard each apply that rule. A successful amount request starts a
 * 30-minute CountDownTimer that keeps the request button disabled until it ends, and onDestroy
 * cancels the timer.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApplySuccessActivity extends BaseActivity {
  @BindView(R.id.commit_tv)
  TextView commitTv;
  
  /**
   * At most one timer runs at a time. A new successful request cancels the previous timer before
   * replacing it, and onDestroy cancels the timer and drops it.
   */
  private CountDownTimer countDownTimer;
  
  @BindView(R.id.getCode_tv)
  TextView getCodeTv;
  
  /**
   * Set from the from_pwd extra. When true, a successful submit only finishes this screen instead
   * of also opening IousHomePageActivity.
   */
  private boolean fromPwd;
  
  /**
   * Created in initListener and reused by both the show_tv click and the navigation after a
   * successful submit, so extras put on it by one path are still present for the other.
   */
  private Intent intent;
  
  @BindView(R.id.scroll)
  ScrollView scroll;
  
  @BindView(R.id.show_tv)
  TextView showTv;
  
  @BindView(R.id.tv_user_protocol)
  TextView tvUserProtocol;
  
  @BindView(R.id.user_protocol_check)
  CheckBox userProtocolCheck;
  
  @BindView(R.id.user_protocol_ll)
  LinearLayout userProtocolLl;
  
  @BindView(R.id.verification_code_et)
  EditText verificationCodeEt;
  
  /**
   * Posts applyTSignAccount.action with no parameters. The reply's status and data fields decide
   * between starting the countdown and showing a failure toast.
   */
  private void requestVerifyCode() {
    HashMap<String, Object> map = new HashMap<>();
    // requestTag is a static field of BaseActivity, shared by every activity, so it is assigned
    // right before each post.
    BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
    showLoadingDialog();
    apiClient.post("applyTSignAccount.action", map, new ResponseSubscriber<ResponseBody>(this) {
          @Override
          public void onEnd() {
            super.onEnd();
            DialogHelper.dismissLoading();
          }
          
          @Override
          public void onBegin() {
            super.onBegin();
            DialogHelper.showLoading(ApplySuccessActivity.this, "");
          }
          
          @Override
          public void onError(Throwable throwable) {
            super.onError(throwable);
            DialogHelper.dismissLoading();
          }
          
          @Override
          public void onNext(ResponseBody responseBody) {
            super.onNext(responseBody);
            DialogHelper.dismissLoading();
            // Reads the whole body as a string and parses it as JSON. A parse failure or a missing
            // status or data key lands in the catch, which only prints the stack trace, so no
            // toast appears in that case.
            try {
              String str = new String(responseBody.bytes());
              JSONObject jsonObject = new JSONObject(str);
              if (jsonObject.getInt("status") == 200) {
                if (jsonObject.getBoolean("data")) {
                  ApplySuccessActivity.this.showLongToast("操作成功,请耐心等待~");
                  // 30-minute countdown before the amount can be requested again
                  if (ApplySuccessActivity.this.countDownTimer != null)
                    ApplySuccessActivity.this.countDownTimer.cancel(); 
                  // Ticks every 1000 ms over 1,800,000 ms. Each tick disables the button and shows
                  // the time left, and onFinish restores the label and re-enables the button.
                  ApplySuccessActivity.this.countDownTimer = new CountDownTimer(1800000L, 1000L) {
                      @Override
                      public void onFinish() {
                        ApplySuccessActivity.this.getCodeTv.setText("获取开户验证金额");
                        ApplySuccessActivity.this.getCodeTv.setEnabled(true);
                      }
                      
                      @Override
                      public void onTick(long millisUntilFinished) {
                        // Splits the time left into minutes and seconds. For example, 1,799,000 ms
                        // gives 1799 s, which becomes 29 minutes and 59 seconds; below 60 s the
                        // minutes stay 0.
                        long seconds = millisUntilFinished / 1000L;
                        long minutes;
                        if (seconds >= 60L) {
                          minutes = seconds / 60L;
                          seconds -= 60L * minutes;
                        } else {
                          minutes = 0L;
                        } 
                        String minuteText = String.valueOf(minutes);
                        String secondText = String.valueOf(seconds);
                        StringBuilder stringBuilder = new StringBuilder();
                        // The first field is always the literal 00. Minutes and seconds are each
                        // zero-padded to two digits, so 65,000 ms is shown as 倒计时 00:01:05.
                        stringBuilder.append("倒计时 00:");
                        if (minutes < 10L) {
                          stringBuilder.append(0);
                          stringBuilder.append(minutes);
                        } else {
                          stringBuilder.append(minuteText);
                        } 
                        stringBuilder.append(":");
                        if (seconds < 10L) {
                          stringBuilder.append(0);
                          stringBuilder.append(seconds);
                        } else {
                          stringBuilder.append(secondText);
                        } 
                        String text = stringBuilder.toString();
                        ApplySuccessActivity.this.getCodeTv.setText(text);
                        // Disabling the button again on every tick keeps it off until onFinish
                        // re-enables it.
                        ApplySuccessActivity.this.getCodeTv.setEnabled(false);
                      }
                    };
                  ApplySuccessActivity.this.countDownTimer.start();
                } else {
                  ApplySuccessActivity.this.showLongToast("获取失败，请稍后重试~");
                } 
              } else {
                ApplySuccessActivity.this.showLongToast("获取失败，请稍后重试~");
              } 
            } catch (Exception exception) {
              exception.printStackTrace();
            } 
          }
        });
  }
  
  /**
   * Sends the typed amount text unchanged as the amount parameter to verifyAmount.action. onBegin
   * turns the submit button off, and every failure path turns it back on.
   */
  private void submitVerifyAmount() {
    Map<String, Object> hashMap = new HashMap<>();
    hashMap.put("amount", this.verificationCodeEt.getText().toString());
    BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
    showLoadingDialog();
    apiClient.post("verifyAmount.action", hashMap, new ResponseSubscriber<ResponseBody>(this) {
          @Override
          public void onEnd() {
            super.onEnd();
            DialogHelper.dismissLoading();
          }
          
          @Override
          public void onBegin() {
            super.onBegin();
            // Disabling the button here blocks a second submit while the request is in flight.
            ApplySuccessActivity.this.commitTv.setEnabled(false);
            DialogHelper.showLoading(ApplySuccessActivity.this, "");
          }
          
          @Override
          public void onError(Throwable throwable) {
            // A network error re-enables the button so the user can retry.
            ApplySuccessActivity.this.commitTv.setEnabled(true);
            super.onError(throwable);
            DialogHelper.dismissLoading();
          }
          
          @Override
          public void onNext(ResponseBody responseBody) {
            super.onNext(responseBody);
            DialogHelper.dismissLoading();
            // non-zero when the submit button has to be enabled again
            int reEnableCommit = 0;
            try {
              String str = new String(responseBody.bytes());
              JSONObject jsonObject = new JSONObject(str);
              int status = jsonObject.getInt("status");
              if (status == 200) {
                if (jsonObject.getBoolean("data")) {
                  // When the amount is accepted and the screen was not opened from the password
                  // flow, the shared intent is sent to IousHomePageActivity. In both cases this
                  // screen then finishes.
                  if (!ApplySuccessActivity.this.fromPwd) {
                    ApplySuccessActivity.this.commitTv.setEnabled(false);
                    ApplySuccessActivity.this.commitTv.setText("提交成功");
                    ApplySuccessActivity.this.intent.setClass(ApplySuccessActivity.this, IousHomePageActivity.class);
                    ApplySuccessActivity.this.startActivity(ApplySuccessActivity.this.intent);
                  } 
                  ApplySuccessActivity.this.finish();
                } else {
                  // A rejected amount shows the server's message and lets the user submit again.
                  ApplySuccessActivity.this.showLongToast(jsonObject.getString("message"));
                  reEnableCommit = 1;
                } 
              } else {
                // A non-200 status is handled the same way as a rejected amount.
                ApplySuccessActivity.this.showLongToast(jsonObject.getString("message"));
                reEnableCommit = 1;
              } 
            } catch (Exception exception) {
              // This path also covers an unreadable body or a missing message key; it re-enables
              // the button without showing a toast.
              exception.printStackTrace();
              reEnableCommit = 1;
            } 
            if (reEnableCommit != 0)
              ApplySuccessActivity.this.commitTv.setEnabled(true); 
          }
        });
  }
  
  @Override
  public void initData() {
    this.showTv.setOnClickListener(this);
    this.commitTv.setOnClickListener(this);
    this.getCodeTv.setOnClickListener(this);
    this.userProtocolLl.setOnClickListener(this);
    this.tvUserProtocol.setOnClickListener(this);
  }
  
  @Override
  public void initListener() {
    // Must run before any click, because both the show_tv handler and the success path call
    // setClass on this intent.
    this.intent = new Intent();
    // getBooleanExtra returns false when the extra is absent.
    if (getIntent() != null)
      this.fromPwd = getIntent().getBooleanExtra("from_pwd", false); 
  }
  
  @Override
  public void initView() {
    initBackButton();
    showMessage("开通电子签章");
    // initData registers this activity as the click listener of the five clickable views. Only
    // initView calls it, and it must follow ButterKnife.bind.
    initData();
    this.verificationCodeEt.addTextChangedListener(new TextWatcher() {
          @Override
          public void afterTextChanged(Editable editable) {
            // Enables submit only when the field is non-empty and the checkbox is checked. For
            // example, typing an amount while the box is unchecked still leaves the button off.
            if (CommonUtils.isEmptyOrNull(editable.toString())) {
              ApplySuccessActivity.this.commitTv.setEnabled(false);
            } else if (ApplySuccessActivity.this.userProtocolCheck.isChecked()) {
              ApplySuccessActivity.this.commitTv.setEnabled(true);
            } else {
              ApplySuccessActivity.this.commitTv.setEnabled(false);
            } 
          }
          
          @Override
          public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
          
          @Override
          public void onTextChanged(CharSequence text, int start, int before, int count) {}
        });
  }
  
  @Override
  public void onClick(View view) {
    // The default label is written first but still matches only ids not listed below. The
    // commit_tv case breaks out of the switch to reach the validation after it, while every other
    // case returns.
    switch (view.getId()) {
      default:
        return;
      case R.id.tv_user_protocol: {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("url", ServerUrls.financeFxblUrl);
        intent.putExtra("title", "反向保理协议");
        startActivity(intent);
        return;
      }
      // Tapping anywhere on the row toggles the checkbox and reapplies the submit rule: unchecking
      // always disables the button, and checking enables it only if an amount has been typed.
      case R.id.user_protocol_ll:
        if (this.userProtocolCheck.isChecked()) {
          this.userProtocolCheck.setChecked(false);
          this.commitTv.setEnabled(false);
        } else {
          this.userProtocolCheck.setChecked(true);
          if (CommonUtils.isEmptyOrNull(this.verificationCodeEt.getText().toString())) {
            this.commitTv.setEnabled(false);
          } else {
            this.commitTv.setEnabled(true);
          } 
        } 
        return;
      case R.id.getCode_tv:
        requestVerifyCode();
        return;
      case R.id.show_tv: {
        this.intent.setClass(this, NormalWebViewActivity.class);
        // A non-empty stored token is appended as &token= followed by its value. With no stored
        // token, the base URL is opened unchanged.
        String token = SpUtils.get(this, "token", "").toString();
        String baseUrl = ServerUrls.myInfoUrl;
        String url = baseUrl;
        if (!CommonUtils.isEmptyOrNull(token))
          url = baseUrl + "&token=" + token; 
        this.intent.putExtra("url", url);
        this.intent.putExtra("title", "申请资料");
        startActivity(this.intent);
        return;
      }
      case R.id.commit_tv:
        break;
    } 
    // The button is normally already disabled in these two cases, but the checks are repeated here
    // with toasts before anything is sent.
    if (!this.userProtocolCheck.isChecked()) {
      showLongToast("请先同意《反向保理协议》");
      return;
    } 
    if (CommonUtils.isEmptyOrNull(this.verificationCodeEt.getText().toString())) {
      showLongToast("请输入验证金额");
      return;
    } 
    submitVerifyAmount();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind must follow setContentView, and initView must follow bind because it uses
    // the bound views. initListener runs before initView so that intent and fromPwd are set before
    // any click can arrive.
    setContentView(R.layout.activity_apply_success);
    ButterKnife.bind(this);
    initListener();
    initView();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling the timer stops further ticks from writing into views of a destroyed activity.
    if (this.countDownTimer != null) {
      this.countDownTimer.cancel();
      this.countDownTimer = null;
    } 
  }
}
