/*
 * Shows the user's system messages as a paged list from "findSystemPageByCondition". They load
 * first through a post to the refresh layout, and then by pull-to-refresh and load-more. Each
 * success appends the returned rows to messageList, builds a new adapter when page is 1 and
 * otherwise notifies the current one, and advances page only after a full page. Tapping a message
 * opens a screen chosen by its relate type, using the Intent created in initListener, which
 * onCreate calls before initView.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.BrandGridActivity;
import com.valdetix.zmd.adapter.SystemMessageAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.xgPushModel.SystemMsgListModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgActivity extends BaseActivity {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private List<SystemMsgListModel.DataBean> messageList;
    private SystemMessageAdapter adapter;
    private Intent intent;
    /**
     * Next page to request, starting at 1; it moves forward only when a response returns a full
     * page.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("系统消息");
        initData();
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                messageList = new ArrayList<>();
                page = 1;
                loadMessages();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here keeps refreshed rows from being appended after the old ones, since
                // onSuccess always appends.
                messageList = new ArrayList<>();
                page = 1;
                loadMessages();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posted rather than run inside the list's load-more callback.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMessages();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    private void loadMessages() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("page", page);
        obj.put("size", pageSize);
        obj.put("userId", SpUtils.get(this, "userId", "").toString());
        BaseActivity.requestTag = ServerUrls.pushMessageRemoteUrl;
        showLoadingDialog();
        apiClient.post("findSystemPageByCondition", obj, new ResultCallback<ShopResponse<SystemMsgListModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShopResponse<SystemMsgListModel> result) {
                swipe.setRefreshing(false);
                // With no data list, the rows and footer stay as they are, and only the visibility
                // below is updated.
                if (result.getData().getData() != null) {
                    int size = result.getData().getData().size();
                    for (int i = 0; i < result.getData().getData().size(); i++) {
                        messageList.add(result.getData().getData().get(i));
                    }
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page means there may be more to load
                    if (size == pageSize) {
                        page++;
                    }
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // Hides the list when nothing has been loaded.
                if (messageList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                // Both onError and onComplete stop the spinner.
                swipe.setRefreshing(false);
            }
        });
    }

    private void setupAdapter() {
        // Taps index the list this adapter was built on, held in shownList. A refresh that swaps
        // messageList therefore does not change which list taps read until setupAdapter runs
        // again.
        final List<SystemMsgListModel.DataBean> shownList = messageList;
        adapter = new SystemMessageAdapter(this, shownList);
        rvLoadMore.setAdapter(adapter);
        adapter.setClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                SystemMsgListModel.DataBean dataBean = shownList.get(postion);
                // Open the screen that matches the message's related content type
                switch (dataBean.getRelateType()) {
                    // The same Intent is reused for every tap; setClass and putExtra overwrite
                    // only the class and the keys they set.
                    case "1":
                        intent.setClass(SystemMsgActivity.this, BrandGridActivity.class);
                        intent.putExtra("subscriptionNewsId", dataBean.getRelateId());
                        startActivity(intent);
                        break;
                    case "2":
                        intent.setClass(SystemMsgActivity.this, CommonWebViewActivity.class);
                        intent.putExtra("relateId", dataBean.getRelateId());
                        intent.putExtra("littlePic", dataBean.getPic());
                        intent.putExtra("title", dataBean.getTitle());
                        intent.putExtra("describe", dataBean.getContent());
                        intent.putExtra("url", dataBean.getUrl());
                        intent.putExtra("isLook", "no");
                        intent.putExtra("isVip", "");
                        startActivity(intent);
                        break;
                    case "3":
                        intent.setClass(SystemMsgActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", dataBean.getRelateId());
                        startActivity(intent);
                        break;
                    case "4":
                        // NormalWebViewActivity opens only when redirectToLoginIfNeeded returns
                        // false, and it gets a new Intent that carries no extras.
                        if (!CommonUtils.redirectToLoginIfNeeded(SystemMsgActivity.this)) {
                            Intent intent2 = new Intent(context, NormalWebViewActivity.class);
                            startActivity(intent2);
                        }
                        break;
                }

            }
        });
    }

    @Override
    public void initListener() {
        // Created before initView runs, so it exists before any tap reaches the item listener.
        intent = new Intent();
    }


    @Override
    public void onClick(View v) {

    }
}
