/*
 * Shows a searchable, paged three-column grid of brand categories that can be narrowed to domestic
 * or abroad entries, and opens a detail screen for a tapped item. Every load runs through
 * requestData, which builds its query from page, keyword, isForeign and any stored userId, and
 * picks one of two endpoints by isVip. Typing, the keyboard search key, the clear button and the
 * two filter tags all restart from page one, while scrolling asks for the next page. Each request
 * carries a sequence number and its own page, so only the newest reply changes dataList, page and
 * the footer.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.information.BrandBigCategoryGridGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridSpacingItemDecoration;
import com.valdetix.zmd.widget.ZMDGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class BrandBigCategoryGridActivity extends BaseActivity {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.search_input_et)
    EditText searchInputEt;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.domestic_ll)
    LinearLayout domesticLl;
    @BindView(R.id.abroad_ll)
    LinearLayout abroadLl;
    @BindView(R.id.domestic_tv)
    TextView domesticTv;
    @BindView(R.id.abroad_tv)
    TextView abroadTv;
    /**
     * Same instance the adapter shows; each reply appends to it, and it is cleared only when a
     * page-one reply arrives.
     */
    List<InformationModel.DataBean> dataList;
    private BrandBigCategoryGridGridAdapter adapter;
    private Intent intent;
    /**
     * Next page to ask for; it is reset to one on refresh and set to one past the replied page
     * after a full reply.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Counter raised for each request; a reply is used only if its number still equals this.
     * Typing "ab" sends requests 1 and 2, and if the reply to 1 arrives after 2 was sent, it is
     * dropped.
     */
    private int requestSeq = 0;
    private String keyword;
    /**
     * Empty for no filter, "0" for domestic and "1" for abroad, as set by the filter tags in
     * onClick; it is sent only when not empty.
     */
    private String isForeign = "";
    /**
     * Made once in initListener so that refreshAdapter can remove and re-add the same object.
     */
    private GridSpacingItemDecoration itemDecoration;
    private String isVip;

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        // Captured at send time so the callback works with the page this request asked for, even
        // if later requests have changed the field.
        final int reqPage = page;
        final int seq = ++requestSeq;
        // An empty keyword or filter value is left out of the query rather than sent blank.
        if (!CommonUtils.isEmptyOrNull(keyword)) {
            params.put("title", keyword);
        }
        if (!CommonUtils.isEmptyOrNull(isForeign)) {
            params.put("isForeign", isForeign);
        }
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            params.put("userId", SpUtils.get(this, "userId", "").toString());
        }
        String url;
        if (isVip.equals("yes")) {
            url = "findVipSubscriptionNewsClassifyByCondition.action";
        } else {
            url = "findPageByCondition";
        }
        requestTag = ServerUrls.subscriptionNewsClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post(url, params, new ResultCallback<ShopResponse<InformationModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onSuccess(final ShopResponse<InformationModel> data) {
                // A stale reply leaves the list, page and footer as they are.
                if (seq != requestSeq) {
                    return;
                }
                swipe.setRefreshing(false);
                DialogHelper.dismissLoading();
                // A reply with no list only refreshes what is shown; on the very first load this
                // still builds the adapter, and the footer is left unchanged.
                if (data.getData().getData() == null) {
                    refreshAdapter();
                } else {
                    // Clearing here, rather than when the search starts, keeps the old rows on
                    // screen until the new first page is in hand.
                    if (reqPage == 1) {
                        dataList.clear();
                    }
                    int respSize = data.getData().getData().size();
                    List<InformationModel.DataBean> dataBeanList = data.getData().getData();
                    dataList.addAll(dataBeanList);
                    if (reqPage == 1) {
                        refreshAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // With pageSize 20, a reply of 20 for page 3 sets page to 4 and keeps the
                    // loading footer; a reply of 5 shows the end footer and leaves page alone.
                    if (respSize < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else if (respSize == pageSize) {
                        page = reqPage + 1;
                        rvLoadMore.setLoading();
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
            }
        });
    }

    private void refresh() {
        // Shows the spinner by hand for the first load; reload skips this because a pull gesture
        // has already shown it.
        swipe.setRefreshing(true);
        requestData(true);
    }

    private void reload() {
        requestData(true);
    }

    private void loadMore() {
        // Posted so that the request starts on a later pass of the main thread's queue rather than
        // inside the list's load-more callback.
        rvLoadMore.post(this::loadNextPage);
    }

    /**
     * Returning true consumes the keyboard search action; any other action returns false and keeps
     * its default handling.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchInputEt.getText().toString();
            search(true);
            return true;
        }
        return false;
    }

    private void loadNextPage() {
        requestData(false);
    }

    private void openBrand(View view, int position) {
        Intent intent = new Intent(BrandBigCategoryGridActivity.this, BrandGridActivity.class);
        intent.putExtra("classifyId", dataList.get(position).getId()+"");
        intent.putExtra("logo", dataList.get(position).getLogo());
        intent.putExtra("description", dataList.get(position).getDescription());
        intent.putExtra("title", dataList.get(position).getTitle());
        startActivity(intent);
    }

    private void search(boolean showLoading) {
        // Any open loading dialog is closed before a new one may be shown; typing passes false, so
        // each keystroke reloads without a dialog.
        DialogHelper.dismissLoading();
        if (showLoading) {
            DialogHelper.showLoading(this, "");
        }
        requestData(true);
    }

    private void refreshAdapter() {
        // The first call sets a three-column vertical grid, one spacing decoration and the
        // adapter; removing the decoration before adding it keeps a second copy from stacking.
        if (adapter == null) {
            rvLoadMore.setLayoutManager(new ZMDGridLayoutManager(3, GridLayoutManager.VERTICAL));
            rvLoadMore.removeItemDecoration(itemDecoration);
            rvLoadMore.addItemDecoration(itemDecoration);
            adapter = new BrandBigCategoryGridGridAdapter(this, dataList);
            rvLoadMore.setAdapter(adapter);
            adapter.setOnItemClickListener((view, position) -> openBrand(view, position));
        } else {
            adapter.notifyDataSetChanged();
            // An empty list gets a blank end footer, so no loading footer remains under an empty
            // grid.
            if (CollectionUtils.isEmpty(dataList)) {
                rvLoadMore.setEnd(" ");
            }
        }
    }

    @Override
    public void initView() {
        CommonUtils.saveType(this, "8");
        initBackButton();
        initData();
        swipe.post(() -> refresh());
        swipe.setOnRefreshListener(() -> reload());
        rvLoadMore.setOnLoadMoreListener(() -> loadMore());
        // Every edit, including the clear button emptying the field, copies the text into keyword
        // and reloads page one.
        searchInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = searchInputEt.getText().toString();
                search(false);
            }
        });
        searchInputEt.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    @Override
    public void initData() {
        // The activity itself is the click handler for these four views; see onClick.
        backLl.setOnClickListener(this);
        emptyTv.setOnClickListener(this);
        domesticLl.setOnClickListener(this);
        abroadLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.empty_tv:
                // Emptying the field fires afterTextChanged, which reloads with an empty keyword,
                // so no title is sent.
                searchInputEt.setText("");
                break;
            case R.id.domestic_ll:
                if (CommonUtils.isEmptyOrNull(isForeign)) {//都没选中状态,国内就选中
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "0";
                } else if (isForeign.equals("0")) {//选中过国内,点击后都不选中
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "";
                } else if (isForeign.equals("1")) {//选中过国外,点击后国内就选中,国外不选中
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "0";
                }
                // Each filter tap restarts from page one and shows a loading dialog.
                search(true);
                break;
            case R.id.abroad_ll:
                if (CommonUtils.isEmptyOrNull(isForeign)) {//都没选中状态,海外就选中
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "1";
                } else if (isForeign.equals("1")) {//选中过海外,点击后都不选中
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "";
                } else if (isForeign.equals("0")) {//选中过国内,点击后国外就选中,国内不选中
                    abroadTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    domesticTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                    isForeign = "1";
                }
                search(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_big_category_grid);
        ButterKnife.bind(this);
        // initListener must come first, because it creates dataList and itemDecoration and sets
        // isVip, all of which the first load scheduled by initView uses.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        intent = new Intent();
        dataList = new ArrayList<>();
        itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        // A missing extra becomes an empty string, so the equals check in requestData never meets
        // null.
        isVip = getIntent().getStringExtra("isVip");
        if (CommonUtils.isEmptyOrNull(isVip)) {
            isVip = "";
        }
    }
}
