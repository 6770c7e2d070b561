/*
 * Builds and submits a color-card order, entered either with a product detail model in the intent
 * or with the ids of an existing advance, sheet or batch order. onCreate binds views and calls
 * initListener, which reads the intent, takes the product path (form lookup by product) or the
 * order path (form lookup by order id, plus a match lookup when no match model was passed), and
 * starts the address and service-phone requests; initView then wires click handling. Pickers and a
 * result-returning address screen fill shared fields. The commit press validates them and writes
 * keys into one reusable JSON object, which submitOrder completes and posts, then opens the order
 * detail screen and finishes on success.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: initData registers this for five rows and onClick dispatches by
 * view id, while the fields below carry selections between network callbacks, pickers and the
 * commit step.
 */
public class ColorCardCommitPageActivity extends BaseActivity {

    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    @BindView(R.id.choose_color_card_ll)
    LinearLayout chooseColorCardLl;
    @BindView(R.id.choose_get_method_ll)
    LinearLayout chooseGetMethodLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.choose_color_card_tv)
    TextView chooseColorCardTv;
    @BindView(R.id.choose_color_tv)
    TextView chooseColorTv;
    @BindView(R.id.choose_get_method_tv)
    TextView chooseGetMethodTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.choose_color_ll)
    LinearLayout chooseColorLl;
    @BindView(R.id.config_type_ll)
    LinearLayout configTypeLl;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;

    /**
     * Replaced by whichever form request answers; the color picker and the commit step both index
     * into its data with colorDataIndex.
     */
    private ShopFormModel shopForm;//表单数据
    private String advanceOrderId;//预约单id
    private String matchId;//单品id
    private ZOrderMatchModel zOrderMatch;//预约单单品信息
    private String advanceOrderProductId;//预约单单品id
    private ZOrderDetail zOrderDetail;//预约单信息

    private GoodsDetailModel goodsDetail;//商品详情信息
    /**
     * Created once in initListener and reused across commit presses; put replaces existing keys,
     * so a retry overwrites values from an earlier press.
     */
    private JSONObject orderJson;//下单数据结构
    /**
     * Only slot 0 is ever written, holding the color parameter, so repeated commits replace that
     * entry rather than append.
     */
    private JSONArray procureForms;//定制类数据
    private String colorPriceId;//颜色id
    private String sourceType;//来源类型
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String regionalAddress;
    private String consigneeAddr;
    private String provinceCode;
    private String cityCode;
    private String districtCode;

    /**
     * Position of the first form entry whose label code is "color"; stays 0 until a form response
     * contains such an entry.
     */
    private int colorDataIndex;//颜色索引
    /**
     * Parallel to that entry's opts list, so a picked position maps straight back to an option id;
     * null until a form with a color entry arrives.
     */
    private String[] colorOptions;//颜色选项
    private String[] cardTypeOptions = {"需求颜色色卡", "全组颜色色卡"};//色卡类型选项
    private String[] receiveMethodOptions = {"快递到付", "到店领取(成都用户)"};//领取方式选项
    private String colorCardType;//色卡类型
    private String colorCardReceiveType;//领取方式
    /**
     * Used both as the request code for the address screen and as the result code onActivityResult
     * checks for.
     */
    private int requestCodeAddress = 10;//选择收货地址意图请求码
    private String source;
    private String subscriptionNewsId;
    private String newsInformationId;
    private Intent orderDetailIntent;//订单详情意图
    private String specificationsId;//请求表单数据需要规格id
    private String specificationsName;//产品名称参数

    @Override
    public void initView() {
        // Runs after initListener in onCreate, so requests are already in flight before the click
        // listeners below are attached.
        initData();
        initBackButton();
        showMessage(getString(R.string.zmd_color_switch));
    }

    @Override
    public void initData() {
        // Every row routes to onClick, which tells them apart by view id.
        chooseAddressLl.setOnClickListener(this);
        chooseColorCardLl.setOnClickListener(this);
        chooseGetMethodLl.setOnClickListener(this);
        commitOrderTv.setOnClickListener(this);
        chooseColorLl.setOnClickListener(this);
    }

    //加载商品定制参数
    private void loadFormByCondition() {
        // Product path: the form is looked up by the specification and product id from
        // goodsDetail, so this runs only when goodsDetail is non-null.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("specificationId", goodsDetail.getSpecificationsId());
        parameter.put("productId", goodsDetail.getId());
        requestTag = ServerUrls.PRODUCT_FORM_URL;
        showLoadingDialog();
        apiClient.post("getFormVoByCondition.action", parameter, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ColorCardCommitPageActivity.this, "");
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    shopForm = gson.fromJson(result, ShopFormModel.class);
                    if (shopForm.getStatus() == 200) {
                        // Only the first entry labelled "color" is used, and the return ends the
                        // scan there; if none exists or the status is not 200, colorOptions keeps
                        // its earlier value and the color row is left as it was.
                        for (int i = 0; i < shopForm.getData().size(); i++) {
                            if (shopForm.getData().get(i).getLableCode().equals("color")) {//颜色标签
                                colorDataIndex = i;
                                colorOptions = new String[shopForm.getData().get(i).getOpts().size()];
                                for (int j = 0; j < shopForm.getData().get(i).getOpts().size(); j++) {
                                    colorOptions[j] = shopForm.getData().get(i).getOpts().get(j).getName();
                                }
                                chooseColorLl.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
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

    //加载定制参数，预约订单
    private void loadFormById(final boolean showLoading) {
        // Order path: the form is fetched by the order id and the specification id that came in
        // the intent.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("id", advanceOrderId);
        parameter.put("specificationId", specificationsId);
        requestTag = ServerUrls.PRODUCT_FORM_URL;
        showLoadingDialog();
        apiClient.post("findFormVoByCondition.action", parameter, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // showLoading only gates the dialog at request start; the finish and next
                // callbacks dismiss it either way.
                if (showLoading) {
                    DialogHelper.showLoading(ColorCardCommitPageActivity.this, "");
                }
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    shopForm = gson.fromJson(result, ShopFormModel.class);
                    if (shopForm.getStatus() == 200) {
                        // Unlike the product path, the form area and the commit button are made
                        // visible here, and only when the status is 200.
                        mainLl.setVisibility(View.VISIBLE);
                        commitOrderTv.setVisibility(View.VISIBLE);
                        for (int i = 0; i < shopForm.getData().size(); i++) {
                            if (shopForm.getData().get(i).getLableCode().equals("color")) {//颜色标签
                                colorDataIndex = i;
                                colorOptions = new String[shopForm.getData().get(i).getOpts().size()];
                                for (int j = 0; j < shopForm.getData().get(i).getOpts().size(); j++) {
                                    colorOptions[j] = shopForm.getData().get(i).getOpts().get(j).getName();
                                }
                                chooseColorLl.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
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

    //选择可选颜色
    public void showColorPicker(String[] datas, final TextView tv) {
        // Called with colorOptions; when no color entry was loaded the picker does not open.
        if (CommonUtils.isArrayEmpty(datas)) {
            return;
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, datas);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String option) {
                tv.setText(option);
                // Maps the picked position back to the option id of the same form entry, e.g.
                // picking index 2 stores the id of opts[2], which the commit sends as colorPriceId
                // and as the color parameter's code.
                colorPriceId = shopForm.getData().get(colorDataIndex).getOpts().get(index).getId();
                picker.dismiss();
            }
        });
        picker.show();
    }


    //选择色卡类型、获取方式
    public void showCardTypePicker(String[] datas, final TextView tv) {
        // Shared by the card type row and the receive method row; the chosen label is written into
        // the given TextView and later read back as text by onClick.
        if (CommonUtils.isArrayEmpty(datas)) {
            return;
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, datas);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String option) {
                tv.setText(option);
                picker.dismiss();
                // Receive method labels never equal either card type label, so only a card type
                // choice reaches these branches; in the product path the demand-color card shows
                // the color row and the full-group card hides it.
                if (goodsDetail != null) {//商品下单时根据色卡类型显示颜色选项
                    if (option.equals(cardTypeOptions[0])) {//如果选择了需求色卡
                        chooseColorLl.setVisibility(View.VISIBLE);
                    } else if (option.equals(cardTypeOptions[1])) {
                        chooseColorLl.setVisibility(View.GONE);
                    }
                }
            }
        });
        picker.show();
    }

    //加载用户地址列表，便于选择原地址信息
    private void loadUserAddress() {
        Map<String, Object> parameter = new HashMap<>();
        requestTag = ServerUrls.USER_ADDRESS_URL;
        showLoadingDialog();
        // The user id comes from shared preferences, with an empty string as default when the key
        // is missing.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {//没有用户id则不请求
            return;
        }
        parameter.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", parameter, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    UserAddressModel addressModel = gson.fromJson(result, UserAddressModel.class);
                    if (addressModel.getStatus() == 200) {
                        List<UserAddressModel.DataBean> addressList = addressModel.getData();
                        // Only the first saved address is used as the default. Its fields are
                        // stored even when some are blank, but the name and phone summary appears
                        // only when all five text parts are present, otherwise the no-address hint
                        // is shown; an empty list changes nothing.
                        if (addressList.size() > 0) {
                            factoryName = addressList.get(0).getFactoryName();
                            consignee = addressList.get(0).getConsignee();
                            consigneePhone = addressList.get(0).getConsigneePhone();
                            regionalAddress = addressList.get(0).getArea();
                            consigneeAddr = addressList.get(0).getConsigneeAddr();
                            provinceCode = addressList.get(0).getProvinceCode();
                            cityCode = addressList.get(0).getCityCode();
                            districtCode = addressList.get(0).getDistrictCode();
                            if (!CommonUtils.isEmptyOrNull(factoryName) && !CommonUtils.isEmptyOrNull(consignee) &&
                                    !CommonUtils.isEmptyOrNull(consigneePhone) && !CommonUtils.isEmptyOrNull(regionalAddress) &&
                                    !CommonUtils.isEmptyOrNull(consigneeAddr)) {
                                noAddressTv.setText(consignee + " " + consigneePhone);
                            } else {
                                noAddressTv.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A non-200 status shows the server message and the no-address hint.
                        showLongToast(addressModel.getMessage());
                        noAddressTv.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //加载单品信息，预约单
    private void loadOrderMatch() {
        // Called only when no match model came in the intent; matchId was chosen in initListener.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("id", matchId);
        parameter.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.ADVANCE_ORDER_URL;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", parameter, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                // Fills what the intent path in initListener fills: advanceOrderProductId, which
                // the commit sends, and a header that uses the specification name rather than a
                // product name.
                zOrderMatch = response.getData();
                advanceOrderProductId = zOrderMatch.getId();
                goodsNameTv.setText("【色卡】 " + specificationsName);
                // Requires the match to carry at least one image, since the first one is read
                // without a size check.
                ImageLoader.getInstance().displayImage(zOrderMatch.getAdvanceOrderMatchImgs().get(0), goodsImgIv, ImageOptions.defaultOptions);
                goodsCodeTv.setText("编号: " + zOrderMatch.getProductCode());
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    //加载客服电话
    private void loadServicePhone() {
        Map<String, String> parameter = new HashMap<>();
        // Looks up a dictionary entry by key; the first value in the returned data is used as the
        // phone number.
        parameter.put("key", "system_service_phone");
        requestTag = ServerUrls.DICTIONARY_URL;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", parameter, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    final BankInfoModel dictModel = gson.fromJson(result, BankInfoModel.class);
                    if (dictModel.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + dictModel.getData().get(0).getValue());
                        // Also stored in a static field on ServerUrls, so the value is shared
                        // process-wide after this response.
                        ServerUrls.serviceHotline = dictModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dictModel.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The dial intent starts only if some activity can handle it,
                                // which avoids ActivityNotFoundException on devices without a
                                // dialer.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(dictModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //提交订单
    private void submitOrder() {
        // Adds the common fields to orderJson, which onClick has already filled with the
        // path-specific, card type and receive method keys.
        JSONObject consigneeJson = new JSONObject();//收货地址json
        try {
            orderJson.put("userId", SpUtils.get(this, "userId", "").toString());
            orderJson.put("type", AppConstants.SOURCE_TYPE_COLOR_CARD);//订单类型
            // Count is fixed at one regardless of any screen input.
            orderJson.put("count", "1");//数量
            orderJson.put("unit", "件");//单位
            // Each of these three optional ids is sent only when non-empty.
            if (!CommonUtils.isEmptyOrNull(source)) {
                orderJson.put("source", source);
            }
            if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)) {
                orderJson.put("subscriptionNewsId", subscriptionNewsId);//订阅消息id
            }
            if (!CommonUtils.isEmptyOrNull(newsInformationId)) {
                orderJson.put("newsInformationId", newsInformationId);
            }
            // One order id is sent under a key chosen by sourceType; for example SOURCE_TYPE_SHEET
            // sends advanceOrderId's value as sheetOrderId, and an empty or unmatched sourceType
            // sends no order id.
            if (!CommonUtils.isEmptyOrNull(sourceType)) {//按来源类型传订单id
                if (sourceType.equals(AppConstants.SOURCE_TYPE_ADV)) {//预约单
                    orderJson.put("advanceOrderId", advanceOrderId);//预约单id
                } else if (sourceType.equals(AppConstants.SOURCE_TYPE_SHEET)) {//清单订单
                    orderJson.put("sheetOrderId", advanceOrderId);
                } else if (sourceType.equals(AppConstants.SOURCE_TYPE_BATCH)) {//套购订单
                    orderJson.put("batchOrderId", advanceOrderId);
                }
            }
            // Address fields come from the default address load or the address screen's result,
            // whichever ran last.
            consigneeJson.put("factoryName", factoryName);
            consigneeJson.put("consignee", consignee);//收货人
            consigneeJson.put("consigneePhone", consigneePhone);//收货人电话
            consigneeJson.put("regionalAddress", regionalAddress);//省市文字
            consigneeJson.put("consigneeAddr", consigneeAddr);//详细地址
            consigneeJson.put("provinceCode", provinceCode);//省编码
            consigneeJson.put("cityCode", cityCode);//市
            consigneeJson.put("districtCode", districtCode);//区
            orderJson.put("consignee", consigneeJson);
            orderJson.put("note", remarkEt.getText().toString());//备注
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON object is posted as the request body rather than as form parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson.toString());
        requestTag = ServerUrls.ORDER_URL;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", requestBody, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ColorCardCommitPageActivity.this, "");
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        // Only status 200 leads anywhere; any other status leaves the user on this
                        // page with no message.
                        if (resultJson.getInt("status") == 200) {//提交成功
                            orderDetailIntent.setClass(ColorCardCommitPageActivity.this, OrderSheetDetailActivity.class);
                            // data is read as an int and turned into a string extra; a data value
                            // that is not a number throws JSONException, which is only logged.
                            orderDetailIntent.putExtra("orderId", "" + resultJson.getInt("data"));
                            orderDetailIntent.putExtra("source", source);
                            startActivity(orderDetailIntent);
                            //发送广播，通知已购订单页刷新
                            Intent intentBroad = new Intent("com.broadcast.buySheetOrBatch");
                            // Sent as an ordered broadcast with no receiver permission; the page
                            // finishes right after, leaving the detail screen in its place.
                            sendOrderedBroadcast(intentBroad, null);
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
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch keys on resultCode, not requestCode, so the address screen must finish with
        // result code 10 for its data to be read.
        if (resultCode == requestCodeAddress) {//选择收货地址的返回
            if (data != null) {
                factoryName = data.getStringExtra("factoryName");
                consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                // Province, city and county come back under the Id keys and are stored as the
                // codes submitted later.
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
                noAddressTv.setText(consignee + " " + consigneePhone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_address_ll://选择地址
                Intent intentChooseAddress = new Intent(this, AddAddressActivity.class);
                // Passes the current address so the address screen can start from it; the keys
                // mirror those read back in onActivityResult.
                intentChooseAddress.putExtra("factoryName", factoryName);
                intentChooseAddress.putExtra("consignee", consignee);
                intentChooseAddress.putExtra("consigneePhone", consigneePhone);
                intentChooseAddress.putExtra("regionalAddress", regionalAddress);
                intentChooseAddress.putExtra("consigneeAddr", consigneeAddr);
                intentChooseAddress.putExtra("provinceId", provinceCode);
                intentChooseAddress.putExtra("cityId", cityCode);
                intentChooseAddress.putExtra("countyId", districtCode);
                startActivityForResult(intentChooseAddress, requestCodeAddress);
                break;
            case R.id.choose_color_card_ll://色卡类型
                showCardTypePicker(cardTypeOptions, chooseColorCardTv);
                break;
            case R.id.choose_color_ll://色卡颜色
                showColorPicker(colorOptions, chooseColorTv);
                break;
            case R.id.choose_get_method_ll://领取方式
                showCardTypePicker(receiveMethodOptions, chooseGetMethodTv);
                break;
            case R.id.commit_order_tv://确认下单
                // The address is checked only through factoryName; the other address fields are
                // not validated.
                if (CommonUtils.isEmptyOrNull(factoryName)) {
                    showLongToast("请选择收货地址");
                    return;
                }
                // An empty advanceOrderId marks the product path, since only the order path reads
                // it from the intent.
                if (CommonUtils.isEmptyOrNull(advanceOrderId)) {//如果是商品直接下单
                    // A color is required only when the demand-color card is chosen; with the
                    // full-group card or no card type yet, this check passes.
                    if (chooseColorCardTv.getText().toString().equals(cardTypeOptions[0])
                            && CommonUtils.isEmptyOrNull(chooseColorTv.getText().toString())) {
                        showLongToast("请选择颜色");
                        return;
                    }
                    JSONObject colorJson = new JSONObject();//需求颜色的颜色参数
                    try {
                        // Written whenever a form was loaded, even for the full-group card, where
                        // the value may be empty text and code is absent because a null
                        // colorPriceId removes that key; the entry always goes into slot 0.
                        if (shopForm != null) {
                            colorJson.put("name", shopForm.getData().get(colorDataIndex).getLableName());//参数名
                            colorJson.put("label", shopForm.getData().get(colorDataIndex).getLableCode());//参数编码
                            colorJson.put("code", colorPriceId);//参数值的编号
                            colorJson.put("value", chooseColorTv.getText().toString());//参数值
                            procureForms.put(0, colorJson);
                        }
                        orderJson.put("procureForms", procureForms);
                        JSONObject productOrderJson = new JSONObject();
                        // Shop and product ids come from the goodsDetail passed in the intent.
                        productOrderJson.put("shopId", goodsDetail.getShopId());//店铺id
                        productOrderJson.put("productId", goodsDetail.getId());//产品id
                        orderJson.put("productOrder", productOrderJson);
                        orderJson.put("colorPriceId", colorPriceId);//选择的颜色id
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //如果是预约单、清单、套购
                    try {
                        // The order path sends only the match id; no color parameter or
                        // colorPriceId is added here.
                        orderJson.put("advanceOrderProductId", advanceOrderProductId);//预约单单品
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Card type and receive method are checked after the path-specific keys were
                    // already put, so an early return leaves those keys in orderJson until the
                    // next press overwrites them.
                    String colorCardTypeText = chooseColorCardTv.getText().toString();
                    if (CommonUtils.isEmptyOrNull(colorCardTypeText)) {
                        showLongToast("请选择色卡类型");
                        return;
                    }
                    // Any non-empty text other than the first option maps to "2", e.g. "全组颜色色卡"
                    // gives "2".
                    if (colorCardTypeText.equals(cardTypeOptions[0])) {
                        colorCardType = "1";
                    } else {
                        colorCardType = "2";
                    }
                    orderJson.put("colorCardType", colorCardType);//色卡类型：1-需求颜色色卡 2-全组颜色色卡
                    String getMethodText = chooseGetMethodTv.getText().toString();
                    if (CommonUtils.isEmptyOrNull(getMethodText)) {
                        showLongToast("请选择领取方式");
                        return;
                    }
                    // Same mapping as the card type: the first option gives "1" and anything else
                    // non-empty gives "2".
                    if (getMethodText.equals(receiveMethodOptions[0])) {
                        colorCardReceiveType = "1";
                    } else {
                        colorCardReceiveType = "2";
                    }
                    orderJson.put("colorCardReceiveType", colorCardReceiveType);//领取方式：1-快递到付 2-到店领取
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached only when every check above passed.
                submitOrder();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_card_commit_page);
        // Views must be bound before initListener, which writes to them and starts requests whose
        // callbacks touch them.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Runs before initView, so the address request starts before any click listener exists.
        loadUserAddress();
        // These three objects must exist before any commit press, since onClick and submitOrder
        // write into them without null checks.
        orderDetailIntent = new Intent();
        procureForms = new JSONArray();//初始化定制数组
        orderJson = new JSONObject();//创建下单信息主json
        goodsDetail = (GoodsDetailModel) getIntent().getSerializableExtra("goodsDetailModel");
        // Product path: the header is filled at once from goodsDetail, and the first image is
        // shown only when the image list is non-empty.
        if (goodsDetail != null) {//商品进页面
            loadFormByCondition();
            goodsNameTv.setText("【色卡】 " + goodsDetail.getName());//商品名
            if (!CommonUtils.isListEmpty(goodsDetail.getProductImgs())) {
                ImageLoader.getInstance().displayImage(goodsDetail.getProductImgs().get(0), goodsImgIv, ImageOptions.defaultOptions);//商品图
            }
            goodsCodeTv.setText("编号: " + goodsDetail.getCode());//商品编号
        } else {//页面来自预约单
            // Order path: all ids come from the intent, and sourceType later decides which order
            // id key is sent.
            sourceType = getIntent().getStringExtra("sourceType");
            zOrderMatch = (ZOrderMatchModel) getIntent().getSerializableExtra("zOrderMatchModel");
            advanceOrderId = getIntent().getStringExtra("advanceOrderId");
            specificationsId = getIntent().getStringExtra("specificationsId");
            specificationsName = getIntent().getStringExtra("specificationsName");
            zOrderDetail = (ZOrderDetail) getIntent().getSerializableExtra("zOrderDetail");
            loadFormById(true);
            if (zOrderMatch == null) {
                //如果预约单单品信息为空
                if(CollectionUtils.isNotEmpty(zOrderDetail.getSysmatchs())){
                    matchId = zOrderDetail.getSysmatchs().get(0).getId();
                }else{
                    matchId = zOrderDetail.getMatchs().get(0).getId();
                }
                loadOrderMatch();
            } else {
                // With a match model, the header and advanceOrderProductId are filled at once, and
                // it must carry at least one image.
                advanceOrderProductId = zOrderMatch.getId();
                goodsNameTv.setText("【色卡】 " + specificationsName);//商品名
                ImageLoader.getInstance().displayImage(zOrderMatch.getAdvanceOrderMatchImgs().get(0), goodsImgIv, ImageOptions.defaultOptions);//商品图
                goodsCodeTv.setText("编号: " + zOrderMatch.getProductCode());//商品编号
            }
        }

        // Read after the branch but used only at commit time; empty values are left out of the
        // order.
        source = getIntent().getStringExtra("source");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        loadUserAddress();
        // The service phone is loaded for both paths; its dial handler is attached only when the
        // response status is 200.
        loadServicePhone();
    }



}
