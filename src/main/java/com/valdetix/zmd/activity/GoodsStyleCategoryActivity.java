/*
 * Lets the user filter goods by a tree of tag categories and, optionally, a release-date range.
 * loadCategories fetches the tree, and buildCategoryViews adds one row per top-level category with
 * a flow of tags. Tapping a tag stores its id in selectedTagIds, trims the deeper tag rows in that
 * category, and appends a row with the tapped tag's children. The name lists in selectedTagNames
 * let a tapped tag's text be mapped back to its level. The complete button gathers all stored ids
 * and dates into resultIntent, then either opens ShopAndGoodsListActivity or returns them to the
 * caller.
 */
package com.valdetix.zmd.activity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.YellowSmallTagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Selection state is kept per category and level: selectedTagNames[c][l] holds the JSON-array
 * string of tag names shown at level l of category c, and selectedTagIds[c][l] holds the id chosen
 * at that level.
 */
public class GoodsStyleCategoryActivity extends BaseActivity {
    @BindView(R.id.goods_style_category_ll)
    LinearLayout goodsStyleCategoryLl;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    /**
     * Top-level categories from the response's "data" array; each entry and child has "name" and
     * "childs", and children are read for "id" when selected.
     */
    private JSONArray categoryArray;
    /**
     * Category row being built or edited; set to the loop index while building and to the matched
     * row when a tag is selected.
     */
    private int currentCategoryIndex;
    /**
     * Sized [categories][20] in buildCategoryViews, so a tag tree deeper than 20 levels would
     * index past the array.
     */
    private String[][] selectedTagNames;
    private String[][] selectedTagIds;//选中后存储id
    /**
     * Level found by the last name match; shared by refreshChildTags and the tag listener, and
     * kept between calls when nothing matches.
     */
    private int selectedTagIndex = 0;
    /**
     * Only the most recently bound adapter; each FlowTagLayout keeps its own adapter for its
     * positions.
     */
    private YellowSmallTagAdapter tagAdapter;
    /**
     * Child array most recently bound; overwritten by buildCategoryViews and addChildTags.
     */
    private JSONArray currentChildArray;
    private JSONArray selectedIdArray;
    private String jumpPage;                       //用来判断从那个页面跳转过来的
    private Intent resultIntent;
    /**
     * Result code used with setResult when the screen was opened with a jumpPage extra.
     */
    private int resultCode = 200;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.choose_time_ll)
    LinearLayout chooseTimeLl;
    /**
     * Dates as "yyyy-MM-dd" strings, null until picked; they are put into the result even when
     * null.
     */
    private String startTime;
    private String endTime;
    private String categoryName;
    /**
     * Millisecond values kept beside the strings so the two pickers can compare start and end.
     */
    private long startTimeMillis;
    private long endTimeMillis;


    /**
     * 刷新子标签
     *
     * @param chooseTag:大标签下被选择的默认标签
     */

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void refreshChildTags(String chooseTag, int chooseBigItemPosition, JSONObject itemObj, String styleTypeName) {
        // Finds the level whose stored names contain chooseTag. The break leaves only the inner
        // loop, so when a name sits at several levels the last such level wins.
        JSONArray chooseTags = new JSONArray();
        for (int i = 0; i < selectedTagNames[chooseBigItemPosition].length; i++) {
            if (selectedTagNames[chooseBigItemPosition][i] != null) {
                try {
                    chooseTags = new JSONArray(selectedTagNames[chooseBigItemPosition][i].toString());
                    for (int j = 0; j < chooseTags.length(); j++) {
                        if (chooseTags.get(j).toString().equals(chooseTag)) {
                            selectedTagIndex = i;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            JSONArray childsArray = itemObj.getJSONArray("childs");
            // Each category row's style_right_ll holds one tag row per level, level 0 first.
            LinearLayout styleRightLl = (LinearLayout) goodsStyleCategoryLl.getChildAt(chooseBigItemPosition).findViewById(R.id.style_right_ll);
            int childCount = styleRightLl.getChildCount();
            //根据选择的项判断隐藏
            for (int i = selectedTagIndex + 1; i < childCount; i++) {
                // Always removes at selectedTagIndex + 1 because each removal shifts the later
                // rows down; e.g. with 4 rows and index 1 it runs twice and leaves rows 0 and 1.
                styleRightLl.removeViewAt(selectedTagIndex + 1);
            }
            // Recomputed after rows are dropped so that only the new last row hides its divider.
            updateDividers(styleRightLl);
            //如果有子标签继续添加
            if (childsArray.length() > 0) {
                // The new row lands at position selectedTagIndex + 1, matching the slot
                // addChildTags writes in selectedTagNames.
                addChildTags(itemObj, chooseBigItemPosition, selectedTagIndex, styleTypeName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 根据给定的索引添加子标签
    private void addChildTags(JSONObject itemObj, int chooseBigItemPosition, int chooseTagItemPosition, String styleTypeName) {
        try {
            // If "childs" can't be read, currentChildArray keeps whatever array it held before.
            currentChildArray = itemObj.getJSONArray("childs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A leaf tag gets no new row.
        if (currentChildArray.length() == 0) {
            return;
        }
        LinearLayout styleRightLl = (LinearLayout) goodsStyleCategoryLl.getChildAt(chooseBigItemPosition).findViewById(R.id.style_right_ll);
        View tagItem = LayoutInflater.from(this).inflate(R.layout.item_goods_style_right_category, null);
        FlowTagLayout tagLayout = tagItem.findViewById(R.id.flow_layout);
        // flag false stores these names at level chooseTagItemPosition + 1 and skips the
        // categoryName filter.
        bindTagLayout(tagLayout, currentChildArray, styleTypeName, chooseBigItemPosition, chooseTagItemPosition, false);
        styleRightLl.addView(tagItem);
        updateDividers(styleRightLl);
    }


    private void loadCategories() {
        // requestTag is static and has to be set before showLoadingDialog() so that the client
        // targets the tag classify server.
        BaseActivity.requestTag = ServerUrls.tagClassifyRemoteUrl;
        showLoadingDialog();
        HashMap<String, String> maps = new HashMap<>();
        // Posts an empty parameter map; the rows, scroll view and bottom bar appear only when the
        // JSON "status" is 200. Other statuses and read or parse failures leave the screen as it
        // was.
        apiClient.post("selectPageBy.do", maps, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                // The loading dialog is dismissed both on completion and on error.
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogHelper.showLoading(GoodsStyleCategoryActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Decodes the body with the platform's default charset.
                    String responseStr = new String(responseBody.bytes());
                    try {
                        JSONObject responseObj = new JSONObject(responseStr);
                        if (responseObj.getInt("status") == 200) {
                            categoryArray = responseObj.getJSONArray("data");
                            buildCategoryViews(categoryArray);
                            scroll.setVisibility(View.VISIBLE);
                            bottomLl.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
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

    private String formatDate(Date date) {
        // Uses the device's default time zone, and the output carries only the day, not the time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * Shows the names from miniJsonArray as selectable tags and records them as a JSON-array
     * string in selectedTagNames. flag true means a top-level row, stored at level 0.
     */
    private void bindTagLayout(FlowTagLayout tagLayout, JSONArray miniJsonArray, String styleTypeName, int chooseBigItemPosition, int chooseTagItemPosition, boolean flag) {

        tagAdapter = new YellowSmallTagAdapter<>(this);
        tagLayout.setTagCheckedMode(1);//设置可选择
        tagLayout.setAdapter(tagAdapter);
        List<String> tagDatas = new ArrayList<>();
        JSONArray chooseTags = new JSONArray();

        for (int i = 0; i < miniJsonArray.length(); i++) {
            try {
                JSONObject itemJsonObj = miniJsonArray.getJSONObject(i);
                // With no "name" extra, every entry's name becomes a tag.
                if (CommonUtils.isEmptyOrNull(categoryName)) {
                    tagDatas.add(itemJsonObj.getString("name"));
                    chooseTags.put(itemJsonObj.getString("name"));
                } else {
                    // For the top-level "款式" row with a name extra, only the entry whose name
                    // equals categoryName adds tags, namely its children. miniJsonArray is then
                    // replaced by those children, so the rest of the loop and the listener work on
                    // that array.
                    if (flag && styleTypeName.equals("款式")) {
                        if (itemJsonObj.getString("name").equals(categoryName)) {
                            miniJsonArray = itemJsonObj.getJSONArray("childs");
                            for (int j = 0; j < miniJsonArray.length(); j++) {
                                tagDatas.add(miniJsonArray.getJSONObject(j).getString("name"));
                                chooseTags.put(miniJsonArray.getJSONObject(j).getString("name"));
                            }
                        }
                    } else {
                        tagDatas.add(itemJsonObj.getString("name"));
                        chooseTags.put(itemJsonObj.getString("name"));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Top-level names go to level 0; a child row goes one level past the tag that opened it.
        if (flag) {
            selectedTagNames[chooseBigItemPosition][0] = chooseTags.toString();
        } else {
            selectedTagNames[chooseBigItemPosition][chooseTagItemPosition + 1] = chooseTags.toString();
        }
        tagAdapter.setData(tagDatas);
        // The listener gets the same array the tags were built from, so a tag position maps
        // directly to jsonData.getJSONObject(pos).
        setTagSelectListener(tagLayout, miniJsonArray, styleTypeName);

    }


    /**
     * create and bind view who show categories
     */
    private void buildCategoryViews(JSONArray totalData) {
        // Reallocated on every call, so all stored names and ids start empty whenever the rows are
        // rebuilt.
        selectedTagNames = new String[totalData.length()][20];                                    //存储精简标签文字
        selectedTagIds = new String[totalData.length()][20];
        for (int i = 0; i < totalData.length(); i++) {
            View categoryItem = LayoutInflater.from(this).inflate(R.layout.item_goods_style_category, null);
            try {
                JSONObject classObj = totalData.getJSONObject(i);
                TextView styleNameTv = categoryItem.findViewById(R.id.style_name_tv);
                // onTagsSelected removes every "---" from this title to get back the name it
                // compares against styleTypeName.
                styleNameTv.setText("---" + classObj.getString("name")+"---");

                LinearLayout styleRightLl = categoryItem.findViewById(R.id.style_right_ll);
                View tagItem = LayoutInflater.from(this).inflate(R.layout.item_goods_style_right_category, null);
                View bottomLine = tagItem.findViewById(R.id.bottom_line);
                // The first row hides its divider; updateDividers manages dividers once more rows
                // are added.
                bottomLine.setVisibility(View.GONE);

                currentChildArray = classObj.getJSONArray("childs");
                // currentCategoryIndex equals i here, so this category's names go into slot i.
                currentCategoryIndex = i;
                FlowTagLayout tagLayout = tagItem.findViewById(R.id.flow_layout);


                bindTagLayout(tagLayout, currentChildArray, classObj.getString("name"), currentCategoryIndex, 0, true);
                styleRightLl.addView(tagItem);
                // Categories without children get a hidden row, so row index matches category
                // index. Their selectedTagNames slot is still filled.
                if (currentChildArray.length() > 0) {
                    goodsStyleCategoryLl.addView(categoryItem);
                } else {
                    categoryItem.setVisibility(View.GONE);
                    goodsStyleCategoryLl.addView(categoryItem);
                }

            } catch (JSONException e) {
                // A category that fails to parse adds no row, so later rows then sit one position
                // earlier than their category index.
                e.printStackTrace();
            }

        }
    }

    // 更新分隔线可见性
    private void updateDividers(LinearLayout TagLayout) {
        // Every row except the last shows its bottom_line; e.g. three rows give visible, visible,
        // gone.
        for (int i = 0; i < TagLayout.getChildCount(); i++) {
            View styleItem = TagLayout.getChildAt(i);
            View bottomLine = styleItem.findViewById(R.id.bottom_line);
            if (i != TagLayout.getChildCount() - 1) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }

    // 处理标签的选择事件
    private void setTagSelectListener(FlowTagLayout tagLayout, final JSONArray jsonData, final String styleTypeName) {
        tagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> positionList) {
                // An empty selection, such as a deselect, leaves the stored ids and rows
                // unchanged.
                if (positionList == null || positionList.size() <= 0) {
                    return;
                }
                Boolean matchFlag = false;
                // Only one position is processed: once the category row is found and handled, the
                // loop breaks.
                for (int pos : positionList) {
                    // Finds the category row whose title, with "---" removed, equals
                    // styleTypeName.
                    for (int i = 0; i < goodsStyleCategoryLl.getChildCount(); i++) {
                        TextView styleNameTv = goodsStyleCategoryLl.getChildAt(i).findViewById(R.id.style_name_tv);
                        String styleNameStr = styleNameTv.getText().toString();
                        styleNameStr = styleNameStr.replace("---", "");
                        if (styleNameStr.equals(styleTypeName)) {
                            currentCategoryIndex = i;
                            matchFlag = true;
                            break;
                        }
                    }
                    if (matchFlag) {
                        try {
                            // Looks for the level whose stored names include the tapped tag's
                            // text.
                            for (int i = 0; i < selectedTagNames[currentCategoryIndex].length; i++) {
                                if (selectedTagNames[currentCategoryIndex][i] != null) {
                                    JSONArray jsonArray = new JSONArray(selectedTagNames[currentCategoryIndex][i]);
                                    //循环 重新封装保存id
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        if (jsonArray.get(j).toString().equals(parent.getAdapter().getItem(pos).toString())) {
                                            selectedTagIndex = i;
                                            // Stores the tapped id at that level and sets every
                                            // other level of the category to "", so each category
                                            // keeps one id. E.g. tapping id 7 at level 0 and then
                                            // child id 12 at level 1 leaves "12" at level 1 and ""
                                            // everywhere else.
                                            selectedTagIds[currentCategoryIndex][i] = jsonData.getJSONObject(pos).getInt("id") + "";
                                            for (int k = 0; k < selectedTagIds[currentCategoryIndex].length; k++) {
                                                if (k == i) continue;
                                                selectedTagIds[currentCategoryIndex][k] = "";
                                            }
                                            // Leaves only the j loop; the i loop keeps scanning,
                                            // so a later level with the same name overwrites the
                                            // earlier one.
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Drops the rows below the tapped level and appends the tapped tag's
                            // children.
                            refreshChildTags(parent.getAdapter().getItem(pos).toString(), currentCategoryIndex, jsonData.getJSONObject(pos), styleTypeName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void initView() {
        // Registers the click listeners first, then sets up the back button and title.
        initData();
        initBackButton();
        showMessage(getString(R.string.zmd_styles_sort));
    }

    @Override
    public void initData() {
        completeTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_tv:
                // Needs categoryArray and selectedTagIds, which are only set after the category
                // response has been built. Null and "" ids are skipped.
                selectedIdArray = new JSONArray();
                for (int i = 0; i < categoryArray.length(); i++) {
                    for (int j = 0; j < selectedTagIds[i].length; j++) {
                        if (!CommonUtils.isEmptyOrNull(selectedTagIds[i][j])) {
                            selectedIdArray.put(Integer.parseInt(selectedTagIds[i][j]));
                        }
                    }
                }
                resultIntent.setClass(this, ShopAndGoodsListActivity.class);
                // E.g. ids 7 and 12 give "7,12" for classifyTagIds and "[7,12]" for
                // classifyTagIdsArray.
                resultIntent.putExtra("classifyTagIds", selectedIdArray.toString().replace("[", "").replace("]", ""));    //id集合
                resultIntent.putExtra("classifyTagIdsArray", selectedIdArray.toString());
                resultIntent.putExtra("releaseTimeBegin", startTime);
                resultIntent.putExtra("releaseTimeEnd", endTime);
                // Without a jumpPage extra, the list screen is opened as a new activity; with one,
                // the same extras go back to the caller with resultCode.
                if (CommonUtils.isEmptyOrNull(jumpPage)) {
                    finish();
                    startActivity(resultIntent);
                } else {
                    setResult(resultCode, resultIntent);
                    finish();
                }
                break;
            case R.id.reset_tv:
                // Reset clears all tag selections and rebuilds the rows from the cached
                // categoryArray without a new request; the chosen dates are kept.
                selectedTagNames = new String[categoryArray.length()][20];                                    //存储精简标签文字
                selectedTagIds = new String[categoryArray.length()][20];
                goodsStyleCategoryLl.removeAllViews();
                buildCategoryViews(categoryArray);
                break;
            case R.id.start_time_tv:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The start may not come after an already chosen end; a rejected pick
                        // keeps the previous start.
                        if (!CommonUtils.isEmptyOrNull(endTime)) {
                            if (date.getTime() > endTimeMillis) {
                                showLongToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        startTimeMillis = date.getTime();
                        startTime = formatDate(date);
                        startTimeTv.setText(startTime);
                    }
                }).setSubmitColor(Color.parseColor("#515151")).setCancelColor(Color.parseColor("#ffb901")).setSubCalSize(14).setLineSpacingMultiplier(3.0F).build().show();
                break;
            case R.id.end_time_tv:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The end may not come before an already chosen start; a rejected pick
                        // keeps the previous end.
                        if (!CommonUtils.isEmptyOrNull(startTime)) {
                            if (date.getTime() < startTimeMillis) {
                                showLongToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        endTimeMillis = date.getTime();
                        endTime = formatDate(date);
                        endTimeTv.setText(endTime);
                    }
                }).setSubmitColor(Color.parseColor("#515151")).setCancelColor(Color.parseColor("#ffb901")).setSubCalSize(14).setLineSpacingMultiplier(3.0F).build().show();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_style_category);
        // Binding must happen before initListener and initView, since both use the bound views.
        ButterKnife.bind(this);
        initListener();
        initView();

    }

    @Override
    public void initListener() {
        // The request is sent before categoryName and resultIntent are assigned below, and
        // buildCategoryViews and the complete button read both of them.
        loadCategories();
        jumpPage = getIntent().getStringExtra("jumpPage");
        if (!CommonUtils.isEmptyOrNull(jumpPage)) {
            // The date-range row is shown only when opened from "BrandGridActivity".
            if (jumpPage.equals("BrandGridActivity")) {
                chooseTimeLl.setVisibility(View.VISIBLE);
            }
        }
        selectedIdArray = new JSONArray();
        categoryName = getIntent().getStringExtra("name");
        resultIntent = new Intent();
    }


}
