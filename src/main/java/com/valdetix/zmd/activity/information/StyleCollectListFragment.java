/*
 * Shows the user's collected styles as a paged list that can be filtered by an in-stock toggle and
 * by chosen labels, and a long press on an item offers to remove it from the collection. On the
 * first lazy load, refreshData asks for the label list and for a page of styles. loadStyles builds
 * each request from the shared page, status and selectedLabelIds fields, then either rebuilds the
 * adapter (page 1) or appends to dataList (later pages). A label choice made in the inline tag row
 * or in the full-list dialog rewrites selectedLabelIds and tagCheckedStates and restarts from page
 * 1, and so does a successful removal. initView has to run before any tag data arrives, because
 * bindTags appends to the lists it creates.
 */
package com.valdetix.zmd.activity.information;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.GrayBigTagAdapter;
import com.valdetix.zmd.adapter.information.StyleCollectListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.information.StyleTagDialog;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.listener.ItemSelectCallback;
import com.valdetix.zmd.model.orderModel.MyProOrderListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleCollectListFragment extends BaseFragment {
    /**
     * Rows shown in the list; replaced on a first-page load and appended to on later pages, and
     * read by position in the click handlers, so it has to match what the adapter holds.
     */
    private List<MyProOrderListModel.DataBean> dataList;
    private StyleCollectListAdapter adapter;



    private AlertDialog actionDialog;


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.have_goods_tv)
    TextView haveGoodsTv;//有货

    /**
     * 标签
     */
    private GrayBigTagAdapter<String> tagAdapter;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.right_choose_all_ll)
    LinearLayout rightChooseAllLl;
    /**
     * Stays null until the first label selection; after that an empty array means no label filter
     * is sent.
     */
    private JSONArray selectedLabelIds;
    /**
     * bindTags gives tagIds and tagCheckedStates one entry per label, in the same order as
     * tagLabels, so an index from a tag selection maps to the label id at that position.
     */
    private List<String> tagIds;
    private List<Boolean> tagCheckedStates;
    /**
     * bindTags fills tagNames and tagChecked only for the first three labels; a selection later
     * rebuilds tagChecked with the state of every label.
     */
    private List<String> tagNames;
    private List<Boolean> tagChecked;
    List<String> tagLabels;

    /**
     * 1-based number of the next page to request; it only moves forward when a full page arrives,
     * so a short page leaves it unchanged.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds null, "" or "1"; only a non-empty value is sent as the status filter.
     */
    private String status;//是否有货


    /**
     * 取消收藏
     */
    private void cancelCollect(String styleId) {
        // Posts a removal for one style id with a fixed label id of "0", and returns without any
        // request when no user id is stored.
        Map<String, Object> map = new HashMap<>();
        String userId = SpUtils.get(context, "userId", "").toString();//用户编号
        if (CommonUtils.isEmptyOrNull(userId)){
            return;
        }
        map.put("userId", userId);
        map.put("subscriptionNewsLabelId", "0");
        map.put("subscriptionNewsId", styleId);
        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteBySubscriptionNewsId.action", map,
                new ResponseSubscriber<ResponseBody>(context) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        DialogHelper.showLoading(context, "");
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        DialogHelper.dismissLoading();
                        try {
                            try {
                                // The body is parsed by hand, so a body that is not JSON or has no
                                // "status" key goes to the catch below and leaves the list as it
                                // was.
                                String str = new String(result.bytes());
                                JSONObject jsonObject= new JSONObject(str);
                                // Reloads from page 1.
                                if(jsonObject.getInt("status")==200) {
                                    page = 1;
                                    loadStyles(true);
                                }else{
                                    showLongToast(jsonObject.getString("message"));
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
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

    /**
     * 加载标签
     */
    private void loadTags() {
        // Sends an empty parameter map; on status 200 the "data" array goes to bindTags, which
        // appends to the existing tag lists rather than replacing them.
        HashMap<String, Object> hashMap=new HashMap<>();
        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        showLoadingDialog();
        apiClient.post("findSubscriptionNewsLabelByUserId.action", hashMap,
                new ResponseSubscriber<ResponseBody>(context) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        DialogHelper.showLoading(context, "");
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        super.onNext(result);
                        try {
                            String str = new String(result.bytes());
                            JSONObject jsonObject= new JSONObject(str);
                            if(jsonObject.getInt("status")==200) {
                                JSONArray tagData = jsonObject.getJSONArray("data");

                                bindTags(tagData);
                            }else{
                                showLongToast(jsonObject.getString("message"));
                            }
                            // Reached only when parsing succeeds; onRequestEnd and onError also
                            // dismiss the loading dialog.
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
     * Fetches whatever page the page field holds: callers set it to 1 to restart, or leave it as
     * is to get the next page. showDiaLog only decides whether this call shows and hides the
     * loading dialog.
     */
    private void loadStyles(final boolean showDiaLog) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", pageSize);
        if (!CommonUtils.isEmptyOrNull(status)){
            map.put("status", status);
        }
        // Example: selectedLabelIds [3,7] is sent as labelIds "3,7"; with no labels chosen, no
        // labelIds key is sent at all.
        if (selectedLabelIds != null && selectedLabelIds.length() > 0) {
            map.put("labelIds", selectedLabelIds.toString().replace("[", "").replace("]", ""));
        }
        map.put("userId", SpUtils.get(context, "userId", ""));
        requestTag = ServerUrls.subscriptionNeedRemoteUrl;
        showLoadingDialog();
        apiClient.post("findPageByCondition.action", map, new ResultCallback<ShopResponse<MyProOrderListModel>>() {
            @Override
            public void onSuccess(final ShopResponse<MyProOrderListModel> response) {
                int dataSize;
                if (showDiaLog) {
                    DialogHelper.dismissLoading();
                }
                swipe.setRefreshing(false);
                swipe.setVisibility(View.VISIBLE);
                rvLoadMore.setVisibility(View.VISIBLE);
                // Turns the in-stock toggle yellow when the filter is "1" and grey when it is
                // empty; any other non-empty value leaves the background unchanged.
                if (!CommonUtils.isEmptyOrNull(status) ){
                    if (status.equals("1")){
                        haveGoodsTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                    }
                }else {
                    haveGoodsTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                }
                // A missing or empty first page installs an empty adapter, hides the list and
                // returns before the paging and listener steps.
                if (page == 1) {
                    if (response.getData().getData() == null) {
                        dataList = new ArrayList<>();
                        adapter = new StyleCollectListAdapter(context, dataList, false);
                        rvLoadMore.setAdapter(adapter);
                        rvLoadMore.setVisibility(View.GONE);
                        return;
                    }else if (response.getData().getData().size() == 0) {
                        dataList = new ArrayList<>();
                        adapter = new StyleCollectListAdapter(context, dataList, false);
                        rvLoadMore.setAdapter(adapter);
                        rvLoadMore.setVisibility(View.GONE);
                        return;
                    }
                }
                rvLoadMore.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
                dataSize = response.getData().getData().size();
                MyProOrderListModel data = response.getData();
                if (dataSize != 0) {
                    // Page 1 replaces both dataList and the adapter, so results from an earlier
                    // filter disappear; later pages append to the list the adapter already holds
                    // and only notify it.
                    if (page == 1) {
                        dataList = new ArrayList<>();
                        for (int i = 0; i < dataSize; i++) {
                            dataList.add(data.getData().get(i));
                        }
                        adapter = new StyleCollectListAdapter(context, dataList, false);
                        rvLoadMore.setAdapter(adapter);
                    } else {
                        for (int i = 0; i < dataSize; i++) {
                            dataList.add(data.getData().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                }
                // With pageSize 10: a page of 10 items advances page and keeps load-more active; 4
                // items keep the same page number and show the end message; 0 items set an empty
                // end text.
                if (dataSize == pageSize) {
                    page++;
                }
                if (dataSize < pageSize && dataSize != 0) {
                    rvLoadMore.setEnd("到底啦～");
                } else if (dataSize == 0){
                    rvLoadMore.setEnd("");

                }else {
                    rvLoadMore.setLoading();
                }
                // Listeners are attached again after each successful load, because page 1 may have
                // just created a new adapter.
                if (adapter != null) {
                    adapter.setOnItemClickListener(new ItemClickCallback() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(context, StyleDetailPageActivity.class);
                            // The position indexes dataList, which is the same list the adapter
                            // displays.
                            intent.putExtra("styleId", dataList.get(position).getSubscriptionNewsId());
                            startActivity(intent);
                        }
                    });
                    //取消收藏
                    adapter.setOnItemLongClickListener(new ItemSelectCallback() {
                        @Override
                        public void onItemSelect(View view, int postion) {
                            showCancelDialog(dataList.get(postion).getSubscriptionNewsId());
                        }
                    });
                }
            }


            @Override
            public void onError(Throwable e) {
                // page and dataList are left as they were, so the next attempt asks for the same
                // page again.
                if (showDiaLog) {
                    DialogHelper.dismissLoading();
                }
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {
                if (showDiaLog) {
                    DialogHelper.showLoading(context, "");
                }
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }
        });
    }

    //标签
    private void bindTags(JSONArray tagData){
        // tagLabels is replaced on each call, while the other four tag lists are appended to. More
        // than three labels shows the control that opens the full-list dialog. Example: five
        // labels give tagLabels, tagIds and tagCheckedStates five entries each, while tagNames and
        // tagChecked get only three.
        tagLabels = new ArrayList<>();
        if (tagData!=null){
            if (tagData.length()>3){
                rightChooseAllLl.setVisibility(View.VISIBLE);
            }
            if (tagData.length()>0){//关于标签的
                for (int i = 0; i < tagData.length(); i++) {
                    try {
                        tagLabels.add(tagData.getJSONObject(i).getString("subscriptionLabelName"));
                        tagIds.add(tagData.getJSONObject(i).getString("subscriptionLabelId"));
                        tagCheckedStates.add(false);

                        if(i<3){
                            tagNames.add(tagData.getJSONObject(i).getString("subscriptionLabelName"));
                            tagChecked.add(false);
                        }

                    } catch (JSONException jsonException){
                        jsonException.printStackTrace();
                    }
                }
                // The inline tag row gets tagNames (at most three) together with the full
                // tagCheckedStates list.
                tagAdapter.addItems(tagNames, tagCheckedStates);

            }
        }

    }

    /**
     * Used by swipe-to-refresh, which already shows its own spinner, so no loading dialog is
     * shown.
     */
    private void reloadFirstPage() {
        page = 1;
        loadStyles(false);
    }

    private void loadMore() {
        // Posting pushes the request onto the list view's message queue instead of running it
        // inside the load-more callback.
        rvLoadMore.post(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
            }
        });
    }

    private void loadNextPage() {
        loadStyles(false);
    }

    /**
     * Shows the refresh spinner, then requests labels and styles at the same time; page is not
     * reset here, and it is still at its initial value of 1 on the first load.
     */
    private void refreshData() {
        swipe.setRefreshing(true);
        loadTags();
        loadStyles(false);
    }

    @Override
    public void initView() {
        // Created before any request is made, because bindTags and the selection handlers add to
        // and index into these lists.
        tagIds = new ArrayList<>();
        tagCheckedStates = new ArrayList<>();
        tagNames = new ArrayList<>();
        tagChecked = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.have_goods_tv:
                // Toggles between "1" and empty, then reloads from page 1.
                if (CommonUtils.isEmptyOrNull(status) ){
                    status = "1";
                }else {
                    status = "";
                }
                page = 1;
                loadStyles(true);
                break;
            case R.id.right_choose_all_ll:
                // The dialog works on the full label list and is placed below the label row (the
                // height of the row holding flowLayout).
                StyleTagDialog styleTagDialog = new StyleTagDialog(context, R.style.my_dialog, ((View) flowLayout.getParent()).getHeight(), tagLabels, tagCheckedStates);
                styleTagDialog.tagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
                    @Override
                    public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                        // Handles the selection the same way as the inline tag-row listener in
                        // createContentView, then also rebuilds the inline row so it reflects the
                        // dialog's choice.
                        page = 1;
                        selectedLabelIds = new JSONArray();
                        tagChecked = new ArrayList<>();

                        if (selectedList != null && selectedList.size() > 0) {

                            for (int i : selectedList) {
                                // Dialog indexes are positions in tagLabels, which line up with
                                // tagIds; each id is parsed as an int, so an id that is not
                                // numeric throws NumberFormatException.
                                selectedLabelIds.put(Integer.parseInt(tagIds.get(i)));
                            }
                            //tag处于被选中状态
                            for (int m = 0; m < tagIds.size(); m++){
                                // For each label, scans the chosen ids: a match sets true and
                                // stops the scan, otherwise the last comparison leaves false.
                                // Example: tagIds ["5","8","9"] with [8] chosen gives
                                // [false,true,false].
                                for(int n = 0; n < selectedLabelIds.length(); n++){
                                    try {
                                        if (selectedLabelIds.get(n).toString().equals(tagIds.get(m))){
                                            tagCheckedStates.set(m,true);
                                            break;
                                        }else {
                                            tagCheckedStates.set(m,false);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            loadStyles(true);
                        }else {
                            //一个都没有选中
                            tagCheckedStates = new ArrayList<>();
                            for (int m = 0; m < tagIds.size(); m++){
                                tagCheckedStates.add(false);
                            }
                            // selectedLabelIds is empty here, so the request has no labelIds
                            // filter.
                            loadStyles(true);
                        }
                        // tagChecked becomes a copy of every label's state, not only the first
                        // three.
                        for(int m = 0; m < tagCheckedStates.size();m++){

                            tagChecked.add( tagCheckedStates.get(m));
                        }
                        // A new adapter replaces the old one so the row shows only these items,
                        // with the same checked mode 2 used in createContentView.
                        tagAdapter = new GrayBigTagAdapter<String>(context);
                        flowLayout.setTagCheckedMode(2);
                        flowLayout.setAdapter(tagAdapter);
                        tagAdapter.addItems(tagNames, tagChecked);
                    }
                });

                styleTagDialog.show();
                break;
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_style_collect_list, null);
        // Binding has to come before createContentView, which sets listeners on the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        // Its return value is not used; the call only wires listeners onto the views already in
        // rootView.
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        initData();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage(); //重新刷
            }
        });
        //recy  划到底部的时候 加载更多
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();//加载更多
            }
        });
        // The inline tag row starts empty and bindTags fills it once the labels arrive.
        tagAdapter = new GrayBigTagAdapter<String>(context);
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(tagAdapter);
        // Same selection handling as the dialog listener in onClick, except that the row's adapter
        // is not rebuilt, because this row is the one the user tapped.
        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                page = 1;
                selectedLabelIds = new JSONArray();
                tagChecked = new ArrayList<>();

                if (selectedList != null && selectedList.size() > 0) {

                    for (int i : selectedList) {
                        selectedLabelIds.put(Integer.parseInt(tagIds.get(i)));
                    }
                    //tag处于被选中状态
                    for (int m = 0; m < tagIds.size(); m++){
                        for(int n = 0; n < selectedLabelIds.length(); n++){
                            try {
                                if (selectedLabelIds.get(n).toString().equals(tagIds.get(m))){
                                    tagCheckedStates.set(m,true);
                                    break;
                                }else {
                                    tagCheckedStates.set(m,false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    loadStyles(true);
                }else {
                    //一个都没有选中
                    tagCheckedStates = new ArrayList<>();
                    for (int m = 0; m < tagIds.size(); m++){
                        tagCheckedStates.add(false);
                    }
                    loadStyles(true);
                }
                for(int m = 0; m < tagCheckedStates.size();m++){

                    tagChecked.add( tagCheckedStates.get(m));
                }
            }
        });
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Defers the refresh to the swipe view's message queue instead of running it inside
        // lazyLoad.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });

    }

    private void showCancelDialog(final String styleId) {//显示对话框 询问是否删除
        // A new dialog is built whenever none is showing, so the captured styleId is always the
        // one just long-pressed; while a dialog is showing, the call does nothing.
        if (actionDialog == null || !actionDialog.isShowing()) {
            actionDialog = new AlertDialog.Builder(context)
                    .setItems(new String[]{"取消收藏"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // The dialog has a single item, so index 0 is the only choice.
                                case 0:
                                    dialog.dismiss(); //取消弹出框
                                    cancelCollect(styleId);
                                    break;

                            }
                        }
                    }).create();
        }

        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
    }

    @Override
    public void initData() {
        // The fragment is the click listener for both views; onClick handles them by id.
        haveGoodsTv.setOnClickListener(this);
        rightChooseAllLl.setOnClickListener(this);
    }

}
