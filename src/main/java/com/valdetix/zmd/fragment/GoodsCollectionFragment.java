/*
 * Lists the logged-in user's collected goods in pages of ten. It supports pull-to-refresh,
 * load-more at the list footer, tap to open the goods detail screen, and long-press to remove an
 * item from the collection. The page number and goodsList are state shared by these paths.
 * loadGoodsPage sends page, size and userId, appends each response to goodsList, and advances page
 * only after a full page. A page-1 response starts a new list, and setupRecyclerView builds a
 * fresh adapter around it, while later pages only notify the existing adapter. deleteCollection
 * removes the item at the given position from goodsList once the server confirms the delete.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.adapter.GoodsListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.CollectPageDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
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

public class GoodsCollectionFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and incremented only when a
     * full page comes back.
     */
    private int page = 1;
    /**
     * A response with fewer items than this marks the end of the list.
     */
    private int pageSize = 10;
    private DividerItemNeedPaddingDecorationNOLoadMore dividerDecoration;
    private GoodsListAdapter adapter;
    private Intent intent;
    /**
     * Replaced with a new list on every page-1 response. The adapter keeps the list it was built
     * with, so page 1 also builds a new adapter.
     */
    private List<GoodsModel.DataBean> goodsList;

    @Override
    public void initView() {
        // One Intent is reused for every item tap; its target class and goodsId extra are
        // overwritten each time.
        intent = new Intent();
        goodsList = new ArrayList<>();
        dividerDecoration = new DividerItemNeedPaddingDecorationNOLoadMore(getActivity(), LinearLayoutManager.VERTICAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_collection, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public void initData() {
    }

    @Override
    public View createContentView() {
        initData();
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadGoodsPage();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1. The page-1 response builds a new list, and the page-1
                // branch then builds a fresh adapter around it.
                page = 1;
                loadGoodsPage();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Load-more waits 100 ms before requesting. By then page already holds the next
                // number, because it was advanced after the last full page.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadGoodsPage();
                    }
                }, 100);
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    private void deleteCollection(String collectId, final int position) {
        // Without a stored userId, the user is asked to log in and no request is sent.
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a long parsed from collectId, and it is left out when collectId is
        // empty.
        if (!CommonUtils.isEmptyOrNull(collectId)) {
            map.put("id", Long.parseLong(collectId));
        }
        map.put("userId", userId);
        map.put("type", 1);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action",
                map,
                new ResponseSubscriber<ResponseBody>(getActivity()) {


                    // Each callback dismisses the loading dialog after the base handling has run.
                    @Override
                    public void onStart() {
                        super.onStart();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            String json = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            // Status 200 confirms the delete, and the row at position is then
                            // removed locally instead of the page being reloaded.
                            if (jsonObject.getInt("status") == 200) {
                                goodsList.remove(position);
                                adapter.notifyDataSetChanged();
                                // An empty list hides the recycler view, and the return skips the
                                // dismissLoading call below.
                                if (goodsList.size() == 0){
                                    rvLoadMore.setVisibility(View.GONE);
                                    return;
                                } else {
                                    rvLoadMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showLongToast(jsonObject.getString("message"));
                            }
                            DialogHelper.dismissLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the page held in the page field for the stored user and merges the result into
     * goodsList.
     */
    private void loadGoodsPage() {
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        // Without a userId no callback will run, so the spinner is stopped here.
        if (CommonUtils.isEmptyOrNull(userId)) {
            swipe.setRefreshing(false);
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        map.put("userId", userId);
        requestTag = ServerUrls.collectProductRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectProductPageBy.action",
                map,
                new ResultCallback<ShopResponse<GoodsModel>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(final ShopResponse<GoodsModel> response) {
                        // A null data list leaves goodsList and the adapter untouched, but the
                        // visibility check below still runs on the current list.
                        if (response.getData().getData() != null) {
                            // Page 1 starts a new list, so a refresh drops all previously loaded
                            // pages.
                            if (page == 1) {
                                goodsList = new ArrayList<>();
                            }

                            int size = response.getData().getData().size();
                            for (int i = 0; i < response.getData().getData().size(); i++) {
                                goodsList.add(response.getData().getData().get(i));
                            }

                            if (page == 1) {
                                setupRecyclerView();
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // With pageSize 10, a 10-item response moves page from 1 to 2 and
                            // keeps the footer loading. A 7-item response leaves page unchanged
                            // and puts the end text on the footer.
                            if (size == pageSize) {
                                page++;
                            }
                            if (size < pageSize) {
                                rvLoadMore.setEnd("到底啦～");
                            } else {
                                rvLoadMore.setLoading();
                            }
                        }
                        // The list view is hidden when goodsList holds no items, for example when
                        // the user has collected nothing.
                        if (goodsList.size() == 0){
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

    private void setupRecyclerView() {
        // Removing the divider before adding it keeps it from being added twice when page 1 loads
        // again after a refresh.
        rvLoadMore.removeItemDecoration(dividerDecoration);
        rvLoadMore.addItemDecoration(dividerDecoration);
        adapter = new GoodsListAdapter(getActivity(), goodsList);
        rvLoadMore.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                intent.setClass(getActivity(), GoodsDetailActivity.class);
                // goodsId is passed as a string built from the item's numeric id.
                intent.putExtra("goodsId", goodsList.get(position).getId() + "");
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, final int position) {
                final CollectPageDialog collectPageDialog = new CollectPageDialog(getActivity());
                collectPageDialog.setCancelCollectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectPageDialog.dismiss();
                        final CustomDialog customDialog = new CustomDialog(getActivity());
                        customDialog.setTitleText("取消收藏?");
                        // The confirmation uses only two buttons, so its third row is hidden.
                        customDialog.thirdLayout.setVisibility(View.GONE);
                        customDialog.setFirstButton("否", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setSecondButton("是", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is the index captured at long-press time. It is used
                                // both to read collectId here and as the index removed after a
                                // successful delete.
                                deleteCollection(goodsList.get(position).getCollectId(), position);
                                customDialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }
}
