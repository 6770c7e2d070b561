/*
 * Shows one quick order fetched from the server and offers the actions its status allows. onCreate
 * binds the views and calls initListener, which reads the order ID from the launching intent and
 * creates the shared navigation Intent. It then calls initView, which posts the first
 * loadOrderDetail; a swipe, a refreshOrder broadcast or a successful cancelOrder each run
 * loadOrderDetail again. Each successful load stores the result in sheetDetail and calls
 * showOrderDetail, which redraws the status area, the title-bar action and the bottom bar. The
 * click handlers it installs read sheetDetail and the shared intent only when tapped.
 */
package com.valdetix.zmd.activity.quickOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies apiClient, requestTag, titleView, showTitle, showMessage,
 * showLoadingDialog and initBackButton. The activity is itself passed to setOnClickListener, so
 * taps on goodsInfoLl arrive at the onClick override below.
 */
public class QuickOrderDetailActivity extends BaseActivity {
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.closing_time_tv)
    TextView closingTimeTv;
    @BindView(R.id.show_error_name_tv)
    TextView showErrorNameTv;
    @BindView(R.id.reasons_for_closing_tv)
    TextView reasonsForClosingTv;
    @BindView(R.id.close_status_ll)
    LinearLayout closeStatusLl;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.name_phone_address_tv)
    TextView namePhoneAddressTv;
    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    /**
     * Made visible in loadOrderDetail's onSuccess.
     */
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * Its spinner is switched on before the posted loads and switched off in onSuccess, onError
     * and onComplete.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Holds the inflated pay button for status 4 and is hidden for statuses 20 and 99.
     */
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.goods_info_ll)
    LinearLayout goodsInfoLl;


    /**
     * Created once in initListener and reused by every navigation; each handler retargets it with
     * setClass and adds its extras just before startActivity.
     */
    private Intent intent;
    /**
     * Taken from the launching intent's orderId extra and sent as id by both loadOrderDetail and
     * cancelOrder.
     */
    private String orderId;
    /**
     * Status of the last loaded order; showOrderDetail sets it and branches on it.
     */
    private String orderStatus;
    /**
     * Latest detail from findOrderBy.action; null until the first successful load and replaced by
     * each later one, so click handlers see whatever was loaded last.
     */
    private SheetAndBatchDetailModel sheetDetail;
    /**
     * Registered at the end of initView and unregistered in onDestroy when non-null.
     */
    private MyBroadCaseReceiver receiver;

    /*
    广播接收器
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action reloads. buySheetOrBatch and destroyOrder are also in the
            // filter, so they reach this method, but they change nothing. The reload is posted to
            // swipe's message queue, which turns on the spinner and starts the request together.
            if (intent.getAction().equals("com.broadcast.refreshOrder")) {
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

    /*
    调用取消订单接口
     */
    private void cancelOrder() {
        // The request carries the stored userId preference, or an empty string when none is
        // stored, and the current orderId as id.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        map.put("userId", SpUtils.get(QuickOrderDetailActivity.this, "userId", "").toString());
        map.put("id", orderId);

        // Posts to updateOrder2Canceled.action. The subscriber shows the loading dialog on start
        // and dismisses it on both completion and error.
        apiClient.post("updateOrder2Canceled.action", map, new ResponseSubscriber<ResponseBody>(QuickOrderDetailActivity.this) {
            @Override
            public void onStart() {
                DialogHelper.showLoading(QuickOrderDetailActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once as text and parsed as JSON; read failures and parse
                    // failures are only printed.
                    String string = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // Only status 200 reloads the order, so the screen redraws from the
                        // server's new state. Any other status leaves the screen as it was.
                        if (jsonObject.getInt("status") == 200) {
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
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }
        });
    }

    /*
    获取订单详情信息
     */
    private void loadOrderDetail(final String orderId) {
        // The request fields are the order id, the fixed values type "3" and source "1", and the
        // stored userId, which is empty when unset.
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("type", "3");
        map.put("source", "1");
        map.put("userId", SpUtils.get(QuickOrderDetailActivity.this, "userId", "").toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        // The spinner is cleared on every outcome. Only onSuccess reveals scroll and redraws, so a
        // failed load keeps the previous content on screen.
        apiClient.post("findOrderBy.action", map, new ResultCallback<ShopResponse<SheetAndBatchDetailModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<SheetAndBatchDetailModel> response) {
                swipe.setRefreshing(false);
                scroll.setVisibility(View.VISIBLE);
                // Stored before showOrderDetail runs, because that method and every handler it
                // installs read the field rather than a parameter.
                sheetDetail = response.getData();
                showOrderDetail();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });

    }

    /*
    显示订单详情
     */
    private void showOrderDetail() {
        // Statuses other than 4, 20 and 99 match no case; for them only the common fields after
        // the switch are filled.
        orderStatus = sheetDetail.getStatus();
        orderStatusTv.setText(sheetDetail.getStatusValue());
        switch (orderStatus) {
            case "4":
                orderStatusIv.setImageResource(R.mipmap.icon_qianbao);
                // The bar is emptied first, so repeated loads in status 4 leave a single pay
                // button.
                bottomFl.removeAllViews();
                final View view = LayoutInflater.from(QuickOrderDetailActivity.this).inflate(R.layout.order_detail_pay_button, null);
                TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                cancelTv.setVisibility(View.GONE);
                TextView immediatelyPayTv = (TextView) view.findViewById(R.id.immediately_pay_tv);
                immediatelyPayTv.setVisibility(View.VISIBLE);
                immediatelyPayTv.setText("立即支付");
                bottomFl.addView(view);
                bottomFl.setVisibility(View.VISIBLE);

                // Pay opens QuickOrderPayPageActivity with goodsId (only when a product is
                // present), advanceOrderId as text, totalAmount and count.
                immediatelyPayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 立即支付
                        intent.setClass(QuickOrderDetailActivity.this, QuickOrderPayPageActivity.class);
                        if (sheetDetail.getProductOrder() != null) {
                            intent.putExtra("goodsId", sheetDetail.getProductOrder().getProductId());
                        }
                        intent.putExtra("advanceOrderId", sheetDetail.getId() + "");
                        intent.putExtra("totalAmount", sheetDetail.getTotalAmount());
                        intent.putExtra("count", sheetDetail.getCount());

                        startActivity(intent);
                    }
                });
                // The title action becomes 取消订单. Its handler builds a CustomDialog with the third
                // area hidden. The first button only dismisses the dialog; the second dismisses it
                // and calls cancelOrder.
                showTitle("取消订单");
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CustomDialog dialog = new CustomDialog(QuickOrderDetailActivity.this);
                        dialog.setTitleText("确认取消订单?");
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
                                dialog.dismiss();
                                cancelOrder();
                            }
                        });
                    }
                });
                break;
            case "20":
                orderStatusIv.setImageResource(R.mipmap.icon_happy);
                // A paid order has no bottom actions.
                bottomFl.setVisibility(View.GONE);
                // With an empty or null refund status, the title action is left as it was. Refund
                // status "0" offers a refund application; any other value opens the refund record.
                if (!CommonUtils.isEmptyOrNull(sheetDetail.getRefundStatus())) {
                    switch (sheetDetail.getRefundStatus()) {
                        case "0":
                            showTitle("申请退款");
                            titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The refund screen gets the order ID as text and the order
                                    // total as the refundable amount.
                                    intent.setClass(QuickOrderDetailActivity.this, QuickOrderApplyRefundActivity.class);
                                    intent.putExtra("orderId", sheetDetail.getId() + "");
                                    intent.putExtra("refundMoneyByOrder", sheetDetail.getTotalAmount());
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "1":
                            showTitle("退款记录");
                            titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent.setClass(QuickOrderDetailActivity.this, ApplyRefundRecordActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The whole detail model is passed serialized under
                                    // sheetAndBatchDetailModel.
                                    bundle.putSerializable("sheetAndBatchDetailModel", sheetDetail);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            break;
                        default:
                            showTitle("退款记录");
                            titleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent.setClass(QuickOrderDetailActivity.this, ApplyRefundRecordActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("sheetAndBatchDetailModel", sheetDetail);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            break;
                    }
                }
                break;
            case "99":
                orderStatusIv.setImageResource(R.mipmap.icon_guoqi);
                bottomFl.setVisibility(View.GONE);
                // Closed orders get an empty title, so no title action is offered for them.
                showTitle("");
                closeStatusLl.setVisibility(View.VISIBLE);
                showErrorNameTv.setText("关闭原因 : ");
                closingTimeTv.setText("关闭时间 : " + sheetDetail.getModified());
                // When the cancel name is empty or null, the reason is the note alone. Otherwise
                // it is "name ; " followed by the note on the next line; for example, name A and
                // note B give "A ; " then "B".
                if (CommonUtils.isEmptyOrNull(sheetDetail.getCanceldName())) {
                    reasonsForClosingTv.setText(sheetDetail.getCanceldNote());
                } else {
                    reasonsForClosingTv.setText(sheetDetail.getCanceldName() + " ; \n" + sheetDetail.getCanceldNote());
                }
                break;
        }

        // Filled for every status after the switch, so these fields show even for unmatched
        // statuses.
        orderIdTv.setText("订单编号 : " + sheetDetail.getCode());
        buyTimeTv.setText("下单日期 : " + sheetDetail.getCreated());

        // The total is followed by offer price times count; for example, total 30, offer price 10
        // and count 3 give "总金额: ¥30 (¥10*3)".
        totalMoneyTv.setText("总金额: ¥" + sheetDetail.getTotalAmount() + " (¥" + sheetDetail.getOfferPrice()
                + "*" + sheetDetail.getCount() + ")");
        // The goods block is filled only when the order carries a product; otherwise these views
        // keep their earlier text.
        if (sheetDetail.getProductOrder() != null) {
            SheetAndBatchDetailModel.ProductOrderBean productOrder = sheetDetail.getProductOrder();
            if (productOrder != null) {
                goodsCodeTv.setText("编号: " + productOrder.getProductCode());
                goodsNameTv.setText(productOrder.getProductName());
                goodsPriceTv.setText("¥" + productOrder.getProductPrice());
                // 图片
                if (productOrder.getOrderProductImgs() != null && !productOrder.getOrderProductImgs().isEmpty()) {
                    ImageLoader.getInstance().displayImage(productOrder.getOrderProductImgs().get(0).getImgUrl(), goodsImgIv, ImageOptions.defaultOptions);
                }
            }
        }
    }


    @Override
    public void initView() {
        initBackButton();
        showMessage("订单详情");
        // Runs before any load, so the goods block is wired when the first detail arrives.
        initData();
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        // The first load is posted like the broadcast reload, so the spinner and the request start
        // together from swipe's queue.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrderDetail(orderId);
            }
        });
        // A pull shows the layout's own spinner, so only the request is started here.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail(orderId);
            }
        });
        // Three actions are registered, but onReceive acts on refreshOrder alone.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.buySheetOrBatch");
        filter.addAction("com.broadcast.refreshOrder");
        filter.addAction("com.broadcast.destroyOrder");

        // 创建广播接收器对象
        receiver = new MyBroadCaseReceiver();
        // 注册广播
        QuickOrderDetailActivity.this.registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {

        // Routes taps on the goods block to this activity's onClick.
        goodsInfoLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.goods_info_ll:
                // Opens GoodsDetailActivity only when the order has a product; without one, the
                // tap does nothing.
                intent.setClass(this, GoodsDetailActivity.class);
                if (sheetDetail.getProductOrder() == null) {
                    break;
                }
                intent.putExtra("goodsId", sheetDetail.getProductOrder().getProductId());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views must be bound before initListener and initView use them,
        // and initListener must set orderId and intent before initView posts the first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order_detail2);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initView.
        if (receiver != null) {
            QuickOrderDetailActivity.this.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        // Must run before the first load and before any click, since both read orderId and intent.
        orderId = getIntent().getStringExtra("orderId");
        intent = new Intent();
        if (CommonUtils.isEmptyOrNull(orderId)) {
        }
    }
}
