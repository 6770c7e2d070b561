/*
 * Drives a phone-number login screen where the user picks a country dialing prefix, requests a
 * verification code, types it, ticks the agreement box and submits. onCreate binds the views, then
 * initData routes every clickable view to onClick, and initListener builds the country picker
 * labels from cached JSON in preferences or, if none is cached, from a network request. The
 * mobilePrefix field defaults to "0086" and only the picker changes it; validation and both
 * requests read it. A successful login saves token, user id and mobile, starts push registration
 * and an advertising load, sends broadcasts and finishes the screen.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.loginModel.CountryMobilePrefixModel;
import com.valdetix.zmd.model.loginModel.LoginModel;
import com.valdetix.zmd.model.loginModel.SendMobileCodeModel;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.util.api.ViewKtKt;
import com.valdetix.zmd.widget.OptionPickerDialog;
import com.valdetix.zmd.widget.VerifyCodeTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One click listener serves every bound view; onClick dispatches on the view id.
 */
public class LoginActivity extends BaseActivity implements VerifyCodeTimer.OnCountdownFinishListener {

    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.getCode_tv)
    TextView getCodeTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    /**
     * Hold the last text read in onClick; login and sendVerificationCode read the EditTexts again
     * instead of using these fields.
     */
    private String phone, code;

    /**
     * Taken from the launching intent's "jumpByCoupon" extra and null without it; only the exact
     * value "jumpByCoupon" turns on the coupon behavior on back, Back key and successful login.
     */
    private String jumpFlag;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.choose_country_code_ll)
    LinearLayout chooseCountryCodeLl;
    @BindView(R.id.choose_country_code_tv)
    TextView chooseCountryCodeTv;
    /**
     * One label per entry of countryModel's data, in the same order, so a picker index is also an
     * index into countryModel.getData(); it stays null until a list is loaded.
     */
    private String[] countryNames;
    private CountryMobilePrefixModel countryModel;

    /**
     * Put into the login map as "code" only when non-empty, before login puts the typed code under
     * the same key.
     */
    private String pendingCode = "";

    /**
     * Stored with a leading "00"; both requests send it as is, and only the labels and the
     * international check strip the "00".
     */
    private String mobilePrefix = "0086";

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.secret_tv)
    TextView secretTv;

    @Override
    public void initListener() {
        // Null when the extra is absent; the later checks call isEmptyOrNull before equals, so
        // null never reaches equals.
        jumpFlag = getIntent().getStringExtra("jumpByCoupon");

        // The cached list is raw JSON text; the empty default means nothing is cached and the list
        // is fetched from the server instead.
        String countryMobilePrefixModelStr = SpUtils.get(this, "countryMobilePrefixModelStr", "").toString();
        if (!CommonUtils.isEmptyOrNull(countryMobilePrefixModelStr)) {
            // Built the same way as in loadCountryCodes, so cached and fetched JSON parse into the
            // same model.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                    .create();
            countryModel = gson.fromJson(countryMobilePrefixModelStr, CountryMobilePrefixModel.class);
            List<CountryMobilePrefixModel.DataBean> data = countryModel.getData();
            countryNames = new String[countryModel.getData().size()];
            for (int i = 0; i < countryModel.getData().size(); i++) {
                // Picker labels drop the leading "00" from the stored prefix, so "0086" is shown as
                // "China 86"-style text ending in "86".
                countryNames[i] = countryModel.getData().get(i).getCountry() + " " + countryModel.getData().get(i).getMobilePrefix().replaceFirst("^00", "");
            }
        } else {
            loadCountryCodes();
        }

        // On the test server the phone field is prefilled with a fixed number.
        if (ServerUrls.isTestServer()) {
            phoneNumberEt.setText("13000000000");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        // onCreate calls initData before initListener, and the country list may still be loading
        // over the network; a tap on the country row in that window finds countryNames null and
        // showCountryDialog opens nothing.
        backIv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        logo.setOnClickListener(this);
        chooseCountryCodeLl.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        userTv.setOnClickListener(this);
        secretTv.setOnClickListener(this);

        // Keyboard visibility changes go through onBackVisibility to updateBackButton.
        ViewKtKt.addKeyboardVisibilityListener(this, this::onBackVisibility);
    }

    /**
     * [en]Updates the visibility of the back navigation button.[/en]
     * [zh]Updates the visibility of the back navigation button.[/zh]
     */
    private Unit updateBackButton(Boolean isShowing) {
        // The icon is shown while the keyboard is hidden and set to GONE, taking no space, while
        // it shows.
        backIv.setVisibility(isShowing ? View.GONE : View.VISIBLE);
        return null;
    }

    @Override
    public void onCountdownFinished(VerifyCodeTimer timer) {

    }

    /**
     * An empty mobile does nothing. Push is restarted if it was stopped, and the registration id
     * is requested only while the application holds no message id.
     */
    private void registerPush(String mobile) {
        if (TextUtils.isEmpty(mobile))
            return;
        if (MobPush.isPushStopped()) {
            MobPush.restartPush();

        }
        if (TextUtils.isEmpty(BaseApplication.getInstance().getMessageId())) {
            // The id arrives in a callback, so the message id can still be empty when registerPush
            // returns; an empty id leaves the stored value as it was.
            MobPush.getRegistrationId(new MobPushCallback<String>() {
                @Override
                public void onCallback(String registrationId) {
                    if (!TextUtils.isEmpty(registrationId)) {
                        BaseApplication.getInstance().setMessageId(registrationId);
                    }
                }
            });
        }
    }

    /**
     * Returns Unit to fit the Kotlin function type taken by addKeyboardVisibilityListener.
     */
    public Unit onBackVisibility(Boolean isShowing) {
        updateBackButton(isShowing);
        return null;
    }

    @Override
    public void onClick(View v) {
        // The back icon and the hardware Back key in onKeyDown run the same steps before closing.
        switch (v.getId()) {
            case R.id.back_iv:
                // An empty stored userId means no user is logged in, so the activity registered as
                // "CodePayActivity" in the stack is finished too.
                if (CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
                    ActivityStackUtils.finishActivity("CodePayActivity");

                }
                if (!CommonUtils.isEmptyOrNull(jumpFlag) && jumpFlag.equals("jumpByCoupon")) {
                    Intent couponIntent = new Intent("com.broadcast.couponLogin");
                    sendOrderedBroadcast(couponIntent, null);
                }
                finish();
                break;
            case R.id.getCode_tv:
                // Any label other than the default get-code text makes the tap a no-op; a
                // successful send starts a VerifyCodeTimer on this same view.
                if (!getCodeTv.getText().toString().equals(getString(R.string.zmd_get_verification))) {
                    return;
                }
                phone = phoneNumberEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(phone)) {
                    showLongToast(getString(R.string.zmd_mobile));
                    return;
                }

                // "0086".replace("00", "") gives "86", so the default prefix takes the domestic
                // mobile check and other prefixes take the international check.
                if (mobilePrefix.replace("00", "").equals("86")) {
                    if (!com.valdetix.zmd.util.CommonUtils.isMobilePhone(phone)) {
                        showLongToast(getString(R.string.zmd_input_mobile));
                        return;
                    }
                } else {
                    // Example: prefix "0044" and phone "12345" are checked as "+4412345".
                    if (!com.valdetix.zmd.util.CommonUtils.isInternationalPhone("+" + mobilePrefix.replaceFirst("^00", "") + phone)) {
                        showLongToast(getString(R.string.zmd_input_mobile));
                        return;
                    }
                }

                sendVerificationCode();
                break;

            // After the same phone checks as getCode_tv, an empty code and an unticked agreement
            // box each stop the request with a toast.
            case R.id.login_btn:
                phone = phoneNumberEt.getText().toString();
                code = codeEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(phone)) {
                    showLongToast(getString(R.string.zmd_mobile));
                    return;
                }

                if (mobilePrefix.replace("00", "").equals("86")) {
                    if (!com.valdetix.zmd.util.CommonUtils.isMobilePhone(phone)) {
                        showLongToast(getString(R.string.zmd_input_mobile));
                        return;
                    }
                } else {
                    if (!com.valdetix.zmd.util.CommonUtils.isInternationalPhone("+" + mobilePrefix.replaceFirst("^00", "") + phone)) {
                        showLongToast(getString(R.string.zmd_input_mobile));
                        return;
                    }

                }

                if (code.length() == 0) {
                    showLongToast(getString(R.string.zmd_input_verification));
                    return;
                }
                if (!cbAgree.isChecked()) {
                    BaseApplication.getInstance().showLongToast(context, "尊敬的用户，您需要详细阅读并勾选用户协议、隐私政策，才可登录哦。");
                    return;
                }
                login();

                break;

            case R.id.choose_country_code_ll:
                showCountryDialog(countryNames);
                break;
            case R.id.tv_agree:
                // Tapping the agreement text flips the checkbox, so the label works as part of it.
                cbAgree.setChecked(!cbAgree.isChecked());
                break;
            case R.id.user_tv:
                Intent intent0 = new Intent(context, NormalWebViewActivity.class);
                intent0.putExtra("url", ServerUrls.userAgreementUrl);
                intent0.putExtra("title", "用户协议");
                startActivity(intent0);
                break;
            case R.id.secret_tv:
                Intent intent1 = new Intent(context, NormalWebViewActivity.class);
                intent1.putExtra("url", ServerUrls.privacyAgreementUrl);
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to run after setContentView and before initData, because initData
        // calls methods on the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
        initListener();
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event is not consumed here; after the same steps as the back icon it is passed on to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
                ActivityStackUtils.finishActivity("CodePayActivity");

            }
            if (!CommonUtils.isEmptyOrNull(jumpFlag) && jumpFlag.equals("jumpByCoupon")) {
                Intent couponIntent = new Intent("com.broadcast.couponLogin");
                sendOrderedBroadcast(couponIntent, null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts mobile, mobilePrefix and code to "login.do". onError dismisses the loading dialog and
     * shows the error message; on success the activity finishes.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        if (!(pendingCode.length() <= 0)) {
            map.put("code", pendingCode);
        }
        map.put("mobilePrefix", mobilePrefix);
        // Both login and sendVerificationCode set requestTag to the login URL constant before
        // posting.
        requestTag = ServerUrls.loginRemoteUrl;
        showLoadingDialog();
        map.put("mobile", phoneNumberEt.getText().toString());
        map.put("code", codeEt.getText().toString());
        apiClient.post("login.do", map, new ResultCallback<ShopResponse<LoginModel>>() {
            @Override
            public void onSuccess(ShopResponse<LoginModel> shopResponse) {
                String mobile = shopResponse.getData().getMobile();
                SpUtils.put(LoginActivity.this, "token", shopResponse.getData().getToken());
                // Appending "" turns the id into a String so it is stored like the other values.
                SpUtils.put(LoginActivity.this, "userId", shopResponse.getData().getId() + "");
                SpUtils.put(LoginActivity.this, "mobile", mobile);
                // The mobile is also kept in the static AppConstants.mobile.
                AppConstants.mobile = mobile;

                registerPush(mobile);
                CommonApiKt.loadAppAdvertising();
                Intent intent = new Intent("com.broadcast.zmd.login");
                // An ordered broadcast tells receivers of this action that a login happened.
                sendOrderedBroadcast(intent, null);

                // From the coupon flow, the coupon list opens before this screen finishes, and the
                // same coupon-login broadcast as on back is sent.
                if (!CommonUtils.isEmptyOrNull(jumpFlag) && jumpFlag.equals("jumpByCoupon")) {
                    Intent intent1 = new Intent(LoginActivity.this, CouponListActivity.class);
                    startActivity(intent1);
                    Intent couponIntent = new Intent("com.broadcast.couponLogin");
                    sendOrderedBroadcast(couponIntent, null);
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast(e.getMessage());
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(LoginActivity.this, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Posts mobile and mobilePrefix to "sendCode.do". On success it shows the server message;
     * onError and onComplete dismiss the loading dialog.
     */
    private void sendVerificationCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNumberEt.getText().toString());
        map.put("mobilePrefix", mobilePrefix);
        requestTag = ServerUrls.loginRemoteUrl;
        showLoadingDialog();
        apiClient.post("sendCode.do", map, new ResultCallback<ShopResponse<SendMobileCodeModel>>() {
            @Override
            public void onSuccess(ShopResponse<SendMobileCodeModel> shopResponse) {
                showLongToast(shopResponse.getMessage());
                // Each successful send makes a new timer with getCodeTv and 60; the label check in
                // onClick blocks repeat sends while that label is changed.
                VerifyCodeTimer timer = new VerifyCodeTimer(getCodeTv, 60);
                timer.start();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast(e.getMessage());
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(LoginActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * A null or empty array of country labels (list not loaded yet) opens nothing.
     */
    private void showCountryDialog(String[] countryLabels) {
        if (CommonUtils.isArrayEmpty(countryLabels)) {
            return;
        }
        OptionPickerDialog picker = new OptionPickerDialog(this, countryLabels);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        // The picker opens on the first entry, not on the current choice.
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener((index, item) -> {
            picker.dismiss();
            // index is valid here because countryLabels and countryModel's data share one order;
            // "0044" is shown as "+44". The local shadows the field, hence this.mobilePrefix.
            String mobilePrefix = countryModel.getData().get(index).getMobilePrefix();
            chooseCountryCodeTv.setText("+" + mobilePrefix.replaceFirst("^00", ""));
            this.mobilePrefix = mobilePrefix;
        });
        picker.show();
    }

    /**
     * Builds countryNames only when status is 200 and the list is not empty; any other status
     * shows the server message.
     */
    private void loadCountryCodes() {
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.countryMobilePrefixRemoteUrl;
        showLoadingDialog();
        apiClient.post("findAllCountryMobilePrefix", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinished() {
                super.onFinished();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStarted() {
                super.onStarted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // new String(bytes) decodes with the platform default charset; any read or
                    // JSON error is caught and printed, leaving countryNames as it was.
                    String resultJson = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // getInt throws when "status" is missing, and that exception goes to the catch
                    // below.
                    if (jsonObject.getInt("status") == 200) {
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                .create();
                        countryModel = gson.fromJson(resultJson, CountryMobilePrefixModel.class);
                        List<CountryMobilePrefixModel.DataBean> data = countryModel.getData();
                        if (!CommonUtils.isListEmpty(data)) {
                            countryNames = new String[data.size()];
                            for (int i = 0; i < data.size(); i++) {
                                countryNames[i] = data.get(i).getCountry() + " " + data.get(i).getMobilePrefix().replaceFirst("^00", "");
                            }
                        }
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }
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

        });
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

} // end class
