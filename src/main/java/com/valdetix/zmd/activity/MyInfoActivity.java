/*
 * Screen for viewing and editing the user's name and default shipping address. onCreate binds the
 * views, takes the UserInfoModel passed in the intent, fills name, phone and avatar, then fetches
 * the saved addresses and fills the form and region codes from the first one. Choosing a place in
 * the city picker overwrites the region codes and the area label. Tapping the title saves: onClick
 * checks the input, copies the fields into member strings, then posts the name update and, only on
 * success, the address update, which closes the screen. A static permission check and a
 * device-info helper sit alongside.
 */
package com.valdetix.zmd.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.model.userModel.UserInfoModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.CircleImageView;
import com.valdetix.zmd.widget.CityPickerDialog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.name_tv)
    EditText nameTv;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.factory_et)
    EditText factoryEt;
    @BindView(R.id.contrast_ed)
    EditText contrastEd;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.detail_address_et)
    EditText detailAddressEt;
    @BindView(R.id.set_default_address_check)
    CheckBox setDefaultAddressCheck;
    @BindView(R.id.set_default_address_ll)
    LinearLayout setDefaultAddressLl;
    /**
     * Collects picked region codes under provinceId, cityId and countyId; initListener creates it,
     * so it exists before the picker can write to it.
     */
    private JSONObject regionParams;
    /**
     * Region codes are kept as decimal strings because updateUserAddress parses each with
     * Integer.parseInt; "0" marks a level with no value.
     */
    private String provinceCode="0";
    private String cityCode="0";
    private String districtCode="0";
    /**
     * Id of the first address loaded; it stays 0 when none was loaded and is sent as-is on save.
     */
    private int addressId;//地址id
    /**
     * These strings are copies of the form taken in onClick on save, read later by the two update
     * requests.
     */
    private String factoryName;//厂家名称
    private String consignee;//收货人
    private String consigneePhone;//电话
    private String area;//所在地区
    private String consigneeAddr;//详细地址
    private String userName;//用户姓名
    private UserInfoModel userInfo;

    /**
     * On API 23 and above it calls Context.checkSelfPermission through reflection and treats any
     * reflection failure as not granted; below 23 it asks PackageManager for this package. Only
     * PERMISSION_GRANTED returns true.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取用户默认地址
     */
    private void loadUserAddress() {
        // Posts the stored userId to the address endpoint and fills the form from entry 0 of the
        // returned list; any further entries are ignored.
        Map<String, Object> params = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.get(this, "userId", "").toString();
        // With no stored userId no request is sent.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        params.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    // The body is parsed with a Gson built around GsonTypeAdapterFactory; status
                    // 200 means success, and any other status shows the server message.
                    UserAddressModel model = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, UserAddressModel.class);
                    if (model.getStatus() == 200) {
                        List<UserAddressModel.DataBean> data = model.getData();
                        // An empty list leaves the fields and the "0" codes untouched, so a later
                        // save sends addressId 0.
                        if (data.size() > 0) {
                            addressId = data.get(0).getId();
                            factoryEt.setText(data.get(0).getFactoryName());//厂家名称
                            contrastEd.setText(data.get(0).getConsignee());//用户真实姓名 收货人
                            phoneEt.setText(data.get(0).getConsigneePhone());//电话
                            addressTv.setText(data.get(0).getArea());//所在地区
                            detailAddressEt.setText(data.get(0).getConsigneeAddr());
                            // Keeping the stored codes lets a save without a new picker choice
                            // send the same region back.
                            provinceCode = data.get(0).getProvinceCode();
                            cityCode = data.get(0).getCityCode();
                            districtCode = data.get(0).getDistrictCode();
                        }
                    } else {
                        showLongToast(model.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Both error and finish dismiss the loading dialog, so it closes however the request
            // ends.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(MyInfoActivity.this, "");
            }
        });
    }

    /**
     * Returns a JSON string with "mac" and "device_id", or null if an exception reaches the outer
     * catch. The device id comes from TelephonyManager when READ_PHONE_STATE is granted, otherwise
     * from the MAC, and last from Settings.Secure.ANDROID_ID.
     */
    public static String getDeviceInfo(Context context) {

        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = null;
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                device_id = tm.getDeviceId();
            }

            String mac = null;
            FileReader fstream = null;
            try {
                // The MAC is read from the wlan0 interface file, with eth0 as the fallback; if the
                // eth0 file is also missing, the exception goes to the outer catch and the method
                // returns null.
                fstream = new FileReader("/sys/class/net/wlan0/address");
            } catch (FileNotFoundException e) {
                fstream = new FileReader("/sys/class/net/eth0/address");
            }

            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                // Only the first line is kept as the MAC; a read failure leaves it null.
                mac = in.readLine();
            } catch (IOException e) {
                // 读取失败时 mac 保持为 null
            } finally {
                try {
                    fstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // With org.json, putting a null value removes the key, so a failed read leaves "mac"
            // out of the JSON.
            json.put("mac", mac);

            // Example: without the permission device_id is null, so it takes the MAC; if that read
            // also failed, ANDROID_ID is used.
            if (CommonUtils.isEmptyOrNull(device_id)) {
                device_id = mac;
            }

            if (CommonUtils.isEmptyOrNull(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 修改用户名称
     */
    private void updateUserInfo() {
        // First step of the save: posts the user id and name, and only a status of 200 leads to
        // updateUserAddress, so the address is saved only after the name update succeeds.
        Map<String, Object> params = new HashMap<>();
        String userId = SpUtils.get(this, "userId", "").toString();
        // Without a stored userId the save goes no further.
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        params.put("id", userId);//用户唯一id
        params.put("name", userName);//用户姓名
        requestTag = ServerUrls.userRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateUser.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        if (resultJson.getInt("status") == 200) {
                            updateUserAddress();
                        } else {
                            // A non-200 status ends the chain here, so the dialog is dismissed
                            // explicitly; there is no onRequestFinish to do it.
                            DialogHelper.dismissLoading();
                            showLongToast(resultJson.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON also ends the chain, so the dialog is
                        // closed here too.
                        DialogHelper.dismissLoading();
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The loading dialog stays up on success because onRequestFinish is empty. It is
            // dismissed when the address request finishes, or when the user update fails.
            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestFinish() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * 修改ID更新用户默认地址
     */
    private void updateUserAddress() {
        // Second step of the save: posts the copied form values with addressId and the numeric
        // region codes, and closes the screen on status 200.
        Map<String, Object> params = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        // addressId is 0 when loadUserAddress found no address.
        params.put("id", addressId);//地址id
        String userId = SpUtils.get(this, "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {
            params.put("userId", userId);//用户唯一id
        }
        params.put("factoryName", factoryName);//厂家名称
        params.put("consignee", consignee);//收货人
        // parseInt needs numeric strings, which both the "0" defaults and the picker's getInt
        // values provide. Example: a picked code 12 is stored as "12" and sent as the integer 12.
        params.put("provinceCode", Integer.parseInt(provinceCode));//省份
        params.put("cityCode", Integer.parseInt(cityCode));//城市
        params.put("districtCode", Integer.parseInt(districtCode));//区域
        params.put("consigneeAddr", consigneeAddr);//详细地址
        params.put("consigneePhone", consigneePhone);//用户电话
        apiClient.post("updateUserAddressByUserId.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        if (resultJson.getInt("status") == 200) {
                            finish();
                        } else {
                            // On a non-200 status the screen stays open with the message, and
                            // onRequestFinish closes the dialog.
                            showLongToast(resultJson.getString("message"));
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

            @Override
            public void onRequestFinish() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Fills phone, name and avatar from userInfo, which initListener must already have set; when
     * it is null those views keep their layout defaults. It then loads the address.
     */
    @Override
    public void initView() {
        initBackButton();
        showTitle("保存");
        showMessage("个人资料");
        if (userInfo!=null){
            phoneTv.setText(userInfo.getMobile());
            String name = userInfo.getName();
            // A name equal to the literal text "null" is treated as empty; otherwise the cursor is
            // placed after the last character.
            if (!CommonUtils.isEmptyOrNull(name) && !name.equals("null")) {
                nameTv.setText(name);
                nameTv.setSelection(name.length());
            }
            ImageLoader.getInstance().displayImage(userInfo.getImgUrl(), headIv, ImageOptions.avatarOptions);
        }
        loadUserAddress();
    }

    @Override
    public void initData() {
        addressLl.setOnClickListener(this);
        setDefaultAddressLl.setOnClickListener(this);
        // Clicks on the title view go to onClick, whose save branch matches R.id.common_title.
        titleView.setOnClickListener(this);
    }

    /**
     * Reads the region tree from the shopCity.json asset into a CityPickerDialog opened on a fixed
     * default choice. Any failure to load, parse or show it is caught silently and no picker
     * appears.
     */
    public void showCityPicker() {
        try {
            String cityData = ConvertUtils.toString(getAssets().open("shopCity.json"));
            JSONArray array = new JSONArray(cityData);
            final CityPickerDialog cityPickerDialog = new CityPickerDialog(this, array);
            cityPickerDialog.setTextSize(14);// 设置字体的大小
            cityPickerDialog.setOffset(2);//省市区的偏移量
            cityPickerDialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));//设置线条的颜色
            cityPickerDialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));//设置取消按钮字体的颜色
            cityPickerDialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));//设置确定按钮字体的颜色
            cityPickerDialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);//添加动画效果
            cityPickerDialog.setSelectedItem("四川", "成都市", "武侯区"); // 设置默认显示的省市区
            // 监听确定选择按钮
            cityPickerDialog.setOnCityPickedListener(new CityPickerDialog.OnCityPickedListener() {
                @Override
                public void onCityPicked(JSONObject province, JSONObject city, JSONObject county) {
                    try {
                        // A province without a code keeps the previous provinceCode, while a city
                        // or county without a code resets that level to "0".
                        if (province.has("code")) {
                            provinceCode = "" + province.getInt("code");
                            regionParams.put("provinceId", provinceCode);
                        }
                        if (city.has("code")) {
                            cityCode = "" + city.getInt("code");
                            regionParams.put("cityId", cityCode);
                        } else {
                            cityCode = "0";
                            regionParams.put("cityId", cityCode);
                        }
                        // county can be null; then districtCode becomes "0" and the label has two
                        // names, otherwise three, for example "四川 成都市 武侯区".
                        if (null != county) {
                            if (county.has("code")) {
                                districtCode = "" + county.getInt("code");
                                regionParams.put("countyId", districtCode);
                            } else {
                                districtCode = "0";
                                regionParams.put("countyId", districtCode);
                            }
                        } else {
                            districtCode = "0";
                            regionParams.put("countyId", districtCode);
                        }
                        if (null != county) {
                            addressTv.setText(province.getString("name") + " " + city.getString("name") + " " + county.getString("name"));
                        } else {
                            addressTv.setText(province.getString("name") + " " + city.getString("name"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            cityPickerDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_ll:
                showCityPicker();
                break;
            case R.id.common_title:
                // Without a network connection the save stops before any field is read.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showLongToast(ServerUrls.networkErrorMessage);
                    break;
                }
                // The form is copied into member fields here because the update requests read
                // those fields later, in their own methods.
                factoryName = factoryEt.getText().toString();//厂家名称
                consignee = contrastEd.getText().toString();//用户真实姓名 收货人
                consigneePhone = phoneEt.getText().toString();//电话
                area = addressTv.getText().toString();//所在地区
                consigneeAddr = detailAddressEt.getText().toString();//详细地址
                userName = nameTv.getText().toString();//用户姓名
                // The phone is checked only when it is not empty, so an empty phone passes.
                if (consigneePhone.length() > 0 && !com.valdetix.zmd.util.CommonUtils.isMobilePhone(consigneePhone)) {
                    showLongToast("请输入正确的联系电话");
                    break;
                }
                // Saving starts only if at least one field is non-empty; if every field is empty,
                // nothing happens and the screen stays open.
                if (factoryName.length() > 0 || consignee.length() > 0 ||
                        consigneePhone.length() > 0 || area.length() > 0 || consigneeAddr.length() > 0
                        || userName.length() > 0) {
                    DialogHelper.showLoading(context, "信息保存中...");
                    updateUserInfo();
                }
                break;
            case R.id.set_default_address_ll:
                // Tapping the row flips the checkbox.
                if (setDefaultAddressCheck.isChecked()) {
                    setDefaultAddressCheck.setChecked(false);
                } else {
                    setDefaultAddressCheck.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView because it fills the view fields.
        // initListener must also come before initView because it sets userInfo and regionParams.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        requestTag = ServerUrls.userDataRemoteUrl;
        showLoadingDialog();
        initListener();
        initView();
        initData();
    }

    @Override
    public void initListener() {
        regionParams = new JSONObject();
        if (getIntent().getSerializableExtra("userInfoModel") != null) {
            userInfo= (UserInfoModel) getIntent().getSerializableExtra("userInfoModel");
        }
    }
}
