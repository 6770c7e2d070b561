/*
 * Banner page holder: createView makes an empty frame, and UpdateUI fills that frame with either a
 * video player or a plain picture, loading the page's image url into it with Glide. The frame
 * field holds the most recently created page, which UpdateUI adds its view to.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import cn.jzvd.JzvdStd;

/**
 * 商品轮播页: with a video url the first page plays the video (its picture is the cover); every
 * other page shows its picture.
 */
public class VideoBannerHolder implements Holder<String> {
    private final String videoUrl;
    private FrameLayout page;

    public VideoBannerHolder(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public View createView(Context context) {
        page = new FrameLayout(context);
        return page;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageView imageView;
        // Only position 0 with a non-empty videoUrl gets a player; its poster view receives the
        // image, so the picture becomes the video cover.
        if (position == 0 && !TextUtils.isEmpty(videoUrl)) {
            JzvdStd player = new JzvdStd(context);
            player.setUp(videoUrl, "");
            imageView = player.posterImageView;
            page.addView(player);
        } else {
            imageView = new ImageView(context);
            page.addView(imageView);
        }
        // Both branches end with an image view, so scaling and loading are shared.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data).into(imageView);
    }
}
