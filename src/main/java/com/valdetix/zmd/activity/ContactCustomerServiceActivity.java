/*
 * Lets the user pick reason tags and a remark for an order, then either cancels the order, hands
 * the choice back to the caller, or reports the order as abnormal, depending on the title extra.
 * onCreate reads the intent in initListener, then initView picks the mode from the title, loads
 * tags from a dictionary key or a tag config, and loads the service phone number. Tag names go to
 * the adapter and their codes go into tagCodes at the same index; the selection listener rebuilds
 * abnormalTags from both. A successful submit sends a refreshOrder broadcast and finishes, and the
 * receiver registered here also finishes on that broadcast.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.TagConfig;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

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
 * Implements OnLayoutChangeListener so the bottom button bar can collapse while the soft keyboard
 * is up; onResume registers this on mainPage.
 */
public class ContactCustomerServiceActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.remark_tv)
    EditText remarkTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.scroll)
    ScrollView scroll;
    private MyBroadCaseReceiver receiver;
    /**
     * At 0, any nonzero change of the root's bottom edge in onLayoutChange counts as the keyboard
     * showing or hiding.
     */
    private int keyboardThreshold = 0;//键盘弹起前后的高度差的阈值
    private TagAdapter<String> tagAdapter;
    /**
     * orderId comes from whichever model the intent carries; remark is read from the edit text
     * only when commit is tapped.
     */
    private String orderId, remark;
    /**
     * Set in initView to "99", "88" or "00" from the title and sent only by loadTagConfig, so it
     * must be set before that call.
     */
    private String tagType;
    private String title;
    /**
     * Result code handed back with the selected tags in the "匹配错误" mode.
     */
    private int resultCode = 60;
    /**
     * Holds one {tagName, tagCode} object per selected tag; it starts empty in initListener, so a
     * commit before any selection sees length 0.
     */
    private JSONArray abnormalTags;
    private OrderDetail orderDetail;
    private JSONArray dataArray;
    private Gson gson;
    /**
     * Parallel to the adapter's names: index i here is the code of the tag shown at adapter
     * position i, since both are appended in the same loop.
     */
    private List<String> tagCodes;
    private SheetAndBatchDetailModel sheetBatchDetail;
    /**
     * Non-empty means the order arrived as a SheetAndBatchDetailModel and cancelling uses
     * submitOrderCancel; empty means an OrderDetail and submitCancelSheet.
     */
    private String jumpPage;
    private String source;
    /**
     * Dictionary keys for the cancel reasons; initView picks the sheet key when source is "3" and
     * the batch key otherwise.
     */
    private String sheetOrderCancelCodeKey = "sheet_order_cancel_code_value";
    private String batchOrderCancelCodeKey = "batch_order_cancel_code_value";

    /**
     * Posts id, canceldNote, canceldCode and userId as form fields to update2Canceled.action. Only
     * the first selected tag's code is sent; in the cancel mode the tag layout is single-select
     * and onClick requires one selection, so exactly one tag is present here.
     */
    private void submitCancelSheet() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);
        if (!CommonUtils.isEmptyOrNull(remark)) {
            params.put("canceldNote", remark);
        } else {
            // A null or empty remark is sent as "" so the canceldNote key is always present.
            params.put("canceldNote", "");
        }
        if (abnormalTags.length() != 0) {
            try {
                params.put("canceldCode", abnormalTags.getJSONObject(0).getString("tagCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Falls back to "" when no userId is stored.
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        // requestTag is a static shared by all requests, so each request sets it to its own
        // ServerUrls constant right before calling apiClient.
        BaseActivity.requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("update2Canceled.action", params, new ResponseSubscriber<ResponseBody>(ContactCustomerServiceActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(ContactCustomerServiceActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject object = new JSONObject(json);
                        // Any status other than 200 shows the server's message and leaves the
                        // screen open for another try.
                        if (object.getInt("status") == 200) {
                            Intent intent = new Intent();
                            intent.setAction("com.broadcast.refreshOrder");
                            // This activity's own receiver also matches this action, so it
                            // finishes from the broadcast as well as from the finish call below.
                            sendOrderedBroadcast(intent, null);
                            finish();
                        } else {
                            showLongToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable t) {
                // Errors only close the loading dialog; no message is shown.
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * Fetches the cancel reasons, used only in the "取消订单" mode; each item in the returned data
     * array is expected to carry a "name" shown as a tag and a "value" kept as its code.
     */
    private void loadDictionary(String key) {
        Map<String, Object> parmasMap = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        parmasMap.put("key", key);

        apiClient.get("findDictionaryVoByKey", parmasMap, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ContactCustomerServiceActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject object = new JSONObject(json);
                        // The data array is read before status is checked, so a reply without
                        // "data" ends in the JSONException branch with nothing shown to the user.
                        dataArray = object.getJSONArray("data");
                        if (object.getInt("status") == 200) {
                            // The scroll area and bottom bar become visible only after a
                            // successful load, so a failed load leaves no way to submit.
                            cancelTv.setVisibility(View.GONE);
                            showTagArray(dataArray);
                            scroll.setVisibility(View.VISIBLE);
                            bottomLl.setVisibility(View.VISIBLE);
                        } else {
                            showLongToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }
        });

    }

    /**
     * initData runs first so both buttons have their click listener. title must be non-null here,
     * and source too when the title is "取消订单", since equals is called on them.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage(title);

        initData();

        if (title.equals("取消订单")) {
            tagType = "99";
            if (source.equals("3")) {
                loadDictionary(sheetOrderCancelCodeKey);
            } else {
                loadDictionary(batchOrderCancelCodeKey);
            }
        } else if(title.equals("匹配错误")){
            tagType = "88";
            loadTagConfig();
        } else {
            tagType = "00";
            loadTagConfig();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.refreshOrder");
        receiver = new MyBroadCaseReceiver();
        // Registered here and unregistered in onDestroy; it finishes this screen when any
        // refreshOrder broadcast arrives.
        registerReceiver(receiver, intentFilter);

        loadServicePhone();

        tagAdapter = new TagAdapter<>(this);

        if (title.equals("取消订单") || title.equals("匹配错误")) {
            //单选
            flowLayout.setTagCheckedMode(1);
        } else {
            //多选
            flowLayout.setTagCheckedMode(2);
        }
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout flowLayout, List<Integer> positionList) {
                // Rebuilt from scratch on every selection change, so clearing all selections
                // leaves it empty. For positions [0, 2] it gets two objects, each taking the
                // adapter name and the tagCodes entry at that same position.
                abnormalTags = new JSONArray();
                if (positionList != null && positionList.size() > 0) {
                    for (int pos : positionList) {
                        JSONObject tagObject = new JSONObject();
                        try {
                            tagObject.put("tagName", flowLayout.getAdapter().getItem(pos));
                            tagObject.put("tagCode", tagCodes.get(pos));
                            abnormalTags.put(tagObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        // Both buttons route to onClick below, which branches on the view id.
        commitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                // The remark is captured at tap time, so the submit methods send the text as it
                // was when commit was tapped.
                remark = remarkTv.getText().toString();
                // A selection is required only in the cancel and match-error modes; the abnormal
                // report may go out with no tags.
                if (abnormalTags.length() == 0 && title.equals("取消订单")) {
                    showLongToast("请选择取消订单的原因");
                    return;
                } else if(abnormalTags.length() == 0 && title.equals("匹配错误")){
                    showLongToast("请选择匹配错误的原因");
                    return;
                }
                if (title.equals("取消订单")) {
                    // Cancelling goes through a confirmation dialog with its third button hidden:
                    // the first button only closes it, the second submits and then closes it.
                    CustomDialog cdRepass = new CustomDialog(ContactCustomerServiceActivity.this);
                    cdRepass.setTitleText("订单取消后将无法进行其他操作");
                    cdRepass.thirdLayout.setVisibility(View.GONE);
                    cdRepass.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cdRepass.dismiss();
                        }

                    });
                    cdRepass.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The request is chosen by jumpPage, matching which model initListener
                            // read the order id from.
                            if (CommonUtils.isEmptyOrNull(jumpPage)) {
                                submitCancelSheet();
                            } else {
                                submitOrderCancel();
                            }
                            cdRepass.dismiss();
                        }

                    });
                } else if (title.equals("匹配错误")) {
                    // The match-error mode makes no request: it returns the tags as a JSON string
                    // plus the remark to the caller with code 60 and closes.
                    Intent intent = new Intent();
                    intent.putExtra("tags", abnormalTags.toString());
                    intent.putExtra("remark", remark);
                    setResult(resultCode, intent);
                    finish();
                } else {
                    submitAbnormal();
                }
                break;
            case R.id.cancel_tv:
                // Closes the screen without submitting.
                finish();
                break;
        }
    }


    /**
     * The layout is set and bound before anything touches the views, and initListener must run
     * before initView because initView reads title, source, abnormalTags and tagCodes, which
     * initListener sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_customer_service);
        ButterKnife.bind(this);
        BaseActivity.requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Guards against a destroy that happens before initView registered the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // The model matching jumpPage must be in the intent, because getId is called on it right
        // away.
        jumpPage = getIntent().getStringExtra("jumpPage");
        source = getIntent().getStringExtra("source");
        if (!CommonUtils.isEmptyOrNull(jumpPage)) {
            sheetBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
            orderId = sheetBatchDetail.getId() + "";
        } else {
            orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
            orderId = orderDetail.getId() + "";
        }

        title = getIntent().getStringExtra("title");
        // Created here, before initView starts any request, so the selection listener and the tag
        // loaders always have these objects to use.
        abnormalTags = new JSONArray();
        gson = new Gson();
        tagCodes = new ArrayList<>();
    }

    /**
     * Compares the root view's bottom edge before and after a layout pass. For example, oldBottom
     * 1800 and bottom 1000 give a rise of 800, above the threshold, so the bar is collapsed; going
     * back from 1000 to 1800 restores it. Layouts where either value is 0, such as the first pass,
     * are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        /** old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
         *  先判断是不是键盘弹起
         */
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            // 0 by 0 layout params shrink the bottom bar away while the keyboard is up.
            LinearLayout.LayoutParams layoutParms = new LinearLayout.LayoutParams(0, 0);
            bottomLl.setLayoutParams(layoutParms);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // Restores the bar to full width and a height of 144 pixels, since LayoutParams takes
            // raw pixels.
            LinearLayout.LayoutParams layoutParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            bottomLl.setLayoutParams(layoutParms);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is attached on each resume, so keyboard tracking starts once the
        // screen is visible.
        mainPage.addOnLayoutChangeListener(this);
    }

    /**
     * Looks up the service phone number under the system_service_phone dictionary key. The empty
     * onStart and onComplete overrides mean this request shows no loading dialog of its own. The
     * first data entry's value is used as the number, both for display and in the static
     * ServerUrls.serviceHotline.
     */
    private void loadServicePhone() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "system_service_phone");
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(ContactCustomerServiceActivity.this) {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    BankInfoModel info = gson.fromJson(json, BankInfoModel.class);
                    if (info.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + info.getData().get(0).getValue());
                        ServerUrls.serviceHotline = info.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL opens the dialer with the number filled in without
                                // placing the call, and the resolveActivity check skips the launch
                                // when no app can handle it.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //启动
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }

                        });
                    } else {
                        showLongToast(info.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, leaving the phone text unset.
            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Fetches the tag list for the current tagType and parses it with a Gson instance that has
     * GsonTypeAdapterFactory registered.
     */
    private void loadTagConfig() {
        Map<String, Object> params = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.tagOrderRemoteUrl;
        showLoadingDialog();
        params.put("tagType", tagType);

        apiClient.get("getConfig.do", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(ContactCustomerServiceActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    TagConfig tagConfig = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(json, TagConfig.class);
                    if (tagConfig.getStatus() == 200) {
                        // The two single-select modes set the same hint and hide the cancel
                        // button; only the abnormal mode shows cancel_tv and keeps the layout's
                        // own hint.
                        if(title.equals("取消订单")){
                            remarkTv.setHint("请输入具体原因");
                            cancelTv.setVisibility(View.GONE);
                            showTagConfig(tagConfig);
                        }else if(title.equals("匹配错误")){
                            remarkTv.setHint("请输入具体原因");
                            cancelTv.setVisibility(View.GONE);
                            showTagConfig(tagConfig);
                        }else {
                            cancelTv.setVisibility(View.VISIBLE);
                            showTagConfig(tagConfig);
                        }
                        scroll.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                    } else {
                        showLongToast(tagConfig.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Reads only the first data entry's tagInfos. Names and codes are appended in one loop,
     * keeping tagCodes aligned with adapter positions; when data or tagInfos is null the adapter
     * is left unchanged.
     */
    private void showTagConfig(TagConfig config) {
        List<String> nameList = new ArrayList<>();
        if (null != config.getData() && null != config.getData().get(0).getTagInfos()) {
            for (int i = 0; i < config.getData().get(0).getTagInfos().size(); i++) {
                nameList.add(config.getData().get(0).getTagInfos().get(i).getTagName());
                tagCodes.add(config.getData().get(0).getTagInfos().get(i).getTagCode());
            }
            tagAdapter.setData(nameList);
        }
    }

    /**
     * Fills the adapter from the dictionary reply the same way as showTagConfig, taking each
     * item's "name" for display and its "value" as the code; an empty or null array leaves the
     * adapter unchanged.
     */
    private void showTagArray(JSONArray dataArray) {
        List<String> nameList = new ArrayList<>();
        if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
                try {
                    nameList.add(dataArray.getJSONObject(i).getString("name"));
                    tagCodes.add(dataArray.getJSONObject(i).getString("value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            tagAdapter.setData(nameList);
        }
    }

    /**
     * Sends a JSON body of orderId, remark, the whole abnormalTags array and type 0 to
     * updateOrder2Abnormal.action; unlike the cancel requests, every selected tag goes out, not
     * just the first.
     */
    private void submitAbnormal() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId + "");
            if (!CommonUtils.isEmptyOrNull(remark)) {
                jsonObject.put("remark", remark);
            } else {
                jsonObject.put("remark", "");
            }
            jsonObject.put("abnormalTags", abnormalTags);
            jsonObject.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, jsonObject.toString());
        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("updateOrder2Abnormal.action", body, new ResponseSubscriber<ResponseBody>(ContactCustomerServiceActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(ContactCustomerServiceActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("status") == 200) {
                            Intent intent = new Intent();
                            intent.setAction("com.broadcast.refreshOrder");
                            // On success two plain broadcasts go out, refreshOrder and then
                            // destoryInspect (spelled as in the action string), before the screen
                            // closes.
                            sendBroadcast(intent);

                            Intent intent1 = new Intent();
                            intent1.setAction("com.broadcast.destoryInspect");
                            sendBroadcast(intent1);
                            finish();
                        } else {
                            showLongToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Same form fields and flow as submitCancelSheet but without userId, sent to
     * updateOrder2Canceled.action under orderRemoteUrl; used when the order came with a jumpPage.
     */
    private void submitOrderCancel() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + orderId);

        if (!CommonUtils.isEmptyOrNull(remark)) {
            params.put("canceldNote", remark);
        } else {
            params.put("canceldNote", "");
        }

        if (abnormalTags.length() != 0) {
            try {
                params.put("canceldCode", abnormalTags.getJSONObject(0).getString("tagCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();

        apiClient.post("updateOrder2Canceled.action", params, new ResponseSubscriber<ResponseBody>(ContactCustomerServiceActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(ContactCustomerServiceActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getInt("status") == 200) {
                            Intent intent = new Intent();
                            intent.setAction("com.broadcast.refreshOrder");
                            sendOrderedBroadcast(intent, null);
                            finish();
                        } else {
                            showLongToast(object.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }

        });
    }

    /**
     * Closes the screen on refreshOrder, including the broadcast this screen sends after a
     * successful cancel.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.refreshOrder")) {
                finish();
            }
        }

    }
}
