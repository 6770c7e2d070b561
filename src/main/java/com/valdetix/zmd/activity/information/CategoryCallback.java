/*
 * Handles the raw reply for the VIP category tags by reading the JSON status itself. On 200 it
 * shows the category section, parses the whole body with Gson into InformationClassifyModel, and
 * hands the list to the activity's grid through a new adapter. Unlike the ResultCallback-based
 * sections, it extends ResponseSubscriber and passes every hook up to the base class. A grid tap
 * goes through hasVipAccess and, for VIP users, opens BrandGridActivity for the tapped category.
 */
package com.valdetix.zmd.activity.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.adapter.InformationCategoryAdapter;
import com.valdetix.zmd.model.informationModel.InformationClassifyModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.api.AppHelpersKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class CategoryCallback extends ResponseSubscriber<ResponseBody> { private final VipInformationActivity activity;

    /**
     * loadCategoryTags passes the same activity both as the owner and as the context handed to the
     * base subscriber.
     */
    CategoryCallback(final VipInformationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        super.onNext(responseBody);
        try {
            // An OkHttp ResponseBody can be read only once, so the String is kept and parsed
            // twice: by JSONObject for the status and by Gson for the model.
            String response = new String(responseBody.bytes());
            JSONObject jsonObject = new JSONObject(response);
            // Any other status shows the server's message as a long toast and leaves the grid as
            // it was. A missing key, a read failure or a Gson failure lands in the catch and is
            // only printed.
            if (jsonObject.getInt("status") == 200) {
                activity.vipCategoryLl.setVisibility(View.VISIBLE);
                final InformationClassifyModel informationClassifyModel = new GsonBuilder
                        ().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create()
                        .fromJson(response, InformationClassifyModel.class);
// 加载类别
                activity.categoryAdapter =
                        new InformationCategoryAdapter(activity, informationClassifyModel.getData());
                // The adapter is kept on the activity as well as set on the grid.
                activity.informationCategoryGrid.setAdapter(activity.categoryAdapter);
                // 类别点击
                activity.informationCategoryGrid.setOnItemClickListener((adapterView, view, position,
                                                                         id) -> onCategoryClick(informationClassifyModel,
                        adapterView, view, position, id));

            } else {
                activity.showLongToast(jsonObject.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCategoryClick(InformationClassifyModel informationClassifyModel,
                                 AdapterView adapterView, View view, int position,
                                 long id) {
        // position indexes the same list the adapter was built from, so cell n opens the n-th
        // category. The intent carries its id as classifyTag, its name and isVip "yes". click_id
        // takes the id as returned, without string conversion.
        if (activity.hasVipAccess()) {
            InformationClassifyModel.DataBean dataBean =
                    informationClassifyModel.getData().get(position);
            Intent intent = new Intent(activity,
                    BrandGridActivity.class);
// 类型id
            intent.putExtra("classifyTag", dataBean.getId());
            intent.putExtra("name", dataBean.getName());
            intent.putExtra("isVip", "yes");
            activity.startActivity(intent);
            AppHelpersKt.trackEvent(activity.context, "information", "资讯VIP_每日新款", map -> {
                map.put("click_text", dataBean.getName());
                map.put("click_id", dataBean.getId());
                return null;
            });

        }
    }

}
