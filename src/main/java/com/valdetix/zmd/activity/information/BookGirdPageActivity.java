/*
 * Shows a paged three-column grid of books fetched from a remote list endpoint, with
 * pull-to-refresh, load-more and a tap that opens the tapped book's list screen. onCreate binds
 * the views, then initListener reads the isVip extra and creates dataList, then initView schedules
 * the first load. Every load goes through loadBooks, which posts page, size and any stored userId,
 * appends the reply to dataList and moves page forward only after a full page. dataList and page
 * are shared by all load paths, and reload resets both before asking for page one.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.information.BookGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.informationModel.InformationBookModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookGirdPageActivity extends BaseActivity {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Same list instance the adapter is built with, so appending here and then notifying the
     * adapter is enough to show new rows; it is created in initListener, which must run before any
     * load.
     */
    List<InformationBookModel.DataBean> dataList;
    private BookGridAdapter adapter;
    /**
     * Next page to request, starting at one; it is raised only when a reply holds exactly pageSize
     * items.
     */
    private int page = 1;
    private int pageSize = 15;

    private void loadBooks() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            params.put("userId", SpUtils.get(this, "userId", "").toString());
        }

        String ruleUrl;
        if (isVip.equals("yes")) {
            ruleUrl = "findVipBookByCondition.action";
        } else {
            ruleUrl = "findPageByCondition";
        }
        requestTag = ServerUrls.bookRemoteUrl;
        showLoadingDialog();
        apiClient.post(ruleUrl, params, new ResultCallback<ShopResponse<InformationBookModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<InformationBookModel> data) {
                swipe.setRefreshing(false);
                int respSize = data.getData().getData().size();
                List<InformationBookModel.DataBean> dataBeanList = data.getData().getData();
                dataList.addAll(dataBeanList);

                // The first page builds the adapter and grid; after a reload the adapter already
                // exists, so setupAdapter only notifies it.
                if (page == 1) {
                    setupAdapter();
                } else {
                    adapter.notifyDataSetChanged();
                }

                // With pageSize 15, a reply of 15 books raises page to 2 and keeps the loading
                // footer; a reply of 6 shows the end footer and leaves page unchanged.
                if (respSize < pageSize) {
                    rvLoadMore.setEnd("到底啦～");
                } else if (respSize == pageSize) {
                    page++;
                    rvLoadMore.setLoading();
                } else {
                    rvLoadMore.setLoading();
                }
                rvLoadMore.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns the spinner on by hand because this first load is not started by a pull gesture.
     */
    private void refreshWithIndicator() {
        swipe.setRefreshing(true);
        loadBooks();
    }

    private void reload() {
        // Clearing before the request means the page-one reply rebuilds the list instead of adding
        // to the old rows.
        page = 1;
        dataList.clear();
        loadBooks();
    }

    private void loadMore() {
        // Posting runs the load on a later pass of the main thread's message queue rather than
        // inside the list's load-more callback.
        rvLoadMore.post(() -> loadBooks());
    }

    private void openBook(View view, int position) {
        Intent intent = new Intent(BookGirdPageActivity.this, InformationBookListActivity.class);
        intent.putExtra("bookId", dataList.get(position).getId());
        intent.putExtra("bookName", dataList.get(position).getName());
        startActivity(intent);
    }

    private void setupAdapter() {
        // The null check keeps the layout manager, spacing decoration and adapter from being set
        // up a second time when a reload brings page one back.
        if (adapter == null) {
            rvLoadMore.setZMDGridLayoutManager(3);
            rvLoadMore.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            rvLoadMore.setHasFixedSize(true);
            adapter = new BookGridAdapter(this, dataList);
            rvLoadMore.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> openBook(view, position));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Set from the intent extra in initListener; the value "yes" selects the VIP endpoint, and a
     * missing extra becomes an empty string, so equals never meets null.
     */
    private String isVip;

    @Override
    public void initView() {
        showMessage("书籍");
        initBackButton();
        initData();
        swipe.post(() -> refreshWithIndicator());
        swipe.setOnRefreshListener(() -> reload());
        rvLoadMore.setOnLoadMoreListener(() -> loadMore());
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_gird_page);
        ButterKnife.bind(this);

        // initListener must run first, because initView starts a load that reads isVip and
        // dataList, which initListener creates.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        isVip = getIntent().getStringExtra("isVip");
        if (CommonUtils.isEmptyOrNull(isVip)){
            isVip = "";
        }
        dataList = new ArrayList<>();
    }

    @Override
    public void initData() {

    }
}
