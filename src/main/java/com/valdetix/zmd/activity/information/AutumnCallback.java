/*
 * Fills the activity's autumn-and-winter gallery from the trend-1 news reply that loadVipNews
 * requests, and opens a tapped article for VIP users. onResponse hides the whole section for a
 * null or empty list; otherwise it clears autumnAndWinterGalleryLl, inflates one card per item,
 * wires each card's tap to onAutumnClick and then reveals the section. Unlike the other
 * ResultCallback classes beside it, this one switches the swipe refresh indicator off on response,
 * on completion and on error.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

/**
 * The activity reference is the only state; every UI change goes through the activity's
 * package-visible fields.
 */
class AutumnCallback extends ResultCallback<ShopResponse<InformationModel>> { private final VipInformationActivity activity;

    AutumnCallback(final VipInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        activity.swipe.setRefreshing(false);
    }

    @Override
    public void onResponse(final ShopResponse<InformationModel> response) {
        // Cleared here as well as in onComplete and onError, so the indicator ends up off
        // whichever of these hooks the caller runs.
        activity.swipe.setRefreshing(false);
        // Null and empty lists both return before removeAllViews, so hiding the section leaves the
        // previous cards inside it.
        if (response.getData().getData() == null) {
            activity.autumnAndWinterLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            activity.autumnAndWinterLl.setVisibility(View.GONE);
            return;
        }
        List<InformationModel.DataBean> dataBeanList = response.getData().getData();
        // Cleared before adding, so a pull-to-refresh replaces the cards instead of appending a
        // second copy.
        activity.autumnAndWinterGalleryLl.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            final InformationModel.DataBean model = dataBeanList.get(i);
            // Inflated with no parent, so the layout root's own layout params are not resolved
            // against the gallery; addView attaches the card afterwards.
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_spring_summer_information, null);
            ImageView informationIv =
                    (ImageView) view.findViewById(R.id.information_iv);
            TextView informationTitleTv = (TextView) view.findViewById(R.id.information_title_tv);
            TextView createTimeTv = (TextView) view.findViewById(R.id.create_time_tv);
            // The cover URL is the little picture with the resize suffix and 450 appended. The
            // release time loses the literal 00:00:00, so a midnight timestamp shows only its date
            // part plus a trailing space, and any other time shows in full.
            TextView browseTv = (TextView) view.findViewById(R.id.browse_tv);
            // 资讯背景
            ImageLoader.getInstance()
                    .displayImage(model.getLittlePic() + ServerUrls.ossImageResizeSuffix + "450",
                            informationIv, ImageOptions.defaultOptions);
            // 资讯标题
            informationTitleTv.setText(model.getTitle());
            // 浏览数量
            browseTv.setText(model.getVisitCount());
            // 创建时间
            createTimeTv.setText(model.getReleaseTime().replace("00:00:00", ""));
            ImageView updateCountIv =
                    (ImageView) view.findViewById(R.id.update_count_iv);
            // 是否显示new
            if (model.getIsNew().equals("1")) {
                // Only ever switched on; each card is freshly inflated, so items whose isNew is
                // not "1" keep the visibility the layout gives the badge.
                updateCountIv.setVisibility(View.VISIBLE);
            }

            // The item is captured per iteration, so each card opens its own entry.
            view.setOnClickListener(view1 -> onAutumnClick(model, view1));
            activity.autumnAndWinterGalleryLl.addView(view);
        }
        // Revealed only after the loop, so the section appears with its cards already in place.
        activity.autumnAndWinterLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        activity.swipe.setRefreshing(false);
    }


    /**
     * hasVipAccess shows the purchase dialog to non-VIP users and nothing else happens. VIP users
     * get CommonWebViewActivity with the title, H5 URL, cover, seen flag, id and isVip "yes", and
     * then a click is logged under this section's label.
     */
    private void onAutumnClick(final InformationModel.DataBean model, View view6) {
        if (activity.hasVipAccess()) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            // 标题
            intent.putExtra("title", model.getTitle());
            // 链接
            intent.putExtra("url", model.getH5Url());
            // 封面
            intent.putExtra("littlePic", model.getLittlePic());
            // 是否已查看
            intent.putExtra("isLook", model.getIsLook());
            // 资讯id
            intent.putExtra("informationId", model.getId());
            intent.putExtra("isVip", "yes");
            activity.startActivity(intent);
            // The tracking callback fills the event map with the title and the id as text, and
            // must return a value, hence the null.
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_设计师样鞋专区", map -> {
                map.put("click_text", model.getTitle());
                map.put("click_id", "" + model.getId());
                return null;
            });
        }
    }
}
