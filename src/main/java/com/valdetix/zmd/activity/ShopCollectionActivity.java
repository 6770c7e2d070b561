/*
 * Shows the signed-in user's collected shops in a paged list with pull-to-refresh and load-more.
 * loadCollections appends each page to the shared shops list, rebuilds the adapter for page 1 and
 * advances page only after a full page. Tapping an item opens ShopDetailActivity. The item's child
 * action leads through a confirmation dialog to deleteCollection, which drops the entry locally
 * once the server answers status 200. initListener must run before initView, which starts the
 * first load.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.RecommendShopListAdapter;
import com.valdetix.zmd.base.BaseActivity;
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
import com.valdetix.zmd.widget.DividerItemNeedPaddingDecorationNOLoadMore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShopCollectionActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    private Intent detailIntent;
    private RecommendShopListAdapter shopAdapter;
    private DividerItemNeedPaddingDecorationNOLoadMore dividerDecoration;
    /**
     * Shared by the adapter and both requests. A refresh swaps in a new list, and setupAdapter
     * binds a new adapter to whichever list is current.
     */
    private List<ShopModel.DataBean> shops;
    /**
     * The next page to request, starting at 1. It only advances after a full page, so after a
     * short page it stays the same.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * 取消收藏
     */
    private void deleteCollection(String ID, final int position) {
        // Deletes one collection on the server and, on status 200, removes the shop at position
        // from the local list. Without a stored userId it only shows a login prompt. A blank ID
        // leaves "id" out of the request, and every delete sends type 2.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!CommonUtils.isEmptyOrNull(ID))
            map.put("id", Long.parseLong(ID));
        map.put("userId", userId);
        map.put("type", 2);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ShopCollectionActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String body = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.getInt("status") == 200) {
                        // position was captured when the item's action was clicked, so it indexes
                        // the same shops list the adapter shows.
                        shops.remove(position);
                        shopAdapter.notifyDataSetChanged();
                        // An empty list hides the RecyclerView. The early return skips the
                        // dismissLoading below, leaving onRequestEnd to close the dialog.
                        if (shops.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                            return;
                        }
                        rvLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        // A non-200 status keeps the item and shows the server's "message".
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


    /**
     * Fetches one page of collected shops, pageSize at a time. Without a userId it stops the
     * refresh spinner and prompts for login instead.
     */
    private void loadCollections() {
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            swipe.setRefreshing(false);
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        map.put("userId", userId);
        requestTag = ServerUrls.collectShopRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectShopPageBy.action", map, new ResultCallback<ShopResponse<ShopModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShopResponse<ShopModel> response) {
                // With pageSize 10, a page of 10 shops is appended, page moves to the next number
                // and the footer is set to loading. A page of 7 is appended, page stays the same
                // and the footer shows the end text. A null data list skips all of this and only
                // updates visibility.
                if (response.getData().getData() != null) {
                    int amount = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        shops.add(response.getData().getData().get(i));
                    }
                    // Page 1 needs a new adapter bound to the list; later pages only notify the
                    // existing one.
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        shopAdapter.notifyDataSetChanged();
                    }
                    if (amount == pageSize) {
                        page++;
                    }
                    if (amount < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // Visibility follows the whole accumulated list, not just the page that was
                // received.
                if (shops.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
            }
        });
    }

    private void setupAdapter() {
        // Removing the divider before adding it keeps repeated calls (on refresh and again on the
        // first page) from stacking dividers.
        rvLoadMore.removeItemDecoration(dividerDecoration);
        rvLoadMore.addItemDecoration(dividerDecoration);
        shopAdapter = new RecommendShopListAdapter(ShopCollectionActivity.this, shops);
        rvLoadMore.setAdapter(shopAdapter);
        shopAdapter.setItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // detailIntent is reused, so each tap overwrites its target and its "shopId"
                // extra. The id is passed as a string.
                detailIntent.setClass(ShopCollectionActivity.this, ShopDetailActivity.class);
                detailIntent.putExtra("shopId", shops.get(postion).getId() + "");
                startActivity(detailIntent);
            }
        });
        shopAdapter.setItemChildClickListener(new ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, int position) {
                // The child action builds a menu dialog. Its cancel-collection choice closes that
                // dialog and builds a yes/no confirmation, and only "是" calls deleteCollection
                // with the shop's collect id and list position.
                final CollectPageDialog collectPageDialog = new CollectPageDialog(ShopCollectionActivity.this);
                collectPageDialog.setCancelCollectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        collectPageDialog.dismiss();
                        final CustomDialog dialog = new CustomDialog(ShopCollectionActivity.this);
                        dialog.setTitleText("取消收藏?");
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("否", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setSecondButton("是", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteCollection(shops.get(position).getCollectId(), position);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle("收藏店铺");
        initData();
        // Posting defers the first load until the view is attached, so the spinner can show while
        // the load runs.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadCollections();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over: page goes back to 1 and the adapter is rebound to an
                // empty list before the first page is fetched again.
                page = 1;
                shops = new ArrayList<>();
                setupAdapter();
                loadCollections();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Posting runs the request after the current load-more callback returns.
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCollections();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Creates the intent, list and divider that initView and setupAdapter use; this is why
     * onCreate calls it first.
     */
    @Override
    public void initListener() {
        detailIntent = new Intent();
        shops = new ArrayList<>();
        dividerDecoration = new DividerItemNeedPaddingDecorationNOLoadMore(this, LinearLayoutManager.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_collection);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onClick(View view) {

    }

}
