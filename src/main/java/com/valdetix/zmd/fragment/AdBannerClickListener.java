/*
 * Handles taps on the second ad banner. It looks up the tapped ad in the same list the banner
 * pages were built from, picks a target screen by the ad's urlType, fills the fragment's shared
 * Intent with the extras that screen reads, starts it, and then records a tracking event.
 */
package com.valdetix.zmd.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;
import com.valdetix.zmd.model.informationModel.InformationAdvertisementModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class AdBannerClickListener implements OnItemClickListener {
    /**
     * Supplies the single reusable Intent, the context and startActivity; extras put by earlier
     * taps stay on that Intent unless a branch here overwrites them.
     */
    final InformationFragment owner;
    /**
     * The list passed to initAdBanner, so the banner page position indexes it directly.
     */
    final List listBeans;

    AdBannerClickListener(final InformationFragment owner, final List listBeans) {
        this.owner = owner;
        this.listBeans = listBeans;
    }

    @Override
    public void onItemClick(int position) {
        InformationAdvertisementModel.DataBean dataBean = (InformationAdvertisementModel.DataBean) listBeans.get(position);
        String title = dataBean.getTitle();
        String url = dataBean.getUrl();
        String urlType = dataBean.getUrlType();
        // Type 1 opens a URL in a web view. A title of at most six characters is used as is; a
        // 9-character, null or empty title falls back to the zmd_detail string.
        if (urlType.equals("1")) {
            owner.intent.setClass(owner.getActivity(), NormalWebViewActivity.class);
            if (!CommonUtils.isEmptyOrNull(title)) {
                if (title.length() <= 6) {
                    owner.intent.putExtra("title", title);
                } else {
                    owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
                }
            } else {
                owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
            }
            owner.intent.putExtra("url", com.valdetix.zmd.util.CommonUtils.appendSourceParam(url));
            owner.startActivity(owner.intent);
        } else if (urlType.equals("2")) {
            owner.intent.setClass(owner.getActivity(), WebViewByStrActivity.class);
            if (!CommonUtils.isEmptyOrNull(title)) {
                if (title.length() <= 6) {
                    owner.intent.putExtra("title", title);
                } else {
                    owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
                }
            } else {
                owner.intent.putExtra("title", owner.getString(R.string.zmd_detail));
            }
            owner.intent.putExtra("contentStr", url);
            owner.startActivity(owner.intent);
        } else if (urlType.equals("3")) {
            String relateId = dataBean.getRelateId();
            owner.intent.setClass(owner.getActivity(), ShopDetailActivity.class);
            owner.intent.putExtra("shopId", relateId);
            owner.startActivity(owner.intent);
        } else if (urlType.equals("4")) {
            String relateId = dataBean.getRelateId();
            owner.intent.setClass(owner.getActivity(), GoodsDetailActivity.class);
            owner.intent.putExtra("goodsId", relateId);
            owner.startActivity(owner.intent);
        }
        // Runs for every tap, whichever branch ran, with the zero-based page position and ad id
        // sent as strings.
        AppHelpersKt.trackEvent(owner.context, "banner_ad", "资讯首页_第二轮播图", map -> {
            map.put("order", "" + position);
            map.put("ad_id", "" + dataBean.getId());
            return null;
        });
    }
}
