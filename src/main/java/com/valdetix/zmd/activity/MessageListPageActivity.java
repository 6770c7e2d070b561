package com.valdetix.zmd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.xgPushModel.SystemMsgListModel;
import com.valdetix.zmd.model.xgPushModel.XgMainPageModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Message hub screen. When no userId is stored, it loads only the system messages. When a userId
 * is stored, it loads the order and supply previews plus the unread badges. A login broadcast
 * triggers a reload.
 */
public class MessageListPageActivity extends BaseActivity {
    
    @BindView(R.id.system_message_tv)
    TextView systemMessageTv;
    @BindView(R.id.system_message_ll)
    LinearLayout systemMessageLl;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.order_message_tv)
    TextView orderMessageTv;
    @BindView(R.id.order_message_ll)
    LinearLayout orderMessageLl;
    @BindView(R.id.supply_commodity_tv)
    TextView supplyCommodityTv;
    @BindView(R.id.supply_commodity_ll)
    LinearLayout supplyCommodityLl;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    @BindView(R.id.system_msg_count_tv)
    TextView systemMsgCountTv;
    @BindView(R.id.order_msg_count_tv)
    TextView orderMsgCountTv;
    @BindView(R.id.collect_msg_count_tv)
    TextView collectMsgCountTv;
    /**
     * One Intent is reused for every navigation. It is created in initListener, which onCreate
     * runs before initView, so it exists before any click can arrive.
     */
    private Intent intent;
    private MyBroadCaseReceiver receiver;
    
    @Override
    public void initView() {
        initBackButton();
        showMessage("消息通知");
        // Click listeners are attached from here rather than from initListener.
        initData();
        //注册登录
        IntentFilter filter = new IntentFilter();
        // The action string must match exactly the one used by whoever sends the login broadcast.
        filter.addAction("com.broadcast.zmd.login");
        receiver = new MyBroadCaseReceiver();
        // Paired with unregisterReceiver in onDestroy; receiver stays null if this line is never
        // reached.
        registerReceiver(receiver, filter);
        //未登录时只加载系统消息
        if (CommonUtils.isEmptyOrNull(SpUtils.get(MessageListPageActivity.this, "userId", "").toString())) {
            // Posted to the view's queue, so the refresh indicator is set after initView returns,
            // not during setup.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(true);
                    loadSystemMessages();
                }
            });
        } else {
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.setRefreshing(true);
                    loadHomePushMessages();
                }
            });
        }
        // Login state is read again on every pull, so a login or logout since the screen opened
        // picks the matching loader.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CommonUtils.isEmptyOrNull(SpUtils.get(MessageListPageActivity.this, "userId", "").toString())) {
                    loadSystemMessages();
                } else {
                    loadHomePushMessages();
                }
            }
        });
    }
    
    @Override
    public void initListener() {
        intent = new Intent();
    }
    
    @Override
    public void initData() {
        commentLl.setOnClickListener(this);
        orderMessageLl.setOnClickListener(this);
        supplyCommodityLl.setOnClickListener(this);
        systemMessageLl.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_message_ll:
                // The badge text is reset locally before navigating; the real count only returns
                // on the next load.
                systemMsgCountTv.setText("0");
                intent.setClass(this, SystemMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.comment_ll:
                intent.setClass(this, CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.order_message_ll:
                // Zeroed even when the user is sent to login instead of the order screen.
                orderMsgCountTv.setText("0");
                // The order screen opens only when this call returns false; the system and comment
                // entries have no such check.
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    intent.setClass(this, OrderMessageActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.supply_commodity_ll:
                collectMsgCountTv.setText("0");
                if (!com.valdetix.zmd.util.CommonUtils.redirectToLoginIfNeeded(this)) {
                    intent.setClass(this, SupplyCommodityActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before bind, and bind must run before initListener
        // and initView, which use the bound fields.
        setContentView(R.layout.activity_message_list_page);
        ButterKnife.bind(this);
        initListener();
        initView();
    }
    
    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
    
    private void loadSystemMessages() {
        final HashMap<String, String> params = new HashMap<>();
        //设置请求路由地址
        requestTag = ServerUrls.pushMessageRemoteUrl;
        showLoadingDialog();
        // Sent with an empty parameter map; no user id is involved for system messages.
        apiClient.post("findSystemPageByCondition", params,
                new ResultCallback<ShopResponse<SystemMsgListModel>>() {
                    @Override
                    public void onStart() {
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }
                    
                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }
                    
                    @Override
                    public void onSuccess(ShopResponse<SystemMsgListModel> systemListResponse) {
                        // A null list hides the preview text. An empty list leaves whatever text
                        // was shown before.
                        if (systemListResponse.getData().getData() != null) {
                            if (systemListResponse.getData().getData().size() > 0) {
                                systemMessageTv.setText(systemListResponse.getData().getData().get(0).getContent());
                            }
                        } else {
                            systemMessageTv.setVisibility(View.GONE);
                        }
                        
                        // In this path all three unread badges are hidden.
                        systemMsgCountTv.setVisibility(View.GONE);
                        orderMsgCountTv.setVisibility(View.GONE);
                        collectMsgCountTv.setVisibility(View.GONE);
                        swipe.setRefreshing(false);
                        mainPageLl.setVisibility(View.VISIBLE);
                    }
                });
    }
    
    private void loadHomePushMessages() {
        Map<String, String> params = new HashMap<>();
        //设置请求路由地址
        requestTag = ServerUrls.pushMessageRemoteUrl;
        showLoadingDialog();
        // Falls back to "" when no userId is stored.
        params.put("userId", SpUtils.get(this,"userId","").toString());
        apiClient.post("getHomePushMessageVoByUserId.action", params,
                new ResultCallback<ShopResponse<XgMainPageModel>>() {
                    @Override
                    public void onStart() {
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }
                    
                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }
                    
                    @Override
                    public void onSuccess(ShopResponse<XgMainPageModel> mainPageResponse) {
                        // Preview texts are replaced only when the server sends non-empty content,
                        // so older text otherwise stays.
                        if (mainPageResponse.getData() != null) {
                            if (!CommonUtils.isEmptyOrNull(mainPageResponse.getData().getOrderContent())) {
                                orderMessageTv.setText(mainPageResponse.getData().getOrderContent());
                            }
                            if (!CommonUtils.isEmptyOrNull(mainPageResponse.getData().getSupplycontent())) {
                                supplyCommodityTv.setText(mainPageResponse.getData().getSupplycontent());
                            }
                        }
                        systemMsgCountTv.setVisibility(View.VISIBLE);
                        orderMsgCountTv.setVisibility(View.VISIBLE);
                        collectMsgCountTv.setVisibility(View.VISIBLE);
                        // Counts arrive as strings and are parsed; a non-numeric value makes
                        // parseInt throw. Values of 100 or more show as "99+" on the large dot,
                        // e.g. 150 gives "99+", while 7 gives "7" on the small dot. A system count
                        // of 0 is shown as "0".
                        if (Integer.parseInt(mainPageResponse.getData().getSystemMsgUnread()) >= 100) {
                            systemMsgCountTv.setText("99+");
                            systemMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow_big));
                        } else {
                            systemMsgCountTv.setText(mainPageResponse.getData().getSystemMsgUnread());
                            systemMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow));
                        }
                        if (Integer.parseInt(mainPageResponse.getData().getOrderMsgUnread()) >= 100) {
                            orderMsgCountTv.setText("99+");
                            orderMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow_big));
                        } else if (Integer.parseInt(mainPageResponse.getData().getOrderMsgUnread()) == 0) {
                            orderMsgCountTv.setVisibility(View.GONE);
                        } else {
                            orderMsgCountTv.setText(mainPageResponse.getData().getOrderMsgUnread());
                            orderMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow));
                        }
                        if (Integer.parseInt(mainPageResponse.getData().getSupplyMsgUnread()) >= 100) {
                            collectMsgCountTv.setText("99+");
                            collectMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow_big));
                        } else if (Integer.parseInt(mainPageResponse.getData().getSupplyMsgUnread()) == 0) {
                            collectMsgCountTv.setVisibility(View.GONE);
                        } else {
                            collectMsgCountTv.setText(mainPageResponse.getData().getSupplyMsgUnread());
                            collectMsgCountTv.setBackground(getResources().getDrawable(R.drawable.dot_yellow));
                        }
                        swipe.setRefreshing(false);
                        mainPageLl.setVisibility(View.VISIBLE);
                    }
                });
    }
    
    /**
     * Reloads the page when the login broadcast arrives, choosing the loader by the userId stored
     * at that moment.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.broadcast.zmd.login")) {
                if (CommonUtils.isEmptyOrNull(SpUtils.get(MessageListPageActivity.this, "userId", "").toString())) {
                    swipe.post(new Runnable() {
                        @Override
                        public void run() {
                            swipe.setRefreshing(true);
                            loadSystemMessages();
                        }
                    });
                } else {
                    swipe.post(new Runnable() {
                        @Override
                        public void run() {
                            swipe.setRefreshing(true);
                            // When logged in, both requests are started. Each one stops the
                            // refresh indicator on its own, so whichever finishes first ends the
                            // spinner.
                            loadHomePushMessages();
                            loadSystemMessages();
                        }
                    });
                }
            }
        }
    }
}
