/*
 * Lets the user edit a shipping address and save it to the server. onCreate binds the views, wires
 * the region row and submit button, reads the current address and region ids from the launching
 * intent, fetches the service hotline, and then copies those values into the form. A region picker
 * built from a bundled JSON file updates the three region ids and the region label. Submitting
 * checks the form and posts the address. On a 200 status it hands the edited values back to the
 * caller under the same extra keys it was started with, then finishes.
 */
package com.valdetix.zmd.activity.shop;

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
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CityPickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改收货地址
 */

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.contact_et)
    EditText contactEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    /**
     * Region codes sent as provinceCode, cityCode and districtCode. "0" is also what the picker
     * writes when a city or county has no code, and initListener replaces all three with the
     * launching intent's extras.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private String countyId = "0";
    private Gson gson;
    private String temp;
    private String tempText;

    private boolean unusedFlag;

    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    @BindView(R.id.factory_et)
    EditText factoryEt;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.address_page_ll)
    LinearLayout addressPageLl;
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String regionalAddress;
    private String consigneeAddr;
    private int addressId;
    /**
     * Result code passed to setResult when the save succeeds. 10 differs from RESULT_OK (-1), so a
     * caller comparing against RESULT_OK would not see this result.
     */
    private int resultCode = 10;
    private OrderDetail orderDetail;
    @Override
    public void initView() {
        showBackButton();
        showMessage("收货信息");

        // Fills the form from the values initListener read out of the intent; a missing extra
        // comes through as null, which a TextView shows as empty text.
        factoryEt.setText(factoryName);
        contactEt.setText(consignee);
        addressTv.setText(regionalAddress);
        detailAddressEt.setText(consigneeAddr);
        phoneEt.setText(consigneePhone);
        if (orderDetail != null){
            customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number in ServerUrls.serviceHotline, the shared static that
                    // loadServicePhone fills. ACTION_DIAL only opens the dialer with the number
                    // filled in; it does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ServerUrls.serviceHotline));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // resolveActivity returns null when no app can handle the dial intent, so the
                    // start is skipped instead of throwing ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            });
        }

    }



    @Override
    public void initData() {
        // The activity itself handles both clicks in onClick, keyed by view id.
        addressLl.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    /**
     * Builds and shows the province/city/county picker. The chosen codes land in provinceId,
     * cityId and countyId, and the chosen names go into addressTv, which onClick later reads as
     * regionalAddress.
     */
    public void showCityPicker() {
        // Any failure while opening or parsing the asset, or while building the dialog, is caught
        // at the end, and the picker is then not shown.
        try {
            ArrayList<JSONObject> options1Items = new ArrayList<>();
            // shopCity.json is read from the app's assets into a string and parsed as a JSON
            // array, which becomes the dialog's data.
            String city_info = ConvertUtils.toString(this.getAssets().open("shopCity.json"));
            JSONArray mJsonArray = new JSONArray(city_info);
            CityPickerDialog pd = new CityPickerDialog(this, mJsonArray);

            //设置字体大小
            pd.setTextSize(14);

            pd.setOffset(2);
            pd.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            pd.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            pd.setCancelTextColor(getResources().getColor(R.color.gray_normal));
            pd.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
            pd.setAnimationStyle(R.style.MaterialDialogSheetAnimation);

            //默认选中省份城市地区
            pd.setSelectedItem("四川", "成都市", "武侯区");
            pd.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
                @Override
                public void onCityPicked(JSONObject province, JSONObject city, JSONObject county) {
                    try {
                        // A province without a "code" keeps its previous provinceId, while a city
                        // or county without one resets its id to "0".
                        if (province.has("code")) {
                            provinceId = "" + province.getInt("code");
                        }

                        if (city.has("code")) {
                            cityId = "" + city.getInt("code");
                        } else {
                            cityId = "0";
                        }
                        // county is null when the picked city has no county level; the id then
                        // falls back to "0" and the label drops its third part.
                        if (county != null) {
                            if (county.has("code")) {
                                countyId = "" + county.getInt("code");
                            } else {
                                countyId = "0";
                            }
                        } else {
                            countyId = "0";
                        }
                        if (county != null) {
                            // The names are joined by single spaces, so province A, city B and
                            // county C show as "A B C".
                            addressTv.setText(province.getString("name") + " " +
                                    city.getString("name") + " " + county.getString("name"));
                        } else {
                            addressTv.setText(province.getString("name") + " " + city.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            pd.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the region row opens the picker.
            case R.id.address_ll:
                showCityPicker();
                break;
            case R.id.commit_tv:
                // The form is read back into the fields first, because updateAddress and
                // returnAddressResult both send these fields rather than reading the views.
                consignee = contactEt.getText().toString();
                consigneePhone = phoneEt.getText().toString();
                consigneeAddr = detailAddressEt.getText().toString();
                regionalAddress = addressTv.getText().toString();
                factoryName = factoryEt.getText().toString();
                // All five values must be non-empty. regionalAddress is the picker label, so it is
                // only filled once a region was picked or passed in. This check uses the novate
                // CommonUtils, while the phone check below uses the imported app CommonUtils.
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(factoryName)
                        || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consignee)
                        || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneePhone)
                        || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(regionalAddress)
                        || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneeAddr)) {
                    showLongToast(getResources().getString(R.string.material_input));
                    return;
                }

                // Format check on the phone number; if it fails, a toast is shown and nothing is
                // sent.
                if (!CommonUtils.isMobilePhone(consigneePhone)) {
                    showLongToast("请输入正确的联系电话");
                    return;
                }

                updateAddress();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // Views must be bound before initData and initView touch them.
        ButterKnife.bind(this);
        initData();
        // initListener must run before initView, because it reads the intent extras into the
        // fields that initView copies into the form.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // These extra keys match the ones returnAddressResult writes, so a caller can pass a
        // returned result straight back in.
        factoryName = getIntent().getStringExtra("factoryName");
        consignee = getIntent().getStringExtra("consignee");
        consigneePhone = getIntent().getStringExtra("consigneePhone");
        regionalAddress = getIntent().getStringExtra("regionalAddress");
        consigneeAddr = getIntent().getStringExtra("consigneeAddr");
        // Overwrites the "0" defaults; a missing extra leaves the id null rather than "0".
        provinceId = getIntent().getStringExtra("provinceId");
        cityId = getIntent().getStringExtra("cityId");
        countyId = getIntent().getStringExtra("countyId");
        loadServicePhone();
    }

    private void loadServicePhone() {
        Map<String, String> requestParams = new HashMap<>();
        // Looks up the dictionary entry stored under the key system_service_phone.
        requestParams.put("key", "system_service_phone");
        // requestTag is a static on BaseActivity. Each request in this class sets it, before
        // calling apiClient, to the remote URL for that service.
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.get("findDictionaryVoByKey.do", requestParams, new ResponseSubscriber<ResponseBody>(this) {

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
                    String gsonString = new String(responseBody.bytes());
                    // The response is parsed with Gson into BankInfoModel; on status 200 the value
                    // of the first data entry is the hotline number.
                    final BankInfoModel bankInfo = new Gson().fromJson(gsonString, BankInfoModel.class);
                    if (bankInfo.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + bankInfo.getData().get(0).getValue());
                        // Stored in the shared static that the dial listener in initView reads.
                        ServerUrls.serviceHotline = bankInfo.getData().get(0).getValue();
                        // Replaces any listener set in initView; this one dials the number from
                        // this response.
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bankInfo.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        // On a non-200 status the server's message is shown as a toast and the
                        // hotline text is left unchanged.
                        showLongToast(bankInfo.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the saved values and region ids back to the caller under the keys initListener reads,
     * with resultCode 10, then closes the screen.
     */
    private void returnAddressResult(){
        Intent intent = new Intent();
        intent.putExtra("factoryName", factoryName);
        intent.putExtra("consignee", consignee);
        intent.putExtra("consigneePhone", consigneePhone);
        intent.putExtra("regionalAddress", regionalAddress);
        intent.putExtra("consigneeAddr", consigneeAddr);
        intent.putExtra("provinceId", provinceId);
        intent.putExtra("cityId", cityId);
        intent.putExtra("countyId", countyId);

        setResult(resultCode,intent);
        finish();
    }

    /**
     * Posts the address to updateUserAddressByUserId.action. Each optional value is added only if
     * isEmptyOrNull rejects it, and the region ids are sent as ints.
     */
    private void updateAddress() {
        Map<String, Object> requestParams = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        requestParams.put("id", addressId);
        // userId comes from shared preferences with "" as its default, and is added only when the
        // check below passes.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)) {
            requestParams.put("userId", userId);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(factoryName)) {
            requestParams.put("factoryName", factoryName);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consignee)) {
            requestParams.put("consignee", consignee);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(provinceId)) {
            // Precondition: provinceId must be a decimal integer string, like the ones the picker
            // writes; any other text makes parseInt throw NumberFormatException. The same holds
            // for cityId and countyId below.
            requestParams.put("provinceCode", Integer.parseInt(provinceId));
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(cityId)) {
            requestParams.put("cityCode", Integer.parseInt(cityId));
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(countyId)) {
            requestParams.put("districtCode", Integer.parseInt(countyId));
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneeAddr)) {
            requestParams.put("consigneeAddr", consigneeAddr);
        }
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneePhone)) {
            requestParams.put("consigneePhone", consigneePhone);
        }
        // The start callback shows the loading dialog, and both the end and error callbacks
        // dismiss it.
        apiClient.post("updateUserAddressByUserId.action", requestParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(AddAddressActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                showLongToast("保存失败，请检查网络后重试");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonString = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // Only status 200 returns the result and finishes. Any other status keeps
                        // the user on the form and shows the server's message, while read or parse
                        // failures are only logged.
                        if (jsonObject.getInt("status") == 200) {
                            returnAddressResult();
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
}
