/*
 * Each holder makes one centre-cropped ImageView in createView and later loads that page's url
 * into the same view with Glide. UpdateUI therefore relies on createView having run first for this
 * holder.
 */
package com.valdetix.zmd.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * 轮播图页: one picture per banner page, loaded from its url.
 */
public class BannerHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
