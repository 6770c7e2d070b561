/*
 * Lets the user order from a sample sheet. The sheet model passed in the launching intent supplies
 * the unit, minimum quantity, price and lead time, which are shown beside an editable quantity
 * field. initListener must run before initView because it fills the fields initView renders; it
 * also starts loading the user's first saved address, while initView starts loading the service
 * phone. The address fields are shared by that loader, the address screen's result and the submit
 * check. Commit validates quantity and address, then submitOrder posts JSON and, on status 200,
 * opens the order detail screen, broadcasts and finishes.
 */
package com.valdetix.zmd.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BuySheetFromSheetPageActivity extends BaseActivity {
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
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
    @BindView(R.id.shipment_time_tv)
    TextView shipmentTimeTv;
    @BindView(R.id.match_iv)
    ImageView matchIv;
    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;

    /**
     * A single Intent object is reused for both the address screen and the order detail screen, so
     * extras put for one are still on it for the other.
     */
    private Intent intent;
    /**
     * Filled from the sheet model in initListener, all as strings; count is only filled from the
     * quantity field when commit is tapped.
     */
    private String sheetId, unit, setNum, sheetPrice, count;
    /**
     * Passed to startActivityForResult and also compared with the result code in onActivityResult,
     * so address data is taken only when the address screen returns 10 as its result code.
     */
    private int requestCode = 10;//跳转的请求码
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    private SheetAndBatchDetailModel.ProductOrderBean productOrder;
    /**
     * Delivery details, filled from the first saved address or from the address screen's result;
     * the commit check refuses to go on while any of the first five is empty.
     */
    private String factoryName, consignee, consigneePhone, regionalAddress, consigneeAddr, provinceCode, cityCode, districtCode;
    /**
     * True only when a first saved address exists with all five required parts; it is forwarded to
     * the address screen.
     */
    private boolean hasAddress;
    /**
     * Number loaded by loadServicePhone and read when the phone text is tapped.
     */
    private String servicePhone;
    private String completionDays;
    /**
     * These three come from the launching intent and are added to the order JSON only when not
     * empty.
     */
    private String subscriptionNewsId;//订阅消息id
    private String newsInformationId;//资讯消息id
    private String source;//来源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sheet_from_sheet_page);
        ButterKnife.bind(this);
        // Each loader below resets requestTag to its own URL before posting, so this value is
        // replaced almost at once.
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        // initListener has to run before initView, because initView reads unit, setNum,
        // productOrder and completionDays, which initListener sets.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_order_samples));
        initData();
        // Digits plus an optional decimal point; the watcher below trims what is typed.
        countTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        countTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                // Works on a snapshot taken before any delete; each delete changes the Editable
                // and runs this watcher again on the new text.
                String temp = edt.toString();
                int posDot = temp.indexOf(".");
                // A leading point is dropped, so ".5" becomes "5".
                if (posDot==0) {
                    edt.delete(0, 1 );
                }else if(posDot==7 && temp.length()==8){
                    edt.delete(7, 8 );
                }
                // No point (-1) or a point at 0 stops here, so whole numbers are left as typed.
                if (posDot <= 0) return;
                //最多保留两位小数
                if (temp.length() - posDot - 1 > 2) {
                    // Example: "1.234" has its point at 1 and three decimals, so the character at
                    // index 4 is removed, giving "1.23".
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });

        unitTv.setText(unit);//单位
        setNumTv.setText("订购数量不低于"+setNum+unit);
        // The quantity field starts at the minimum order quantity, so the default value already
        // passes the minimum check.
        countTv.setText(setNum);//数量
        // Only the first product image is shown, and only when the list is non-null and non-empty.
        if (productOrder.getOrderProductImgs() != null && !productOrder.getOrderProductImgs().isEmpty()) {
            ImageLoader.getInstance().displayImage(
                    productOrder.getOrderProductImgs().get(0).getImgUrl(), matchIv, ImageOptions.defaultOptions);//图片
        }
        sheetMoqTv.setText("起订量" + setNum + unit);
        shipmentTimeTv.setText("出货时间" + completionDays + "天");
        sheetPriceTv.setText("¥" + sheetPrice);
        // Runs asynchronously; the phone text and its dial action appear only after a successful
        // reply.
        loadServicePhone();
    }

    @Override
    public void initData() {
        //去下单
        commitOrderTv.setOnClickListener(this);
        //选择地址
        chooseAddressLl.setOnClickListener(this);
        // The no-address text and the address row both go to the same branch in onClick, which
        // opens the address screen.
        noAddressTv.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Created before loadUserAddress so that onClick and submitOrder can reuse it.
        intent = new Intent();
        // Starts the address request; its reply arrives later, possibly after initView has already
        // run.
        loadUserAddress();
        subscriptionNewsId=getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId=getIntent().getStringExtra("newsInformationId");
        source=getIntent().getStringExtra("source");
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        // With no sheet model, the sheet fields stay null and nothing more is read from the
        // intent.
        if (sheetAndBatchDetail == null) {
            return;
        }
        // The numeric id becomes a string and is sent both as advanceOrderId and as sheetOrderId.
        sheetId = sheetAndBatchDetail.getId() + "";
        unit = sheetAndBatchDetail.getUnit();
        productOrder = sheetAndBatchDetail.getProductOrder();
        setNum = productOrder.getSetNum();
        sheetPrice = productOrder.getSheetPrice();
        completionDays = productOrder.getSheetCompletionDays();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_address_tv:
            case R.id.choose_address_ll://选择地址
                // All eight address values and hasAddress are put on the shared intent each time,
                // null ones included.
                intent.setClass(BuySheetFromSheetPageActivity.this, AddAddressActivity.class);
                intent.putExtra("factoryName", factoryName);
                intent.putExtra("consignee", consignee);
                intent.putExtra("consigneePhone", consigneePhone);
                intent.putExtra("regionalAddress", regionalAddress);
                intent.putExtra("consigneeAddr", consigneeAddr);
                intent.putExtra("provinceId", provinceCode);
                intent.putExtra("cityId", cityCode);
                intent.putExtra("countyId", districtCode);
                intent.putExtra("hasAddress", hasAddress);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.commit_order_tv://去下单
                // The quantity is read only here; submitOrder sends this string exactly as typed.
                count = countTv.getText().toString();
                // The checks run in this order: empty, zero, below the minimum, incomplete
                // address, then a fraction for pair or piece units; the first failure shows a
                // toast and stops.
                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                    return;
                }
                if(Double.parseDouble(count)==0){
                    showLongToast("数量不能为0");
                    return;
                }
                // An empty minimum counts as 1 for this comparison and stays "1" in the field
                // afterwards.
                if(CommonUtils.isEmptyOrNull(setNum)){
                    setNum="1";
                }
                // Compared as doubles: with a minimum of "100", an input of "99.5" gives 99.5 <
                // 100, so the order is refused.
                if(Double.parseDouble(count)<Double.parseDouble(setNum)){
                    showLongToast("订购数量不低于" + setNum + unit);
                    return;
                }
                if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee) || CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) || CommonUtils.isEmptyOrNull(consigneeAddr)) {
                    showLongToast("请完善收货信息");
                    return;
                }
                //当单位是双和只的时候数量不能有小数
                if (sheetAndBatchDetail.getSpecificationsName().equals("辅料")&&(unit.equals("双")||unit.equals("只"))){
                    // This applies only when the specification name is 辅料; any point in the text
                    // refuses the order, even a trailing one as in "5.", which the watcher keeps.
                    if(countTv.getText().toString().indexOf(".")!=-1){
                        showLongToast("单位为双和只的时候，数量不能有小数");
                        return;
                    }
                }
                submitOrder();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Taken only when the result code equals requestCode (10) and data is present; otherwise
        // the earlier address stays.
        if (resultCode == this.requestCode) {
            if (data != null) {
                factoryName = data.getStringExtra("factoryName");
                consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
                // Only the name and phone are shown; the other parts are kept for the commit check
                // and the next visit to the address screen.
                noAddressTv.setText(consignee + " " + consigneePhone);
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A JSONException is only printed, so the body then holds whatever keys were put before
        // it.
        JSONObject jsonObject = new JSONObject();
        try {

            // advanceOrderId and sheetOrderId carry the same sheet id.
            jsonObject.put("advanceOrderId", sheetId);
            if (!CommonUtils.isEmptyOrNull(source)){
                jsonObject.put("source",source);
            }
            if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)){
                jsonObject.put("subscriptionNewsId",subscriptionNewsId);
            }
            if (!CommonUtils.isEmptyOrNull(newsInformationId)){
                jsonObject.put("newsInformationId",newsInformationId);
            }

            //带入样板单的参数
            jsonObject.put("type", AppConstants.SOURCE_TYPE_SHEET);
            jsonObject.put("sheetOrderId", sheetId);
            // count is the raw text from the quantity field, for example "12.50", not a parsed
            // number.
            jsonObject.put("count", count);
            jsonObject.put("note", remarkEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 JSON body to saveOrder.action.
        RequestBody orderBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Switched to the order URL just before posting, in the same way that each loader sets its
        // own requestTag.
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", orderBody, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(BuySheetFromSheetPageActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                // The commit view is made clickable and enabled again on both a failure and a
                // reply.
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(str);
                    // Any status other than 200 shows the server's message; parse failures are
                    // only printed.
                    if (jsonObject.getInt("status") == 200) {
                        intent.setClass(BuySheetFromSheetPageActivity.this, OrderSheetDetailActivity.class);
                        // data is read as an int order id and passed on as a string, together with
                        // source "0" and orderCategory "3".
                        intent.putExtra("orderId", jsonObject.getInt("data") + "");
                        intent.putExtra("source", "0");
                        intent.putExtra("orderCategory", "3");
                        startActivity(intent);
                        // Announces the new order on the com.broadcast.buySheetOrBatch action
                        // after the detail screen starts and before this screen closes.
                        Intent broadcastIntent = new Intent("com.broadcast.buySheetOrBatch");
                        sendOrderedBroadcast(broadcastIntent, null);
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

    /**
     * 获得地址
     */
    private void loadUserAddress() {
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.get(BuySheetFromSheetPageActivity.this, "userId", "").toString();
        // With no stored userId, no request is made, so the address fields stay null and the
        // commit check asks the user to complete them.
        if (CommonUtils.isEmptyOrNull(userId)) return;
        map.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", map, new ResponseSubscriber<ResponseBody>(this) {

            // These overrides do not call super, so the base callbacks do nothing for this
            // request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    UserAddressModel model = gson.fromJson(str, UserAddressModel.class);
                    if (model.getStatus() == 200) {
                        List<UserAddressModel.DataBean> data = model.getData();
                        // Only the first address in the list is used.
                        if (data.size() > 0) {
                            hasAddress = true;
                            factoryName = data.get(0).getFactoryName();
                            consignee = data.get(0).getConsignee();
                            consigneePhone = data.get(0).getConsigneePhone();
                            regionalAddress = data.get(0).getArea();
                            consigneeAddr = data.get(0).getConsigneeAddr();
                            provinceCode = data.get(0).getProvinceCode();
                            cityCode = data.get(0).getCityCode();
                            districtCode = data.get(0).getDistrictCode();
                            // Completeness is judged by the first five parts; the province, city
                            // and district codes are not checked.
                            if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee) || CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) || CommonUtils.isEmptyOrNull(consigneeAddr)) {
                                // An incomplete address leaves the placeholder visible and clears
                                // hasAddress, but its parts stay in the fields and go to the
                                // address screen.
                                noAddressTv.setVisibility(View.VISIBLE);
                                hasAddress = false;
                            } else {
                                noAddressTv.setText(consignee + " " + consigneePhone);
                                hasAddress = true;
                            }
                        } else {
                            hasAddress = false;
                            noAddressTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A status other than 200 only shows the message, and the address fields
                        // keep their previous values.
                        showLongToast(model.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获得客服电话号码
     */
    private void loadServicePhone() {
        Map<String, String> map = new HashMap<>();
        // The dictionary entry is looked up by this key, and the value of its first data item is
        // taken as the number.
        map.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        // The empty callbacks skip the base-class behaviour, as in loadUserAddress.
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    BankInfoModel model = gson.fromJson(str, BankInfoModel.class);
                    if (model.getStatus() == 200) {
                        servicePhone = model.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhone);
                        // Also written to the static ServerUrls.serviceHotline, which is shared
                        // beyond this activity.
                        ServerUrls.serviceHotline = servicePhone;
                        // The dial action is attached only after a successful load.
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                // Set flags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // Start the dialer only if some activity can handle the intent.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(model.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
