/*
 * Shows an evaluation already submitted for an advance order. The order id comes from the
 * launching intent and is posted to the evaluate endpoint. On success, the level code "1", "2" or
 * "3" picks an icon and a label, the content text fills the remark view, and any label notes go to
 * a tag flow layout. Order matters: views are bound first, then the id is read, and only then does
 * initView start the request that sends that id.
 */
package com.valdetix.zmd.activity.neworder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.MyEvaluateInfoModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.tag.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class MyZOrderEvaluateActivity extends BaseActivity {

    @BindView(R.id.evaluate_level_iv)
    ImageView evaluateLevelIv;
    @BindView(R.id.evaluate_level_tv)
    TextView evaluateLevelTv;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * Set only in the success callback; showLabels reads it, so it must run after a response has
     * arrived.
     */
    public MyEvaluateInfoModel evaluateInfo;

    private String advanceOrderId;

    /**
     * Created in initView before loadEvaluate runs, so it exists by the time showLabels feeds it
     * tags.
     */
    private TagAdapter<String> tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_zorder_evaluate);
        ButterKnife.bind(this);
        // initListener must come before initView, because initView calls loadEvaluate, which puts
        // advanceOrderId into the request map; reversed, a null id would be sent.
        initListener();
        initView();
    }

    @Override
    public void initListener() {
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
    }

    @Override
    public void initView() {
        initBackButton();
        setTitleText("我的评价");
        // Built with a raw type, so the list passed to addData later is not type-checked against
        // String.
        tagAdapter = new TagAdapter(MyZOrderEvaluateActivity.this);
        flowLayout.setTagCheckedMode(0);
        flowLayout.setAdapter(tagAdapter);
        loadEvaluate();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initData() {

    }


    private void loadEvaluate() {
        Map<String, String> map = new HashMap<>();
        requestTag = ServerUrls.advanceOrderEvaluateRemoteUrl;
        showLoadingDialog();
        // A missing intent extra leaves advanceOrderId null, and that null is still placed into
        // the map under the same key.
        map.put("advanceOrderId",advanceOrderId);

        apiClient.post("getAdvanceOrderEvaluateVoByAdvanceOrderId.action", map, new ResultCallback<ShopResponse<MyEvaluateInfoModel>>() {
            @Override
            public void onSuccess(ShopResponse<MyEvaluateInfoModel> response) {
                evaluateInfo = response.getData();
                remarkTv.setText(evaluateInfo.getContent());
                // The level is compared as a string: "1" gives the great image and 满意, "2" the
                // fine image and 一般, "3" the bad image and 不满意. Any other value leaves the icon
                // and label as they were.
                switch (evaluateInfo.getLevel()) {
                    case "1":
                        evaluateLevelIv.setImageResource(R.mipmap.image_great);
                        evaluateLevelTv.setText("满意");
                        break;
                    case "2":
                        evaluateLevelIv.setImageResource(R.mipmap.image_fine);
                        evaluateLevelTv.setText("一般");
                        break;
                    case "3":
                        evaluateLevelIv.setImageResource(R.mipmap.image_bad);
                        evaluateLevelTv.setText("不满意");
                        break;
                }
                // Runs after the text views are filled, so the tags come from the same
                // evaluateInfo just received.
                showLabels();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(MyZOrderEvaluateActivity.this, "");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void showLabels() {
        // Raw list; each label note is copied in order, so a response with two notes hands two
        // tags to the adapter.
        List tags = new ArrayList();
        // Tags are handed to the adapter only when the label list is not empty. Otherwise the flow
        // layout keeps whatever it already holds.
        if (CollectionUtils.isNotEmpty(evaluateInfo.getLabelNotes())) {
            for (int i = 0; i < evaluateInfo.getLabelNotes().size(); i++) {
                tags.add(evaluateInfo.getLabelNotes().get(i));
            }
            tagAdapter.addData(tags);
        }
    }
}
