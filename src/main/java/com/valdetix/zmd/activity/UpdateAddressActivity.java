/*
 * Edits the consignee (name, phone, region and street address) of an existing order and submits
 * the change to the server. onCreate binds the views, initListener pulls the order model and
 * service phone out of the launching Intent, and initView fills the form and the three region
 * codes from the order's consignee. initView therefore depends on initListener having run first.
 * Tapping the region row opens a city picker that overwrites the region codes and label; tapping
 * confirm copies the form into fields, checks that none is empty and posts them, and a 200 status
 * sends a refresh broadcast and closes the screen.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.CityPickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收货信息
 */
public class UpdateAddressActivity extends BaseActivity {

    // 联系人
    @BindView(R.id.contact_et)
    EditText contactEt;
    // 电话
    @BindView(R.id.phone_et)
    EditText phoneEt;
    // 地址
    @BindView(R.id.address_tv)
    TextView addressTv;
    // 所选地址布局
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    // 详细地址
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    // 确定
    @BindView(R.id.commit_tv)
    TextView commitTv;
    // 客服电话
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    /**
     * Snapshot of the form taken in onClick when confirm is tapped; saveAddress reads these fields
     * rather than the views, so it only sees text captured at that click.
     */
    private String consignee;
    private String consigneePhone;
    private String consigneeAddr;
    private String addressText;
    /**
     * Region codes are held as strings, and "0" marks no selection; it is also the fallback the
     * picker writes for a missing city or district. initView replaces all three with the order's
     * own codes before the user can pick.
     */
    private String provinceCode = "0";
    private String cityCode = "0";
    private String districtCode = "0";
    private String servicePhone;
    private String orderId;

    private Gson gson;
    /**
     * Order passed in the launching Intent under "sheetAndBatchDetailModel"; its consignee id
     * selects the record to update, and initListener dereferences it at once, so the extra must be
     * present.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetail;

    private SheetAndBatchDetailModel.OrderConsigneeBean orderConsignee;

    /**
     * 修改收货信息
     */
    private void saveAddress() {
        // Sets the request tag held on BaseActivity before posting; the map carries the consignee
        // id plus the captured form values and the current region codes.
        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", sheetAndBatchDetail.getConsigneeId());
        map.put("consignee", consignee);
        map.put("consigneePhone", consigneePhone);
        map.put("consigneeAddr", consigneeAddr);
        map.put("provinceCode", provinceCode + "");
        map.put("cityCode", cityCode + "");
        map.put("districtCode", districtCode + "");
        map.put("districtCode", districtCode);
        // The response body is read as text and parsed as JSON; a "status" of 200 means success,
        // and any other value shows the server's "message" as a toast. Read and parse failures are
        // only printed, so the screen stays open with no toast.
        apiClient.post("updateOrderConsigneeAddr.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(UpdateAddressActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // Ordered broadcast with this action so any receiver registered for it
                            // can reload order data before this screen finishes.
                            Intent intent = new Intent("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(intent, null);
                            finish();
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

            @Override
            public void onError(Throwable e) {
                // Dismisses the loading dialog and shows the shared network error text instead of
                // the server message.
                DialogHelper.dismissLoading();
                showLongToast(ServerUrls.networkErrorMessage);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ButterKnife.bind(this);

        // initListener must run before initView, because initView reads orderConsignee, which
        // initListener takes from the Intent; initData only registers this activity as click
        // handler for the region row and the confirm button.
        initData();
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Reads the launching Intent; orderId and servicePhone are also stored here from the same
        // extras.
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        orderConsignee = sheetAndBatchDetail.getOrderConsignee();
        orderId = sheetAndBatchDetail.getId() + "";
        servicePhone = getIntent().getStringExtra("servicePhone");
    }

    @Override
    public void initData() {
        // Both clicks reach onClick below, which branches on the view id.
        addressLl.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("收货信息");

        // Prefills the form with the order's current consignee; the region label joins province,
        // city and district names with single spaces.
        contactEt.setText(orderConsignee.getConsignee());
        addressTv.setText(orderConsignee.getProvinceName() + " " + orderConsignee.getCityName() + " " + orderConsignee.getDistrictName());
        detailAddressEt.setText(orderConsignee.getConsigneeAddr());
        phoneEt.setText(orderConsignee.getConsigneePhone());

        // Copying the codes means that confirming without opening the picker resubmits the order's
        // existing region.
        provinceCode = orderConsignee.getProvinceCode();
        cityCode =     orderConsignee.getCityCode();
        districtCode = orderConsignee.getDistrictCode();
        // The label and the dial intent below both use ServerUrls.serviceHotline.
        customerServiceTelephoneNumbersTv.setText("客服电话 : " + ServerUrls.serviceHotline);
        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_DIAL only opens the dialer with the number filled in; resolveActivity
                // skips the call on devices with no dialer, where startActivity would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 选择地址
     */
    public void showAddressPicker() {
        try {
            List<String> data = new ArrayList<>();
            // The region tree is loaded from the shopCity.json asset and handed to the picker as a
            // JSONArray; any failure to read or parse it, or to build the picker, is swallowed and
            // no picker appears.
            String provinceData = ConvertUtils.toString(getAssets().open("shopCity.json"));
            JSONArray array = new JSONArray(provinceData);
            CityPickerDialog picker = new CityPickerDialog(this, array);
            picker.setTextSize(14);
            picker.setOffset(2);
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
            picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
            picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
            // The wheels start at a fixed province, city and district, not at the order's current
            // region.
            picker.setSelectedItem("四川", "成都市", "武侯区");
            picker.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
                @Override
                public void onCityPicked(JSONObject jsonProvince, JSONObject jsonCity, JSONObject jsonArea) {
                    try {
                        // The province code only changes when the picked province has a "code";
                        // otherwise the previous value stays. City and district fall back to "0"
                        // when their code is absent, and the district also when no area level was
                        // picked, so a province and city with no area gives districtCode "0" and a
                        // label of just the two names.
                        if (jsonProvince.has("code")) {
                            provinceCode = jsonProvince.getInt("code") + "";
                        }

                        if (jsonCity.has("code")) {
                            cityCode = jsonCity.getInt("code") + "";
                        } else {
                            cityCode = "0";
                        }

                        if(jsonArea != null){
                            if (jsonArea.has("code")) {
                                districtCode = jsonArea.getInt("code") + "";
                            } else {
                                districtCode = "0";
                            }
                        }else{
                            districtCode = "0";
                        }

                        if(jsonArea != null){
                            // Updates the label only; saveAddress sends the codes, while onClick
                            // checks this label for emptiness.
                            addressTv.setText(jsonProvince.getString("name") + " " + jsonCity.getString("name") + " " + jsonArea.getString("name"));
                        }else{
                            addressTv.setText(jsonProvince.getString("name") + " " + jsonCity.getString("name"));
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
            case R.id.address_ll:
                showAddressPicker();
                break;
            case R.id.commit_tv:
                // Copies the current view text into the fields that saveAddress sends.
                consignee = contactEt.getText().toString();
                consigneePhone = phoneEt.getText().toString();
                consigneeAddr = detailAddressEt.getText().toString();
                addressText = addressTv.getText().toString();
                // All four must be non-empty, the region label included although only the codes
                // are sent; if any is missing, the material_input string is shown instead of
                // posting.
                if (CommonUtils.isEmptyOrNull(consignee) || CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(consigneeAddr) || CommonUtils.isEmptyOrNull(addressText)) {
                    showLongToast(getResources().getString(R.string.material_input));
                } else {
                    saveAddress();
                }
                break;
        }
    }
}
