/*
 * Drives the search entry screen: it reads a search type from the launching intent and falls back
 * to a string resource when it is missing. It shows up to ten stored history tags, read through
 * SpUtils under the key searchHistory. It also shows hot tags fetched from the server. Tapping a
 * tag or submitting the typed text opens ShopAndGoodsListActivity with searchContent and
 * searchType, finishes this screen and records a search_input tracking event. onCreate must bind
 * the views and run initListener before initView, because initView uses searchType and the hot-tag
 * request fills hotList, both of which initListener sets up.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.SmallTagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.JsonUtils;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.search_input_et)
    EditText searchInputEt;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_title_ll)
    LinearLayout searchTitleLl;
    @BindView(R.id.flow_layout_hot)
    FlowTagLayout flowLayoutHot;
    @BindView(R.id.hot_search_ll)
    LinearLayout hotSearchLl;
    @BindView(R.id.flow_layout_history)
    FlowTagLayout flowLayoutHistory;
    @BindView(R.id.history_search_ll)
    LinearLayout historySearchLl;
    @BindView(R.id.content_search_goods)
    LinearLayout contentSearchGoods;
    /**
     * Shared by both tag listeners to launch the results screen; doSearch replaces it with a fresh
     * Intent before using it.
     */
    private Intent intent;
    /**
     * hotList is filled only by the hot-tag response. historyList holds the decoded stored
     * history, and doSearch adds new input to it before saving.
     */
    private List<String> hotList, historyList;
    /**
     * Comes from the launching intent and is resolved in initView. It is then passed to the
     * results screen and to every tracking event.
     */
    private String searchType;
    private SmallTagAdapter<String> historyAdapter;
    private SmallTagAdapter<String> hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        // Runs first so that hotList, intent and searchType exist before initView loads tags and
        // wires listeners.
        initListener();
        initView();
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void initListener() {
        intent = new Intent();
        hotList = new ArrayList<>();
        searchType = getIntent().getStringExtra("searchType");
    }

    @Override
    public void initView() {
        //初始化搜索框数据
        searchInputEt.setSelected(true);
        searchInputEt.requestFocus();
        // Registers this activity as click handler for the back and search views, which onClick
        // dispatches on.
        this.initData();
        // A null or empty extra falls back to the product string resource.
        if (CommonUtils.isEmptyOrNull(searchType))
            searchType = getString(R.string.zmd_product);
        initHistoryTags(searchType);
        // The request is asynchronous, so the hot section only gets its visibility and adapter
        // once the response arrives.
        loadHotSearchTags();
        searchInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        backLl.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                //返回
                finish();
                break;
            case R.id.tv_search:
                //搜索
                doSearch();
                break;
        }
    }


    /**
     * 热门标签初始化
     */
    private void initHotTags() {
        // Called only from the hot-tag response, and only after hotList has at least one name.
        hotAdapter = new SmallTagAdapter<String>(this);

        flowLayoutHot.setTagCheckedMode(1);
        flowLayoutHot.setAdapter(hotAdapter);
        flowLayoutHot.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // Each selected index reuses the shared intent, starts the results screen and
                    // finishes this one. The tracking call still runs because finish() only
                    // schedules destruction.
                    for (int index : selectedList) {
                        String searchContent = parent.getAdapter().getItem(index).toString();
                        intent.setClass(SearchGoodsActivity.this, ShopAndGoodsListActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        intent.putExtra("searchType", searchType);
                        startActivity(intent);
                        finish();
                        AppHelpersKt.trackEvent(context, "search_input", "搜索页面", it -> {
                            it.put("search_type", searchType);
                            it.put("input_text", searchContent);
                            return null;
                        });
                    }
                }
            }
        });
        // The caller has already checked that the list is not empty, so this normally appends
        // every fetched name.
        if (hotList.size() != 0) {
            hotAdapter.appendData(hotList);
        }
    }

    /**
     * 获取热搜标签
     */
    private void loadHotSearchTags() {
        // The hot-tag request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        // Sets requestTag, inherited from BaseActivity, to the tag-classify service before the
        // post is made.
        requestTag = ServerUrls.tagClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post("findHotSearchTag", map, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Loading is dismissed both here and in onRequestEnd and onError, so whichever
                // callback arrives first closes it.
                DialogHelper.dismissLoading();
                try {
                    String data = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(data);
                    // Expects a body such as {"data":[{"name":"a"},{"name":""},{}]}, from which
                    // only "a" is kept; entries with no name or an empty name are skipped.
                    for (int i = 0; i < jsonObject.getJSONArray("data").length(); i++) {
                        JSONObject json = jsonObject.getJSONArray("data").getJSONObject(i);
                        if (json.has("name") && !CommonUtils.isEmptyOrNull(json.getString("name"))) {
                            hotList.add(json.getString("name"));
                        }
                    }
                    // An empty result hides the hot section; otherwise the section is shown and
                    // the tag layout is built.
                    if (hotList.size() == 0) {
                        hotSearchLl.setVisibility(View.GONE);
                    } else {
                        hotSearchLl.setVisibility(View.VISIBLE);
                        initHotTags();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * 历史搜索标签初始化
     */
    private void initHistoryTags(final String searchType) {
        // The searchType parameter is final so that the tag listener lambda can capture it.
        historyAdapter = new SmallTagAdapter<String>(this);
        flowLayoutHistory.setTagCheckedMode(1);
        flowLayoutHistory.setAdapter(historyAdapter);
        flowLayoutHistory.setOnTagSelectListener((parent, selectedList) -> {
            if (selectedList != null && selectedList.size() > 0) {
                for (int index : selectedList) {
                    intent.setClass(SearchGoodsActivity.this, ShopAndGoodsListActivity.class);
                    String searchContent = parent.getAdapter().getItem(index).toString();
                    intent.putExtra("searchContent", searchContent);
                    intent.putExtra("searchType", searchType);
                    startActivity(intent);
                    finish();
                    AppHelpersKt.trackEvent(context, "search_input", "搜索页面", it -> {
                        it.put("search_type", searchType);
                        it.put("input_text", searchContent);
                        return null;
                    });
                }
            }
        });

        // An empty stored value gives a fresh empty list. Otherwise the stored JSON is decoded,
        // and only the first ten entries are shown; for 14 stored entries, indexes 0 to 9 appear.
        if (CommonUtils.isEmptyOrNull(SpUtils.get(SearchGoodsActivity.this, "searchHistory", "").toString())) {
            historyList = new ArrayList<>();
        } else {
            historyList = JsonUtils.jsonToStringList(SpUtils.get(SearchGoodsActivity.this, "searchHistory", "").toString());
            if (historyList.size() > 10) {
                historyAdapter.appendData(historyList.subList(0, 10));
            } else {
                historyAdapter.appendData(historyList);
            }

        }
        // The history section is visible only when the stored history has at least one entry.
        if (historyList.size() == 0) {
            historySearchLl.setVisibility(View.GONE);
        } else {
            historySearchLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索动作
     */
    private void doSearch() {
        String searchContent = "";
        String jsonHistory = "";
        String searchInputContent = searchInputEt.getText().toString();
        // With no stored history, non-empty input is appended to the in-memory list and saved as
        // the first entry.
        if (CommonUtils.isEmptyOrNull(SpUtils.get(SearchGoodsActivity.this, "searchHistory", "").toString())) {
            if (!CommonUtils.isEmptyOrNull(searchInputContent)) {
                historyList.add(searchInputContent);
                SpUtils.put(SearchGoodsActivity.this, "searchHistory", JsonUtils.listToJson(historyList));
            }
        } else {
            if (!CommonUtils.isEmptyOrNull(searchInputEt.getText().toString())) {
                // With existing history, the list is reloaded from storage before the input is
                // checked for duplicates.
                historyList = JsonUtils.jsonToStringList(SpUtils.get(this, "searchHistory", "").toString());
                if (historyList.size() > 10) {
                    for (int i = 0; i < 10; i++) {
                        jsonHistory += historyList.get(i);
                    }
                } else {
                    for (int i = 0; i < historyList.size(); i++) {
                        jsonHistory += historyList.get(i);
                    }
                }
                // The input is added at the front only if no stored entry equals it exactly.
                if (!historyList.contains(searchInputContent)) {
                    // New input goes to the front and the whole list is saved again. For example,
                    // stored ["b","a"] with input "c" becomes ["c","b","a"], while input "a"
                    // leaves storage unchanged. Storage is not trimmed; only the display stops at
                    // ten entries.
                    historyList.add(0, searchInputContent);
                    SpUtils.put(SearchGoodsActivity.this, "searchHistory", JsonUtils.listToJson(historyList));
                }
            }
        }
        // Navigation happens even when the input is empty; empty input is only kept out of the
        // history.
        intent = new Intent();
        searchContent = searchInputEt.getText().toString();
        intent.putExtra("searchContent", searchInputEt.getText().toString());
        intent.putExtra("searchType", searchType);
        intent.setClass(SearchGoodsActivity.this, ShopAndGoodsListActivity.class);
        // The lambda below needs an effectively final copy of the search text.
        String finalSearchContent = searchContent;
        startActivity(intent);
        finish();
        AppHelpersKt.trackEvent(context, "search_input", "搜索页面", it -> {
            it.put("search_type", searchType);
            it.put("input_text", finalSearchContent);
            return null;
        });
    }

}
