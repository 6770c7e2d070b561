/*
 * Withdraws balance to a bank card. The starting intent supplies the available balance and the
 * card as JSON; initListener fills the card name and icon, and initView sets the amount hint,
 * click handlers and a receiver for the balance-refresh action. A watcher on the amount field
 * trims input to a money format and caps it at the balance. Tapping confirm validates the amount,
 * then opens a bottom-sheet password dialog whose finished input sends the withdrawal request.
 * Success broadcasts the refresh action, which this screen's own receiver also answers by
 * finishing.
 */
package com.valdetix.zmd.activity.balance;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SureWithDragActivity extends BaseActivity {
  @BindView(R.id.bank_iv)
  ImageView bankIv;
  @BindView(R.id.bank_name_tv)
  TextView bankNameTv;
  @BindView(R.id.update_bank_tv)
  TextView updateBankTv;
  @BindView(R.id.with_drag_et)
  EditText withDragEt;
  @BindView(R.id.with_drag_question_ll)
  LinearLayout withDragQuestionLl;
  @BindView(R.id.sure_with_drag_btn)
  Button sureWithDragBtn;
  @BindView(R.id.update_bank_ll)
  LinearLayout updateBankLl;
  private JSONObject bankCardInfo;
  private String useBalance, amount, payPassword;
  private Intent updateBankIntent;
  /**
   * Index i here matches index i in bankIcons; bankNames has ten entries but bankIcons nine, and
   * the icon loop runs only to bankIcons.length, so the last name never picks an icon.
   */
  private String[] bankNames = new String[]{
      "中国工商银行", "中国银行", "招商银行", "中国农业银行", "中国建设银行", "中国民生银行", "中信银行", "成都银行", "交通银行 ", "其他",
  };
  private int[] bankIcons = new int[]{
      R.mipmap.icon_gonshang, R.mipmap.icon_zhongguo, R.mipmap.icon_zhaoshang, R.mipmap.icon_nongye, R.mipmap.icon_jianshe, R.mipmap.icon_minsheng, R.mipmap.icon_zhongxin, R.mipmap.icon_chengdu, R.mipmap.icon_jiaotong,
  };
  /**
   * Registered in initView and unregistered in onDestroy; it closes this screen when the
   * refresh-balance action arrives.
   */
  private MyBroadCaseReceiver refreshReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sure_with_drag);
    ButterKnife.bind(this);
    initListener();
    initView();
  }

  @Override
  public void initData() {
    // Both views route their clicks to this activity's onClick.
    Button[] buttons = new Button[]{sureWithDragBtn};
    LinearLayout[] linearLayouts = new LinearLayout[]{updateBankLl};
    for (Button button : buttons) {
      button.setOnClickListener(this);
    }
    for (LinearLayout linearLayout : linearLayouts) {
      linearLayout.setOnClickListener(this);
    }
  }

  @Override
  public void initListener() {
    updateBankIntent = new Intent();
    // useBalance is the balance as a decimal string; every comparison parses it with
    // Double.parseDouble, so it must be numeric.
    useBalance = getIntent().getStringExtra("useBalance");
    try {
      // A JSON parse failure is only printed and leaves bankCardInfo null.
      bankCardInfo = new JSONObject(getIntent().getStringExtra("bankCardInfo"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    try {
      bankNameTv.setText(bankCardInfo.getString("bankCardType"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Picks the first name that equals the card's bankCardType exactly; with no match the image
    // view keeps its layout default.
    for (int i = 0; i < bankIcons.length; i++) {
      try {
        if (bankNames[i].equals(bankCardInfo.getString("bankCardType"))) {
          bankIv.setImageResource(bankIcons[i]);
          break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void initView() {
    initBackButton();
    showMessage("提现");
    initData();
    // onCreate calls initListener before initView, so useBalance is already read here.
    withDragEt.setHint("可转出到卡" + useBalance + "元");
    IntentFilter refreshFilter = new IntentFilter();
    refreshFilter.addAction("com.broadcast.refreshBalance");
    refreshReceiver = new MyBroadCaseReceiver();
    registerReceiver(refreshReceiver,refreshFilter);
    withDragEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // amount is read before any trim below; each delete on the Editable fires this watcher
        // again, which re-reads the shortened text.
        amount = editable.toString();
        int floatBit = amount.indexOf(".");
        // A leading dot is removed, so ".5" becomes "5"; a dot typed after seven integer digits is
        // removed, so "1234567." becomes "1234567".
        if (floatBit == 0){
          editable.delete(0,1);
        }else if (floatBit == 7 && amount.length() == 8){
          editable.delete(7,8);
        }
        // Keeps at most two decimals: for "3.456" the dot is at 1 and 5-1-1 = 3 digits follow, so
        // the character at 4 is deleted, giving "3.45".
        if (floatBit>0&&amount.length()-floatBit-1 > 2) {
          editable.delete(floatBit+3, floatBit+4);
        }
        if (CommonUtils.isEmptyOrNull(amount)) {
          sureWithDragBtn.setBackground(getResources().getDrawable(R.drawable.button_gray_corners));
        } else {
          // An amount above the balance is replaced by it: with useBalance "100.00", typing "150"
          // sets the text to "100.00".
          if (Double.parseDouble(amount) > Double.parseDouble(useBalance)) {
            amount = useBalance;
            withDragEt.setText(amount);
          }
          sureWithDragBtn.setBackground(getResources().getDrawable(R.drawable.button_yellow_five_corners));
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.update_bank_ll:
        // Opens the card editor with the balance, the current card JSON and an edit title.
        updateBankIntent.setClass(this, AddBankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("useBalance", useBalance);
        updateBankIntent.putExtra("bankCardInfo", bankCardInfo.toString());
        updateBankIntent.putExtras(bundle);
        updateBankIntent.putExtra("title", "修改银行卡");
        startActivity(updateBankIntent);
        break;
      case R.id.sure_with_drag_btn:
        // Empty input does nothing; amounts above the balance or equal to zero show a toast and
        // stop before the password dialog.
        if (CommonUtils.isEmptyOrNull(amount)) {
          return;
        } else if (Double.parseDouble(amount) > Double.parseDouble(useBalance)) {
          showLongToast("余额不足");
          return;
        } else if (Double.parseDouble(amount) == 0) {
          showLongToast("金额须大于0");
          return;
        }
        // Hides the soft keyboard if it is serving the amount field.
        if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive(withDragEt)) {
          ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        final DialogPasswordView passwordView = new DialogPasswordView(this);
        passwordView.setMoney("提现金额¥" + amount);
        // 首先创建一个Dialog
        final Dialog dialog = new Dialog(SureWithDragActivity.this, R.style.my_dialog);
        dialog.setContentView(passwordView);// 设置布局
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        // Full screen width, content height and bottom gravity make the dialog a bottom sheet.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f; //设置透明度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // A finished password input sends the request and closes the dialog at once; the result is
        // handled in the request callbacks.
        passwordView.setOnFinishInput(new ActionCallback() {
          @Override
          public void run() {
            payPassword = passwordView.getStrPassword();
            submitWithdrawal();
            dialog.dismiss();
          }
        });
        break;
    }
  }

  // 提现
  private void submitWithdrawal() {
    Object userId = SpUtils.get(SureWithDragActivity.this, "userId", "");
    if (CommonUtils.isEmptyOrNull(userId.toString())) {
      showLongToast("请先登录");
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("userId", userId.toString());
    // The amount goes as a number, parsed from field text that the watcher has already trimmed to
    // at most two decimals.
    params.put("amount", Double.parseDouble(amount));
    // The password is encrypted, prefixed with AppConstants.mobile, and the result is
    // encrypted again.
    params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile+EncryptUtil.encrypt(payPassword)));
    try {
      // If bankCardId is absent, the error is printed and the request is sent without it.
      params.put("bankCardId", bankCardInfo.getString("bankCardId"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    requestTag = ServerUrls.userWithdrawalRemoteUrl;
    showLoadingDialog();
    apiClient.post("withdrawal.action", params, new ResponseSubscriber<ResponseBody>(this) {
      @Override
      public void onNext(ResponseBody responseBody) {
        super.onNext(responseBody);
        try {
          String result = new String(responseBody.bytes());
          JSONObject jsonObject = new JSONObject(result);
          int status = jsonObject.getInt("status");
          // Status 200 with data true confirms submission, broadcasts the refresh action and
          // closes; 200 with data false shows nothing, and other statuses show the server's
          // message.
          if (status == 200) {
            if (jsonObject.getBoolean("data")) {
              showLongToast("申请已提交");
              Intent refreshBalanceIntent = new Intent("com.broadcast.refreshBalance");
              sendOrderedBroadcast(refreshBalanceIntent,null);
              finish();
            }
          } else {
            showLongToast(jsonObject.getString("message"));
          }
          // Skipped if parsing throws; onRequestFinish also dismisses the loading dialog.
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
        DialogHelper.showLoading(SureWithDragActivity.this, "");
      }

      @Override
      public void onRequestFinish() {
        super.onRequestFinish();
        DialogHelper.dismissLoading();
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Unregisters before super.onDestroy so the receiver does not outlive the activity.
    if (refreshReceiver!=null){
      unregisterReceiver(refreshReceiver);
    }
    super.onDestroy();
  }

  /**
   * Only the refresh-balance action, the one this screen's filter registers, finishes the
   * activity.
   */
  public class MyBroadCaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals("com.broadcast.refreshBalance")) {
        finish();
      }
    }
  }
}
