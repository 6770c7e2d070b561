/*
 * Shows a paged list of loan orders filtered by the conditions given to setCondition, loading each
 * page from findUserLoanByCondition.action through the base fragment's apiClient. onCreateView
 * binds the views, initView creates an empty list, and createContentView posts the first load and
 * connects pull-to-refresh and load-more to loadOrders. The shared pageNo counter decides whether
 * a response replaces the list (page 1) or is appended to it. pageNo advances only when a full
 * page arrives. The filter fields are read each time a request is built, so conditions set after a
 * load take effect from the next one.
 */
package com.valdetix.zmd.fragment.lous;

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
import com.valdetix.zmd.activity.lous.LoanDetailActivity;
import com.valdetix.zmd.adapter.lous.LousOrderListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.lousModel.LousOrderListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 描    述：贷款订单列表
 */
public class LousOrderListFragment extends BaseFragment {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;

    /**
     * 1-based page asked for next; pull-to-refresh resets it to 1, and it grows only after a page
     * returns exactly pageSize rows.
     */
    private int pageNo = 1;
    /**
     * Rows per page; a response shorter than this marks the list as finished.
     */
    private int pageSize = 10;
    /**
     * Rows shown so far; replaced by a new list on each page-1 response and handed to the adapter
     * in setupAdapter, so later pages appended here appear after notifyDataSetChanged.
     */
    private List<LousOrderListModel.DataBean> dataList;
    private LousOrderListAdapter orderAdapter;


    private String isOverdue; //是否逾期，为空则不过滤
    private String repaymentStatus; //还款状态，为空则不过滤
    /**
     * Order status filters, sent under the keys status and statusArray only when they have a
     * value.
     */
    private String status;
    private String statusArray;
    private int tabPosition;    //tab位置

    //获取网络数据
    private void loadOrders() {
        // page and size go out on every request; each filter is added only when
        // CommonUtils.isEmptyOrNull finds a value, so a null or empty filter leaves its key out
        // entirely.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", pageNo);
        paramMap.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(isOverdue)) {
            paramMap.put("isOverdue", isOverdue);
        }
        if (!CommonUtils.isEmptyOrNull(repaymentStatus)) {
            // The repayment filter is sent under the key userRepaymentStatus, not under the
            // field's name.
            paramMap.put("userRepaymentStatus", repaymentStatus);
        }
        if (!CommonUtils.isEmptyOrNull(status)) {
            paramMap.put("status", status);
        }
        if (!CommonUtils.isEmptyOrNull(statusArray)) {
            paramMap.put("statusArray", statusArray);
        }
        requestTag = ServerUrls.loanIousOrderRemoteUrl;
        showLoadingDialog();
        apiClient.post("findUserLoanByCondition.action", paramMap, new ResultCallback<ShopResponse<LousOrderListModel>>() {
            @Override
            public void onSuccess(ShopResponse<LousOrderListModel> model) {
                swipe.setRefreshing(false);
                // A page-1 response starts a fresh list, so a refresh drops the earlier pages
                // instead of appending to them.
                if (pageNo == 1) {
                    dataList = new ArrayList<>();
                }
                int size = 0;
                // A null row list, unlike an empty one, skips appending, adapter setup and the
                // footer update; only the empty-view toggle below runs.
                if (model.getData().getData() != null) {
                    size = model.getData().getData().size();
                    for (int i = 0; i < model.getData().getData().size(); i++) {
                        dataList.add(model.getData().getData().get(i));
                    }
                    // On page 1 either the empty view or the list is shown and a new adapter is
                    // built around the new list; later pages only notify the existing adapter.
                    if (pageNo == 1) {
                        if (CollectionUtils.isEmpty(dataList)) {
                            rvLoadMore.setVisibility(View.GONE);
                            noOrderLl.setVisibility(View.VISIBLE);
                        } else {
                            rvLoadMore.setVisibility(View.VISIBLE);
                            noOrderLl.setVisibility(View.GONE);
                        }
                        setupAdapter();
                    } else {
                        orderAdapter.notifyDataSetChanged();
                    }
                    // Example: with pageSize 10, a page of 10 rows moves pageNo from 1 to 2 and
                    // resets the footer to loading; a page of 7 leaves pageNo alone and shows the
                    // end text.
                    if (size == pageSize) {
                        pageNo++;
                    }
                    if (size < pageSize) { //设置加载完毕.
                        rvLoadMore.setEnd("没有更多数据了");
                    } else {
                        //还原到初始状态，等待下一次的加载
                        rvLoadMore.setLoading();
                    }
                } else {
                    // On page 1 dataList has just been reset to empty, so this branch ends up
                    // showing the no-order view.
                    if (pageNo == 1) {
                        if (CollectionUtils.isEmpty(dataList)) {
                            rvLoadMore.setVisibility(View.GONE);
                            noOrderLl.setVisibility(View.VISIBLE);
                        } else {
                            rvLoadMore.setVisibility(View.VISIBLE);
                            noOrderLl.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only stops the spinner; pageNo and the rows are kept, so the next load
                // asks for the same page again.
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }
        });
    }

    private void setupAdapter() {
        // A new adapter is built for every page-1 load and gets the tab position, together with
        // the current list.
        orderAdapter = new LousOrderListAdapter(getActivity(), dataList, tabPosition);
        rvLoadMore.setAdapter(orderAdapter);
        //点击事件
        orderAdapter.setItemListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View v, int position) {
                //借贷详情
                Intent intent = new Intent(getActivity(), LoanDetailActivity.class);
                // The click reads dataList when it happens, which is the list this adapter was
                // built with, and opens the loan detail with the row's id under the key "id".
                intent.putExtra("id", dataList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    /**
     * @param fragType             tab位置
     * @param isOverdue            是否逾期
     * @param userRepaymentStatus  用户还款状态
     * @param status               订单状态
     * @param statusArray          订单状态数组
     */
    public void setCondition(int fragType, String isOverdue, String userRepaymentStatus, String status, String statusArray) {
        // Only stores the values; nothing is reloaded here, so new conditions apply from the next
        // loadOrders call.
        tabPosition = fragType;
        this.isOverdue = isOverdue;
        this.repaymentStatus = userRepaymentStatus;
        this.status = status;
        this.statusArray = statusArray;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_lous_order_list, null);
        // Binding has to come before initView and createContentView, which use swipe and
        // rvLoadMore.
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        dataList = new ArrayList<>();
    }

    @Override
    public View createContentView() {
        // The first load is posted to the layout's message queue, so the spinner is set and the
        // request starts after the view is attached.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadOrders();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 so the response replaces the list instead of
                // extending it.
                pageNo = 1;
                loadOrders();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooterNoScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses the current pageNo, which the previous full page has already
                // moved forward.
                loadOrders();
            }
        });// 加载更多的监听
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }
}
