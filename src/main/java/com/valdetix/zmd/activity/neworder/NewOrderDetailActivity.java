/*
 * Shows one advance order fetched by its id and switches the page's action bars by the order's
 * status. From there the user can cancel the order, stop matching, report a failed match,
 * evaluate, pick a matched product or reopen the order. onCreate reads the id from the launching
 * intent before initView posts the first load, so the id is set before any request uses it. Each
 * action first sets requestTag and then calls the inherited apiClient; on a 200 status most
 * actions call loadOrderDetail again, whose success callback stores orderDetail and passes it to
 * bindOrderDetail to redraw the page. Pull-to-refresh and a registered broadcast receiver trigger
 * the same reload, and dictionary lookups supply the reason dialogs and the service phone.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.adapter.match.OrderMatchAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.ConfirmDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.order.CancelOrderReasonDialog;
import com.valdetix.zmd.dialog.order.FindBanAgainDialog;
import com.valdetix.zmd.dialog.order.MatchErrorReasonDialog;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.MatchErrorReasonTagsModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridViewForScrollView;
import com.valdetix.zmd.widget.ListViewForScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderDetailActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, which runs after setContentView, so
     * no method may touch these fields before that call has run.
     */
    @BindView(R.id.order_status_pic_iv)
    ImageView orderStatusPicIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.total_time_tv)
    TextView totalTimeTv;
    @BindView(R.id.order_cancel_button_tv)
    TextView orderCancelButtonTv;
    @BindView(R.id.match_success_button_tv)
    TextView matchSuccessButtonTv;
    @BindView(R.id.order_have_match_show_bottom_rl)
    RelativeLayout orderHaveMatchShowBottomRl;
    @BindView(R.id.evaluate_button_tv)
    TextView evaluateButtonTv;
    @BindView(R.id.order_complete_show_bottom_rl)
    RelativeLayout orderCompleteShowBottomRl;
    @BindView(R.id.material_count_tv)
    TextView materialCountTv;
    @BindView(R.id.gys_match_list_view)
    ListViewForScrollView gysMatchListView;
    @BindView(R.id.material_info_tv)
    TextView materialInfoTv;
    @BindView(R.id.custom_grid)
    GridViewForScrollView customGrid;
    @BindView(R.id.order_source_tv)
    TextView orderSourceTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.order_create_time_tv)
    TextView orderCreateTimeTv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list_view)
    ListViewForScrollView listView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.midou_match_result_fl)
    LinearLayout midouMatchResultFl;
    @BindView(R.id.order_matching_show_bottom_rl)
    RelativeLayout orderMatchingShowBottomRl;
    @BindView(R.id.system_match_result_fl)
    LinearLayout systemMatchResultFl;
    @BindView(R.id.system_right_tv)
    TextView systemRightTv;
    @BindView(R.id.find_ban_again_button_tv)
    TextView findBanAgainButtonTv;
    @BindView(R.id.know_tv)
    TextView knowTv;
    @BindView(R.id.know_ll)
    LinearLayout knowLl;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.match_error_button_tv)
    TextView matchErrorButtonTv;

    /**
     * Order id taken from the "advanceOrderId" intent extra in initListener. Every request on this
     * screen and every match-detail launch sends it.
     */
    private String advanceOrderId;
    /**
     * Holds the first dictionary value returned for "system_service_phone". The phone row dials
     * this number only after loadServicePhone has succeeded.
     */
    private String servicePhone;
    /**
     * Latest detail delivered by loadOrderDetail. bindOrderDetail, both match-list click handlers
     * and onClick read it, so each of them expects a load to have succeeded first.
     */
    private ZOrderDetail orderDetail;
    /**
     * Comma-delimited ids persisted under "konw_id", with every id wrapped in commas, e.g.
     * ",12,34,". Because of the wrapping, a contains check for ",2," cannot match inside ",12,".
     */
    private String knownOrderIds;
    /**
     * Array of reasons from the last cancel-reason fetch, overwritten on every fetch and handed to
     * CancelOrderReasonDialog.
     */
    private JSONArray cancelReasonArray;
    /**
     * Registered in initView and unregistered in onDestroy; it stays null until initView has run.
     */
    private MyBroadCaseReceiver refreshReceiver;
    /**
     * Copied from orderDetail in bindOrderDetail, which passes it to the match binders to choose
     * their header text.
     */
    private String status;
    private String statusValue;

    /**
     * Reloads the order whenever a "com.broadcast.refreshOrder" broadcast arrives, so other
     * screens can refresh this page without holding a reference to it.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.refreshOrder")) {
                // The spinner is turned on here because loadOrderDetail only turns it off in its
                // callbacks and never turns it on itself.
                swipe.setRefreshing(true);
                loadOrderDetail(advanceOrderId);
            }
        }
    }

    /**
     * 取消订单
     *
     * @param cancelReason
     */
    private void cancelOrder(String cancelReason) {
        // Sends the chosen reason code under the key "canceldCode" together with the order id.
        // Only a 200 status reloads the page; any other status or a body that fails to parse
        // leaves the page unchanged and shows nothing.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        map.put("id", advanceOrderId);
        map.put("canceldCode", cancelReason);
        apiClient.post("cancel.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                // The loading dialog is dismissed in both onRequestEnd and onError, so it closes
                // whichever way the request finishes.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(NewOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into a string before parsing; an IOException at this
                    // point is only printed.
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = null;
                    try {
                        jsonResp = new JSONObject(resp);
                        if (jsonResp.getInt("status") == 200) {
                            // 请求成功
                            swipe.setRefreshing(true);
                            loadOrderDetail(advanceOrderId);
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
     * 显示取消订单的原因
     */
    private void showCancelReasonDialog() {
        // Fetches the cancel reasons from the dictionary under "advance_order_cancel_code_value"
        // and builds the reason dialog from the returned "data" array. A JSONException while
        // parsing is swallowed without any message.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        map.put("key", "advance_order_cancel_code_value");
        apiClient.post("findDictionaryVoByKey", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(NewOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = null;
                    try {
                        jsonResp = new JSONObject(resp);
                        if (jsonResp.getInt("status") == 200) {
                            JSONArray reasonArray = jsonResp.getJSONArray("data");
                            cancelReasonArray = reasonArray;
                            // The dialog is shown before its commit listener is attached, and that
                            // listener reads the selection from this same final reference.
                            final CancelOrderReasonDialog reasonDialog = new CancelOrderReasonDialog(NewOrderDetailActivity.this,
                                    R.style.my_dialog, cancelReasonArray);
                            reasonDialog.show();

                            reasonDialog.setCommitListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With nothing selected, the dialog stays open and a toast
                                    // asks for a reason. With a selection, the dialog closes and
                                    // the selection's "value" string becomes the cancel code
                                    // passed to cancelOrder.
                                    if (reasonDialog.selectedReason == null) {
                                        showLongToast("请选择取消订单原因");
                                    } else {
                                        try {
                                            reasonDialog.dismiss();
                                            cancelOrder(reasonDialog.selectedReason.getString("value"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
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

    /**
     * 加载service Phone
     */
    private void loadServicePhone() {
        // Loads the service hotline with a GET on "findDictionaryVoByKey.do". Its start, end and
        // error callbacks are empty, so none of them dismisses or shows anything.
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        map.put("key", "system_service_phone");
        apiClient.get("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resp = new String(responseBody.bytes());
                    // The Gson instance has GsonTypeAdapterFactory registered and parses the body
                    // into BankInfoModel, whose data list supplies the phone number.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    BankInfoModel model = gson.fromJson(resp, BankInfoModel.class);
                    if (model.getStatus() == 200) {
                        // 请求成功
                        servicePhone = model.getData().get(0).getValue();
                        // The number is also written to the static ServerUrls.serviceHotline, so
                        // any code that reads that field sees the last value loaded here.
                        ServerUrls.serviceHotline=servicePhone;
                        // The dial listener is attached only after a successful lookup, so tapping
                        // the phone row before that does nothing.
                        phoneLl.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent exitIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The resolveActivity check skips the launch when no installed app
                                // handles ACTION_DIAL, which avoids an ActivityNotFoundException.
                                if (exitIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(exitIntent);
                                }
                            }
                        });

                    } else {
                        // Any status other than 200 shows the server's message as a toast and
                        // leaves the phone row without a listener.
                        showLongToast(model.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 显示匹配不成功的原因
     */
    private void showMatchErrorDialog() {
        // Fetches tags under "advance_order_unable_match_value", parses them into
        // MatchErrorReasonTagsModel and builds a MatchErrorReasonDialog with the order id. Its
        // commit handler sends the chosen tags through submitMatchFailTags.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        map.put("key", "advance_order_unable_match_value");
        apiClient.post("findDictionaryVoByKey", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(NewOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    String resp = new String(responseBody.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    MatchErrorReasonTagsModel dataResp = gson.fromJson(resp, MatchErrorReasonTagsModel.class);
                    if (dataResp.getStatus() == 200) {
                        // 请求成功
                        final MatchErrorReasonDialog dialog = new MatchErrorReasonDialog(NewOrderDetailActivity.this, R.style.my_dialog,
                                dataResp.getData(), advanceOrderId, "需重匹配原因");
                        dialog.setCommitListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String remark = dialog.remarkEdit.getText().toString();
                                JSONArray selectedTags = dialog.selectedTags;
                                // A null selection and an empty selection both keep the dialog
                                // open with the same toast; the dialog is dismissed only when at
                                // least one tag is selected.
                                if (selectedTags == null) {
                                    showLongToast("请选择原因");
                                    return;
                                }
                                if (selectedTags.length() == 0) {
                                    showLongToast("请选择原因");
                                    return;
                                }
                                dialog.dismiss();
                                // A typed remark is appended as one more object carrying
                                // unableMatchValue and advanceOrderId. The append goes into the
                                // dialog's own selectedTags array, not a copy, so two selected
                                // tags plus a remark submit an array of three entries.
                                if (!CommonUtils.isEmptyOrNull(remark)) {
                                    // 添加自定义原因
                                    JSONObject cus = new JSONObject();
                                    try {
                                        cus.put("unableMatchValue", remark);
                                        cus.put("advanceOrderId", advanceOrderId);
                                        selectedTags.put(cus);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // 调用接口
                                submitMatchFailTags(selectedTags);
                            }
                        });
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
     * 加载订单详情
     *
     * @param advanceOrderId
     */
    private void loadOrderDetail(final String advanceOrderId) {
        // All three bottom bars are hidden before the request, so afterwards only the bar chosen
        // by bindOrderDetail is visible. For a status that bindOrderDetail does not handle, all
        // three stay hidden.
        orderMatchingShowBottomRl.setVisibility(View.GONE);
        orderHaveMatchShowBottomRl.setVisibility(View.GONE);
        orderCompleteShowBottomRl.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        // The parameter shadows the field of the same name; every caller shown passes that field.
        map.put("advanceOrderId", advanceOrderId);
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        // Uses ResultCallback typed with ShopResponse<ZOrderDetail>, so the client delivers the
        // parsed detail instead of a raw body.
        apiClient.post("getOrderDetail.action", map, new ResultCallback<ShopResponse<ZOrderDetail>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderDetail> response) {

                // The spinner is cleared in onSuccess, onComplete and onError, so it stops
                // whichever callback arrives.
                swipe.setRefreshing(false);
                // Stores the detail before binding, because bindOrderDetail and the later click
                // handlers read the field rather than a parameter.
                orderDetail = response.getData();
                bindOrderDetail();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * 保存并重新开始
     *
     * @param remark
     */
    private void saveNoteAndReopen(String remark) {
        // Posts the order id, the user id read from SpUtils under "userId" (empty string by
        // default) and, only when the remark is non-empty, the remark as "note" to
        // saveById.action.
        Map<String, Object> map = new HashMap<>();
        map.put("id", advanceOrderId);
        if (!CommonUtils.isEmptyOrNull(remark))
            map.put("note", remark);
        map.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("saveById.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(NewOrderDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = new JSONObject(resp);
                    if (jsonResp.getInt("status") == 200) {
                        // On 200, the integer in "data" becomes the id of a new instance of this
                        // screen, and the current screen finishes; for example, data 57 is passed
                        // as the extra "57". Any parse or missing-key failure is caught by the
                        // broad catch and only printed.
                        Intent intent = new Intent(NewOrderDetailActivity.this, NewOrderDetailActivity.class);
                        intent.putExtra("advanceOrderId", jsonResp.getInt("data") + "");
                        startActivity(intent);
                        finish();
                    } else {
                        showLongToast(jsonResp.getString("message"));
                    }
                    DialogHelper.dismissLoading();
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
     * 选择商品
     *
     * @param matchId
     */
    private void selectProduct(String matchId) {
        // A null or empty match id returns before any loading dialog is shown or any request is
        // made.
        if (CommonUtils.isEmptyOrNull(matchId)) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        map.put("id", matchId);
        apiClient.post("selectProduct.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(NewOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = null;
                    try {
                        jsonResp = new JSONObject(resp);
                        // On 200 the page reloads. Otherwise the server's message is shown, and an
                        // empty message is replaced by a generic retry text.
                        if (jsonResp.getInt("status") == 200) {
                            // 请求成功
                            swipe.setRefreshing(true);
                            loadOrderDetail(advanceOrderId);
                        } else {
                            // 请求失败
                            String error = jsonResp.getString("message");
                            if (TextUtils.isEmpty(error)) {
                                error = "操作失败，请稍后重试";
                            }
                            showLongToast(error);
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
     * Because the switch is on a String, status must be non-null. Statuses "0" and "2" show the
     * matching bar, "1" the matched bar, and "3", "4" and "5" the completed bar; any other value
     * changes neither the icon nor the bars.
     */
    private void bindOrderDetail() {
        status = orderDetail.getStatus();
        statusValue = orderDetail.getStatusValue();
        orderStatusTv.setText(statusValue);
        switch (status) {
            case "0":
                orderStatusPicIv.setImageResource(R.mipmap.icon_shizhong);
                orderMatchingShowBottomRl.setVisibility(View.VISIBLE);
                orderHaveMatchShowBottomRl.setVisibility(View.GONE);
                orderCompleteShowBottomRl.setVisibility(View.GONE);
                break;
            case "1":
                orderStatusPicIv.setImageResource(R.mipmap.icon_order_mail);

                orderMatchingShowBottomRl.setVisibility(View.GONE);
                orderHaveMatchShowBottomRl.setVisibility(View.VISIBLE);
                orderCompleteShowBottomRl.setVisibility(View.GONE);

                // The re-match button is hidden first and shown only when matchAgain, trimmed,
                // equals "1". A null, empty or other value keeps it hidden.
                String matchAgain = orderDetail.getMatchAgain();
                matchSuccessButtonTv.setVisibility(View.GONE);
                if (!CommonUtils.isEmptyOrNull(matchAgain)) {
                    if (matchAgain.trim().equals("1")) {
                        // 显示
                        matchSuccessButtonTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "2":
                orderStatusPicIv.setImageResource(R.mipmap.icon_shizhong);
                // Status "2" relabels the cancel button, and onClick sends that status to the
                // stop-matching confirmation instead of the reason dialog.
                orderCancelButtonTv.setText("停止匹配");
                orderMatchingShowBottomRl.setVisibility(View.VISIBLE);
                orderHaveMatchShowBottomRl.setVisibility(View.GONE);
                orderCompleteShowBottomRl.setVisibility(View.GONE);
                break;
            case "3":
                // The banner shows once per order: the stored list is checked for ",id,". Tapping
                // the know text hides the banner and adds the id; for example, a stored ",12,"
                // viewed for order 34 becomes ",12,34,".
                knownOrderIds = SpUtils.get(this, "konw_id", "").toString();
                // 判断是不是已经显示过了
                String orderKey1 = "," + advanceOrderId + ",";
                knowLl.setVisibility(View.GONE);
                if (CommonUtils.isEmptyOrNull(knownOrderIds) || !knownOrderIds.contains(orderKey1)) {
                    // 显示
                    knowLl.setVisibility(View.VISIBLE);
                    knowTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            knowLl.setVisibility(View.GONE);
                            if (CommonUtils.isEmptyOrNull(knownOrderIds)) {
                                // The first entry gets both a leading and a trailing comma, so
                                // later appends only need to add the id and a trailing comma.
                                knownOrderIds = "," + advanceOrderId + ",";
                            } else {
                                knownOrderIds += advanceOrderId + ",";
                            }
                            SpUtils.put(NewOrderDetailActivity.this, "konw_id", knownOrderIds);
                        }
                    });
                }
                orderStatusPicIv.setImageResource(R.mipmap.icon_order_correct_match);

                orderMatchingShowBottomRl.setVisibility(View.GONE);
                orderHaveMatchShowBottomRl.setVisibility(View.GONE);
                orderCompleteShowBottomRl.setVisibility(View.VISIBLE);
                evaluateButtonTv.setVisibility(View.VISIBLE);

                // When isEvaluation is "1", the button is relabelled, and onClick uses the same
                // flag to choose between viewing and writing an evaluation.
                if (orderDetail.getIsEvaluation().equals("1")) {
                    // 已经对此订单进行了评价
                    evaluateButtonTv.setText("我的评价");
                }
                break;
            case "4":
                orderStatusPicIv.setImageResource(R.mipmap.icon_order_shut_down);
                // For status "4", the cancel remark is shown in the time text, the find-again
                // button is shown and the evaluate button is hidden.
                totalTimeTv.setText(orderDetail.getCancelCodeRemark());

                orderMatchingShowBottomRl.setVisibility(View.GONE);
                orderHaveMatchShowBottomRl.setVisibility(View.GONE);
                orderCompleteShowBottomRl.setVisibility(View.VISIBLE);
                findBanAgainButtonTv.setVisibility(View.VISIBLE);
                evaluateButtonTv.setVisibility(View.GONE);
                break;
            case "5":
                orderStatusPicIv.setImageResource(R.mipmap.icon_order_correct_match);

                orderMatchingShowBottomRl.setVisibility(View.GONE);
                orderHaveMatchShowBottomRl.setVisibility(View.GONE);
                orderCompleteShowBottomRl.setVisibility(View.VISIBLE);
                evaluateButtonTv.setVisibility(View.VISIBLE);

                if (orderDetail.getIsEvaluation().equals("1")) {
                    // 已经对此订单进行了评价
                    evaluateButtonTv.setText("我的评价");
                }
                break;
            default:
                break;
        }

        // Joins specification name, a dot, count and unit; for example, "Steel", 10 and "t" give
        // "Steel.10t".
        materialCountTv.setText(orderDetail.getSpecificationsName() + "." + orderDetail.getCount() + orderDetail.getUnit());
        materialInfoTv.setText(orderDetail.getProductSpecification());
        orderSourceTv.setText("订单来源: 找料");
        orderCodeTv.setText("订单编号: " + orderDetail.getCode());
        orderCreateTimeTv.setText("下单时间: " + orderDetail.getCreated());

        // Pictures are copied into a JSONArray for ImageGridAdapter. A tap passes the same array,
        // serialized as the "imgs" extra, together with the tapped position. A null or empty list
        // leaves the grid untouched.
        if (CollectionUtils.isNotEmpty(orderDetail.getUserPics())) {
            JSONArray imageArray = new JSONArray();

            List<String> userPics = orderDetail.getUserPics();
            for (int i = 0; i < userPics.size(); i++) {
                imageArray.put(userPics.get(i));
            }

            final ImageGridAdapter adapter = new ImageGridAdapter(imageArray, this);
            customGrid.setAdapter(adapter);
            customGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(NewOrderDetailActivity.this, ViewPagerActivity.class);
                    intent.putExtra("imgs", imageArray.toString());
                    intent.putExtra("position", position);
                    NewOrderDetailActivity.this.startActivity(intent);
                }
            });
        }

        // 加载sysmatchs
        if (CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())) {
            bindSystemMatches(status);
        }

        if (CollectionUtils.isNotEmpty(orderDetail.getMatchs())) {
            bindMidouMatches(status);
        }
    }

    /**
     * 绑定系统匹配结果
     *
     * @param status
     */
    private void bindSystemMatches(String status) {
        // The header text depends on status: "1" shows a count (three matches give "共3个商品…"), "3"
        // or "5" shows the contact hint, and any other status leaves it empty.
        systemMatchResultFl.setVisibility(View.VISIBLE);
        String rightText = "";
        if ("1".equals(status)) {
            rightText = "共" + orderDetail.getSysmatchs().size() + "个商品，选择商品获取联系方式";
        } else if ("3".equals(status) || "5".equals(status)) {
            rightText = "联系商家，了解商品详细信息";
        }
        systemRightTv.setText(rightText);

        OrderMatchAdapter matchAdapter = new OrderMatchAdapter(this, orderDetail.getSysmatchs(), orderDetail);
        matchAdapter.setWatermarkCenter(true);
        gysMatchListView.setAdapter(matchAdapter);
        gysMatchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens NewOrderMatchDetailActivity with the match's id and shield flag, the order
                // id, and the specification, urgency, subscription and source fields of
                // orderDetail, plus sourceType SOURCE_TYPE_ADV. Any exception while building or
                // launching is swallowed.
                try {
                    ZOrderDetail.MatchsBean bean = orderDetail.getSysmatchs().get(position);
                    Intent intent = new Intent(NewOrderDetailActivity.this, NewOrderMatchDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("isOrderShield", bean.getIsOrderShield());
                    intent.putExtra("advanceOrderId", advanceOrderId);
                    intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                    intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                    intent.putExtra("isUrgent", orderDetail.getIsUrgent());
                    intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                    intent.putExtra("source", orderDetail.getSource());
                    intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                    intent.putStringArrayListExtra("specifications", orderDetail.getSpecifications());
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 绑定匹配结果
     *
     * @param status
     */
    private void bindMidouMatches(String status) {
        // Mirrors bindSystemMatches for getMatchs, showing them in listView and making that list
        // visible. Its click handler has no try block, so an exception from it is not caught here.
        midouMatchResultFl.setVisibility(View.VISIBLE);
        String rightText = "";
        if ("1".equals(status)) {
            rightText = "共" + orderDetail.getMatchs().size() + "个商品，选择商品获取联系方式";
        } else if ("3".equals(status) || "5".equals(status)) {
            rightText = "联系商家，了解商品详细信息";
        }
        rightTv.setText(rightText);
        listView.setVisibility(View.VISIBLE);

        OrderMatchAdapter matchAdapter = new OrderMatchAdapter(this, orderDetail.getMatchs(), orderDetail);
        matchAdapter.setWatermarkCenter(true);
        listView.setAdapter(matchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ZOrderDetail.MatchsBean bean = orderDetail.getMatchs().get(position);
                Intent intent = new Intent(NewOrderDetailActivity.this, NewOrderMatchDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("isOrderShield", bean.getIsOrderShield());
                intent.putExtra("advanceOrderId", advanceOrderId);
                intent.putExtra("specificationsId", orderDetail.getSpecificationsId());
                intent.putExtra("specificationsName", orderDetail.getSpecificationsName());
                intent.putExtra("isUrgent", orderDetail.getIsUrgent());
                intent.putExtra("subscriptionNewsId", orderDetail.getSubscriptionNewsId());
                intent.putExtra("source", orderDetail.getSource());
                intent.putExtra("sourceType", AppConstants.SOURCE_TYPE_ADV);
                intent.putStringArrayListExtra("specifications", orderDetail.getSpecifications());
                startActivity(intent);
            }
        });
    }

    private void submitMatchFailTags(JSONArray allTags) {
        // Serializes the tag array as a UTF-8 JSON request body and sends it with postJson instead
        // of a form map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), allTags.toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("updateMatchStatusByFail.action", requestBody, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(NewOrderDetailActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = new JSONObject(resp);
                    if (jsonResp.getInt("status") == 200) {
                        // 成功
                        swipe.post(new Runnable() {
                            @Override
                            public void run() {
                                swipe.setRefreshing(true);
                                loadOrderDetail(advanceOrderId);
                            }
                        });

                    } else {
                        // 失败
                        showLongToast(jsonResp.getString("message"));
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
     * 停止匹配
     */
    private void stopMatching() {
        // Posts the order id to stopMatch.action. On 200 it reloads, otherwise it shows the
        // server's message or the same fallback text as selectProduct.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        map.put("advanceOrderId", advanceOrderId);
        apiClient.post("stopMatch.action", map, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(NewOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resp = new String(responseBody.bytes());
                    JSONObject jsonResp = null;
                    try {
                        jsonResp = new JSONObject(resp);
                        if (jsonResp.getInt("status") == 200) {
                            // 请求成功
                            swipe.setRefreshing(true);
                            loadOrderDetail(advanceOrderId);
                        } else {
                            // 请求失败
                            String error = jsonResp.getString("message");
                            if (TextUtils.isEmpty(error)) {
                                error = "操作失败，请稍后重试";
                            }
                            showLongToast(error);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout is set, the views are bound, the intent id is read, and
        // only then does initView use both the views and the id.
        setContentView(R.layout.activity_new_order_detail);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("订单详情");

        // initData only attaches this activity as the click handler of five buttons, which onClick
        // tells apart by view id.
        initData();

        // The first load is posted so the spinner can be set after the layout is attached. The
        // detail and phone requests then start together.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrderDetail(advanceOrderId);
                loadServicePhone();
            }
        });
        // A pull gesture already shows the spinner, so the refresh listener only reloads.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail(advanceOrderId);
            }
        });

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.broadcast.refreshOrder");
        refreshReceiver = new MyBroadCaseReceiver();
        // Registers the receiver for the refresh action; onDestroy unregisters it, which pairs
        // each registration with a removal.
        registerReceiver(refreshReceiver, mFilter);
    }

    @Override
    public void initData() {
        orderCancelButtonTv.setOnClickListener(this);
        matchErrorButtonTv.setOnClickListener(this);
        matchSuccessButtonTv.setOnClickListener(this);
        evaluateButtonTv.setOnClickListener(this);
        findBanAgainButtonTv.setOnClickListener(this);
    }


    /**
     * Splits whole seconds into hours, minutes and seconds and pads each part to two digits. For
     * 3725, it first gets 62 minutes and 5 seconds, then 1 hour and 2 minutes, returning
     * "01:02:05". Hours above 99 keep all their digits, and intValue keeps only the low 32 bits of
     * the Long.
     */
    public  String formatDuration(Long diff) {
        int totalSeconds = diff.intValue();
        int minutes = 0;
        int hours = 0;
        if (totalSeconds >= 60) {
            minutes = totalSeconds / 60;
            totalSeconds = totalSeconds % 60;
        }
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        String hs = hours + "";
        String ms = minutes + "";
        String ss = totalSeconds + "";

        if (hs.length() == 1) {
            hs = "0" + hs;
        }
        if (ms.length() == 1) {
            ms = "0" + ms;
        }
        if (ss.length() == 1) {
            ss = "0" + ss;
        }
        return hs + ":" + ms + ":" + ss;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消订单
            case R.id.order_cancel_button_tv:
                // Status "2" asks for confirmation of type 0, which ends in stopMatching; every
                // other status fetches cancel reasons instead.
                if ("2".equals(orderDetail.getStatus())) {
                    showConfirmDialog(0, "");
                } else {
                    showCancelReasonDialog();
                }
                break;
            // 匹配失败
            case R.id.match_error_button_tv:
                // The match-error button also opens the cancel-reason dialog, so it ends in
                // cancelOrder.
                showCancelReasonDialog();
                break;
            // 匹配成功
            case R.id.match_success_button_tv:
                // The match-success button opens the re-match reason flow, which ends in
                // submitMatchFailTags.
                showMatchErrorDialog();
                break;
            // 评价
            case R.id.evaluate_button_tv:
                // isEvaluation "1" opens MyZOrderEvaluateActivity, and any other value opens
                // ZOrderEvaluateActivity; both receive the order id.
                if (orderDetail.getIsEvaluation().equals("1")) {
                    Intent intent = new Intent(NewOrderDetailActivity.this, MyZOrderEvaluateActivity.class);
                    intent.putExtra("advanceOrderId", advanceOrderId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(NewOrderDetailActivity.this, ZOrderEvaluateActivity.class);
                    intent.putExtra("advanceOrderId", advanceOrderId);
                    startActivity(intent);
                }
                break;
            // 再找一款
            case R.id.find_ban_again_button_tv:
                // On commit, the typed remark goes to saveNoteAndReopen; an empty remark means no
                // note is sent with the request.
                final FindBanAgainDialog dialog = new FindBanAgainDialog(this, R.style.my_dialog, false);
                dialog.show();
                dialog.setCommitListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String remark = dialog.remarkEdit.getText().toString();
                        saveNoteAndReopen(remark);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // The id is null when the launching intent carries no such extra.
        advanceOrderId = intent.getStringExtra("advanceOrderId");
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has registered the
        // receiver. Unregistering happens before super.onDestroy.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * The type chooses the prompt. On confirm, type 0 calls stopMatching and any other type calls
     * selectProduct with matchId, so types 1 and 2 send the same request. Cancel only dismisses.
     */
    public void showConfirmDialog(final int type, final String matchId) {
        String tip = "";
        final ConfirmDialog dialog = new ConfirmDialog(this, "");
        if (type == 0) {
            tip = "确认停止匹配?";
        } else if (type == 1) {
            tip = "确认重新选择?";
        } else if (type == 2) {
            tip = "确认选择商品?";
        }
        dialog.setMessage(tip);
        dialog.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 0) {
                    stopMatching();
                } else {
                    selectProduct(matchId);
                }
            }
        });
    }
}
