/*
 * Shows a pull-to-refresh, paged list of pre-order news items, each opening
 * InformationProListActivity with its id. Every request posts the current page number and page
 * size, appends the returned items to dataList and then moves the page counter and footer state
 * forward. A pull-to-refresh swaps in a new list and resets to page 1, and each callback checks
 * that it still belongs to the list it was started for. onCreate must run initListener before the
 * first load, because that method creates the list and the shared intent. When a request fails, or
 * the network is down at start, the list is hidden and an error page with a retry button is shown.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ProInformationListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.informationModel.ProInformationModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * @description 预购资讯列表
 */
@Deprecated
public class ProInformationListActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.re_click_tv)
    TextView reClickTv;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    private List<ProInformationModel.DataBean> dataList;
    private int page = 1, pageSize = 10;
    private ProInformationListAdapter adapter;
    private Intent intent;
    private DividerItemDecoration dividerDecoration;
    private JSONArray jsonArray;


    /**
     * 加载咨询内容列表
     */
    private void loadInformationList() {
        // The request sends the current page and page size. Page is 1-based and moves forward only
        // after a full page comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        // requestTag is a static field on BaseActivity and is shared by every activity, so it is
        // set again just before this post.
        BaseActivity.requestTag = ServerUrls.subscriptionNewsRemoteUrl;
        showLoadingDialog();
        // Captures the list this request fills. A refresh can replace dataList before the response
        // arrives.
        final List<ProInformationModel.DataBean> requestList = dataList;
        apiClient.post("findPageByCondition", map, new ResultCallback<ShopResponse<ProInformationModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request swaps the list for the error page. Stopping the spinner is
                // posted so it runs after the current UI work.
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
            public void onSuccess(ShopResponse<ProInformationModel> response) {
                // If a pull-to-refresh replaced dataList while this request was in flight, the
                // response is dropped. Without this check, an old page would be appended to the
                // new list.
                if (requestList != dataList) {
                    return;
                }
                // When the data is null, the list, page and footer are left as they are; only the
                // visibility check below runs.
                if (response.getData().getData() != null) {
                    int size = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        dataList.add(response.getData().getData().get(i));
                    }

                    // A first page builds a new adapter over the current list, which a refresh has
                    // just replaced. Later pages only notify the existing adapter.
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // With pageSize 10, a response of 10 items moves page from 1 to 2 and keeps
                    // the footer loading. A response of 7 leaves page at 1 and shows the end text.
                    // A full last page triggers one more request, which returns 0 items and then
                    // ends the list.
                    if (size == pageSize) {
                        page++;
                    }
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // An empty result hides the list entirely instead of showing an empty footer.
                if (dataList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }
        });
    }


    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // The adapter and the click listener share this list instance.
        final List<ProInformationModel.DataBean> adapterList = dataList;
        adapter = new ProInformationListAdapter(ProInformationListActivity.this, adapterList);
        // Each first-page load attaches a new adapter in place of the previous one.
        rvLoadMore.setAdapter(adapter);
        adapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the same list instance this adapter was built over. The one
                // intent is reused for every click, and its "id" extra is overwritten each time.
                ProInformationModel.DataBean dataBean = adapterList.get(postion);
                intent.setClass(ProInformationListActivity.this, InformationProListActivity.class);
                intent.putExtra("subscriptionNewsId", dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_information_list);
        // Binding must follow setContentView, so the lookups find the inflated views.
        ButterKnife.bind(this);
        BaseActivity.requestTag = ServerUrls.newsApiUrl;
        // initListener creates dataList and intent; it runs before any load because the first load
        // is only posted below.
        initData();
        initListener();
        initView();
        showLoadingDialog();
        // Posting defers showing the spinner and the first load until the view's message queue
        // runs.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadInformationList();
            }
        });
        // This check only chooses which view is visible; the load posted above still runs either
        // way.
        if (NetworkUtils.isNetworkAvailable(this)) {
            swipe.setVisibility(View.VISIBLE);
            networkErrorPage.setVisibility(View.GONE);
        } else {
            swipe.setVisibility(View.GONE);
            networkErrorPage.setVisibility(View.VISIBLE);
            showLongToast("网络状态差,请检查");
        }

    }

    @Override
    public void initView() {
        showBackButton();
        showMessage("预购资讯");
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A new list and page 1 make the response rebuild the adapter; a response still
                // pending for the old list is discarded.
                dataList = new ArrayList<>();
                page = 1;
                loadInformationList();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {

                // Posting starts the request after the current callback returns. The request uses
                // whatever page value the last full response left.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadInformationList();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // The activity itself handles the retry click in onClick.
        reClickTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_click_tv:
                // Retry is offered only when the network is available, and it loads the current
                // page into the current list.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    swipe.setVisibility(View.VISIBLE);
                    networkErrorPage.setVisibility(View.GONE);
                    swipe.post(new Runnable() {
                        @Override
                        public void run() {
                            swipe.setRefreshing(true);
                            loadInformationList();
                        }
                    });
                } else {
                    showLongToast(ServerUrls.networkErrorMessage);
                }

                break;
        }
    }

    @Override
    public void initListener() {
        // The list and the shared intent must exist before the first response or click. The
        // adapter and the click handler read them.
        dataList = new ArrayList<>();
        intent = new Intent();
        dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

}
