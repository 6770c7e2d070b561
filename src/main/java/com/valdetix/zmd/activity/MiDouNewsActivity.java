/*
 * Shows a paged list of news items inside a pull-to-refresh layout, and opens a tapped item's page
 * in a web view activity. The first load starts from a posted runnable once the screen is set up.
 * Pull-to-refresh and the list footer's load-more both call loadData, which posts the page and
 * size and appends the results to dataList. The page counter and dataList are shared by these
 * paths: refresh resets them, a full page advances the counter, and the first page of each load
 * builds a new adapter over the current list. initListener must run before initView because the
 * loaders and the click handler use the intent and the list it creates.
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.InformationNewsListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiDouNewsActivity extends BaseActivity {

    @BindView(R.id.re_click_tv)
    TextView reClickTv;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;

    private Intent intent;
    private InformationNewsListAdapter adapter;
    private List<InformationModel.DataBean> dataList;

    /**
     * One-based page number sent with each request; it advances only after a page comes back full.
     */
    private int page = 1;
    /**
     * Number of items asked for per request, and also the threshold that decides whether more
     * pages exist.
     */
    private int pageSize = 10;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Posts the current page and size, appends whatever comes back, and leaves page pointing at
     * the next page to fetch.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        requestTag = ServerUrls.newsAppRemoteUrl;
        showLoadingDialog();
        // Both onError and onComplete stop the refresh spinner, so it is cleared whichever way the
        // request ends.
        apiClient.post("findPageByCondition.do", map, new ResultCallback<ShopResponse<InformationModel>>() {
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
            public void onSuccess(final ShopResponse<InformationModel> response) {
                // A null item list skips the append and the footer update; only the visibility
                // check below still runs.
                if (response.getData().getData() != null) {
                    int size = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        dataList.add(response.getData().getData().get(i));
                    }
                    // Page 1 means a first load or a refresh, where dataList is a fresh list the
                    // current adapter does not hold, so a new adapter is built over it; later
                    // pages grow the same list and only need a notify.
                    if (page == 1) {
                        initAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A full page means more data may follow
                    if (size == pageSize) {
                        page++;
                    }
                    // With pageSize 10, a reply of 10 items moves page to 2 and keeps the footer
                    // loading, while a reply of 7 leaves page unchanged and shows the end-of-list
                    // text.
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // The list is hidden while nothing has been loaded, for example when the first
                // page comes back with no items.
                if (dataList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the adapter over the list instance current at this moment, and wires item taps to
     * open that item's H5 URL.
     */
    private void initAdapter() {
        final List<InformationModel.DataBean> adapterList = dataList;
        adapter = new InformationNewsListAdapter(this, adapterList);
        rvLoadMore.setAdapter(adapter);

        adapter.setItemClickListener(new ItemClickCallback() {

            @Override
            public void onItemClick(View v, int postion) {
                // The position indexes the same list instance this adapter was built over.
                InformationModel.DataBean obj = adapterList.get(postion);
                // The single intent created in initListener is reused for every tap, and its title
                // and url extras are overwritten each time.
                intent.setClass(MiDouNewsActivity.this, NormalWebViewActivity.class);
                // Short titles are shown as they are, longer or empty ones fall back to a generic title
                if (!CommonUtils.isEmptyOrNull(obj.getTitle())) {
                    // For example, a 17-character title is replaced by the generic detail string,
                    // while a 4-character one is passed through.
                    if (obj.getTitle().length() <= 6) {
                        intent.putExtra("title", obj.getTitle());
                    } else {
                        intent.putExtra("title", getString(R.string.zmd_detail));
                    }
                } else {
                    intent.putExtra("title", getString(R.string.zmd_detail));
                }

                intent.putExtra("url", obj.getH5Url());
                startActivity(intent);
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_dou_news);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        intent = new Intent();
        dataList = new ArrayList<>();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.news));
        // Deferred onto the view's message queue, so the spinner is shown and the first load
        // starts after onCreate has finished.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadData();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A fresh list and page 1 make the next success rebuild the adapter instead of
                // appending to the old items.
                dataList = new ArrayList<>();
                page = 1;
                loadData();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posting defers the load out of the footer's load-more callback to a later pass
                // of the main thread.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }


}
