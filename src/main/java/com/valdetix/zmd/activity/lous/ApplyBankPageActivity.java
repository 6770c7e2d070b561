/*
 * Collects a company's bank account details (city, bank, branch and account number) and submits
 * them to the loan service, or lets the user skip this step. Startup needs a non-empty
 * enterpriseName extra, then fetches the province-city tree and a list of hot banks. The choices
 * cascade: picking a city refetches banks for that city and clears bank and branch, and picking a
 * bank refetches its branches and clears the branch. The picker callbacks and the load responses
 * share the selection fields and lists. Commit requires all three choices plus an account number
 * before posting updateAccount.action, which on success finishes with RESULT_OK.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.JsonAddressPicker;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyBankPageActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields through ApplyBankPageActivity_ViewBinding,
     * so they are null before that call.
     */
    @BindView(R.id.company_name_et)
    TextView companyNameEt;
    @BindView(R.id.account_number_et)
    EditText accountNumberEt;
    @BindView(R.id.bank_city_et)
    TextView bankCityEt;
    @BindView(R.id.bank_city_img)
    LinearLayout bankCityImg;
    @BindView(R.id.bank_name_et)
    TextView bankNameEt;
    @BindView(R.id.bank_name_img)
    LinearLayout bankNameImg;
    @BindView(R.id.bank_branch_name_et)
    TextView bankBranchNameEt;
    @BindView(R.id.bank_branch_img)
    LinearLayout bankBranchImg;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.jump_tv)
    TextView jumpTv;

    /**
     * Current selection: province and city come from the address picker, bankName and subbankName
     * from the two list pickers, and companyName and accountNumber are read from the views only at
     * commit time.
     */
    private String companyName, accountNumber, province, city, bankName, subbankName;
    /**
     * Built fresh on each commit that passes the checks and read by submitAccount, which adds the
     * id before posting, so it must be filled before submitAccount runs.
     */
    Map<String, Object> requestParams;
    /**
     * These gate the pickers and the commit. They are set true on selection, and picking a new
     * city or bank clears the choices that depend on it.
     */
    private boolean isProvinceChosen, isBankChosen, isSubbankChosen;
    /**
     * Province-city tree from findBankAddr.action; it stays null until that response arrives with
     * status 200, so the city picker refuses to open before then.
     */
    private JSONArray bankAddressData;
    /**
     * hotBanks comes from loadBanks calls made with no city chosen, bankList holds the banks for
     * the chosen city, and subbankList holds the branches of the chosen bank; entries in the last
     * two carry a short pinyin key, the hot banks do not.
     */
    private List<HotCity> hotBanks;
    private List<com.zaaach.citypicker.model.City> bankList, subbankList;

    /**
     * Views must be bound before initListener writes the company name; initListener may call
     * finish(), yet initView still runs afterwards.
     */
    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_bank_page);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Validates the launch extra, wires the clicks and starts the first two requests; an empty or
     * missing enterpriseName toasts and finishes, returning before any listener or request is set
     * up, while a null intent skips the check entirely.
     */
    @Override
    public void initListener() {
        //获取intent传值
        if (getIntent() != null) {
            String sName = getIntent().getStringExtra("enterpriseName");
            if (CommonUtils.isEmptyOrNull(sName)) {
                showLongToast("数据异常，请稍后重试");
                finish();
                return;
            } else {
                companyNameEt.setText(sName);// 写入公司名称
            }
        }
        // Both requests are issued back to back, and loadBanks runs with isProvinceChosen still
        // false, so its result fills hotBanks.
        initData();
        loadBankAddresses();// 加载省市
        loadBanks();// 加载热门银行
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("补充企业银行账号");
    }

    /**
     * Every clickable view routes to onClick below, with this activity as the listener.
     */
    @Override
    public void initData() {
        commitTv.setOnClickListener(this);
        jumpTv.setOnClickListener(this);
        bankBranchImg.setOnClickListener(this);
        bankCityImg.setOnClickListener(this);
        bankNameImg.setOnClickListener(this);
    }

    /**
     * The pickers and the commit are gated in the order city, bank, branch, and each toast names
     * the first missing step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skipping returns RESULT_OK with isCheckBank false, the same result that a successful
            // submit returns.
            case R.id.jump_tv: {// 跳过银行验证申请步骤
                Intent intent = new Intent();
                intent.putExtra("isCheckBank", false);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.bank_city_img: {// 开户城市
                showCityPicker();
                break;
            }
            case R.id.bank_name_img: {// 开户银行
                if (isProvinceChosen)
                    showBankPicker();
                else
                    showLongToast("请先选择开户城市");
                break;
            }
            case R.id.bank_branch_img: {// 银行支行
                if (isProvinceChosen && isBankChosen)
                    showSubbankPicker();
                else if (!isProvinceChosen)
                    showLongToast("请先选择开户城市");
                else
                    showLongToast("请先选择开户银行");
                break;
            }
            case R.id.commit_tv: {// 提交
                if (!isProvinceChosen)
                    showLongToast("请先选择开户城市");
                else if (!isBankChosen)
                    showLongToast("请先选择开户银行");
                else if (!isSubbankChosen)
                    showLongToast("请先选择开户支行");
                else {
                    // A flag can be true while its value is empty, for example a city picked whose
                    // province string is empty, so the values are checked again below before the
                    // request is sent.
                    requestParams = new HashMap<>();
                    companyName = companyNameEt.getText().toString();
                    requestParams.put("accountName", companyName);// 企业名称

                    // An empty account number stops here with a toast, leaving requestParams
                    // partly built; the next commit rebuilds it from scratch.
                    accountNumber = accountNumberEt.getText().toString();
                    if (!CommonUtils.isEmptyOrNull(accountNumber))
                        requestParams.put("accountNo", accountNumber);// 开户账号
                    else {
                        showLongToast("请输入开户账号");
                        return;
                    }
                    if (!CommonUtils.isEmptyOrNull(bankName) && !CommonUtils.isEmptyOrNull(subbankName) &&
                            !CommonUtils.isEmptyOrNull(province) && !CommonUtils.isEmptyOrNull(city)) {
                        requestParams.put("bankName", bankName);// 开户银行
                        requestParams.put("subbankName", subbankName);// 开户支行
                        requestParams.put("accountProvince", province);// 开户银行所在省
                        requestParams.put("accountCity", city);// 开户银行所在市
                        // This loading dialog is dismissed in submitAccount's callbacks.
                        DialogHelper.showLoading(this, "");
                        // 提交补充信息
                        submitAccount();
                    } else
                        showLongToast("请填写完整信息");
                }
                break;
            }
        }
    }

    /**
     * 弹出支行选择框
     */
    private void showSubbankPicker() {
        // subbankList is cleared when a bank is picked and refilled only by a non-empty
        // loadSubbanks response, so opening this picker before that response arrives shows the
        // toast.
        if (CommonUtils.isListEmpty(subbankList)) {
            showLongToast("数据异常，请稍后重试");
            return;
        }
        // The city picker is used as a plain list picker: branch names go in as cities, and the
        // chosen bank and city are passed along to it.
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setCities(subbankList).setBankName(bankName).setLocatedCity(city)
                .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City data) {
                        subbankName = data.getName();// 获取选择的支行名称
                        bankBranchNameEt.setText(subbankName);// 写入开户支行
                        isSubbankChosen = true;
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * 弹出银行选择框
     */
    private void showBankPicker() {
        // Opens when either list has entries; hotBanks keeps the startup result while bankList
        // follows the current city.
        if (CommonUtils.isListEmpty(hotBanks) && CommonUtils.isListEmpty(bankList)) {
            showLongToast("数据异常，请稍后重试");
            return;
        }
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setHotCities(hotBanks).setCities(bankList)
                .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                    @Override
                    public void onPick(int position, com.zaaach.citypicker.model.City data) {
                        bankName = data.getName();// 获取选择的银行名称
                        bankNameEt.setText(bankName);// 写入开户银行
                        isBankChosen = true;
                        // A new bank invalidates the earlier branch, so its name, shown text and
                        // flag are reset here.
                        subbankName = null;
                        bankBranchNameEt.setText("");
                        isSubbankChosen = false;
                        if (subbankList != null)
                            subbankList.clear();
                        // The branch list is emptied and refetched for every bank picked, so an
                        // empty or failed response leaves no branches to pick.
                        loadSubbanks();// 根据所选银行查询支行
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }

    /**
     * 弹出开户银行所在市选择框
     */
    private void showCityPicker() {
        // The tree is null until findBankAddr.action succeeds, and an empty array is handled the
        // same way.
        if (bankAddressData == null || bankAddressData.length() <= 0) {
            showLongToast("数据异常，请稍后重试！");
            return;
        }
        JsonAddressPicker addressPicker = new JsonAddressPicker(this, bankAddressData);
        addressPicker.setTextSize(14);
        addressPicker.setOffset(2);// 显示几个条目
        addressPicker.setSubmitText("保存");
        addressPicker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        addressPicker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        addressPicker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        addressPicker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        addressPicker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        addressPicker.setOnAddressSubmitListener(new JsonAddressPicker.OnAddressSubmitListener() {
            @Override
            public void onAddressSubmit(JSONObject jsonObject, String city1) {
                // optString yields an empty string when the province key is absent, and the commit
                // check then rejects it.
                province = jsonObject.optString("province");// 选择的所在省
                city = city1;// 选择所在市
                // Province and city are joined by two spaces, so province P and city C show as "P
                // C".
                bankCityEt.setText(province + "  " + city);// 展示所在省市
                isProvinceChosen = true;
                // A new city invalidates both bank and branch, so they are cleared before the
                // city's banks are fetched; isProvinceChosen is already true here, so loadBanks
                // fills bankList.
                bankName = null;
                subbankName = null;
                bankNameEt.setText("");
                bankBranchNameEt.setText("");
                isBankChosen = false;
                isSubbankChosen = false;
                loadBanks();// 加载对应省市的银行
            }
        });
        addressPicker.show();
    }

    /**
     * 加载所选银行对应的支行
     */
    private void loadSubbanks() {
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        // Branches are queried by province, city and bank together, all taken from the selection
        // at the moment of the call.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("province", province);
        requestParam.put("city", city);
        requestParam.put("bankName", bankName);
        apiClient.post("findSubbankList.action", requestParam, new ResponseSubscriber<ResponseBody>(this) {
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
            public void onNext(ResponseBody stringResult) {
                super.onNext(stringResult);
                try {
                    // The body is read as a string and parsed; status 200 with a non-empty data
                    // array of names replaces the list, any other status toasts the server
                    // message, and read or parse errors are only logged.
                    String response = new String(stringResult.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            if (subbankList == null)
                                subbankList = new ArrayList<>();
                            subbankList.clear();
                            for (int i = 0; i < array.length(); i++) {
                                // Empty names are skipped, and each other name becomes a picker
                                // entry keyed by its short pinyin (jpinyin's initials, e.g. 工商银行
                                // gives gsyh), after which the list is sorted.
                                String sub = array.optString(i);
                                if (!TextUtils.isEmpty(sub)) {
                                    String pinyin = com.github.stuxuhai.jpinyin.PinyinHelper.getShortPinyin(sub);
                                    com.zaaach.citypicker.model.City sCity = new com.zaaach.citypicker.model.City(sub, pinyin);
                                    subbankList.add(sCity);
                                }
                            }
                            CommonUtils.sortCities(subbankList);
                        }
                    } else
                        showLongToast(jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载银行列表，未选择省市时为热门银行
     */
    private void loadBanks() {
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        Map<String, Object> requestParam = new HashMap<>();
        // Without a chosen city the request carries no location and the response counts as hot
        // banks; with one, province and city are sent to narrow the list.
        if (isProvinceChosen) {
            requestParam.put("province", province);
            requestParam.put("city", city);
        }
        apiClient.post("findBankList.action", requestParam, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is dismissed on finish, error and next alike.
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
            public void onNext(ResponseBody stringResult) {
                super.onNext(stringResult);
                DialogHelper.dismissLoading();
                try {
                    String response = new String(stringResult.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            // isProvinceChosen is read when the response arrives, not when the
                            // request was sent, so a city picked in between sends a hot-bank
                            // response into bankList.
                            if (!isProvinceChosen) {
                                if (hotBanks == null)
                                    hotBanks = new ArrayList<>();
                                // A non-empty response replaces the target list; an empty or
                                // failed one leaves its previous contents in place.
                                hotBanks.clear();
                            } else {
                                if (bankList == null)
                                    bankList = new ArrayList<>();
                                bankList.clear();
                            }
                            for (int i = 0; i < array.length(); i++) {
                                String bank = array.optString(i);
                                if (!TextUtils.isEmpty(bank)) {
                                    // Hot banks are stored by name only, while list entries get a
                                    // short pinyin key used for sorting.
                                    if (!isProvinceChosen)
                                        hotBanks.add(new HotCity(bank));
                                    else {
                                        String pinyin = com.github.stuxuhai.jpinyin.PinyinHelper.getShortPinyin(bank);
                                        com.zaaach.citypicker.model.City bankCity = new com.zaaach.citypicker.model.City(bank, pinyin);
                                        bankList.add(bankCity);
                                    }
                                }
                            }
                            CommonUtils.sortCities(bankList);// 排序
                        }
                    } else
                        showLongToast(jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查询省市列表
     */
    private void loadBankAddresses() {
        requestTag = ServerUrls.bankRemoteUrl;
        showLoadingDialog();
        Map<String, Object> requestParam = new HashMap<>();
        // Sent with no parameters; the tree used by JsonAddressPicker comes back in data.
        apiClient.post("findBankAddr.action", requestParam, new ResponseSubscriber<ResponseBody>(this) {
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
            public void onNext(ResponseBody stringResult) {
                super.onNext(stringResult);
                try {
                    String response = new String(stringResult.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // optJSONArray gives null when data is absent or not an array, and
                        // showCityPicker treats that as no data.
                        bankAddressData = jsonObject.optJSONArray("data");
                    } else
                        showLongToast(jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交补充信息
     */
    private void submitAccount() {
        // The application id is read from shared preferences under lousId, defaulting to an empty
        // string, and is added to every submitted request.
        requestParams.put("id", SpUtils.get(this, "lousId", "").toString());
        requestTag = ServerUrls.userLoanRemoteUrl;
        showLoadingDialog();
        apiClient.post("updateAccount.action", requestParams, new ResponseSubscriber<ResponseBody>(this) {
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
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody stringResult) {
                super.onNext(stringResult);
                DialogHelper.dismissLoading();
                try {
                    String response = new String(stringResult.bytes());
                    JSONObject jsonObject = new JSONObject(response);
                    // Success finishes with RESULT_OK and isCheckBank false for the caller; any
                    // other status keeps the page open and shows the server message.
                    if (jsonObject.getInt("status") == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("isCheckBank", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        showLongToast(jsonObject.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
