/*
 * Shows the user's pre-orders in a paged list whose rows can be checked, and deletes the checked
 * rows in one batch request. `initListener` posts the first load and registers pull-to-refresh,
 * which resets `page` to 1, and load-more, which keeps the current `page`. `loadOrders` rebuilds
 * the list and adapter on page 1 and appends on later pages, advancing `page` only after a full
 * page of ten. Tapping `iv_confirm_order` reads the ids held in the adapter's static `checkedIds`,
 * asks for confirmation, and `deleteOrders` sends them as one comma-separated string. It then
 * removes the matching rows locally and sends a refresh broadcast for each removed row.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.PreOrderListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.MyProOrderListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class ProOrderManagerActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;

    /**
     * Rebuilt on every page-1 load, and each rebuild also resets the shared `checkedIds` list to a
     * new empty one, dropping earlier selections.
     */
    private PreOrderListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so later pages append to it and only need
     * `notifyDataSetChanged`.
     */
    private List<MyProOrderListModel.DataBean> orderList;
    /**
     * The 1-based page to request next. It is advanced only after a full page arrives, so
     * load-more repeats the current page after a short one.
     */
    private int page = 1;
    /**
     * Sent as the request size. The end-of-list checks in `onSuccess` compare against the literal
     * 10, not this field.
     */
    private int pageSize = 10;
    /**
     * Passed to each new adapter. It is set to false after a successful delete, so adapters built
     * by later page-1 loads receive false.
     */
    private boolean selectable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_order_manager);
        // Must run before `initListener`, which uses the bound `swipe` and `rvLoadMore` fields.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("管理");
        showMessage("删除");
        initData();
        // Stays hidden until `onSuccess` finds at least one order.
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Posting defers the first load until after `onCreate` returns; it uses the default page
        // 1, so it takes the replace branch in `onSuccess`.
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
                // Resetting before the reload makes `onSuccess` replace the list instead of
                // appending to it.
                page = 1;
                loadOrders();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Leaves `page` as it is, because `onSuccess` already advanced it after the last
                // full page.
                loadOrders();
            }
        });
    }

    @Override
    public void initData() {
        findViewById(R.id.iv_confirm_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_confirm_order:
                // `checkedIds` is a static list on the adapter class, so it holds whatever the
                // current adapter has marked; an empty list means nothing is selected.
                if (PreOrderListAdapter.checkedIds.size() == 0) {
                    showLongToast("请选择您要删除的资讯");
                } else {
                    final CustomDialog dialog = new CustomDialog(this);
                    dialog.setTitleText("确认删除?");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Null entries are skipped. For example, ids 3 and 7 give the array
                            // "[3,7]", and stripping the brackets leaves "3,7".
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < PreOrderListAdapter.checkedIds.size(); i++) {
                                if (PreOrderListAdapter.checkedIds.get(i) != null) {
                                    jsonArray.put(PreOrderListAdapter.checkedIds.get(i));
                                }
                            }
                            // 拼成逗号分隔的id串
                            deleteOrders(jsonArray.toString().replace("[", "").replace("]", ""));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Posts `page`, `size` and `userId`. `userId` falls back to an empty string when nothing is
     * stored.
     */
    private void loadOrders() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        map.put("userId", SpUtils.getParam(this, "userId", ""));

        requestTag = ServerUrls.preOrderUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.action", map, new ResultCallback<ShopResponse<MyProOrderListModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ShopResponse<MyProOrderListModel> response) {
                swipe.setRefreshing(false);
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);
                if (page == 1) {
                    if (response.getData().getData() == null) {
                        orderList = new ArrayList<>();
                        adapter = new PreOrderListAdapter(ProOrderManagerActivity.this, orderList, "",selectable);
                        // Assigning through the instance replaces the static list shared by every
                        // adapter.
                        adapter.checkedIds = new ArrayList<>();
                        rvLoadMore.setAdapter(adapter);
                        rvLoadMore.setVisibility(View.GONE);
                        noOrderLl.setVisibility(View.VISIBLE);
                        networkErrorPage.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                        return;
                    }
                    if (response.getData().getData().size() == 0) {
                        orderList = new ArrayList<>();
                        adapter = new PreOrderListAdapter(ProOrderManagerActivity.this, orderList, "",selectable);
                        adapter.checkedIds = new ArrayList<>();
                        rvLoadMore.setAdapter(adapter);
                        rvLoadMore.setVisibility(View.GONE);
                        noOrderLl.setVisibility(View.VISIBLE);
                        networkErrorPage.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                        return;
                    }
                }

                noOrderLl.setVisibility(View.GONE);
                networkErrorPage.setVisibility(View.GONE);
                rvLoadMore.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                //当前页为第一页
                if (page == 1) {
                    if (response.getData().getData() == null) {
                        orderList = new ArrayList<>();
                        adapter = new PreOrderListAdapter(ProOrderManagerActivity.this, orderList, "",selectable);
                        adapter.checkedIds = new ArrayList<>();
                        rvLoadMore.setAdapter(adapter);
                        return;
                    }
                    if (response.getData().getData().size() == 0) {
                        orderList = new ArrayList<>();
                        adapter = new PreOrderListAdapter(ProOrderManagerActivity.this, orderList, "",selectable);
                        adapter.checkedIds = new ArrayList<>();
                        rvLoadMore.setAdapter(adapter);
                        return;
                    }
                }
                // A later page with null data marks the footer as ended with blank text and keeps
                // the rows already shown.
                if (response.getData().getData() == null) {
                    rvLoadMore.setEnd("");
                    return;
                }
                int size = response.getData().getData().size();
                MyProOrderListModel model = response.getData();
                if (size != 0) {
                    // Page 1 copies the rows into a new list and binds a new adapter; later pages
                    // append to the list the adapter already holds.
                    if (page == 1) {
                        orderList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            orderList.add(model.getData().get(i));
                        }
                        adapter = new PreOrderListAdapter(ProOrderManagerActivity.this, orderList, "",selectable);
                        adapter.checkedIds = new ArrayList<>();
                        rvLoadMore.setAdapter(adapter);
                    } else {
                        for (int i = 0; i < size; i++) {
                            orderList.add(model.getData().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }


                // Example with 23 orders: pages return 10, 10 and 3 rows, so `page` goes 1→2→3 and
                // stays at 3 after the short page.
                if (size == 10) {
                    page++;
                }

                // 0 rows gives a blank end footer, 1 to 9 rows give the end text, and exactly 10
                // re-arms load-more through `setLoading`.
                if (size == 0) {
                    rvLoadMore.setEnd("");
                } else if (size < 10) {
                    if (size > 0) {
                        rvLoadMore.setEnd("到底啦～");
                    }
                } else {
                    rvLoadMore.setLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the spinner stops; the rows and empty-state views keep their
                // last state.
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * `ids` is the comma-separated string built in `onClick`, e.g. "3,7".
     */
    private void deleteOrders(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        requestTag = ServerUrls.preOrderUrl;
        showLoadingDialog();
        // Each callback calls `super` first, then shows or dismisses the `DialogHelper` loading
        // view.
        apiClient.post("batchDelete.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(ProOrderManagerActivity.this, "");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // Reads the whole body as a JSON object. A status of 200 counts as success;
                    // any other status shows the server's message.
                    String json = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    if(jsonObject.getInt("status") == 200) {
                        // Example with rows 3, 5, 7 and checked ids 3, 7: removing row 3 shifts 5
                        // into slot 0, and `i--` makes the loop re-check that slot, so 7 is found
                        // next. `break` stops scanning ids once a row has matched.
                        for (int i = 0; i < orderList.size(); i++) {
                            int orderId = orderList.get(i).getId();
                            for (int j = 0; j < adapter.checkedIds.size(); j++) {
                                if (orderId == adapter.checkedIds.get(j)) {
                                    orderList.remove(i);
                                    adapter.notifyDataSetChanged();
                                    // Sent once for every removed row, with no receiver
                                    // permission.
                                    Intent prointent = new Intent("com.broadcast.refreshProOrderList");
                                    sendOrderedBroadcast(prointent,null);
                                    i--;
                                    break;
                                }
                            }
                        }
                        // When the last row has been removed, the empty view replaces the list.
                        if (orderList.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                            noOrderLl.setVisibility(View.VISIBLE);
                            networkErrorPage.setVisibility(View.GONE);
                            titleView.setVisibility(View.GONE);
                        }
                        selectable = false;
                        showLongToast("删除成功");
                    } else {
                        showLongToast(jsonObject.getString("message"));
                    }

                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }
}
