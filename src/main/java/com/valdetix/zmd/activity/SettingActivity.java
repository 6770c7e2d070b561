/*
 * Settings screen: it shows the app version and the current language, shows the log-out row only
 * when a token is stored, and routes row clicks to about, profile, agreement and privacy pages, a
 * language picker, an update check or log-out. onCreate calls initListener before initView,
 * because initView reads languageOptions and every click handler uses the intent created there.
 * The one Intent field is reused for each navigation, so extras put on it earlier, such as url,
 * title and userInfoModel, stay on it for later launches. checkUpdate and logout post through the
 * inherited apiClient after setting requestTag. A log-out response clears the stored token, user
 * id and mobile, broadcasts com.broadcast.zmd.logout and finishes.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.drakeet.materialdialog.MaterialDialog;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.ApkUpdateModel;
import com.valdetix.zmd.model.userModel.UserInfoModel;
import com.valdetix.zmd.update.UpdateService;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.CommonApiKt;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 功能:设置界面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.check_version_ll)
    LinearLayout checkVersionLl;
    @BindView(R.id.about_md_ll)
    LinearLayout aboutMdLl;

    @BindView(R.id.exit_ll)
    LinearLayout exitLl;

    @BindView(R.id.my_info_ll)
    LinearLayout myInfoLl;

    @BindView(R.id.language_tv)
    TextView languageTv;

    @BindView(R.id.choose_language_ll)
    LinearLayout chooseLanguageLl;

    @BindView(R.id.user_agree_ll)
    LinearLayout userAgreeLl;

    @BindView(R.id.user_secert_ll)
    LinearLayout userSecertLl;

    /**
     * Built in initListener with three entries: the system-default label, Simplified Chinese and
     * English; the index stored under "language" selects among them.
     */
    private String[] languageOptions;
    /**
     * Index into languageOptions, read from preferences in initView and updated by the picker.
     */
    private int selectedLanguage;

    /**
     * Created once in initListener and reused by every click that starts an activity.
     */
    private Intent intent;
    /**
     * Profile passed in by the launching screen and forwarded unchanged to MyInfoActivity.
     */
    private UserInfoModel userInfoModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        showMessage(getResources().getString(R.string.zmd_settings));
        initBackButton();
        initData();
        versionTv.setText("V" + ServerUrls.appVersion);
        Object object = SpUtils.get(this.context, "token", "");
        // A non-empty stored token is taken as logged in, the only case where the log-out row is
        // shown.
        if (object.toString().length() > 0) {
            //显示退出按钮
            exitLl.setVisibility(View.VISIBLE);
        } else {
            //隐藏退出按钮
            exitLl.setVisibility(View.GONE);
        }
        try {
            // The cast throws if the stored value is not an Integer, and the catch below then
            // falls back to index 0.
            selectedLanguage = (int) SpUtils.get(this, "language", 0);
            // languageOptions has three entries, so only 0 to 2 are shown; an index of 3 or more
            // is reset to 0 and the label is left unchanged.
            if (selectedLanguage < 3) {
                languageTv.setText(languageOptions[selectedLanguage]);
            } else {
                selectedLanguage = 0;
            }
        }catch (Exception e){
            selectedLanguage = 0;
        }

    }

    @Override
    public void initData() {
        aboutMdLl.setOnClickListener(this);
        // The channel is read from the manifest meta-data key UMENG_CHANNEL.
        String channelId = CommonUtils.getMetaData(this, "UMENG_CHANNEL");
        // Google play 渠道 屏蔽检查版本更新功能
        if(!"GOOGLEPLAY".equals(channelId)){
            checkVersionLl.setOnClickListener(this);
        }
        exitLl.setOnClickListener(this);
        myInfoLl.setOnClickListener(this);
        chooseLanguageLl.setOnClickListener(this);
        userAgreeLl.setOnClickListener(this);
        userSecertLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_version_ll://检查新版本
                checkUpdate();
                break;
            case R.id.about_md_ll://关于我们
                // The shared intent is retargeted here; any extras left from earlier clicks go
                // along with it.
                intent.setClass(context, AboutMdActivity.class);
                startActivity(intent);
                break;
            case R.id.exit_ll://退出登录
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitleText(getString(R.string.zmd_log_out));
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton(getString(R.string.zmd_cancle), R.color.dialog_text_gary, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton(getString(R.string.zmd_ok), R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When offline, the toast is shown and the dialog stays open; the log-out
                        // request is sent only when a network is available.
                        if (!NetworkUtils.isNetworkAvailable(SettingActivity.this)) {
                            showLongToast(ServerUrls.networkErrorMessage);
                            return;
                        }
                        dialog.dismiss();
                        logout();
                    }
                });
                break;
            case R.id.my_info_ll:
                // The profile opens only when redirectToLoginIfNeeded returns false; the current
                // userInfoModel goes along as a Serializable extra.
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    intent.setClass(this, MyInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfoModel", userInfoModel);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.choose_language_ll:
                showLanguageDialog();
                break;
            case R.id.user_agree_ll://用户协议
                intent.setClass(context, NormalWebViewActivity.class);
                intent.putExtra("url", ServerUrls.userAgreementUrl);
                intent.putExtra("title", getString(R.string.user_agreement_tv));
                startActivity(intent);
                break;
            case R.id.user_secert_ll://隐私协议
                intent.setClass(context, NormalWebViewActivity.class);
                intent.putExtra("url", ServerUrls.privacyAgreementUrl);
                intent.putExtra("title", getString(R.string.privacy_policy_tv));
                startActivity(intent);
                break;
        }
    }

    /**
     * 显示语言选择界面
     */
    private void showLanguageDialog(){
        final OptionPickerDialog picker = new OptionPickerDialog(this, languageOptions);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        // Pre-selects the current language so the picker opens on it.
        picker.setSelectedIndex(selectedLanguage);
        picker.setTextSize(14);
        picker.setLineVisible(false);
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                picker.dismiss();
                // Picking the language already in use only closes the picker.
                if(selectedLanguage == position){
                    return;
                }
                selectedLanguage = position;
                // The index is stored under "language" before MainActivity is started and this
                // screen is finished.
                SpUtils.put(SettingActivity.this, "language", position);
                languageTv.setText(languageOptions[position]);
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        picker.show();
    }

    /**
     * 检查新版本
     */
    private void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        // The request carries the current app version and the channel name from the manifest.
        params.put("version", ServerUrls.appVersion);
        params.put("channel",CommonUtils.getMetaData(this, "UMENG_CHANNEL"));
        requestTag = ServerUrls.apkRemoteUrl;
        showLoadingDialog();
        apiClient.post("getApkUpdateByAndroid", params, new ResultCallback<ShopResponse<ApkUpdateModel>>() {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(SettingActivity.this,"");
            }

            @Override
            public void onSuccess(ShopResponse<ApkUpdateModel> response) {
                DialogHelper.dismissLoading();
                ApkUpdateModel update = response.getData();
                // A null data part is treated as having no newer version, so only the "newest
                // version" toast is shown.
                if (update == null) {
                    showLongToast(getString(R.string.zmd_newest_version));
                } else {
                    // 1为强制更新，2为非强制更新
                    final String mode = update.getMode();
                    // Per the comment above, mode "1" is a forced update and "2" an optional one;
                    // any other mode shows no dialog.
                    if (mode.equals("1")) {
                        final MaterialDialog builder = new MaterialDialog(SettingActivity.this)
                                .setTitle(getString(R.string.zmd_new_version))
                                .setMessage(Html.fromHtml(update.getRemark()));
                        builder.setPositiveButton(getString(R.string.zmd_update), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The update button starts the download but does not dismiss the
                                // dialog, so the forced-update dialog stays up.
                                UpdateService.UpdateBuilder.create(update.getUrl()).start(SettingActivity.this);
                                showLongToast(getString(R.string.zmd_download_back));
                            }
                        });
                        builder.setNegativeButton(getString(R.string.zmd_close), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                // Closing a forced update finishes every activity on the stack,
                                // which leaves the app.
                                ActivityStackUtils.finishAllActivities();
                            }
                        });
                        builder.show();
                    } else if (mode.equals("2")) {
                        final MaterialDialog builder = new MaterialDialog(SettingActivity.this)
                                .setTitle(getString(R.string.zmd_new_version))
                                .setMessage(Html.fromHtml(update.getRemark()));
                        builder.setPositiveButton(getString(R.string.zmd_update), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                UpdateService.UpdateBuilder.create(update.getUrl()).start(SettingActivity.this);
                                showLongToast(getString(R.string.zmd_download_back));
                                // For an optional update, the dialog is dismissed once the
                                // download has started.
                                builder.dismiss();
                            }
                        });
                        builder.setNegativeButton(getString(R.string.zmd_next_time), new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        builder.show();
                    }
                }

            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        requestTag = ServerUrls.loginRemoteUrl;
        Map<String, String> map = new HashMap<>();
        // The stored token, or an empty string if there is none, is sent as the only parameter.
        String token = SpUtils.get(getApplicationContext(), "token", "").toString();
        map.put("token", token);
        showLoadingDialog();
        apiClient.post("logOut", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(SettingActivity.this, getString(R.string.zmd_versioning));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Local data is cleared on any response that reaches onNext; the body is not read,
                // so the user is logged out locally whatever the server returns.
                clearUserData();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading dialog is hidden; the stored data stays and the user
                // remains logged in.
                DialogHelper.dismissLoading();
            }
        });
    }

    private void clearUserData() {
        //需要删除本地存储的用户数据 包括TOKEN和用户ID还有手机号
        SpUtils.remove(SettingActivity.this, "token");
        SpUtils.remove(SettingActivity.this, "userId");
        SpUtils.remove(SettingActivity.this, "mobile");
        //隐藏退出登录按钮
        exitLl.setVisibility(View.GONE);
        Intent intent = new Intent("com.broadcast.zmd.logout");
        // The ordered broadcast goes out before finish(), and CommonApiKt.onLogout runs after the
        // finish has been requested.
        sendOrderedBroadcast(intent, null);
        finish();
        CommonApiKt.onLogout();
    }


    @Override
    public void initListener() {
        // Must run before initView, which reads languageOptions, and before any click, since the
        // handlers use this intent.
        intent = new Intent();
        userInfoModel = (UserInfoModel) getIntent().getSerializableExtra("userInfoModel");
        // The second and third labels are fixed text rather than resources, so they read the same
        // in every locale.
        languageOptions = new String[]{getString(R.string.zmd_system), "简体中文", "English"};
    }
}
