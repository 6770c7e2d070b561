/*
 * Lets the user narrow a search by specification: it fetches a category tree, lists the top-level
 * categories on the left and, for the chosen one, builds a column of tag rows on the right from
 * its "childs" whose property type is "select". Picking a tag stores its id in selectedIds, drops
 * the rows inserted below that row and, when the picked child has children of its own, inserts a
 * row for them just beneath it. Submitting joins the stored ids into a comma-separated
 * "specificationIds" extra and either opens ShopAndGoodsListActivity or returns it to the caller.
 * onCreate runs initListener, which creates the shared containers, before initView starts the
 * request.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.CategoryLeftAdapter;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.ListViewForScrollView;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 商家分类
 */
public class ShopCategoryActivity extends BaseActivity {
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.left_category_list)
    ListViewForScrollView leftCategoryList;
    @BindView(R.id.right_category_ll)
    LinearLayout rightCategoryLl;
    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl;
    @BindView(R.id.material_type_iv)
    ImageView materialTypeIv;

    /**
     * Reused for both outcomes of submitSelection: as the intent that opens the list screen, or as
     * the result data handed back to the caller.
     */
    private Intent resultIntent;
    //返回结果码
    private int resultCode = 300;
    private CategoryLeftAdapter leftAdapter;//左侧类型
    private JSONArray rootIds;//父id
    private JSONArray selectedSpecIds;//选中标签的rootId，最终选完后提交数据
    private JSONObject selectedItem;//当前选中项
    private JSONArray categories;
    /**
     * Scratch holder for the "childs" array last read by buildRightLevels or addRightLevel; each
     * call overwrites it before passing it to bindTagLayout.
     */
    private JSONArray childItems;
    /**
     * Kept parallel to the children of rightCategoryLl: the JSON object behind each row sits at
     * the same index as its view, so addRightLevel and clearDeeperLevels change both lists
     * together.
     */
    private List<Object> rightItems;
    private int selectedLeftPosition;//左侧默认选中项
    private String jumpPage;//判断从哪个页面跳转
    private int currentRightIndex;//当前选中的righIndex值
    /**
     * Set in buildRightLevels to (fixed rows - 1). childCount - rightOffset then counts the
     * inserted rows plus one.
     */
    private int rightOffset;//右侧偏移量
    /**
     * Names of the fixed right rows other than "类型". Each buildRightLevels call appends to it and
     * nothing removes entries, so it grows as categories are switched.
     */
    private List selectedNames;//被标签筛选的name值 如面料
    /**
     * Slot 0 holds the current category id and slot j + 1 holds the id of the tag picked on right
     * row j. Both -1 (set on reset or category change) and 0 (the initial value) mean nothing was
     * chosen.
     */
    private int[] selectedIds = new int[20];
    private TagAdapter<String> tagAdapter;




    /**
     * Replaces everything that earlier picks inserted below right row chooseBigItemPosition, then
     * adds a row for the new pick. With rows [A, B] where B is fixed, picking in A removes nothing
     * and gives [A, A', B]. Picking in A again removes A' first, so repeated picks never pile up
     * rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void clearDeeperLevels(int chooseBigItemPosition, JSONObject jsonObject) {
        int childCount = rightCategoryLl.getChildCount();
        //获取index数组
        List<Integer> indexList = new ArrayList<>();
        for (int i = chooseBigItemPosition; i < childCount - rightOffset - 1; i++) {
            indexList.add(i + 1);
        }
        // The index stays the same because each removeViewAt shifts the later views down;
        // rightItems is trimmed at the same index so it stays aligned.
        int removeIndex = chooseBigItemPosition + 1;
        // Only inserted rows carry a tag; removal stops at the next fixed row.
        while (removeIndex < rightCategoryLl.getChildCount()
                && rightCategoryLl.getChildAt(removeIndex).getTag() != null) {
            rightCategoryLl.removeViewAt(removeIndex);
            rightItems.remove(removeIndex);
        }
        addRightLevel(jsonObject, chooseBigItemPosition);
    }

    /**
     * 添加下一级右侧菜单
     */
    private void addRightLevel(JSONObject jsonObject, int chooseBigItemPosition) {
        // A row is added only when the object has a non-empty "childs" array and a "childName"
        // that is present and not blank. Otherwise the inflated view is discarded and the column
        // is left unchanged.
        View view = LayoutInflater.from(ShopCategoryActivity.this).inflate(R.layout.item_category_right, null);
        FlowTagLayout flowTagLayout = view.findViewById(R.id.flow_layout);
        if (!jsonObject.has("childs")) {
            return;
        }
        try {
            childItems = jsonObject.getJSONArray("childs");
            if (childItems == null || childItems.length() == 0) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String name = jsonObject.getString("childName");
            if (!CommonUtils.isEmptyOrNull(name)) {
                // This tag is what clearDeeperLevels uses to tell inserted rows from the fixed
                // rows that buildRightLevels creates without a tag.
                view.setTag(jsonObject);
                rightCategoryLl.addView(view, chooseBigItemPosition + 1);
                rightItems.add(chooseBigItemPosition + 1, jsonObject);
                TextView typeChildTv = view.findViewById(R.id.material_type_tv);
                typeChildTv.setText(name);
                // The row title doubles as its lookup key. bindTagSelection finds the row again by
                // comparing titles, so two rows with the same name resolve to the first one.
                bindTagLayout(childItems, flowTagLayout, chooseBigItemPosition, name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void chooseCategory(int choosePosition) {
        try {
            selectedItem = categories.getJSONObject(choosePosition);
            showTypeChildren(selectedItem);
        } catch (JSONException e) {

        }
    }

    /**
     * 提交选中
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void submitSelection() {
        // Reads slots 1 through childCount + 1 of selectedIds and appends each real tag id to
        // selectedSpecIds, which initListener creates once and which is not cleared here. Only
        // when nothing was appended does slot 0, the category id, stand in. For example, slots [5,
        // -1, 12, 34, -1] with three rows give "12,34", and [5, -1, -1] with one row gives "5".
        rootIds = new JSONArray();
        for (int i = 0; i < rightCategoryLl.getChildCount() + 1; i++) {
            if (selectedIds[i + 1] != -1 && selectedIds[i + 1] != 0) {
                selectedSpecIds.put(selectedIds[i + 1]);
            }
        }
        if (selectedSpecIds.length() == 0) {
            selectedSpecIds.put(selectedIds[0]);
        }
        resultIntent.setClass(this, ShopAndGoodsListActivity.class);
        // JSONArray.toString gives "[12,34]"; stripping the brackets leaves the plain list
        // "12,34".
        resultIntent.putExtra("specificationIds", selectedSpecIds.toString()
                .replace("[", "").replace("]", ""));
        // Without a "jumpPage" extra, this screen opens the list itself. With one, it hands the
        // ids back under result code 300.
        if (CommonUtils.isEmptyOrNull(jumpPage)) {
            startActivity(resultIntent);
            finish();
        } else {
            setResult(resultCode, resultIntent);
            finish();
        }
    }

    /**
     * 绑定标签布局
     */
    private void bindTagLayout(JSONArray miniJsonArray, FlowTagLayout flowTagLayout, int chooseBigItemPosition, String name) {
        tagAdapter = new TagAdapter<String>(this);
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(tagAdapter);
        List<String> data = new ArrayList<>();
        for (int j = 0; j < miniJsonArray.length(); j++) {
            try {
                String childItemName = miniJsonArray.getJSONObject(j).optString("name");
                if (!CommonUtils.isEmptyOrNull(childItemName)) {
                    data.add(childItemName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tagAdapter.setData(data);
        // The listener gets the child array and the row title rather than a row position, because
        // row positions shift as levels are inserted and removed.
        bindTagSelection(flowTagLayout, miniJsonArray, name);
    }

    /**
     * 绑定右侧分类数据
     */
    private void buildRightLevels(JSONArray jsonArray) {
        // Starting from an empty column and a fresh rightItems discards the inserted rows along
        // with the fixed ones.
        rightCategoryLl.removeAllViews();
        rightItems = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Only children whose property type is "select" become rows. Skipped children
                // still advance i, so the index passed to bindTagLayout is the array position, not
                // the row position. A missing "property", "name" or "childs" throws and stops the
                // remaining rows.
                if (jsonObject.getJSONObject("property").getString("type").equals("select")) {
                    rightItems.add(jsonObject);
                    String name = jsonObject.getString("name");
                    View view = LayoutInflater.from(ShopCategoryActivity.this).inflate(R.layout.item_category_right, null);
                    FlowTagLayout flowTagLayout = view.findViewById(R.id.flow_layout);
                    childItems = jsonObject.getJSONArray("childs");
                    if (!name.equals("类型")) {
                        selectedNames.add(name);
                    }
                    TextView typeChildTv = view.findViewById(R.id.material_type_tv);
                    typeChildTv.setText(name);
                    bindTagLayout(childItems, flowTagLayout, i, name);
                    rightCategoryLl.addView(view);
                }
                // This runs on every iteration, so after the loop it equals the row count minus
                // one, or -1 when no child qualified. An empty array leaves it at the 0 set by
                // showTypeChildren.
                rightOffset = rightItems.size() - 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空数据
     */
    private void resetSelection() {
        leftAdapter = new CategoryLeftAdapter(categories, selectedLeftPosition, this);
        leftCategoryList.setAdapter(leftAdapter);
        for (int i = 0; i < selectedIds.length; i++) {
            selectedIds[i] = -1;
        }
        // Rebuilding the right column writes the category id back into slot 0, so a submit right
        // after a reset falls back to that id. rootIds is replaced after chooseCategory appended
        // to it, so it ends up empty.
        chooseCategory(selectedLeftPosition);
        rootIds = new JSONArray();
    }

    /**
     * Requests the whole category tree with no parameters. On success it fills the left list,
     * shows the rows of the first category (matching the initial selectedLeftPosition of 0) and
     * reveals the main panel. Any parse failure is only logged, and the panel's visibility is not
     * changed.
     */
    private void loadCategories() {
        HashMap<String, String> map = new HashMap<>();
        requestTag = ServerUrls.specificationsRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectPageBy.do", map, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                DialogHelper.showLoading(ShopCategoryActivity.this, "");
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String body = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(body);
                    categories = jsonObject.getJSONArray("data");
                    setupLeftList(categories);
                    showTypeChildren(categories.getJSONObject(0));
                    mainPageLl.setVisibility(View.VISIBLE);
                } catch (Exception e) {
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
     * 绑定大分类数据
     */
    private void setupLeftList(final JSONArray categories) {
        leftAdapter = new CategoryLeftAdapter(categories, selectedLeftPosition, this);
        leftCategoryList.setAdapter(leftAdapter);
        leftCategoryList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                JSONObject jsonObject = categories.getJSONObject(position);
                String name = jsonObject.getString("name");
                // Only these seven names change the picture; any other name leaves the previous
                // image in place.
                switch (name) {
                    case "鞋底":
                        materialTypeIv.setImageResource(R.mipmap.image_xiedi);
                        break;
                    case "辅料":
                        materialTypeIv.setImageResource(R.mipmap.image_fuliao);
                        break;
                    case "鞋跟":
                        materialTypeIv.setImageResource(R.mipmap.image_xiegen);
                        break;
                    case "饰扣":
                        materialTypeIv.setImageResource(R.mipmap.image_koushi);
                        break;
                    case "面料":
                        materialTypeIv.setImageResource(R.mipmap.image_mianliao);
                        break;
                    case "水台":
                        materialTypeIv.setImageResource(R.mipmap.image_shuitai);
                        break;
                    case "其他":
                        materialTypeIv.setImageResource(R.mipmap.image_qita);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A new category makes every stored pick invalid, so all slots go to -1 before
            // chooseCategory writes the new category id into slot 0.
            for (int i = 0; i < selectedIds.length; i++) {
                selectedIds[i] = -1;
            }
            selectedLeftPosition = position;
            leftAdapter = new CategoryLeftAdapter(categories, selectedLeftPosition, this);
            leftCategoryList.setAdapter(leftAdapter);
            chooseCategory(selectedLeftPosition);
            rootIds = new JSONArray();
        });
    }

    /**
     * 显示分类下对应的子项
     */
    private void showTypeChildren(final JSONObject TypeObj) {
        // Reset before buildRightLevels, which only overwrites it when "childs" is a non-empty
        // array.
        rightOffset = 0;
        try {
            rootIds.put(TypeObj.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            buildRightLevels(TypeObj.getJSONArray("childs"));
            // Assigned after the rows are built. If "childs" is missing, getJSONArray throws first
            // and slot 0 keeps its previous value.
            selectedIds[0] = TypeObj.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 右侧节点点击
     */
    private void bindTagSelection(FlowTagLayout flowTagLayout, JSONArray jsonArray, String name) {
        // Finds this row among the current right rows by its title and stores the picked child's
        // id at row index + 1. It then clears lower slots if needed and rebuilds the levels
        // beneath. Only the first entry of selectedList is handled, because the method returns at
        // the first matching row; a null or empty list does nothing.
        flowTagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList == null || selectedList.size() <= 0) {
                    return;
                }
                for (int index : selectedList) {
                    for (int j = 0; j < rightCategoryLl.getChildCount(); j++) {
                        TextView typeChildTv = rightCategoryLl.getChildAt(j)
                                .findViewById(R.id.material_type_tv);
                        String selectedName = typeChildTv.getText().toString();
                        if (selectedName.equals(name)) {
                            currentRightIndex = j;
                            try {
                                selectedIds[currentRightIndex + 1] = jsonArray.getJSONObject(index).getInt("id");
                                // If selectedNames holds any name other than this row's, slots 0
                                // through currentRightIndex become -1, while the slot just written
                                // survives. For a pick on row 1 named "B" with selectedNames ["A",
                                // "B"], slots 0 and 1 become -1 and slot 2 keeps the new id.
                                for (int i = 0; i < selectedNames.size(); i++) {
                                    if (!selectedNames.get(i).equals(name)) {
                                        for (int k = 0; k < currentRightIndex + 1; k++) {
                                            selectedIds[k] = -1;
                                        }
                                    }
                                }
                                // The picked child supplies the next level: its "childName" titles
                                // the inserted row and its "childs" provide the tags.
                                clearDeeperLevels(currentRightIndex, jsonArray.getJSONObject(index));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        initBackButton();
        showTitle(getString(R.string.zmd_specifications));
        initData();
        loadCategories();
    }

    @Override
    public void initData() {
        resetTv.setOnClickListener(this);
        completeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_tv:
                resetSelection();
                break;
            case R.id.complete_tv:
                submitSelection();
                break;
        }
    }

    /**
     * Binding comes first because every later step touches the bound views. initListener must run
     * before initView, since loading writes into the containers it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_category);
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    /**
     * Also reads the optional "jumpPage" extra, which decides how submitSelection delivers its
     * ids.
     */
    @Override
    public void initListener() {
        rightItems = new ArrayList<>();
        rootIds = new JSONArray();
        selectedSpecIds = new JSONArray();
        selectedNames = new ArrayList();
        jumpPage = getIntent().getStringExtra("jumpPage");
        resultIntent = new Intent();
    }

}
