/*
 * Opens a screen for a tapped page of the fragment's top banner, picked by the tapped item's
 * urlType, and then sends a tracking event. Nothing is cached here: each tap reads the fragment's
 * bannerModel and its shared intent. A refresh that replaces bannerModel is therefore seen by the
 * next tap. The tapped index must line up with the picture order that the fragment built from the
 * same bannerModel data. Types "1" and "2" open web screens, "3" opens goods detail and "4" opens
 * shop detail. Any other value opens nothing but is still tracked.
 */
package com.valdetix.zmd.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;
import com.valdetix.zmd.model.shopModel.ShopBannerModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

/**
 * Created anew by the fragment's setupBanner each time the banner pages are set.
 */
class BannerClickListener implements OnItemClickListener {
    /**
     * The owning fragment, used for its bannerModel, its reusable intent, its context and its
     * startActivity.
     */
    final ShopFragment shopFragment;

    BannerClickListener(final ShopFragment shopFragment) {
        this.shopFragment = shopFragment;
    }

    @Override
    public void onItemClick(int index) {
        // The index is the banner page position, and the pictures were added from bannerModel's
        // data list in order, so index 0 is the first data item.
        ShopBannerModel.DataBean dataBean = this.shopFragment.bannerModel.getData().get(index);
        // urlType "1" loads the item's url as a web page, with the source parameter appended by
        // CommonUtils.appendSourceParam.
        if (dataBean.getUrlType().equals("1")) {

            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), NormalWebViewActivity.class);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(dataBean.getName())) {
                // A name of up to six characters becomes the title; a longer, empty or null name
                // falls back to "详情". For example, a four-character name is shown as is, while a
                // ten-character name gets the fallback.
                if (dataBean.getName().length() <= 6) {
                    this.shopFragment.intent.putExtra("title", dataBean.getName());
                } else {
                    this.shopFragment.intent.putExtra("title", "详情");
                }
            } else {
                this.shopFragment.intent.putExtra("title", "详情");
            }
            this.shopFragment.intent.putExtra("url", CommonUtils.appendSourceParam(dataBean.getUrl()));
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (dataBean.getUrlType().equals("2")) {

            // Type "2" applies the same title rule but opens a screen that takes content text
            // rather than a URL.
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), WebViewByStrActivity.class);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(dataBean.getName())) {
                if (dataBean.getName().length() <= 6) {
                    this.shopFragment.intent.putExtra("title", dataBean.getName());
                } else {
                    this.shopFragment.intent.putExtra("title", "详情");
                }
            } else {
                this.shopFragment.intent.putExtra("title", "详情");
            }
            // The url field is passed unchanged as the content string under "contentStr", with no
            // source parameter appended.
            this.shopFragment.intent.putExtra("contentStr", dataBean.getUrl());
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (dataBean.getUrlType().equals("3")) {

            // For type "3" the url field carries the goods id, and "source" is set to "1" for the
            // goods screen.
            String goodsId = dataBean.getUrl();
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), GoodsDetailActivity.class);
            this.shopFragment.intent.putExtra("goodsId", goodsId);
            this.shopFragment.intent.putExtra("source", "1");
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (dataBean.getUrlType().equals("4")) {
            // For type "4" the url field carries the shop id.
            String shopId = dataBean.getUrl();
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), ShopDetailActivity.class);
            this.shopFragment.intent.putExtra("shopId", shopId);
            this.shopFragment.startActivity(this.shopFragment.intent);
        }
        // Runs after every tap, whatever the urlType, and sends the page position and the item id
        // as strings. The lambda returns null because the callback type it implements expects a
        // return value.
        AppHelpersKt.trackEvent(this.shopFragment.context, "banner_ad", "商城首页_第一轮播图", map -> {
            map.put("order", "" + index);
            map.put("ad_id", "" + dataBean.getId());
            return null;
        });
    }
}
