/*
 * Lets the user rate an advance order. On start it fetches the evaluation levels and their tags
 * from a dictionary endpoint and shows the tags for one of three level rows; on submit it posts
 * the chosen level, tags and remark to a save endpoint. onCreate binds the views, then
 * initListener reads the order id and installs the tag adapter and selection listener, then
 * initView starts the level request and initData wires the click handlers. State passes through
 * fields: evaluateModel holds the fetched levels, selectedIndex picks one of its entries, tagCodes
 * runs parallel to the adapter's tag names, and selectedTags collects the picks that onClick turns
 * into labelNote. On success it sends an ordered refresh broadcast and closes.
 */
package com.valdetix.zmd.activity.neworder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.orderModel.EvaluateModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约单评价
 */
public class ZOrderEvaluateActivity extends BaseActivity {
    @BindView(R.id.manyi_top_iv)
    ImageView manyiTopIv;
    @BindView(R.id.manyi_tv)
    TextView manyiTv;
    @BindView(R.id.manyi_arrow_iv)
    ImageView manyiArrowIv;
    @BindView(R.id.manyi_ll)
    LinearLayout manyiLl;
    @BindView(R.id.yiban_top_iv)
    ImageView yibanTopIv;
    @BindView(R.id.yiban_tv)
    TextView yibanTv;
    @BindView(R.id.yiban_arrow_iv)
    ImageView yibanArrowIv;
    @BindView(R.id.yiban_ll)
    LinearLayout yibanLl;
    @BindView(R.id.bad_top_iv)
    ImageView badTopIv;
    @BindView(R.id.bad_tv)
    TextView badTv;
    @BindView(R.id.bad_arrow_iv)
    ImageView badArrowIv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.bad_ll)
    LinearLayout badLl;
    @BindView(R.id.flow_layout)
    FlowTagLayout flowLayout;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.remark_et)
    EditText remarkEt;



    /**
     * Replaced with a fresh adapter on each level switch, so the layout only shows the current
     * level's tag names.
     */
    private TagAdapter<String> tagAdapter;

    /**
     * Set only after a status-200 dictionary response; onClick and setupTagLayout index its data
     * list with selectedIndex.
     */
    private EvaluateModel evaluateModel;

    private JSONArray tagOptions;

    /**
     * Tag values in the same order as the names handed to tagAdapter, so a selected position i
     * yields both the name and its code.
     */
    private List<String> tagCodes;

    //选中的标签
    private JSONArray selectedTags;
    /**
     * Joined tag names, rebuilt on every submit; content holds the remark text and level the
     * chosen level's value, and submitEvaluate sends all of them.
     */
    private String labelNote;
    private String content;
    private String level;
    /**
     * Read from the launching Intent's advanceOrderId extra in initListener.
     */
    private String advanceOrderId;

    private JSONArray pendingTagArray;

    /**
     * 当前选中的评价等级
     */
    private int selectedIndex = 0;


    /**
     * Called from onCreate after initListener, so the adapter already exists when the level
     * response reaches showTags.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("发表评价");
        //从服务器获取评价等级
        loadEvaluateLevels();

        initData();
    }

    /**
     * Routes the three level rows and the commit button to this activity's onClick.
     */
    @Override
    public void initData() {
        manyiLl.setOnClickListener(this);
        yibanLl.setOnClickListener(this);
        badLl.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    /**
     * Posts the dictionary key to findDictionaryVoByKey. The body is read as a string and checked
     * for status 200, then parsed whole into EvaluateModel with Gson and the custom type adapter
     * factory. Any other status leaves evaluateModel unset and does not reveal the tag area or the
     * commit button.
     */
    private void loadEvaluateLevels() {
        Map<String, Object> map = new HashMap<>();
        // requestTag is assigned just before each apiClient.post; this request and the save
        // request use different ServerUrls values.
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        map.put("key", "advance_order_evaluate_level_value");
        apiClient.post("findDictionaryVoByKey", map, new
                ResponseSubscriber<ResponseBody>(this) {

                    @Override
                    public void onRequestEnd() {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        DialogHelper.showLoading(ZOrderEvaluateActivity.this, getString(R.string.rv_with_footer_loading));
                    }

                    @Override
                    public void onNext(ResponseBody mResultBody) {
                        try {
                            String result = new String(mResultBody.bytes());
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("status") == 200) {
                                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                                    evaluateModel = gson.fromJson(result, EvaluateModel.class);
                                    // selectedIndex is still 0 at this point, so the first level's
                                    // tags are shown first.
                                    showTags(evaluateModel.getData().get(selectedIndex).getChilds());
                                    scroll.setVisibility(View.VISIBLE);
                                    commitTv.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e1) {
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.dismissLoading();
                    }
                });
    }

    /**
     * Splits each child into its display name and value, keeping both lists index-aligned.
     * tagCodes is reset even for a null or empty list, but the adapter only receives data when
     * there is at least one tag. Example: children (A,a),(B,b) give names [A,B] in the layout and
     * tagCodes [a,b].
     */
    private void showTags(List<EvaluateModel.DataBean.ChildsBean> tags) {
        List<String> data = new ArrayList<>();
        tagCodes = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                data.add(tags.get(i).getName());
                tagCodes.add(tags.get(i).getValue());
            }

            tagAdapter.addData(data);
        }
    }


    //提交评价
    private void submitEvaluate() {
        // Sends the four fields gathered in onClick to save.action. With status 200 it broadcasts
        // the refresh action and finishes the activity. Any other status shows the server's
        // message as a long toast and keeps the screen open for another try.
        Map<String, Object> map = new HashMap<>();
        map.put("advanceOrderId", advanceOrderId);
        map.put("level", level);
        map.put("labelNote", labelNote);
        map.put("content", content);
        requestTag = ServerUrls.advanceOrderEvaluateRemoteUrl;
        showLoadingDialog();
        apiClient.post("save.action", map, new
                ResponseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        DialogHelper.showLoading(ZOrderEvaluateActivity.this, "");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        DialogHelper.dismissLoading();

                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("status") == 200) {
                                Intent broadcast = new Intent("com.broadcast.refreshOrder");
                                // A null receiver permission means any registered receiver for
                                // this action gets the ordered broadcast.
                                sendOrderedBroadcast(broadcast, null);
                                finish();
                            } else {
                                showLongToast(jsonObject.getString("message"));
                            }
                            DialogHelper.dismissLoading();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                    }
                });
    }


    /**
     * Each level row highlights its own icon, arrow and label colour, with #000000 for the chosen
     * label and #515151 for the others. It then stores its index 0, 1 or 2 and rebuilds the tags
     * for that index, so the order of evaluateModel's data entries must match the three rows.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manyi_ll:
                manyiTopIv.setImageResource(R.mipmap.image_great);
                yibanTopIv.setImageResource(R.mipmap.image_fine_normol);
                badTopIv.setImageResource(R.mipmap.image_bad_normol);

                manyiArrowIv.setVisibility(View.VISIBLE);
                yibanArrowIv.setVisibility(View.GONE);
                badArrowIv.setVisibility(View.GONE);

                manyiTv.setTextColor(Color.parseColor("#000000"));
                yibanTv.setTextColor(Color.parseColor("#515151"));
                badTv.setTextColor(Color.parseColor("#515151"));

                selectedIndex = 0;
                setupTagLayout();
                break;
            case R.id.yiban_ll:
                manyiTopIv.setImageResource(R.mipmap.image_great_normol);
                yibanTopIv.setImageResource(R.mipmap.image_fine);
                badTopIv.setImageResource(R.mipmap.image_bad_normol);

                manyiArrowIv.setVisibility(View.GONE);
                yibanArrowIv.setVisibility(View.VISIBLE);
                badArrowIv.setVisibility(View.GONE);

                manyiTv.setTextColor(Color.parseColor("#515151"));
                yibanTv.setTextColor(Color.parseColor("#000000"));
                badTv.setTextColor(Color.parseColor("#515151"));

                selectedIndex = 1;
                setupTagLayout();
                break;
            case R.id.bad_ll:
                manyiTopIv.setImageResource(R.mipmap.image_great_normol);
                yibanTopIv.setImageResource(R.mipmap.image_fine_normol);
                badTopIv.setImageResource(R.mipmap.image_bad);

                manyiArrowIv.setVisibility(View.GONE);
                yibanArrowIv.setVisibility(View.GONE);
                badArrowIv.setVisibility(View.VISIBLE);

                manyiTv.setTextColor(Color.parseColor("#515151"));
                yibanTv.setTextColor(Color.parseColor("#515151"));
                badTv.setTextColor(Color.parseColor("#000000"));

                selectedIndex = 2;
                setupTagLayout();
                break;
            case R.id.commit_tv:
                // selectedTags is null after a level switch and empty after every tag is
                // deselected; both cases block the submit with the same toast.
                if (selectedTags == null) {
                    showLongToast("请选择评价标签");
                    return;
                }
                if (selectedTags.length() == 0) {
                    showLongToast("请选择评价标签");
                    return;
                }

                //每次提交都重新拼接标签
                labelNote = null;
                // The first name starts the string and each later name is appended after 、, so
                // tags A and C give "A、C".
                for (int i = 0; i < selectedTags.length(); i++) {
                    if (CommonUtils.isEmptyOrNull(labelNote)) {
                        try {
                            labelNote = selectedTags.getJSONObject(i).getString("tagName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            labelNote = labelNote + "、" + selectedTags.getJSONObject(i).getString("tagName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                content = remarkEt.getText().toString();


                // level is the value of the evaluateModel entry at selectedIndex, not the index
                // itself.
                level = evaluateModel.getData().get(selectedIndex).getValue();


                submitEvaluate();

                break;
        }
    }

    /**
     * ButterKnife.bind must run before initListener, because initListener uses flowLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zorder_evaluate);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Creates the first adapter and attaches the selection listener to flowLayout; setupTagLayout
     * repeats the same setup for later level switches.
     */
    @Override
    public void initListener() {
        tagCodes = new ArrayList<>();
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");

        tagAdapter = new TagAdapter<>(this);
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectList) {
                // A new array on every callback, so selectedTags reflects the full current
                // selection instead of accumulating earlier picks.
                selectedTags = new JSONArray();
                if (selectList == null || selectList.size() <= 0)
                    return;
                for (int i : selectList) {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("tagName", parent.getAdapter().getItem(i));
                        // Position i indexes both the adapter's names and tagCodes, which showTags
                        // keeps aligned. Example: selectList [0,2] over (A,a),(B,b),(C,c) gives
                        // [{tagName:A,tagCode:a},{tagName:C,tagCode:c}].
                        object.put("tagCode", tagCodes.get(i));

                        selectedTags.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Drops the previous level's adapter and selection and attaches the same listener to the new
     * adapter. It then fills the adapter from the evaluateModel entry at selectedIndex.
     */
    private void setupTagLayout() {
        tagAdapter = new TagAdapter<>(this);
        // Cleared so that tags picked under one level cannot be submitted with another.
        selectedTags = null;
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectList) {
                selectedTags = new JSONArray();
                if (selectList == null || selectList.size() <= 0)
                    return;
                for (int i : selectList) {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("tagName", parent.getAdapter().getItem(i));
                        object.put("tagCode", tagCodes.get(i));

                        selectedTags.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        showTags(evaluateModel.getData().get(selectedIndex).getChilds());
    }
}
