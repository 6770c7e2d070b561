/*
 * Right-side filter panel that builds category rows from a JSON tree. Tapping a top-level tag in
 * flowLayoutBig runs selectBigType, which rebuilds categoryLayout with one row per "select" child
 * category. Tapping a tag on any row runs clearSubCategories, which drops the rows nested under
 * that row and inserts a row for the tapped child's own childs, so the rows drill down level by
 * level. itemList mirrors categoryLayout's views index for index, and selectedIds records the big
 * type at slot 0 and each row's choice at its row index plus one.
 */
package com.valdetix.zmd.dialog.order;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.valdetix.zmd.R;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.adapter.TagAdapter;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogScreeningOrder extends AlertDialog {
    Context context;
    public LinearLayout closeLayout;
    public LinearLayout categoryLayout;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView resetTv;
    public TextView sureTv;
    public FlowTagLayout flowLayoutBig;
    private TagAdapter<String> tagAdapter;
    /**
     * 品类行的名称（不含“类型”）。
     */
    private List selectedNames;
    /**
     * Holds the id of every top-level type picked; an id is appended on each pick, and the array
     * is emptied only by reset.
     */
    private JSONArray selectedIdArray;
    public JSONArray typeArray;
    /**
     * Index in categoryLayout of the row whose tag was last tapped.
     */
    private int selectedBigPosition;
    /**
     * The last childs array read while building rows; each row's tag listener captures its own
     * array instead of reading this field.
     */
    public JSONArray childs;
    /**
     * Slot 0 holds the picked top-level id and slot r + 1 holds the child id picked on row r, so
     * the fixed size limits how many rows can record a choice.
     */
    private int[] selectedIds = new int[20];
    private int childCount;
    /**
     * The JSON category behind each view in categoryLayout, in the same order; every insert and
     * removal touches both at one index, and clearSubCategories relies on that.
     */
    private List<Object> itemList;
    // Top-level category objects that have a row; sub-category rows end at the next of these.
    private List<Object> baseItems = new ArrayList<>();
    // 构建品类行后为 itemList.size() - 1
    private int tailCount = 0;

    public DialogScreeningOrder(Context context, int themeResId, JSONArray totalArray) {
        super(context, themeResId);
        this.context = context;
        this.typeArray = totalArray;
        setContentView(R.layout.dialog_screening_order);
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The panel spans the screen width less 200 pixels and the full height, anchored to the
        // right edge.
        params.width = d.widthPixels - 200;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.MaterialDialogRightAnimation);
        setCanceledOnTouchOutside(true);

        closeLayout = findViewById(R.id.close_ll);
        categoryLayout = findViewById(R.id.category_ll);
        startTimeTv = findViewById(R.id.start_time_tv);
        endTimeTv = findViewById(R.id.end_time_tv);
        resetTv = findViewById(R.id.reset_tv);
        sureTv = findViewById(R.id.sure_tv);
        flowLayoutBig = findViewById(R.id.flow_layout_big);

        // 品类行名称
        selectedNames = new ArrayList<>();
        // 选中的大品类 id
        selectedIdArray = new JSONArray();
        // Needs typeArray, which is set above; it fills the top tags and wires the listener that
        // builds the rows.
        initBigTags();


        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Date.getYear counts from 1900 and getMonth from 0, hence the offsets;
                        // the parts are joined without zero padding.
                        endTimeTv.setText((date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate());
                    }
                }).build().show();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void clearSubCategories(String tagName, int selectedBigPosition, JSONObject category){
        int count = categoryLayout.getChildCount();
        List<Integer> selectedBigTypePositions = new ArrayList<>();
        for (int i = selectedBigPosition; i < count - tailCount - 1; i ++){
            selectedBigTypePositions.add(i + 1);
        }

        // Removes the rows between the selected row and the next top-level category row.
        int end = selectedBigPosition + 1;
        while (end < itemList.size() && !baseItems.contains(itemList.get(end))){
            end ++;
        }
        // Example: itemList [A, A1, A2, C] with base items A and C and a tap on row 0 stops end at
        // 3, so index 1 is removed twice, leaving [A, C]. Removing at the same index works because
        // each later row shifts down.
        for (int i = selectedBigPosition + 1; i < end; i ++){
            categoryLayout.removeViewAt(selectedBigPosition + 1);
            itemList.remove(selectedBigPosition +1);
        }

        // The tapped child's own row, if it has one, goes back directly below the tapped row.
        addCategoryView(category, selectedBigPosition);

    }


    /**
     * Inserts a row for the category's childs directly below row selectedPosition, keeping view
     * and itemList indexes aligned. Nothing is added when childs is missing, null or empty, or
     * when childName is empty or one of the three excluded names. A missing childName throws and
     * is only logged.
     */
    private void addCategoryView(JSONObject category, int selectedPosition){
        View parent = LayoutInflater.from(context).inflate( R.layout.item_category_right, null);
        FlowTagLayout tagFlowLayout = (FlowTagLayout) parent.findViewById(R.id.flow_layout);
        if (!category.has("childs")) {
            return;
        }
        try {
            childs = category.getJSONArray("childs");
            if (childs == null){
                return;
            }
            if (childs.length() == 0){
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String categoryName = null;
        try {
            categoryName = category.getString("childName");
            if (!CommonUtils.isEmptyOrNull(categoryName)){
                if (categoryName.equals("码类") || categoryName.equals("跟高") || categoryName.equals("型号") ){
                    return;
                }
                categoryLayout.addView(parent, selectedPosition + 1);
                itemList.add(selectedPosition + 1 , category);
                TextView typeTv = (TextView) parent.findViewById(R.id.material_type_tv);
                typeTv.setText(categoryName);
                // The new row gets its own tag listener, so tapping it drills one level further.
                bindTags(childs, tagFlowLayout, selectedPosition, categoryName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills one row's tags in single-check mode with the non-empty names of tagsArray, so tag
     * indexes can fall behind array indexes; childArrayIndex maps them back. The shared tagAdapter
     * field ends up holding the last row's adapter.
     */
    private void bindTags(JSONArray tagsArray, FlowTagLayout tags, int selectedPosition, String categoryName){
        tagAdapter = new TagAdapter<>(context);
        tags.setTagCheckedMode(1);
        tags.setAdapter(tagAdapter);
        List<String> childNames = new ArrayList<>();
        for (int i = 0; i < tagsArray.length(); i ++){
            try {
                if (CommonUtils.isEmptyOrNull(tagsArray.getJSONObject(i).getString("name"))){
                }else {
                    childNames.add(tagsArray.getJSONObject(i).getString("name"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tagAdapter.addData(childNames);
        setChildSelectListener(tags, tagsArray, categoryName);
    }

    /**
     * 为 type 为 select 的品类生成品类行并填充标签。
     */
    private void buildCategories(JSONArray categories){
        // Starting over clears both the views and itemList, so they stay aligned from index 0.
        categoryLayout.removeAllViews();
        itemList = new ArrayList<>();
        baseItems = new ArrayList<>();
        for (int i = 0; i < categories.length(); i ++){
            try {
                JSONObject category = categories.getJSONObject(i);
                JSONObject opearate = category.getJSONObject("property");
                // Categories whose property type is not select get no row; a missing property or
                // type throws, and the catch skips that category.
                if (!opearate.getString("type").equals("select")){
                }else {
                    String categoryName = category.getString("name");
                    if (categoryName.equals("码类") || categoryName.equals("跟高") || categoryName.equals("型号") ){
                        // Excluded names get no row, but tailCount still tracks the index of the
                        // last row.
                        tailCount = itemList.size() - 1;
                        continue;
                    }
                    // 一，创建主体数据。  二，添加视图到布局， 三：为视图中的tab 粘贴数据
                    childs = category.getJSONArray("childs");
                    // 一
                    itemList.add(category);
                    baseItems.add(category);
                    // 二
                    View parent = LayoutInflater.from(context).inflate( R.layout.item_category_right, null);
                    FlowTagLayout tags = (FlowTagLayout) parent.findViewById(R.id.flow_layout);

                    if (!categoryName.equals("类型")) {
                        // Row names other than 类型 are kept for the id-clearing check in the row
                        // listener.
                        selectedNames.add(categoryName);
                    }
                    bindTags(childs, tags, i, categoryName);

                    TextView typeTv = (TextView) parent.findViewById(R.id.material_type_tv);
                    typeTv.setText(categoryName);
                    categoryLayout.addView(parent);
                }
                // Example: categories [A select, B text, C select] give itemList [A, C] and
                // tailCount 1.
                tailCount = itemList.size() - 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the top-level tags from non-empty names. Because empty names are skipped, tag indexes
     * do not match typeArray indexes, so the listener maps a tag back to its type by name, and a
     * repeated name resolves to its first type.
     */
    private void initBigTags(){
        tagAdapter = new TagAdapter<>(context);
        flowLayoutBig.setTagCheckedMode(1);
        flowLayoutBig.setAdapter(tagAdapter);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < typeArray.length(); i ++){
            try {
                if (CommonUtils.isEmptyOrNull(typeArray.getJSONObject(i).getString("name"))){
                }else {
                    names.add(typeArray.getJSONObject(i).getString("name"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        tagAdapter.addData(names);
        flowLayoutBig.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        for (int i = 0; i < typeArray.length(); i ++){
                            try {
                                JSONObject js = typeArray.getJSONObject(i);
                                if (js.getString("name").equals(names.get(index))){
                                    // 分叉看 childs.
                                    selectBigType(js);
                                    // Stops at the first type with that name, so each tapped tag
                                    // rebuilds the rows once.
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }
            }
        });
    }

    /**
     * Clears the selections and rows and rebuilds the top tags with a new adapter and listener.
     * selectedIds keeps its contents, and baseItems is replaced on the next buildCategories.
     */
    private void reset(){
        selectedNames = new ArrayList<>();
        selectedIdArray = new JSONArray();
        childs = new JSONArray();

        selectedNames = new ArrayList<>();

        itemList = new ArrayList<>();
        selectedBigPosition = 0;
        tailCount = 0;
        initBigTags();
        categoryLayout.removeAllViews();
    }


    /**
     * Handles a top-level pick: it appends the id, then rebuilds every row from the type's childs.
     * tailCount is zeroed first so buildCategories can recompute it. If childs is missing, the
     * catch skips the rebuild and selectedIds[0] keeps its old value, even though the id was
     * already appended.
     */
    private void selectBigType(final JSONObject js){
        tailCount = 0;
        try {
            selectedIdArray.put(js.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray children = js.getJSONArray("childs");
            childCount = children.length();
            buildCategories(children);
            selectedIds[0] = js.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns a tag index into an index in tags by counting only entries with a non-empty name, the
     * same filter bindTags applies. Example: names "x", "", "y" with tag 1 give 2. Returns -1 when
     * tagIndex passes the last named entry.
     */
    private int childArrayIndex(JSONArray tags, int tagIndex){
        for (int i = 0; i < tags.length(); i ++){
            JSONObject child = tags.optJSONObject(i);
            if (child != null && !CommonUtils.isEmptyOrNull(child.optString("name"))){
                if (tagIndex == 0){
                    return i;
                }
                tagIndex --;
            }
        }
        return -1;
    }

    /**
     * Finds the row by comparing each row's title with categoryName, so the first row with that
     * title is the one used.
     */
    private void setChildSelectListener(FlowTagLayout flowTagLayout, final JSONArray childs, final String categoryName){
        flowTagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onTagsSelected(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    for (int index : selectedList) {
                        for (int i = 0; i < categoryLayout.getChildCount() ; i ++){
                            TextView tv = categoryLayout.getChildAt(i).findViewById(R.id.material_type_tv);
                            if (tv.getText().toString().equals(categoryName)){
                                selectedBigPosition = i;
                                try {
                                    // Tags skip empty names, so the tag index is mapped to the array index.
                                    int childPosition = childArrayIndex(childs, index);
                                    // Slot row + 1 receives the chosen child id.
                                    selectedIds[selectedBigPosition + 1] = childs.getJSONObject(childPosition).getInt("id");

                                    // When selectedNames holds any name other than categoryName,
                                    // slots 0 through the row index are set to -1, and that range
                                    // includes the top-level id in slot 0.
                                    for (int nameIndex = 0; nameIndex < selectedNames.size(); nameIndex ++){
                                        if (selectedNames.get(nameIndex).equals(categoryName)){
                                        }else {
                                            for (int j = 0; j < selectedBigPosition + 1 ; j ++ ){
                                                selectedIds[j] = -1;
                                            }
                                        }
                                    }

                                    // The tag text is passed along with the row index and the
                                    // chosen child object.
                                    clearSubCategories(parent.getAdapter().getItem(index).toString(),
                                            selectedBigPosition,
                                            childs.getJSONObject(childPosition));


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Returns after the first matching row, so only the first index in
                                // selectedList is handled.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }
}
