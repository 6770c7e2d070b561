/*
 * Fills the fragment's book row from a paged book response. A null or empty list hides the whole
 * book module; otherwise the row is cleared and one freshly inflated card per book is added, each
 * of which opens that book's list screen and records a tracking event when tapped.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.information.InformationBookListActivity;
import com.valdetix.zmd.base.GlideUtil;
import com.valdetix.zmd.model.informationModel.InformationBookModel;
import com.valdetix.zmd.util.api.AppHelpersKt;

import java.util.List;

class BookListCallback extends ResultCallback<ShopResponse<InformationBookModel>> {
    final InformationFragment owner;

    BookListCallback(final InformationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(ShopResponse<InformationBookModel> response) {
        // Null and empty lists both hide the module and return before the row is cleared, so the
        // old cards remain inside the hidden module.
        if (response.getData().getData() == null) {
            owner.bookModuleLl.setVisibility(View.GONE);
            return;
        }
        if (response.getData().getData().size() == 0) {
            owner.bookModuleLl.setVisibility(View.GONE);
            return;
        }
        List<InformationBookModel.DataBean> books = response.getData().getData();
        // Cleared first so that a refresh replaces the cards instead of appending to them.
        owner.bookLl.removeAllViews();
        for (int i = 0; i < books.size(); i++) {
            InformationBookModel.DataBean model = books.get(i);
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.item_information_book, null);
            ImageView book_bg_iv = view.findViewById(R.id.book_bg_iv);
            ImageView update_count_iv = view.findViewById(R.id.update_count_iv);
            TextView book_title_tv = (TextView) view.findViewById(R.id.book_title_tv);
            GlideUtil.withFragmentActivity(owner.getActivity())
                    .load(model.getCoverPic())
                    .into(book_bg_iv);
            book_title_tv.setText(model.getName());
            String isNew = model.getIsNew();
            // Each card is newly inflated, so only the isNew value "1" needs handling; any other
            // value leaves the badge as the layout defines it.
            if (isNew.equals("1")) {
                update_count_iv.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(v -> openBookDetail(model, v));
            owner.bookLl.addView(view);
        }
        // The module is made visible only after every card has been added.
        owner.bookModuleLl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the book's id and name to the list screen, then tracks the tap with the same name and
     * id.
     */
    private void openBookDetail(InformationBookModel.DataBean model, View v) {
        Intent intent = new Intent(owner.getActivity(), InformationBookListActivity.class);
        intent.putExtra("bookId", model.getId());
        intent.putExtra("bookName", model.getName());
        owner.startActivity(intent);
        AppHelpersKt.trackEvent(owner.context, "information", "资讯首页_书籍", map -> {
            map.put("click_text", model.getName());
            map.put("click_id", "" + model.getId());
            return null;
        });
    }


    /**
     * Errors are ignored, so the module keeps whatever state it had before the request.
     */
    @Override
    public void onError(Throwable e) {

    }

}
