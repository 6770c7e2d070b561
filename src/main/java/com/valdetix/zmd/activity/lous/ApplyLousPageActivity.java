/*
 * Collects an application for a credit service: legal-person and company details, four single
 * photos (ID front, ID back, ID held in hand, business license) and a bank account chosen through
 * linked pickers (city, then bank, then branch). On submit, onClick checks the fields in a fixed
 * order. It then uploads the four photos one after another through uploadPhoto, putting each
 * returned value into the shared params map. After the last upload it posts params to the save or
 * update endpoint, depending on the isUpdate intent extra. photoTarget is shared state: each grid
 * click sets it before choosePhoto runs, and onActivityResult reads it to decide which list and
 * grid receive the chosen photos. Bank data comes from the server: addresses and an unfiltered
 * bank list at start, a city-filtered bank list after each city choice, and branches after each
 * bank choice.
 */
package com.valdetix.zmd.activity.lous;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.adapter.UploadPhotoAdapter2;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ImageUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.JsonAddressPicker;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.HotCity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLousPageActivity extends BaseActivity{

    /**
     * Position in uploadPaths of the photo now being uploaded. It is reset to 0 on submit and
     * advanced in the upload callback, and it also picks the params key that receives the server's
     * returned value (0 front, 1 back, 2 hand, 3 license).
     */
    private int uploadIndex = 0;
    // 正面
    public ArrayList<String> positivePhotos;
    // 反面
    public ArrayList<String> backPhotos;
    // 手持
    public ArrayList<String> handPhotos;
    // 营业执照
    public ArrayList<String> licensePhotos;
    // 上传照片索引：0-正面 1-反面 2-手持 3-营业执照
    private int photoTarget;
    @BindView(R.id.company_name_et)
    EditText companyNameEt;
    @BindView(R.id.company_phone_et)
    EditText companyPhoneEt;
    @BindView(R.id.license_no_et)
    EditText licenseNoEt;
    @BindView(R.id.business_license_grid)
    GridViewForScrollView businessLicenseGrid;
    @BindView(R.id.legal_name_et)
    EditText legalNameEt;
    @BindView(R.id.legal_phone_et)
    EditText legalPhoneEt;
    @BindView(R.id.legal_ID_et)
    EditText legalIDEt;
    @BindView(R.id.legal_email_et)
    EditText legalEmailEt;
    @BindView(R.id.ID_positive_grid)
    GridViewForScrollView IDPositiveGrid;
    @BindView(R.id.ID_back_grid)
    GridViewForScrollView IDBackGrid;
    @BindView(R.id.ID_by_hand_grid)
    GridViewForScrollView IDByHandGrid;
    /**
     * Each adapter wraps the matching photo list. onActivityResult rebuilds them because the
     * preview branch can swap in a new list object, which an old adapter would not see.
     */
    public UploadPhotoAdapter2 positiveAdapter;
    public UploadPhotoAdapter2 handAdapter;
    public UploadPhotoAdapter2 backAdapter;
    public UploadPhotoAdapter2 licenseAdapter;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.user_protocol_check)
    CheckBox userProtocolCheck;
    @BindView(R.id.user_protocol_tv)
    TextView userProtocolTv;
    @BindView(R.id.user_protocol_ll)
    LinearLayout userProtocolLl;
    /**
     * The first path of each photo list, captured on submit. uploadPaths holds them in the order
     * front, back, hand, license, and uploadIndex depends on that order.
     */
    private String licensePhotoPath;
    private String frontPhotoPath;
    private String backPhotoPath;
    private String handPhotoPath;

    /**
     * Copies of the form text taken when submit is pressed; validation and params use these copies
     * rather than reading the views again.
     */
    private String companyName;
    private String companyPhone;
    private String licenseNo;
    private String legalName;
    private String legalPhone;
    private String legalId;
    private String legalEmail;
    private List<String> uploadPaths;
    /**
     * Request body built on each submit: the text fields, then the four upload results, then
     * status and id on the update path. onClick, uploadPhoto and save/updateApplication all share
     * it, and each new submit replaces it, so results from an earlier attempt are dropped.
     */
    Map<String, Object> params;
    /**
     * Intent extra that is set to "" when absent, so any non-empty value sends the final request
     * to update.action instead of save.action.
     */
    private String isUpdate;
    @BindView(R.id.bank_name_et)
    TextView bankNameEt;
    @BindView(R.id.account_number_et)
    EditText accountNumberEt;
    @BindView(R.id.bank_branch_img)
    LinearLayout bankBranchImg;
    @BindView(R.id.bank_city_et)
    TextView bankCityEt;
    @BindView(R.id.bank_branch_name_et)
    TextView bankBranchNameEt;
    @BindView(R.id.bank_mobile_et)
    EditText bankMobileEt;
    @BindView(R.id.bank_name_img)
    LinearLayout bankNameImg;
    @BindView(R.id.bank_city_img)
    LinearLayout bankCityImg;
    /**
     * bankName and subbankName come from the picker callbacks and accountProvince/accountCity from
     * the address picker. accountNo and bankMobile are read from their text fields on submit.
     */
    private String bankName;
    private String accountNo;
    private String accountProvince;
    private String accountCity;
    private String bankMobile;
    /**
     * Request code passed to requestPermissions; handlePermissionResult acts only on this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 10;
    /**
     * Address data from findBankAddr. It is null until that request succeeds, and showCityPicker
     * will not open while it is null or empty.
     */
    private JSONArray bankAddrArray;
    /**
     * provinceBanks is filled by loadBanks after a city is chosen, and nationalBanks by the first,
     * unfiltered loadBanks. The bank picker shows them as its main list and hot list. subbanks is
     * filled by loadSubbanks.
     */
    private List<com.zaaach.citypicker.model.City> provinceBanks;
    private List<com.zaaach.citypicker.model.City> subbanks;
    private List<HotCity> nationalBanks;
    /**
     * These three flags form a chain. A city choice sets provinceSelected and clears the other
     * two, a bank choice sets bankSelected and clears subbankSelected, and a branch choice sets
     * subbankSelected. Submit and the pickers check them in that order.
     */
    private boolean provinceSelected;
    private boolean bankSelected;
    private String subbankName;
    private boolean subbankSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_lous_page);
        // Binding must come before initListener, which sets adapters and listeners on the bound
        // grids.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("申请白条");
    }

    @Override
    public void initListener() {
        uploadPaths = new ArrayList<>();
        // A non-empty value routes the final request to update.action.
        isUpdate = getIntent().getStringExtra("isUpdate");
        if(CommonUtils.isEmptyOrNull(isUpdate)){
            isUpdate = "";
        }
        uploadPaths = new ArrayList<>();
        positivePhotos = new ArrayList<>();
        positiveAdapter = new UploadPhotoAdapter2(positivePhotos, this);
        IDPositiveGrid.setAdapter(positiveAdapter);
        // A click at a position equal to the list size, one past the last photo, opens the picker;
        // any lower position previews that photo. photoTarget is set first so choosePhoto and
        // onActivityResult know which list is meant.
        IDPositiveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoTarget = 0;
                if (position == positivePhotos.size()) {
                    choosePhoto();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(positivePhotos)
                            .setCurrentItem(position)
                            .start(ApplyLousPageActivity.this);
                }
            }
        });

        // Same pattern as the front grid, with photoTarget 1.
        backPhotos = new ArrayList<>();
        backAdapter = new UploadPhotoAdapter2(backPhotos, this);
        IDBackGrid.setAdapter(backAdapter);
        IDBackGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoTarget = 1;
                if (position == backPhotos.size()) {
                    choosePhoto();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(backPhotos)
                            .setCurrentItem(position)
                            .start(ApplyLousPageActivity.this);
                }
            }
        });

        // Same pattern, with photoTarget 2 for the photo held in hand.
        handPhotos = new ArrayList<>();
        handAdapter = new UploadPhotoAdapter2(handPhotos, this);
        IDByHandGrid.setAdapter(handAdapter);
        IDByHandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoTarget = 2;
                if (position == handPhotos.size()) {
                    choosePhoto();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(handPhotos)
                            .setCurrentItem(position)
                            .start(ApplyLousPageActivity.this);
                }
            }
        });

        // Same pattern, with photoTarget 3 for the business license.
        licensePhotos = new ArrayList<>();
        licenseAdapter = new UploadPhotoAdapter2(licensePhotos, this);
        businessLicenseGrid.setAdapter(licenseAdapter);
        businessLicenseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoTarget = 3;
                if (position == licensePhotos.size()) {
                    choosePhoto();
                } else {
                    PhotoPreview.builder()
                            .setPhotos(licensePhotos)
                            .setCurrentItem(position)
                            .start(ApplyLousPageActivity.this);
                }
            }
        });
        // initData attaches the click listeners. Then three requests start; loadBanks runs with
        // provinceSelected still false, so its result fills nationalBanks.
        initData();
        loadBankAddress();
        loadBanks();
    }
    /**
     * 选择图片
     */
    private void choosePhoto(){
        // Without storage write permission this only requests it and returns.
        // handlePermissionResult calls choosePhoto again once access is granted, with photoTarget
        // unchanged.
        if (ContextCompat
                .checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
        } else {
            // The picker limit is 1 minus the current list size, so each slot holds one photo; an
            // empty list gives a limit of 1.
            switch (photoTarget){
                case 0:
                    PhotoPicker.builder()
                            .setPhotoCount(1 - positivePhotos.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .start(this, PhotoPicker.REQUEST_CODE);
                    break;
                case 1:
                    PhotoPicker.builder()
                            .setPhotoCount(1 - backPhotos.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .start(this, PhotoPicker.REQUEST_CODE);
                    break;
                case 2:
                    PhotoPicker.builder()
                            .setPhotoCount(1 - handPhotos.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .start(this, PhotoPicker.REQUEST_CODE);
                    break;
                case 3:
                    PhotoPicker.builder()
                            .setPhotoCount(1 - licensePhotos.size())
                            .setShowCamera(true)
                            .setShowGif(true)
                            .start(this, PhotoPicker.REQUEST_CODE);
                    break;
            }
        }
    }

    /**
     * Every click target registered in initData is routed here by view id.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()){
            // Submit runs its checks in a fixed order: bank choice flags, legal fields, company
            // fields, photos, bank fields, bank mobile, protocol box. The first failure shows a
            // toast and returns, so one press shows at most one message.
            case R.id.commit_tv:
                if(!provinceSelected){
                    showLongToast("请先选择开户城市");
                    return;
                }
                if(!bankSelected){
                    showLongToast("请先选择开户银行");
                    return;
                }
                if(!subbankSelected){
                    showLongToast("请先选择开户支行");
                    return;
                }
                // Both collections are rebuilt on each press, so nothing from an earlier failed
                // attempt carries over.
                uploadPaths = new ArrayList<>();
                params = new HashMap<>();
                legalName = legalNameEt.getText().toString();
                legalPhone = legalPhoneEt.getText().toString();
                legalId = legalIDEt.getText().toString();
                legalEmail = legalEmailEt.getText().toString();
                companyName = companyNameEt.getText().toString();
                companyPhone = companyPhoneEt.getText().toString();
                licenseNo = licenseNoEt.getText().toString();
                if(CommonUtils.isEmptyOrNull(legalName)){
                    showLongToast("请填写法人姓名");
                    return;
                }
                if(CommonUtils.isEmptyOrNull(legalPhone)){
                    showLongToast("请填写法人手机号码");
                    return;
                }
                // A bad format turns the text red (#F13C3C) and installs a focus listener that
                // restores #222222 when the field regains focus. The ID, email, company phone and
                // bank mobile checks follow the same pattern.
                if(!com.valdetix.zmd.util.CommonUtils.isMobilePhone(legalPhone)){
                    showLongToast("法人手机号码格式不正确");
                    legalPhoneEt.setTextColor(Color.parseColor("#F13C3C"));
                    legalPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                legalPhoneEt.setTextColor(Color.parseColor("#222222"));

                            }
                        }
                    });
                    return;
                }
                if(CommonUtils.isEmptyOrNull(legalId)){
                    showLongToast("请填写法人身份证号码");
                    return;
                }
                if(!com.valdetix.zmd.util.CommonUtils.isValidIdCard(legalId)){
                    showLongToast("法人身份证号码格式不正确");
                    legalIDEt.setTextColor(Color.parseColor("#F13C3C"));
                    legalIDEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                legalIDEt.setTextColor(Color.parseColor("#222222"));
                            }
                        }
                    });
                    return;
                }
                // Email is optional: it is checked and sent only when non-empty.
                if(!CommonUtils.isEmptyOrNull(legalEmail)){
                    if(!com.valdetix.zmd.util.CommonUtils.isEmail(legalEmail)){
                        showLongToast("法人电子邮箱格式不正确");
                        legalEmailEt.setTextColor(Color.parseColor("#F13C3C"));
                        legalEmailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if(hasFocus){
                                    legalEmailEt.setTextColor(Color.parseColor("#222222"));
                                }
                            }
                        });
                        return;
                    }
                }

                // Repeats the three legal-field checks made above and adds the three company
                // fields.
                if(CommonUtils.isEmptyOrNull(legalName)
                ||CommonUtils.isEmptyOrNull(legalPhone)
                ||CommonUtils.isEmptyOrNull(legalId)
                ||CommonUtils.isEmptyOrNull(companyName)
                ||CommonUtils.isEmptyOrNull(companyPhone)
                ||CommonUtils.isEmptyOrNull(licenseNo)){
                    showLongToast("请填写完整信息");
                    return;
                }
                // params is filled before the fixed-line phone check; if that check fails, the
                // next press builds a new map anyway.
                params.put("userName",legalName);
                params.put("mobile",legalPhone);
                params.put("idNo",legalId);
                if(!CommonUtils.isEmptyOrNull(legalEmail)){
                    params.put("email",legalEmail);
                }
                params.put("enterpriseName",companyName);
                params.put("tel",companyPhone);
                params.put("licenseNo",licenseNo);
                // The company phone must pass isFixedPhone, while the legal and bank phones must
                // pass isMobilePhone.
                if(!com.valdetix.zmd.util.CommonUtils.isFixedPhone(companyPhone)){
                    showLongToast("企业固定电话格式不正确");
                    companyPhoneEt.setTextColor(Color.parseColor("#F13C3C"));
                    companyPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                companyPhoneEt.setTextColor(Color.parseColor("#222222"));
                            }
                        }
                    });
                    return;
                }
                // All four lists must be non-empty, and only element 0 of each is uploaded. The
                // order in which they are added to uploadPaths decides which params key each
                // upload result lands in.
                if(CollectionUtils.isNotEmpty(positivePhotos)
                && CollectionUtils.isNotEmpty(backPhotos)
                && CollectionUtils.isNotEmpty(handPhotos)
                && CollectionUtils.isNotEmpty(licensePhotos)){
                    frontPhotoPath = positivePhotos.get(0);
                    backPhotoPath = backPhotos.get(0);
                    handPhotoPath = handPhotos.get(0);
                    licensePhotoPath = licensePhotos.get(0);

                    uploadPaths.add(frontPhotoPath);
                    uploadPaths.add(backPhotoPath);
                    uploadPaths.add(handPhotoPath);
                    uploadPaths.add(licensePhotoPath);
                    // The account number and bank mobile are read only after the photo check
                    // passes.
                    accountNo = accountNumberEt.getText().toString();
                    bankMobile = bankMobileEt.getText().toString();
                }else {
                    showLongToast("请填写完整信息");
                    return;
                }
                // bankName, subbankName, accountProvince and accountCity are set only by picker
                // callbacks, so they stay null until the pickers have been used.
                if(CommonUtils.isEmptyOrNull(bankName)
                || CommonUtils.isEmptyOrNull(subbankName)
                || CommonUtils.isEmptyOrNull(accountNo)
                || CommonUtils.isEmptyOrNull(accountProvince)
                || CommonUtils.isEmptyOrNull(accountCity)
                || CommonUtils.isEmptyOrNull(bankMobile)){
                    showLongToast("请填写完整信息");
                    return;
                }
                params.put("bankName",bankName);
                params.put("subbankName",subbankName);
                params.put("accountNo",accountNo);
                params.put("accountProvince",accountProvince);
                params.put("accountCity",accountCity);
                params.put("bankMobile",bankMobile);
                if(CommonUtils.isEmptyOrNull(bankMobile)){
                    showLongToast("请填写开户预留手机号");
                    return;
                }
                // The bank mobile is checked with the same mobile format rule as the legal phone.
                if(!com.valdetix.zmd.util.CommonUtils.isMobilePhone(bankMobile)){
                    showLongToast("开户预留手机号格式不正确");
                    bankMobileEt.setTextColor(Color.parseColor("#F13C3C"));
                    bankMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if(hasFocus){
                                bankMobileEt.setTextColor(Color.parseColor("#222222"));
                            }
                        }
                    });
                    return;
                }
                // The protocol box must be ticked, either directly or through the row toggle
                // below.
                if(!userProtocolCheck.isChecked()){
                    showLongToast("请勾选阅读并同意《开通协议》");
                    return;
                }
                // Shows the loading dialog, resets the index and starts the first upload. The
                // other uploads and the final request continue from the upload callback.
                DialogHelper.showLoading(this,"");
                uploadIndex = 0;
                uploadPhoto(uploadPaths.get(uploadIndex));
                break;
            // Tapping anywhere on the protocol row flips the checkbox.
            case R.id.user_protocol_ll:
                if(userProtocolCheck.isChecked()){
                    userProtocolCheck.setChecked(false);
                }else {
                    userProtocolCheck.setChecked(true);
                }
                break;
            case R.id.user_protocol_tv:
                // Opens the protocol page in a web view, using the URL from ServerUrls.
                Intent intent = new Intent(this, NormalWebViewActivity.class);
                intent.putExtra("url", ServerUrls.financeFwUrl);
                intent.putExtra("title", "白条用户协议");
                startActivity(intent);
                break;
            // The branch picker needs both a city and a bank; the toast names the first missing
            // step.
            case R.id.bank_branch_img:
                if(provinceSelected&&bankSelected) {
                    showBankPicker();
                }else if(!provinceSelected){
                    showLongToast("请先选择开户城市");
                }else {
                    showLongToast("请先选择开户银行");
                }
                break;
            // The city picker is always allowed; it checks its own data before opening.
            case R.id.bank_city_img:
                showCityPicker();
                break;
            // The bank picker needs a city first, because provinceBanks is loaded per city.
            case R.id.bank_name_img:
                if(provinceSelected) {
                    showBankNamePicker();
                }else {
                    showLongToast("请先选择开户城市");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Every listener is this activity, so all clicks go through onClick.
        commitTv.setOnClickListener(this);
        userProtocolLl.setOnClickListener(this);
        userProtocolTv.setOnClickListener(this);
        bankBranchImg.setOnClickListener(this);
        bankCityImg.setOnClickListener(this);
        bankNameImg.setOnClickListener(this);
    }


    /**
     * 调用接口，上传文件
     */
    private void uploadPhoto(String filePath) {
        // Files over 0.8 MiB are replaced by ImageUtils.compressImage's output. For example,
        // 1,048,576 bytes gives 1.0 > 0.8 and is compressed, while 800,000 bytes gives about 0.763
        // and is sent as it is.
        File file = new File(filePath);
        if ((double) file.length() / (1024 * 1024) > 0.8) {
            file = new File(ImageUtils.compressImage(filePath));
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // requestTag is set to the upload service address before the call; the other requests set
        // their own value the same way.
        requestTag = ServerUrls.rfsLoanUploadRemoteUrl;
        showLoadingDialog();
        // Each successful onNext either starts the next upload or, after the last one, sends the
        // application. onError dismisses the loading dialog and the chain stops there.
        apiClient.uploadPic("uploadPic.action",  body, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject object = new JSONObject(json);
                        // On status 200 the string in "data" is stored under the key that matches
                        // uploadIndex.
                        if (object.getInt("status") == 200) {
                            switch (uploadIndex){
                                case 0:
                                    params.put("idPhotoFront",object.getString("data"));
                                    break;
                                case 1:
                                    params.put("idPhotoBack",object.getString("data"));
                                    break;
                                case 2:
                                    params.put("idPhotoHand",object.getString("data"));
                                    break;
                                case 3:
                                    params.put("licensePhoto",object.getString("data"));
                                    break;
                                default:
                            }
                            // With four paths the last index is 3. Uploads 0, 1 and 2 increment
                            // the index and recurse; at 3 the application is sent, to update if
                            // isUpdate is non-empty and to save otherwise.
                            if (uploadIndex == uploadPaths.size() - 1) {
                                if(!CommonUtils.isEmptyOrNull(isUpdate)){//修改
                                    updateApplication();
                                }else {//新增
                                    saveApplication();
                                }
                                // The cache is cleared only after the final request has been
                                // issued, once every photo has been sent.
                                ImageUtils.clearCache();
                            } else {
                                uploadIndex++;
                                uploadPhoto(uploadPaths.get(uploadIndex));
                            }
                        } else {
                            // Any non-200 status stops the chain, shows the server's message and
                            // dismisses the loading dialog, so the user can press submit again.
                            showLongToast(object.getString("message"));
                            DialogHelper.dismissLoading();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not valid JSON or lacks the expected fields also
                        // stops the chain; an IOException while reading the body is only printed.
                        showLongToast("数据异常，请稍后重试");
                        DialogHelper.dismissLoading();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 申请
     */
    private void saveApplication(){
        // Posts params to save.action. On status 200 it opens LousApplyingActivity and finishes
        // this one, so going back does not return to the form; otherwise the server message is
        // shown and the form stays.
        BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("save.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("status") == 200) {
                        Intent intent = new Intent(ApplyLousPageActivity.this,LousApplyingActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 再次申请
     */
    private void updateApplication(){
        // Adds status "1" and the id stored under "lousId" in SpUtils (default ""), then posts to
        // update.action. The response is handled the same way as in saveApplication.
        params.put("status","1");
        params.put("id", SpUtils.get(this, "lousId", "").toString());
        BaseActivity.requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("update.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("status") == 200) {
                        Intent intent = new Intent(ApplyLousPageActivity.this,LousApplyingActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this reads as (RESULT_OK and picker) or preview; a preview
        // result is handled whatever its resultCode.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
            if (data != null) {
                // Picker and preview results both carry the path list under KEY_SELECTED_PHOTOS.
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Picker results are appended, skipping any file whose length is 0; File.length
                // also returns 0 for a path that does not exist.
                if (requestCode == PhotoPicker.REQUEST_CODE) {
                    for (int i = 0; i < photos.size(); i++) {
                        File file = new File(photos.get(i));
                        if (file.length() > 0) {
                            switch (photoTarget){
                                case 0://正面
                                    positivePhotos.add(photos.get(i));
                                    break;
                                case 1:// 反面
                                    backPhotos.add(photos.get(i));
                                    break;
                                case 2://手持
                                    handPhotos.add(photos.get(i));
                                    break;
                                case 3://营业执照
                                    licensePhotos.add(photos.get(i));
                                    break;
                            }
                        }
                    }
                } else {
                    switch (photoTarget){
                        case 0://正面
                            positivePhotos = photos;
                            break;
                        case 1:// 反面
                            backPhotos = photos;
                            break;
                        case 2://手持
                            handPhotos = photos;
                            break;
                        case 3://营业执照
                            licensePhotos = photos;
                            break;
                    }
                }
                // For both result types, the adapter for the target grid is rebuilt around the
                // current list and attached again.
                switch (photoTarget){
                    case 0://正面
                        positiveAdapter = new UploadPhotoAdapter2(positivePhotos, this);
                        IDPositiveGrid.setAdapter(positiveAdapter);
                        break;
                    case 1:// 反面
                        backAdapter = new UploadPhotoAdapter2(backPhotos, this);
                        IDBackGrid.setAdapter(backAdapter);
                        break;
                    case 2://手持
                        handAdapter = new UploadPhotoAdapter2(handPhotos, this);
                        IDByHandGrid.setAdapter(handAdapter);
                        break;
                    case 3://营业执照
                        licenseAdapter = new UploadPhotoAdapter2(licensePhotos, this);
                        businessLicenseGrid.setAdapter(licenseAdapter);
                        break;
                }
            }
        }
    }

    /**
     * 显示城市选择器
     */
    private void showCityPicker() {
        // Opens only after loadBankAddress has stored a non-empty array; otherwise it shows a
        // retry toast.
        if (bankAddrArray != null&&bankAddrArray.length()>0) {
            JsonAddressPicker picker = new JsonAddressPicker(this, bankAddrArray);
            picker.setTextSize(14);
            picker.setOffset(2);
            picker.setSubmitText("保存");
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
            picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
            picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
            picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
            picker.setOnAddressSubmitListener(new JsonAddressPicker.OnAddressSubmitListener() {
                @Override
                public void onAddressSubmit(JSONObject province, String city) {
                    // The province comes from the object's "province" field and the city is passed
                    // as a string. A new city resets the bank and branch choices and their labels,
                    // because both lists depend on the city.
                    accountProvince = province.optString("province");
                    accountCity = city;
                    bankCityEt.setText(accountProvince + "  " + accountCity);
                    provinceSelected = true;
                    bankSelected = false;
                    subbankSelected = false;
                    bankNameEt.setText("");
                    bankBranchNameEt.setText("");
                    // provinceSelected is now true, so this call sends province and city and fills
                    // provinceBanks.
                    loadBanks();
                }
            });
            picker.show();
        } else {
            showLongToast("数据异常，请稍后重试！");
        }
    }

    /**
     * 显示银行名称选择器
     */
    private void showBankNamePicker(){
        // Opens if either list has entries: nationalBanks fills the hot section and provinceBanks
        // the main list.
        if(CommonUtils.isListEmpty(nationalBanks)&&CommonUtils.isListEmpty(provinceBanks)){
            showLongToast("数据异常，请稍后重试");
            return;
        }
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setHotCities(nationalBanks)
                .setCities(provinceBanks)
                .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City data) {
                        // Picking a bank resets the branch and empties subbanks, so showBankPicker
                        // refuses to open until loadSubbanks returns branches for the new bank.
                        bankName = data.getName();
                        bankNameEt.setText(bankName);
                        bankSelected = true;
                        subbankSelected = false;
                        bankBranchNameEt.setText("");
                        if (subbanks != null)
                            subbanks.clear();
                        loadSubbanks();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    /**
     * 显示开户支行选择器
     */
    private void showBankPicker(){
        // subbanks is empty between a bank pick and the loadSubbanks response, and stays empty if
        // the server returns no branches.
        if(CommonUtils.isListEmpty(subbanks)){
            showLongToast("数据异常，请稍后重试");
            return;
        }
        // The current bank name and city are passed to the picker along with the branch list.
        CityPicker.from(this).enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setCities(subbanks)
                .setBankName(bankName)
                .setLocatedCity(accountCity)
                .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener(){
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City data) {
                        // A branch pick sets the last flag in the chain that submit checks.
                        subbankName = data.getName();
                        bankBranchNameEt.setText(subbankName);
                        subbankSelected = true;
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Delegates so the handling can be followed apart from the framework callback.
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 处理权限请求结果
     *
     * @param requestCode  请求码
     * @param grantResults 授权结果
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Only the storage request code is handled. grantResults[0] is the result of the single
        // permission requested, and a grant retries choosePhoto.
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            } else {
                showLongToast(getString(R.string.zmd_permiss_no_allow));
            }
        }
    }

    /**
     * 根据开户城市查询支行
     */
    private void loadSubbanks(){
        // Queries branches by province, city and bank name. The local params hides the field, so
        // the submit map is untouched.
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("province", accountProvince);
        params.put("city",accountCity);
        params.put("bankName",bankName);
        apiClient.post("findSubbankList.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("status") == 200) {
                        JSONArray array = object.optJSONArray("data");
                        // The list was emptied when the bank was picked; a missing or empty data
                        // array leaves it empty. Otherwise it is refilled.
                        if(array!=null&&array.length()>0){
                            if(subbanks==null){
                                subbanks = new ArrayList<>();
                            }
                            subbanks.clear();
                            for(int i = 0; i < array.length(); i++){
                                // Each non-empty name gets its initials from
                                // PinyinHelper.getShortPinyin as the City's second value, and
                                // sortCities then orders the list.
                                String subbankName = array.optString(i);
                                if(!TextUtils.isEmpty(subbankName)) {
                                    String letters = com.github.stuxuhai.jpinyin.PinyinHelper.getShortPinyin(subbankName);
                                    subbanks.add(new com.zaaach.citypicker.model.City(subbankName, letters));
                                }
                            }
                            CommonUtils.sortCities(subbanks);
                        }
                    } else {
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据城市查询开户行
     */
    private void loadBanks(){
        // Before a city is chosen no filter is sent and the names go to nationalBanks as HotCity
        // entries. After a city is chosen, province and city are sent and the names go to
        // provinceBanks with their pinyin initials.
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        if(provinceSelected) {
            params.put("province", accountProvince);
            params.put("city", accountCity);
        }

        apiClient.post("findBankList.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Unlike loadBankAddress and loadSubbanks, this request dismisses the loading
                // dialog in onFinish, onNext and onError.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("status") == 200) {
                        JSONArray array = object.optJSONArray("data");
                        // An empty or missing data array leaves both lists as they were.
                        if(array!=null&&array.length()>0){
                            if(!provinceSelected){
                                if(nationalBanks==null){
                                    nationalBanks = new ArrayList<>();
                                }
                                nationalBanks.clear();
                            }else {
                                if(provinceBanks==null){
                                    provinceBanks = new ArrayList<>();
                                }
                                provinceBanks.clear();
                            }

                            for(int i = 0; i < array.length(); i++){
                                String bankName = array.optString(i);
                                if(!TextUtils.isEmpty(bankName)) {
                                    if(!provinceSelected){
                                        nationalBanks.add(new HotCity(bankName));
                                    }else {
                                        String letters = com.github.stuxuhai.jpinyin.PinyinHelper.getShortPinyin(bankName);
                                        provinceBanks.add(new com.zaaach.citypicker.model.City(bankName, letters));
                                    }
                                }
                            }
                            CommonUtils.sortCities(provinceBanks);
                        }
                    } else {
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //加载开户银行所在地址
    private void loadBankAddress() {
        // Sends no parameters. On status 200 it stores the data array for showCityPicker; on
        // failure bankAddrArray keeps its earlier value, which is null at start.
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        Map<String,Object> params = new HashMap<>();
        apiClient.post("findBankAddr.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onBegin() {
                super.onBegin();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String str = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("status") == 200) {
                        bankAddrArray = object.optJSONArray("data");

                    } else {
                        showLongToast(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
