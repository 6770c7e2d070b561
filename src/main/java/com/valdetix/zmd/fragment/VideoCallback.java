/*
 * Fills the fragment's video row from a paged video response. A null or empty list hides the video
 * module. Otherwise the row is cleared and one card per video is added, showing its title and
 * cover. Tapping a card opens the full-screen player for that video and records a tracking event.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.VideoFullActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.informationModel.VideoModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class VideoCallback extends ResultCallback<ShopResponse<VideoModel>> {
    final InformationFragment owner;

    VideoCallback(final InformationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(ShopResponse<VideoModel> response) {
        // Null and empty lists both hide the module and return before the old cards are removed.
        if (response.getData().getData() == null) {
            owner.videoModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            owner.videoModuleLl.setVisibility(View.GONE);
            return;
        }
        List<VideoModel.DataBean> videos = response.getData().getData();
        // Cleared first so a reload replaces the cards instead of adding to them.
        owner.videoLl.removeAllViews();
        for (int i = 0; i < videos.size(); i++) {
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_video_ll, null);
            ImageView video_bg_iv = (ImageView) view.findViewById(R.id.video_bg_iv);
            TextView video_title_tv = (TextView) view.findViewById(R.id.video_title_tv);
            VideoModel.DataBean model = videos.get(i);
            video_title_tv.setText(model.getName());
            GlideUtil.withFragmentActivity(owner.getActivity())
                    .load(model.getPic())
                    .into(video_bg_iv);
            view.setOnClickListener(v -> openVideoDetail(model, v));
            owner.videoLl.addView(view);
        }
        // The module is made visible only after every card has been added.
        owner.videoModuleLl.setVisibility(View.VISIBLE);
    }


    /**
     * Passes the video's url, id and cover picture to the full-screen screen, then tracks the tap
     * with the name and id.
     */
    private void openVideoDetail(VideoModel.DataBean model, View v) {
        Intent intent = new Intent(owner.getActivity(), VideoFullActivity.class);
        intent.putExtra("url", model.getUrl());
        intent.putExtra("videoId", model.getId());
        intent.putExtra("pic", model.getPic());
        owner.startActivity(intent);
        AppHelpersKt.trackEvent(owner.context, "information", "资讯首页_视频", map -> {
            map.put("click_text", model.getName());
            map.put("click_id", "" + model.getId());
            return null;
        });
    }

    /**
     * Errors are ignored, so the module keeps its previous state.
     */
    @Override
    public void onError(Throwable e) {

    }
}
