/*
 * Shows a paged three-column grid of videos with pull-to-refresh and load-more, and opens
 * VideoFullActivity with a tapped video's url, cover and id. initListener creates videoList and
 * reads the isVip extra; initView then posts the first refresh. Each load posts page, size and any
 * stored userId to a VIP or regular method, and onSuccess clears or appends videoList before
 * creating or notifying the adapter.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.information.VideoGridAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.informationModel.VideoModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoGridPageActivity extends BaseActivity {
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private String isVip;
    /**
     * 1-based; reset to 1 on refresh and advanced only after a full page, so it names the page the
     * next load-more requests.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    private VideoGridAdapter videoAdapter;
    List<VideoModel.DataBean> videoList;

    /**
     * 视频
     */
    private void loadVideos(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        Map<String, Object> map = new HashMap();

        map.put("page", pageIndex);
        map.put("size", pageSize);

        // An empty stored userId leaves the key out of the request.
        if (!CommonUtils.isEmptyOrNull(SpUtils.get(this, "userId", "").toString())) {
            map.put("userId", SpUtils.get(this, "userId", "").toString());
        }


        String methodName;
        // isVip is not null here: initListener turns a missing extra into an empty string, which
        // picks the regular method.
        if (isVip.equals("yes")) {
            methodName = "findVipVideoByCondition.action";
        } else {
            methodName = "findPageByCondition";
        }


        requestTag = ServerUrls.videoRemoteUrl;
        showLoadingDialog();
        apiClient.post(methodName, map, new ResultCallback<ShopResponse<VideoModel>>() {
            @Override
            public void onSuccess(final ShopResponse<VideoModel> response) {
                swipe.setRefreshing(false);
                int pageItemCount = response.getData().getData().size();

                // Page 1, from refresh or the first load, replaces the old rows instead of
                // appending.
                if (pageIndex == 1) {
                    videoList.clear();
                }
                final List<VideoModel.DataBean> list = response.getData().getData();


                videoList.addAll(list);

                if (pageIndex == 1) {
                    setupAdapter();
                } else {

                    videoAdapter.notifyDataSetChanged();
                }
                // With pageSize 15: 9 items marks the end; exactly 15 moves pageIndex from 1 to 2
                // and re-arms loading; more than 15 keeps loading without advancing.
                if (pageItemCount < pageSize) {
                    rvLoadMore.setEnd("\u5230\u5e95\u5566\uff5e");
                } else {

                    if (pageItemCount == pageSize) {
                        pageIndex++;
                        rvLoadMore.setLoading();
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                rvLoadMore.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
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

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        swipe.setRefreshing(true);
        loadVideos(true);
    }

    private void onRefresh() {
        loadVideos(true);

    }

    private void onLoadMore() {
        // Posted to the list's queue rather than run inside the load-more callback.
        rvLoadMore.post(() -> loadMoreData());
    }

    private void loadMoreData() {
        loadVideos(false);
    }

    /** 视频详情跳转 **/
    private void onItemClick(View view, int postion) {
        // postion indexes videoList, the list the adapter shows, so the tapped cell and the extras
        // refer to the same video.
        Intent intent = new Intent(this, VideoFullActivity.class);
        intent.putExtra("url", videoList.get(postion).getUrl());
        intent.putExtra("pic", videoList.get(postion).getPic());
        intent.putExtra("videoId", videoList.get(postion).getId());
        startActivity(intent);
    }

    private void setupAdapter() {
        // Layout manager and spacing decoration are added only on first creation; each
        // addItemDecoration call adds another decoration.
        if (videoAdapter == null) {
            rvLoadMore.setZMDGridLayoutManager(3);
            rvLoadMore.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));

            rvLoadMore.setHasFixedSize(true);

            videoAdapter = new VideoGridAdapter(this, videoList);
            rvLoadMore.setAdapter(videoAdapter);
            videoAdapter.setCollectListener((view, i) ->

                    onItemClick(view, i)
            );


        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_grid_page);
        ButterKnife.bind(this);

        initListener();
        initView();
    }

    @Override
    public void initListener() {
        // videoList must exist before initView triggers the first load, since onSuccess clears and
        // fills it.
        videoList = new ArrayList();
        isVip = getIntent().getStringExtra("isVip");
        if (CommonUtils.isEmptyOrNull(isVip)) {
            isVip = "";
        }
    }

    @Override
    public void initView() {
        showMessage(getString(R.string.zmd_video));
        initBackButton();
        initData();

        // Posted so setRefreshing and the first load run once swipe is attached; the pull and
        // load-more listeners both call loadVideos as well.
        swipe.post(() -> autoRefresh());
        swipe.setOnRefreshListener(() -> onRefresh());
        rvLoadMore.setOnLoadMoreListener(() -> onLoadMore());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
