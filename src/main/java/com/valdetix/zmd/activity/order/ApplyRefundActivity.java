/*
 * Lets the user cancel an order or apply for a refund; the "title" intent extra decides which, and
 * also decides the dictionary key and the request sent. On create, the intent extras are read
 * first and the views set up after, because initView reads title. loadDictionary fetches the
 * reason options from the server and shows them as tags; tagCodes holds each tag's code at the
 * same index as its name in tagAdapter. A tag selection fills selectedTags and selectedTag, and
 * the commit click checks the input before posting cancel.action or applyRefund.action. When the
 * reply's status is 200, the screen broadcasts refresh intents and finishes.
 */
package com.valdetix.zmd.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.TagConfig;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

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
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity {
    /**
     * Holds the reason tags. Only the two known titles set checked mode 1; it is hidden when the
     * dictionary returns an empty list.
     */
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.remark_tv)
    EditText remarkTv;
    /**
     * 客服电话
     */
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    /**
     * 提交按钮
     */
    @BindView(R.id.commit_tv)
    TextView commitTv;


    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;


    /***
     * 原因集合
     * */
    private JSONArray tagData;
    /**
     * Codes in the same order as the tag names given to tagAdapter, so a selected index i maps to
     * tagCodes.get(i); each showTags call builds a new list.
     */
    private List<String> tagCodes;
    /**
     * Created in initView before loadDictionary runs, because showTags adds the loaded names to
     * it.
     */
    private TagAdapter<String> tagAdapter;
    /***
     * 申请原因
     * */
    private String remark;
    /***
     * 页面类型
     * */
    private String title;
    /***
     * 选中的原因列表
     * */
    private JSONArray selectedTags;
    /***
     * 选择的原因
     * */
    private JSONObject selectedTag;
    /***
     * 申请退款金额
     * */
    private String applyRefundAmount;
    /***
     * 订单id
     * */
    private String orderId;
    /***
     * 订单编号
     * */
    private String orderCode;
    /***
     * 退款类型
     * */
    private String refundType;
    private String cancelCode;
    private String statusCode = "1";
    /***
     * 字典key
     * */
    private String dictionaryKey;

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // requestTag is set before posting; cancelOrder and applyRefund use the advance URL,
        // loadDictionary the dictionary URL.
        Map<String, Object> requestParams = new HashMap<>();
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        // The stored userId defaults to an empty string, so toString never sees a missing
        // preference.
        requestParams.put("userId", SpUtils.getParam(this, "userId", "").toString());
        requestParams.put("id", orderId);
        try {
            // The reason code is added only once a tag has been selected; otherwise the request
            // goes without canceldCode.
            if (selectedTag != null && selectedTag.has("tagCode")) {
                requestParams.put("canceldCode", selectedTag.getString("tagCode"));
            }
            // The note is read at submit time and sent even when it is empty.
            requestParams.put("canceldNote", remarkTv.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.post("cancel.action", requestParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void hideLoading() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void showLoading() {
                DialogHelper.showLoading(ApplyRefundActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    // new String(bytes) decodes the whole body with the platform default charset.
                    String data = new String(json.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Only status 200 refreshes and closes the screen; any other status leaves
                        // it open, and a missing status key throws JSONException, which is only
                        // logged.
                        if (jsonObject.getInt("status") == 200) {
                            Intent intent = new Intent("com.broadcast.refreshOrder");
                            // Ordered broadcast with no receiver permission, so listeners for the
                            // refresh action reload the order list.
                            sendOrderedBroadcast(intent, null);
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
                // On failure only the loading dialog is closed, and the form stays as it was.
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 加载数据字典
     */
    private void loadDictionary() {
        Map<String, Object> requestParams = new HashMap<>();
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        // dictionaryKey is set in initView just before this call: "cancel_code_value" for
        // cancelling, "refund_tag_value" for refunds.
        requestParams.put("key", dictionaryKey);
        apiClient.post("findDictionaryVoByKey", requestParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void hideLoading() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void showLoading() {
                DialogHelper.showLoading(ApplyRefundActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String data = new String(json.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.getInt("status") == 200) {
                            // The form and the bottom bar are shown only after a successful
                            // dictionary reply.
                            scroll.setVisibility(View.VISIBLE);
                            bottomLl.setVisibility(View.VISIBLE);
                            // If the list is empty, the tag area is hidden and onClick then asks
                            // for remark text instead of a reason.
                            tagData = jsonObject.getJSONArray("data");
                            if (tagData == null) {
                                flowLayout.setVisibility(View.GONE);
                            } else if (tagData.length() == 0) {
                                flowLayout.setVisibility(View.GONE);
                            } else {
                                showTags(tagData);
                            }
                        }
                    } catch (JSONException e) {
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


    /***
     *
     * 展示tag list
     * */
    private void showTags(TagConfig tagConfig) {
        List<String> tagList = new ArrayList<>();
        tagCodes = new ArrayList<>();
        // Only the first entry of the config's data list supplies tags; each entry gives one name
        // and one code.
        if (tagConfig.getData() != null && tagConfig.getData().get(0).getTagInfos() != null) {
            for (int i = 0; i < tagConfig.getData().get(0).getTagInfos().size(); i++) {
                tagList.add(tagConfig.getData().get(0).getTagInfos().get(i).getTagName());
                tagCodes.add(tagConfig.getData().get(0).getTagInfos().get(i).getTagCode());
            }
            tagAdapter.addData(tagList);
        }
    }

    /**
     * Each element gives its "name" as the tag label and its "value" as the code. An element that
     * throws is logged and the loop goes on.
     */
    private void showTags(JSONArray tagArray) {
        List<String> tagList = new ArrayList<>();
        tagCodes = new ArrayList<>();
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                try {
                    JSONObject jsonObject = tagArray.getJSONObject(i);
                    tagList.add(jsonObject.getString("name"));
                    tagCodes.add(jsonObject.getString("value"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            tagAdapter.addData(tagList);
        }
    }

    /***
     * 申请退款
     * */

    private void applyRefund() {
        // The refund request sends the order id, the current remark text and, when chosen, the
        // selected reason code.
        Map<String, Object> requestParams = new HashMap<>();
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        requestParams.put("advanceOrderId", orderId);
        requestParams.put("refundRemark", remarkTv.getText().toString());
        try {
            if (selectedTag != null && selectedTag.has("tagCode")) {
                requestParams.put("refundTag", selectedTag.getString("tagCode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient.post("applyRefund.action", requestParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void hideLoading() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void showLoading() {
                DialogHelper.showLoading(ApplyRefundActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String data = new String(json.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // On success two ordered broadcasts go out: one refreshes the order list,
                        // the other the matched-order detail. Then the screen closes.
                        if (jsonObject.getInt("status") == 200) {
                            //刷新订单列表
                            Intent intent = new Intent("com.broadcast.refreshOrder");
                            //刷新匹配订单详情
                            Intent intent1 = new Intent("com.broadcast.refreshMatchOrderDetail");
                            sendOrderedBroadcast(intent, null);
                            sendOrderedBroadcast(intent1, null);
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
    public void initView() {
        initBackButton();
        showMessage(title);
        initData();
        // The adapter must exist before setAdapter and before loadDictionary fills it.
        tagAdapter = new TagAdapter<>(this);
        if (title.equals("取消订单")||title.equals("申请退款")) {
            flowLayout.setTagCheckedMode(1);
        }
        flowLayout.setAdapter(tagAdapter);

        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilt from scratch on every selection change. selectedTag ends as the object
                // for the last index in the list, and that is the code sent. An empty list leaves
                // selectedTags empty while selectedTag keeps its earlier object.
                selectedTags = new JSONArray();
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i : selectedList) {
                        selectedTag = new JSONObject();
                        try {
                            selectedTag.put("tagName", parent.getAdapter().getItem(i));
                            // The index into the adapter is also the index into tagCodes, since
                            // both lists were filled in the same loop.
                            selectedTag.put("tagCode", tagCodes.get(i));
                            selectedTags.put(selectedTag);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // refundType "3" marks cancelling and "4" marks refunds; onClick uses it to choose the
        // toast text.
        if (title.equals("取消订单")) {
            refundType = "3";
            cancelCode = "99";
            dictionaryKey = "cancel_code_value";
        } else if (title.equals("申请退款")) {
            dictionaryKey = "refund_tag_value";
            refundType = "4";
        }
        // Called last, so that dictionaryKey is already set for the request.
        loadDictionary();
    }

    @Override
    public void initData() {
        commitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // If reasons were loaded and none is selected, the submit is blocked: for example,
                // 3 cancel reasons with none picked shows the cancel-reason toast. If no reasons
                // were loaded, or the list is empty, remark text is required instead.
                remark = remarkTv.getText().toString();
                if (tagData != null) {
                    if (tagData.length() > 0) {
                        if (selectedTags.length() == 0) {
                            if (refundType.equals("3")) {
                                showLongToast("请选择取消订单原因");
                                return;
                            } else if (refundType.equals("4")) {
                                showLongToast("请选择申请退款原因");
                                return;
                            }
                        }
                    } else {
                        if (CommonUtils.isEmptyOrNull(remark)) {
                            showLongToast("请输入内容");
                            return;
                        }
                    }
                } else {
                    if (CommonUtils.isEmptyOrNull(remark)) {
                        showLongToast("请输入内容");
                        return;
                    }
                }


                // The title chooses the request; any other title does nothing after the checks.
                if (title.equals("取消订单")) {
                    //取消订单
                    cancelOrder();
                } else if (title.equals("申请退款")) {
                    //申请退款

                    applyRefund();

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout, then the bindings, then initListener to read the extras,
        // then initView, which needs title.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // Set up before any selection, so the selectedTags.length() check in onClick works even
        // when the user never taps a tag.
        selectedTags = new JSONArray();
        title = getIntent().getStringExtra("title");
        applyRefundAmount = getIntent().getStringExtra("applyRefundAmount");
        orderId = getIntent().getStringExtra("orderId");
        orderCode = getIntent().getStringExtra("orderCode");
    }
}
