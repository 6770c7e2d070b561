/*
 * Adds or edits a user's bank card and then routes onward. The form collects holder, card number,
 * bank and branch; next_btn validates it, hides the keyboard and opens a bottom password dialog
 * whose finish callback stores payPassword and calls saveBankCard. saveBankCard posts the card
 * with the encrypted password, adding the card id when a bankCardInfo extra put the screen in edit
 * mode; on success it keeps the returned id in bankCardId and calls loadBankCards. loadBankCards
 * finds that id in the user's card list, sends a "com.broadcast.refreshBalance" ordered broadcast,
 * and then either opens SureWithDragActivity with the card or just finishes, depending on
 * jumpPage.
 */
package com.valdetix.zmd.activity.balance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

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
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.bank_card_person_name_et)
    EditText bankCardPersonNameEt;
    @BindView(R.id.bank_card_number_et)
    EditText bankCardNumberEt;
    @BindView(R.id.bank_card_type_tv)
    TextView bankCardTypeTv;
    @BindView(R.id.next_btn)
    Button nextBtn;

    @BindView(R.id.choose_bank_card_type_ll)
    LinearLayout chooseBankCardTypeLl;
    @BindView(R.id.input_bank_card_ll)
    LinearLayout inputBankCardLl;
    @BindView(R.id.bank_card_input_et)
    EditText bankCardInputEt;
    @BindView(R.id.bank_branch_et)
    EditText bankBranchEt;

    /**
     * Reused for the move to SureWithDragActivity; loadBankCards declares a local Intent with the
     * same name, so it reaches this field as AddBankCardActivity.this.intent.
     */
    private Intent intent;
    //使用的金额
    private String useBalance;
    //更新银行卡信息
    private JSONObject bankCardInfo;
    /**
     * Set by saveBankCard from whether bankCardInfo exists, and read in its callback to pick the
     * success toast.
     */
    private boolean editMode;
    //银行卡的Id
    private int bankCardId;
    //银行卡信息
    private String cardHolder;
    /**
     * The card fields are filled from the form when next_btn passes validation, then read by
     * saveBankCard.
     */
    private String cardNumber;
    private String cardType;
    private String cardAddress;
    /**
     * Raw input from the password dialog; it is only sent in encrypted form.
     */
    private String payPassword;

    /**
     * A title extra replaces the default header and relabels next_btn.
     */
    private String title;
    /**
     * Null or empty: after saving, go on to SureWithDragActivity; otherwise only refresh and
     * close.
     */
    private String jumpPage;

    //检测输入的支付密码正确
    private void checkPayPassword() {
        if (CommonUtils.isEmptyOrNull(SpUtils.get(AddBankCardActivity.this, "userId", "").toString())) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(AddBankCardActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        // The pay password is encrypted twice. The raw password is encrypted, prefixed with
        // AppConstants.mobile, and the result is encrypted again. saveBankCard uses the same
        // form.
        map.put("userId", userId);
        //密码加密
        map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        // Posts to checkPayPassword.action; status 200 with data true goes on to saveBankCard,
        // data false shows a wrong-password toast, and any other status shows nothing.
        apiClient.post("checkPayPassword.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                // Loading is dismissed in onRequestEnd, onNext and onError, so the dialog closes
                // on both success and failure.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(AddBankCardActivity.this, "");
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // new String(bytes) decodes with the platform default charset; a parse failure
                    // or a missing status or data key is caught below and only printed.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 200) {
                        //成功
                        if (jsonObject.getBoolean("data")) {
                            saveBankCard();
                        } else {
                            //密码错误
                            showLongToast("密码错误");
                        }
                    }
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

    //加载银行卡列表
    private void loadBankCards() {
        // Stops with a login prompt when no userId is stored, before any request is sent.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        apiClient.post("findByUserId.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(AddBankCardActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 200) {
                        // Each element is one card; its bankCardId is compared with the id that
                        // saveBankCard got back.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // Only the card just saved triggers the refresh broadcast and the
                                // navigation.
                                if (object.getInt("bankCardId") == bankCardId) {
                                    if (CommonUtils.isEmptyOrNull(jumpPage)) {
                                        Intent intent = new Intent("com.broadcast.refreshBalance");
                                        // Ordered broadcast with no required permission, so
                                        // receivers get it one at a time in priority order.
                                        sendOrderedBroadcast(intent, null);
                                        AddBankCardActivity.this.intent.setClass(AddBankCardActivity.this, SureWithDragActivity.class);
                                        AddBankCardActivity.this.intent.putExtra("useBalance", useBalance);
                                        // Passes the matched card as a JSON string, together with
                                        // the amount this screen received as useBalance.
                                        AddBankCardActivity.this.intent.putExtra("bankCardInfo", object.toString());
                                        startActivity(AddBankCardActivity.this.intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent("com.broadcast.refreshBalance");
                                        sendOrderedBroadcast(intent, null);
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                    // Runs only when parsing succeeded; on an exception the catch skips it.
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

    //保存银行卡信息
    private void saveBankCard() {
        // Reads the card fields and payPassword set in onClick, so it must run after next_btn
        // validation and password entry.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("bankCardHolder", cardHolder);
        map.put("bankCardNumber", cardNumber);
        map.put("bankCardType", cardType);
        map.put("bankCardAddress", cardAddress);
        //密码加密
        map.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        //修改
        if (bankCardInfo != null) {
            // Reaching here means edit mode: the card's bankCardId is sent as id, while adding a
            // card calls the same endpoint with no id.
            try {
                editMode = true;
                map.put("id", bankCardInfo.getInt("bankCardId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else editMode = false;
        requestTag = ServerUrls.userAccountRemoteUrl;
        showLoadingDialog();
        // Adding and editing both use updateBankCard.action; the request differs only by the id
        // entry.
        apiClient.post("updateBankCard.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(AddBankCardActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("status") == 200) {
                        if (editMode)
                            showLongToast("修改成功");
                        else
                            showLongToast("绑卡成功");
                        // data is read as an int card id; if it is not one, getInt throws, the
                        // catch prints it and loadBankCards is not called.
                        bankCardId = jsonObject.getInt("data");
                        //获取银行卡列表
                        loadBankCards();
                    } else {
                        // A non-200 reply shows the server's message field as a toast.
                        showLongToast(jsonObject.getString("message"));
                    }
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
    public void initView() {
        initBackButton();
        // Example: with no title extra the header reads "添加银行卡" and the button keeps its layout
        // text; with any title that text is shown and the button reads "下一步".
        title = getIntent().getStringExtra("title");
        if (CommonUtils.isEmptyOrNull(title)) {
            showMessage("添加银行卡");
        } else {
            showMessage(title);
            nextBtn.setText("下一步");
        }
        initData();
    }

    @Override
    public void initData() {
        View[] vs = {nextBtn, chooseBankCardTypeLl};
        for (View v : vs) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.choose_bank_card_type_ll) {
            // Ten fixed choices; the last one, "其他", lets the user type a bank name.
            final OptionPickerDialog dialog = new OptionPickerDialog(this,
                    new String[]{"中国工商银行", "中国银行", "招商银行",
                            "中国农业银行", "中国建设银行 ", "中国民生银行",
                            "中信银行", "成都银行", "交通银行 ", "其他"});
            dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
            dialog.setOffset(2);
            dialog.setSelectedIndex(0);
            dialog.setTextSize(14);
            dialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            dialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
            dialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
            dialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int position, String selectString) {
                    bankCardTypeTv.setText(selectString);
                    // Choosing "其他" shows the free-text input whose value next_btn later uses as
                    // cardType; any other choice hides it.
                    if (selectString.equals("其他")) {
                        inputBankCardLl.setVisibility(View.VISIBLE);
                    } else {
                        inputBankCardLl.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (id == R.id.next_btn) {
            cardHolder = bankCardPersonNameEt.getText().toString();
            cardNumber = bankCardNumberEt.getText().toString();
            cardType = bankCardTypeTv.getText().toString();
            // When "其他" was picked, the typed name replaces it, and an empty typed name then fails
            // the check below.
            if (cardType.equals("其他")) {
                cardType = bankCardInputEt.getText().toString();
            }
            cardAddress = bankBranchEt.getText().toString();
            // All four fields must be non-empty; otherwise a toast asks for complete information
            // and nothing is sent.
            if (CommonUtils.isEmptyOrNull(cardHolder) || CommonUtils.isEmptyOrNull(cardNumber) ||
                    CommonUtils.isEmptyOrNull(cardType) || CommonUtils.isEmptyOrNull(cardAddress)) {
                showLongToast("请填写完整信息");
                return;
            }
            // Length counts characters: a 16- or 19-character number passes, while 14 or 22
            // characters shows the card-number error; only 15 to 21 is accepted.
            if (cardNumber.length() > 21 || cardNumber.length() < 15) {
                showLongToast("银行卡号码有误");
                return;
            }
            // The keyboard is hidden before the password dialog opens, using the window token of
            // the focused view.
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            //任一输入框处于输入法激活状态时，隐藏软键盘
            if (manager.isActive(bankCardPersonNameEt) || manager.isActive(bankCardNumberEt)
                    || manager.isActive(bankCardInputEt) || manager.isActive(bankBranchEt)) {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The password view and dialog are built new on each press, so no earlier input
            // carries over.
            final DialogPasswordView passwordView = new DialogPasswordView(this);
            final Dialog dialog = new Dialog(this, R.style.my_dialog);
            dialog.setContentView(passwordView);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            // Full screen width and content height, placed at the bottom, make the dialog a bottom
            // sheet.
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.alpha = 1;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
            // Touching outside closes the dialog without saving, since only the finish callback
            // calls saveBankCard.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            passwordView.setOnFinishInput(new ActionCallback() {

                @Override
                public void run() {
                    // Runs when the password view reports that input is finished: the password is
                    // stored, the dialog closed and the card sent.
                    payPassword = passwordView.getStrPassword();
                    dialog.dismiss();
                    saveBankCard();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Runs after ButterKnife.bind in onCreate, so the form views exist when the extras fill
        // them in.
        intent = new Intent();
        useBalance = getIntent().getStringExtra("useBalance");
        jumpPage = getIntent().getStringExtra("jumpPage");
        try {
            // Only a bankCardInfo extra switches on edit mode; a malformed JSON string is caught
            // and leaves bankCardInfo null.
            if (getIntent().getStringExtra("bankCardInfo") != null) {
                bankCardInfo = new JSONObject(getIntent().getStringExtra("bankCardInfo"));
            }
            if (bankCardInfo != null) {
                // A missing key throws JSONException, which stops filling at that field; fields
                // set before it keep their text.
                bankCardPersonNameEt.setText(bankCardInfo.getString("bankCardHolder"));
                bankCardNumberEt.setText(bankCardInfo.getString("bankCardNumber"));
                bankCardTypeTv.setText(bankCardInfo.getString("bankCardType"));
                bankBranchEt.setText(bankCardInfo.getString("bankCardAddress"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
