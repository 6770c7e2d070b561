/*
 * Builds the brand-set row of VipInformationActivity. Each item becomes a card with a resized
 * background picture, a title and, when the item's number is a positive count, an update badge.
 * loadBrandSets passes an instance to apiClient.post. onResponse hides brandSetModuleLl for a null
 * or empty list, or else replaces the cards in brandSetLl and shows the module. A VIP user's tap
 * opens BrandGridActivity for that brand set and logs a click.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class BrandSetCallback extends ResultCallback<ShopResponse<InformationModel>> { private final VipInformationActivity activity;

    BrandSetCallback(final VipInformationActivity activity) {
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

        // The early returns precede removeAllViews, so a hidden module still holds its old cards.
        if (response.getData().getData() == null) {
            activity.brandSetModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            activity.brandSetModuleLl.setVisibility(View.GONE);
            return;
        }
        List<InformationModel.DataBean> dataBeanList = response.getData().getData();
        // Cleared first so each reply replaces, rather than extends, the row.
        activity.brandSetLl.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            final InformationModel.DataBean model = dataBeanList.get(i);
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_brand_set, null);
            ImageView brandBgIv = (ImageView) view.findViewById(R.id.brand_bg_iv);
            TextView brandNameTv = (TextView) view.findViewById(R.id.brand_name_tv);
            ImageView haveUpdateIv =
                    (ImageView) view.findViewById(R.id.have_update_iv);
            TextView updateCountTv =
                    (TextView) view.findViewById(R.id.update_count_tv);
            // The background URL is the item's pic with the server resize suffix and 450 appended,
            // the same form the news galleries use.
            ImageLoader.getInstance()
                    .displayImage(model.getPic() + ServerUrls.ossImageResizeSuffix + "450", brandBgIv,
                            ImageOptions.defaultOptions);
            brandNameTv.setText(model.getTitle());

            // 品牌集更新数量
            String number = model.getNumber();
            // Badge rule, traced: a null or empty number skips it. "0" fails the > 0 test. "3"
            // passes, so setUpdateCountText writes it into updateCountTv and both the badge image
            // and the count become visible. A non-numeric string makes parseInt throw
            // NumberFormatException, which nothing in this method catches.
            if (!CommonUtils.isEmptyOrNull(number)) {
                if (Integer.parseInt(number) > 0) {
                    CommonUtils.setUpdateCountText(activity, updateCountTv, number);
                    haveUpdateIv.setVisibility(View.VISIBLE);
                    updateCountTv.setVisibility(View.VISIBLE);
                }
            }

            view.setOnClickListener(view1 -> onBrandClick(model, view1));
            activity.brandSetLl.addView(view);
        }
        activity.brandSetModuleLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
    }


    /**
     * Non-VIP users only see the purchase dialog. VIP users get BrandGridActivity with the id
     * turned into a string as classifyId, plus the logo, the description and a boolean VIP extra,
     * where the other callbacks send a string isVip.
     */
    private void onBrandClick(final InformationModel.DataBean model, View view1) {
        // 品牌集详情
        if (activity.hasVipAccess()) {
            Intent intent = new Intent(
                    activity, BrandGridActivity.class);
            intent.putExtra("classifyId", model.getId() + "");
            intent.putExtra("logo", model.getLogo());
            intent.putExtra("description", model.getDescription());
            intent.putExtra("VIP", true);
            activity.startActivity(intent);
            // Logs the title and the id as text; the lambda returns null because the tracking
            // callback must return a value.
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_品牌集", map -> {
                map.put("click_text", model.getTitle());
                map.put("click_id", "" + model.getId());
                return null;
            });
        }
    }
}
