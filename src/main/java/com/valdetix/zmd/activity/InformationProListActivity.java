/*
 * Shows a subscription news item, fetched by the id in the launching intent, with pull-to-refresh
 * and a guide overlay tied to the app version. onCreate first runs initListener, which reads the
 * extras and may mark an item as looked over. It then runs initView, which starts the first load
 * and registers a broadcast receiver. Each successful loadNews call passes through
 * showGuideDialog, which rebuilds the adapter from dataList. The same call then decides, using
 * getVersionTag, whether the guide should appear.
 */
package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.InformationProListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.GuideDialog;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

@Deprecated
public class InformationProListActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.choose_top_ll)
    LinearLayout chooseTopLl;
    @BindView(R.id.choose_rule_ll)
    LinearLayout chooseRuleLl;
    @BindView(R.id.choose_style_ll)
    LinearLayout chooseStyleLl;
    @BindView(R.id.choose_spring_summer_ll)
    LinearLayout chooseSpringSummerLl;
    @BindView(R.id.choose_autumn_winter_ll)
    LinearLayout chooseAutumnWinterLl;
    @BindView(R.id.choose_spring_summer_tv)
    TextView chooseSpringSummerTv;
    @BindView(R.id.choose_autumn_winter_tv)
    TextView chooseAutumnWinterTv;

    private InformationProListAdapter listAdapter;
    private Intent jumpIntent;
    /**
     * Sent as the id parameter of every loadNews request.
     */
    private String subscriptionNewsId;
    /**
     * -1 means the launching intent carried no lookId, and markLookOver is skipped.
     */
    private int lookId;
    private MyBroadCaseReceiver receiver;
    /**
     * Both values are used as request codes when starting the category screens, and
     * onActivityResult compares them against resultCode.
     */
    private int REQUEST_CODE_RULE = 300;
    private int REQUEST_CODE_STYLE = 200;
    /**
     * "1" marks the autumn-winter tag as selected, "2" the spring-summer tag, and null or empty
     * marks neither.
     */
    private String filterTag;

    private List<ProInformationNewModel.DataBean> dataList;

    /**
     * On success, the item is appended to dataList. The refresh handler replaces the list first;
     * the receiver and onActivityResult do the same.
     */
    private void loadNews(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", subscriptionNewsId);
        requestTag = ServerUrls.subscriptionNewsRemoteUrl;

        // showLoadingDialog runs on every call, but the DialogHelper loading view in onStart
        // appears only when isLoading is true, as it is after onActivityResult.
        showLoadingDialog();
        apiClient.get("getSubscriptionNewsVoById", map, new ResultCallback<ShopResponse<ProInformationNewModel.DataBean>>() {
            @Override
            public void onStart() {
                if (isLoading) {
                    DialogHelper.showLoading(InformationProListActivity.this, "");
                }
            }

            @Override
            public void onSuccess(ShopResponse<ProInformationNewModel.DataBean> data) {
                // Each terminal callback stops the refresh spinner and dismisses the loading view,
                // so both are cleared whether the request succeeds, fails or completes.
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
                // A response without data leaves the list and the adapter as they were.
                if (data.getData() != null) {
                    dataList.add(data.getData());
                    showGuideDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    private void markLookOver() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", lookId);
        // userId is read from preferences and falls back to an empty string when none is stored.
        map.put("userId", SpUtils.get(this, "userId", ""));
        requestTag = ServerUrls.subscriptionNeedRemoteUrl;

        showLoadingDialog();
        apiClient.post("lookOver.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The whole body is read and its text discarded; the broadcast is sent only if
                    // that read does not throw.
                    new String(responseBody.bytes());
                    Intent intent = new Intent("com.broadcast.lookOver");
                    // Sends an ordered broadcast with action com.broadcast.lookOver and no
                    // receiver permission.
                    sendOrderedBroadcast(intent, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * Reused only in the first branch below; the other branch builds a new dialog on each call.
     */
    GuideDialog guideDialog;

    /**
     * 显示新手指导的dialog
     */
    private void showGuideDialog() {
        // A fresh adapter is built on every successful load, so the list reflects dataList as it
        // stands at that moment.
        listAdapter = new InformationProListAdapter(this, dataList);
        rvLoadMore.setAdapter(listAdapter);
        rvLoadMore.setEnd(" ");
        // No stored value means the guide has never been dismissed. The dialog is built once per
        // activity, because guideDialog stays non-null after that.
        if ("".equals(SpUtils.get(InformationProListActivity.this, "yijianzhaobanGuide", ""))) {
            if (guideDialog == null) {
                guideDialog = new GuideDialog(InformationProListActivity.this);
                View guideView = LayoutInflater.from(InformationProListActivity.this).
                        inflate(R.layout.dialog_guide_find_ban_information, null);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the guide stores the current version marker, which keeps later
                        // loads in this version from showing the guide again.
                        SpUtils.put(InformationProListActivity.this, "yijianzhaobanGuide",
                                "yijianzhaobanGuide" + getVersionTag());
                        guideDialog.dismiss();
                    }
                });
                guideDialog.setContentView(guideView);
                guideDialog.show();
            }

        } else {
            // A stored value from another version reopens the guide. With versionName 2.3.1, the
            // value must read yijianzhaobanGuide231, so a value saved under 2.3.0
            // (yijianzhaobanGuide230) no longer matches.
            if (!SpUtils.get(InformationProListActivity.this, "yijianzhaobanGuide", "").toString().equals("yijianzhaobanGuide" + getVersionTag())) {
                guideDialog = new GuideDialog(InformationProListActivity.this);
                View guideView = LayoutInflater.from(InformationProListActivity.this).
                        inflate(R.layout.dialog_guide_find_ban_information, null);
                guideView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.put(InformationProListActivity.this, "yijianzhaobanGuide",
                                "yijianzhaobanGuide" + getVersionTag());
                        guideDialog.dismiss();
                    }
                });
                guideDialog.setContentView(guideView);
                guideDialog.show();
            }

        }
    }

    @Override
    public void initView() {
        showMessage(getString(R.string.zmd_daily));
        initBackButton();
        initData();
        swipe.setFocusable(true);
        swipe.setFocusableInTouchMode(true);
        swipe.requestFocus();
        // dataList must exist before loadNews runs, because its success callback appends to it.
        dataList = new ArrayList<>();
        loadNews(false);

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataList = new ArrayList<>();
                loadNews(false);
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.saveProOrder");
        intentFilter.addAction("com.broadcast.zmd.login");
        receiver = new MyBroadCaseReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        chooseRuleLl.setOnClickListener(this);
        chooseStyleLl.setOnClickListener(this);
        chooseSpringSummerLl.setOnClickListener(this);
        chooseAutumnWinterLl.setOnClickListener(this);
    }

    /**
     * Returns versionName without dots, for example "1.0" → "10". As a side effect, the dotted
     * form is stored in ServerUrls.appVersion.
     */
    public String getVersionTag() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "";
        // A null or empty versionName falls back to 1.0, which gives the tag 10.
        if (info.versionName != null && info.versionName.length() > 0) {
            version = info.versionName;
        } else {
            version = "1.0";
        }
        ServerUrls.appVersion = version;
        return version.replace(".", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode, not requestCode, is compared with the two code values; a match reloads the
        // list with the loading view shown.
        if (resultCode == REQUEST_CODE_RULE || resultCode == REQUEST_CODE_STYLE) {
            dataList = new ArrayList<>();
            loadNews(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_rule_ll:
                jumpIntent.setClass(InformationProListActivity.this, ShopCategoryActivity.class);
                // Both category screens receive jumpPage set to this activity's name and are
                // started for a result.
                jumpIntent.putExtra("jumpPage", "InformationProListActivity");
                startActivityForResult(jumpIntent, REQUEST_CODE_RULE);
                break;
            case R.id.choose_style_ll:
                jumpIntent.setClass(InformationProListActivity.this, GoodsStyleCategoryActivity.class);
                jumpIntent.putExtra("jumpPage", "InformationProListActivity");
                startActivityForResult(jumpIntent, REQUEST_CODE_STYLE);
                break;
            case R.id.choose_autumn_winter_ll:
                // Seasonal toggle. When no tag or spring-summer is set, a tap selects
                // autumn-winter ("1") and greys spring-summer. A tap while "1" is set greys
                // autumn-winter and clears the tag.
                if (CommonUtils.isEmptyOrNull(filterTag) || filterTag.equals("2")) {
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    filterTag = "1";
                } else if (filterTag.equals("1")) {
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    filterTag = "";
                }
                dataList = new ArrayList<>();
                break;
            case R.id.choose_spring_summer_ll:
                // Mirrors the autumn-winter case, using "2" for spring-summer.
                if (CommonUtils.isEmptyOrNull(filterTag) || filterTag.equals("1")) {
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    chooseAutumnWinterTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    filterTag = "2";
                } else if (filterTag.equals("2")) {
                    chooseSpringSummerTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    filterTag = "";
                }
                dataList = new ArrayList<>();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_pro_list);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // receiver is set only once initView has registered it.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public void initListener() {
        jumpIntent = new Intent();
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        // The top filter bar is hidden on this screen.
        chooseTopLl.setVisibility(View.GONE);
        lookId = getIntent().getIntExtra("lookId", -1);
        // Only launches that carry a lookId report the item as looked over.
        if (lookId != -1) {
            markLookOver();
        }
    }

    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // A saved order or a login both trigger a full reload into a new list.
            if (action.equals("com.broadcast.saveProOrder")
                    || action.equals("com.broadcast.zmd.login")) {
                dataList = new ArrayList<>();
                loadNews(false);
            }
        }
    }
}
