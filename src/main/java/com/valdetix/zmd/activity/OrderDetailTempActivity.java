/*
 * Loads one order by the id passed in the launching Intent, renders it, and offers the follow-up
 * actions its status allows. onCreate binds the views, initListener prepares shared state, and
 * initView posts the first loadOrderDetail. Each successful response is stored in orderDetail and
 * handed to showOrderDetail, which rebuilds the bottom action bar for that status and then calls
 * the section renderers plus loadServicePhone. Button handlers reuse one Intent field to open
 * other screens. The match-right path, the match-error path and the refresh broadcast all end by
 * reloading the order.
 */
package com.valdetix.zmd.activity;

import com.example.zhouwei.library.CustomPopWindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.GuideDialog;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.OrderDetail;
import com.gyf.immersionbar.ImmersionBar;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailTempActivity extends BaseActivity {

    @BindView(R.id.view6)
    View view6;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.name_phone_address_tv)
    TextView namePhoneAddressTv;
    @BindView(R.id.receiving_information_tv)
    TextView receivingInformationTv;

    /**
     * Built in initListener with NullToEmptyStringFactory registered, so String fields that arrive
     * as JSON null come out as an empty string. Within this class only loadServicePhone parses
     * with it.
     */
    private Gson gson;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.reasons_for_closing_tv)
    TextView reasonsForClosingTv;
    @BindView(R.id.retainage_tv)
    TextView retainageTv;
    @BindView(R.id.deposit_tv)
    TextView depositTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.first_total_price)
    TextView firstTotalPrice;
    @BindView(R.id.first_count_unit_price_tv)
    TextView firstCountUnitPriceTv;
    @BindView(R.id.first_logistics_type)
    TextView firstLogisticsType;
    @BindView(R.id.first_logistics_number)
    TextView firstLogisticsNumber;
    @BindView(R.id.second_total_price)
    TextView secondTotalPrice;
    @BindView(R.id.second_count_unit_price_tv)
    TextView secondCountUnitPriceTv;
    @BindView(R.id.second_logistics_type)
    TextView secondLogisticsType;
    @BindView(R.id.second_logistics_number)
    TextView secondLogisticsNumber;
    @BindView(R.id.custom_grid)
    GridViewForScrollView customGrid;
    @BindView(R.id.first_grid)
    GridViewForScrollView firstGrid;
    @BindView(R.id.textView20)
    TextView textView20;
    @BindView(R.id.first_sheet_price_tv)
    TextView firstSheetPriceTv;
    @BindView(R.id.first_batch_price_tv)
    TextView firstBatchPriceTv;
    @BindView(R.id.second_sheet_price_tv)
    TextView secondSheetPriceTv;
    @BindView(R.id.second_batch_price_tv)
    TextView secondBatchPriceTv;
    @BindView(R.id.custom_img_click_ll)
    LinearLayout customImgClickLl;
    @BindView(R.id.first_img_click_ll)
    LinearLayout firstImgClickLl;
    @BindView(R.id.custom_img_ll)
    LinearLayout customImgLl;
    @BindView(R.id.custom_icon_down_or_up)
    ImageView customIconDownOrUp;
    @BindView(R.id.first_icon_down_or_up)
    ImageView firstIconDownOrUp;
    @BindView(R.id.first_img_ll)
    LinearLayout firstImgLl;
    @BindView(R.id.deposit_ll)
    LinearLayout depositLl;
    @BindView(R.id.retainage_ll)
    LinearLayout retainageLl;
    @BindView(R.id.total_price_ll)
    LinearLayout totalPriceLl;
    @BindView(R.id.first_img_bottom_ll)
    LinearLayout firstImgBottomLl;
    @BindView(R.id.second_img_bottom_ll)
    LinearLayout secondImgBottomLl;
    @BindView(R.id.purchase_count_tv)
    TextView purchaseCountTv;
    @BindView(R.id.ware_info_ll)
    LinearLayout wareInfoLl;
    @BindView(R.id.logistics_unit_tv)
    TextView logisticsUnitTv;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.first_img_bottom_overdue_ll)
    LinearLayout firstImgBottomOverdueLl;
    @BindView(R.id.second_img_bottom_overdue_ll)
    LinearLayout secondImgBottomOverdueLl;
    @BindView(R.id.first_logistics_info_ll)
    LinearLayout firstLogisticsInfoLl;
    @BindView(R.id.second_icon_down_or_up)
    ImageView secondIconDownOrUp;
    @BindView(R.id.second_img_ll)
    LinearLayout secondImgLl;
    @BindView(R.id.second_img_click_ll)
    LinearLayout secondImgClickLl;
    @BindView(R.id.second_logistics_info_ll)
    LinearLayout secondLogisticsInfoLl;
    @BindView(R.id.close_status_ll)
    LinearLayout closeStatusLl;
    @BindView(R.id.second_grid)
    GridViewForScrollView secondGrid;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.count_price_tv)
    TextView countPriceTv;
    @BindView(R.id.closing_time_tv)
    TextView closingTimeTv;
    @BindView(R.id.inquiry_list_ll)
    LinearLayout inquiryListLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.similar_tv)
    TextView similarTv;
    @BindView(R.id.similar_first_tv)
    TextView similarFirstTv;
    @BindView(R.id.similar_second_tv)
    TextView similarSecondTv;
    @BindView(R.id.include_order_detail_price_line)
    View includeOrderDetailPriceLine;
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.show_error_name_tv)
    TextView showErrorNameTv;
    /**
     * One Intent is shared by most launches from this screen. setClass retargets it, and putExtra
     * adds to the extras already on it rather than clearing them, so a later launch also carries
     * any keys set by an earlier one that it does not overwrite.
     */
    private Intent intent;
    /**
     * Stays "1" throughout the shown code. It is set here and again at the start of
     * showOrderDetail, then forwarded as the orderCategory extra to the evaluation screen; the pay
     * buttons pass a literal "1" instead.
     */
    private String orderCategory = "1";
    /**
     * Passed as the request code when the match-error screen is opened for a result.
     * onActivityResult compares the returned result code against this same value of 60, so that
     * screen has to finish with result code 60 for the error to be submitted.
     */
    private int activityRequestCode = 60;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 客服电话
     */
    private String servicePhone;
    /**
     * 用户图片的集合
     */
    private JSONArray userPicUrls;
    /**
     * 第一个货品照片的集合
     */
    private JSONArray firstImgUrls;
    /**
     * 第二个货品照片的集合
     */
    private JSONArray secondImgUrls;
    /**
     * 订单信息的集合
     */
    private JSONArray infoItems;
    /**
     * Taken from the "orderId" extra in initListener and sent as the "id" parameter by every order
     * request in this class.
     */
    private String orderId;
    /**
     * Created and registered at the end of initView and unregistered in onDestroy, so it only
     * receives broadcasts while this activity exists.
     */
    private MyBroadCaseReceiver receiver;
    /**
     * Last order returned by loadOrderDetail, and null until the first success. bindChooseSample
     * checks it before launching. showFirstProductDetails reads the match-error fields from this
     * field rather than from its parameter; the two are the same object when the call comes
     * through loadOrderDetail.
     */
    private OrderDetail orderDetail;

    /**
     * Holds the popup opened from the more button. onClick replaces it with the window returned by
     * showAtLocation, and the popup's choose-sample listener dismisses whatever window is stored
     * here at tap time.
     */
    private CustomPopWindow messageDialogBuilder;

    /**
     * Reassigned in turn by showUserPics, showFirstImages and showSecondImages, so after a render
     * it refers to the adapter of whichever grid was set last. Each grid still keeps its own
     * adapter through setAdapter.
     */
    private ImageGridAdapter imgAdapter;
    /**
     * These four include containers are looked up with findViewById in initView after the first
     * load is posted. That load is asynchronous, so they are assigned before showOrderDetail and
     * showConsignee use them.
     */
    private View firstImgLayout;
    private View secondImgLayout;
    private View waitPayBeforeLayout;
    private View waitPayAfterLayout;

    /**
     * Handles the actions registered in initView. Any purchase broadcast closes this screen, and
     * the refresh broadcast reloads the order with the pull-to-refresh spinner shown.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.broadcast.buySheetOrBatch") || action.equals("com.broadcast.buySheet")
                    || action.equals("com.broadcast.buyBatch")) {
                // Ends this activity; onDestroy then unregisters this receiver.
                finish();
            } else if (action.equals("com.broadcast.refreshOrder")) {
                // Deferred through swipe.post, the same way initView starts the first load, so
                // setRefreshing(true) and the request run as a separate message after onReceive
                // returns.
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                        loadOrderDetail(orderId);
                    }
                });
            }
        }
    }

    /**
     * Gson asks each registered factory for every type it needs an adapter for. Returning null
     * tells Gson that this factory does not handle the type, so every type except String keeps its
     * default adapter. The class-level type parameter plays no part in create.
     */
    public class NullToEmptyStringFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // The raw class is only compared with String.class, and the cast to TypeAdapter<T>
            // below is reached only when T is String.
            @SuppressWarnings("unchecked")
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullToEmptyStringAdapter();
        }
    }

    /**
     * 将json里的null值转为""
     */
    public class NullToEmptyStringAdapter extends TypeAdapter<String> {

        /**
         * Writing keeps Gson's default behaviour: a null String is written as JSON null, not as
         * "", so only reading converts nulls.
         */
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }

        @Override
        public String read(JsonReader reader) throws IOException {
            // A JSON null has to be consumed with nextNull before returning, or the reader would
            // stay on the null token and the next read would fail. Example: {"value":null} yields
            // value "" instead of null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // JsonReader.nextString also accepts a number token and returns its text, so
            // {"value":5} reads as "5". A boolean or an object at this position makes nextString
            // throw.
            return reader.nextString();
        }
    }

    /**
     * Fetches the customer-service phone from the dictionary endpoint with key
     * system_service_phone. On status 200 it shows the number, stores it in
     * ServerUrls.serviceHotline for other screens, and makes the text tappable. It runs on every
     * successful order render, so each refresh repeats the request and replaces the click
     * listener.
     */
    private void loadServicePhone() {
        Map<String, String> params = new HashMap<>();
        // Each request method in this class assigns requestTag just before its apiClient call.
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        params.put("key", "system_service_phone");
        apiClient.post("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(OrderDetailTempActivity.this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read fully and decoded with the platform default charset; this
                    // read is what can raise the IOException caught below.
                    String result = new String(responseBody.bytes());
                    // Parsed with the null-to-empty Gson, so null String fields in the dictionary
                    // entries arrive as "".
                    BankInfoModel phoneModel = gson.fromJson(result, BankInfoModel.class);
                    if (phoneModel.getStatus() == 200) {
                        // Requires at least one entry in data when the status is 200; only the
                        // first entry's value is used.
                        servicePhone = phoneModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhone);
                        ServerUrls.serviceHotline = servicePhone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed. Example: servicePhone 12345 builds
                                // the URI tel:12345.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // resolveActivity returns null when no installed app can handle
                                // the dial intent. In that case startActivity would throw
                                // ActivityNotFoundException, so the tap does nothing instead.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        showLongToast(phoneModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // These three overrides give the request's start, end and error callbacks no action
            // for this call and do not call super.
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Requests the order by id together with the stored userId. On success it keeps the result in
     * orderDetail and renders it. The success, complete and error handlers each stop the refresh
     * spinner, so the spinner ends whichever way the call finishes.
     */
    private void loadOrderDetail(final String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        // SpUtils.get returns an Object, and toString turns it into the String the params map
        // needs. The "" default covers a user with no stored id.
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.get("findAdvanceOrderBy.action", params, new ResultCallback<ShopResponse<OrderDetail>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<OrderDetail> response) {
                swipe.setRefreshing(false);
                // The order is stored before rendering, so the buttons built by showOrderDetail
                // and the lines from showFirstProductDetails, which read this field, see the same
                // object.
                orderDetail = response.getData();
                showOrderDetail(orderDetail);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Wires the choose-sample item of the popup view. The listener closes the popup first, then
     * opens OrderSampleActivity with the loaded order and the service phone. Before the first
     * successful load orderDetail is null, and the tap only closes the popup.
     */
    private void bindChooseSample(View sampleView) {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the item is handled, so it is gone whichever branch
                // follows.
                if (messageDialogBuilder != null) {
                    messageDialogBuilder.dissmiss();
                }
                // Only choose_sample_tv gets this listener, so the switch has a single case.
                switch (v.getId()) {
                    case R.id.choose_sample_tv:
                        if (orderDetail != null) {
                            intent.setClass(OrderDetailTempActivity.this, OrderSampleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetailModel", orderDetail);
                            intent.putExtra("servicePhone", servicePhone);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
        sampleView.findViewById(R.id.choose_sample_tv).setOnClickListener(onClickListener);
    }

    /**
     * 匹配正确
     */
    private void confirmMatchRight() {
        // Tells the server the match is correct. On status 200 it posts a reload of this order and
        // at once opens the evaluation screen, so the reload runs while that screen is in front
        // and the detail is current when the user returns. Any other status shows the server
        // message and changes nothing.
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null id into the text null rather than putting a null
        // value into the map.
        params.put("id", orderId + "");
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("update2MatchingRight.action", params, new ResponseSubscriber<ResponseBody>(OrderDetailTempActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // Unlike loadServicePhone, this subscriber drives DialogHelper's loading indicator
                // itself and dismisses it both when the request ends and on error.
                DialogHelper.showLoading(OrderDetailTempActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    JSONObject object = null;
                    try {
                        object = new JSONObject(data);
                        // A body without an integer status, or one that is not JSON at all, throws
                        // JSONException. The exception is only logged, and the screen stays as it
                        // was.
                        if (object.getInt("status") != 200) {
                            showLongToast(object.getString("message"));
                        } else {
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail(orderId);
                                }
                            });
                            // orderId, orderCategory and servicePhone are overwritten on the
                            // shared intent here, but keys set by earlier launches remain on it.
                            intent.setClass(OrderDetailTempActivity.this, ServiceEvaluateFindBanActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderCategory", orderCategory);
                            intent.putExtra("servicePhone", servicePhone);
                            startActivity(intent);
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
     * 匹配错误
     */
    private void submitMatchError(String remark, String tags) {
        // Reports a wrong match with the user's remark and the first selected tag. A remark that
        // is empty or null is sent as errMatchNote "". On status 200 the order is reloaded; no
        // other screen is opened.
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId + "");
        if (!CommonUtils.isEmptyOrNull(remark)) {
            params.put("errMatchNote", remark);
        } else {
            params.put("errMatchNote", "");
        }
        // tags is read as a JSON array of objects that each hold tagCode, and only element 0 is
        // sent. Example: [{"tagCode":"A"},{"tagCode":"B"}] sends errMatchCode A. If parsing fails,
        // the exception is logged and the request still goes out without errMatchCode.
        if (tags.length() != 0) {
            try {
                JSONArray array = new JSONArray(tags);
                params.put("errMatchCode", array.getJSONObject(0).getString("tagCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        requestTag = ServerUrls.advanceRemoteUrl;
        showLoadingDialog();
        apiClient.post("update2MatchingTwo.action", params, new ResponseSubscriber<ResponseBody>(OrderDetailTempActivity.this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(OrderDetailTempActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    JSONObject object = null;
                    try {
                        object = new JSONObject(data);
                        if (object.getInt("status") != 200) {
                            showLongToast(object.getString("message"));
                        } else {
                            // The reload on success lets the new status and its action bar replace
                            // the current ones.
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(true);
                                    loadOrderDetail(orderId);
                                }
                            });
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
     * Fills the customer picture grid from getUserPics and shows its container. With an empty list
     * nothing is touched, so the container keeps its previous visibility and adapter.
     */
    private void showUserPics(OrderDetail orderDetailModel) {
        if (orderDetailModel.getUserPics().size() > 0) {
            userPicUrls = new JSONArray();
            for (int j = 0; j < orderDetailModel.getUserPics().size(); j++) {
                // Copied into a JSONArray because the adapter takes that form and the viewer
                // receives it as a JSON string through toString.
                userPicUrls.put(orderDetailModel.getUserPics().get(j));
            }
            imgAdapter = new ImageGridAdapter(userPicUrls, this);
            customGrid.setAdapter(imgAdapter);
            customGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(OrderDetailTempActivity.this, ViewPagerActivity.class);
                    intent.putExtra("imgs", userPicUrls.toString());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            customImgLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Rebuilds the whole page for one order. Shared views are first reset to a hidden, empty
     * state, because the same views are reused on each refresh. The switch on the status string
     * then adds that status's action bar, icon and extra sections, and the section renderers run
     * last. The whole body sits in one try, so an exception from any step, such as a null list or
     * field, is logged and skips every later step of this call.
     */
    private void showOrderDetail(final OrderDetail orderDetailModel) {
        // Shown on the first successful render; initView hides it until then.
        scroll.setVisibility(View.VISIBLE);//显示订单详情界面
        try {
            orderCategory = "1";
            orderStatusTv.setText(orderDetailModel.getStatusValue());
            orderIdTv.setText("订单编号 : " + orderDetailModel.getCode());
            buyTimeTv.setText("下单日期 : " + orderDetailModel.getCreated());
            orderStatus = orderDetailModel.getStatus();
            // Only showLogistics makes these visible again, and only for statuses that call it and
            // for products that carry sample-order data.
            firstLogisticsInfoLl.setVisibility(View.GONE);
            secondLogisticsInfoLl.setVisibility(View.GONE);
            // After this clear-and-hide, a status not listed in the switch ends with no action
            // bar. Each case that wants a bar inflates its layout into the now-empty container and
            // sets it visible.
            bottomFl.removeAllViews();
            bottomFl.setVisibility(View.GONE);
            // Reset before the switch. Status 14 is the only case that calls showTitle again and
            // attaches a click listener to titleView.
            showTitle("评价");
            titleView.setVisibility(View.GONE);
            moreLl.setVisibility(View.GONE);
            // Statuses are compared as strings. Any status not listed below keeps the reset state
            // above, and also keeps the status icon from any previous render.
            switch (orderStatus) {
                case "1":
                    bottomFl.removeAllViews();
                    // Status 1: the whole inflated view is clickable and opens the
                    // contact-customer-service screen with the cancel title, type "1" and the
                    // order.
                    View waitView = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_distribution_button, null);
                    bottomFl.addView(waitView);
                    waitView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
                            Bundle waitBundle = new Bundle();
                            intent.putExtra("title", "取消订单");
                            intent.putExtra("type", "1");
                            waitBundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtras(waitBundle);
                            startActivity(intent);
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    break;

                // Status 2 sets only the icon; the bar was already cleared and hidden above.
                case "2":
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    bottomFl.removeAllViews();
                    break;

                // Status 3 shows the more button and three actions. Failure goes to
                // showMatchErrorDialog, success asks for confirmation before confirmMatchRight,
                // and need-sample opens OrderSampleActivity.
                case "3":
                    moreLl.setVisibility(View.VISIBLE);
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    View waitConfirmVoew = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_confirm_button, null);
                    final TextView failTv = waitConfirmVoew.findViewById(R.id.matching_failure);
                    TextView successTv = waitConfirmVoew.findViewById(R.id.matching_success);
                    TextView sampleTv = waitConfirmVoew.findViewById(R.id.need_sample);
                    bottomFl.addView(waitConfirmVoew);
                    failTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMatchErrorDialog(orderDetailModel);
                        }
                    });
                    successTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is built and its two buttons are wired here. The third
                            // button area is hidden, so only cancel and confirm appear. Confirm
                            // calls confirmMatchRight and then dismisses.
                            final CustomDialog dialog = new CustomDialog(OrderDetailTempActivity.this);
                            dialog.setMessage("确认之后，可以继续下打版或批量订单，谢谢您的支持");
                            dialog.thirdLayout.setVisibility(View.GONE);
                            dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmMatchRight();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    sampleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, OrderSampleActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtra("servicePhone", servicePhone);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    showLogistics(orderDetailModel);
                    break;
                // Status 4 offers only the pay button, which opens the payment-choice screen with
                // orderCategory "1" and the order. No logistics are shown for this status.
                case "4":
                    orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                    View payView = LayoutInflater.from(this).inflate(R.layout.order_detail_pay_button, null);
                    TextView payTv = payView.findViewById(R.id.immediately_pay_tv);
                    bottomFl.addView(payView);
                    payTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, OrderSamplePayChooseActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("orderCategory", "1");
                            bundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    break;
                // Statuses 6, 5 and 20 set only the icon and leave the bottom bar hidden.
                case "6":
                    orderStatusIv.setImageResource(R.mipmap.icon_huoche);
                    break;
                case "5":
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    break;

                // Statuses 10 and 11 differ only in icon; both show logistics without any bottom
                // bar.
                case "10":
                    orderStatusIv.setImageResource(R.mipmap.icon_lipin);
                    showLogistics(orderDetailModel);
                    break;

                case "11":
                    orderStatusIv.setImageResource(R.mipmap.icon_shizhong);
                    showLogistics(orderDetailModel);
                    break;

                // Status 12 reads the matching_failure and matching_success ids from its own
                // layout. Failure opens showMatchErrorDialog, and success goes through the same
                // confirm dialog as status 3; there is no sample option.
                case "12":
                    orderStatusIv.setImageResource(R.mipmap.icon_huoche);
                    View goodsView = LayoutInflater.from(this).inflate(R.layout.order_detail_already_shipped_button, null);
                    TextView catchTv = (TextView) goodsView.findViewById(R.id.matching_failure);
                    TextView confirmTv = (TextView) goodsView.findViewById(R.id.matching_success);
                    bottomFl.addView(goodsView);
                    catchTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMatchErrorDialog(orderDetailModel);
                        }
                    });
                    confirmTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final CustomDialog dialog;
                            dialog = new CustomDialog(OrderDetailTempActivity.this);
                            dialog.setMessage("确认之后，可以继续下打版或批量订单，谢谢您的支持");
                            dialog.thirdLayout.setVisibility(View.GONE);
                            dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmMatchRight();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    bottomFl.setVisibility(View.VISIBLE);
                    showLogistics(orderDetailModel);
                    break;
                // Status 13 uses the same pay layout and target as status 4 and also shows
                // logistics.
                case "13":
                    orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                    View finishView = LayoutInflater.from(this).inflate(R.layout.order_detail_pay_button, null);
                    TextView finishTv = finishView.findViewById(R.id.immediately_pay_tv);
                    bottomFl.addView(finishView);
                    bottomFl.setVisibility(View.VISIBLE);
                    finishTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, OrderSamplePayChooseActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("orderCategory", "1");
                            bundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    showLogistics(orderDetailModel);
                    break;

                // Status 14 wires the title action that opens the evaluation screen only while
                // isHavaEvaluate is false. The bottom bar offers two re-order buttons, sheet and
                // batch. Each passes the order and source "0", and the batch button also passes
                // batchSource "0".
                case "14":
                    if (!orderDetailModel.isHavaEvaluate()) {
                        showTitle("评价");
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent.setClass(OrderDetailTempActivity.this, ServiceEvaluateFindBanActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("orderCategory", orderCategory);
                                intent.putExtra("servicePhone", servicePhone);
                                startActivity(intent);
                            }
                        });
                    }
                    orderStatusIv.setImageResource(R.mipmap.icon_happy);
                    View view = LayoutInflater.from(OrderDetailTempActivity.this).inflate(R.layout.order_detail_match_correct_button, null);
                    TextView sheetOrder = view.findViewById(R.id.sheet_order_tv);
                    TextView batchOrder = view.findViewById(R.id.batch_order_tv);
                    bottomFl.addView(view);
                    bottomFl.setVisibility(View.VISIBLE);
                    sheetOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, BuySheetGoodsActivity.class);
                            intent.putExtra("title", getString(R.string.zmd_order_samples));
                            intent.putExtra("source", "0");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    batchOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent.setClass(OrderDetailTempActivity.this, BuyBatchGoodsActivity.class);
                            intent.putExtra("title", getString(R.string.zmd_order_mass));
                            intent.putExtra("batchSource", "0");
                            intent.putExtra("source", "0");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetailModel", orderDetailModel);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    showLogistics(orderDetailModel);

                    Object orderDetailPageGuide = SpUtils.get(this, "orderDetailPageGuide", "");
                    // The guide appears only while no value is stored (null or the default "").
                    // Pressing the button stores "true".
                    if (orderDetailPageGuide == null || "".equals(orderDetailPageGuide)) {
                        // Every render of status 14 checks the stored value again, so until the
                        // know button is pressed the guide shows again on each refresh.
                        final GuideDialog dialog = new GuideDialog(this);
                        View guideView = LayoutInflater.from(this).inflate(R.layout.dialog_guide_complete, null);
                        ImageView know = guideView.findViewById(R.id.know_btn);
                        know.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SpUtils.put(OrderDetailTempActivity.this, "orderDetailPageGuide", "true");
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(guideView);
                        dialog.show();
                    }
                    break;

                // Status 15 shows the close section with the unable-to-match label. The bottom bar
                // depends on the products. No product list gives the whole-view cancel button.
                // Exactly one product with a non-empty sheet price gives cancel plus
                // accept-first-match. Any other case leaves the bar empty but visible.
                case "15":
                    orderStatusIv.setImageResource(R.mipmap.icon_cry);
                    closeStatusLl.setVisibility(View.VISIBLE);
                    showErrorNameTv.setText("无法匹配原因 : ");
                    if (orderDetailModel.getUnableMatchVo() != null) {
                        // The time shown is getModified, and it is printed only when an
                        // unable-match record exists.
                        closingTimeTv.setText("匹配时间 : " + orderDetailModel.getModified());
                    }
                    if (orderDetailModel.getOrderProductVos() == null) {
                        View cancelView = LayoutInflater.from(this).inflate(R.layout.order_detail_wait_distribution_button, null);
                        bottomFl.addView(cancelView);
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
                                Bundle waitBundle = new Bundle();
                                intent.putExtra("title", "取消订单");
                                waitBundle.putSerializable("orderDetailModel", orderDetailModel);
                                intent.putExtras(waitBundle);
                                startActivity(intent);
                            }
                        });
                    } else if (orderDetailModel.getOrderProductVos().size() == 1) {
                        // Example: a single product with sheet price "12" gets both buttons. A
                        // single product with an empty sheet price gets none, and so does an order
                        // with two products.
                        if (!CommonUtils.isEmptyOrNull(orderDetailModel.getOrderProductVos().get(0).getSheetPrice())) {
                            View notMatchView = LayoutInflater.from(OrderDetailTempActivity.this).inflate(R.layout.order_detail_not_match_button, null);
                            TextView cancelTv=notMatchView.findViewById(R.id.cancel_tv);
                            TextView accessFirstMatchTv=notMatchView.findViewById(R.id.access_first_match_tv);
                            bottomFl.addView(notMatchView);
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
                                    Bundle waitBundle = new Bundle();
                                    intent.putExtra("title", "取消订单");
                                    waitBundle.putSerializable("orderDetailModel", orderDetailModel);
                                    intent.putExtras(waitBundle);
                                    startActivity(intent);
                                }
                            });
                            accessFirstMatchTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final CustomDialog dialog = new CustomDialog(OrderDetailTempActivity.this);
                                    dialog.setMessage("确认之后，可以继续下打版或批量订单，谢谢您的支持");
                                    dialog.thirdLayout.setVisibility(View.GONE);
                                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setSecondButton("确认", R.color.dialog_text_yellow, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Here the dialog is dismissed before
                                            // confirmMatchRight, the reverse of statuses 3 and 12;
                                            // both orders send the same request.
                                            dialog.dismiss();
                                            confirmMatchRight();
                                        }
                                    });
                                }
                            });


                        }
                    }
                    bottomFl.setVisibility(View.VISIBLE);
                    showLogistics(orderDetailModel);
                    if (orderDetailModel.getUnableMatchVo() != null) {
                        // Name and note are joined with " ; " and a line break, so name N and note
                        // M show as "N ; " on one line and M on the next.
                        reasonsForClosingTv.setText(orderDetailModel.getUnableMatchVo().getName() + " ; \n" + orderDetailModel.getUnableMatchVo().getNote());
                    }
                    break;

                case "20":
                    orderStatusIv.setImageResource(R.mipmap.icon_happy);
                    break;
                // Status 99 shows the closing time and reason and hides the consignee line;
                // showConsignee hides that line again for this status.
                case "99":
                    orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                    closeStatusLl.setVisibility(View.VISIBLE);
                    showErrorNameTv.setText("关闭原因 : ");
                    closingTimeTv.setText("关闭时间 : " + orderDetailModel.getModified());
                    // When the note is empty, only the cancel name is shown. Otherwise name and
                    // note are joined as in status 15.
                    if (CommonUtils.isEmptyOrNull(orderDetailModel.getCanceldNote())) {
                        reasonsForClosingTv.setText(orderDetailModel.getCanceldName());
                    } else {
                        reasonsForClosingTv.setText(orderDetailModel.getCanceldName() + " ; \n" + orderDetailModel.getCanceldNote());
                    }
                    namePhoneAddressTv.setVisibility(View.GONE);
                    bottomFl.removeAllViews();
                    showLogistics(orderDetailModel);
                    break;
            }

            // The renderers run in this fixed order after the switch, for every status, including
            // statuses with no case. loadServicePhone starts a network request partway through,
            // and its result arrives later on its own.
            showUserPics(orderDetailModel);
            showWareInfo(orderDetailModel);
            showOrderInfo(orderDetailModel);
            showConsignee(orderDetailModel, orderStatus);
            loadServicePhone();
            showFirstImages(orderDetailModel);
            showFirstProductDetails(orderDetailModel);
            showSecondImages(orderDetailModel);
            showSecondProductDetails(orderDetailModel);
            if (!CommonUtils.isEmptyOrNull(orderDetailModel.getNote())) {
                remarkTv.setVisibility(View.VISIBLE);
                remarkTv.setText("备注 : " + orderDetailModel.getNote());
            } else {
                remarkTv.setVisibility(View.GONE);
            }
            // isSimilar returns a String, and only "1" shows the similar-item label. A null value
            // throws here and ends the call through the catch below.
            if (orderDetailModel.isSimilar().equals("1")) {
                similarTv.setVisibility(View.VISIBLE);
            } else {
                similarTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示第一个图片
     *
     * @param orderDetailModel 详情model
     */
    private void showFirstImages(OrderDetail orderDetailModel) {
        // Finds products whose recordNo is "1" and shows their pictures in the first grid. If more
        // than one product has that number, each overwrites firstImgUrls and the adapter, so the
        // last one in the list is shown. Nothing in this class hides firstImgLayout again once it
        // is shown.
        if (orderDetailModel.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetailModel.getOrderProductVos().size(); i++) {
                if (orderDetailModel.getOrderProductVos().get(i).getRecordNo().equals("1")) {
                    OrderDetail.OrderProductVosBean orderProductVosBean = orderDetailModel.getOrderProductVos().get(i);
                    firstImgUrls = new JSONArray();
                    for (int j = 0; j < orderProductVosBean.getOrderProductImgVos().size(); j++) {
                        firstImgUrls.put(orderProductVosBean.getOrderProductImgVos().get(j).getImgUrl());
                    }
                    firstImgLayout.setVisibility(View.VISIBLE);
                    imgAdapter = new ImageGridAdapter(firstImgUrls, this);
                    firstGrid.setAdapter(imgAdapter);
                    firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Reads firstImgUrls at tap time and passes the array as a JSON
                            // string, together with the tapped index, to the full-screen viewer.
                            Intent intent = new Intent(OrderDetailTempActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", firstImgUrls.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    firstImgLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示物流信息
     *
     * @param orderDetailModel 详情model
     */
    private void showLogistics(OrderDetail orderDetailModel) {
        // Fills the logistics block for product 1 and product 2 from their sample-order data. A
        // product without that data leaves its block hidden, as reset by showOrderDetail. recordNo
        // values other than "1" and "2" are ignored.
        if (orderDetailModel.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetailModel.getOrderProductVos().size(); i++) {
                String recordNo = orderDetailModel.getOrderProductVos().get(i).getRecordNo();
                if (recordNo.equals("1")) {
                    if (orderDetailModel.getOrderProductVos().get(i).getSampleOrderVo() != null) {
                        firstLogisticsInfoLl.setVisibility(View.VISIBLE);
                        OrderDetail.OrderProductVosBean.SampleOrderVoBean sampleOrderModel = orderDetailModel.getOrderProductVos().get(i).getSampleOrderVo();
                        // The total comes from the server and is not computed from price times
                        // count. Example: price 12, count 3 and total 36 show ¥36, with (¥12*3)
                        // next to it.
                        firstTotalPrice.setText("共计 : ¥" + sampleOrderModel.getTotalAmount());
                        firstCountUnitPriceTv.setText("(¥" + sampleOrderModel.getPrice() + "*" + sampleOrderModel.getCount() + ")");
                        String expressNumber = sampleOrderModel.getExpressCode();
                        String expressName = sampleOrderModel.getExpressName();
                        // The name is set first and replaced when an express code exists. Example:
                        // name X with code 123 gives 物流 : X(123); with an empty code the text
                        // stays 物流 : X.
                        firstLogisticsType.setText("物流 : " + expressName);
                        if (!CommonUtils.isEmptyOrNull(expressNumber)) {
                            firstLogisticsType.setText("物流 : " + expressName + "(" + expressNumber + ")");
                        }
                    }

                } else if (recordNo.equals("2")) {
                    if (orderDetailModel.getOrderProductVos().get(i).getSampleOrderVo() != null) {
                        secondLogisticsInfoLl.setVisibility(View.VISIBLE);
                        OrderDetail.OrderProductVosBean.SampleOrderVoBean sampleOrderModel = orderDetailModel.getOrderProductVos().get(i).getSampleOrderVo();
                        secondTotalPrice.setText("共计 : ¥" + sampleOrderModel.getTotalAmount());
                        secondCountUnitPriceTv.setText("(¥" + sampleOrderModel.getPrice() + "*" + sampleOrderModel.getCount() + ")");
                        String expressNumber = sampleOrderModel.getExpressCode();
                        String expressName = sampleOrderModel.getExpressName();
                        secondLogisticsType.setText("物流 : " + expressName);
                        if (!CommonUtils.isEmptyOrNull(expressNumber)) {
                            secondLogisticsType.setText("物流 : " + expressName + "(" + expressNumber + ")");
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示收货人信息
     *
     * @param orderDetailModel 详情model
     * @param status           订单状态
     */
    private void showConsignee(OrderDetail orderDetailModel, String status) {
        // Always shows the before-payment container and hides the after-payment one, whatever the
        // status. Only the name-phone-address line depends on the status, and it is hidden for 99.
        waitPayBeforeLayout.setVisibility(View.VISIBLE);
        waitPayAfterLayout.setVisibility(View.GONE);
        if (status.equals("99")) {
            namePhoneAddressTv.setVisibility(View.GONE);
        } else {
            namePhoneAddressTv.setVisibility(View.VISIBLE);
        }
        OrderDetail.OrderConsigneeBean orderConsigneeModel = orderDetailModel.getOrderConsignee();
        String consigneeName = orderConsigneeModel.getConsignee();
        String consigneePhone = orderConsigneeModel.getConsigneePhone();
        String province = orderConsigneeModel.getProvinceName();
        String city = orderConsigneeModel.getCityName();
        String district = orderConsigneeModel.getDistrictName();
        String detailAddress = orderConsigneeModel.getConsigneeAddr();
        // The seven parts are joined with single spaces in this order. Java string concatenation
        // prints any null part as the text null.
        namePhoneAddressTv.setText("收货信息 : " + consigneeName + " " + consigneePhone + " " + province + " " + city
                + " " + district + " " + detailAddress);
    }

    /**
     * 显示第一个货品的详情
     *
     * @param orderDetailModel 详情model
     */
    private void showFirstProductDetails(OrderDetail orderDetailModel) {
        // Builds the info lines under product 1's pictures. Each optional field adds a line only
        // when it is non-empty, in a fixed order: similar-match notice, sheet price, batch price,
        // completion days, sheet and batch minimums with the order unit, supplier note, then the
        // match-error reason. The container is cleared first so a refresh does not duplicate
        // lines.
        if (orderDetailModel.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetailModel.getOrderProductVos().size(); i++) {
                if (orderDetailModel.getOrderProductVos().get(i).getRecordNo().equals("1")) {
                    OrderDetail.OrderProductVosBean orderProductVosBean = orderDetailModel.getOrderProductVos().get(i);
                    String firstSheetPrice = orderProductVosBean.getSheetPrice();
                    String firstBatchPrice = orderProductVosBean.getBatchPrice();
                    String firstOutTime = orderProductVosBean.getCompletionDays();
                    String firstSheetBatch = orderProductVosBean.getSetNum();
                    String firstBatch = orderProductVosBean.getBatchNum();
                    String firstRemark = orderProductVosBean.getSupplier().getNote();
                    // The match-error fields belong to the whole order but are shown only under
                    // product 1; showSecondProductDetails has no such line.
                    String errMatchName = orderDetail.getErrMatchName();
                    String errMatchNote = orderDetail.getErrMatchNote();
                    if (!CommonUtils.isEmptyOrNull(errMatchName)) {
                        errMatchNote = errMatchName + "; " + errMatchNote;
                    }
                    firstImgBottomLl.removeAllViews();
                    List<String> firstNameList = new ArrayList<>();
                    if (orderProductVosBean.getSimilar().equals("1")) {
                        firstNameList.add("本次为类似品匹配");
                    }
                    if (!CommonUtils.isEmptyOrNull(firstSheetPrice)) {
                        firstNameList.add("参考打版价 : ¥" + firstSheetPrice);
                    }
                    if (!CommonUtils.isEmptyOrNull(firstBatchPrice)) {
                        firstNameList.add("参考批发价 : ¥" + firstBatchPrice);
                    }
                    if (!CommonUtils.isEmptyOrNull(firstOutTime)) {
                        firstNameList.add("出货时间 : " + firstOutTime + "天");
                    }
                    if (!CommonUtils.isEmptyOrNull(firstSheetBatch)) {
                        // The unit is appended with no space. Example: set number 100 and unit m
                        // produce 打版起订量 : 100m.
                        firstNameList.add("打版起订量 : " + firstSheetBatch + orderDetailModel.getUnit());
                    }
                    if (!CommonUtils.isEmptyOrNull(firstBatch)) {
                        firstNameList.add("批量起订量 : " + firstBatch + orderDetailModel.getUnit());
                    }
                    if (!CommonUtils.isEmptyOrNull(firstRemark)) {
                        firstNameList.add("供应商备注 : " + firstRemark);
                    }
                    if (!CommonUtils.isEmptyOrNull(errMatchNote)) {
                        // The combined text has to be longer than three characters. Example: name
                        // A with an empty note gives "A; ", which has length 3, so no line is
                        // added. Name A with note B gives "A; B", which has length 4, so it is
                        // shown.
                        if (errMatchNote.length() > 3) {
                            firstNameList.add("匹配错误原因 : " + errMatchNote);
                        }
                    }
                    for (int j = 0; j < firstNameList.size(); j++) {
                        View nameView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                        TextView nameTv = nameView.findViewById(R.id.order_detail_page_name_tv);
                        nameTv.setText(firstNameList.get(j));
                        firstImgBottomLl.addView(nameView);
                    }
                }
            }
        }
    }

    /**
     * 显示第二个货品的详情
     *
     * @param orderDetailModel 详情model
     */
    private void showSecondProductDetails(OrderDetail orderDetailModel) {
        // Works like showFirstProductDetails, but for recordNo "2" and its own container, and
        // without the match-error line.
        if (orderDetailModel.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetailModel.getOrderProductVos().size(); i++) {
                if (orderDetailModel.getOrderProductVos().get(i).getRecordNo().equals("2")) {
                    OrderDetail.OrderProductVosBean orderProductVosBean = orderDetailModel.getOrderProductVos().get(i);
                    String secondSheetPrice = orderProductVosBean.getSheetPrice();
                    String secondBatchPrice = orderProductVosBean.getBatchPrice();
                    String secondOutTime = orderProductVosBean.getCompletionDays();
                    String secondSheetBatch = orderProductVosBean.getSetNum();
                    String secondBatch = orderProductVosBean.getBatchNum();
                    String secondRemark = orderProductVosBean.getSupplier().getNote();
                    secondImgBottomLl.removeAllViews();
                    List<String> secondNameList = new ArrayList<>();
                    if (orderProductVosBean.getSimilar().equals("1")) {
                        secondNameList.add("本次为类似品匹配");
                    }
                    if (!CommonUtils.isEmptyOrNull(secondSheetPrice)) {
                        secondNameList.add("参考打版价 : ¥" + secondSheetPrice);
                    }
                    if (!CommonUtils.isEmptyOrNull(secondBatchPrice)) {
                        secondNameList.add("参考批发价 : ¥" + secondBatchPrice);
                    }
                    if (!CommonUtils.isEmptyOrNull(secondOutTime)) {
                        secondNameList.add("出货时间 : " + secondOutTime + "天");
                    }
                    if (!CommonUtils.isEmptyOrNull(secondSheetBatch)) {
                        secondNameList.add("打版起订量 : " + secondSheetBatch + orderDetailModel.getUnit());
                    }
                    if (!CommonUtils.isEmptyOrNull(secondBatch)) {
                        secondNameList.add("批量起订量 : " + secondBatch + orderDetailModel.getUnit());
                    }
                    if (!CommonUtils.isEmptyOrNull(secondRemark)) {
                        secondNameList.add("供应商备注 : " + secondRemark);
                    }
                    for (int j = 0; j < secondNameList.size(); j++) {
                        View nameView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                        TextView nameTv = nameView.findViewById(R.id.order_detail_page_name_tv);
                        nameTv.setText(secondNameList.get(j));
                        secondImgBottomLl.addView(nameView);
                    }
                }
            }
        }
    }

    /**
     * Holds one line, the ordered count followed by the unit, and rebuilds it into orderInfoLl
     * after clearing the container on each render. Example: count 5 and unit m show 数量 : 5m.
     */
    private void showOrderInfo(OrderDetail orderDetailModel) {
        infoItems = new JSONArray();
        infoItems.put("数量 : " + orderDetailModel.getCount() + orderDetailModel.getUnit());
        orderInfoLl.removeAllViews();
        for (int i = 0; i < infoItems.length(); i++) {
            View infoView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
            TextView infoTv = infoView.findViewById(R.id.order_detail_page_name_tv);
            try {
                // JSONArray.get throws JSONException only for an index out of range, which the
                // loop bounds rule out. The catch is there because the exception is checked.
                infoTv.setText(infoItems.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            orderInfoLl.addView(infoView);
        }
    }

    /**
     * 显示第二个图片
     *
     * @param orderDetailModel 详情model
     */
    private void showSecondImages(OrderDetail orderDetailModel) {
        // Works like showFirstImages, but for recordNo "2", the second grid and secondImgUrls; the
        // last matching product wins here as well.
        if (orderDetailModel.getOrderProductVos() != null) {
            for (int i = 0; i < orderDetailModel.getOrderProductVos().size(); i++) {
                if (orderDetailModel.getOrderProductVos().get(i).getRecordNo().equals("2")) {
                    OrderDetail.OrderProductVosBean orderProductVosBean = orderDetailModel.getOrderProductVos().get(i);
                    secondImgUrls = new JSONArray();
                    for (int j = 0; j < orderProductVosBean.getOrderProductImgVos().size(); j++) {
                        secondImgUrls.put(orderProductVosBean.getOrderProductImgVos().get(j).getImgUrl());
                    }
                    secondImgLayout.setVisibility(View.VISIBLE);
                    imgAdapter = new ImageGridAdapter(secondImgUrls, this);
                    secondGrid.setAdapter(imgAdapter);
                    secondGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent intent = new Intent(OrderDetailTempActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", secondImgUrls.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    secondImgLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds one text row per specification, chosen by which of name, label and value are empty. A
     * value alone gives the value. No label gives the name. A label without a value gives label :
     * name. Otherwise the row is label : value. Example: label Color, name Red and value Blue show
     * Color : Blue.
     */
    private void showWareInfo(OrderDetail orderDetailModel) {
        // The container is cleared only when the new list is non-empty, so a refresh that returns
        // no specifications keeps the earlier rows.
        if (orderDetailModel.getAdvanceSpecifications().size() > 0) {
            wareInfoLl.removeAllViews();
            for (int i = 0; i < orderDetailModel.getAdvanceSpecifications().size(); i++) {
                View wareView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView wareTv = wareView.findViewById(R.id.order_detail_page_name_tv);
                OrderDetail.AdvanceSpecificationsBean advanceSpecificationsBean=orderDetailModel.getAdvanceSpecifications().get(i);
                if(CommonUtils.isEmptyOrNull(advanceSpecificationsBean.getSpecificationName())&&CommonUtils.isEmptyOrNull(advanceSpecificationsBean.getSpecificationLabel())
                        &&!CommonUtils.isEmptyOrNull(advanceSpecificationsBean.getSpecificationVal())){
                    wareTv.setText(advanceSpecificationsBean.getSpecificationVal());
                }else if(CommonUtils.isEmptyOrNull(advanceSpecificationsBean.getSpecificationLabel())){
                    wareTv.setText(advanceSpecificationsBean.getSpecificationName());
                }else if(CommonUtils.isEmptyOrNull(advanceSpecificationsBean.getSpecificationVal())){
                    wareTv.setText(advanceSpecificationsBean.getSpecificationLabel() + " : " + advanceSpecificationsBean.getSpecificationName());
                }else{
                    wareTv.setText(advanceSpecificationsBean.getSpecificationLabel() + " : " + advanceSpecificationsBean.getSpecificationVal());
                }
                wareInfoLl.addView(wareView);
            }
        }
    }

    /**
     * 匹配错误弹框
     */
    private void showMatchErrorDialog(final OrderDetail orderDetailModel) {
        // An order with exactly two products skips the dialog and goes straight to the cancel
        // screen. Otherwise a three-button dialog appears. The first button opens the match-error
        // screen for a result, the second opens the cancel screen, and the third only closes the
        // dialog.
        if (orderDetailModel.getOrderProductVos().size() == 2) {
            intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
            Bundle waitBundle = new Bundle();
            intent.putExtra("title", "取消订单");
            waitBundle.putSerializable("orderDetailModel", orderDetailModel);
            intent.putExtras(waitBundle);
            startActivity(intent);
        } else {
            final CustomDialog dialog = new CustomDialog(OrderDetailTempActivity.this);
            dialog.setMessage("采购也不易，再给个机会吧");
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("好的", R.color.gray_normal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
                    Bundle waitBundle = new Bundle();
                    intent.putExtra("title", "匹配错误");
                    waitBundle.putSerializable("orderDetailModel", orderDetailModel);
                    intent.putExtras(waitBundle);
                    // Started for a result so that onActivityResult can read the remark and tags
                    // and call submitMatchError.
                    startActivityForResult(intent, activityRequestCode);
                }
            });
            dialog.setSecondButton("算了", R.color.gray_normal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(OrderDetailTempActivity.this, ContactCustomerServiceActivity.class);
                    Bundle waitBundle = new Bundle();
                    intent.putExtra("title", "取消订单");
                    waitBundle.putSerializable("orderDetailModel", orderDetailModel);
                    intent.putExtras(waitBundle);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setThirdButton("再想想", R.color.gray_normal, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Called from onCreate after binding and before initView, so the collections, the shared
     * Intent, orderId and the Gson instance all exist before any load is posted or any button can
     * be tapped.
     */
    @Override
    public void initListener() {
        //加图片的容器
        userPicUrls = new JSONArray();
        firstImgUrls = new JSONArray();
        secondImgUrls = new JSONArray();
        infoItems = new JSONArray();
        intent = new Intent();
        // If the extra is absent, orderId stays null, and every request sends whatever that gives.
        orderId = getIntent().getStringExtra("orderId");
        // This gson is the only one that carries the null-to-"" adapter. Order detail responses
        // are parsed by apiClient instead.
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new NullToEmptyStringFactory<String>())
                .create();
    }

    //初始化view
    @Override
    public void initView() {
        // Sets up the screen and starts the first load. initData runs first so the header, back
        // and more listeners are in place, and the content stays hidden until showOrderDetail
        // runs. The initial load is posted, so it starts after this method returns.
        // Pull-to-refresh calls the same loadOrderDetail.
        initData();
        titleTv.setText("订单详情");
        scroll.setVisibility(View.GONE);//隐藏订单详情界面
        requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrderDetail(orderId);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail(orderId);
            }
        });
        firstImgLayout = findViewById(R.id.first_img_layout);
        secondImgLayout = findViewById(R.id.second_img_layout);
        waitPayBeforeLayout = findViewById(R.id.wait_pay_before_ll);
        waitPayAfterLayout = findViewById(R.id.wait_pay_after_ll);
        // 创建广播IntentFilter
        IntentFilter mFilter = new IntentFilter();
        // Only these four actions are registered, so onReceive never sees any other action.
        mFilter.addAction("com.broadcast.buySheetOrBatch");
        mFilter.addAction("com.broadcast.buySheet");
        mFilter.addAction("com.broadcast.buyBatch");
        mFilter.addAction("com.broadcast.refreshOrder");
        receiver = new MyBroadCaseReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, mFilter);
    }

    /**
     * Routes taps on the three collapsible headers, the back button and the more button to this
     * activity's onClick.
     */
    @Override
    public void initData() {
        customImgClickLl.setOnClickListener(this);
        firstImgClickLl.setOnClickListener(this);
        secondImgClickLl.setOnClickListener(this);
        backLl.setOnClickListener(this);
        moreLl.setOnClickListener(this);
    }


    /**
     * setContentView has to come before ButterKnife.bind, and binding has to come before initView,
     * which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_temp);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Guarded so that an activity destroyed before registration does not call
        // unregisterReceiver for a receiver that was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = 19)
    public void onClick(View v) {
        // Each collapsible header toggles its container between visible and gone and swaps the
        // arrow icon: icon_close when collapsed, icon_open when expanded.
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.custom_img_click_ll:
                if (customImgLl.getVisibility() == View.VISIBLE) {
                    customImgLl.setVisibility(View.GONE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    customImgLl.setVisibility(View.VISIBLE);
                    customIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.first_img_click_ll:
                if (firstImgLl.getVisibility() == View.VISIBLE) {
                    firstImgLl.setVisibility(View.GONE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    firstImgLl.setVisibility(View.VISIBLE);
                    firstIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.second_img_click_ll:
                if (secondImgLl.getVisibility() == View.VISIBLE) {
                    secondImgLl.setVisibility(View.GONE);
                    secondIconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    secondImgLl.setVisibility(View.VISIBLE);
                    secondIconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            case R.id.more_ll:
                // The popup view is wired before the window exists. Its listener reads
                // messageDialogBuilder at tap time, so it dismisses the window created below.
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_sample, null);
                bindChooseSample(view);
                // Both branches anchor the popup to the top right of the title bar, and only the
                // offsets differ. The y offset is the base value plus the title bar height plus
                // the status bar height. Example: a title of 120 and a status bar of 60 give y 195
                // below API 24 and 205 from API 24 on.
                if (Build.VERSION.SDK_INT < 24) {
                    messageDialogBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(view)
                            .create();
                    // showAtLocation returns the popup, which is stored back so bindChooseSample's
                    // listener can dismiss it.
                    messageDialogBuilder = messageDialogBuilder.showAtLocation(titleRl, Gravity.TOP | Gravity.RIGHT, 15, 15 + titleRl.getHeight() + ImmersionBar.getStatusBarHeight(this));
                } else {
                    messageDialogBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(view)
                            .create();
                    messageDialogBuilder = messageDialogBuilder.showAtLocation(titleRl, Gravity.TOP | Gravity.RIGHT, 25, 25 + titleRl.getHeight() + ImmersionBar.getStatusBarHeight(this));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 匹配错误页返回后提交错误原因
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, against activityRequestCode (60); the request code is
        // not compared. A result without tags submits nothing, whatever the remark says.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == activityRequestCode) {
            String remark = data.getStringExtra("remark");
            String tags = data.getStringExtra("tags");
            if (!CommonUtils.isEmptyOrNull(tags)) {
                submitMatchError(remark, tags);
            }
        }

    }

}
