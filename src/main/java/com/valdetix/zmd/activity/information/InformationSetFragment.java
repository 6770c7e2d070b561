/*
 * Lists the user's collected news items with pull-to-refresh and paging, opens an item in a web
 * view on tap, and removes a collection after a long press and a confirmation. onCreateView
 * inflates and binds the layout, then runs initView to create the list and a reusable intent, then
 * createContentView to wire the listeners. The first data load is triggered from lazyLoad, not
 * from onCreateView. loadCollectList appends each page and builds the adapter on page 1.
 * deleteCollect posts the removal and, on status 200, drops the row from the local list.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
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
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InformationSetFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private List<InformationModel.DataBean> collectList;
    private int page = 1;
    private int pageSize = 10;
    private CollectInformationListAdapter adapter;
    /**
     * A single Intent is reused for every item tap; its class and extras are overwritten on each
     * click.
     */
    private Intent intent;

    @Override
    public void initView() {
        intent = new Intent();
        collectList = new ArrayList<>();
    }

    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_information_collect, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        initData();
        // This only turns the spinner on; the actual request comes from refresh, load-more or
        // lazyLoad.
        swipe.post(() -> showSwipeLoading());
        swipe.setOnRefreshListener(() -> reloadFirstPage());
        rvLoadMore.setOnLoadMoreListener(() -> loadNextPage());
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Shows the spinner and requests the current page when BaseFragment triggers the lazy
        // load.
        swipe.post(() -> autoRefresh());
    }

    @Override
    public void onClick(View v) {

    }

    private void showSwipeLoading() {
        swipe.setRefreshing(true);
    }

    private void reloadFirstPage() {
        page = 1;
        // A new list is used so the page-1 result builds a new adapter around it in setupAdapter.
        collectList = new ArrayList<>();
        loadCollectList();
    }

    private void loadNextPage() {
        // Load-more waits 100 ms before requesting, and uses the page that the last success left
        // in page.
        rvLoadMore.postDelayed(() -> loadCollectList(), 100);
    }

    private void autoRefresh() {
        swipe.setRefreshing(true);
        loadCollectList();
    }

    private void loadCollectList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        // userId is read from shared preferences and sent only when it is not empty, so a
        // logged-out user's request goes out without it.
        String userId = SpUtils.get(context, "userId", "").toString();
        if (!CommonUtils.isEmptyOrNull(userId)) {
            map.put("userId", userId);
        }
        requestTag = ServerUrls.collectNewsRemoteUrl;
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
            public void onSuccess(final ShopResponse<InformationModel> informationEntity) {
                // When the reply has no data list, the list and paging state stay as they are, but
                // the visibility check below still runs.
                if (informationEntity.getData().getData() != null) {
                    int listSize = informationEntity.getData().getData().size();
                    for (int i = 0; i < informationEntity.getData().getData().size(); i++) {
                        collectList.add(informationEntity.getData().getData().get(i));
                    }
                    if (page == 1) {
                        setupAdapter();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // With pageSize 10: 10 rows move page to 2 and keep the loading footer; 7 rows
                    // set the end footer. A reply over 10 keeps loading without advancing the
                    // page.
                    if (listSize == pageSize) {
                        page++;
                    }
                    if (listSize < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // The list view is hidden whenever nothing has been collected, including after a
                // refresh whose reply had no data.
                if (collectList.size() == 0) {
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

    /**
     * The click handlers read the collectList field when they fire, so positions refer to the list
     * this adapter was built on until the next refresh replaces it.
     */
    private void setupAdapter() {
        adapter = new CollectInformationListAdapter(context, collectList);
        rvLoadMore.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onItemClick(View view, int postion) {
                InformationModel.DataBean dataBean = collectList.get(postion);
                intent.setClass(context, CommonWebViewActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("url", dataBean.getH5Url());
                intent.putExtra("littlePic", dataBean.getLittlePic());//小图
                intent.putExtra("isLook", dataBean.getIsLook());
                intent.putExtra("informationId", dataBean.getId());
                // Each tap sends the item's title, H5 URL, small picture, look flag and id to the
                // web view, together with the fixed source "2".
                intent.putExtra("source", "2");
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new ItemSelectCallback() {
            @Override
            public void onItemSelect(View view, final int position) {
                // A long press builds a CollectPageDialog. Its cancel-collection action closes it
                // and opens a yes/no CustomDialog with the third button hidden, and only the "yes"
                // button sends the delete.
                CollectPageDialog pageDialog = new CollectPageDialog(context);
                pageDialog.setCancelCollectListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageDialog.dismiss();
                        final CustomDialog dialog = new CustomDialog(context);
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
                                // The position captured at the long press is used both to find the
                                // collect id here and to remove the row once the server confirms.
                                deleteCollect(collectList.get(position).getCollectId(), position);
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Requires a stored userId and otherwise shows a login toast and returns without any request.
     * The request sends the collect id as a long, the userId and type 3 to deleteById.action.
     */
    private void deleteCollect(String collectId, final int position) {
        String userId = SpUtils.get(context, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!CommonUtils.isEmptyOrNull(collectId)) {
            // The id is sent only when present; Long.parseLong throws NumberFormatException for a
            // non-numeric id.
            map.put("id", Long.parseLong(collectId));
        }
        map.put("userId", userId);
        map.put("type", 3);
        requestTag = ServerUrls.collectRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteById.action", map, new ResponseSubscriber<ResponseBody>(context) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog is shown again here with empty text and closed in
                // onRequestEnd and onError.
                DialogHelper.showLoading(context, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    // The raw body is parsed as JSON; IO or JSON errors reach the catch below and
                    // are only printed.
                    String result = new String(responseBody.bytes());
                    JSONObject object = new JSONObject(result);
                    // Status 200 removes the row locally without reloading the list; any other
                    // status shows the server's message.
                    if (object.getInt("status") == 200) {
                        collectList.remove(position);
                        adapter.notifyDataSetChanged();
                        if (collectList.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                            // Returning here skips the visibility switch and the dismiss call
                            // below.
                            return;
                        }
                        rvLoadMore.setVisibility(View.VISIBLE);
                    } else {
                        showLongToast(object.getString("message"));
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
