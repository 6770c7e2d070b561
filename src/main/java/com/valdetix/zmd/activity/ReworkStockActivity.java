/*
 * Lets the user send an order back for rework by choosing one abnormal reason and adding an
 * optional remark. On start it reads the order sheet from the launching intent, then fetches the
 * reason options, which fill the parallel `tagCodes`/`tagNames` lists and the list view. It also
 * fetches the customer-service phone number, shown as a tappable dial link. Submitting posts the
 * order id, remark and the chosen tag as JSON; on status 200 it broadcasts two actions and closes.
 * A layout listener on the page collapses the commit button while the keyboard shrinks the layout
 * and restores it afterwards.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ReworkStockAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.TagConfig;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.ListViewForScrollView;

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
 * 返工备货
 */

public class ReworkStockActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.remark_tv)
    EditText remarkTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * These are filled from the serialized sheet in `initListener`; only `orderId` and `remark` go
     * into the submit body.
     */
    private String sheetType, orderId, sheetCode, remark;
    private SheetAndBatchDetailModel sheet;

    private Gson gson;
    //设定一个值用于匹配键盘弹起差值
    private int keyboardThreshold = 0;
    private ReworkStockAdapter reasonAdapter;
    /**
     * Holds the list position of the chosen reason, with -1 meaning none. It indexes both
     * `tagCodes` and `tagNames`.
     */
    private int selectedIndex = -1;

    private JSONArray abnormalTags;
    /**
     * `tagCodes` and `tagNames` are parallel lists filled in the order of the server's tag infos,
     * so a list-view position maps to the same entry in each.
     */
    private List<String> tagCodes;
    private List<String> tagNames;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                // Submission is blocked until a reason row has been tapped.
                if (selectedIndex == -1) {
                    showLongToast("需要填写处理意见才能返工哦");
                } else {
                    remark = remarkTv.getText().toString();
                    JSONObject object = new JSONObject();
                    try {
                        // If building the tag object throws, the exception is only printed and
                        // submission continues with whatever was put.
                        object.put("tagCode", tagCodes.get(selectedIndex));
                        object.put("tagName", tagNames.get(selectedIndex));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 每次提交只带当前选中的一个标签
                    abnormalTags = new JSONArray();
                    abnormalTags.put(object);
                    submitRework();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rework_stock);
        ButterKnife.bind(this);
        // Must precede `initView`: `loadTagConfig` appends to `tagCodes`/`tagNames`, which
        // `initListener` creates.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("返工备货");
        initData();
        loadTagConfig();
        loadServicePhone();
    }


    private void loadServicePhone() {
        Map<String, String> m = new HashMap<>();
        // Looks up the service phone through the dictionary service by this key.
        m.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", m, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    final BankInfoModel bankInfo = new Gson().fromJson(result, BankInfoModel.class);
                    // On status 200 the first entry's value is shown and also stored in the shared
                    // `ServerUrls.serviceHotline`; any other status shows the server message.
                    if (bankInfo.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + bankInfo.getData().get(0).getValue());
                        ServerUrls.serviceHotline = bankInfo.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                // `ACTION_DIAL` opens the dialer with the number filled in but
                                // does not place the call.
                                intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + bankInfo.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 使用系统默认的拨号程序
                                // If no app can handle the dial intent, the tap does nothing
                                // instead of throwing.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }


                        });
                    } else {
                        showLongToast(bankInfo.getMessage());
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

    @Override
    public void initData() {
        commitTv.setOnClickListener(this);
    }

    /**
     * 请求异常类型选项
     */
    private void loadTagConfig() {
        Map<String, Object> m = new HashMap<>();
        requestTag = ServerUrls.tagOrderRemoteUrl;
        showLoadingDialog();
        // Requests the option set with tag type "01".
        m.put("tagType", "01");
        apiClient.post("getConfig.do", m, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ReworkStockActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Loading is dismissed here as well as in `onRequestEnd` and `onError`.
                DialogHelper.dismissLoading();
                try {
                    String result = new String(responseBody.bytes());
                    final TagConfig response = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, TagConfig.class);
                    if (response.getStatus() == 200) {
                        // Only the first data group's tag infos are used. If either the data or
                        // the tag infos are null, the list and commit button are not made visible
                        // here.
                        if (response.getData() != null && response.getData().get(0).getTagInfos() != null) {
                            for (int i = 0; i < response.getData().get(0).getTagInfos().size(); i++) {
                                tagCodes.add(response.getData().get(0).getTagInfos().get(i).getTagCode());
                                tagNames.add(response.getData().get(0).getTagInfos().get(i).getTagName());
                            }
                            // The adapter receives the current `selectedIndex` so it can mark the
                            // chosen row; -1 marks none.
                            reasonAdapter = new ReworkStockAdapter(ReworkStockActivity.this, response.getData().get(0).getTagInfos(), selectedIndex);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Each tap stores the position and installs a new adapter
                                    // carrying it, which redraws the list with the new row marked.
                                    selectedIndex = position;
                                    reasonAdapter = new ReworkStockAdapter(ReworkStockActivity.this, response.getData().get(0).getTagInfos(), selectedIndex);
                                    listView.setAdapter(reasonAdapter);
                                }
                            });
                            listView.setAdapter(reasonAdapter);
                            // The option list and commit button are revealed only after options
                            // have loaded.
                            scroll.setVisibility(View.VISIBLE);
                            commitTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showLongToast(response.getMessage());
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

    private void submitRework() {
        JSONObject object = new JSONObject();
        try {
            // The body sends `orderId` as a string.
            object.put("orderId", orderId + "");

            // A null or empty remark is sent as an empty string, so the `remark` key is always
            // present.
            if (!CommonUtils.isEmptyOrNull(remark)) {
                object.put("remark", remark);
            } else {
                object.put("remark", "");
            }
            object.put("abnormalTags", abnormalTags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is posted as the raw request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("updateOrder2PlatformProcessing.action", body, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ReworkStockActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    JSONObject data = null;
                    try {
                        data = new JSONObject(result);
                        // On a non-200 status the server message is toasted and the screen stays
                        // open for another try.
                        if (data.getInt("status") != 200) {
                            showLongToast(data.getString("message"));
                        } else {
                            // On success it notifies receivers of both broadcast actions, then
                            // closes this screen.
                            Intent intent = new Intent();
                            intent.setAction("com.broadcast.refreshOrder");
                            sendBroadcast(intent);
                            Intent intentInspect = new Intent();
                            intentInspect.setAction("com.broadcast.destoryInspect");
                            sendBroadcast(intentInspect);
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
    public void initListener() {
        // The launching intent must carry `sheetAndBatchDetailModel`; without it `sheet` is null
        // and the next line throws.
        sheet = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        sheetType = sheet.getType();
        orderId = sheet.getId() + "";
        sheetCode = sheet.getCode();
        gson = new Gson();
        abnormalTags = new JSONArray();

        tagCodes = new ArrayList<>();
        tagNames = new ArrayList<>();
    }

    // 键盘显示时隐藏保存按钮,不显示则显示
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // `keyboardThreshold` is 0, so any drop in the bottom edge counts. For example, bottom
        // going 1800 to 1000 (a drop of 800) collapses the button to 0×0; going back 1000 to 1800
        // restores it. The zero checks skip the first layout pass.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            commitTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // Restores full width and a height of 144 pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            commitTv.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers in `onResume` so layout changes on `mainPage` drive the keyboard handling in
        // `onLayoutChange`.
        mainPage.addOnLayoutChangeListener(this);
    }
}
