/*
 * Fills the video strip of VipInformationActivity with one picture-and-name card per video, and on
 * a VIP user's tap opens VideoFullActivity. loadVipVideos hands an instance to apiClient.post.
 * onResponse hides videoModuleLl for a null or empty list, otherwise rebuilds videoLl and reveals
 * the module. The other hooks are empty, so failures change nothing on screen.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.informationModel.VideoModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class VideoCallback extends ResultCallback<ShopResponse<VideoModel>> { private final VipInformationActivity activity;

    VideoCallback(final VipInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResponse(final ShopResponse<VideoModel> response) {

        // Both returns precede removeAllViews, so the hidden module keeps its old cards.
        if (response.getData().getData() == null) {
            activity.videoModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            activity.videoModuleLl.setVisibility(View.GONE);
            return;
        }
        List<VideoModel.DataBean> dataBeanList = response.getData().getData();
        // Cleared first so a refresh replaces the cards.
        activity.videoLl.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            final VideoModel.DataBean model = dataBeanList.get(i);
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_video_ll, null);
            ImageView videoBgIv =
                    (ImageView) view.findViewById(R.id.video_bg_iv);
            // The same pic URL shown here is passed to the player screen on tap.
            GlideUtil
                    .withFragmentActivity(activity)
                    .load(model.getPic())
                    .into(videoBgIv);
            TextView videoTitleTv = (TextView) view.findViewById(R.id.video_title_tv);
            videoTitleTv.setText(model.getName());
            view.setOnClickListener(view1 -> onVideoClick(model, view1));
            activity.videoLl.addView(view);
        }
        activity.videoModuleLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
    }


    /**
     * Non-VIP users only get the purchase dialog. VIP users get the player with the video URL,
     * picture and id, and the click is logged with the name and the id as text.
     */
    private void onVideoClick(final VideoModel.DataBean model, View view2) {
        if (activity.hasVipAccess()) {
            Intent intent = new Intent(activity, VideoFullActivity.class);
            intent.putExtra("url", model.getUrl());
            intent.putExtra("pic", model.getPic());
            intent.putExtra("videoId", model.getId());
            activity.startActivity(intent);
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_视频", map -> {
                map.put("click_text", model.getName());
                map.put("click_id", "" + model.getId());
                return null;
            });
        }
    }
}
