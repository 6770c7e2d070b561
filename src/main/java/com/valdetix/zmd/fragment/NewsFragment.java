/*
 * Shows a paged, pull-to-refresh list of news items fetched from the server, optionally filtered
 * by keyword, and opens a tapped item in a web view. After view binding, a posted refresh resets
 * the page to 1 and calls requestList. The request's callback rebuilds or extends dataList and
 * records the next page, and reaching the list end requests the stored page again. Item taps go
 * through openInformation, which sends non-VIP items straight to the web view and routes VIP items
 * through a login check and an asynchronous server VIP check. The intent field is shared between
 * openInformation and that VIP callback.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.activity.LoginActivity;
import com.valdetix.zmd.adapter.InformationListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.InfoVipPurchaseDialog;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.util.api.CommonApiKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class NewsFragment extends BaseFragment {
    @BindView(R.id.nothing_ll)
    LinearLayout nothingLl;
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Next page to request, 1-based; it only advances after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Sent to the server only when non-empty; set it before calling refreshData for it to affect
     * the next request.
     */
    public String keyword;
    private InformationListAdapter adapter;
    /**
     * Backs the adapter; a new list replaces it whenever page 1 loads, and the adapter is rebuilt
     * over that new list.
     */
    private List<InformationModel.DataBean> dataList;
    /**
     * Replaced in openInformation and later filled by openInformationWithPermission, so both act
     * on the same Intent for a single tap.
     */
    private Intent intent;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Going back to page 1 makes the success callback discard the old list; passing true skips the
     * extra loading dialog in onStart.
     */
    public void refreshData(boolean isHideLoadDialog) {
        page = 1;
        requestList(isHideLoadDialog);
    }

    @Override
    public void initView() {
        intent = new Intent();
        dataList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initView and createContentView, because they use the bound
        // views.
        rootView = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        initData();
        // Posted to the view's queue rather than run now, so the spinner is set and the first page
        // is requested on a later main-thread pass.
        swipe.post(this::startRefresh);
        swipe.setOnRefreshListener(this::onPullRefresh);
        rvLoadMore.setOnLoadMoreListener(this::loadMore);
        return rootView;
    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View v) {


    }



    private void startRefresh() {
        swipe.setRefreshing(true);
        refreshData(true);
    }

    private void loadMore() {
        // Deferred with post, so the request starts after the list's own load-more callback has
        // returned.
        rvLoadMore.post(this::reload);
    }

    // Loads the next page without resetting the page counter
    private void reload() {
        requestList(true);
    }

    private void onPullRefresh() {
        refreshData(true);
    }

    /**
     * pos indexes dataList, which is the same list the adapter was built from, so positions line
     * up.
     */
    private void onItemClick(View v, int pos) {
        InformationModel.DataBean dataBean = dataList.get(pos);
        openInformation(dataBean);
    }

    private void openInformation(final InformationModel.DataBean bean) {
        intent = new Intent();
        // Items whose isVip is "1" need a logged-in user; any other value, including null, opens
        // the web view directly.
        if ("1".equals(bean.getIsVip())) {
            // An empty stored userId means no one is logged in; the dialog offers cancel or a jump
            // to LoginActivity.
            if ((CommonUtils.isEmptyOrNull(SpUtils.get(context, "userId", "").toString()))) {
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTitleText(getString(R.string.zmd_no_login));
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.setFirstButton(getString(R.string.zmd_cancle), R.color.dialog_text_gary, v -> {
                    dialog.dismiss();
                });
                dialog.setSecondButton(getString(R.string.sign_in), R.color.dialog_text_yellow, v -> {
                    dialog.dismiss();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                });
            } else {
                // VIP content: ask the server whether the user may read it
                CommonApiKt.checkNewsVip(context,(bool)->{
                    // The server's answer is passed on, and null is returned to satisfy the Kotlin
                    // Unit return type.
                    openInformationWithPermission(bean,bool);
                    return null;
                });

            }
        } else {
            intent.setClass(context, CommonWebViewActivity.class);
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("url", bean.getH5Url());
            intent.putExtra("littlePic", bean.getLittlePic());
            intent.putExtra("isLook", bean.getIsLook());
            intent.putExtra("informationId", bean.getId());
            intent.putExtra("describe", bean.getDescribe());
            startActivity(intent);
        }
    }

    /**
     * With VIP access, items whose isLook is "1" open in the web view with an extra isVip flag,
     * and other items get a notice dialog with a single dismiss button. Without VIP access, a
     * purchase dialog is shown instead. isVip is unboxed, so a null answer throws
     * NullPointerException.
     */
    Unit openInformationWithPermission(final  InformationModel.DataBean bean, Boolean isVip) {
        if (isVip) {
            if ("1".equals(bean.getIsLook())) {
                intent.setClass(context, CommonWebViewActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("url", bean.getH5Url());
                intent.putExtra("littlePic", bean.getLittlePic());
                intent.putExtra("isLook", bean.getIsLook());
                intent.putExtra("informationId", bean.getId());
                intent.putExtra("describe", bean.getDescribe());
                intent.putExtra("isVip", "ok");
                startActivity(intent);
            } else {
                CustomDialog dialog = new CustomDialog(context);
                dialog.setTitleText("您目前的用户等级没有权限阅读此内容,请联系客服");
                dialog.thirdLayout.setVisibility(View.GONE);
                dialog.firstLayout.setVisibility(View.GONE);
                dialog.setSecondButton(getString(R.string.zmd_know), R.color.dialog_text_yellow, v -> {
                    dialog.dismiss();
                });

            }
        }else{
            InfoVipPurchaseDialog.show(NewsFragment.this.getActivity(),getChildFragmentManager());
        }
        return null;
    }

    private void requestList(final boolean isHideLoadDialog) {
        // Captured so the callback acts on the page this request asked for, even if page changes
        // before the response arrives.
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", requestPage);
        map.put("size", pageSize);
        // userId is only sent when logged in, and keyword only when it is non-empty.
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(context, "userId", "").toString())) {
            map.put("userId", SpUtils.get(context, "userId", "").toString());
        }
        if (!CommonUtils.isEmptyOrNull(keyword)) {
            map.put("keyword", keyword);
        }
        requestTag = ServerUrls.newsRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectPageByCondition", map, new ResultCallback<ShopResponse<InformationModel>>() {
            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<InformationModel> response) {
                // Page 1 starts a fresh list, so a refresh replaces the items rather than
                // appending to them.
                if (requestPage == 1) {
                    dataList = new ArrayList<>();
                }
                // A null item list counts as no more data. On page 1 this shows the empty view and
                // an adapter over the empty list; on later pages it just marks the end.
                if (response.getData().getData() != null) {
                    nothingLl.setVisibility(View.GONE);
                    int size = response.getData().getData().size();
                    for (int i = 0; i < size; i++) {
                        dataList.add(response.getData().getData().get(i));
                    }
                    if (requestPage == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Only a full page means there may be more to load
                    if (size == pageSize) {
                        page = requestPage + 1;
                    }
                    // With pageSize 10, a page 2 response of 10 items moves page to 3 and keeps
                    // loading enabled. A response of 7 items leaves page at 2 and shows the end
                    // text.
                    if (size < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                } else {
                    if (requestPage == 1) {
                        setupAdapter();
                        rvLoadMore.setEnd("");
                        nothingLl.setVisibility(View.VISIBLE);
                    } else {
                        rvLoadMore.setEnd("到底了~");
                    }
                }
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {

                if (!isHideLoadDialog) {
                    DialogHelper.showLoading(getActivity(), "");
                }
            }

            @Override
            public void onComplete() {
                // The spinner is stopped here as well as in onError and onSuccess, so each of
                // these callbacks clears it.
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * A new adapter is created on every page-1 load so it wraps the freshly created dataList and
     * gets a fresh click listener.
     */
    private void setupAdapter() {
        adapter = new InformationListAdapter(context, dataList);
        rvLoadMore.setAdapter(adapter);
        adapter.setItemClickListener((view, i) -> {
            onItemClick(view, i);
        });
    }
}
