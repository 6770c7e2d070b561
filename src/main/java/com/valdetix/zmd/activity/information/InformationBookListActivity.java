/*
 * Shows the pictures of one book in a two-column waterfall grid, loads them from the server page
 * by page, and opens a full-screen image pager when a picture is tapped. onCreate binds the views,
 * then initListener reads the intent extras and builds the spacing decoration, then initView sets
 * the title and starts the first load. loadBooks posts the book id, page and size. Its success
 * callback appends the rows to bookList, then either builds a fresh adapter (page 1) or refreshes
 * the existing one. Pull-to-refresh resets page and list before reloading, and the footer's
 * load-more hook calls loadBooks again with the current page.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ViewPagerActivity;
import com.valdetix.zmd.adapter.information.InformationBookListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.informationModel.BookListModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.WaterfallSpaceItemDecoration;
import com.valdetix.zmd.widget.ZMDGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class InformationBookListActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private String bookId, bookName;
    /**
     * One-based number of the next page to request; it advances only when a full page comes back.
     */
    private int page = 1;
    /**
     * Rows requested per call; a reply shorter than this marks the end of the list.
     */
    private int pageSize = 1000;

    List<BookListModel.DataBean> bookList;
    private InformationBookListAdapter adapter;
    private WaterfallSpaceItemDecoration spaceItemDecoration;
    private String isVip;

    @Override
    public void initView() {
        initBackButton();
        // A title appears only when a name was passed in; names longer than 6 characters are
        // replaced by a fixed generic label so the bar text stays short.
        if (!CommonUtils.isEmptyOrNull(bookName)) {
            if (bookName.length() > 6) {
                showMessage("书籍");
            } else {
                showMessage(bookName);
            }
        }
        initData();
        // Posting to the view's queue delays the first load until the layout is attached, so the
        // refresh spinner can actually be shown while it runs.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadBooks();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over with a new empty list; when page 1 arrives,
                // setupRecyclerView wraps this new list in a new adapter.
                page = 1;
                bookList = new ArrayList<>();
                loadBooks();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // The load is queued on the list view rather than run inside the load-more
                // callback; the page it fetches is whatever onSuccess last left in page.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBooks();
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_book_list);
        ButterKnife.bind(this);
        // initListener must run first because initView reads bookName, and the later page-1 setup
        // uses spaceItemDecoration, both of which initListener sets.
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        bookList = new ArrayList<>();
        bookId = getIntent().getStringExtra("bookId");
        bookName = getIntent().getStringExtra("bookName");
        isVip = getIntent().getStringExtra("isVip");
        if (CommonUtils.isEmptyOrNull(isVip)) {
            isVip = "";
        }
        spaceItemDecoration = new WaterfallSpaceItemDecoration(3, 10);
    }

    @Override
    public void initData() {

    }


    /**
     * Each call sends bookId, page and size to findBookPicVoByBookId. The loading dialog opened
     * here is dismissed in every callback path below.
     */
    private void loadBooks() {
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("page", page);
        map.put("size", pageSize);
        requestTag = ServerUrls.bookRemoteUrl;
        showLoadingDialog();
        apiClient.post("findBookPicVoByBookId", map, new ResultCallback<ShopResponse<BookListModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(final ShopResponse<BookListModel> bookEntity) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
                int listSize = bookEntity.getData().getData().size();
                List<BookListModel.DataBean> pageRows = bookEntity.getData().getData();
                for (int i = 0; i < pageRows.size(); i++) {
                    bookList.add(pageRows.get(i));
                }
                // Page 1 builds the grid and a new adapter. Later pages recompute item heights
                // over the whole accumulated list so the waterfall layout also covers the appended
                // rows.
                if (page == 1) {
                    setupRecyclerView();
                } else {
                    adapter.computeHeights(bookList);
                    adapter.notifyDataSetChanged();
                }
                // With pageSize 1000: 400 rows set the end footer; exactly 1000 move page to 2 and
                // keep the loading footer; a reply over 1000 keeps loading without advancing the
                // page.
                if (listSize < pageSize) {
                    rvLoadMore.setEnd("到底啦～");
                } else if (listSize == pageSize) {
                    page++;
                    rvLoadMore.setLoading();
                } else {
                    rvLoadMore.setLoading();
                }
                rvLoadMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Called on every page-1 result, including refreshes, so it rebuilds the layout manager and
     * adapter each time.
     */
    private void setupRecyclerView() {
        rvLoadMore.setLayoutManager(new ZMDGridLayoutManager(2, GridLayoutManager.VERTICAL));
        // Removing before adding keeps repeated refreshes from stacking the same spacing
        // decoration twice.
        rvLoadMore.removeItemDecoration(spaceItemDecoration);
        rvLoadMore.addItemDecoration(spaceItemDecoration);

        // The click handler builds a JSON array of every non-null row's non-empty picture URL, and
        // converts the tapped adapter position into an index within that filtered array. For
        // example, with rows [A, null, C] and a tap on position 2, the array holds one URL when i
        // reaches 2, so the selected index is 1.
        final List<BookListModel.DataBean> rows = bookList;
        adapter = new InformationBookListAdapter(this, bookList);
        adapter.computeHeights(bookList);
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                JSONArray array = new JSONArray();
                int selected = 0;
                for (int i = 0; i < rows.size(); i++) {
                    if (i == postion) {
                        selected = array.length();
                    }
                    BookListModel.DataBean dataBean = rows.get(i);
                    if (dataBean == null) {
                        continue;
                    }
                    String url = dataBean.getPic();
                    if (CommonUtils.isEmptyOrNull(url)) {
                        continue;
                    }
                    array.put(url);
                }
                Intent intent = new Intent(InformationBookListActivity.this, ViewPagerActivity.class);
                // ViewPagerActivity receives the URL list as a JSON string in "imgs" and the index
                // to open first in "position".
                intent.putExtra("imgs", array.toString());
                intent.putExtra("position", selected);
                startActivity(intent);
            }
        });
        rvLoadMore.setAdapter(adapter);
    }
}
