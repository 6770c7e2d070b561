/*
 * Fills the designer section's gallery with one card per article and hides the section when the
 * list is null or empty. The logic matches the brand-tracking callback, except that this callback
 * also clears the fragment's pull-to-refresh spinner. onSuccess checks the list, layoutInit
 * replaces the cards, and a tapped card goes to openDetail, which opens the article's H5 page in
 * CommonWebViewActivity and tracks the tap.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.CommonWebViewActivity;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class DesignerInformationCallback extends ResultCallback<ShopResponse<InformationModel>> {
    final InformationFragment owner;

    DesignerInformationCallback(final InformationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // The spinner is cleared on complete, on error and on success alike, so it stops whichever
        // way the request ends.
        owner.swipe.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        owner.swipe.setRefreshing(false);
    }

    @Override
    public void onSuccess(ShopResponse<InformationModel> response) {
        owner.swipe.setRefreshing(false);
        // Null and empty lists hide the section and return without removing the old cards.
        if (response.getData().getData() == null) {
            owner.autumnAndWinterLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            owner.autumnAndWinterLl.setVisibility(View.GONE);
            return;
        }
        layoutInit(response.getData().getData());
    }

    /**
     * isVip is sent as an empty string. The other extras come from the tapped model.
     */
    private void openDetail(InformationModel.DataBean model, View v) {
        Intent intent = new Intent(owner.getActivity(), CommonWebViewActivity.class);
        intent.putExtra("title", model.getTitle());
        intent.putExtra("url", model.getH5Url());
        intent.putExtra("littlePic", model.getLittlePic());
        intent.putExtra("isLook", model.getIsLook());
        intent.putExtra("informationId", model.getId());
        intent.putExtra("isVip", "");
        intent.putExtra("describe", model.getDescribe());
        owner.startActivity(intent);
        AppHelpersKt.trackEvent(owner.context, "information", "资讯首页_设计师样鞋专区", map -> {
            map.put("click_text", model.getTitle());
            map.put("click_id", "" + model.getId());
            return null;
        });
    }


    private void layoutInit(List<InformationModel.DataBean> models) {
        // Removing the old cards first makes a reload, such as one triggered by a broadcast,
        // replace the gallery.
        owner.autumnAndWinterGalleryLl.removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            InformationModel.DataBean model = models.get(i);
            // Uses the same card layout as the brand-tracking section.
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_spring_summer_information, null);
            ImageView information_iv = view.findViewById(R.id.information_iv);
            ImageView update_count_iv = view.findViewById(R.id.update_count_iv);
            TextView information_title_tv = view.findViewById(R.id.information_title_tv);
            TextView create_time_tv = view.findViewById(R.id.create_time_tv);
            TextView dianzan_tv = view.findViewById(R.id.dianzan_tv);
            TextView browse_tv = view.findViewById(R.id.browse_tv);
            // The thumbnail URL is littlePic followed by ServerUrls.ossImageResizeSuffix and then
            // 450.
            ImageLoader.getInstance().displayImage(model.getLittlePic() + ServerUrls.ossImageResizeSuffix + "450", information_iv, ImageOptions.defaultOptions);
            information_title_tv.setText(model.getTitle());
            dianzan_tv.setText(model.getPraise());
            browse_tv.setText(model.getVisitCount());
            // Only a literal 00:00:00 time part is stripped, which leaves the date with a trailing
            // space.
            create_time_tv.setText(model.getReleaseTime().replace("00:00:00", ""));
            String isNew = model.getIsNew();
            // Cards are freshly inflated, so only isNew "1" is handled, which shows the badge.
            if (isNew.equals("1")) {
                update_count_iv.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(v -> openDetail(model, v));
            owner.autumnAndWinterGalleryLl.addView(view);
        }
        // Shown only after all cards have been added.
        owner.autumnAndWinterLl.setVisibility(View.VISIBLE);
    }
}
