/*
 * Collects a delivery address for an order, saves it on the server, uploads the order's images one
 * at a time, and then submits the order JSON that the previous screen passed in. On creation, the
 * intent extras are read into dataJson and imgs, the user's saved address is fetched to fill the
 * form, and the free urgent count is fetched. Tapping next checks the form, copies the fields into
 * commitJson and calls saveAddress. On success, saveAddress either reuses the picture JSON from
 * the intent or starts the upload chain, and both paths end in commitOrder. The steps share state
 * through fields: dataJson, commitJson, userPicsArray, uploadIndex and the three region codes.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.order.OrderDetailNewActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.CommitOrderConfig;
import com.valdetix.zmd.model.orderModel.CommitZOrderResultModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.ActivityStackUtils;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CityPickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnLayoutChangeListener so that onLayoutChange can react to height changes of
 * mainPage, which onResume registers.
 */
@Deprecated
public class GoodsReceiptInfoActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.factory_et)
    EditText factoryEt;
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.show_urgent_count_ll)
    LinearLayout showUrgentCountLl;
    @BindView(R.id.urgent_check)
    CheckBox urgentCheck;
    @BindView(R.id.urgent_count_tv)
    TextView urgentCountTv;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.urgent_ll)
    LinearLayout urgentLl;
    @BindView(R.id.explain_ll)
    LinearLayout explainLl;
    @BindView(R.id.main_page)
    LinearLayout mainPage;

    /**
     * Id of the first saved address from loadUserAddress, sent as "id" by saveAddress; it stays
     * null when the user has no saved address.
     */
    private String addressId;
    /**
     * These form values are captured in onClick for next_tv and read by saveAddress, which leaves
     * out any that are empty.
     */
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String area;
    private String consigneeAddr;
    private String freeUrgentCount;
    /**
     * Region codes are held as decimal strings, where "0" stands for no city or district;
     * saveAddress runs Integer.parseInt on each non-empty one, so they must hold digits only.
     */
    private String provinceCode = "0", cityCode = "0", districtCode = "0";

    /**
     * Local image paths from the "imgs" extra; uploadPic walks them in order through uploadIndex.
     */
    public ArrayList<String> imgs;
    /**
     * JSON array text from the intent; when it is non-empty, no upload happens and the order is
     * sent with source "3".
     */
    private String picsByInformation;
    private String subscriptionNewsId;
    private int keyboardThreshold = 0;// 键盘阈值(用来表示键盘的收起或弹起)
    private String chooseType;

    private int isUrgent = 0;//是否加急商品(0 不加急 1加急)

    /**
     * Created in initView and given a class in saveAddress; commitOrder replaces it with a fresh
     * intent for the detail screen.
     */
    private Intent orderIntent;

    /**
     * dataJson is the order payload parsed from the "data" extra; commitJson is the consignee
     * object built from the form and the picker, nested under "consignee" at submit time.
     */
    private JSONObject dataJson, commitJson;
    /**
     * userPicsArray collects one server result per uploaded image, in upload order; uploadIndex is
     * the position in imgs currently being uploaded.
     */
    private JSONArray userPicsArray;
    private int uploadIndex = 0;

    private File photoFile;
    private File compressedFile;
    private List<String> picPaths;

    /**
     * initListener must run before initView, because initView reads chooseType and both requests
     * need the JSON objects that initListener creates; initData only wires the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_receipt_info);
        ButterKnife.bind(this);

        // Each request method sets requestTag to a ServerUrls value right before it calls
        // apiClient; this value is overwritten by the requests that initView starts.
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        initData();
        initListener();
        initView();
    }

    /**
     * Puts the last fields into dataJson and posts it as a UTF-8 JSON body to save.action. It is
     * reached only after the pictures are settled, either from picsByInformation or after the last
     * upload. A JSONException here is only logged, and the request still goes out with whatever
     * fields were set.
     */
    private void commitOrder() {
        try {
            dataJson.put("consignee", commitJson);
            dataJson.put("isUrgent", isUrgent);
            // Source is "3" together with subscriptionNewsId when pictures came in through the
            // intent, and "0" otherwise.
            if (!CommonUtils.isEmptyOrNull(picsByInformation)) {
                dataJson.put("source", "3");
                dataJson.put("subscriptionNewsId", subscriptionNewsId);
            } else {
                dataJson.put("source", "0");
            }
            dataJson.put("userId", SpUtils.get(this, "userId", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJson.toString());

        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("save.action", requestBody, new ResultCallback<ShopResponse<CommitZOrderResultModel>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            // Re-enables next so the user can submit again; saveAddress disabled it before the
            // uploads began.
            @Override
            public void onError(Throwable e) {
                nextTv.setClickable(true);
                nextTv.setEnabled(true);
                DialogHelper.dismissLoading();
            }

            // The result model is passed twice, as its advanceOrderId extra and as a serializable
            // bundle; the detail screen is started before closeOrderPages finishes this flow.
            @Override
            public void onSuccess(ShopResponse<CommitZOrderResultModel> shopResponse) {
                DialogHelper.dismissLoading();
                CommitZOrderResultModel dataBean = shopResponse.getData();

                orderIntent = new Intent(GoodsReceiptInfoActivity.this, OrderDetailNewActivity.class);
                orderIntent.putExtra("advanceOrderId", dataBean.getAdvanceOrderId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("commitZOrderResultModel", dataBean);
                orderIntent.putExtras(bundle);

                startActivity(orderIntent);
                closeOrderPages();
            }
        });
    }

    /**
     * 获取用户的收货地址并填入表单
     */
    private void loadUserAddress() {
        // Posts userId to findUserAddressVoByUserId.action and parses the raw body with Gson, with
        // GsonTypeAdapterFactory registered. Only the first address in the list is used. Its
        // region codes go into commitJson as ints here, while the city picker later overwrites
        // them with strings.
        Map<String, Object> pamaMap = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        pamaMap.put("userId", SpUtils.get(this, "userId", "").toString());
        apiClient.post("findUserAddressVoByUserId.action", pamaMap, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestStart() {
                com.valdetix.zmd.dialog.DialogHelper.showLoading(GoodsReceiptInfoActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onRequestEnd() {
                com.valdetix.zmd.dialog.DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = gsonBuilder.create();
                    UserAddressModel addressModel = gson.fromJson(result, UserAddressModel.class);
                    // Any status other than 200 shows the server message; an empty list leaves the
                    // form blank and addressId null.
                    if (addressModel.getStatus() == 200) {
                        List<UserAddressModel.DataBean> addressList = addressModel.getData();
                        if (addressList.size() > 0) {
                            addressId = "" + addressList.get(0).getId();
                            factoryEt.setText(addressList.get(0).getFactoryName());
                            contactEt.setText(addressList.get(0).getConsignee());
                            phoneEt.setText(addressList.get(0).getConsigneePhone());
                            addressTv.setText(addressList.get(0).getArea());
                            detailAddressEt.setText(addressList.get(0).getConsigneeAddr());
                            provinceCode = addressList.get(0).getProvinceCode();
                            cityCode = addressList.get(0).getCityCode();
                            districtCode = addressList.get(0).getDistrictCode();

                            // The code must be decimal digits, because Integer.parseInt throws
                            // NumberFormatException and only JSONException is caught around it.
                            if (!CommonUtils.isEmptyOrNull(addressList.get(0).getProvinceCode())) {
                                try {
                                    commitJson.put("provinceCode", Integer.parseInt(addressList.get(0).getProvinceCode()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!CommonUtils.isEmptyOrNull(addressList.get(0).getCityCode())) {
                                try {
                                    commitJson.put("cityCode", Integer.parseInt(addressList.get(0).getCityCode()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!CommonUtils.isEmptyOrNull(addressList.get(0).getDistrictCode())) {
                                try {
                                    commitJson.put("districtCode", Integer.parseInt(addressList.get(0).getDistrictCode()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } else {
                        showLongToast(addressModel.getMessage());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Finishes the order flow screens by name through ActivityStackUtils, this screen last; it is
     * called only after the order detail screen has been started.
     */
    private void closeOrderPages() {
        ActivityStackUtils.finishActivity("OrderSubmissionActivity");
        ActivityStackUtils.finishActivity("MianLiaoActivity");
        ActivityStackUtils.finishActivity("MaterialSpecificationsActivity");
        ActivityStackUtils.finishActivity("UploadActivity");
        ActivityStackUtils.finishActivity("GoodsReceiptInfoActivity");
    }

    /**
     * Fetches getConfig.action for the user; the count row is made visible only on success, and
     * errors are ignored, leaving the row as it was laid out.
     */
    private void loadUrgentConfig() {
        Map<String, String> pamaMap = new HashMap<>();
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        pamaMap.put("userId", SpUtils.get(this, "userId", "").toString());
        apiClient.post("getConfig.action", pamaMap, new ResultCallback<ShopResponse<CommitOrderConfig>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(ShopResponse<CommitOrderConfig> shopResponse) {
                CommitOrderConfig commitOrderConfig = shopResponse.getData();
                freeUrgentCount = commitOrderConfig.getFreeCount();
                showUrgentCountLl.setVisibility(View.VISIBLE);
                urgentCountTv.setText(freeUrgentCount);
            }
        });
    }

    /**
     * 传递收货信息的地址相关信息
     */
    private void saveAddress() {
        // Sends the form to updateUserAddressByUserId.action, leaving out empty values and always
        // including "id". Region codes are sent as ints, so "0" becomes 0 and "510100" becomes
        // 510100. A 200 status moves on to the pictures, and any other status shows the server
        // message.
        Map<String, Object> pamaMap = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        pamaMap.put("id", addressId);

        String userId = SpUtils.get(this, "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {
            pamaMap.put("userId", userId);
        }

        if (!CommonUtils.isEmptyOrNull(factoryName)) {
            pamaMap.put("factoryName", factoryName);
        }
        if (!CommonUtils.isEmptyOrNull(consignee)) {
            pamaMap.put("consignee", consignee);
        }

        if (!CommonUtils.isEmptyOrNull(provinceCode)) {
            // Integer.parseInt needs digits only; the values come from the picker or the loaded
            // address.
            pamaMap.put("provinceCode", Integer.parseInt(provinceCode));
        }
        if (!CommonUtils.isEmptyOrNull(cityCode)) {
            pamaMap.put("cityCode", Integer.parseInt(cityCode));
        }
        if (!CommonUtils.isEmptyOrNull(districtCode)) {
            pamaMap.put("districtCode", Integer.parseInt(districtCode));
        }

        if (!CommonUtils.isEmptyOrNull(consigneeAddr)) {
            pamaMap.put("consigneeAddr", consigneeAddr);
        }
        if (!CommonUtils.isEmptyOrNull(consigneePhone)) {
            pamaMap.put("consigneePhone", consigneePhone);
        }

        apiClient.post("updateUserAddressByUserId.action", pamaMap, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(GoodsReceiptInfoActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {

                            orderIntent.setClass(GoodsReceiptInfoActivity.this, OrderSubmissionActivity.class);

                            // Next stays disabled while the uploads and the order request run,
                            // which blocks a second submit; only the error callbacks of uploadPic
                            // and commitOrder enable it again.
                            nextTv.setClickable(false);
                            nextTv.setEnabled(false);

                            // Pictures from the intent are already JSON array text, so they go
                            // straight into userPics. Otherwise the chain starts at index 0 with
                            // an empty array, which needs imgs to be non-null and non-empty
                            // because imgs.get(0) is called.
                            if (!CommonUtils.isEmptyOrNull(picsByInformation)) {
                                dataJson.put("userPics", new JSONArray(picsByInformation));
                                commitOrder();
                            } else {
                                uploadIndex = 0;
                                userPicsArray = new JSONArray();
                                uploadPic(imgs.get(0));
                            }
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads one image and, from its onNext, the next one, so uploads run strictly one after
     * another and userPicsArray keeps the order of imgs. Files larger than 0.5 MB are passed
     * through ImageUtils.compressImage first, and the compressed file is the one uploaded.
     */
    private void uploadPic(String imgPath) {
        File file = new File(imgPath);
        // 超过0.5M的图片先压缩再上传
        long allSize = file.length();
        // Size in megabytes: 786432 bytes / 1024 / 1024 = 0.75, which is over 0.5, so that file is
        // compressed; 524288 bytes gives exactly 0.5 and is sent as it is.
        double F_M_Size = allSize / 1024.0 / 1024.0;
        if (F_M_Size > 0.5) {
            file = new File(ImageUtils.compressImage(imgPath));
        }

        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        requestTag = ServerUrls.rfsAdvanceRemoteUrl;
        showLoadingDialog();
        apiClient.uploadAdvancePic("uploadAdvancePic.action", photoRequestBody, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onError(Throwable e) {
                // The error path enables next again and closes the loading dialog, which ends the
                // chain.
                super.onError(e);
                nextTv.setClickable(true);
                nextTv.setEnabled(true);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // The "data" string returned for each upload is appended in upload
                            // order and later becomes userPics.
                            userPicsArray.put(jsonObject.getString("data"));
                            // With three images the indexes are 0, 1 and 2. When uploadIndex
                            // reaches 2, the array is attached and commitOrder runs; before that,
                            // the index is incremented and the next path is uploaded. clearCache
                            // runs after commitOrder has started its request.
                            if (uploadIndex == imgs.size() - 1) {
                                dataJson.put("userPics", userPicsArray);
                                commitOrder();
                                ImageUtils.clearCache();
                            } else {
                                uploadIndex++;
                                uploadPic(imgs.get(uploadIndex));
                            }
                        } else {
                            // A non-200 status stops the chain after showing the server message,
                            // and no further images are sent.
                            showLongToast(jsonObject.getString("message"));
                            DialogHelper.dismissLoading();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * orderIntent is created here before saveAddress can use it; both requests start one after the
     * other without waiting for each other.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage(chooseType);
        orderIntent = new Intent();
        loadUserAddress();
        loadUrgentConfig();
    }

    /**
     * Sends clicks from these four views to this activity's onClick.
     */
    @Override
    public void initData() {
        nextTv.setOnClickListener(this);
        addressLl.setOnClickListener(this);
        urgentLl.setOnClickListener(this);
        explainLl.setOnClickListener(this);
    }

    /**
     * Reads the shopCity.json asset into a JSONArray and opens CityPickerDialog on it. Any
     * exception, including a missing asset, is swallowed, and then no picker is shown.
     */
    public void showCityPicker() {
        try {
            String shopCity = cn.qqtheme.framework.util.ConvertUtils.toString(getAssets().open("shopCity.json"));
            JSONArray shopCityJSONArray = new JSONArray(shopCity);

            CityPickerDialog picker = new CityPickerDialog(this, shopCityJSONArray);
            picker.setTextSize(14);
            picker.setOffset(2);
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));

            picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
            picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
            picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
            // 设置默认选中的三级项目
            picker.setSelectedItem("四川", "成都市", "武侯区");

            // 监听选择点击事件及返回结果
            picker.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
                @Override
                public void onCityPicked(JSONObject province, JSONObject city, JSONObject county) {
                    try {
                        if (province.has("code")) {
                            provinceCode = "" + province.getInt("code");
                            commitJson.put("provinceCode", "" + provinceCode);
                        }

                        if (city.has("code")) {
                            cityCode = "" + city.getInt("code");
                            commitJson.put("cityCode", "" + cityCode);
                        } else {
                            cityCode = "0";
                            commitJson.put("cityCode", "" + cityCode);
                        }

                        if (county != null) {
                            if (county.has("code")) {
                                districtCode = "" + county.getInt("code");
                                commitJson.put("districtCode", "" + districtCode);
                            } else {
                                districtCode = "0";
                                commitJson.put("districtCode", "" + districtCode);
                            }
                        } else {
                            districtCode = "0";
                            commitJson.put("districtCode", "" + districtCode);
                        }

                        if (county != null) {
                            addressTv.setText(province.getString("name") + " " + city.getString("name") + " " + county.getString("name"));
                        } else {
                            addressTv.setText(province.getString("name") + " " + city.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            picker.show();

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.urgent_ll:
                // The checkbox and isUrgent are flipped together so they stay in step; commitOrder
                // sends isUrgent as 0 or 1.
                if (urgentCheck.isChecked()) {
                    urgentCheck.setChecked(false);

                    isUrgent = 0;
                } else {
                    urgentCheck.setChecked(true);

                    isUrgent = 1;
                }
                break;
            case R.id.address_ll:
                showCityPicker();
                break;
            case R.id.explain_ll:
                // Builds a left-aligned explanation dialog with its first and third layouts
                // hidden, leaving one button that dismisses it.
                CustomDialog dialog = new CustomDialog(this);
                dialog.headerTv.setGravity(Gravity.LEFT);
                dialog.setTitleText("加急找版需支付加急服务费，如加急期内匹配错误或逾期没有为您匹配到正确商品，示例商城将在48小时内退还您的加急服务费；您也可以在加急服务完成后72小时内，根据具体情况申请退还加急服务费。了解更多详细信息，请在“客服”页面联系我们的售前客服，谢谢您的支持。");
                dialog.firstLayout.setVisibility(View.GONE);
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setSecondButton("知道了", R.color.dialog_text_yellow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.next_tv:
                // Without a network, nothing is read or sent.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showLongToast(ServerUrls.networkErrorMessage);
                    return;
                }

                factoryName = factoryEt.getText().toString();
                consignee = contactEt.getText().toString();
                consigneePhone = phoneEt.getText().toString();
                area = addressTv.getText().toString();
                consigneeAddr = detailAddressEt.getText().toString();

                // The phone check runs before the completeness check, so a bad phone number is
                // reported even when other fields are empty.
                if (!com.valdetix.zmd.util.CommonUtils.isMobilePhone("" + consigneePhone)) {
                    showLongToast("请输入正确的联系电话");
                    return;
                }

                // area is the label set by the picker or by the loaded address, so a region must
                // have been chosen or filled in.
                if (factoryName.length() == 0 || consignee.length() == 0 || consigneePhone.length() == 0 || area.length() == 0 || consigneeAddr.length() == 0) {
                    showLongToast("请完善信息");
                    return;
                }

                try {
                    // Only the text fields are put here; the region codes were already put by
                    // loadUserAddress or the picker.
                    commitJson.put("factoryName", factoryName);
                    commitJson.put("consignee", consignee);
                    commitJson.put("consigneePhone", consigneePhone);
                    commitJson.put("consigneeAddr", consigneeAddr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // On success, saveAddress continues to the pictures and then to commitOrder.
                saveAddress();
                break;
        }
    }

    @Override
    public void initListener() {
        chooseType = getIntent().getStringExtra("choose_type");
        imgs = getIntent().getStringArrayListExtra("imgs");
        picsByInformation = getIntent().getStringExtra("picsByInformation");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");

        userPicsArray = new JSONArray();
        commitJson = new JSONObject();
        picPaths = new ArrayList<>();
        try {
            dataJson = new JSONObject(getIntent().getStringExtra("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainPage.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 布局高度变化超过阈值时视为软键盘弹起或收起，弹起时隐藏下一步按钮
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            nextTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // The restored height is 144 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            nextTv.setLayoutParams(params);
        }
    }
}
