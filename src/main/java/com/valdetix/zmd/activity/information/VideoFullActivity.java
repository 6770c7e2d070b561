/*
 * Plays one video full screen from values passed in the launching intent: url, cover image and
 * video id. onCreate reads them in initListener, which also posts a view-count request when the id
 * is non-empty, then initView sets up the JzvdStd player, shows the cover and starts playback in
 * code. Pausing releases every Jzvd player, and back presses go to Jzvd first.
 */
package com.valdetix.zmd.activity.information;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class VideoFullActivity extends BaseActivity {
    @BindView(R.id.video_player)
    JzvdStd videoPlayer;

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    /**
     * Filled from intent extras in initListener; each may be null when the extra is missing.
     */
    private String videoUrl;
    private String coverPic;
    private String videoId;

    @Override
    public void onClick(View v) {

    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 保存播放次数
     */
    private void saveVideoView() {
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);

        requestTag = ServerUrls.videoBackupRemoteUrl;
        showLoadingDialog();
        // Every override only calls super, so the response body is dropped and loading-dialog and
        // error handling stay with ResponseSubscriber.
        apiClient.post("saveVideoView.action", map, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
            }

            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full);
        ButterKnife.bind(this);

        // initListener must come first, since initView passes videoUrl and coverPic to the player.
        initListener();
        initView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing in this class restarts playback after this release, because setUp and the start
        // click run only from onCreate.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initListener() {
        videoUrl = getIntent().getStringExtra("url");
        coverPic = getIntent().getStringExtra("pic");
        videoId = getIntent().getStringExtra("videoId");
        // Without a video id nothing is counted, but the url is still played.
        if (!CommonUtils.isEmptyOrNull(videoId)) {
            saveVideoView();
        }
    }

    @Override
    public void initView() {
        initData();

        // The title is empty. The cover is loaded into posterImageView before startButton is
        // clicked, so no user tap is needed.
        videoPlayer.setUp(videoUrl, "");
        videoPlayer.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.withFragmentActivity(this).load(coverPic).into(videoPlayer.posterImageView);

        videoPlayer.startButton.performClick();
    }

    @Override
    public void initData() {

        // Called from initView before the player is set up; the back row simply finishes the
        // activity.
        backLl.setOnClickListener(view -> onBackClicked(view));
    }

}
