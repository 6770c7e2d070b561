/*
 * Drives the order-confirmation screen for sample orders, from reading the order lines to
 * submitting them and opening the payment screen. The "totalObj" intent extra is parsed into
 * orderData, whose parallel arrays are indexed by row position. The row list, the first saved
 * address and automatic coupon picks are then loaded from it, one row at a time. Per-row coupons
 * live in couponArray and feed both each row's displayed subtotal and the grand total. Submitting
 * builds one JSON order per row from orderData, couponArray and the address fields, posts them as
 * a batch, and on status 200 opens the payment screen and closes this one.
 */
package com.valdetix.zmd.activity.shopping;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.my.CouponListActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.adapter.shopping.OrderSummaryAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.couponModel.OrderCouponModel;
import com.valdetix.zmd.model.shopping.ShoppingSaveOrderResultModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.IOException;
import java.math.BigDecimal;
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
 * 确认打版订单界面
 */

public class ShoppingOrderPageActivity extends BaseActivity {
    @BindView(R.id.color_tv)
    TextView colorTv;
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.choose_logistics_ll)
    LinearLayout chooseLogisticsLl;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    /**
     * Created once in initListener and reused by the address click, so extras from an earlier
     * launch stay on it and are overwritten key by key.
     */
    public Intent intent;
    /**
     * Matched in onActivityResult against the result code, not the request code, so the address
     * screen must return 10 for its data to be taken.
     */
    private int addressRequestCode = 10;
    public OrderSummaryAdapter adapter;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    /**
     * Address fields filled from the first saved address or from the address screen; each
     * submitted order copies them into its consignee object.
     */
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String regionalAddress;
    private String consigneeAddr;
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    //默认使用快递
    public String expressName = "快递";
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.logistics_describe_tv)
    TextView logisticsDescribeTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.other_et)
    EditText otherEt;
    @BindView(R.id.other_input_ll)
    LinearLayout otherInputLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * False when no address exists or any of the five text fields of the first address is empty;
     * passed to the address screen.
     */
    private boolean hasAddress;
    /**
     * Parsed "totalObj" extra; its arrays (count, price, unit, shop, product, color and so on) are
     * read by the same row index i.
     */
    private JSONObject orderData;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    /**
     * Per-row quantity and unit price as strings; a row amount is count times price.
     */
    private JSONArray priceArray;
    private JSONArray countArray;
    /**
     * Matched against the result code from the coupon screen, which must return 20 for the chosen
     * coupon to be applied.
     */
    private int couponRequestCode = 20;
    //优惠券list
    private JSONArray couponArray;

    /**
     * Posts the already serialized JSON array of orders; the loading dialog is shown here and
     * again in onBegin, and hidden in onFinish, onNext and onError.
     */
    private void saveBatchOrder(String order) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, order);
        // The request tag selects the order service base for this call; each request method sets
        // it before posting.
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("batchSaveOrder.action", body, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(ShoppingOrderPageActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only status 200 leads on; any other status shows the server message and
                        // the user stays on this screen.
                        if (jsonObject.getInt("status") == 200) {
                            // The whole response body is parsed again with Gson into the result
                            // model handed to the payment screen.
                            ShoppingSaveOrderResultModel shoppingSaveOrderResultModel = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                                    .create().fromJson(result, ShoppingSaveOrderResultModel.class);
                            Intent intent = new Intent(ShoppingOrderPageActivity.this, ShoppingPayPageActivity.class);
                            intent.putExtra("shoppingSaveOrderResultModel", shoppingSaveOrderResultModel);
                            intent.putExtra("isFromShopping", true);
                            startActivity(intent);
                            // Finishing here means going back from the payment screen does not
                            // return to this order form.
                            ShoppingOrderPageActivity.this.finish();
                        } else {
                            showShortToast(jsonObject.getString("message"));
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

    /**
     * Asks the server to pick a coupon for row pos, then calls itself for pos + 1 until
     * totalLength rows are done, so rows are processed strictly one after another. An empty or
     * null amount ends the chain at once without refreshing the total.
     */
    private void autoSelectCoupons(String totalAmount, final int pos, final int totalLength) {
        if (CommonUtils.isEmptyOrNull(totalAmount)) {
            return;
        }
        // The request body has the form {"order":{"totalAmount":..., "type":...},
        // "discardIds":[...]}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject orderJO = new JSONObject();
            orderJO.put("totalAmount", totalAmount);
            orderJO.put("type", AppConstants.SOURCE_TYPE_SHEET);
            jsonObject.put("order", orderJO);
            JSONArray jsonArray = new JSONArray();
            // discardIds collects the coupon ids already stored in couponArray for any row. Empty
            // objects left by applyCoupon have no "couponId", so getString throws, and that entry
            // is skipped by the inner catch.
            if (couponArray != null && couponArray.length() > 0) {
                int index = 0;
                for (int i = 0; i < couponArray.length(); i++) {
                    try {
                        if (couponArray.getJSONObject(i) != null && !TextUtils.isEmpty(couponArray.getJSONObject(i).getString("couponId"))) {
                            // index counts only the ids actually added, so skipped entries leave
                            // no gaps in discardIds.
                            jsonArray.put(index, couponArray.getJSONObject(i).getString("couponId"));
                            index++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            jsonObject.put("discardIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        requestTag = ServerUrls.userDiscountCouponRemoteUrl;
        showLoadingDialog();
        // Success handling runs only when the response carries data; otherwise neither the next
        // row nor the total refresh is started.
        apiClient.postJson("automaticSelection.action", body, new ResultCallback<ShopResponse<List<OrderCouponModel>>>() {

            @Override
            public void onSuccess(ShopResponse<List<OrderCouponModel>> listShopResponse) {
                if (listShopResponse.getData() != null) {
                    List<OrderCouponModel> list = listShopResponse.getData();
                    if (!CommonUtils.isListEmpty(list)) {
                        // Takes the first returned coupon whose order is non-null and stores it
                        // for this row without a total refresh; the refresh happens once at the
                        // end of the chain.
                        for (int i = 0; i < list.size(); i++) {
                            OrderCouponModel orderCouponModel = list.get(i);
                            if (orderCouponModel != null && orderCouponModel.getOrder() != null) {
                                applyCoupon(orderCouponModel.getId(), orderCouponModel.getFaceValue(), pos, false);
                                break;
                            }
                        }
                    }
                    // The subtotal map is taken from the adapter on the first success and kept, so
                    // later rows and refreshTotalPrice read these subtotals instead of count times
                    // price.
                    if (priceMap == null) {
                        priceMap = adapter.getSubtotals();
                    }
                    // Example with three rows: row 0 finishes and queries row 1, row 1 queries row
                    // 2, and after row 2 (pos + 1 == 3) the grand total is refreshed.
                    if (pos + 1 < totalLength) {
                        autoSelectCoupons(priceMap.get(pos + 1), pos + 1, totalLength);
                    } else {
                        refreshTotalPrice();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request stops the chain at this row but still recomputes the total from
                // whatever coupons are stored so far.
                refreshTotalPrice();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    //加载第一个地址
    private void loadUserAddress() {
        // Loads the user's saved addresses and uses the first one; the loading dialog is requested
        // before the user id check, and with no stored user id the method returns without a
        // request.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        map.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", map, new ResponseSubscriber<ResponseBody>(ShoppingOrderPageActivity.this) {
            @Override
            public void onFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                DialogHelper.showLoading(ShoppingOrderPageActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    UserAddressModel userAddressModel = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, UserAddressModel.class);
                    if (userAddressModel.getStatus() == 200) {
                        // Coupon click handlers are attached here, after the address response, to
                        // the list's current child views. Each handler captures its child index as
                        // the row position.
                        final int childCount = listView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final int position = i;
                            View view = listView.getChildAt(i);
                            LinearLayout chooseCouponLl = view.findViewById(R.id.choose_coupon_ll);
                            chooseCouponLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // choosePos records the row so that onActivityResult can apply
                                    // the returned coupon to the same row.
                                    choosePos = position;
                                    Intent intent = new Intent(ShoppingOrderPageActivity.this, CouponListActivity.class);
                                    intent.putExtra("isUse", "1");
                                    intent.putExtra("choosePos", choosePos);
                                    try {
                                        // The amount sent to the coupon screen is an unrounded
                                        // double product, unlike the BigDecimal amounts used
                                        // elsewhere in this class.
                                        double count = Double.parseDouble(countArray.getString(choosePos));
                                        double price = Double.parseDouble(priceArray.getString(choosePos));
                                        double amount = count * price;
                                        intent.putExtra("amount", amount + "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    intent.putExtra("types", AppConstants.SOURCE_TYPE_SHEET);
                                    // The current coupon list is passed along as JSON, including
                                    // empty objects for rows without a coupon.
                                    intent.putExtra("saveCoupon", couponArray.toString());
                                    startActivityForResult(intent, couponRequestCode);
                                }
                            });
                        }
                        // The order form and bottom bar become visible only after a status-200
                        // address response.
                        scroll.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        final List<UserAddressModel.DataBean> dataBeans = userAddressModel.getData();
                        // Only the first address is used. Example: if its consigneePhone is empty,
                        // the "no address" text stays visible and hasAddress is false even though
                        // fields were filled.
                        if (dataBeans.size() > 0) {//有地址
                            hasAddress = true;
                            factoryName = dataBeans.get(0).getFactoryName();
                            consignee = dataBeans.get(0).getConsignee();
                            consigneePhone = dataBeans.get(0).getConsigneePhone();
                            regionalAddress = dataBeans.get(0).getArea();
                            consigneeAddr = dataBeans.get(0).getConsigneeAddr();
                            provinceCode = dataBeans.get(0).getProvinceCode();
                            cityCode = dataBeans.get(0).getCityCode();
                            districtCode = dataBeans.get(0).getDistrictCode();
                            if (CommonUtils.isEmptyOrNull(factoryName)
                                    || CommonUtils.isEmptyOrNull(consignee)
                                    || CommonUtils.isEmptyOrNull(consigneePhone)
                                    || CommonUtils.isEmptyOrNull(regionalAddress)
                                    || CommonUtils.isEmptyOrNull(consigneeAddr)) {//有地址信息不完整
                                noAddressTv.setVisibility(View.VISIBLE);
                                hasAddress = false;
                            } else {
                                // For a complete address, the same text view shows "consignee
                                // phone" instead of the no-address prompt.
                                noAddressTv.setText(consignee + " " + consigneePhone);
                                hasAddress = true;
                            }
                        } else {//没地址
                            hasAddress = false;
                            noAddressTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showLongToast(userAddressModel.getMessage());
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
     * Row subtotals keyed by row position 0..n-1, as strings; null until the first successful
     * coupon auto-selection.
     */
    private Map<Integer, String> priceMap;

    /**
     * Recomputes the grand total as the sum of row subtotals minus every stored coupon amount. Any
     * exception while summing leaves totalPrice at its value so far, which is still displayed.
     */
    private void refreshTotalPrice() {
        BigDecimal totalPrice = new BigDecimal("0");
        try {
            // Summing reads keys 0 to size-1, so the map must hold consecutive positions starting
            // at 0.
            if (priceMap != null && priceMap.size() > 0) {
                int size = priceMap.size();
                for (int i = 0; i < size; i++) {
                    totalPrice = totalPrice.add(new BigDecimal(priceMap.get(i)));
                }
            } else if (countArray != null) {
                int length = countArray.length();
                for (int pos = 0; pos < length; pos++) {
                    String count = countArray.getString(pos);
                    String price = priceArray.getString(pos);
                    totalPrice = totalPrice.add(new BigDecimal(count).multiply(new BigDecimal(price)).setScale(2, BigDecimal.ROUND_FLOOR));
                }
            }
            // Each non-empty couponMoney is subtracted. Example: a 7.00 row with a "1.50" coupon
            // gives 5.50. Empty objects and null padding add nothing.
            if (couponArray.length() > 0) {
                for (int i = 0; i < couponArray.length(); i++) {
                    try {
                        if (couponArray.getJSONObject(i) != null) {
                            String couponMoney = couponArray.getJSONObject(i).optString("couponMoney");
                            if (!TextUtils.isEmpty(couponMoney)) {
                                totalPrice = totalPrice.subtract(new BigDecimal(couponMoney));
                            } else {
                                continue;
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The total is shown as a bare BigDecimal string, without a currency sign.
        totalPriceTv.setText(totalPrice.toString());
    }

    /**
     * Called from onCreate after initListener, so orderData and the adapter already exist when the
     * title and listeners are set.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("确认打版订单");
        initData();
    }

    @Override
    public void initData() {
        // All three views route to this activity's onClick, which dispatches on the view id.
        chooseAddressLl.setOnClickListener(this);
        chooseLogisticsLl.setOnClickListener(this);
        commitOrderTv.setOnClickListener(this);
    }

    /**
     * Opens a wheel picker with three delivery options; it always starts at the first option,
     * whatever the label currently shows.
     */
    public void showLogisticsPicker() {
        final OptionPickerDialog pickerDialog = new OptionPickerDialog(this, new String[]{"快递", "自提", "其他物流"});
        pickerDialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        pickerDialog.setOffset(2);
        pickerDialog.setSelectedIndex(0);
        pickerDialog.setTextSize(14);
        pickerDialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        pickerDialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        pickerDialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        pickerDialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, String item) {
                // Only "其他物流" reveals the free-text field; commit reads the label text, not the
                // picker index, to decide whether that field is needed.
                if (item.equals("快递")) {
                    otherInputLl.setVisibility(View.GONE);
                } else if (item.equals("其他物流")) {
                    otherInputLl.setVisibility(View.VISIBLE);
                } else {
                    otherInputLl.setVisibility(View.GONE);
                }
                logisticsTv.setText(item);
                pickerDialog.dismiss();
            }
        });
        pickerDialog.show();
    }

    /**
     * Handles results from both the address screen and the coupon screen, distinguishing them by
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address screen returns province, city and county codes under "provinceId", "cityId"
        // and "countyId", which are stored as the matching code fields.
        if (resultCode == addressRequestCode) {
            if (data != null) {
                factoryName = data.getStringExtra("factoryName");
                consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
                // hasAddress is not changed here, so it keeps the value set by the address load.
                noAddressTv.setText(consignee + " " + consigneePhone);
            }
        }
        // The returned coupon is applied to the row saved in choosePos when the coupon screen was
        // opened, and the total is refreshed.
        if (resultCode == couponRequestCode) {
            if (data != null) {
                applyCoupon(data.getStringExtra("couponId"), data.getStringExtra("couponMoney"),choosePos,true);
            }
        }
    }

    //选中的下标
    private int choosePos = 0;

    /**
     * Stores the coupon for one row and updates that row's display. An empty id or amount stores
     * an empty object, which clears the row's coupon. refreshTotal is false during auto selection,
     * where the chain refreshes the total itself.
     */
    private void applyCoupon(String couponId, String couponMoney, int pos,boolean refreshTotal) {
        // couponArray holds one entry per row, at the row's position.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponMoney)) {
                jsonObject.put("couponId", couponId);
                jsonObject.put("couponMoney", couponMoney);
            }
            // org.json put at an index past the end pads the array with nulls, so rows can be set
            // in any order.
            couponArray.put(pos, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // During auto selection this is false, and the chain refreshes the total once after the
        // last row.
        if (refreshTotal){
            refreshTotalPrice();
        }
        // The row's own coupon label and price are updated through the list child at pos, so pos
        // must be a laid-out child of the list.
        View view = listView.getChildAt(pos);
        TextView couponTv = view.findViewById(R.id.coupon_tv);
        TextView totalPriceTv = view.findViewById(R.id.total_price_tv);
        if (!CommonUtils.isEmptyOrNull(couponMoney)) {
            try {
                BigDecimal money = new BigDecimal(couponMoney);
                // The row price shown is the adapter subtotal minus the coupon. Example: subtotal
                // "20.00" and coupon "5" show "¥15.00".
                BigDecimal totalPrice = new BigDecimal(adapter.getSubtotals().get(pos));
                BigDecimal subtract = totalPrice.subtract(money);
                couponTv.setText("- ¥" + couponMoney);
                totalPriceTv.setText("¥" + subtract.toString());
            } catch (Exception e) {
                e.printStackTrace();
                couponTv.setText("");
                totalPriceTv.setText("¥" + adapter.getSubtotals().get(pos));
            }
        } else {
            couponTv.setText("");
            totalPriceTv.setText("¥" + adapter.getSubtotals().get(pos));
        }
    }

    /**
     * Dispatches the three clickable areas: address selection, delivery picker and order
     * submission.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_address_ll:
                // The shared intent carries the current address so the address screen can prefill
                // it.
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
            case R.id.choose_logistics_ll:
                showLogisticsPicker();
                break;
            case R.id.commit_order_tv:
                // One JSON object per list child is collected here and sent as a single array.
                JSONArray jsonArray = new JSONArray();
                expressName = logisticsTv.getText().toString();
                // Example: choosing "其他物流" and typing "ABC" sends expressName "(其他物流)ABC"; an
                // empty input stops submission with a prompt.
                if (expressName.equals("其他物流")) {
                    String otherInput = otherEt.getText().toString();
                    if (CommonUtils.isEmptyOrNull(otherInput)) {
                        showLongToast("请输入物流");
                        return;
                    }
                    expressName = "(其他物流)" + otherInput;
                }
                JSONArray newIdsJA = null;
                JSONArray subIdsJA = null;
                JSONArray sourceTypeJA = null;
                // These three arrays are optional in orderData; when one is missing, its field is
                // omitted or, for source, defaulted.
                if (orderData != null) {
                    newIdsJA = orderData.optJSONArray("newIds");
                    subIdsJA = orderData.optJSONArray("subIds");
                    sourceTypeJA = orderData.optJSONArray("sourceType");
                }
                // Child index i is used as the index into every orderData array, countArray and
                // couponArray, so the list's children must line up with data positions.
                for (int i = 0; i < listView.getChildCount(); i++) {
                    View view = listView.getChildAt(i);
                    JSONObject jsonObject = new JSONObject();
                    JSONObject productOrder = new JSONObject();
                    EditText commentEditText = view.findViewById(R.id.remark_et);
                    try {
                        jsonObject.put("note", commentEditText.getText().toString());
                        JSONObject consigneeJO = new JSONObject();
                        consigneeJO.put("factoryName", factoryName);
                        consigneeJO.put("consignee", consignee);
                        consigneeJO.put("consigneePhone", consigneePhone);
                        consigneeJO.put("regionalAddress", regionalAddress);
                        consigneeJO.put("consigneeAddr", consigneeAddr);
                        consigneeJO.put("provinceCode", provinceCode);
                        consigneeJO.put("cityCode", cityCode);
                        consigneeJO.put("districtCode", districtCode);
                        jsonObject.put("consignee", consigneeJO);
                        // A JSONException inside this block skips only this row's order, which is
                        // then left out of the submitted array, while the loop continues.
                        productOrder.put("shopId", orderData.getJSONArray("shopIdArray").optString(i));

                        productOrder.put("productId", orderData.getJSONArray("productIdArray").optString(i));
                        jsonObject.put("productOrder", productOrder);
                        jsonObject.put("count", countArray.optString(i));
                        jsonObject.put("unit", orderData.getJSONArray("unitArray").getString(i));
                        // Rows without a source type are sent with source "1".
                        if (sourceTypeJA != null) {
                            jsonObject.put("source", sourceTypeJA.getString(i));
                        } else {
                            jsonObject.put("source", "1");
                        }
                        if (newIdsJA != null) {
                            jsonObject.put("newsInformationId", newIdsJA.getString(i));
                        }
                        if (subIdsJA != null) {
                            jsonObject.put("subscriptionNewsId", subIdsJA.getString(i));
                        }
                        jsonObject.put("type", AppConstants.SOURCE_TYPE_SHEET);
                        jsonObject.put("userId", SpUtils.get(this, "userId", "").toString());

                        JSONArray procureForms = new JSONArray();
                        JSONObject procurements = new JSONObject();
                        procurements.put("name", "颜色");
                        procurements.put("label", "color");
                        procurements.put("code", orderData.getJSONArray("colorCodeArray").getString(i));
                        procurements.put("value", orderData.getJSONArray("colorArray").getString(i));
                        jsonObject.put("colorPriceId", orderData.getJSONArray("colorPriceIdArray").getString(i));
                        // A cart id is sent only when the order data came with cartIdArray.
                        if (orderData.has("cartIdArray")){
                            jsonObject.put("cartId", orderData.getJSONArray("cartIdArray").getString(i));
                        }
                        procureForms.put(procurements);
                        jsonObject.put("procureForms", procureForms);
                        jsonObject.put("expressName", expressName);
                        //优惠券取值
                        try {
                            // A missing or null entry makes getJSONObject throw, which the inner
                            // catch swallows, so rows without a coupon just omit
                            // userDiscountCouponId.
                            if (couponArray != null && couponArray.getJSONObject(i) !=null &&  couponArray.getJSONObject(i).has("couponId")) {
                                jsonObject.put("userDiscountCouponId", couponArray.getJSONObject(i).getString("couponId"));
                            }
                        }catch (Exception e){

                        }

                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The batch is sent even if some rows were skipped, as long as the loop finishes.
                saveBatchOrder(jsonArray.toString());
                break;
        }
    }

    /**
     * Views are bound before initListener because it sets the list adapter and later touches
     * views.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order_page);
        ButterKnife.bind(this);
        // initListener runs before initView, so data loading and requests start before the title
        // and click listeners are set.
        initListener();
        initView();
    }

    /**
     * Parses the order data, starts the address load, fills the list, and starts coupon
     * auto-selection from row 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initListener() {
        intent = new Intent();
        // A fresh coupon array starts with no picks; applyCoupon pads it as rows are set.
        couponArray = new JSONArray();
        String totalObj = getIntent().getStringExtra("totalObj");
        try {
            // If "totalObj" is missing or not valid JSON, this catch leaves orderData and the
            // count and price arrays null.
            orderData = new JSONObject(totalObj);
            countArray = orderData.getJSONArray("countArray");
            priceArray = orderData.getJSONArray("priceArray");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The address request is only posted here; its response arrives later, after the adapter
        // is set and the list has children for the coupon handlers.
        loadUserAddress();
        adapter = new OrderSummaryAdapter(this, orderData);
        listView.setAdapter(adapter);

        try {
            String count = countArray.getString(choosePos);
            String price = priceArray.getString(choosePos);
            // The first row amount is computed locally because the adapter subtotals are not read
            // until the first auto-selection succeeds. Example: count "2" and price "10.999" give
            // 21.998, floored to 21.99.
            BigDecimal firstRowAmount = new BigDecimal(count).multiply(new BigDecimal(price)).setScale(2, BigDecimal.ROUND_FLOOR);
            if (countArray != null && countArray.length() > 0) {
                // Auto-selection starts at choosePos, still 0 here, and runs through every row in
                // countArray.
                autoSelectCoupons(firstRowAmount.toString(), choosePos, countArray.length());
            }
            // This immediate refresh shows the total before any coupon comes back, using count
            // times price per row.
            refreshTotalPrice();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
