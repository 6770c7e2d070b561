/*
 * Shows one order's details, fetched from the server by the "orderId" extra, and offers the
 * actions that fit the order's status code. onCreate reads the id and calls initRefresh, which
 * shows a loading dialog, resets the JSON holders through initData, binds clicks and runs
 * initView. When the network is up, initView posts a refresh that calls showOrderDetail. A code 1
 * reply is kept in allData and passed to setData, which copies ids, prices, unit and sub-order
 * values into fields and sets button labels and visibility by status. onClick reads those labels
 * and fields back to open another screen or to post a cancel, attention, rematch or receive
 * request, and any reply code other than 0 reloads the page through initRefresh.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ImageGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.LoadingDialog;
import com.valdetix.zmd.dialog.SureButtonDialog;
import com.valdetix.zmd.util.Config;
import com.valdetix.zmd.widget.GridViewForScrollView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 订单详情
 * */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Only the screen launches in onClick use this field; the image-grid taps in setData build
     * their own local Intent.
     */
    private Intent intent;
    /**
     * Every field with BindView is filled by ButterKnife.bind in onCreate and is null until that
     * call, so code that touches these views must run after it.
     */
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_id_tv)
    TextView orderIdTv;
    @BindView(R.id.buy_time_tv)
    TextView buyTimeTv;
    @BindView(R.id.purpose_tv)
    TextView purposeTv;
    @BindView(R.id.top_show_ll)
    LinearLayout topShowLl;
    @BindView(R.id.da_ban_price_tv)
    TextView daBanPriceTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.has_pay_tv)
    TextView hasPayTv;
    @BindView(R.id.address_info_tv)
    TextView addressInfoTv;
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.custom_img_grid)
    GridViewForScrollView customImgGrid;
    @BindView(R.id.material_contrast_grid)
    GridViewForScrollView materialContrastGrid;
    @BindView(R.id.second_contrast_grid)
    GridViewForScrollView secondContrastGrid;
    /**
     * Its label, set by setData from the status, is what onClick branches on: 匹配错误, 关闭订单 or 取消订单
     * each open a different confirm dialog.
     */
    @BindView(R.id.error_btn)
    Button errorBtn;
    @BindView(R.id.error_ll)
    LinearLayout errorLl;
    /**
     * onClick branches on this button's text: 需要样品确认 opens the sample order screen and 再次匹配 posts
     * a rematch with no dialog.
     */
    @BindView(R.id.pending_confirmation_btn)
    Button pendingConfirmationBtn;
    @BindView(R.id.pending_confirmation_ll)
    LinearLayout pendingConfirmationLl;
    /**
     * Shared by several statuses; its label (确认收货, 匹配正确 or 立即支付) chooses the action in onClick,
     * and 立即支付 also depends on whether status is 4 or 13.
     */
    @BindView(R.id.bottom_center_btn)
    Button bottomCenterBtn;
    @BindView(R.id.bottom_center_ll)
    LinearLayout bottomCenterLl;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.custom_img_ll)
    LinearLayout customImgLl;
    @BindView(R.id.material_contrast_click_ll)
    LinearLayout materialContrastClickLl;
    @BindView(R.id.second_contrast_click_ll)
    LinearLayout secondContrastClickLl;
    @BindView(R.id.icon_down_or_up)
    ImageView iconDownOrUp;
    @BindView(R.id.material_contrast_down_iv)
    ImageView materialContrastDownIv;
    @BindView(R.id.second_contrast_down_iv)
    ImageView secondContrastDownIv;
    /**
     * Holds the action rows; setData decides which of the three rows inside it are shown.
     */
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.second_bottom_line)
    View secondBottomLine;
    @BindView(R.id.name_list_ll)
    LinearLayout nameListLl;
    @BindView(R.id.name_two_list_ll)
    LinearLayout nameTwoListLl;
    /**
     * Shown by initView when there is no network and hidden again by setData after a successful
     * load.
     */
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.material_contrast_show_ll)
    LinearLayout materialContrastShowLl;
    @BindView(R.id.second_contrast_show_ll)
    LinearLayout secondContrastShowLl;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    @BindView(R.id.main_page_fl)
    FrameLayout mainPageFl;
    /**
     * Pull-to-refresh on this layout calls initRefresh, which resets the holders and fetches the
     * order again.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Retry tap on the no-network page; it reloads only if the network is back.
     */
    @BindView(R.id.re_click_tv)
    TextView reClickTv;
    @BindView(R.id.yangpin_daban_price_tv)
    TextView yangpinDabanPriceTv;
    @BindView(R.id.yangpin_chuhuo_time_tv)
    TextView yangpinChuhuoTimeTv;
    @BindView(R.id.yangpin_wuliu_tv)
    TextView yangpinWuliuTv;
    @BindView(R.id.yangpin_count_tv)
    TextView yangpinCountTv;
    @BindView(R.id.yangpin_price_tv)
    TextView yangpinPriceTv;
    @BindView(R.id.yangpin_pifa_price_tv)
    TextView yangpinPifaPriceTv;
    @BindView(R.id.second_daban_price_tv)
    TextView secondDabanPriceTv;
    @BindView(R.id.second_pifa_price_tv)
    TextView secondPifaPriceTv;
    @BindView(R.id.second_chuhuo_time_tv)
    TextView secondChuhuoTimeTv;
    @BindView(R.id.second_wuliu_tv)
    TextView secondWuliuTv;
    @BindView(R.id.second_count_tv)
    TextView secondCountTv;
    @BindView(R.id.second_price_tv)
    TextView secondPriceTv;
    @BindView(R.id.image_all_ll)
    LinearLayout imageAllLl;
    @BindView(R.id.show_top_line)
    View showTopLine;
    @BindView(R.id.select_count_tv)
    TextView selectCountTv;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.special_line)
    View specialLine;


    /**
     * Null means not yet registered; initView registers it only while null, and onDestroy
     * unregisters it only when non-null.
     */
    private OrderBroadCaseReceiver recriver;//接收订单提交的广播

    /**
     * initData resets these to empty arrays; setData replaces them with the arrays from the reply,
     * and the grid tap listeners read them at tap time, so a tap always sends the latest array.
     */
    private JSONArray customImgArray, materialContrastImgArray, secondContrastImgArray, wareInfoArray, orderInfoArray, subOrderList;
    /**
     * setData reassigns this for each image grid it fills, so afterwards it holds the adapter of
     * the last grid built; initView hands whatever it holds at that moment to two grids.
     */
    private ImageGridAdapter customImgAdapter;
    /**
     * allData is set only by a code 1 detail reply; the 匹配错误 branch in onClick checks it for
     * "manPiclist2" to choose which dialog to show.
     */
    private JSONObject materialObj, secondContrastObj, allData;
    /**
     * Static, so the values belong to the class rather than to one screen: each onCreate
     * overwrites orderId, and each reply that carries an order number overwrites orderNo.
     */
    private static String orderNo, orderId;
    /**
     * The empty-string defaults matter: onClick tests subOrderid and subOrderTotalAmount with
     * length() == 0 to fall back to the main order's id and amount. initData does not reset any of
     * these strings.
     */
    private String sheetPrice, totalAmount = "", submitPrice, submitCount, pending_confirmation_btn, error_btn_str, bottom_center_str, subOrderTotalAmount = "", subOrderid = "", subOrderNo = "", buyTime = "";

    /**
     * Server status code, kept from the last reply that had one; onClick uses 4 or 13 to pick
     * which payment extras to send.
     */
    private int status = 0;//判断当前的状态
    /**
     * Copied from the reply's "orderType"; onClick compares it with "1" and "2" to choose the
     * sample quantity.
     */
    private String materialType;
    /**
     * Read together with materialType: "双" gives a sample count of 5 and "只" gives 10.
     */
    private String unit;//单位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Each click that starts a screen puts a new Intent here, so no extras of an earlier
        // click go along with a later start.
        intent = new Intent();
        // If the extra is absent, orderId stays null and initView never posts a fetch, so the page
        // stays empty.
        orderId = getIntent().getStringExtra("orderId");
        initRefresh();
    }

    /**
     * Runs for the first load, for pull-to-refresh, after every non-zero action reply and on the
     * order-commit broadcast. It resets the holders before initView so each fetch starts from
     * empty arrays.
     */
    private void initRefresh() {
        // Sets the inherited requestTag to the order URL constant before any request is made.
        requestTag = Config.ORDER_URL;
        showLoadingDialog();
        initData();
        setOnClickListener();
        initView();
    }

    /**
     * Runs again on each initRefresh, so everything here except the receiver registration is
     * repeated on every reload.
     */
    @Override
    public void initView() {
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        // Order submissions broadcast under this action, and receiving one reloads this page.
        // Registered on the first run only (initView runs again on every reload) and
        // unregistered in onDestroy.
        if (recriver == null) {
            IntentFilter filter = new IntentFilter("com.broadcast.orderCommit");
            recriver = new OrderBroadCaseReceiver();
            registerReceiver(recriver, filter);
        }
        initBackView();
        initTitleView("订单详情");
        // With no network nothing is fetched and every content layer is hidden behind the error
        // page; only a tap on reClickTv can load the order again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            networkErrorPage.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);
            scroll.setVisibility(View.GONE);
            mainPageFl.setVisibility(View.GONE);
            swipe.setVisibility(View.GONE);
        } else {
            customImgLl.setVisibility(View.VISIBLE);
            // These adapters are temporary; setData sets new adapters built from the reply's image
            // arrays.
            materialContrastGrid.setAdapter(customImgAdapter);
            // The contrast sections start expanded with open arrows, and this divider shows only
            // while the second section is collapsed, as onClick's toggle keeps it.
            secondBottomLine.setVisibility(View.GONE);
            iconDownOrUp.setImageResource(R.mipmap.icon_open);
            materialContrastDownIv.setImageResource(R.mipmap.icon_open);
            secondContrastDownIv.setImageResource(R.mipmap.icon_open);
            secondContrastGrid.setAdapter(customImgAdapter);
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    initRefresh();
                }
            });
            // Posting puts the spinner start and the fetch on the view's message queue, so they
            // run after the current layout pass instead of during initView.
            if (orderId != null) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(true);
                        showOrderDetail(orderId);
                    }
                });
            }
        }
    }

    /**
     * Only the JSON holders are reset here; string fields such as subOrderid, totalAmount and
     * buyTime keep their previous values until a later reply overwrites them.
     */
    @Override
    public void initData() {
        customImgArray = new JSONArray();
        materialContrastImgArray = new JSONArray();
        secondContrastImgArray = new JSONArray();
        wareInfoArray = new JSONArray();
        orderInfoArray = new JSONArray();
        subOrderList = new JSONArray();
        materialObj = new JSONObject();
        secondContrastObj = new JSONObject();
    }

    /**
     * Routes all seven clickable views to this activity's onClick. Because initRefresh calls this
     * again on every reload, the listener is set again each time and replaces the old one.
     */
    @Override
    public void setOnClickListener() {
        customImgLl.setOnClickListener(this);
        materialContrastClickLl.setOnClickListener(this);
        secondContrastClickLl.setOnClickListener(this);
        pendingConfirmationBtn.setOnClickListener(this);
        bottomCenterBtn.setOnClickListener(this);
        errorBtn.setOnClickListener(this);
        reClickTv.setOnClickListener(this);
    }

    /**
     * Action buttons are told apart by their current label text, not by status, so the strings set
     * in setData and the strings compared here must match exactly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collapses or expands the customer image grid; the arrow shows icon_open while the
            // grid is visible and icon_close while it is hidden.
            case R.id.custom_img_ll:
                if (customImgGrid.getVisibility() == View.VISIBLE) {
                    customImgGrid.setVisibility(View.GONE);
                    iconDownOrUp.setImageResource(R.mipmap.icon_close);
                } else {
                    customImgGrid.setVisibility(View.VISIBLE);
                    iconDownOrUp.setImageResource(R.mipmap.icon_open);
                }
                break;
            // Besides collapsing the second contrast section, this toggles secondBottomLine the
            // opposite way, so the divider appears only while the section is closed.
            case R.id.second_contrast_click_ll:
                if (secondContrastShowLl.getVisibility() == View.VISIBLE) {
                    secondContrastShowLl.setVisibility(View.GONE);
                    secondContrastDownIv.setImageResource(R.mipmap.icon_close);
                    secondBottomLine.setVisibility(View.VISIBLE);
                } else {
                    secondContrastShowLl.setVisibility(View.VISIBLE);
                    secondContrastDownIv.setImageResource(R.mipmap.icon_open);
                    secondBottomLine.setVisibility(View.GONE);
                }
                break;
            case R.id.material_contrast_click_ll:
                if (materialContrastShowLl.getVisibility() == View.VISIBLE) {
                    materialContrastShowLl.setVisibility(View.GONE);
                    materialContrastDownIv.setImageResource(R.mipmap.icon_close);
                } else {
                    materialContrastShowLl.setVisibility(View.VISIBLE);
                    materialContrastDownIv.setImageResource(R.mipmap.icon_open);
                }
                break;
            // The label is read into a field at tap time, so the dialog follows the status of the
            // last loaded reply.
            case R.id.error_btn:
                error_btn_str = errorBtn.getText().toString();
                if (error_btn_str.equals("匹配错误")) {
                    // has() is true even when "manPiclist2" is an empty array. When the key is
                    // present the dialog offers three choices: follow the order (gotoAttention),
                    // cancel it, or close the dialog.
                    if (allData.has("manPiclist2")) {
                        final CustomDialog dialog = new CustomDialog(this);
                        dialog.setTitle("真心人，还是不对吗？您是长期都需要这个材料吗？");
                        dialog.setFirstButton("是的", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                gotoAttention();
                                dialog.dismiss();
                            }
                        });
                        dialog.setSecondButton("不是", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancleOrder();
                                dialog.dismiss();
                            }
                        });
                        dialog.setThirdButton("再想想", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        // No second-sample key: two choices with the third row hidden. 好的 asks for
                        // a rematch and 算了 cancels; both dismiss the dialog before sending the
                        // request.
                        final CustomDialog dialog = new CustomDialog(this);
                        dialog.setTitle("采购也不易，再给个机会吧");
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("好的", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                rematch();
                            }
                        });
                        dialog.setSecondButton("算了", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                cancleOrder();
                            }
                        });
                        dialog.setThirdButton("再想想", R.color.gray_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else if (error_btn_str.equals("关闭订单")) {
                    // Confirms and then uses the same cancelOrder.do request as the cancel choices
                    // above.
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitle("关闭订单？");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cancleOrder();
                        }
                    });
                } else if (error_btn_str.equals("取消订单")) {
                    // Shown for status 1. On 是 the dialog closes and cancleOrder is sent.
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitle("取消订单将不可恢复,是否取消？");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.secondLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("否", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("是", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            cancleOrder();
                        }
                    });
                }
                break;
            case R.id.bottom_center_btn:
                bottom_center_str = bottomCenterBtn.getText().toString();
                // Shown for status 6; after confirmation sureGoods posts receive.do, and any reply
                // other than code 0 reloads the page.
                if (bottom_center_str.equals("确认收货")) {
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitle("确认收货？");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.secondLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            sureGoods();
                        }
                    });
                } else if (bottom_center_str.equals("匹配正确")) {
                    // Shown for statuses 3 and 12. It opens the order screen for the 打版 goods with
                    // orderType "1" and the price and count from the last reply.
                    intent = new Intent(this, OrderSampleActivity.class);
                    intent.putExtra("title", "订购打版货");
                    intent.putExtra("orderId", "" + orderId);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("materialType", materialType);
                    intent.putExtra("unit", unit);
                    intent.putExtra("submitPrice", "" + submitPrice);
                    intent.putExtra("submitCount", "" + submitCount);
                    intent.putExtra("buyTime", buyTime);
                    intent.putExtra("orderType", "1");
                    startActivity(intent);
                } else if (bottom_center_str.equals("立即支付") && status == 4) {
                    // Status 4 pays the main order: its id, number and totalAmount go along with
                    // orderType "1".
                    intent = new Intent(this, PayChooseActivity.class);
                    intent.putExtra("orderId", "" + orderId);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("totalAmount", "" + totalAmount);
                    intent.putExtra("buyTime", buyTime);
                    intent.putExtra("orderType", "1");
                    startActivity(intent);
                } else if (bottom_center_str.equals("立即支付") && status == 13) {
                    // Status 13 pays the sample sub-order with orderType "2". Example: a
                    // subOrderList with one entry holding subOrderid "S1" and totalAmount "30"
                    // sends orderId "S1", that entry's subOrderNo and totalAmount "30". With empty
                    // sub-order fields it sends the main order's id, number and amount.
                    intent = new Intent(this, PayChooseActivity.class);
                    if (subOrderid.length() == 0) {
                        intent.putExtra("orderId", "" + orderId);
                        intent.putExtra("orderNo", orderNo);
                    } else {
                        intent.putExtra("orderId", "" + subOrderid);
                        intent.putExtra("subOrderNo", "" + subOrderNo);
                    }
                    if (subOrderTotalAmount.length() == 0) {
                        intent.putExtra("totalAmount", "" + totalAmount);
                    } else {
                        intent.putExtra("totalAmount", "" + subOrderTotalAmount);
                    }
                    intent.putExtra("buyTime", buyTime);
                    intent.putExtra("orderType", "2");
                    startActivity(intent);
                }
                break;
            case R.id.pending_confirmation_btn:
                //需要样品确认
                pending_confirmation_btn = pendingConfirmationBtn.getText().toString();
                if (pending_confirmation_btn.equals("需要样品确认")) {
                    intent = new Intent(this, OrderSampleActivity.class);
                    intent.putExtra("title", "订购样品");
                    intent.putExtra("materialType", materialType);
                    intent.putExtra("unit", unit);

                    // Prefers the sub-order id and amount that setData took from subOrderList,
                    // falling back to the main order's values when they are empty.
                    if (subOrderid.length() == 0) {
                        intent.putExtra("orderId", "" + orderId);
                    } else {
                        intent.putExtra("orderId", "" + subOrderid);
                    }
                    if (subOrderTotalAmount.length() == 0) {
                        intent.putExtra("submitPrice", "" + submitPrice);
                    } else {
                        intent.putExtra("submitPrice", "" + subOrderTotalAmount);
                    }
                    // Sample quantity: order types "1" and "2" send 5 for unit 双 and 10 for unit
                    // 只, and any other unit sends no submitCount extra; every other type sends 1.
                    if (materialType.equals("1") || materialType.equals("2")) {
                        if (unit.equals("双")) {
                            intent.putExtra("submitCount", "" + 5);
                        } else if (unit.equals("只")) {
                            intent.putExtra("submitCount", "" + 10);
                        }
                    } else {
                        intent.putExtra("submitCount", "" + 1);
                    }
                    intent.putExtra("buyTime", buyTime);
                    startActivity(intent);
                } else if (pending_confirmation_btn.equals("再次匹配")) {
                    rematch();
                }
                break;
            case R.id.re_click_tv://无网络刷新
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // refreshPage only resets the holders and fetches again; it does not rerun
                    // initView. setData hides the error page once a reply loads.
                    refreshPage();
                } else {
                    showLongToast(Config.NET_ERROR);
                }
                break;
        }
    }

    //获取订单详情
    private void showOrderDetail(String orderId) {
        // Sends a GET to detail.do with the single orderId parameter through the inherited
        // apiClient.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderId", orderId);
        apiClient.get("detail.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            // A failed request only stops the spinner; the page keeps what it showed before and no
            // error page is shown.
            @Override
            public void onError(Throwable e) {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Decodes the body with the platform default charset, which is UTF-8 on
                    // Android.
                    String jstr = new String(responseBody.bytes());
                    Log.e("debug", "订单详情信息=" + jstr);
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(jstr);
                        int code = obj.getInt("code");
                        // Stops the spinner before the code check, so it stops for every reply
                        // whose code could be read, not only for successes.
                        swipe.setRefreshing(false);
                        // Code 1 is success. -4 and -3 each open a SureButtonDialog with a string
                        // resource, and any other code shows nothing.
                        if (code == 1) {
                            // Stored before setData runs, so onClick's manPiclist2 check sees the
                            // same payload the screen is built from.
                            allData = obj.getJSONObject("data");
                            setData(allData);
                            swipe.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(false);
                                }
                            });
                        } else if (code == -4) {
                            new SureButtonDialog(OrderDetailActivity.this, getResources().getString(R.string.login_other));
                        } else if (code == -3) {
                            new SureButtonDialog(OrderDetailActivity.this, getResources().getString(R.string.login_invalid));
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

    //取消订单
    private void cancleOrder() {
        // Posts cancelOrder.do for the current orderId. A reply with code 0 shows its "message" as
        // a toast; any other code reloads the page through initRefresh. gotoAttention, rematch and
        // sureGoods follow the same pattern.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderId", "" + orderId);
        apiClient.post("cancelOrder.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is closed in onCompleted on success or in onError
                // on failure.
                LoadingDialog.showLoadingDialog(OrderDetailActivity.this, "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    try {
                        JSONObject obj = new JSONObject(jstr);
                        int code = obj.getInt("code");
                        // Only code 0 is treated as a refusal; every other code, not just 1,
                        // reloads the detail so the new status and buttons show.
                        if (code == 0) {
                            showLongToast(obj.getString("message"));
                        } else {
                            initRefresh();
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

    //匹配错误后关注订单
    private void gotoAttention() {
        // Reached only from the three-choice 匹配错误 dialog when a second sample exists. It posts
        // gotoAttention.do and, unlike the other actions, logs the error message on failure.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderId", "" + orderId);
        apiClient.post("gotoAttention.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoadingDialog(OrderDetailActivity.this, "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
                // Only the failure message goes to the log; the loading dialog is already closed
                // and nothing is shown to the user.
                Log.e("debug", "错误为为=" + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    Log.e("debug", "返回数据为=" + jstr);
                    try {
                        JSONObject obj = new JSONObject(jstr);
                        int code = obj.getInt("code");
                        if (code == 0) {
                            showLongToast(obj.getString("message"));
                        } else {
                            initRefresh();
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

    //再次匹配
    private void rematch() {
        // Reached from the 好的 choice of the two-choice 匹配错误 dialog and straight from the 再次匹配
        // button; it posts rematch.do for the main orderId.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderId", "" + orderId);
        apiClient.post("rematch.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoadingDialog(OrderDetailActivity.this, "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    try {
                        JSONObject obj = new JSONObject(jstr);
                        int code = obj.getInt("code");
                        if (code == 0) {
                            showLongToast(obj.getString("message"));
                        } else {
                            initRefresh();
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

    //确认收货
    private void sureGoods() {
        // Reached from the 确认收货 confirm dialog; it posts receive.do, and a reply code other than 0
        // reloads the page.
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("orderId", "" + orderId);
        apiClient.post("receive.do", parameters, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                LoadingDialog.showLoadingDialog(OrderDetailActivity.this, "");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.dismissDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jstr = new String(responseBody.bytes());
                    try {
                        JSONObject obj = new JSONObject(jstr);
                        int code = obj.getInt("code");
                        if (code == 0) {
                            showLongToast(obj.getString("message"));
                        } else {
                            initRefresh();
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

    //赋值显示设置
    private void setData(JSONObject data) {
        // Fills the page from one detail payload and decides which actions show. Most fields are
        // optional and are applied only when present, so values from an earlier reply stay on
        // screen when a later reply omits them.
        Log.e("test", "订单数据=" + data.toString());
        try {
            // "statusText" is required: without it getString throws, the method jumps to the
            // catch, and nothing below is applied, including making the page visible.
            orderStatusTv.setText("订单状态: " + data.getString("statusText"));
            // All three action rows are hidden first, so only the rows the status case turns on
            // are shown; labels from earlier cases stay on the buttons but are not visible.
            errorLl.setVisibility(View.GONE);
            bottomCenterLl.setVisibility(View.GONE);
            pendingConfirmationLl.setVisibility(View.GONE);
            //订单状态
            if (data.has("status")) {
                status = data.getInt("status");
                // Cases 1, 3, 4, 6, 12 and 13 show action rows; 2, 5, 10 and 11 show only the wait
                // icon; 20, 80 and 99 show their end-state icons. An unlisted code leaves the icon
                // unchanged and shows no row.
                switch (status) {
                    case 1:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        errorBtn.setText("取消订单");
                        errorLl.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        // The container visibility set in these cases does not last: it is set
                        // VISIBLE again before setData returns, so the three row layouts alone
                        // decide which actions appear.
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 3:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        bottomCenterBtn.setText("匹配正确");
                        errorBtn.setText("匹配错误");
                        pendingConfirmationBtn.setText("需要样品确认");
                        bottomCenterLl.setVisibility(View.VISIBLE);
                        errorLl.setVisibility(View.VISIBLE);
                        pendingConfirmationLl.setVisibility(View.VISIBLE);
                        // Status 3 is the only case that shows all three rows: match correct,
                        // match wrong, and sample confirmation.
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        orderStatusIv.setImageResource(R.mipmap.icon_wait_pay);
                        bottomCenterBtn.setText("立即支付");
                        bottomCenterLl.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 6:
                        orderStatusIv.setImageResource(R.mipmap.icon_deliver_goods);
                        bottomCenterBtn.setText("确认收货");
                        bottomCenterLl.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 11:
                        orderStatusIv.setImageResource(R.mipmap.wait);
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 12:
                        orderStatusIv.setImageResource(R.mipmap.icon_deliver_goods);
                        errorBtn.setText("匹配错误");
                        bottomCenterBtn.setText("匹配正确");
                        errorLl.setVisibility(View.VISIBLE);
                        bottomCenterLl.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 13:
                        orderStatusIv.setImageResource(R.mipmap.icon_wait_pay);
                        bottomCenterBtn.setText("立即支付");
                        bottomCenterLl.setVisibility(View.VISIBLE);
                        bottomLl.setVisibility(View.VISIBLE);
                        break;
                    case 20:
                        orderStatusIv.setImageResource(R.mipmap.icon_order_complete);
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 80:
                        orderStatusIv.setImageResource(R.mipmap.icon_order_over);
                        bottomLl.setVisibility(View.GONE);
                        break;
                    case 99:
                        orderStatusIv.setImageResource(R.mipmap.icon_order_filed);
                        bottomLl.setVisibility(View.GONE);
                        break;
                }
            }
            if (data.has("orderType")) {
                materialType = data.getString("orderType");
            }
            if (data.has("unit")) {
                unit = data.getString("unit");
            }
            //订单编号
            if (data.has("orderNo")) {
                // Written to the static field that the payment and order screens receive as the
                // "orderNo" extra.
                orderNo = "" + data.getString("orderNo");
                orderIdTv.setText("订单编号 : " + orderNo);
            }
            //下单时间
            if (data.has("buyTime")) {
                buyTimeTv.setText("下单日期 : " + data.getString("buyTime"));
                // Kept for the "buyTime" extra of every screen onClick opens.
                buyTime = data.getString("buyTime");
            }
            //此次提交样品信息
            //打版价格:sheetPrice//提交价格:submitPrice//提交数量:submitCount
            if (data.has("sheetPrice")) {
                // These three keep their previous value when a key is missing, so 匹配正确 and the
                // sample order can send a value from an earlier reply.
                sheetPrice = data.getString("sheetPrice");
            }
            if (data.has("submitPrice")) {
                submitPrice = data.getString("submitPrice");
            }
            if (data.has("submitCount")) {
                submitCount = data.getString("submitCount");
            }
            // Each optional line is shown only for a non-empty value; once shown it is not hidden
            // again by a later reply that lacks the field.
            if (data.has("consigneeText") && data.getString("consigneeText").length() > 0) {
                addressInfoTv.setText("收货信息 : " + data.getString("consigneeText"));
                addressInfoTv.setVisibility(View.VISIBLE);
            }
            if (data.has("expressText") && data.getString("expressText").length() > 0) {
                logisticsTv.setText("物流 : " + data.getString("expressText"));
                logisticsTv.setVisibility(View.VISIBLE);
            }
            // Reads the field, not the payload, so a sheetPrice from an earlier reply still fills
            // this line.
            if (sheetPrice != null && sheetPrice.length() > 0) {
                daBanPriceTv.setText("打版价 : ￥" + sheetPrice);
                daBanPriceTv.setVisibility(View.VISIBLE);
            }
            if (data.has("count") && data.getString("count").length() > 0) {
                countTv.setText("数量 : " + data.getString("count"));
                countTv.setVisibility(View.VISIBLE);
            }
            // totalAmount changes only for a non-empty value; the pay button and the two-sub-order
            // fallback below both read it.
            if (data.has("totalAmount") && data.getString("totalAmount").length() > 0) {
                totalAmount = data.getString("totalAmount");
                hasPayTv.setText("订单金额 : ￥" + data.getString("totalAmount"));
                hasPayTv.setVisibility(View.VISIBLE);
            }
            //多种货品名称·wareInfoArray
            if (data.has("wareInfoArray")) {
                // The list is cleared and rebuilt with one inflated row per entry; each row shows
                // the entry's toString, so a number or nested object appears as its JSON text.
                wareInfoArray = data.getJSONArray("wareInfoArray");
                nameListLl.removeAllViews();
                View view;
                TextView name_tv;
                for (int i = 0; i < wareInfoArray.length(); i++) {
                    view = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                    name_tv = view.findViewById(R.id.order_detail_page_name_tv);
                    name_tv.setText(wareInfoArray.get(i).toString());
                    nameListLl.addView(view);
                }
            }
            if (data.has("orderInfoArray")) {
                // Built the same way as the ware list, into the second name container.
                orderInfoArray = data.getJSONArray("orderInfoArray");
                nameTwoListLl.removeAllViews();
                View view;
                TextView name_tv;
                for (int i = 0; i < orderInfoArray.length(); i++) {
                    view = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                    name_tv = view.findViewById(R.id.order_detail_page_name_tv);
                    name_tv.setText(orderInfoArray.get(i).toString());
                    nameTwoListLl.addView(view);
                }
            }
            //备注consigneeMsg
            if (data.has("consigneeMsg")) {
                remarkTv.setText("备注 : " + data.getString("consigneeMsg"));
            }
            // Grid taps open ViewPagerActivity with the whole array as a JSON string plus the
            // tapped position, so the pager can start at that picture.
            if (data.has("userPiclist")) {
                customImgArray = data.getJSONArray("userPiclist");
                customImgAdapter = new ImageGridAdapter(customImgArray, this);
                customImgGrid.setAdapter(customImgAdapter);
                customImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(OrderDetailActivity.this, ViewPagerActivity.class);
                        intent.putExtra("imgs", customImgArray.toString());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
            //此次提交样品一和二
            if (data.has("manPiclist")) {
                if (data.getJSONArray("manPiclist").length() > 0) {
                    materialContrastImgArray = data.getJSONArray("manPiclist");
                    customImgAdapter = new ImageGridAdapter(materialContrastImgArray, this);
                    materialContrastGrid.setAdapter(customImgAdapter);
                    materialContrastGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(OrderDetailActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", materialContrastImgArray.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    materialContrastClickLl.setVisibility(View.VISIBLE);
                    materialContrastShowLl.setVisibility(View.VISIBLE);
                    specialLine.setVisibility(View.VISIBLE);
                } else {
                    materialContrastClickLl.setVisibility(View.GONE);
                    materialContrastShowLl.setVisibility(View.GONE);
                    specialLine.setVisibility(View.GONE);
                }
            } else {
                materialContrastClickLl.setVisibility(View.GONE);
                materialContrastShowLl.setVisibility(View.GONE);
                specialLine.setVisibility(View.GONE);
            }
            Log.e("test", "22222222");
            // Same rule for the second contrast section, which has no divider of its own; an empty
            // subOrderList below can hide it again.
            if (data.has("manPiclist2")) {
                if (data.getJSONArray("manPiclist2").length() > 0) {
                    secondContrastImgArray = data.getJSONArray("manPiclist2");
                    customImgAdapter = new ImageGridAdapter(secondContrastImgArray, this);
                    secondContrastGrid.setAdapter(customImgAdapter);
                    secondContrastGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(OrderDetailActivity.this, ViewPagerActivity.class);
                            intent.putExtra("imgs", secondContrastImgArray.toString());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                    secondContrastClickLl.setVisibility(View.VISIBLE);
                    secondContrastShowLl.setVisibility(View.VISIBLE);
                } else {
                    secondContrastClickLl.setVisibility(View.GONE);
                    secondContrastShowLl.setVisibility(View.GONE);
                }
            } else {
                secondContrastClickLl.setVisibility(View.GONE);
                secondContrastShowLl.setVisibility(View.GONE);
            }
            Log.e("test", "3333333333");
            //样品订单
            if (data.has("subOrderList")) {
                subOrderList = data.getJSONArray("subOrderList");
                if (subOrderList.length() == 1) {
                    // subOrderNo is required whenever subOrderid is present; if it is missing,
                    // getString throws and the rest of setData is skipped.
                    if (subOrderList.getJSONObject(0).has("subOrderid")) {
                        subOrderid = "" + subOrderList.getJSONObject(0).getString("subOrderid");
                        subOrderNo = "" + subOrderList.getJSONObject(0).getString("subOrderNo");
                    }
                    if (subOrderList.getJSONObject(0).has("totalAmount")) {
                        subOrderTotalAmount = subOrderList.getJSONObject(0).getString("totalAmount");
                    }
                }
                if (subOrderList.length() == 2) {
                    // With two sub-orders the second one wins. A missing id falls back to the main
                    // orderId and a missing amount to the main totalAmount. Example: entry 1
                    // {"totalAmount":"12"} with no id sets subOrderid to orderId and
                    // subOrderTotalAmount to "12".
                    if (subOrderList.getJSONObject(1).has("subOrderid")) {
                        subOrderid = "" + subOrderList.getJSONObject(1).getString("subOrderid");
                        subOrderNo = "" + subOrderList.getJSONObject(1).getString("subOrderNo");
                    } else {
                        subOrderid = orderId;
                    }
                    if (subOrderList.getJSONObject(1).has("totalAmount")) {
                        subOrderTotalAmount = subOrderList.getJSONObject(1).getString("totalAmount");
                    } else {
                        subOrderTotalAmount = totalAmount;
                    }
                }
                // No sub-orders hides the second contrast section, even if manPiclist2 had
                // pictures.
                if (subOrderList.length() == 0) {
                    secondContrastClickLl.setVisibility(View.GONE);
                    secondContrastShowLl.setVisibility(View.GONE);
                }
                int lenght = subOrderList.length();
                if (lenght > 0) {
                    // Entry 0 fills the first sample block; each line is shown only when its key
                    // is present.
                    materialObj = subOrderList.getJSONObject(0);
                    if (materialObj.has("sheetPrice")) {
                        yangpinDabanPriceTv.setText("打版价 : ￥" + materialObj.getString("sheetPrice"));
                        yangpinDabanPriceTv.setVisibility(View.VISIBLE);
                    }
                    if (materialObj.has("batchPrice")) {
                        yangpinPifaPriceTv.setText("批发价 : ￥" + materialObj.getString("batchPrice"));
                        yangpinPifaPriceTv.setVisibility(View.VISIBLE);
                    }
                    if (materialObj.has("days")) {
                        yangpinChuhuoTimeTv.setText("出货时间 : " + materialObj.getString("days") + "天");
                        yangpinChuhuoTimeTv.setVisibility(View.VISIBLE);
                    }
                    // The sample count and amount lines appear only when the sample has non-empty
                    // shipping text.
                    if (materialObj.has("expressText") && materialObj.getString("expressText").length() > 0) {
                        yangpinWuliuTv.setText("样品订单物流 : " + materialObj.getString("expressText"));
                        yangpinWuliuTv.setVisibility(View.VISIBLE);
                        if (materialObj.has("count")) {
                            yangpinCountTv.setText("样品数量 : " + materialObj.getString("count"));
                            yangpinCountTv.setVisibility(View.VISIBLE);
                        }
                        if (materialObj.has("totalAmount")) {
                            yangpinPriceTv.setText("样品订单金额 : ￥" + materialObj.getString("totalAmount"));
                            yangpinPriceTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The second sample block is filled only when there are exactly two sub-orders.
                if (lenght == 2) {
                    secondContrastObj = subOrderList.getJSONObject(1);
                    if (secondContrastObj.has("sheetPrice")) {
                        secondDabanPriceTv.setText("打版价 : ￥" + secondContrastObj.getString("sheetPrice"));
                        secondDabanPriceTv.setVisibility(View.VISIBLE);
                    }
                    if (secondContrastObj.has("batchPrice")) {
                        secondPifaPriceTv.setText("批发价 : ￥" + secondContrastObj.getString("batchPrice"));
                        secondPifaPriceTv.setVisibility(View.VISIBLE);
                    }
                    if (secondContrastObj.has("days")) {
                        secondChuhuoTimeTv.setText("出货时间 : " + secondContrastObj.getString("days") + "天");
                        secondChuhuoTimeTv.setVisibility(View.VISIBLE);
                    }
                    if (secondContrastObj.has("expressText") && secondContrastObj.getString("expressText").length() > 0) {
                        secondWuliuTv.setText("样品订单物流 : " + secondContrastObj.getString("expressText"));
                        secondWuliuTv.setVisibility(View.VISIBLE);
                        if (secondContrastObj.has("count")) {
                            secondCountTv.setText("样品数量 : " + secondContrastObj.getString("count"));
                            secondCountTv.setVisibility(View.VISIBLE);
                        }
                        if (secondContrastObj.has("totalAmount")) {
                            secondPriceTv.setText("样品订单金额 : ￥" + secondContrastObj.getString("totalAmount"));
                            secondPriceTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            Log.e("test", "44444444444");
            // Reveals the whole page and hides the error page; this runs only when every getString
            // above succeeded.
            bottomLl.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.VISIBLE);
            mainPageFl.setVisibility(View.VISIBLE);
            swipe.setVisibility(View.VISIBLE);
            networkErrorPage.setVisibility(View.GONE);
            customImgGrid.setVisibility(View.VISIBLE);
            imageAllLl.setVisibility(View.VISIBLE);
            showTopLine.setVisibility(View.VISIBLE);
            // Stops the spinner again through the message queue, after any refresh start that is
            // still waiting there.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(false);
                }
            });
        } catch (
                JSONException e1)

        {
            // Any JSON error leaves the views set so far as they are and skips the rest, including
            // the step that reveals the page.
            e1.printStackTrace();
        }

    }

    //页面刷新//订单提交完成刷新页面
    public class OrderBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads when any broadcast with the order-commit action arrives; initRefresh calls
            // initData again, so the holders are reset twice.
            initData();
            initRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, and only when initView registered the receiver.
        if (recriver != null) {
            unregisterReceiver(recriver);
        }
        super.onDestroy();
    }

    /**
     * A lighter reload than initRefresh: it resets the JSON holders and fetches, but it does not
     * show the loading dialog, rebind clicks or rerun initView.
     */
    private void refreshPage() {
        initData();
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                showOrderDetail(orderId);
            }
        });
    }
}
