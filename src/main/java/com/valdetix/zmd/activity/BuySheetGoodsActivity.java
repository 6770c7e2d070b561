/*
 * Shows an order screen where the customer picks one of up to two sample pattern groups, enters a
 * quantity and an optional remark, and submits the order. onCreate runs initListener before
 * initView, because initView reads the order detail, the image arrays, the Gson and the Intent
 * that initListener creates from the launching Intent. initView fills the pattern rows, prices,
 * unit and minimum quantity, and it restricts what can be typed in the quantity box. A click on
 * the submit button validates the input and disables the button, then posts either a sample order
 * or a bulk order depending on the screen title. A successful post opens the matching detail
 * screen, sends an ordered broadcast and finishes this activity.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择图样与数量并提交订单
 */
public class BuySheetGoodsActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.first_pic_iv)
    ImageView firstPicIv;
    @BindView(R.id.first_checkbox)
    CheckBox firstCheckbox;
    @BindView(R.id.first_choose_ll)
    LinearLayout firstChooseLl;
    @BindView(R.id.second_pic_iv)
    ImageView secondPicIv;
    @BindView(R.id.second_img_name_tv)
    TextView secondImgNameTv;
    @BindView(R.id.second_checkbox)
    CheckBox secondCheckbox;
    @BindView(R.id.second_choose_ll)
    LinearLayout secondChooseLl;
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.first_img_name_tv)
    TextView firstImgNameTv;
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    @BindView(R.id._first_price_tv)
    TextView FirstPriceTv;
    @BindView(R.id.second_price_tv)
    TextView secondPriceTv;
    /**
     * The OrderDetail extra carries the product groups; recordNo "1" and "2" identify the first
     * and second group.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetailModel;
    /**
     * Compared with two string resources at submit time to choose between commitSamplesOrder and
     * commitMassOrder.
     */
    private String title;
    private OrderDetail orderDetail;
    private String firstImgUrl;
    private String secondImgUrl;
    /**
     * Id of the group whose checkbox is ticked, resolved again on each submit.
     */
    private String orderProductId;
    private String count;
    private String note;
    private String advanceOrderId;
    private String unit;
    /**
     * Minimum order quantities as strings; an empty or null value means a minimum of 1.
     */
    private String firstSetNum;
    private String secondSetNum;
    private String specificationsName;
    /**
     * Each array holds a single image URL and is passed as a JSON string to ViewPagerActivity.
     */
    private JSONArray firstImgs;
    private JSONArray secondImgs;
    /**
     * Shared Intent reused by both submit callbacks to open the detail screen.
     */
    private Intent intent;
    private String firstPrice;
    private String secondPrice;
    private Gson gson;

    /**
     * With a threshold of 0, any change in the root's bottom edge counts as the keyboard showing
     * or hiding.
     */
    private int layoutThreshold = 0;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom , int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A shrinking bottom edge means the keyboard appeared. Example: oldBottom 1920 and bottom
        // 1100 give 820 > 0, so the submit button is collapsed to 0x0. The zero checks skip the
        // first layout pass.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > layoutThreshold)) {//键盘显示
            commitOrderTv.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > layoutThreshold) {//键盘隐藏
            // Restores the button to full width with a fixed height of 144 pixels once the bottom
            // edge grows back.
            commitOrderTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sheet_goods);
        ButterKnife.bind(this);
        BaseActivity.requestTag = ServerUrls.manOrderApiUrl;
        // Shows the loading dialog before initListener starts the phone-number request.
        showLoadingDialog();
        initListener();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens on the root layout so onLayoutChange can track the keyboard.
        mainPage.addOnLayoutChangeListener(this);
    }

    /**
     * Reads orderDetail, firstImgs and secondImgs, so initListener must already have run. Pattern
     * rows, checkbox state and the minimum quantity are all decided here.
     */
    @Override
    public void initView() {
        initBackButton();
        showTitle(title);
        initData();
        unit = orderDetail.getUnit();
        //允许数字键盘输入,排除特殊按键
        countTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        countTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                //小数点所在的位置
                int index = s1.indexOf(".");
                //第一位不允许输入点
                if (index == 0) {
                    // Removes a leading dot, so ".5" becomes "5".
                    s.delete(0, 1);
                } else if (index == 7 && s1.length() == 8) {
                    // A trailing dot at index 7 is dropped, so the integer part ends at seven digits.
                    // Example: "1234567." becomes "1234567".
                    s.delete(7, 8);
                }
                //根据小数点的位置判断小数点后面有几位
                if (index > 0) {
                    if (s1.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });
        // With one group, that group is shown and pre-checked. With two groups, the row layout
        // depends on recordNo rather than list position.
        if (orderDetail.getOrderProductVos() != null) {
            if (orderDetail.getOrderProductVos().size() == 1) {
                //图样详情只有一组数据
                firstChooseLl.setVisibility(View.VISIBLE);
                secondChooseLl.setVisibility(View.GONE);
                firstCheckbox.setChecked(true);
                firstImgUrl = orderDetail.getOrderProductVos().get(0).getOrderProductImgVos().get(0).getImgUrl();
                firstSetNum = orderDetail.getOrderProductVos().get(0).getSetNum();
                firstPrice=orderDetail.getOrderProductVos().get(0).getSheetPrice();
            } else if (orderDetail.getOrderProductVos().size() == 2) {
                //有两组数据,要来判断recordNO是"1"还是"2"
                for (int i = 0; i < orderDetail.getOrderProductVos().size(); i++) {
                    String recordNo = orderDetail.getOrderProductVos().get(i).getRecordNo();
                    // The second row is hidden only if record "2" has not been handled yet.
                    // Whichever order the records come in, both rows end up visible with the
                    // second checked. Example: in the order [2, 1], record 1 finds the second row
                    // already visible and leaves the checkboxes alone.
                    if (recordNo.equals("1")) {
                        firstChooseLl.setVisibility(View.VISIBLE);
                        if (secondChooseLl.getVisibility() != View.VISIBLE) {
                            secondChooseLl.setVisibility(View.GONE);
                            firstCheckbox.setChecked(true);
                        }
                        firstImgUrl = orderDetail.getOrderProductVos().get(i).getOrderProductImgVos().get(0).getImgUrl();
                        firstSetNum = orderDetail.getOrderProductVos().get(i).getSetNum();
                        firstPrice=orderDetail.getOrderProductVos().get(i).getSheetPrice();
                    } else if (recordNo.equals("2")) {
                        firstChooseLl.setVisibility(View.VISIBLE);
                        secondChooseLl.setVisibility(View.VISIBLE);
                        secondCheckbox.setChecked(true);
                        firstCheckbox.setChecked(false);
                        secondImgUrl = orderDetail.getOrderProductVos().get(i).getOrderProductImgVos().get(0).getImgUrl();
                        secondSetNum = orderDetail.getOrderProductVos().get(i).getSetNum();
                        secondPrice=orderDetail.getOrderProductVos().get(i).getSheetPrice();
                    }
                }
            }
        }
        ImageLoader.getInstance().displayImage(firstImgUrl, firstPicIv, ImageOptions.defaultOptions);
        ImageLoader.getInstance().displayImage(secondImgUrl, secondPicIv, ImageOptions.defaultOptions);
        FirstPriceTv.setText("¥"+firstPrice);
        secondPriceTv.setText("¥"+secondPrice);
        unitTv.setText(unit);
        // The minimum follows the second group when it has one, then the first, otherwise 1. The
        // quantity box starts at that value. Example: firstSetNum "100" and no secondSetNum give
        // the hint "订购数量不低于100" plus the unit, and a count of 100.
        if (CommonUtils.isEmptyOrNull(firstSetNum) && CommonUtils.isEmptyOrNull(secondSetNum)) {
            setNumTv.setText("订购数量不低于1" + unit);
            countTv.setText("1");
        } else if (CommonUtils.isEmptyOrNull(secondSetNum)) {
            setNumTv.setText("订购数量不低于" + firstSetNum + unit);
            countTv.setText(firstSetNum);
        } else {
            setNumTv.setText("订购数量不低于" + secondSetNum + unit);
            countTv.setText(secondSetNum);
        }
        // Each click opens the viewer on a one-element array at position 0.
        firstImgs.put(firstImgUrl);
        secondImgs.put(secondImgUrl);
        //第一张图大图的点击事件
        firstPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BuySheetGoodsActivity.this, ViewPagerActivity.class);
                intent.putExtra("imgs", firstImgs.toString());
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
        //第二张图大图的点击事件
        secondPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BuySheetGoodsActivity.this, ViewPagerActivity.class);
                intent.putExtra("imgs", secondImgs.toString());
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {
        //title
        title = getIntent().getStringExtra("title");
        // Launching Intent extras: "title" and the serializable "orderDetailModel". Fields are set
        // up only when the order detail is present.
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
        //接收传过来的数据
        if (orderDetail != null) {
            advanceOrderId = orderDetail.getId() + "";
            specificationsName=orderDetail.getSpecificationsName();
            firstImgs = new JSONArray();
            secondImgs = new JSONArray();
            intent = new Intent();
            gson=new Gson();
            //加载客服电话
            loadServicePhone();
        }
    }

    @Override
    public void initData() {
        // The activity itself handles these clicks in onClick.
        firstChooseLl.setOnClickListener(this);
        secondChooseLl.setOnClickListener(this);
        commitOrderTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //第一组图样的选择事件
            case R.id.first_choose_ll:
                // Selecting the first group matters only when both rows are shown; with a single
                // row it is already checked.
                if (secondChooseLl.getVisibility()==View.VISIBLE){
                    if (CommonUtils.isEmptyOrNull(firstSetNum)) {
                        setNumTv.setText("订购数量不低于1" + unit);
                    } else {
                        setNumTv.setText("订购数量不低于" + firstSetNum + unit);
                    }
                    firstCheckbox.setChecked(true);
                    secondCheckbox.setChecked(false);
                }
                break;
            //第二组图样的选择事件
            case R.id.second_choose_ll:
                if (CommonUtils.isEmptyOrNull(secondSetNum)) {
                    setNumTv.setText("订购数量不低于1" + unit);
                } else {
                    setNumTv.setText("订购数量不低于" + secondSetNum + unit);
                }
                firstCheckbox.setChecked(false);
                secondCheckbox.setChecked(true);
                break;
            //提交订单按钮
            case R.id.commit_order_tv:
                note = remarkEt.getText().toString();
                // Maps the ticked checkbox to the id of the product whose recordNo matches; the
                // first match wins.
                if (firstCheckbox.isChecked()) {
                    for (int i = 0; i < orderDetail.getOrderProductVos().size(); i++) {
                        if (orderDetail.getOrderProductVos().get(i).getRecordNo().equals("1")) {
                            orderProductId = orderDetail.getOrderProductVos().get(i).getId() + "";
                            break;
                        }
                    }
                } else if (secondCheckbox.isChecked()) {
                    for (int i = 0; i < orderDetail.getOrderProductVos().size(); i++) {
                        if (orderDetail.getOrderProductVos().get(i).getRecordNo().equals("2")) {
                            orderProductId = orderDetail.getOrderProductVos().get(i).getId() + "";
                            break;
                        }
                    }
                }
                count = countTv.getText().toString();
                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                    return;
                }
                // Parses the quantity as a double and compares it with the ticked group's minimum.
                // Example: count "50" against firstSetNum "100" fails, and the toast repeats the
                // hint text.
                if (firstCheckbox.isChecked()) {
                    if (CommonUtils.isEmptyOrNull(firstSetNum)) {
                        if (Double.parseDouble(count) < Double.parseDouble("1")) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    } else {
                        if (Double.parseDouble(count) < Double.parseDouble(firstSetNum)) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    }
                } else if (secondCheckbox.isChecked()) {
                    if (CommonUtils.isEmptyOrNull(secondSetNum)) {
                        if (Double.parseDouble(count) < Double.parseDouble("1")) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    } else {
                        if (Double.parseDouble(count) < Double.parseDouble(secondSetNum)) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    }
                }
                // For the 辅料 specification counted in 双 or 只, only whole numbers are accepted.
                if (specificationsName.equals("辅料")&&(unit.equals("双")||unit.equals("只"))){
                    if (countTv.getText().toString().indexOf(".")!=-1){
                        showLongToast("单位为双和只的时候，数量不能有小数");
                        return;
                    }
                }
                // The button is disabled before posting so repeated taps cannot send a second
                // order; both submit callbacks enable it again.
                commitOrderTv.setClickable(false);
                commitOrderTv.setEnabled(false);
                if (title.equals(getString(R.string.zmd_order_samples))) {
                    commitSamplesOrder();
                } else if (title.equals(getString(R.string.zmd_order_mass))) {
                    commitMassOrder();
                }
                break;
            default:
                break;
        }
    }

    //提交打样订单
    private void commitSamplesOrder() {
        // JSON body for saveOrder.action. count and note are the values captured in onClick.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("advanceOrderId", advanceOrderId);
            jsonObject.put("advanceOrderProductId", orderProductId);
            //来源默认是0
            jsonObject.put("source", "0");
            //类型是3
            jsonObject.put("type", "3");
            //批次来源
            jsonObject.put("batchSource", "0");
            //数量
            jsonObject.put("count", count);
            if (!CommonUtils.isEmptyOrNull(note)) {
                jsonObject.put("note", note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Each request in this class assigns BaseActivity.requestTag just before issuing it; keep
        // that pairing when adding calls.
        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", requestBody, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                //恢复提交按钮
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(BuySheetGoodsActivity.this,"");
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //恢复提交按钮
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                try {
                    String response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    // On status 200, "data" is the new order id, passed on as a String. The
                    // broadcast goes out before this screen finishes.
                    if (jsonObject.getInt("status") == 200) {
                        intent.setClass(BuySheetGoodsActivity.this, OrderSheetDetailActivity.class);
                        intent.putExtra("orderId", jsonObject.getInt("data") + "");
                        //来源
                        intent.putExtra("source", "0");
                        intent.putExtra("orderCategory", "3");
                        startActivity(intent);
                        // This local Intent shadows the field, which has already been used to
                        // start the detail screen.
                        Intent intent = new Intent("com.broadcast.buySheetOrBatch");
                        sendOrderedBroadcast(intent, null);
                        finish();
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //提交大货订单
    private void commitMassOrder() {
        // Form fields for createPOrder.do. The selected product id is sent as collationRecordId
        // and the remark as khNote.
        Map<String, String> map = new HashMap<>();
        map.put("advanceOrderId", advanceOrderId);
        map.put("collationRecordId", orderProductId);
        map.put("count", count);
        map.put("unit", unit);
        if (!CommonUtils.isEmptyOrNull(note)) {
            map.put("khNote", note);
        }
        BaseActivity.requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        apiClient.post("createPOrder.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                //恢复提交按钮
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(BuySheetGoodsActivity.this,"");
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //恢复提交按钮
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                try {
                    String response = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status")==200) {
                        intent.setClass(BuySheetGoodsActivity.this, OrderBatchDetailActivity.class);
                        // Here orderId is put as an int, unlike the String put in
                        // commitSamplesOrder.
                        intent.putExtra("orderId", jsonObject.getInt("data"));
                        intent.putExtra("orderCategory", "3");
                        startActivity(intent);
                        Intent intent = new Intent("com.broadcast.buySheet");
                        sendOrderedBroadcast(intent,null);
                        finish();
                    }else {
                        showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 获取客服电话号码
     */
    private void loadServicePhone() {
        // Looks up the dictionary entry for the service phone. The first data entry's value is
        // shown, stored in ServerUrls.serviceHotline and used for dialing.
        Map<String, String> map = new HashMap<>();
        map.put("key", "system_service_phone");
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    BankInfoModel bankInfo = gson.fromJson(response, BankInfoModel.class);
                    if (bankInfo.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + bankInfo.getData().get(0).getValue());
                        ServerUrls.serviceHotline=bankInfo.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bankInfo.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Starts the dialer only if an activity can handle ACTION_DIAL, so
                                // devices without one do nothing on tap.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(bankInfo.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // These overrides do not call super.
            @Override
            public void onRequestFinish() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
