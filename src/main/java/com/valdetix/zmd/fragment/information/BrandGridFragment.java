/*
 * Shows a two-column, paged grid of subscription news items for one classify id and tag, fetched
 * by POST and extended page by page as the user scrolls. requestList builds the query from the
 * filter fields and picks the VIP or normal endpoint. Its reply either replaces or appends to
 * dataList, which the adapter reads by reference. page holds the next page to fetch and moves
 * forward only after a full page arrives; pull-to-refresh moves it back. Tapping an item first
 * fetches the matching id list, then opens StyleDetailPageActivity with it.
 */
package com.valdetix.zmd.fragment.information;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.StyleDetailPageActivity;
import com.valdetix.zmd.adapter.information.BrandGridAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.informationModel.ProInformationNewModel;
import com.valdetix.zmd.util.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import space.sye.z.library.RefreshRecyclerView;
import space.sye.z.library.adapter.RefreshRecyclerViewAdapter;
import space.sye.z.library.listener.OnLoadMoreListener;
import space.sye.z.library.manager.RecyclerMode;
import space.sye.z.library.manager.RecyclerViewManager;
import space.sye.z.library.manager.RefreshRecyclerAdapterManager;

@SuppressLint("ValidFragment")
public class BrandGridFragment extends BaseFragment {
    @BindView(R.id.rv_load_more)
    RefreshRecyclerView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    /**
     * Built once in refreshAdapter; it joins the adapter, the grid layout and the load-more
     * listener to rvLoadMore.
     */
    private RefreshRecyclerAdapterManager refreshManager;
    /**
     * Next page to request, starting at 1. onSuccess raises it only after a reply with exactly
     * pageSize items, so a short page leaves it pointing at that same page.
     */
    public int page=1;
    public int pageSize=20;
    /**
     * 1-based page of the last visible grid item, updated on each scroll; pull-to-refresh compares
     * it with pageCount.
     */
    public int lastPageIndex = 1;
    public int pageCount;
    /**
     * Items the adapter shows; the adapter is given this same list, so replies clear it and append
     * to it in place.
     */
    private List<ProInformationNewModel.DataBean> dataList;
    /**
     * Items from the latest reply that carried a list; its size decides whether scrolling or
     * load-more asks for another page.
     */
    private List<ProInformationNewModel.DataBean> latestData;
    /**
     * Lets one scroll event start a load; scrolling clears it, and each reply that carries a list
     * sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * Set while a list request is waiting for its reply.
     */
    private boolean loading;
    private BrandGridAdapter adapter;
//    品牌系列id
    private String classifyTag;
//    时间筛选
    private String releaseTimeBegin, releaseTimeEnd;
    /**
     * Compared with "yes" to choose the VIP endpoint in requestList; openStyleDetail sends isVip=1
     * for any non-empty value.
     */
    private String isVip;
    /**
     * Tag ids sent as comma-joined text; requestList adds classifyTag once while it is empty, and
     * applyFilter swaps in the caller's array.
     */
    private JSONArray classifyTagIds = new JSONArray();
    private String classifyId;

    public BrandGridFragment() {
    }

    /**
     * The tag list starts empty, so the first requestList call fills it from tag, which must then
     * be an integer string or parsing throws NumberFormatException.
     */
    @SuppressLint("ValidFragment")
    public BrandGridFragment(String tag, String isVip, JSONArray tagIdsAll, String classifyId) {
        classifyTag=tag;
        this.classifyId = classifyId;
        this.isVip = isVip;
        classifyTagIds=new JSONArray();
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Posting runs refresh later on the UI thread, after lazyLoad has returned.
        swipe.post(() -> refresh());
    }

    /**
     * Sends one list request for the current page. isRefresh only decides whether onStart shows
     * the spinner. changePage makes the reply replace dataList even when page is above 1, which
     * loadPage and pull-to-refresh rely on.
     */
    private void requestList(final boolean isRefresh, final boolean changePage) {
        // needsLoad comes from BaseFragment; while it is set, no request goes out and loading is
        // left unchanged.
        if (needsLoad) return;
        loading = true;
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("page", page);
        maps.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(classifyId)) {
            maps.put("classifyId", classifyId);
        }
        if(!CommonUtils.isEmptyOrNull(classifyTag)){
            // Only an empty list gets the tag, so repeated calls don't add it twice; a non-numeric
            // tag throws NumberFormatException here.
            if (classifyTagIds != null && classifyTagIds.length() == 0)
                classifyTagIds.put(Integer.parseInt(classifyTag));
        }
        if (classifyTagIds != null && classifyTagIds.length() > 0) {
            // JSONArray.toString gives text such as [3,7]; stripping the brackets sends 3,7.
            maps.put("classifyTagIds", classifyTagIds.toString().replace("[", "").replace("]", ""));
        }
        // userId is sent only when the stored value is non-empty; the default passed to SpUtils is
        // an empty string.
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(getActivity(), "userId", "").toString())) {
            maps.put("userId", SpUtils.get(getActivity(), "userId", "").toString());
        }
        if (!CommonUtils.isEmptyOrNull(releaseTimeBegin)) {
            maps.put("releaseTimeBegin", releaseTimeBegin);
        }
        if (!CommonUtils.isEmptyOrNull(releaseTimeEnd)) {
            maps.put("releaseTimeEnd", releaseTimeEnd);
        }

        // Only isVip equal to "yes" picks the VIP endpoint; any other value, null included, uses
        // findPageByCondition.
        String s = "yes".equals(isVip)? "findVipSubscriptionNewsByCondition.action": "findPageByCondition";
        HttpManager.getInstance().getClient().post("/subscription/news/remote/" + s, maps, new ResultCallback<ShopResponse<ProInformationNewModel>>() {
            @Override
            public void onError(Throwable e) {
                // Clears loading so later scrolls can request again; dataList and page stay as
                // they were.
                loading = false;
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onSuccess(final ShopResponse<ProInformationNewModel> data) {
                loading = false;
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
//                接口基本信息
                pageCount = (data.getData().getTotal() + data.getData().getSize() - 1) / data.getData().getSize();
                // pageCount is total / size rounded up. For example, a total of 45 with size 20 gives 3,
                // and a total of 40 gives 2. A size of 0 throws ArithmeticException. The
                // broadcast tells listeners to read the new value.
                Intent intent = new Intent("com.broadcast.refreshPageCount");
                // Skipped when the fragment is detached, since getActivity returns null then.
                if (getActivity() != null) getActivity().sendOrderedBroadcast(intent, null);
//                接口返回的资讯列表
                if (page == 1 || changePage) {
                    // Replace mode: a first page or a jumped-to page drops the old items first.
                    // page is read when the reply arrives, not when the request was sent.
                    dataList.clear();
                }
                // A null list adds nothing and leaves canLoadMore and latestData as they were.
                if (data.getData().getData() != null) {
                    canLoadMore = true;
                    int latestSize = data.getData().getData().size();
                    latestData =data.getData().getData();
                        for (int i = 0; i < latestData.size(); i++) {
                        dataList.add(latestData.get(i));
                    }
                    // Append mode only notifies and closes the footer; replace mode goes through
                    // refreshAdapter, which builds the adapter on the first load.
                    if (page != 1 && !changePage) {
                        adapter.notifyDataSetChanged();
                        rvLoadMore.onRefreshCompleted();
                    }else {
                        refreshAdapter();
                    }
                    // Example: a reply of 20 items moves page from 2 to 3; a reply of 13 leaves it
                    // at 2, and the load-more checks then stop because latestData is short.
                    if (latestSize == pageSize)
                    page++;
                } else {
                    // In replace mode even an empty reply refreshes or builds the adapter, so the
                    // cleared list shows as empty.
                    if (page == 1 || changePage) refreshAdapter();
                }
            }

            @Override
            public void onStart() {
                // Only applyFilter passes isRefresh true; refresh sets the spinner itself before
                // calling.
                if (isRefresh) swipe.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                // Repeats the cleanup done in onError and onSuccess.
                loading = false;
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the ids of up to 500 items matching the current filters, then opens
     * StyleDetailPageActivity at id with that list. Here a set classifyId replaces the tag filter,
     * whereas requestList sends both.
     */
    private void openStyleDetail(final String id) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("page", "1");
        maps.put("size", "500");
        if (!CommonUtils.isEmptyOrNull(classifyId)) {
            maps.put("classifyId", classifyId);
        }
        if (!CommonUtils.isEmptyOrNull(isVip)){
            // Any non-empty isVip sends 1, whatever its text.
            maps.put("isVip", "1");
        }
        if (CommonUtils.isEmptyOrNull(classifyId) && classifyTagIds != null && classifyTagIds.length() > 0) {
            maps.put("classifyTagIds", classifyTagIds.toString().replace("[", "").replace("]", ""));
        }
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(getActivity(), "userId", "").toString())) {
            maps.put("userId", SpUtils.get(getActivity(), "userId", "").toString());
        }

        HttpManager.getInstance().getClient().post("/subscription/news/remote/getSubscriptionNewsIds", maps,
                new ResponseSubscriber<ResponseBody>(getActivity()) {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            try {
                                // bytes() reads the whole body and can throw IOException, which
                                // the inner catch takes.
                                final String json = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                // Only status 200 opens the page; any other status shows the
                                // server's message field as a toast.
                                if (status == 200) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), StyleDetailPageActivity.class);
                                    intent.putExtra("styleId", id);
                                    intent.putExtra("isVip", isVip);
                                    // The id array is passed on as JSON text.
                                    intent.putExtra("styleIds", jsonObject.getJSONArray("data").toString());
                                    startActivity(intent);
                                } else {
                                    showLongToast(jsonObject.getString("message"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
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

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        // The loading dialog opened here is closed by onNext, onError or
                        // onRequestEnd.
                        DialogHelper.showLoading(BrandGridFragment.this.getActivity(), "");
                    }
                });
    }

//    从第一页刷新
    private void refresh() {
        // With page at 1, the reply replaces dataList even though changePage is false.
        page = 1;
        swipe.setRefreshing(true);
        requestList(false, false);
    }

//        指定加载某一页
    public void loadPage(int pageIndex) {
        // The reply replaces the list with just this page; a full reply then sets page to
        // pageIndex + 1.
        page = pageIndex;
        requestList(false, true);
    }

    //    筛选
    public void applyFilter(JSONArray tagIdsAll, String timeBegin, String timeEnd) {
        // The caller's array becomes the filter, and classifyTag is appended to that same array,
        // so passing one array twice adds the tag twice. A null array throws NullPointerException,
        // and a null or non-numeric tag throws NumberFormatException.
        classifyTagIds=new JSONArray();
        classifyTagIds=tagIdsAll;
       classifyTagIds.put(Integer.parseInt(classifyTag));
        releaseTimeBegin = timeBegin;
        releaseTimeEnd = timeEnd;
        // Back to page 1 so the filtered reply replaces the list; isRefresh true makes onStart
        // show the spinner.
        page = 1;
        requestList(true, false);
    }

    @Override
    public void initView() {
        // Must exist before any reply, since onSuccess clears it and appends to it.
        dataList = new ArrayList<>();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills rvLoadMore and swipe, which
        // createContentView uses.
        rootView = inflater.inflate(R.layout.fragment_brand_grid, null);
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
    public View createContentView() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Example: after full pages 1 to 3, page is 4; it becomes 3 if lastPageIndex
                // equals pageCount, otherwise 2. With page at 1 or 2 it resets to 1. The reply
                // then replaces the list.
                if (page > 2) {
                    if (lastPageIndex == pageCount) {
                        page -= 1;
                    } else {
                        page -= 2;
                    }
                } else {
                    page = 1;
                }
                requestList(false, true);
            }
        });
        rvLoadMore.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy above 1 means a downward scroll; canLoadMore is cleared at once, so each
                // reply allows one request however many scroll events follow.
                if (canLoadMore && dy > 1) {
//                    下滑加载更多列表
                    canLoadMore = false;
                    // A short latest reply means there is nothing more to fetch, so only the
                    // footer is closed.
                    if (latestData.size() < pageSize) {
                        rvLoadMore.onRefreshCompleted();
                    } else if (latestData.size() == pageSize && !loading) {
                            requestList(false, false);
                    }
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
//                记录底部页面索引
                if (layoutManager instanceof GridLayoutManager){
                    int lastVisibleItemPosition= ((GridLayoutManager ) layoutManager).findLastVisibleItemPosition();
                    // Example: last visible position 45 with pageSize 20 leaves a remainder of 5,
                    // so lastPageIndex becomes 45 / 20 + 1 = 3; positions 0 to 19 give 1.
                    if (lastVisibleItemPosition%pageSize==pageSize){
                        lastPageIndex=lastVisibleItemPosition/pageSize;
                    }else{
                        lastPageIndex=lastVisibleItemPosition/pageSize+1;

                    }

                }
                // Sent on every scroll callback, not only when lastPageIndex changes.
                Intent intent = new Intent("com.broadcast.refreshPageCount");
                getActivity().sendOrderedBroadcast(intent, null);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        return rootView;
    }

    /**
     * The first call builds the adapter over dataList in a two-column grid and attaches it to
     * rvLoadMore; later calls only notify, so the listeners below are set once.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new BrandGridAdapter(getActivity(), dataList, false);
            refreshManager = RecyclerViewManager.with(adapter, new GridLayoutManager(getActivity(), 2));
            refreshManager.setMode(RecyclerMode.BOTTOM);
            refreshManager.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Same rule as the scroll listener: a short latest reply closes the footer,
                    // and a full one fetches the next page unless a request is pending.
                    if (latestData.size() < pageSize) {
                        rvLoadMore.onRefreshCompleted();
                    } else if (latestData.size() == pageSize && !loading) {
                            requestList(false, false);
                    }
                }
            });
            refreshManager.setOnItemClickListener(new RefreshRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                    // position indexes dataList directly; the id is turned into a string for
                    // openStyleDetail.
                    openStyleDetail(dataList.get(position).getId() + "");
                }
            }).into(rvLoadMore, getActivity());

        }
    }



}
