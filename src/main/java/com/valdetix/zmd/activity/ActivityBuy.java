/*
 * Shows an order screen for one product passed in through the launching intent, fills the form
 * from that product, and lets the user pick a delivery address and submit an order. onCreate binds
 * the views and then runs initListener, which reads the product and starts two requests: one for
 * the user's saved address and one for the service phone. It then runs initView, so the product
 * and stock fields are already set when initView reads them. The address fields are shared state,
 * written by the address request or by the result from AddAddressActivity and read by submitOrder.
 * The commit button's text, 提交 or 预订, is recomputed by the stock checks and decides in onClick
 * whether submitOrder is reached through a CustomDialog's confirm button or called directly; on
 * success submitOrder opens ActPayActivity and closes this screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.act.ActPayActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品订货
 */
public class ActivityBuy extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.factory_tv)
    TextView factoryTv;//供应商
    @BindView(R.id.factory_ll)
    LinearLayout factoryLl;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;//商品名称
    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;//商品编号
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;//商品价格
    @BindView(R.id.count_et)
    EditText countEt;//下单数量
    @BindView(R.id.unit_tv)
    TextView unitTv;//下单单位
    @BindView(R.id.set_num_tv)
    TextView setNumTv;//起订量
    @BindView(R.id.remark_et)
    EditText remarkEt;//订单备注
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;//客服电话
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;//提交订单
    @BindView(R.id.main_page)
    LinearLayout mainPage;//顶层容器控件
    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;//商品图片
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;//选择地址
    @BindView(R.id.scroll)
    ScrollView scroll;//滑动控件
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.stock_ll)
    LinearLayout stockLl;
    @BindView(R.id.price_type_name_tv)
    TextView priceTypeNameTv;

    /**
     * Reused for navigation to both the address screen and the payment screen; setClass and
     * putExtra overwrite the earlier target and values on the same object.
     */
    private Intent intent;
    /**
     * Request body for saveOrder.action; submitOrder replaces it with a new object on each call,
     * so nothing carries over between attempts.
     */
    private JSONObject orderJson;//下单json
    private String factoryName;//公司名称
    private String consignee;
    private String consigneePhone;
    private String regionalAddress;//所在地区
    private String consigneeAddr;//详细地址
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String count;//下单数量
    /**
     * Set in initView to the product's setNum, or to "1" when that is empty; onClick rejects any
     * count below it.
     */
    private String minCount;//最小起订量
    /**
     * True when the address request returned at least one address; it is sent to
     * AddAddressActivity under the hasAddress key.
     */
    private boolean hasAddress;
    /**
     * Stays null when the product carries no inventory value; every stock comparison is then
     * skipped and the button keeps the text 提交.
     */
    private Double inventory;//当前库存数量
    private GoodsDetailModel goodsDetailModel;
    private String specificationsCode;//规格编号
    /**
     * Used as the request code for AddAddressActivity, and onActivityResult compares the result
     * code, not the request code, against this same value, so the address screen's reply is read
     * only when it answers with 10.
     */
    private int addressRequestCode = 10;
    /**
     * With 0, any change at all in mainPage's bottom edge between two non-zero layouts triggers
     * the resize handling in onLayoutChange.
     */
    private int layoutChangeThreshold = 0;
    private Gson gson;//json解析

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_buy_sheet);
        // The annotated view fields are null until this bind runs, so it has to come before
        // initListener and initView touch them.
        ButterKnife.bind(this);
        // initListener must run before initView because initView reads goodsDetailModel, inventory
        // and minCount-related product data that initListener sets.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        intent = new Intent();
        orderJson = new JSONObject();
        // Without the goodsDetailModel extra the model stays null and specificationsCode becomes
        // "", and initView then leaves the product views unfilled.
        if (getIntent().getSerializableExtra("goodsDetailModel") != null) {
            goodsDetailModel = (GoodsDetailModel) getIntent().getSerializableExtra("goodsDetailModel");
            specificationsCode = goodsDetailModel.getSpecificationsCode();
            // An empty or null inventory leaves the field null, which means no stock check;
            // otherwise a value such as "12.5" is parsed to 12.5.
            if(!CommonUtils.isEmptyOrNull(goodsDetailModel.getInventory())) {
                inventory = Double.parseDouble(goodsDetailModel.getInventory());
            }
            if (CommonUtils.isEmptyOrNull(specificationsCode)) {
                specificationsCode = "";
            }
        } else {
            specificationsCode = "";
        }
        // Shared parser for loadServicePhone, built with the same adapter factory that loadAddress
        // registers on its own local parser.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        loadAddress();// 获取地址
        loadServicePhone();// 加载客服电话号码
    }

    /**
     * 获取地址
     */
    private void loadAddress() {
        Map<String, Object> params = new HashMap<>();
        // requestTag is a shared field that each request method overwrites, so it is set right
        // before its own apiClient call.
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.get(ActivityBuy.this,
                "userId", "").toString();
        // With no stored userId the method returns before posting, so the address fields stay null
        // and hasAddress stays false.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        params.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", params,
                new ResponseSubscriber<ResponseBody>(ActivityBuy.this) {
                    @Override
                    public void onRequestFinish() {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        DialogHelper.showLoading(ActivityBuy.this,
                                ActivityBuy.this.getString(R.string.rv_with_footer_loading));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String msgStr = new String(responseBody.bytes());
                            Gson gsonDefault = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                    .create();
                            UserAddressModel userAddressModel = gsonDefault
                                    .fromJson(msgStr, UserAddressModel.class);
                            // Only on status 200 are the scroll form and commit button made
                            // visible; any other status shows the server message instead.
                            if (userAddressModel.getStatus() == 200) {
                                scroll.setVisibility(View.VISIBLE);
                                commitOrderTv.setVisibility(View.VISIBLE);
                                List<UserAddressModel.DataBean> items = userAddressModel.getData();
                                if (items.size() > 0) {//有地址
                                    hasAddress = true;
                                    // Only the first returned address fills the consignee fields;
                                    // with three addresses, for example, items.get(0) is taken and
                                    // the other two are ignored.
                                    factoryName = items.get(0).getFactoryName();
                                    consignee = items.get(0).getConsignee();
                                    consigneePhone = items.get(0).getConsigneePhone();
                                    regionalAddress = items.get(0).getArea();
                                    consigneeAddr = items.get(0).getConsigneeAddr();
                                    provinceCode = items.get(0).getProvinceCode();
                                    cityCode = items.get(0).getCityCode();
                                    districtCode = items.get(0).getDistrictCode();
                                } else {// 没地址
                                    // An empty list only clears hasAddress; the consignee fields
                                    // keep whatever they already held.
                                    hasAddress = false;
                                }
                            } else {
                                showLongToast(userAddressModel.getMessage());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * 获取客服号码
     */
    private void loadServicePhone() {
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        // Asks the dictionary service for the single key system_service_phone; the reply's first
        // data entry carries the number.
        apiClient.post("findDictionaryVoByKey.do", java.util.Collections.singletonMap("key", "system_service_phone"),
                new ResponseSubscriber<ResponseBody>(ActivityBuy.this) {
                    @Override
                    public void onRequestFinish() {
                    }

                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String msgStr = new String(responseBody.bytes());
                            final BankInfoModel bankInfo = gson.fromJson(msgStr,
                                    BankInfoModel.class);// 解析json
                            if (bankInfo.getStatus() == 200) {
                                // The first data entry's value is both displayed and stored in the
                                // static ServerUrls.serviceHotline, where other code can read it.
                                customerServiceTelephoneNumbersTv.setText("客服电话 : "
                                        + bankInfo.getData().get(0).getValue());
                                ServerUrls.serviceHotline = bankInfo.getData().get(0).getValue();//保存客服号码
                                customerServiceTelephoneNumbersTv
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // 用intent启动拨打电话
                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                                        .parse("tel:" + bankInfo.getData().get(0)
                                                                .getValue()));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // resolveActivity returns null when no installed app
                                                // handles ACTION_DIAL, and the tap then does nothing
                                                // instead of throwing ActivityNotFoundException.
                                                if (intent.resolveActivity(getPackageManager())
                                                        != null) {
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

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        orderJson = new JSONObject();
        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(ActivityBuy.this, "userId", "").toString();
        // Login is required; an empty userId stops here with a toast, before any JSON is built or
        // any request is sent.
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        // This local consignee shadows the field of the same name, so the receiver's name below
        // has to be read through this.consignee.
        JSONObject consignee = new JSONObject();  // 收货人json串
        JSONObject productOrder = new JSONObject();
        try {
            orderJson.put("userId", SpUtils.get(ActivityBuy.this, "userId", "").toString()); // 用户id
            orderJson.put("type", "3");
            orderJson.put("activityId", goodsDetailModel.getActivityId());
            // count was read from countEt and validated in onClick just before this method runs.
            orderJson.put("count", count); // 订货数量
            orderJson.put("source", "1");
            orderJson.put("unit", goodsDetailModel.getUnit()); // 单位
            consignee.put("factoryName", factoryName); // 收货人 -- 工厂名
            consignee.put("consignee", this.consignee); // 收货人 -- 收货人名
            consignee.put("consigneePhone", consigneePhone); // 收货人手机号
            consignee.put("regionalAddress", regionalAddress); // 省市区
            consignee.put("consigneeAddr", consigneeAddr); // 详细地址
            consignee.put("provinceCode", provinceCode); // 省id
            consignee.put("cityCode", cityCode); // 市id
            consignee.put("districtCode", districtCode); // 区id
            // consignee and productOrder are put as JSONObject values, so toString writes them as
            // nested objects rather than as quoted strings.
            orderJson.put("consignee", consignee);
            productOrder.put("shopId", goodsDetailModel.getShopId());
            productOrder.put("productId", goodsDetailModel.getProductId());
            orderJson.put("productOrder", productOrder);
            orderJson.put("note", remarkEt.getText().toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.put("dataStr", orderJson.toString());
        // The same orderJson text becomes the raw request body, sent with a UTF-8 JSON content
        // type.
        RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),
                orderJson.toString());
        // Set immediately before postJson for the same reason given for the shared requestTag in
        // loadAddress.
        requestTag = ServerUrls.actRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action",
                body,
                new ResponseSubscriber<ResponseBody>(ActivityBuy.this) {
                    @Override
                    public void onRequestFinish() {
                        super.onRequestFinish();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        DialogHelper.showLoading(ActivityBuy.this, "");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        DialogHelper.dismissLoading();
                        try {
                            String result = new String(responseBody.bytes());
                            try {
                                JSONObject obj = new JSONObject(result);
                                // Only status 200 moves on; any other status leaves the user on
                                // this screen with no message.
                                if (obj.getInt("status") == 200) {
                                    intent.setClass(ActivityBuy.this,
                                            ActPayActivity.class);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("goodsDetailModel", goodsDetailModel);
                                    intent.putExtras(mBundle);
                                    intent.putExtra("activityId", goodsDetailModel.getActivityId());
                                    // The server's data field is read as the int order id and
                                    // handed to the payment screen as a string, e.g. 1043 becomes
                                    // "1043".
                                    intent.putExtra("orderId", obj.getInt("data") + "");
                                    intent.putExtra("orderCategory", "3");
                                    startActivity(intent);
                                    // The ordered broadcast with action
                                    // com.broadcast.buySheetOrBatch tells any registered receivers
                                    // that an order was placed, before this screen finishes.
                                    Intent intent2 = new Intent("com.broadcast.buySheetOrBatch");
                                    sendOrderedBroadcast(intent2, null); // 发送广播
                                    // Finishing removes the filled form, so leaving the payment
                                    // screen does not return here.
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogHelper.dismissLoading();
                    }
                });
    }

    @Override
    public void initView() {
        // Click listeners are registered first; the product fields are then filled only when a
        // model was passed in.
        initData();
        initBackButton();
        showMessage("抢购");
        priceTypeNameTv.setVisibility(View.GONE);
        if (goodsDetailModel != null) {
            factoryTv.setText(goodsDetailModel.getSupplierName());
            if (goodsDetailModel.getProductImgs() != null
                    && goodsDetailModel.getProductImgs().size() > 0) {
                ImageLoader.getInstance().displayImage(goodsDetailModel.getProductImgs().get(0)
                        ,
                        goodsImgIv,
                        ImageOptions.defaultOptions);
            }
            goodsNameTv.setText(goodsDetailModel.getName());
            goodsCodeTv.setText("编号: " + goodsDetailModel.getCode());
            goodsPriceTv.setText("劲爆价: ¥" + goodsDetailModel.getNowPrice() + "/"
                    + goodsDetailModel.getUnit());
            // Minimum order quantity: a setNum of "" gives "1", and a setNum of "20" gives "20".
            if (CommonUtils.isEmptyOrNull(goodsDetailModel.getSetNum())) {
                minCount = "1";
            } else {
                minCount = goodsDetailModel.getSetNum();
            }
            unitTv.setText(goodsDetailModel.getUnit());
            // The count box is prefilled with the raw setNum, so it stays empty when setNum is
            // empty even though minCount is "1".
            countEt.setText(goodsDetailModel.getSetNum());
            setNumTv.setText("起订量: " + minCount + goodsDetailModel.getUnit()
                    + (inventory != null ? "  当前库存: " + inventory + goodsDetailModel.getUnit() : ""));
            if (inventory != null) {
                // For example, minCount "10" with inventory 5.0 gives 10 > 5, so the stock notice
                // is shown and the button reads 预订.
                if (Double.parseDouble(minCount) > inventory) {
                    stockLl.setVisibility(View.VISIBLE);
                    commitOrderTv.setText("预订");
                } else {
                    stockLl.setVisibility(View.GONE);
                    commitOrderTv.setText("提交");
                }
            } else {
                stockLl.setVisibility(View.GONE);
                commitOrderTv.setText("提交");
            }
            // Opens a numeric keyboard with a decimal point; the watcher below enforces the
            // allowed format.
            countEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            countEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable edt) {
                    // Each edt.delete fires this watcher again with the shortened text, so one
                    // pass only has to remove one offending character.
                    String temp = edt.toString();
                    int posDot = temp.indexOf(".");
                    // A leading dot is removed, e.g. ".5" becomes "5".
                    if (posDot == 0) {//如果以.开头，就删掉第一位
                        edt.delete(0, 1);
                        // 删除后会以新内容再次回调
                        return;
                    } else if (posDot == 7 && temp.length() == 8) {
                        edt.delete(7, 8);
                    }
                    // Limits the quantity to two decimals: "12.345" has posDot 2 and three digits
                    // after it, so the character at index 5 is deleted, leaving "12.34".
                    if (posDot > 0 && temp.length() - posDot - 1 > 2) {
                        edt.delete(posDot + 3, posDot + 4);
                    }
                    // Repeats initView's stock rule on the typed quantity: with inventory 50.0,
                    // "60" shows the notice and 预订, "40" hides it and shows 提交, and an empty box
                    // counts as within stock.
                    if (inventory != null) {
                        if (!CommonUtils.isEmptyOrNull(temp)) {
                            if (Double.parseDouble(temp) > inventory) {
                                stockLl.setVisibility(View.VISIBLE);
                                commitOrderTv.setText("预订");
                            } else {
                                stockLl.setVisibility(View.GONE);
                                commitOrderTv.setText("提交");
                            }
                        } else {
                            stockLl.setVisibility(View.GONE);
                            commitOrderTv.setText("提交");
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }
            });
        }
    }

    @Override
    public void initData() {
        // This activity serves as the click listener, so both views' clicks arrive in onClick
        // below and are told apart by view id.
        commitOrderTv.setOnClickListener(this);
        chooseAddressLl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned extras use the same keys onClick sends; provinceId, cityId and countyId are
        // stored into the provinceCode, cityCode and districtCode fields.
        if (resultCode == addressRequestCode) {
            // A matching result without data leaves the previous address unchanged.
            if (data != null) {
                factoryName = data.getStringExtra("factoryName");
                this.consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_order_tv:// 提交订单
                // Checks run in order: empty box, then below the minimum, then missing phone; only
                // when all pass is an order sent. For example, with minCount "10" and count "8"
                // the user sees 订购数量 不低于 10 followed by the unit.
                count = countEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                } else if (Double.parseDouble(count) < Double.parseDouble(minCount)) {
                    showLongToast("订购数量 不低于 " + minCount + goodsDetailModel.getUnit());
                    return;
                } else if (CommonUtils.isEmptyOrNull(consigneePhone)) {
                    showLongToast("请完善收货信息");
                } else {
                    // The button text serves as state here: the stock checks set it to 预订 when the
                    // requested or minimum quantity exceeds the known stock.
                    if (commitOrderTv.getText().toString().equals("预订")) {
                        final CustomDialog dialog = new CustomDialog(ActivityBuy.this);
                        dialog.setTitleText("预订是否成功，需要视供应商实际库存而定");
                        // The dialog keeps only cancel and confirm; confirm dismisses it first and
                        // then calls submitOrder.
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();// 关闭
                            }
                        });
                        dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();// 关闭
                                submitOrder();
                            }
                        });
                    } else {
                        submitOrder();
                    }
                }
                break;

            case R.id.choose_address_ll:
                // Sends the current address so the address screen can prefill it, along with
                // hasAddress to say whether a saved one exists.
                intent.setClass(ActivityBuy.this, AddAddressActivity.class);
                intent.putExtra("factoryName", factoryName);
                intent.putExtra("consignee", this.consignee);
                intent.putExtra("consigneePhone", consigneePhone);
                intent.putExtra("regionalAddress", regionalAddress);
                intent.putExtra("consigneeAddr", consigneeAddr);
                intent.putExtra("provinceId", provinceCode);
                intent.putExtra("cityId", cityCode);
                intent.putExtra("countyId", districtCode);
                intent.putExtra("hasAddress", hasAddress);
                startActivityForResult(intent, addressRequestCode);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume registers this activity for mainPage's layout changes, which drive
        // onLayoutChange.
        mainPage.addOnLayoutChangeListener(ActivityBuy.this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layouts where either bottom is 0, such as the first pass, are ignored. For example,
        // oldBottom 1800 and bottom 1000 is a shrink of 800 > 0, so the commit button is collapsed
        // to 0 by 0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > layoutChangeThreshold)) {//布局变矮时隐藏提交按钮
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(p);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > layoutChangeThreshold)) {
            // Growth, e.g. from 1000 back to 1800, restores the button to full width and a height
            // of 144 pixels, since LayoutParams sizes are in pixels.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(p);
        }
    }
}
