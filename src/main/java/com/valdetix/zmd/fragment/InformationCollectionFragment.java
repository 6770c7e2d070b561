/*
 * Shows the stored user's collected news items as a paged list, with pull-to-refresh, load-more,
 * and removal of an item from the collection. onCreateView binds the views, initView creates the
 * list, the intent and the divider, and createContentView starts the first load and registers the
 * refresh and load-more listeners. loadPage fills the shared dataList page by page using
 * currentPage and pageSize. It rebuilds the adapter whenever page 1 arrives. The long-press path
 * ends in deleteCollection, which removes the row at its position from that same list.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.adapter.CollectInformationListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.CollectPageDialog;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.shopModel.InformationModel;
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

/**
 * 展示收藏的资讯列表
 */
@Deprecated
public class InformationCollectionFragment extends BaseFragment {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private Intent intent;
    private CollectInformationListAdapter adapter;
    private List<InformationModel.DataBean> dataList;
    /**
     * The next page to request. A refresh resets it to 1, and loadPage advances it only after a
     * full page.
     */
    private int currentPage = 1;//默认页
    /**
     * A response with fewer items than this marks the end of the list.
     */
    private int pageSize = 10;//默认一页数据量
    /**
     * Kept as a field so that setupAdapter can remove this same instance before adding it again.
     */
    private DividerItemNeedPaddingDecorationNOLoadMore itemDecoration;


    @Override
    public void initView() {
        intent = new Intent();
        dataList = new ArrayList<>();
        itemDecoration = new DividerItemNeedPaddingDecorationNOLoadMore(getActivity(), DividerItemDecoration.VERTICAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_information_collection, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    /**
     * 删除收藏
     */
    private void deleteCollection(String collectId, final int position) {
        // Without a stored userId nothing is sent; the user only sees a request to log in.
        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        if (!CommonUtils.isEmptyOrNull(collectId)) {
            // Long.parseLong runs before any request is made, so a non-numeric collectId throws
            // NumberFormatException out of this method. An empty or null collectId just leaves id
            // out of the request.
            map.put("id", Long.parseLong(collectId));
        }
        map.put("userId", userId);
        map.put("type", 3);

        this.requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onBegin() {
                super.onBegin();
                DialogHelper.showLoading(getActivity(), "");
            }

            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    String result = new String(response.bytes());
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("status");
                    if (code == 200) {
                        // position is the one captured when the row was long-pressed. The removal
                        // relies on the list not having been reloaded or reordered since then.
                        dataList.remove(position);
                        adapter.notifyDataSetChanged();
                        // An empty list hides the RecyclerView, and the return skips the
                        // dismissLoading call below.
                        if (dataList.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                            return;
                        }
                        rvLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        // Any other status shows the server's message and keeps the row in the
                        // list.
                        showLongToast(object.getString("message"));
                    }

                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    // A body that cannot be read, or JSON without a status field, is only logged.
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
     * 加载新闻数据信息
     */
    private void loadPage() {
        // The request body carries page and size, and userId only when one is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        map.put("size", pageSize);

        String userId = SpUtils.get(getContext(), "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {
            map.put("userId", userId);
        }

        this.requestTag = ServerUrls.collectNewsRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectNewsPageBy.action", map, new ResultCallback<ShopResponse<InformationModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<InformationModel> response) {
                // A null inner list leaves dataList unchanged, and only the visibility check below
                // still runs.
                if (response.getData().getData() != null) {
                    // Page 1 replaces the list with a new object instead of clearing it. That new
                    // list must then be given to a new adapter by setupAdapter. Later pages append
                    // to the current list and only notify.
                    if (currentPage == 1) {
                        dataList = new ArrayList<>();
                    }
                    int currentDataSize = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        dataList.add(response.getData().getData().get(i));
                    }
                    if (currentPage == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // For example, with pageSize 10, a response of 10 items moves currentPage from
                    // 1 to 2 and keeps the footer loading. A response of 7 items leaves
                    // currentPage unchanged and shows the end text.
                    if (currentDataSize == pageSize) {
                        currentPage++;
                    }
                    if (currentDataSize < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }

                // Visibility depends on the total list size, not on the size of this page.
                if (dataList.size() == 0) {
                    rvLoadMore.setVisibility(View.GONE);
                } else {
                    rvLoadMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only stops the refresh spinner; no message is shown and currentPage stays as it
                // was.
                swipe.setRefreshing(false);
            }
        });
    }


    private void setupAdapter() {
        // Removing the decoration before adding it stops repeated page-1 loads from stacking the
        // same divider twice.
        rvLoadMore.removeItemDecoration(itemDecoration);
        rvLoadMore.addItemDecoration(itemDecoration);
        // The adapter is built on the dataList object current at this call. A later page-1 load
        // swaps in a new list, which is why this method runs again then.
        adapter = new CollectInformationListAdapter(getActivity(), dataList);
        rvLoadMore.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion indexes dataList, the same list that the adapter was built on.
                InformationModel.DataBean currentData = dataList.get(postion);
                // 查看状态 0: 可以查看
                if (currentData.getIsLook().equals("0")) {
                    // The shared intent is reused, so every extra is put again on each click and
                    // overwrites the previous item's values.
                    intent.setClass(getActivity(), CommonWebViewActivity.class);
                    intent.putExtra("title", currentData.getTitle());
                    intent.putExtra("url", currentData.getH5Url());
                    intent.putExtra("littlePic", currentData.getLittlePic());
                    intent.putExtra("isLook", currentData.getIsLook());
                    intent.putExtra("informationId", currentData.getId());//新闻id
                    startActivity(intent);
                } else {//等级不够
                    final CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setTitleText("您目前的用户等级没有权限阅读此内容,请联系客服");
                    customDialog.thirdLayout.setVisibility(View.GONE);
                    customDialog.secondLayout.setVisibility(View.GONE);
                    customDialog.setSecondButton("知道了", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                }
            }
        });

        adapter.setOnItemLongClickListener(new ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, final int position) {
                //显示收藏状态弹窗
                final CollectPageDialog collectDialog = new CollectPageDialog(getActivity());
                // Cancelling takes two dialogs: the collect dialog closes, then a yes/no dialog
                // asks again before deleteCollection runs.
                collectDialog.setCancelCollectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectDialog.dismiss();
                        // 显示二次对话框
                        final CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setTitleText("取消收藏?");
                        dialog.thirdLayout.setVisibility(View.GONE);
                        dialog.setFirstButton("否", R.color.dialog_text_gary, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setSecondButton("是", R.color.dialog_text_yellow, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position from the long-press is used both to read the
                                // collectId and to remove the row once the server confirms.
                                deleteCollection(dataList.get(position).getCollectId(), position);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View createContentView() {
        // Called from onCreateView after ButterKnife.bind, so swipe and rvLoadMore are already set
        // here.
        initData();
        // Posting defers the first load to a later turn of the UI thread, once the view is
        // attached, so the spinner shows while page 1 loads.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadPage();
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1. The page 1 response builds a new list, and
                // setupAdapter then binds a new adapter to that list.
                currentPage = 1;
                loadPage();
            }
        });

        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                // Load-more requests currentPage as the last response left it, 100 ms later on the
                // UI thread, and keeps the existing list.
                rvLoadMore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadPage();
                    }
                }, 100);
            }
        });
        return rootView;
    }
}
