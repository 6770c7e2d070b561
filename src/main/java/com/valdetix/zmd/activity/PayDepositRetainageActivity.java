/*
 * Shows an order's deposit or balance payment page for a bank transfer and, once the user confirms
 * having paid, reports that to the server. onCreate calls initListener, which reads the order
 * model and extras from the Intent into fields and finishes the activity if no order came in.
 * initView then fills in the amounts, the logistics choice, the hotline and the bank details
 * fetched by loadBankInfo. The fields payType, ratio, expressName, orderId and payAmount are
 * shared by all later steps. Confirming runs a fixed request chain: updateEarnestRatio (only when
 * a ratio was passed), then updateExpressName, then submitEarnestPayment or
 * submitRetainagePayment, which broadcasts a refresh and closes the page.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoNewModel;
import com.valdetix.zmd.model.UpdateOrderEarnestModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDepositRetainageActivity extends BaseActivity implements View.OnLayoutChangeListener{

    /**
     * Fetches the bank card details the user should transfer to and writes each one, behind its
     * label, into the three bank text views. The params map is sent empty.
     */
    private void loadBankInfo() {
        Map<String, String> params = new HashMap();
        // requestTag is a static field on BaseActivity, so it is shared by every instance. Each
        // request method here sets it just before posting, and this call replaces the value
        // onCreate set.
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("getSystemBankCardVo.do", params, new ResultCallback<ShopResponse<BankInfoNewModel>>() {
            @Override
            public void onSuccess(ShopResponse<BankInfoNewModel> response) {
                // getData() is dereferenced without a check, so a success response is expected to
                // always carry a bank card object.
                bankAccountNameTv.setText("银行户名 : " + response.getData().getBankCardName());
                bankAccountTv.setText("银行账号 : " + response.getData().getBankCardNumber());
                accountInformationTv.setText("开户信息 : " + response.getData().getBankCardAddress());
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(PayDepositRetainageActivity.this, "");
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is dismissed here as well as in onComplete, so a failed
                // request does not leave the spinner on screen.
                DialogHelper.dismissLoading();
                showLongToast("获取银行信息失败");
            }
        });
    }


    /**
     * Order being paid, deserialized from the "sheetAndBatchDetailModel" Intent extra in
     * initListener. initView is only reached when it is non-null.
     */
    private SheetAndBatchDetailModel sheetDetail;

    /**
     * Logistics name sent by updateExpressName. The default "快递" means the express checkbox is
     * selected, any other text is a custom carrier, and "自提" is forced for self pickup.
     */
    private String expressName = "快递";

    /**
     * Value of the first "transportType" entry in the order's procure form list. It stays null
     * when that list is empty, and in that case the deposit confirmation requires a logistics
     * choice.
     */
    private String transportType;

    /**
     * Fills the page from sheetDetail and the extras, so initListener must have run first. Besides
     * the views, it sets payAmount, the base amount later used for coupons.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage(payType);

        initData();

        SpannableStringBuilder builder = new SpannableStringBuilder(promptTv.getText().toString());
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#de3030"));
        // Colors characters 22 to 26 of the prompt text. The prompt must be at least 27 characters
        // long, or setSpan throws.
        builder.setSpan(orangeSpan, 22, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        promptTv.setText(builder);


        // Restores the logistics choice from expressName. For self pickup, initListener set it to
        // "自提", so the "other" box ends up checked with "自提" in the edit text even though the
        // chooser is hidden.
        if (expressName.equals("快递")) {
            midouCheckbox.setChecked(true);
            otherCheckbox.setChecked(false);
            otherInputLl.setVisibility(View.GONE);
        } else {
            midouCheckbox.setChecked(false);
            otherCheckbox.setChecked(true);
            otherEt.setText(expressName);
            otherInputLl.setVisibility(View.VISIBLE);
        }

        customerServiceTelephoneNumbersTv.setText("客服电话 : " + ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dial intent only opens the dialer with the number filled in. The
                // resolveActivity check skips the call on devices with no app that can handle
                // ACTION_DIAL.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        loadBankInfo();

        orderIdTv.setText(sheetDetail.getCode());
        timeTv.setText(sheetDetail.getCreated());

        BigDecimal decimalDeposit;
        // The deposit is 30% of the total, rounded down to cents. For example, a total of 1000.99
        // gives 300.297, which becomes 300.29. The total string must be a valid decimal, or the
        // BigDecimal constructor throws.
        decimalDeposit = new BigDecimal(sheetDetail.getTotalAmount()).multiply(new BigDecimal("0.30")).setScale(2, BigDecimal.ROUND_FLOOR);

        depositMoney.setText("¥" + decimalDeposit);
        fullMoneyTv.setText("¥" + sheetDetail.getTotalAmount());
        // payAmount defaults to the full total. Only the status "51" branch below can replace it.
        // In the "54" branch it stays the total while the label shows getLastMoney().
        payAmount = sheetDetail.getTotalAmount();

        if (orderStatus.equals("51")) {//待定金
            String firstMoney = sheetDetail.getFirstMoney();
            payAmount = firstMoney;
            realPayMoneyTv.setText("¥" + firstMoney);
            // For substitute orders the server's firstMoney is used as is. Otherwise the ratio
            // extra decides: "1" switches both the label and payAmount to the locally computed 30%
            // deposit, while any other ratio, or none, shows the full total and leaves payAmount
            // at firstMoney.
            if(!CommonUtils.isEmptyOrNull(isSubstitute)){
                payAmount = firstMoney;
                realPayMoneyTv.setText("¥" + firstMoney);
            }else {
                if (!CommonUtils.isEmptyOrNull(firstMoney)) {
                    if(!CommonUtils.isEmptyOrNull(ratio)){
                        if(ratio.equals("1")){
                            realPayMoneyTv.setText("¥" + decimalDeposit);
                            payAmount = decimalDeposit.toString();
                        }else {
                            realPayMoneyTv.setText("¥" + sheetDetail.getTotalAmount());
                        }
                    }else {
                        realPayMoneyTv.setText("¥" + sheetDetail.getTotalAmount());
                    }
                }
            }
        } else if (orderStatus.equals("54")) {//待尾款
            realPayMoneyTv.setText("¥" + sheetDetail.getLastMoney());
        }


        if (payType.equals("支付定金")) {
        } else if (payType.equals("支付尾款")) {
        }
    }


    /**
     * Wires the four clickable rows to this activity's onClick. initView calls it, so the
     * listeners are attached only after an order was loaded.
     */
    @Override
    public void initData() {
        chooseMidouLl.setOnClickListener(this);
        chooseOtherLl.setOnClickListener(this);
        hasPayTv.setOnClickListener(this);
        couponLl.setOnClickListener(this);
    }



    /**
     * The coupon page reports back through a resultCode equal to couponRequestCode (20), so
     * resultCode is what gets compared here, not requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == couponRequestCode) {
            if (data != null) {
                String couponMoney = data.getStringExtra("couponMoney");
                // No coupon amount counts as zero, which leaves the amount unchanged apart from
                // flooring to two decimals.
                if(CommonUtils.isEmptyOrNull(couponMoney)){
                    couponMoney = "0";
                }

                // The coupon is subtracted from payAmount, not from the previously discounted
                // value, so picking a second coupon replaces the first. For example, 300.29 minus
                // 50 gives 250.29. A coupon larger than payAmount gives a negative value.
                BigDecimal needAmount = new BigDecimal(payAmount).subtract(new BigDecimal(couponMoney)).setScale(2, BigDecimal.ROUND_FLOOR);
                realPayMoney = needAmount.toString();
                realPayMoneyTv.setText("¥" +  realPayMoney);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the express row selects express if "other" is checked, and otherwise
            // switches to "other". expressName follows the selection and takes the edit text's
            // current content for "other".
            case R.id.choose_midou_ll:
                if (otherCheckbox.isChecked()) {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);

                    otherInputLl.setVisibility(View.GONE);
                    expressName = "快递";
                } else {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);

                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName = otherEt.getText().toString();
                }
                break;
            // Same as the express row, starting from the opposite box: a tap here flips the
            // selection too, so the two rows behave as one toggle.
            case R.id.choose_other_ll:
                if (midouCheckbox.isChecked()) {
                    midouCheckbox.setChecked(false);
                    otherCheckbox.setChecked(true);

                    otherInputLl.setVisibility(View.VISIBLE);
                    expressName = otherEt.getText().toString();
                } else {
                    midouCheckbox.setChecked(true);
                    otherCheckbox.setChecked(false);

                    otherInputLl.setVisibility(View.GONE);
                    expressName = "快递";
                }
                break;
            case R.id.coupon_ll:
                // Passes the current payAmount so the coupon list can work with the amount being
                // paid. The result comes back in onActivityResult.
                Intent intent = new Intent(this, CouponListActivity.class);
                intent.putExtra("isUse", "1");
                intent.putExtra("amount", payAmount);
                startActivityForResult(intent, couponRequestCode);
                break;
            case R.id.has_pay_tv:
                // Builds a confirm dialog whose confirm button starts the request chain. The third
                // button area is hidden, so the dialog offers only cancel and confirm.
                if (payType.equals("支付定金")) {
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("客服人员会尽快确认您的付款信息");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // Self pickup skips the logistics check. Otherwise expressName is
                            // re-read from the checkboxes at confirm time, and an empty custom
                            // name stops the flow with a toast before any request is sent.
                            if (!"自提".equals(transportType)) {
                                if (midouCheckbox.isChecked()) {
                                    expressName = "快递";
                                } else {
                                    expressName = otherEt.getText().toString();

                                    if (CommonUtils.isEmptyOrNull(expressName)) {
                                        showLongToast("请选择或输入物流信息");
                                        return;
                                    }
                                }
                            }

                            // With a ratio extra, the ratio is updated first and
                            // updateEarnestRatio calls updateExpressName on success. Without one,
                            // the flow goes straight to updateExpressName.
                            if (!CommonUtils.isEmptyOrNull(ratio)) {
                                updateEarnestRatio();
                            } else {
                                updateExpressName();
                            }
                        }
                    });



                } else if (payType.equals("支付尾款")) {
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("客服人员会尽快确认您的付款信息");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // This path does not look at transportType. For self pickup, initView
                            // left "other" checked with "自提" in the edit text, so expressName
                            // resolves to "自提" here.
                            if (midouCheckbox.isChecked()) {
                                expressName = "快递";
                            } else {
                                expressName = otherEt.getText().toString();

                                if (CommonUtils.isEmptyOrNull(expressName)) {
                                    showLongToast("请选择或输入物流信息");
                                    return;
                                }
                            }

                            // updateExpressName sees payType "支付尾款" and continues with
                            // submitRetainagePayment once it succeeds.
                            updateExpressName();
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind must run before initListener, because initListener already changes the
     * visibility of bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit);
        ButterKnife.bind(this);

        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();

        initListener();
        // initListener has already called finish() when the order is missing. Returning here keeps
        // initView from dereferencing a null sheetDetail.
        if (sheetDetail == null) {
            return;
        }

        initView();
    }

    @Override
    public void initListener() {
        // Reads all Intent data into fields. The order model is required, and without it the
        // activity finishes. payType, isSubstitute and ratio may be null.
        sheetDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        if (sheetDetail == null) {
            finish();
            return;
        }
        orderId = sheetDetail.getId() + "";
        pageType = "4";
        payType = getIntent().getStringExtra("payType");
        isSubstitute = getIntent().getStringExtra("isSubstitute");

        orderStatus = sheetDetail.getStatus();
        if (!CommonUtils.isEmptyOrNull(sheetDetail.getExpressName())) {
            expressName = sheetDetail.getExpressName();
        } else {
            expressName = "快递";
        }

        ratio = getIntent().getStringExtra("ratio");

        // The deposit row stays visible only when source is "1" and isDirect is not "1". Any other
        // source hides it.
        if (sheetDetail.getSource().equals("1")) {
            if (sheetDetail.getIsDirect().equals("1")) {
                depositMoneyLl.setVisibility(View.GONE);
            }
        } else {
            depositMoneyLl.setVisibility(View.GONE);
        }

        // Takes the value of the first form entry labelled "transportType". "自提" forces
        // expressName to that value and hides the logistics chooser. When the list is empty, the
        // label text and chooser visibility keep their layout defaults.
        if (CollectionUtils.isNotEmpty(sheetDetail.getProcureFormVos())) {
            for (int i = 0; i < sheetDetail.getProcureFormVos().size(); i++) {
                if (sheetDetail.getProcureFormVos().get(i).getLabel().equals("transportType")) {
                    transportType = sheetDetail.getProcureFormVos().get(i).getValue();
                    break;
                }
            }
            transportTv.setText(transportType);
            if ("自提".equals(transportType)) {
                expressName = "自提";
                chooseLogicticsModularLl.setVisibility(View.GONE);
            } else {
                chooseLogicticsModularLl.setVisibility(View.VISIBLE);
            }
        }

        gson = new Gson();
    }

    private Gson gson;

    private String orderId;
    private String pageType;
    private String payType;
    private String isSubstitute;
    private String payAmount;
    private String realPayMoney;
    private String orderStatus;
    private String ratio;

    /**
     * Marks the order's deposit as paid. It is called only from updateExpressName after that
     * request returns status 200.
     */
    private void submitEarnestPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" +orderId);
        map.put("userId", SpUtils.get(this, "userId", "").toString());

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrder2EarnestPayment.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(PayDepositRetainageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();

                try {
                    // The body is decoded with the platform default charset and parsed as JSON.
                    // Any "status" other than 200 shows the server's "message" and keeps the page
                    // open.
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        if (status != 200) {
                            String message = jsonObject.getString("message");
                            showLongToast(message);
                            return;
                        }
                        // On success an ordered broadcast asks order lists to refresh, and the
                        // activity closes.
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Marks the order's balance as paid. It handles its response the same way as
     * submitEarnestPayment and differs only in the endpoint.
     */
    private void submitRetainagePayment() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + orderId);
        map.put("userId", SpUtils.get(this, "userId", "").toString());

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrder2RetainagePayment.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(PayDepositRetainageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();

                try {
                    // A non-200 status shows the server message and keeps the page open. JSON and
                    // IO errors are only printed, so the user sees no change.
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        if (status != 200) {
                            String message = jsonObject.getString("message");
                            showLongToast(message);
                            return;
                        }
                        // On success it broadcasts the same refresh action as the deposit path,
                        // then closes.
                        Intent intent = new Intent("com.broadcast.refreshOrder");
                        sendOrderedBroadcast(intent, null);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }


    /**
     * 修改比例
     */
    private void updateEarnestRatio() {
        // Sends the ratio extra with the order and user ids. On success it shows the server's
        // recalculated first payment and continues with updateExpressName.
        Map<String, String> params = new HashMap();
        params.put("ratio", ratio);
        params.put("orderId", orderId);
        params.put("userId", SpUtils.get(this, "userId","").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderEarnest.action", params, new ResultCallback<ShopResponse<UpdateOrderEarnestModel>>() {
            @Override
            public void onSuccess(ShopResponse<UpdateOrderEarnestModel> response) {
                // Only the label takes the server amount. payAmount keeps its earlier value, so a
                // coupon chosen afterwards is still subtracted from that value.
                realPayMoneyTv.setText("¥" + response.getData().getFirstMoney());

                DialogHelper.dismissLoading();
                updateExpressName();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(PayDepositRetainageActivity.this, "");
            }

            @Override
            public void onComplete() {

            }

            // A failure stops the chain here, so neither the express name nor the payment is
            // submitted.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("修改比例失败");
            }
        });
    }

    /**
     * 更新快递信息
     */
    private void updateExpressName() {
        // Saves expressName for the order and, on status 200, moves on to the payment call chosen
        // by payType. Any other payType ends the chain after this request.
        Map<String, String> map = new HashMap<>();
        map.put("expressName", expressName);
        map.put("id", orderId);

        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateOrderExpressName.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(PayDepositRetainageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String s = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        int status = jsonObject.getInt("status");
                        // A non-200 status stops the chain with the server message. A malformed
                        // body shows a retry toast instead.
                        if (status != 200) {
                            String message = jsonObject.getString("message");
                            showLongToast(message);
                            return;
                        }
                        if (payType.equals("支付定金")) {
                            submitEarnestPayment();
                        } else if (payType.equals("支付尾款")) {
                            submitRetainagePayment();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLongToast("提交失败，请重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }


    @BindView(R.id.content_pay_deposit)
    LinearLayout contentPayDeposit;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.deposit_money)
    TextView depositMoney;
    @BindView(R.id.full_money_tv)
    TextView fullMoneyTv;
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    @BindView(R.id.midou_checkbox)
    CheckBox midouCheckbox;
    @BindView(R.id.choose_midou_ll)
    LinearLayout chooseMidouLl;
    @BindView(R.id.other_checkbox)
    CheckBox otherCheckbox;
    @BindView(R.id.choose_other_ll)
    LinearLayout chooseOtherLl;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.real_pay_money_tv)
    TextView realPayMoneyTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.bank_account_name_tv)
    TextView bankAccountNameTv;
    @BindView(R.id.bank_account_tv)
    TextView bankAccountTv;
    @BindView(R.id.account_information_tv)
    TextView accountInformationTv;
    @BindView(R.id.has_pay_tv)
    TextView hasPayTv;
    @BindView(R.id.transport_tv)
    TextView transportTv;
    @BindView(R.id.transport_ll)
    LinearLayout transportLl;
    @BindView(R.id.deposit_money_ll)
    LinearLayout depositMoneyLl;
    @BindView(R.id.choose_logictics_modular_ll)
    LinearLayout chooseLogicticsModularLl;

    @BindView(R.id.coupon_ll)
    LinearLayout couponLl;

    /**
     * At zero, any change in the root layout's bottom edge counts as the keyboard opening or
     * closing.
     */
    private int keyboardThreshold = 0;
    /**
     * Request code for the coupon list, and also the result code onActivityResult expects from it.
     */
    private int couponRequestCode = 20;

    /**
     * A shrinking bottom edge is taken as the keyboard opening, and the confirm button collapses
     * to 0×0. A growing bottom edge restores it to full width and a height of 144 pixels. Changes
     * where either bottom is 0, such as the first layout, are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 判断是否弹出键盘
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            // 弹出键盘，可以调整Layout的布局
            LinearLayout.LayoutParams linearParamsAdd = new LinearLayout.LayoutParams(
                    0, 0);
            hasPayTv.setLayoutParams(linearParamsAdd);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // 关闭键盘，恢复Layout的布局
            LinearLayout.LayoutParams linearParamsClose = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 144);
            hasPayTv.setLayoutParams(linearParamsClose);
        }
    }

    /**
     * The layout listener is registered on the root view each time the page resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        contentPayDeposit.addOnLayoutChangeListener(this); // 添加监听的根布局
    }
}
