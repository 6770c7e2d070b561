/*
 * Fills the activity's spring-and-summer gallery with news cards from the trend-2 request made by
 * loadBrandTrends, and opens a tapped article in CommonWebViewActivity for VIP users. onResponse
 * hides springAndSummerTrendInformationLl for a null or empty list. Otherwise it clears
 * springAndSummerGalleryLl, inflates for each item the same card layout the autumn gallery uses,
 * and then reveals the section. The start, completion and error hooks are empty, so this callback
 * never touches the swipe refresh indicator.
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

class TrendCallback extends ResultCallback<ShopResponse<InformationModel>> { private final VipInformationActivity activity;

    TrendCallback(final VipInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResponse(final ShopResponse<InformationModel> response) {

        // Both checks return before removeAllViews, so a hidden section keeps its previous cards.
        if (response.getData().getData() == null) {
            activity.springAndSummerTrendInformationLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            activity.springAndSummerTrendInformationLl.setVisibility(View.GONE);
            return;
        }
        List<InformationModel.DataBean> dataBeanList = response.getData().getData();
        // Cleared before the loop, so a refresh replaces the cards instead of duplicating them.
        activity.springAndSummerGalleryLl.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            final InformationModel.DataBean model = dataBeanList.get(i);
            // Inflated without a parent, so the root's layout params are not resolved against the
            // gallery until addView attaches the card.
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_spring_summer_information, null);
            ImageView informationIv =
                    (ImageView) view.findViewById(R.id.information_iv);
            TextView informationTitleTv = (TextView) view.findViewById(R.id.information_title_tv);
            TextView createTimeTv = (TextView) view.findViewById(R.id.create_time_tv);
            ImageView updateCountIv = (ImageView) view.findViewById(R.id.update_count_iv);
            // The cover URL gets the resize suffix and 450 appended. The release time drops the
            // literal 00:00:00, so a midnight timestamp shows as its date part plus a trailing
            // space, while other times show in full.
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
            // 是否显示new
            if (model.getIsNew().equals("1")) {
                // The badge is only switched on, for isNew "1"; every card is new, so other items
                // keep the layout's badge visibility.
                updateCountIv.setVisibility(View.VISIBLE);
            }
            // Each lambda captures its own item, so every card opens its own article.
            view.setOnClickListener(view1 -> onTrendClick(model, view1));
            activity.springAndSummerGalleryLl.addView(view);
        }
        activity.springAndSummerTrendInformationLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
    }


    /**
     * hasVipAccess shows the purchase dialog to non-VIP users and stops there. VIP users get the
     * title, H5 URL, cover, id, seen flag and isVip "yes", the same extras the autumn gallery
     * sends, and then a click is logged under this section's label.
     */
    private void onTrendClick(final InformationModel.DataBean model, View view5) {
        if (activity.hasVipAccess()) {
            Intent intent = new Intent(activity, CommonWebViewActivity.class);
            // 标题
            intent.putExtra("title", model.getTitle());
            // 链接
            intent.putExtra("url", model.getH5Url());
            // 封面
            intent.putExtra("littlePic", model.getLittlePic());
            // 资讯id
            intent.putExtra("informationId", model.getId());
            // 是否查看
            intent.putExtra("isLook", model.getIsLook());
            intent.putExtra("isVip", "yes");
            activity.startActivity(intent);
            // Fills the event map with the title and the id as text; the lambda returns null
            // because the tracking callback needs a return value.
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_品牌跟踪", map -> {
                map.put("click_text", model.getTitle());
                map.put("click_id", "" + model.getId());
                return null;
            });
        }
    }
}
