/*
 * Shows a paged list of news items that can switch between a normal feed and a member-only feed,
 * with pull-to-refresh, load-more paging, keyword search and a retry page for network errors.
 * onCreate binds views, reads the launch extras into trend, title, isVip and keyword, wires
 * listeners and posts the first load. Every load goes through loadInformationList. It builds its
 * parameters from those fields and the stored userId, picks the endpoint from isVip, and either
 * replaces or appends to informationList, the list both adapters share. Switching to the member
 * feed first asks the server through checkNewsVip, and a login broadcast reloads the first page.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.InformationListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.InfoVipPurchaseDialog;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 资讯列表
 */

public class DtActivity extends BaseActivity {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.re_click_tv)
    TextView reClickTv;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.title_right_fl)
    FrameLayout titleRightFl;
    @BindView(R.id.normal_tv)
    TextView normalTv;
    @BindView(R.id.normal_line)
    View normalLine;
    @BindView(R.id.normal_rl)
    RelativeLayout normalRl;
    @BindView(R.id.vip_line)
    View vipLine;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.vip_rl)
    RelativeLayout vipRl;
    @BindView(R.id.choose_vip_ll)
    LinearLayout chooseVipLl;


    /**
     * Next page to request, starting at 1. It moves forward only after a full page arrives, and is
     * reset to 1 by every refresh, tab switch, search result and login broadcast.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean more pages
     * may follow.
     */
    private int pageSize = 10;
    /**
     * Passed as the request code when opening search, and compared with the result code in
     * onActivityResult.
     */
    private int searchRequestCode = 150;
    /**
     * Only one of the two adapters is attached at a time. The one used is chosen from isVip when a
     * first page arrives, and it is rebuilt around informationList on every first page.
     */
    private InformationListAdapter normalAdapter;
    private InformationListAdapter vipAdapter;
    /**
     * Set to a new Intent in initListener and on every list tap; the search button and the login
     * button of a tap dialog both reuse it.
     */
    private Intent intent;
    private String trend,title;
    /**
     * "1" selects the member feed and its endpoint; any other value, normally "", selects the
     * normal feed. loadInformationList calls equals on it, so it must be set before any load, and
     * initListener turns a missing extra into "".
     */
    private String isVip;

    /**
     * Rows shown by the current adapter; a first page replaces it with a new list, and later pages
     * append to it in place.
     */
    private List<InformationModel.DataBean> informationList;
    private String keyword = "";
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private MyBroadCaseReceiver loginReceiver;

    /**
     * 判断是否开通资讯vip
     */
    private void checkNewsVip() {
        // The check sends no parameters of its own.
        Map<String, Object> maps = new HashMap<>();
        // requestTag is shared with loadInformationList, so each call sets it right before
        // posting.
        requestTag = ServerUrls.userNewsvipRemoteUrl;
         super.showLoadingDialog();
        apiClient.post("checkNewsVip.action", maps, new ResponseSubscriber<ResponseBody>(DtActivity.this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                // The loading dialog is dismissed here, in onNext and in onError, so it closes
                // however the call ends.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(DtActivity.this,"");
            }

            @Override
            public void onNext(ResponseBody responseBodyString) {
                super.onNext(responseBodyString);
                try {
                    DialogHelper.dismissLoading();
                    // The body is read as raw JSON: status 200 means the check ran, and the
                    // boolean data says whether the user holds member status.
                    String json = new String(responseBodyString.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status"); // 返回码
                    if (status == 200) {
                        boolean result = jsonObject.getBoolean("data");
                        // On true, the tabs are recoloured so the member tab is drawn black and
                        // the normal tab grey, then the member feed is loaded from page 1.
                        if (result) {
                            isVip = "1";
                            normalTv.setTextColor(Color.parseColor("#878578"));
                            normalLine.setBackgroundColor(Color.parseColor("#878578"));
                            vipTv.setTextColor(Color.parseColor("#000000"));
                            vipLine.setBackgroundColor(Color.parseColor("#000000"));
                            page = 1;
                            loadInformationList();
                        } else {
                            // On false isVip is left unchanged, so the current feed stays and only
                            // the purchase dialog appears.
                            InfoVipPurchaseDialog.show(DtActivity.this, getSupportFragmentManager());
                        }
                    } else {
                        // 出错提示用户错误信息
                         showLongToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // A missing key or unreadable body ends up here and is only printed, leaving
                    // tabs and list as they were.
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
     * 资讯列表
     */
    private void loadInformationList() {
        // page is copied so the callbacks judge this reply by the page it asked for, even if page
        // is changed by another action before the reply arrives.
        final int requestPage = page;
        Map<String, Object> params = new HashMap<>();
        params.put("page", requestPage); //当前页面
         params.put("size", pageSize); //每页显示的数量
        // userId comes from stored preferences and is only sent when one is stored.
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(DtActivity.this, "userId", "").toString())) {
            params.put("userId", SpUtils.get(DtActivity.this, "userId", "").toString());
        }
         if (!CommonUtils.isEmptyOrNull(trend)) {
            params.put("trend", trend);
        }
        if (!CommonUtils.isEmptyOrNull(isVip)) {
            params.put("isVip", isVip);
         }
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(DtActivity.this, "userId", "").toString())) {
            params.put("userId", SpUtils.get(DtActivity.this, "userId", "").toString());
        }
        if (!CommonUtils.isEmptyOrNull(keyword)) {
            params.put("keyword", keyword);
        }
        // The normal feed uses findPageByCondition and the member feed
        // findVipNewsInformationByCondition.action.
        String url = "findPageByCondition";
        if (isVip.equals("1")) {
            url = "findVipNewsInformationByCondition.action";
        }
        requestTag = ServerUrls.newsRemoteUrl;
        super.showLoadingDialog();
          // Unlike checkNewsVip, this uses a ResultCallback whose onStart does nothing. The
          // spinner is stopped in onComplete and, after an error, by a post to the swipe layout.
          apiClient.post(url, params, new ResultCallback<ShopResponse<InformationModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
             }

            @Override
            public void onError(Throwable e) {
                // A failed request hides the list and shows the retry page, whose button leads to
                // retryRefresh through onClick.
                swipe.setVisibility(View.GONE);
                networkErrorPage.setVisibility(View.VISIBLE);
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onSuccess(final ShopResponse<InformationModel> response) {
                // Any successful reply brings the list back from the retry page.
                swipe.setVisibility(View.VISIBLE);
                networkErrorPage.setVisibility(View.GONE);
                // A first page starts a new list; later pages keep adding to the current one.
                if (requestPage == 1) {
                    informationList = new ArrayList<>();
                }
                int rowCount = 0;
                // If the reply has no row list, nothing is appended and the adapter and footer are
                // left alone.
                if (response.getData().getData() != null) {
                    rowCount = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        informationList.add(response.getData().getData().get(i));
                    }
                    // On a first page a new adapter for the current feed is attached; for later
                    // pages the attached one is only told its data grew.
                    if (requestPage == 1) {
                        if (isVip.equals("1")) {
                            initVipAdapter();
                        } else {
                            initNormalAdapter();
                        }
                    } else {
                        if (isVip.equals("1")) {
                            vipAdapter.notifyDataSetChanged();
                        } else {
                            normalAdapter.notifyDataSetChanged();
                        }
                    }
                    // Example with pageSize 10: page 1 returns 10 rows, so page becomes 2 and the
                    // footer keeps loading. If page 2 then returns 4 rows, page stays 2 and the
                    // footer shows its end text.
                    if (rowCount == pageSize) {
                        page = requestPage + 1;
                    }
                    if (rowCount < pageSize) {

                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // The list view is hidden when there are no rows at all, for instance a first page
                // with no data.
                if (informationList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * 刷新
     */
    private void refreshData() {
        // Pull-to-refresh always starts over from page 1, which replaces the list when the reply
        // arrives.
        page = 1;
        loadInformationList();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Posting defers the load until the view's current work finishes. It requests whatever
        // page the last full reply advanced to.
        rvLoadMore.post(new Runnable() {
            @Override
            public void run() {
                loadInformationList();
            }
        });
    }

    /**
     * Shows the spinner and reloads the current page; used by the retry button.
     */
    private void retryRefresh() {
          swipe.setRefreshing(true);
         loadInformationList();
     }
    /**
     * Same steps as retryRefresh; called once from onCreate, when page is still 1.
     */
    private void autoRefresh() {
         swipe.setRefreshing(true);
        loadInformationList();
     }


    /**
     * Reloads the first page when the login broadcast arrives, so the request can carry the now
     * stored userId.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
       @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.zmd.login")) {
                page=1;
                loadInformationList();
            }
        }
    }

    /**
     * 初始化列表adapter
     */
    private void initNormalAdapter() {
        // The adapter shares informationList, so later appends show up after notifyDataSetChanged
        // without a new adapter.
        normalAdapter = new InformationListAdapter(DtActivity.this, informationList);
        rvLoadMore.setAdapter(normalAdapter);
        normalAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                InformationModel.DataBean oneModel = informationList.get(postion);
                intent = new Intent();
                // What a tap does depends on isVip at tap time, not when the adapter was made. In
                // the member feed, isLook "1" opens the web page with isVip "ok". Any other
                // non-empty isLook builds a dialog, asking a user with no stored userId to log in
                // and telling a logged-in user the level is too low. An empty isLook does nothing.
                if (isVip.equals("1")) {
                    if (!CommonUtils.isEmptyOrNull(oneModel.getIsLook())) {
                        if (oneModel.getIsLook().equals("1")) {  //已经开通vip按一般资讯处理
                            // Each tap starts from a new Intent, so no extra of an earlier
                            // navigation is carried over.
                            intent.setClass(DtActivity.this, CommonWebViewActivity.class);
                            intent.putExtra("title", oneModel.getTitle());
                            intent.putExtra("url", oneModel.getH5Url());
                            intent.putExtra("littlePic", oneModel.getLittlePic());
                            intent.putExtra("isLook", oneModel.getIsLook());
                            intent.putExtra("informationId", oneModel.getId());
                            intent.putExtra("describe", oneModel.getDescribe());
                            intent.putExtra("isVip", "ok");
                            startActivity(intent);
                        } else {  //未开通vip
                            if (CommonUtils.isEmptyOrNull(SpUtils.get(DtActivity.this, "userId", "").toString())) {
                                final CustomDialog customDialog = new CustomDialog(DtActivity.this);
                                customDialog.setTitleText(getString(R.string.zmd_no_login));
                                customDialog.thirdLayout.setVisibility(View.GONE);
                                customDialog.setFirstButton(getString(R.string.zmd_cancle), R.color.dialog_text_gary, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.setSecondButton(getString(R.string.sign_in), R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();
                                        // The login button reuses this tap's Intent, which holds
                                        // no extras on this path, retargeted at LoginActivity.
                                        intent.setClass(DtActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                final CustomDialog customDialog = new CustomDialog(DtActivity.this);
                                customDialog.setTitleText("您目前的用户等级没有权限阅读此内容,请联系客服");
                                customDialog.thirdLayout.setVisibility(View.GONE);
                                customDialog.firstLayout.setVisibility(View.GONE);
                                customDialog.setSecondButton(getString(R.string.zmd_know), R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();
                                     }
                                });

                            }

                        }
                    }

                } else { // 普通资讯
                    // In the normal feed each row opens the web page without the isVip extra.
                    intent.setClass(DtActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("title", oneModel.getTitle());
                    intent.putExtra("url", oneModel.getH5Url());
                    intent.putExtra("littlePic", oneModel.getLittlePic());
                    intent.putExtra("isLook", oneModel.getIsLook());
                    intent.putExtra("informationId", oneModel.getId());
                    intent.putExtra("describe", oneModel.getDescribe());
                    startActivity(intent);
                }
            }
        });
    }



    /**
     * vip资讯列表Adapter
     */
    private void initVipAdapter() {
        // Same tap flow as initNormalAdapter, except that its web page Intents carry no describe
        // extra.
        vipAdapter = new InformationListAdapter(DtActivity.this, informationList);
        rvLoadMore.setAdapter(vipAdapter);
        vipAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                InformationModel.DataBean oneModel = informationList.get(postion);
                intent = new Intent();
                 if (isVip.equals("1")) {
                    if (!CommonUtils.isEmptyOrNull(oneModel.getIsLook())) {
                        if (oneModel.getIsLook().equals("1")) {  //已经开通vip按一般资讯处理
                            intent.setClass(DtActivity.this, CommonWebViewActivity.class);
                            intent.putExtra("title", oneModel.getTitle());
                            intent.putExtra("url", oneModel.getH5Url());
                            intent.putExtra("littlePic", oneModel.getLittlePic());
                            intent.putExtra("isLook", oneModel.getIsLook());
                            intent.putExtra("informationId", oneModel.getId());
                            intent.putExtra("isVip", "ok");
                            startActivity(intent);
                        } else {  //未开通vip
                            if (CommonUtils.isEmptyOrNull(SpUtils.get(DtActivity.this, "userId", "").toString())) {
                                final CustomDialog customDialog = new CustomDialog(DtActivity.this);
                                customDialog.setTitleText(getString(R.string.zmd_no_login));
                                customDialog.thirdLayout.setVisibility(View.GONE);
                                customDialog.setFirstButton(getString(R.string.zmd_cancle), R.color.dialog_text_gary, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.setSecondButton(getString(R.string.sign_in), R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();

                                        intent.setClass(DtActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                final CustomDialog customDialog = new CustomDialog(DtActivity.this);
                                customDialog.setTitleText("您目前的用户等级没有权限阅读此内容,请联系客服");
                                customDialog.thirdLayout.setVisibility(View.GONE);
                                customDialog.firstLayout.setVisibility(View.GONE);
                                customDialog.setSecondButton(getString(R.string.zmd_know), R.color.dialog_text_yellow, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        customDialog.dismiss();
                                     }
                                });
                            }

                        }
                    }
                } else { // 普通资讯
                    intent.setClass(DtActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("title", oneModel.getTitle());
                    intent.putExtra("url", oneModel.getH5Url());
                    intent.putExtra("littlePic", oneModel.getLittlePic());
                    intent.putExtra("isLook", oneModel.getIsLook());
                    intent.putExtra("informationId", oneModel.getId());
                    startActivity(intent);
                }
            }
        });
    }




    @Override
    public void initListener() {
        // Reads the launch extras. It must run before initView, which uses title and isVip, and
        // before any load, since loadInformationList calls equals on isVip.
        trend = getIntent().getStringExtra("trend"); // 趋势
        title = getIntent().getStringExtra("title");
        isVip = getIntent().getStringExtra("isVip"); // 是不是会员
        keyword = getIntent().getStringExtra("searchInformationContent");//keyword
         // A missing isVip becomes "", which selects the normal feed.
         if (CommonUtils.isEmptyOrNull(isVip)) {
            isVip = "";
        }
        // A fresh list and Intent, so the first reply and the search button have objects to work
        // on.
        informationList = new ArrayList<>();
        intent = new Intent();
      }

    @Override
    public void initView() {
        CommonUtils.saveType(DtActivity.this, "6");
        initBackButton();
        // The launch title, when given, replaces the default news title.
        if(!CommonUtils.isEmptyOrNull(title)){
            showMessage(title);
        }else{
            showMessage(getString(R.string.zmd_news));
        }
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
             }
        });
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // 注册资讯列表刷新广播
        IntentFilter intentFilter = new IntentFilter();
        // The same action string is checked again in MyBroadCaseReceiver.
        intentFilter.addAction("com.broadcast.zmd.login");
        loginReceiver = new MyBroadCaseReceiver();
        registerReceiver(loginReceiver, intentFilter);

        // Opening straight into the member feed goes through the member tab's click handler, so
        // the login and membership checks run. This needs the listener set in initData, which
        // onCreate calls first.
        if("1".equals(isVip)){
            vipRl.performClick();
        }
    }

    @Override
    public void initData() {
        // All four views send their clicks to this activity's onClick.
        reClickTv.setOnClickListener(this);
        titleRightFl.setOnClickListener(this);
        normalRl.setOnClickListener(this);
        vipRl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to 150 counts as a search result. The returned text becomes the
        // keyword and the list restarts at page 1.
        if (resultCode == searchRequestCode) {
            keyword = data.getStringExtra("searchInformationContent");
            page = 1;
             loadInformationList();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.normal_rl:
                // The normal tab needs no check: isVip is cleared, the normal tab is drawn black
                // and the member tab grey, and page 1 is loaded.
                isVip = "";
                normalTv.setTextColor(Color.parseColor("#000000"));
                normalLine.setBackgroundColor(Color.parseColor("#000000"));
                vipTv.setTextColor(Color.parseColor("#878578"));
                vipLine.setBackgroundColor(Color.parseColor("#878578"));
                page = 1;
                loadInformationList();
                break;
            case R.id.vip_rl: //点击成为vip
                // checkNewsVip runs only when the login helper returns false, and the member feed
                // is shown only after the server confirms membership.
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(DtActivity.this)) {
                    checkNewsVip();
                }
                break;
            case R.id.re_click_tv:
                // With no network the retry page stays and a toast explains why; otherwise the
                // reload is posted to the swipe layout.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showLongToast(ServerUrls.networkErrorMessage);
                } else {
                    swipe.post(new Runnable() {
                         @Override
                        public void run() {
                            retryRefresh();
                        }
                    });
                }
                break;
            case R.id.title_right_fl:
                // Search is opened with the news label as its type, and its answer comes back
                // through onActivityResult.
                intent.setClass(DtActivity.this, SearchGoodsActivity.class);
                intent.putExtra("searchType", getString(R.string.zmd_news));
                startActivityForResult(intent, searchRequestCode);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt);
        ButterKnife.bind(this);
         // Set first; each load later sets it again for its own call.
         requestTag = ServerUrls.newsApiUrl;
         // Order matters: initData sets the click listeners, initListener reads the extras, and
         // initView uses both.
         initData();
        initListener();
        initView();
        showLoadingDialog();
        // The first load is posted so it runs once the swipe layout has been laid out, after the
        // network check below has chosen which page to show.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                autoRefresh();
            }
        });
        // Without network the retry page is shown right away along with a toast.
        if (NetworkUtils.isNetworkAvailable(this)) {
            swipe.setVisibility(View.VISIBLE);
            networkErrorPage.setVisibility(View.GONE);
        } else {
            swipe.setVisibility(View.GONE);
            networkErrorPage.setVisibility(View.VISIBLE);
            showLongToast( "网络状态差,请检查");
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity torn down before initView registered the receiver.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }


}
