/*
 * Fills the fragment's brand-set row from a paged response. A null or empty list hides the module.
 * Otherwise the row is rebuilt with one card per brand set, showing its image, title and, for a
 * positive update count, a count badge. Tapping a card opens the brand grid for that set and
 * records a tracking event.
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.BrandGridActivity;
import com.valdetix.zmd.model.shopModel.InformationModel;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class BrandSetCallback extends ResultCallback<ShopResponse<InformationModel>> {
    final InformationFragment owner;

    BrandSetCallback(final InformationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(ShopResponse<InformationModel> response) {
        // Null and empty lists both hide the module and return before the old cards are removed.
        if (response.getData().getData() == null) {
            owner.brandSetModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            owner.brandSetModuleLl.setVisibility(View.GONE);
            return;
        }
        List<InformationModel.DataBean> brandSets = response.getData().getData();
        // Cleared first so a reload replaces the cards.
        owner.brandSetLl.removeAllViews();
        for (int i = 0; i < brandSets.size(); i++) {
            InformationModel.DataBean model = brandSets.get(i);
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_brand_set, null);
            ImageView brand_bg_iv = view.findViewById(R.id.brand_bg_iv);
            ImageView have_update_iv = view.findViewById(R.id.have_update_iv);
            TextView update_count_tv = view.findViewById(R.id.update_count_tv);
            TextView brand_name_tv = view.findViewById(R.id.brand_name_tv);
            // The image URL is the pic value followed by ServerUrls.ossImageResizeSuffix and then
            // 450.
            ImageLoader.getInstance().displayImage(
                    model.getPic() + ServerUrls.ossImageResizeSuffix + "450", brand_bg_iv, ImageOptions.defaultOptions);
            brand_name_tv.setText(model.getTitle());
            String number = model.getNumber();
            // The count text and update icon appear only for a positive number. For example, "3"
            // shows both, while "0", null or an empty value shows neither. A non-numeric value
            // makes parseInt throw.
            if (!CommonUtils.isEmptyOrNull(number)) {
                if (Integer.parseInt(number) > 0) {
                    CommonUtils.setUpdateCountText(owner.getContext(), update_count_tv, number);
                    update_count_tv.setVisibility(View.VISIBLE);
                    have_update_iv.setVisibility(View.VISIBLE);
                }
            }
            view.setOnClickListener(v -> openBrandDetail(model, v));
            owner.brandSetLl.addView(view);
        }
        // Shown only after all cards are in place.
        owner.brandSetModuleLl.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the id as a string together with the logo, description and title, then tracks the tap
     * with the title and id.
     */
    private void openBrandDetail(InformationModel.DataBean model, View v) {
        Intent intent = new Intent(owner.getActivity(), BrandGridActivity.class);
        intent.putExtra("classifyId", model.getId() + "");
        intent.putExtra("logo", model.getLogo());
        intent.putExtra("description", model.getDescription());
        intent.putExtra("title", model.getTitle());
        owner.startActivity(intent);
        AppHelpersKt.trackEvent(owner.context, "information", "资讯首页_品牌集", map -> {
            map.put("click_text", model.getTitle());
            map.put("click_id", "" + model.getId());
            return null;
        });
    }

    /**
     * Errors are ignored, so the module stays as it was.
     */
    @Override
    public void onError(Throwable e) {

    }

}
