/*
 * Lets the user order a quantity of a sample match. It shows the match's price, minimum quantity,
 * lead time and image, then submits the quantity, remark and delivery address as one JSON order.
 * Start-up is a chain: initListener reads the launch extras and then loads the order detail to
 * find a match id, loads the match by id, or uses a passed-in model; each successful path ends in
 * showMatchInfo, which then loads the user's first saved address and the service phone. The
 * address lives in eight string fields that loadUserAddress fills and onActivityResult overwrites,
 * and onClick checks them and the quantity before submitOrder posts. Each request method sets the
 * shared requestTag just before calling apiClient.
 */
package com.valdetix.zmd.activity.order;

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

import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.AppConstants;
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

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 样板下单
 */
public class MatchOrderBySheetActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * The bound views below are assigned by ButterKnife.bind in onCreate, so they are null until
     * that call.
     */
    @BindView(R.id.match_iv)
    ImageView matchIv;
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.shipment_time_tv)
    TextView shipmentTimeTv;
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    /**
     * One Intent is shared by the address screen launch and the post-order navigation, so extras
     * put on it for one stay on it for the other.
     */
    private Intent intent;
    /**
     * sourceType, advanceOrderId, subscriptionNewsId, source and orderMatchId come from launch
     * extras; count and remark are read from the inputs on submit; unit, sheetNum and shipmentDays
     * are copied from the match in showMatchInfo.
     */
    private String sourceType, count, remark, unit, sheetNum, shipmentDays, advanceOrderId, subscriptionNewsId,source,orderMatchId;
    private ZOrderMatchModel orderMatchModel;
    /**
     * The delivery address is held as flat strings; the five text parts must all be non-empty
     * before an order can be submitted, and the three codes arrive from the address screen as
     * provinceId, cityId and countyId.
     */
    private String provinceCode, cityCode, districtCode, factoryName, consignee, consigneePhone, regionalAddress, consigneeAddr;
    /**
     * productId holds the match's id and is sent as advanceOrderProductId.
     */
    private String productId,orderId;
    private String sourceLabel;
    private String sheetLabel;
    /**
     * True only when the first saved address has all five text parts; it is passed to the address
     * screen.
     */
    private boolean hasAddress;
    /**
     * With a threshold of 0, any change in the page's bottom edge counts in onLayoutChange.
     */
    private int keyboardThreshold = 0;
    /**
     * 10 is used both as the request code for the address screen and as the result code
     * onActivityResult accepts; addressId keeps the id of the first saved address.
     */
    private int addressRequestCode = 10, addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_order_by_sheet);
        ButterKnife.bind(this);
        // Set before any request method runs, because each one relies on the current requestTag.
        requestTag = ServerUrls.manOrderApiUrl;
        // The dialog opened here is closed by the request callbacks, not by onCreate.
        showLoadingDialog();
        // initListener starts the network chain, so loading begins before initView attaches the
        // click listeners.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        intent=new Intent();
        sourceType = getIntent().getStringExtra("sourceType");
        // A match model may be passed in directly; when it is, no match request is needed.
        orderMatchModel = (ZOrderMatchModel) this.getIntent().getSerializableExtra("zOrderMatchModel");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        source = getIntent().getStringExtra("source");
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        orderId=getIntent().getStringExtra("orderId");
        orderMatchId=getIntent().getStringExtra("orderMatchId");
        // An empty or missing sourceType falls back to SOURCE_TYPE_ADV, so submitOrder sends the order
        // id as advanceOrderId and sourceType is never null when compared there.
        if (CommonUtils.isEmptyOrNull(sourceType))
            sourceType = AppConstants.SOURCE_TYPE_ADV;
        // A given orderMatchId takes priority; otherwise a passed model is shown; with neither,
        // the match is found through the order detail for advanceOrderId.
        if(orderMatchId==null){
            if (orderMatchModel == null) {
               loadOrderDetail();
            } else {
                showMatchInfo();
            }
        }else {
            loadMatchById();
        }
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_order_samples));
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to addressRequestCode (10) is accepted, so the address screen
        // must return that code for the new address to be taken.
        if (resultCode == addressRequestCode) {
            if (data != null) {
                // The returned keys match those sent in onClick, so a reopened address screen
                // starts from the last chosen values.
                factoryName = data.getStringExtra("factoryName");
                consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
                // The address row shows consignee and phone separated by a space, as
                // loadUserAddress does.
                noAddressTv.setText(consignee+" "+consigneePhone);
            }
        }
    }

    @Override
    public void initData() {
        // Clicks on these three views are routed to onClick.
        commitOrderTv.setOnClickListener(this);
        chooseAddressLl.setOnClickListener(this);
        noAddressTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_order_tv:
                remark = remarkEt.getText().toString();
                count = countTv.getText().toString();
                // Each check toasts and returns, leaving the button enabled so the user can
                // correct the input.
                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                    return;
                }
                // Any text that parses to zero, such as "0.00", is rejected here.
                if (Double.parseDouble(count) == 0) {
                    showLongToast("数量不能为0");
                    return;
                }
                // Compared as numbers: with sheetNum "10" and count "5", 5 < 10 gives the toast
                // "订购数量不低于10" followed by the unit.
                if (Double.parseDouble(count) < Double.parseDouble(sheetNum)) {
                    showLongToast("订购数量不低于" + sheetNum + unit);
                    return;
                }
                if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee)
                        || CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) || CommonUtils.isEmptyOrNull(consigneeAddr)) {
                    showLongToast("请完善收货信息");
                    return;
                }
                // Disabled before the request so a second tap cannot send a duplicate order;
                // submitOrder's onNext or onError enables it again.
                commitOrderTv.setClickable(false);
                commitOrderTv.setEnabled(false);
                submitOrder();

                break;
            case R.id.no_address_tv:
            // Both the prompt text and the address row open the address screen with the current
            // address and hasAddress.
            case R.id.choose_address_ll:
                intent.setClass(this, AddAddressActivity.class);
                intent.putExtra("factoryName", factoryName);
                intent.putExtra("consignee", consignee);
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

    /**
     * 获取地址
     */
    private void loadUserAddress() {
        Map<String, Object> params = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        // The user id comes from shared preferences; with none stored, the method returns without
        // a request.
        String userId = SpUtils.get(MatchOrderBySheetActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId))
            return;
        params.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", params, new ResponseSubscriber<ResponseBody>(MatchOrderBySheetActivity.this) {
            @Override
            public void onStart() {
                // The loading dialog is dismissed as soon as this request starts.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String content = new String(responseBody.bytes());
                    UserAddressModel addressModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(content, UserAddressModel.class);
                    if (addressModel.getStatus() == 200) {
                        // The form and submit button become visible only after a status 200
                        // address response.
                        scroll.setVisibility(View.VISIBLE);
                        commitOrderTv.setVisibility(View.VISIBLE);
                        List<UserAddressModel.DataBean> addresses = addressModel.getData();
                        // Only the first saved address is used.
                        if (addresses.size() > 0) {
                            addressId = addresses.get(0).getId();
                            factoryName = addresses.get(0).getFactoryName();
                            consignee = addresses.get(0).getConsignee();
                            consigneePhone = addresses.get(0).getConsigneePhone();
                            regionalAddress = addresses.get(0).getArea();
                            consigneeAddr = addresses.get(0).getConsigneeAddr();
                            provinceCode = addresses.get(0).getProvinceCode();
                            cityCode = addresses.get(0).getCityCode();
                            districtCode = addresses.get(0).getDistrictCode();
                            // If any of the five text parts is empty, the address counts as
                            // missing and the prompt stays visible; otherwise the row shows
                            // consignee and phone.
                            if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee)
                                    || CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) || CommonUtils.isEmptyOrNull(consigneeAddr)) {
                                hasAddress = false;
                                noAddressTv.setVisibility(View.VISIBLE);
                            } else
                            {
                                noAddressTv.setText(consignee+" "+consigneePhone);
                                hasAddress = true;
                            }

                        } else {
                            hasAddress = false;
                            noAddressTv.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // On a non-200 status the server message is toasted and the form stays
                        // hidden.
                        showLongToast(addressModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadMatchById(){
        Map<String,String> params=new HashMap<>();
        // The match is fetched by its id together with the stored user id.
        params.put("id",orderMatchId);
        params.put("userId",SpUtils.get(this,"userId","").toString());
        requestTag=ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", params, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {
            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                // The fetched model replaces any earlier one before showMatchInfo reads it.
                orderMatchModel=response.getData();
                showMatchInfo();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
            @Override
            public void onStart() {

            }
        });
    }
    /**
     * 获取服务电话
     */
    private void loadServicePhone() {

        Map<String, String> params = new HashMap<>();
        // The phone number is looked up in the dictionary under this key.
        params.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.get("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(MatchOrderBySheetActivity.this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String content = new String(responseBody.bytes());
                    BankInfoModel servicePhoneModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(content, BankInfoModel.class);
                    if (servicePhoneModel.getStatus() == 200) {
                        // The first dictionary entry's value is shown and also stored in the
                        // static ServerUrls.serviceHotline for other screens.
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhoneModel.getData().get(0).getValue());
                        ServerUrls.serviceHotline = servicePhoneModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + servicePhoneModel.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The dialer is started only when some activity can handle the
                                // tel: URI.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(servicePhoneModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onComplete() {

            }

            // Failures are ignored, so the phone text keeps its layout default.
            @Override
            public void onError(Throwable e) {

            }
        });

    }

    private void loadOrderDetail(){
        Map<String,String> params=new HashMap<>();
        // advanceOrderId comes from the launch extras.
        params.put("advanceOrderId",advanceOrderId);
        requestTag=ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderDetail.action", params, new ResultCallback<ShopResponse<ZOrderDetail>>() {
            @Override
            public void onSuccess(ShopResponse<ZOrderDetail> response) {
                ZOrderDetail orderDetail=response.getData();
                // A first entry in sysmatchs is preferred; otherwise the first entry of matchs
                // gives the match id.
                if(CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())){
                    orderMatchId=orderDetail.getSysmatchs().get(0).getId();

                }else {
                    orderMatchId=orderDetail.getMatchs().get(0).getId();
                }
                // Chains into the match lookup, which then calls showMatchInfo.
                loadMatchById();
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(MatchOrderBySheetActivity.this, "");
            }
        });
    }
    private void showMatchInfo(){
        // Fields are copied first because the address check, submitOrder and the views below read
        // them.
        productId = orderMatchModel.getId();
        unit = orderMatchModel.getUnit();
        sheetNum = orderMatchModel.getSheetNum();
        shipmentDays = orderMatchModel.getSheetCompletionDays();
        // The address and phone requests are started here, so both run only once a match is known.
        loadUserAddress();
        loadServicePhone();
        // Numeric keyboard with a decimal point; the watcher below limits the format further.
        countTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        countTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
            @Override
            public void afterTextChanged(Editable arg0) {
                // no leading dot, no trailing dot at position 7, at most two decimals
                String temp = arg0.toString();
                // posDot is taken from the text before any deletion, and each delete fires this
                // watcher again with the shorter text.
                int posDot = temp.indexOf(".");
                if (posDot == 0) {
                    arg0.delete(0,1);
                } else if (posDot == 7 && temp.length() == 8) {
                    arg0.delete(7, 8);
                }
                if (posDot <= 0)
                    return;
                // Worked case: "12.345" has posDot 2 and 6 − 2 − 1 = 3 decimals, so index 5 is
                // removed, leaving "12.34"; "1234567." loses its trailing dot through the branch
                // above.
                if (temp.length() - posDot - 1 > 2) {
                    arg0.delete(posDot + 3, posDot + 4);
                }
            }

        });
        // The price is shown with a ¥ prefix as returned by the server.
        sheetPriceTv.setText("¥" + orderMatchModel.getSheetPrice());
        sheetMoqTv.setText("起订量" + sheetNum + unit);
        shipmentTimeTv.setText("出货时间" + shipmentDays + "天");
        // Only the first match image is displayed.
        ImageLoader.getInstance().displayImage(orderMatchModel.getAdvanceOrderMatchImgs().get(0), matchIv, ImageOptions.defaultOptions);
        unitTv.setText(orderMatchModel.getUnit());
        setNumTv.setText("订购数量不低于" + orderMatchModel.getSheetNum() + unit);
        // The quantity is prefilled with the minimum, so the default value passes the minimum
        // check in onClick.
        countTv.setText(sheetNum);
        unitTv.setText(unit);
    }
    private void submitOrder() {
        JSONObject params = new JSONObject();
        JSONObject addressJson = new JSONObject();
        try {
            // The match id is sent as the product id.
            params.put("advanceOrderProductId", productId);
            // The "type" is always SOURCE_TYPE_SHEET for this screen.
            params.put("type", AppConstants.SOURCE_TYPE_SHEET);
            // sourceType decides which key carries advanceOrderId: SOURCE_TYPE_ADV sends
            // advanceOrderId, SOURCE_TYPE_SHEET sends sheetOrderId, and SOURCE_TYPE_BATCH sends
            // batchOrderId. Any other value sends no order id.
            if (sourceType.equals(AppConstants.SOURCE_TYPE_ADV))
                params.put("advanceOrderId", advanceOrderId);
            else if (sourceType.equals(AppConstants.SOURCE_TYPE_SHEET))
                params.put("sheetOrderId", advanceOrderId);
            else if (sourceType.equals(AppConstants.SOURCE_TYPE_BATCH))
                params.put("batchOrderId", advanceOrderId);
            // count is sent as the typed string, not as a number.
            params.put("count", count);
            // note, source and subscriptionNewsId are added only when non-empty, so absent keys
            // are omitted.
            if (!CommonUtils.isEmptyOrNull(remark))
                params.put("note", remark);
            if (!CommonUtils.isEmptyOrNull(source))
                params.put("source", source);
            if (!CommonUtils.isEmptyOrNull(subscriptionNewsId))
                params.put("subscriptionNewsId", subscriptionNewsId);
            addressJson.put("factoryName", factoryName);
            addressJson.put("consignee", consignee);
            addressJson.put("consigneePhone", consigneePhone);
            addressJson.put("regionalAddress", regionalAddress);
            addressJson.put("consigneeAddr", consigneeAddr);
            addressJson.put("provinceCode", provinceCode);
            addressJson.put("cityCode", cityCode);
            addressJson.put("districtCode", districtCode);
            // All eight address fields go in one nested object under the key "consignee".
            params.put("consignee", addressJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order is sent as a JSON body rather than form parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", body, new ResponseSubscriber<ResponseBody>(MatchOrderBySheetActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(MatchOrderBySheetActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                // The button is enabled again on any response, before the result is parsed.
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                try {
                    String content = new String(responseBody.bytes());
                    JSONObject resultJson = new JSONObject(content);
                    // On status 200, data holds the new order id as an integer.
                    if (resultJson.getInt("status") == 200) {
                        intent.setClass(MatchOrderBySheetActivity.this, OrderSheetDetailActivity.class);
                        // The id is passed on as a string, along with fixed source "0" and
                        // orderCategory "3".
                        intent.putExtra("orderId",  resultJson.getInt("data")+"");
                        intent.putExtra("source", "0");
                        intent.putExtra("orderCategory", "3");
                        startActivity(intent);
                        // Sends an ordered broadcast with this action and no permission so that
                        // receivers can react to the new order.
                        Intent broadcastIntent=new Intent("com.broadcast.buySheetOrBatch");
                        sendOrderedBroadcast(broadcastIntent,null);
                        // Finishing here means Back from the detail screen does not return to this
                        // form.
                        finish();

                    } else {
                        // On any other status the server message is toasted and the user can
                        // submit again.
                        showLongToast(resultJson.getString("message"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // On a request error the dialog is closed and the button enabled again for a
                // retry.
                DialogHelper.dismissLoading();
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }
        });

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored so the first layout pass triggers nothing; a shrink from 1800
        // to 1000 gives 800 > 0 and collapses the submit button to 0×0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThreshold) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(params);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyboardThreshold)) {
            // When the bottom edge grows again, the button is restored to full width and a fixed
            // height of 144 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(params);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is registered in each onResume call.
        mainPage.addOnLayoutChangeListener(this);
    }

}
