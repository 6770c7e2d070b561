/*
 * Lets the user describe the parts of one material and returns them to the calling screen as a
 * JSON array. onCreate reads the intent in initListener, which maps specificationsId to a
 * catalogue code and a material name. initView then shows the order's existing specifications in
 * two columns and builds one input row for each child of the matching catalogue entry. Rows live
 * in materialTypeLl and their JSON entries in materialItems at the same indexes. A click on a row
 * opens a picker, and the choice may drop rows inserted by an earlier choice and insert a new row
 * right after it. The submit button checks mandatory rows, writes one object per row into
 * resultArray and finishes.
 */
package com.valdetix.zmd.activity.order;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to layout changes of the content area, registered in onResume, to collapse or
 * restore the submit button.
 */
public class UpdateMaterialByMatchOrderActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.material_type_ll)
    LinearLayout materialTypeLl;
    @BindView(R.id.update_material_tv)
    TextView updateMaterialTv;
    @BindView(R.id.content_update_material)
    LinearLayout contentUpdateMaterial;
    @BindView(R.id.material_old_ll_left)
    LinearLayout materialOldLlLeft;
    @BindView(R.id.material_old_ll_right)
    LinearLayout materialOldLlRight;

    /**
     * Parsed catalogue; its "data" array becomes materialTypeArray.
     */
    private JSONObject rootJson;
    /**
     * materialTypeArray holds the catalogue entries, childArray the options of the row clicked
     * last (read again inside the picker callback), and resultArray the output built on submit.
     */
    private JSONArray materialTypeArray, childArray, resultArray;
    /**
     * Catalogue entry checked last by findMaterialByCode; after a match it is the material whose
     * children form the rows.
     */
    private JSONObject currentItem;
    /**
     * JSON entry for each row of materialTypeLl, kept at the same index, so a row's position
     * indexes this list in the click handlers and on submit.
     */
    private List<Object> materialItems;
    /**
     * specificationCode and materialName are set from specificationsId in initListener;
     * specificationStr is an intent extra holding the existing specifications as a JSON array
     * string.
     */
    private String materialName, specificationCode, specificationsId, specificationStr;
    /**
     * Indexes of the rows dropped after a new picker choice.
     */
    private List<Integer> removeIndexes;
    /**
     * Index of the row whose picker is open; the picker result is written to this row and new rows
     * go right after it.
     */
    private int selectedIndex = 0;
    /**
     * Plain names, shown only when neither specificationStr nor sheetAndBatchDetail is given.
     */
    private ArrayList<String> specificationNames;
    /**
     * Order detail read from the intent; used for the existing specifications when
     * specificationStr is empty.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    // 布局高度变化超过该值时切换底部按钮的显示
    private int keyHeight = 0;

    /**
     * 添加新的材料
     */
    private void addMaterialItem(JSONObject currentItem) {
        TextView isMustInfoTv;
        EditText valueEt;
        TextView valueTv;
        TextView nameTv;
        View view;
        try {
            // Inserted entries take their label from "childName", unlike catalogue children, which
            // use "name"; an empty label adds no row.
            String childName = currentItem.getString("childName");
            if (CommonUtils.isEmptyOrNull(childName)) return;
            //材料类型：select下拉列表，text填空
            JSONObject property = currentItem.getJSONObject("property");
            String mustInfo = property.getString("mustInfo");
            String type = property.getString("type");
            // maxLength is read for every type but applied only to text rows.
            String maxLength = property.getString("maxLength");
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
            nameTv = itemView.findViewById(R.id.name_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
            valueEt = itemView.findViewById(R.id.value_et);
            isMustInfoTv = itemView.findViewById(R.id.is_must_info_tv);
            if (type.equals("select")) {
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(childName);
                valueTv.setHint("请选择" + childName);
            } else if (type.equals("text")) {
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(childName);
                valueEt.setHint("请输入" + childName);
                if (!CommonUtils.isEmptyOrNull(maxLength)){
                    // Limits the field to maxLength characters, e.g. "20" lets at most 20 be
                    // typed.
                    valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
                }
            }
            if (mustInfo.equals("true")){
                isMustInfoTv.setVisibility(View.VISIBLE);
            }else {
                isMustInfoTv.setVisibility(View.GONE);
            }
            // The tag marks this row as inserted by a picker choice, which lets the picker
            // callback find and drop it later.
            itemView.setTag(currentItem);
            // Inserted into the layout and into materialItems at the same index, keeping the two
            // aligned.
            materialTypeLl.addView(itemView, selectedIndex + 1);
            materialItems.add(selectedIndex + 1, currentItem);
            // Every row after the insertion point has moved one place, so all listeners are
            // attached again with their new positions; e.g. inserting at 3 moves the old row 3 to
            // 4.
            for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                view = materialTypeLl.getChildAt(i);
                nameTv = itemView.findViewById(R.id.name_tv);
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured when the listener was set indexes materialItems,
                        // which matches the clicked row only while both stay aligned.
                        JSONObject itemObject = (JSONObject) materialItems.get(position);
                        selectedIndex = position;
                        try {
                            // Only rows whose entry has a non-empty "childs" array open a picker;
                            // an entry without that key throws, and the exception is logged.
                            if (itemObject.getJSONArray("childs").length() > 0) {
                                childArray = itemObject.getJSONArray("childs");
                                // childArray is set first because the picker callback reads it to
                                // find the chosen option.
                                showMaterialPicker(childArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the catalogue for the first entry whose "code" equals specificationCode and builds the
     * rows from it. With no match, or with a null code, no rows are added; an entry that fails to
     * parse is logged and the scan goes on.
     */
    private void findMaterialByCode() {
        for (int i = 0; i < materialTypeArray.length(); i++) {
            try {
                currentItem = materialTypeArray.getJSONObject(i);
                if (currentItem.getString("code").equals(specificationCode)) {
                    addMaterialChildren(currentItem);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads material_type_new.json from the root of external storage, joining the lines without
     * separators. Any failure, such as a missing file, is logged and the text read so far is
     * returned, so a missing file gives an empty string.
     */
    private String readLocalJson() {
        String json = "";
        String jsonFilePath = Environment.getExternalStorageDirectory().toString() + "/material_type_new.json";
        try (FileInputStream is = new FileInputStream(jsonFilePath)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json = json + line;
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Text of the bundled asset copy of the catalogue.
     */
    private String jsonText;
    /**
     * Declares API level 19 as the target of this method, where try-with-resources is available.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void loadMaterialData() {
        String s = readLocalJson();
        // A result longer than 10 characters is taken as a usable file; anything shorter falls
        // back to the copy of the same name in the app assets.
        if(s.length()>10){
                try {
                    rootJson = new JSONObject(s);
                    materialTypeArray = new JSONArray();
                    // The top-level "data" array lists the materials; a missing key throws, is
                    // logged, and no rows are built.
                    materialTypeArray = rootJson.getJSONArray("data");
                    findMaterialByCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }else{
            AssetManager assetManager = getAssets();
            // Both paths end in findMaterialByCode, so the rows come from whichever source was
            // parsed.
            try (InputStream is = assetManager.open("material_type_new.json")) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                jsonText = sb.toString();
                try {
                    rootJson = new JSONObject(jsonText);
                    materialTypeArray = rootJson.getJSONArray("data");
                    findMaterialByCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 添加材料项
     */
    private void addMaterialChildren(JSONObject currentItem) {
        // Appends one row per entry of "childs", in order, to the end of both the layout and
        // materialItems. For example, 3 children give rows 0 to 2.
        try {
            // An entry without a "childs" key throws here and adds no rows.
            if (currentItem.getJSONArray("childs").length() > 0) {
                try {
                    // The try wraps the whole loop, so a bad child stops the remaining ones.
                    for (int j = 0; j < currentItem.getJSONArray("childs").length(); j++) {
                        JSONObject currentChildItem = currentItem.getJSONArray("childs").getJSONObject(j);
                        materialItems.add(currentChildItem);
                        //材料类型：select下拉列表，text填空
                        JSONObject property = currentChildItem.getJSONObject("property");
                        String name = currentChildItem.getString("name");
                        String mustInfo = property.getString("mustInfo");
                        String type = property.getString("type");
                        String maxLength = property.getString("maxLength");
                        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
                        TextView nameTv = itemView.findViewById(R.id.name_tv);
                        TextView valueTv = itemView.findViewById(R.id.value_tv);
                        EditText valueEt = itemView.findViewById(R.id.value_et);
                        View commonItemLine = itemView.findViewById(R.id.common_item_line);
                        TextView isMustInfoTv = itemView.findViewById(R.id.is_must_info_tv);
                        // The divider is hidden only under the last child; e.g. with 3 children,
                        // rows 0 and 1 show it.
                        if (j == currentItem.getJSONArray("childs").length() - 1) {
                            commonItemLine.setVisibility(View.GONE);
                        } else {
                            commonItemLine.setVisibility(View.VISIBLE);
                        }
                        // Select rows show a text view filled by the picker; text rows show an
                        // edit field typed by the user.
                        if (type.equals("select")) {
                            valueTv.setVisibility(View.VISIBLE);
                            valueEt.setVisibility(View.GONE);
                            nameTv.setText(name);
                            valueTv.setHint("请选择" + name);
                        } else if (type.equals("text")) {
                            valueTv.setVisibility(View.GONE);
                            valueEt.setVisibility(View.VISIBLE);
                            nameTv.setText(name);
                            valueEt.setHint("请输入" + name);

                        }
                        // mustInfo is compared as the string "true"; the visible marker is what
                        // submit checks for mandatory rows.
                        if (mustInfo.equals("true")) {
                            isMustInfoTv.setVisibility(View.VISIBLE);
                        } else {
                            isMustInfoTv.setVisibility(View.GONE);
                        }

                        // No tag is set, so these rows mark where a run of picker-inserted rows
                        // ends.
                        materialTypeLl.addView(itemView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the existing specifications, given as a JSON array string, as one text row each split
     * over two columns. An unparsable string shows nothing, and an element that fails is logged
     * and skipped.
     */
    private void addSpecificationViews(String specificationStr) {
        JSONArray array;
        try {
            array = new JSONArray(specificationStr);
            String name = "";
            String specificationSummary = "";
            for (int i = 0; i < array.length(); i++) {
                final View itemView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView nameTv = itemView.findViewById(R.id.order_detail_page_name_tv);
                try {
                    JSONObject itemObject = array.getJSONObject(i);
                    // With no name and no value the text is the empty value, even when a label
                    // exists.
                    if (CommonUtils.isEmptyOrNull(itemObject.getString("specificationName")) && !CommonUtils.isEmptyOrNull(itemObject.getString("specificationLabel")) && CommonUtils.isEmptyOrNull(itemObject.getString("specificationVal"))){
                        name = itemObject.getString("specificationVal");
                    }else {
                        // An element with no value shows just its specificationName.
                        if (CommonUtils.isEmptyOrNull(itemObject.getString("specificationVal"))){
                            //只有规格描述
                            name = itemObject.getString("specificationName");
                        }else {
                            //有规格描述的情况下不管value存不存在，都按照带描述的显示
                            if (CommonUtils.isEmptyOrNull(itemObject.getString("specificationVal")) ){
                                name = itemObject.getString("specificationLabel") + " : " + itemObject.getString("specificationName");
                            }else {
                                // With a value present the text is label, colon and value, e.g.
                                // "Colour" and "Red" give "Colour : Red".
                                name = itemObject.getString("specificationLabel") + " : " + itemObject.getString("specificationVal");
                            }
                        }
                    }
                    //将所有的规格放到一个字符串里面
                    if (CommonUtils.isEmptyOrNull(specificationSummary)){
                        specificationSummary = name;
                    }else {
                        specificationSummary = specificationSummary + ";  "+name;
                    }
                    nameTv.setText(name);
                    nameTv.setTextSize(14);
                    nameTv.setTextColor(Color.parseColor("#757575"));
                    // The first item goes left with an item_update_material view beside it on the
                    // right; later odd indexes go left and even ones right. With 4 items the left
                    // column holds 0, 1 and 3, the right one that view and 2.
                    if (i == 0) {
                        materialOldLlLeft.addView(itemView);
                        final View itemView1 = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                        materialOldLlRight.addView(itemView1);
                    } else if (i % 2 != 0) {
                        materialOldLlLeft.addView(itemView);
                    } else {
                        materialOldLlRight.addView(itemView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same text rules and column layout as addSpecificationViews, reading the beans of
     * the order detail; a null list shows nothing.
     */
    private void addSpecificationViewsFromModel() {
        if (sheetAndBatchDetail.getOrderSpecificationVos() == null)
            return;

        String orderDetailPageName = "";
        String specificationSummary = "";
        for (int i = 0; i < sheetAndBatchDetail.getOrderSpecificationVos().size(); i++) {
            SheetAndBatchDetailModel.OrderSpecificationVosBean item = sheetAndBatchDetail.getOrderSpecificationVos().get(i);
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
            TextView nameTv = itemView.findViewById(R.id.order_detail_page_name_tv);
            if (CommonUtils.isEmptyOrNull(item.getSpecificationName()) && !CommonUtils.isEmptyOrNull(item.getSpecificationLabel()) && CommonUtils.isEmptyOrNull(item.getSpecificationVal())) {
                orderDetailPageName = item.getSpecificationVal();
            } else {
                if (CommonUtils.isEmptyOrNull(item.getSpecificationVal())) {
                    //只有规格描述
                    orderDetailPageName = item.getSpecificationName();
                } else {
                    //有规格描述的情况下不管value存不存在，都按照带描述的显示
                    if (CommonUtils.isEmptyOrNull(item.getSpecificationVal())) {
                        orderDetailPageName = item.getSpecificationLabel() + " : " + item.getSpecificationName();
                    } else {
                        orderDetailPageName = item.getSpecificationLabel() + " : " + item.getSpecificationVal();
                    }
                }
            }

            //将所有的规格放到一个字符串里面
            if (CommonUtils.isEmptyOrNull(specificationSummary)) {
                specificationSummary = orderDetailPageName;
            } else {
                specificationSummary = specificationSummary + ";  " + orderDetailPageName;
            }
            nameTv.setText(orderDetailPageName);
            nameTv.setTextSize(14);
            nameTv.setTextColor(Color.parseColor("#757575"));
            if (i == 0) {
                materialOldLlLeft.addView(itemView);
                final View itemView1 = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                materialOldLlRight.addView(itemView1);
            } else if (i % 2 != 0) {
                materialOldLlLeft.addView(itemView);
            } else {
                materialOldLlRight.addView(itemView);
            }

        }
    }
    /**
     * Shows each plain name as one row, all in the left column.
     */
    private void addSpecificationNames() {
        for (int i = 0; i < specificationNames.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
            TextView nameTv = itemView.findViewById(R.id.order_detail_page_name_tv);
            nameTv.setText(specificationNames.get(i));
            nameTv.setTextSize(14);
            nameTv.setTextColor(Color.parseColor("#757575"));
            materialOldLlLeft.addView(itemView);
        }
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("材料规格");
        // initData only wires the submit button, so it can run before materialItems exists.
        initData();
        // Created before any rows are built, since the row builders add to it.
        materialItems = new ArrayList<>();
        // The existing specifications come from the JSON string if present, else from the plain
        // names when there is no order model, else from the model.
        if (!CommonUtils.isEmptyOrNull(specificationStr)) {
            addSpecificationViews(specificationStr);
        } else {
            if (sheetAndBatchDetail == null) {
                addSpecificationNames();
            } else {
                addSpecificationViewsFromModel();
            }
        }
        // Builds the input rows, which must exist before the loop below attaches their click
        // listeners.
        loadMaterialData();
        // Each listener captures its row's index at this moment; later insertions and removals
        // attach new listeners.
        for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
            View view = materialTypeLl.getChildAt(i);
            TextView nameTv = view.findViewById(R.id.name_tv);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject itemObject = (JSONObject) materialItems.get(position);
                    selectedIndex = position;
                    try {
                        if (itemObject.getJSONArray("childs").length() > 0) {
                            childArray = itemObject.getJSONArray("childs");
                            showMaterialPicker(childArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens a picker listing the "name" of each entry, starting at the first; an empty array opens
     * nothing. The choice is applied to the row at selectedIndex and looked up in childArray, so
     * callers set both first.
     */
    public void showMaterialPicker(JSONArray array) throws JSONException {
        if (CommonUtils.isJsonArrayEmpty(array)) return;
        String optionNames[] = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            optionNames[i] = array.getJSONObject(i).getString("name");
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, optionNames);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setTextColor(0xFF0288CE);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                // The chosen text replaces the row's shown value.
                TextView valueTv = (TextView) materialTypeLl.getChildAt(selectedIndex).findViewById(R.id.value_tv);
                String originValue = valueTv.getText().toString();
                valueTv.setText(option);
                picker.dismiss();
                // Picking the value already shown returns before any rows are dropped, so rows
                // inserted for it stay.
                if (option.equals(originValue)) {
                    return;
                }
                int currentItemCount = materialTypeLl.getChildCount();
                removeIndexes = new ArrayList<>();
                // The added rows right after the selected one are collected. Only added rows carry
                // a tag, so the run stops at the next row of the material itself.
                for (int i = selectedIndex + 1; i < currentItemCount && materialTypeLl.getChildAt(i).getTag() != null; i++) {
                    removeIndexes.add(i);
                }
                // Each removal shifts later rows down, so the first collected index is removed
                // every time; e.g. with selectedIndex 2 and inserted rows at 3 and 4, index 3 is
                // removed twice.
                for (int i = 0; i < removeIndexes.size(); i++) {
                    materialTypeLl.removeViewAt(removeIndexes.get(0));
                    // The value is passed as an int so the element at that index is removed,
                    // keeping materialItems aligned with the layout.
                    materialItems.remove(Integer.parseInt(removeIndexes.get(0).toString()));
                }
                // Positions changed with the removals, so every row's listener is attached again.
                for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                    View view = materialTypeLl.getChildAt(i);
                    TextView nameTv = view.findViewById(R.id.name_tv);
                    final int itemPosition = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject itemObject = (JSONObject) materialItems.get(itemPosition);
                            selectedIndex = itemPosition;
                            try {
                                if (itemObject.getJSONArray("childs").length() > 0) {
                                    childArray = itemObject.getJSONArray("childs");
                                    showMaterialPicker(childArray);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Only an option whose entry has its own non-empty "childs" adds a row after the
                // selected one; the first entry with that name is used.
                for (int i = 0; i < childArray.length(); i++) {
                    try {
                        JSONObject itemObject = childArray.getJSONObject(i);
                        if (itemObject.getString("name").equals(option)
                                && itemObject.getJSONArray("childs").length() > 0) {
                            addMaterialItem(itemObject);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }


    @Override
    public void initData() {
        // Clicks on the submit button go to onClick below.
        updateMaterialTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_material_tv:
                resultArray = new JSONArray();
                // The first object stands for the material itself: its code and name with an empty
                // label and value.
                JSONObject resultObject = new JSONObject();
                try {
                    resultObject.put("specificationCode", specificationCode);
                    resultObject.put("specificationName", materialName);
                    resultObject.put("specificationLabel", "");
                    resultObject.put("specificationVal", "");
                    resultArray.put(resultObject);
                    for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                        View view = materialTypeLl.getChildAt(i);
                        TextView nameTv = view.findViewById(R.id.name_tv);
                        TextView valueTv = view.findViewById(R.id.value_tv);
                        EditText valueEt = view.findViewById(R.id.value_et);
                        TextView isMustInfoTv = view.findViewById(R.id.is_must_info_tv);
                        // A mandatory row whose visible field is empty shows a toast and returns,
                        // leaving the screen open with no result set.
                        if (isMustInfoTv.getVisibility() == View.VISIBLE) {
                            if (valueTv.getVisibility() == View.VISIBLE) {
                                if (CommonUtils.isEmptyOrNull(valueTv.getText().toString())) {
                                    showLongToast("请完善信息");
                                    return;
                                }
                            } else if (valueEt.getVisibility() == View.VISIBLE) {
                                if (CommonUtils.isEmptyOrNull(valueEt.getText().toString())) {
                                    showLongToast("请完善信息");
                                    return;
                                }
                            }

                        }
                        // Row i takes its code from the entry at the same index of materialItems.
                        JSONObject itemObject = (JSONObject) materialItems.get(i);
                        resultObject = new JSONObject();
                        resultObject.put("specificationCode", itemObject.getString("code"));
                        resultObject.put("specificationLabel",nameTv.getText().toString());
                        // Select rows put the chosen text in specificationName and text rows put
                        // the typed text in specificationVal, leaving the other empty; e.g. a text
                        // row labelled "Size" holding "38" gives name "" and val "38".
                        if (valueTv.getVisibility() == View.VISIBLE) {
                            resultObject.put("specificationName", valueTv.getText().toString());
                            resultObject.put("specificationVal", "");
                        }else{
                            resultObject.put("specificationVal", valueEt.getText().toString());
                            resultObject.put("specificationName", "");
                        }
                        resultArray.put(resultObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Also reached after a JSON error, returning the objects built so far as a string
                // extra.
                Intent intent = new Intent();
                intent.putExtra("specificationArray", resultArray.toString());
                // The result code is RESULT_CANCELED, so the caller has to read the extra
                // regardless of the result code.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_material_by_match_order);
        // Views must be bound before initListener and initView run, and initListener must fill the
        // intent values that initView reads.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop of the bottom edge by more than keyHeight collapses the button to 0 by 0, and a
        // rise restores full width and 144 pixels. With keyHeight 0, a bottom going from 1800 to
        // 1000 hides it; a zero old or new bottom changes nothing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            updateMaterialTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            updateMaterialTv.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here, after onCreate has bound the views.
        contentUpdateMaterial.addOnLayoutChangeListener(this);
    }

    @Override
    public void initListener() {
        // Runs before initView, which reads these values.
        specificationsId = getIntent().getStringExtra("specificationsId");
        specificationNames = getIntent().getStringArrayListExtra("specifications");
        specificationStr = getIntent().getStringExtra("specificationStr");
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        resultArray = new JSONArray();
        // Maps the id to a one-letter catalogue code and a material name. An id outside 1 to 7
        // leaves both null, so no catalogue entry matches and no rows appear; a missing extra
        // makes the switch throw.
        switch (specificationsId) {
            case "1":
                specificationCode = "F";
                materialName = "辅料";
                break;
            case "2":
                specificationCode = "T";
                materialName = "水台";
                break;
            case "3":
                specificationCode = "D";
                materialName = "鞋底";
                break;
            case "4":
                specificationCode = "M";
                materialName = "面料";
                break;
            case "5":
                specificationCode = "K";
                materialName = "饰扣";
                break;
            case "6":
                specificationCode = "G";
                materialName = "鞋跟";
                break;
            case "7":
                specificationCode = "X";
                materialName = "其他";
                break;
            default:
                break;
        }
    }
}
