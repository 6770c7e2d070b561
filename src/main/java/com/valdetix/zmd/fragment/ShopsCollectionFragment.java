/*
 * Lists the user's collected shops, with pull-to-refresh, page-by-page loading and removal of a
 * collected shop. refreshData resets to page 1 with a new list object. loadCollectedShops posts a
 * page request and appends the results to shopList, and the footer's load-more trigger calls it
 * again after a delay. The identity of shopList marks a generation: requests and delayed loads
 * remember the list they started with and do nothing if a refresh has replaced it since. Tapping a
 * row opens ShopDetailActivity. A row's child action leads through two dialogs to deleteCollect,
 * which removes the row once the server reports status 200.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.adapter.ShopListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.CollectPageDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShopsCollectionFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * The next page to request. It advances only when a full page of pageSize rows comes back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Created again on every page-1 success; later pages only notify it.
     */
    private ShopListAdapter adapter;
    /**
     * Null until the first refresh. Each refresh swaps in a new list, and the stale-result checks
     * compare lists by reference against it.
     */
    private List<ShopModel.DataBean> shopList;
    /**
     * Created in initView and reused for every row tap.
     */
    private Intent intent;

    /**
     * Called by the first posted refresh and by pull-to-refresh. Setting page 1 and a new list
     * makes the next success rebuild the adapter over that list.
     */
    public void refreshData() {
        pageNum = 1;
        shopList = new ArrayList<>();
        loadCollectedShops();
    }

    /**
     * With no stored userId, it stops the refresh spinner, shows a toast and sends nothing.
     * Otherwise it posts page pageNum for that user.
     */
    private void loadCollectedShops() {
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if(CommonUtils.isEmptyOrNull(userId)){
            swipe.setRefreshing(false);
            showLongToast("请先登录");
            return;
        }
        map.put("page", pageNum);
        map.put("size", pageSize);
        map.put("userId", userId);
        requestTag = ServerUrls.collectShopRemoteUrl;
        // Captures the list this request belongs to; onSuccess compares it with shopList to
        // discard results that arrive after a refresh.
        final List<ShopModel.DataBean> requestList = shopList;
        showLoadingDialog();
        apiClient.post("selectShopPageBy.action", map, new ResultCallback<ShopResponse<ShopModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                // Stops the refresh spinner when the callback reports completion.
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<ShopModel> response) {
                // A result for a list that has since been replaced by a refresh is dropped.
                if (requestList != shopList) {
                    return;
                }
                // A null data list adds no rows and leaves pageNum and the footer as they were;
                // only the visibility check below runs.
                if (response.getData().getData() != null) {
                    int size = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        shopList.add(response.getData().getData().get(i));
                    }
                    // Page 1 follows a refresh, so the adapter is rebuilt over the new list. Later
                    // pages were appended to the same list object and only notify the adapter
                    // built for it.
                    if (pageNum == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // With pageSize 10, a page of 10 rows moves pageNum from 1 to 2 and keeps the
                    // footer loading. A page of 4 rows leaves pageNum at 1 and marks the footer
                    // ended.
                    if (size == pageSize) {
                        pageNum = pageNum + 1;
                    }

                    if (size < pageSize) {
                        rvLoadMore.setEnd("没有更多数据了");
                    } else {
                        rvLoadMore.setLoading();
                    }

                }

                // An empty list hides the recycler view, for example after a refresh that returns
                // no rows.
                if (shopList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                    swipe.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops; shopList, pageNum and the footer stay as they
                // were.
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the adapter on the current shopList and wires both row callbacks. The handlers read
     * shopList when a row is tapped, so they see the list as it is at that moment.
     */
    private void setupAdapter() {
        adapter = new ShopListAdapter(getActivity(), shopList);
        adapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                intent.setClass(getActivity(), ShopDetailActivity.class);
                // A null entry at the tapped index opens nothing.
                if (shopList.get(postion) != null) {
                    intent.putExtra("shopId", "" + shopList.get(postion).getId());
                    startActivity(intent);
                }
            }
        });
        // The child action creates a CollectPageDialog. Its cancel-collect button closes that
        // dialog and builds a confirmation CustomDialog with the third button layout hidden.
        adapter.setItemChildClickListener(new ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, final int position) {
                final CollectPageDialog collectDialog = new CollectPageDialog(getActivity());
                collectDialog.setCancelCollectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectDialog.dismiss();
                        final CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setTitleText("取消收藏?");
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("否", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Only the second button deletes. It passes the shop's id at this
                        // position, and the position itself, to deleteCollect, then closes the
                        // dialog.
                        dialog.setSecondButton("是", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCollect(shopList.get(position).getId(), position);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
        rvLoadMore.setAdapter(adapter);
    }

    /**
     * Sends id, userId and type 2 to deleteById.action. With no stored userId it shows a toast and
     * sends nothing. On status 200 the row at position is removed from shopList and the adapter is
     * notified.
     */
    private void deleteCollect(int collectId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", collectId);
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if(CommonUtils.isEmptyOrNull(userId)){
            showLongToast("请先登录");
            return;
        }
        map.put("userId", userId);
        map.put("type", 2);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
            // onRequestStart and onRequestEnd show and hide DialogHelper's loading dialog around
            // the request, and onError hides it as well.
            apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(getActivity(), "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The body is read once as bytes, decoded with the platform default charset
                    // and parsed as JSON. Any read or parse failure is caught and only printed.
                    String res = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("status") == 200) {
                        shopList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any other status leaves the list unchanged and shows the response's
                        // message field.
                        showLongToast(jsonObject.getString("message"));
                    }
                    // Runs after either outcome; when the last row is gone, the list view is
                    // hidden.
                    if (shopList.size() == 0) {
                        rvLoadMore.setVisibility(View.GONE);
                    } else {
                        rvLoadMore.setVisibility(View.VISIBLE);
                        DialogHelper.dismissLoading();
                    }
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


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        intent = new Intent();
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shop_collection, null);
        // Binding comes first because createContentView uses swipe and rvLoadMore right away.
        ButterKnife.bind(this, rootView);
        // initView must run before any row tap, because the click handler reuses intent.
        initView();
        createContentView();
        return rootView;

    }

    @Override
    public View createContentView() {
        initData();
        // Posted so the spinner and the first refresh start later on the UI thread, after
        // onCreateView has returned.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                refreshData();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts the same reset-and-load path as the first display.
                refreshData();
            }
        });
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Each load-more request starts 2000 ms after the footer triggers it, unless a
                // refresh has replaced the list in the meantime.
                final List<ShopModel.DataBean> listAtTrigger = shopList;
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a trigger captures list A, and a refresh at 500 ms creates list
                        // B. At 2000 ms A differs from B, so no request is made and the refresh's
                        // page 1 stands.
                        if (listAtTrigger == shopList) {
                            loadCollectedShops();
                        }
                    }
                }, 2000);
            }
        });
        return rootView;
    }


}
