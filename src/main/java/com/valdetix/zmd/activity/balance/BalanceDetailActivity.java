/*
 * Shows the user's balance transactions as a paged, pull-to-refresh list filtered by a type chosen
 * from a popup, and opens a per-type detail screen when a row is tapped. onCreate binds the views,
 * then initListener creates the shared list and Intent, and initView wires the listeners and posts
 * the first load. Every load goes through loadTrades, which reads the page and selectedType
 * fields. Filter changes and pull-to-refresh reset page to 1 and replace tradeList before calling
 * it, while load-more calls it with the current page. Results are appended to tradeList; the first
 * page builds a new adapter and later pages only notify it.
 */
package com.valdetix.zmd.activity.balance;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.balance.PayListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.balance.TradListModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.OrderTypePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额明细
 */
public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.pay_type_iv)
    ImageView payTypeIv;
    @BindView(R.id.change_pay_type_ll)
    LinearLayout changePayTypeLl;
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Built anew by showPayTypePopup on each open, so it stays null until the filter bar is first
     * tapped.
     */
    private OrderTypePopupWindow payTypePopup;
    /**
     * Pixel size of the default display, filled by readScreenSize and handed to the popup
     * constructor.
     */
    private int screenWidth;
    private int screenHeight;
    private ArrayList<String> payTypes;
    /**
     * Position of the current filter in payTypes, passed back to the popup whenever it is rebuilt.
     */
    private int selectedPayTypeIndex;
    /**
     * Holds the same position, used as the request's type filter. 0 ("全部") sends no type, and 1 to
     * 4 match the row type codes "1" to "4" handled in setupTradeList.
     */
    private long selectedType;
    private List<TradListModel.DataBean>tradeList;
    private PayListAdapter payListAdapter;
    /**
     * One Intent is reused for every detail screen; each tap resets its target class and
     * overwrites the tradId and type extras.
     */
    private Intent intent;
    /**
     * One-based page number sent to the server; it advances only after a full page arrives.
     */
    private int page=1;
    private int pageSize=15;//一页显示的数量


    /**
     * The order matters because a label's index becomes selectedType. For example "提现" at index 3
     * requests type 3.
     */
    private ArrayList<String> buildPayTypes() {
        payTypes = new ArrayList<>();
        payTypes.add("全部");
        payTypes.add("充值");
        payTypes.add("支出");
        payTypes.add("提现");
        payTypes.add("退款");
        return payTypes;
    }
    //设置交易明细列表
    private void setupTradeList() {
        // Called only for page 1. The adapter is given the current tradeList, so later pages
        // append to that same list and just notify.
        payListAdapter=new PayListAdapter(this,tradeList);
        rvLoadMore.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position) {
                // The row's type string picks the detail screen. tradId is concatenated into a
                // String extra, and the type code is passed along unchanged.
                switch (tradeList.get(position).getType()){
                    case "1"://充值
                        intent.setClass(BalanceDetailActivity.this,RechargeDetailActivity.class);
                        break;
                    case "2"://支出
                        intent.setClass(BalanceDetailActivity.this,PayDetailActivity.class);
                        break;
                    case "3"://提现
                        intent.setClass(BalanceDetailActivity.this,WithDragDetailActivity.class);
                        break;
                    case "4"://退款
                        intent.setClass(BalanceDetailActivity.this,RefundActivity.class);
                        break;
                }
                intent.putExtra("tradId",""+tradeList.get(position).getTradId());
                intent.putExtra("type",tradeList.get(position).getType());
                startActivity(intent);
            }
        });
    }

    private AdapterView.OnItemClickListener payTypeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position serves as both the highlighted index and the type filter. page and the list
            // are reset so the new filter starts from its first page instead of appending to the
            // old results.
            selectedPayTypeIndex = position;
            payTypeTv.setText(payTypes.get(position).toString());
            selectedType=position;
            page=1;
            tradeList=new ArrayList<>();
            loadTrades();//加载交易明细
            payTypePopup.dismiss();
        }
    };

    /**
     * layoutId is passed through to the popup unchanged; the only caller passes 0. Closing the
     * popup puts the arrow back to the closed icon.
     */
    private void showPayTypePopup(int layoutId) {
        payTypePopup = new OrderTypePopupWindow(this, screenWidth, screenHeight, payTypeItemClickListener, buildPayTypes(), layoutId, selectedPayTypeIndex);
        payTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                payTypeIv.setImageResource(R.mipmap.icon_close);
            }
        });
    }

    /** 加载交易明细**/
    private void loadTrades(){
        // Without a stored userId no request is sent and the user only sees a toast.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String,Object>params=new HashMap<>();
        params.put("userId",userId);
        params.put("page",page);
        params.put("size",pageSize);
        // type is left out for "全部" so every kind is returned. Long.parseLong over the string form
        // just turns selectedType into a Long value.
        if (selectedType!=0){
            params.put("type",Long.parseLong(""+selectedType));
        }

        requestTag=ServerUrls.BALANCE_URL;
        showLoadingDialog();
        apiClient.post("tradDetailPageBy.action",
                params, new ResultCallback<ShopResponse<TradListModel>>() {
                    @Override
                    public void onSuccess(final ShopResponse<TradListModel> response) {
                        if (response.getData().getData()!=null){
                            // num is the size of this page alone, while tradeList keeps the rows
                            // of all pages loaded so far.
                            int num = response.getData().getData().size();
                            for (int i = 0; i < response.getData().getData().size(); i++) {
                                tradeList.add(response.getData().getData().get(i));
                            }
                            if (page == 1) {
                                setupTradeList();
                            } else {
                                payListAdapter.notifyDataSetChanged();
                            }
                            // With pageSize 15, a page of 15 rows moves page from 1 to 2 and
                            // re-arms the footer for load-more. A page of 9 rows leaves page
                            // unchanged and sets the footer to its end text.
                            if (num == pageSize) {
                                page = page + 1;
                            }
                            if (num < pageSize) {
                                rvLoadMore.setEnd("到底啦～");
                            } else {
                                rvLoadMore.setLoading();
                            }
                        }
                        // An empty accumulated list hides the recycler view entirely.
                        if (tradeList.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                        } else {
                            rvLoadMore.setVisibility(View.VISIBLE);
                            swipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onStart() { }

                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }
                });
    }

    @Override
    public void initView() {
        initData();
        readScreenSize();
        // The first load is posted to the swipe view so the refresh spinner is switched on once
        // the view is attached; the load then runs on the main thread.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadTrades();
            }
        });
        // Pull-to-refresh discards the accumulated rows and reloads from page 1 with the current
        // filter.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                tradeList=new ArrayList<>();
                loadTrades();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Load-more waits 2000 ms, then requests the page currently held in page.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadTrades();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void initData() {
        // Both views send their clicks to this activity's onClick.
        View[] v = {backLl, changePayTypeLl};
        for (View view : v) {
            view.setOnClickListener(this);
        }
    }

    public void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        // Binding must come before initListener and initView, which use the bound views.
        // initListener must come before initView so tradeList and intent exist before any load or
        // tap.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ll://返回
                finish();
                break;
            case R.id.change_pay_type_ll:
                // A tap while the popup is showing only resets the arrow icon. Otherwise a fresh
                // popup is built with the current selection and shown anchored to the filter bar.
                if (payTypePopup != null) {
                    if (payTypePopup.isShowing()) {
                        payTypeIv.setImageResource(R.mipmap.icon_close);
                    } else {
                        payTypeIv.setImageResource(R.mipmap.icon_open);
                        showPayTypePopup(0);
                        payTypePopup.showPopup(changePayTypeLl);
                    }
                } else {
                    payTypeIv.setImageResource(R.mipmap.icon_open);
                    showPayTypePopup(0);
                    payTypePopup.showPopup(changePayTypeLl);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        tradeList=new ArrayList<>();
        intent=new Intent();
    }
}
