/*
 * Fills the book strip of VipInformationActivity with one cover-and-title card per book, and on a
 * VIP user's tap opens InformationBookListActivity for that book. loadVipBooks hands an instance
 * to apiClient.post. onResponse either hides bookModuleLl for a null or empty list, or rebuilds
 * bookLl and then shows the module. The start, completion and error hooks are empty, so a failed
 * request leaves the section as it was.
 */
package com.valdetix.zmd.activity.information;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.informationModel.InformationBookModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class BookCallback extends ResultCallback<ShopResponse<InformationBookModel>> { private final VipInformationActivity activity;

    BookCallback(final VipInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onResponse(final ShopResponse<InformationBookModel> response) {

        // Both early returns come before removeAllViews, so hiding the module keeps the previous
        // cards inside it.
        if (response.getData().getData() == null) {
            activity.bookModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            activity.bookModuleLl.setVisibility(View.GONE);
            return;
        }
        List<InformationBookModel.DataBean> dataBeanList = response.getData().getData();
        // Clearing first stops repeated refreshes from stacking duplicate cards.
        activity.bookLl.removeAllViews();
        for (int i = 0; i < dataBeanList.size(); i++) {
            final InformationBookModel.DataBean model = dataBeanList.get(i);
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_information_book, null);
            ImageView bookBgIv = (ImageView) view.findViewById(R.id.book_bg_iv);
            TextView bookTitleTv = (TextView) view.findViewById(R.id.book_title_tv);
            ImageView updateCountIv = (ImageView) view.findViewById(R.id.update_count_iv);


            // The cover URL is passed to GlideUtil unchanged, unlike the resized URLs the news
            // galleries build.
            GlideUtil
                    .withFragmentActivity(activity)
                    .load(model.getCoverPic())
                    .into(bookBgIv);
            bookTitleTv.setText(model.getName());
            // The badge is only ever switched on, for isNew "1"; any other value leaves the
            // freshly inflated badge as the layout declares it.
            if (model.getIsNew().equals("1")) {

                updateCountIv.setVisibility(View.VISIBLE);
            }

            view.setOnClickListener(view1 -> onBookClick(model, view1));
            activity.bookLl.addView(view);
        }
        activity.bookModuleLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
    }


    /**
     * Gated by hasVipAccess, which shows the purchase dialog to non-VIP users. The book list
     * screen receives bookId and bookName. The logged event records the name and the id as text,
     * and the lambda returns null because the tracking callback needs a return value.
     */
    private void onBookClick(final InformationBookModel.DataBean model, View view3) {
        if (activity.hasVipAccess()) {
            Intent intent = new Intent(activity, InformationBookListActivity.class);
            intent.putExtra("bookId", model.getId());
            intent.putExtra("bookName", model.getName());
            activity.startActivity(intent);
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_书籍", map -> {
                map.put("click_text", model.getName());
                map.put("click_id", "" + model.getId());
                return null;
            });
        }
    }
}
