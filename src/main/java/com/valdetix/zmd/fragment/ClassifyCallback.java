/*
 * Receives the raw body of the six-category request and parses it itself, then installs the
 * category grid on the fragment. A status of 200 shows the section, maps the JSON into
 * InformationClassifyModel with a Gson that has GsonTypeAdapterFactory registered, and sets a new
 * adapter and item-click handler. Any other status shows the server's message. Parsing errors are
 * printed and leave the grid as it was.
 */
package com.valdetix.zmd.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.activity.information.BrandGridActivity;
import com.valdetix.zmd.adapter.InformationCategoryAdapter;
import com.valdetix.zmd.model.informationModel.InformationClassifyModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.api.AppHelpersKt;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class ClassifyCallback extends ResponseSubscriber<ResponseBody> {
    final InformationFragment owner;

    ClassifyCallback(final InformationFragment owner, Context context) {
        super(context);
        this.owner = owner;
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
    public void onNext(ResponseBody value) {
        super.onNext(value);
        try {
            // bytes() reads the whole body, which is decoded with the platform default charset.
            String json = new String(value.bytes());
            JSONObject js = new JSONObject(json);
            // getInt throws when status is missing or not numeric, which lands in the catch below.
            int status = js.getInt("status");
            if (status == 200) {
                owner.informationCategoryLl.setVisibility(View.VISIBLE);
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                final InformationClassifyModel model = gson.fromJson(json, InformationClassifyModel.class);
                owner.classifyAdapter = new InformationCategoryAdapter(owner.getActivity(), model.getData());
                owner.informationCategoryGrid.setAdapter(owner.classifyAdapter);
                // The handler captures this parsed model, so grid position i opens
                // model.getData().get(i), which matches the adapter built from the same list.
                owner.informationCategoryGrid.setOnItemClickListener((parent, view, position, id) -> onClassifyClick(model,parent, view,  position,  id));
            } else {
                owner.showMessage(js.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the tag's id as classifyTag along with its name, then tracks the tap with the same
     * name and id.
     */
    private void onClassifyClick(InformationClassifyModel model,AdapterView<?> parent, View view, int position, long id) {
        InformationClassifyModel.DataBean dataBean = model.getData().get(position);
        Intent intent = new Intent(owner.getActivity(), BrandGridActivity.class);
        intent.putExtra("classifyTag", dataBean.getId());
        intent.putExtra("name", dataBean.getName());
        owner.startActivity(intent);
        AppHelpersKt.trackEvent(owner.context, "information", "资讯首页_每日新款", map -> {
            map.put("click_text", dataBean.getName());
            map.put("click_id", dataBean.getId());
            return null;
        });
    }

    @Override
    public void onError(final Throwable e) {
        super.onError(e);
    }
}
