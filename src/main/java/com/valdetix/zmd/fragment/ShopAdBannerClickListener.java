/*
 * Opens a screen for a tapped page of the fragment's advertisement banner, using the ad list that
 * the banner was built from, and then sends a tracking event. The fragment passes the full ad
 * list, but the banner shows at most its first five pictures, so tapped indexes fall within those
 * first five entries. Types "1" and "2" open web screens, the same way as the top banner. Here,
 * though, "3" opens a shop and "4" opens a goods item, both by relateId rather than by url.
 * Navigation reuses the fragment's shared intent.
 */
package com.valdetix.zmd.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.NormalWebViewActivity;
import com.valdetix.zmd.activity.ShopDetailActivity;
import com.valdetix.zmd.activity.WebViewByStrActivity;
import com.valdetix.zmd.model.shopModel.ShopAdvertisementModel;
import com.valdetix.zmd.util.CommonUtils;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

/**
 * Built by the fragment's setupAdvertisementBanner, once per banner set-up, with the list used for
 * that set-up.
 */
class ShopAdBannerClickListener implements OnItemClickListener {
    final ShopFragment shopFragment;
    /**
     * A raw List that is cast to ShopAdvertisementModel.DataBean.ListBean on each tap; it must
     * hold only that type, or the cast in onItemClick throws.
     */
    final List listBeans;

    ShopAdBannerClickListener(final ShopFragment shopFragment, final List listBeans) {
        this.shopFragment = shopFragment;
        this.listBeans = listBeans;
    }

    @Override
    public void onItemClick(int index) {
        // The index is a banner page position, and page i shows the picture of listBeans entry i.
        ShopAdvertisementModel.DataBean.ListBean dataBean = (ShopAdvertisementModel.DataBean.ListBean) this.listBeans.get(index);
        String title = dataBean.getTitle();
        String url = dataBean.getUrl();
        String urlType = dataBean.getUrlType();
        // urlType is compared by value, so a null urlType would throw before any screen is opened.
        if (urlType.equals("1")) {

            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), NormalWebViewActivity.class);
            // A title of up to six characters is used as is; a longer, empty or null title becomes
            // "详情". For example, "新品" stays, while a ten-character title is replaced.
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(title)) {
                if (title.length() <= 6) {
                    this.shopFragment.intent.putExtra("title", title);
                } else {
                    this.shopFragment.intent.putExtra("title", "详情");
                }
            } else {
                this.shopFragment.intent.putExtra("title", "详情");
            }
            this.shopFragment.intent.putExtra("url", CommonUtils.appendSourceParam(url));
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (urlType.equals("2")) {

            // Type "2" passes the url field as raw content under "contentStr", without the source
            // parameter.
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), WebViewByStrActivity.class);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(title)) {
                if (title.length() <= 6) {
                    this.shopFragment.intent.putExtra("title", title);
                } else {
                    this.shopFragment.intent.putExtra("title", "详情");
                }
            } else {
                this.shopFragment.intent.putExtra("title", "详情");
            }
            this.shopFragment.intent.putExtra("contentStr", url);
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (urlType.equals("3")) {

            // Type "3" opens the shop detail screen with relateId as the shop id. This is the
            // reverse of the top banner, where "3" means goods.
            String shopId = dataBean.getRelateId();
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), ShopDetailActivity.class);
            this.shopFragment.intent.putExtra("shopId", shopId);
            this.shopFragment.startActivity(this.shopFragment.intent);
        } else if (urlType.equals("4")) {

            // Type "4" opens goods detail with relateId as the goods id and "source" set to "1".
            String goodsId = dataBean.getRelateId();
            this.shopFragment.intent.setClass(this.shopFragment.getActivity(), GoodsDetailActivity.class);
            this.shopFragment.intent.putExtra("goodsId", goodsId);
            this.shopFragment.intent.putExtra("source", "1");
            this.shopFragment.startActivity(this.shopFragment.intent);
        }
        // Sent on every tap, including an unknown urlType. The event label differs from the top
        // banner's, so the two carousels are counted apart.
        AppHelpersKt.trackEvent(this.shopFragment.context, "banner_ad", "商城首页_第二轮播图", map -> {
            map.put("order", "" + index);
            map.put("ad_id", "" + dataBean.getId());
            return null;
        });
    }
}
