/*
 * Handles taps on the top banner. It reads the tapped item from the fragment's rollList, picks a
 * target screen by urlType, fills the fragment's shared Intent and starts it, then tracks the tap.
 * Unlike the ad-banner listener, it takes the title from the item's name and takes the id for
 * types 3 and 4 from the url field.
 */
package com.valdetix.zmd.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;
import com.valdetix.zmd.model.InformationRollModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

class RollBannerClickListener implements OnItemClickListener {
    final InformationFragment owner;

    RollBannerClickListener(final InformationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position) {
        // These defaults are set before the type check, so an unmatched type leaves the shared
        // Intent pointing at the web view with the default title while starting nothing.
        owner.intent.setClass(owner.getActivity(), NormalWebViewActivity.class);
        owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
        // position must be a valid index into rollList, which is rebuilt together with the banner
        // pages.
        InformationRollModel.DataBean dataBean = owner.rollList.get(position);
        if (dataBean.getUrlType().equals("1")) {
            owner.intent.setClass(owner.getActivity(), NormalWebViewActivity.class);
            // A name of up to six characters becomes the title; for example, 5 characters are
            // shown, while 7 characters or an empty name fall back to zmd_detail.
            if (!CommonUtils.isEmptyOrNull(dataBean.getName())) {
                if (dataBean.getName().length() <= 6) {
                    owner.intent.putExtra("title", dataBean.getName());
                } else {
                    owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
                }
            } else {
                owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
            }
            owner.intent.putExtra("url", com.valdetix.zmd.util.CommonUtils.appendSourceParam(dataBean.getUrl()));
            owner.startActivity(owner.intent);
        } else if (dataBean.getUrlType().equals("2")) {
            owner.intent.setClass(owner.getActivity(), WebViewByStrActivity.class);
            if (!CommonUtils.isEmptyOrNull(dataBean.getName())) {
                if (dataBean.getName().length() <= 6) {
                    owner.intent.putExtra("title", dataBean.getName());
                } else {
                    owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
                }
            } else {
                owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
            }
            owner.intent.putExtra("contentStr", dataBean.getUrl());
            owner.startActivity(owner.intent);
        } else if (dataBean.getUrlType().equals("3")) {
            String relateId = dataBean.getUrl();
            owner.intent.setClass(owner.getActivity(), GoodsDetailActivity.class);
            owner.intent.putExtra("goodsId", relateId);
            owner.intent.putExtra("source", "1");
            owner.startActivity(owner.intent);
        } else if (dataBean.getUrlType().equals("4")) {
            String relateId = dataBean.getUrl();
            owner.intent.setClass(owner.getActivity(), ShopDetailActivity.class);
            owner.intent.putExtra("shopId", relateId);
            owner.startActivity(owner.intent);
        }
        // Sent for every tap, including an unmatched type, with the zero-based position and item
        // id as strings.
        AppHelpersKt.trackEvent(owner.context, "banner_ad", "资讯首页_轮播图", map -> {
            map.put("order", "" + position);
            map.put("ad_id", "" + dataBean.getId());
            return null;
        });
    }
}
