/*
 * Shows a goods item's existing material specifications and a form for entering new ones, then
 * returns the new ones as JSON text. At creation, intent extras supply the old specifications (as
 * a model or as a JSON string) and an id that picks one spec code and name; the old specifications
 * are laid out in two columns. A material-type tree, read from external storage or from the
 * bundled asset, supplies one form row per child of that code. Tapping a row that has children
 * opens a picker, and the choice can insert a follow-up row below it; rows and itemList entries
 * stay aligned by index throughout. Submit checks the required rows and returns a spec array in
 * the result intent.
 */
package com.valdetix.zmd.activity;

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
import android.view.ViewGroup;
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

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnLayoutChangeListener so the submit button can collapse while the content
 * layout shrinks, as when a soft keyboard opens; onResume registers it on contentUpdateMaterial.
 */
public class UpdateMaterialFormBatchGoodsPageActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.material_type_ll)
    LinearLayout materialTypeLl;
    @BindView(R.id.update_material_tv)
    TextView updateMaterialTv;
    @BindView(R.id.content_update_material)
    LinearLayout contentUpdateMaterial;
    private int index = 0;
    private JSONArray dataArray;
    /**
     * currentItem ends up holding the matched spec entry, or the last entry read when none
     * matches.
     */
    private JSONObject rootJson, currentItem;
    /**
     * Holds the "childs" of the row tapped last; the picker callback looks the chosen option up
     * here, so it must be set before showOptionsDialog opens.
     */
    private JSONArray childArray;
    private String jsonText, specificationsId, specName, specCode;
    /**
     * One JSONObject per row of materialTypeLl, at the same index; tap handlers and submit read a
     * row's data through that index, so every row added or removed is mirrored here.
     */
    private List<Object> itemList;
    /**
     * Index of the row tapped last; the picker callback writes its choice into that row, and
     * addChildItemView inserts just after it.
     */
    private int clickedIndex = 0;
    /**
     * Zero, so any nonzero change in the content layout's bottom edge counts as the keyboard
     * opening or closing.
     */
    private int keyboardThreshold = 0;
    /**
     * Positions of the inserted rows collected for removal after a changed selection.
     */
    private List<Integer> removedIndexes;
    private JSONArray resultArray;
    /**
     * JSON array text of the existing specifications from the intent; when it is empty or null,
     * the model is used instead.
     */
    private String specificationStr;
    private SheetAndBatchDetailModel sheetDetailModel;
    @BindView(R.id.material_old_ll_left)
    LinearLayout materialOldLlLeft;
    @BindView(R.id.material_old_ll_right)
    LinearLayout materialOldLlRight;

    /**
     * 添加选择Item对应的子View
     */
    private void addChildItemView(JSONObject jsonObject) {
        // Inserts one follow-up row for a picked option at clickedIndex + 1, in both
        // materialTypeLl and itemList, so the two stay aligned; the row is labeled from
        // "childName" rather than "name".
        try {
            String name = jsonObject.getString("childName");
            // An option with no childName adds nothing.
            if (CommonUtils.isEmptyOrNull(name)) {
                return;
            }
            JSONObject property = jsonObject.getJSONObject("property");
            String mustInfo = property.getString("mustInfo");
            String type = property.getString("type");
            // maxLength is read for every type, so a missing key throws here and the row is not
            // added.
            String maxLength = property.getString("maxLength");
            View view = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            TextView valueTv = (TextView) view.findViewById(R.id.value_tv);
            EditText valueEt = (EditText) view.findViewById(R.id.value_et);
            TextView mustInfoTv = (TextView) view.findViewById(R.id.is_must_info_tv);
            // A type other than select or text leaves both value views as the layout defines them.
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
                if (!CommonUtils.isEmptyOrNull(maxLength)) {
                    // maxLength must be numeric text: parseInt throws NumberFormatException
                    // otherwise, and the JSONException catch below does not handle it.
                    valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
                }
            }
            // mustInfo is compared as the string "true"; any other value hides the required
            // marker, and submit then skips the empty check for this row.
            if (mustInfo.equals("true")) {
                mustInfoTv.setVisibility(View.VISIBLE);
            } else {
                mustInfoTv.setVisibility(View.GONE);
            }
            // The tag marks this as an inserted row; the picker callback removes tagged rows after
            // a changed selection and stops at the first untagged base row.
            view.setTag(jsonObject);
            // Example: with clickedIndex 1 the new row lands at 2, and the base row that was at 2
            // moves to 3 in both the layout and itemList.
            materialTypeLl.addView(view, clickedIndex + 1);
            itemList.add(clickedIndex + 1, jsonObject);

            // Every later row has shifted by one, so listeners are rebuilt for all rows with their
            // new indexes.
            for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                final int itemIndex = i;
                materialTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row's data by the index captured when this listener was set,
                        // which is why listeners must be refreshed after any insertion or removal.
                        JSONObject jsonObject = ((JSONObject) itemList.get(itemIndex));
                        clickedIndex = itemIndex;
                        try {
                            // A row whose "childs" key is missing throws, and the exception is
                            // caught, so tapping it does nothing; an empty array also opens
                            // nothing.
                            if (jsonObject.getJSONArray("childs").length() > 0) {
                                childArray = jsonObject.getJSONArray("childs");
                                showOptionsDialog(childArray);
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
     * Builds rows only for the first entry of "data" whose "code" equals specCode. An entry that
     * throws JSONException is skipped and the search goes on. With no match, no base rows are
     * added.
     */
    private void selectTypeByCode() {
        for (int i = 0; i < dataArray.length(); i++) {
            try {
                currentItem = dataArray.getJSONObject(i);
                // A null specCode never equals a code, so an unknown specifications id yields no
                // rows.
                if (currentItem.getString("code").equals(specCode)) {
                    addChildViews(currentItem);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads material_type_new.json from the root of external storage, joining lines with no
     * separators. Any failure, such as a missing file, is printed, and whatever was read so far is
     * returned; that is the empty string when opening fails.
     */
    private String readMaterialTypeFile() {
        String res = "";
        String filePath = Environment.getExternalStorageDirectory().toString() + "/material_type_new.json";
        try (FileInputStream fin = new FileInputStream(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fin))) {
            String line;
            while ((line = reader.readLine()) != null) {
                res += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Text longer than 10 characters from external storage is used as the tree; anything shorter,
     * including a failed read, falls back to the same-named asset. Text that passes the length
     * check but fails to parse is not retried from the asset, so no rows are built.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void loadMaterialTypes() {
        String materialTypeJson = readMaterialTypeFile();
        if (materialTypeJson.length() > 10) {
            try {
                rootJson = new JSONObject(materialTypeJson);
                dataArray = new JSONArray();
                // The tree's top-level "data" array holds one entry per spec, each with a "code"
                // and its "childs".
                dataArray = rootJson.getJSONArray("data");
                selectTypeByCode();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AssetManager assetManager = getAssets();
            BufferedReader bf;
            // The asset is read line by line and joined with no line breaks, as for the file;
            // try-with-resources closes the stream.
            try (InputStream is = assetManager.open("material_type_new.json")) {
                bf = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bf.readLine()) != null) {
                    stringBuffer.append(line);
                }
                jsonText = stringBuffer.toString();
                try {
                    rootJson = new JSONObject(jsonText);
                    dataArray = rootJson.getJSONArray("data");
                    selectTypeByCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one base row per entry of the matched spec's "childs", appending each to itemList and
     * materialTypeLl in the same order so their indexes match. Base rows get no tag, which lets
     * the picker callback tell them apart from inserted rows.
     */
    private void addChildViews(JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONArray("childs").length() > 0) {//有子集
                try {
                    // A JSONException from any child ends the whole loop; rows built before it
                    // stay.
                    for (int j = 0; j < jsonObject.getJSONArray("childs").length(); j++) {
                        JSONObject childItem = jsonObject.getJSONArray("childs").getJSONObject(j);
                        itemList.add(childItem);
                        JSONObject property = childItem.getJSONObject("property");
                        String childItemName = childItem.getString("name");
                        String mustInfo = property.getString("mustInfo");
                        String type = property.getString("type");
                        View view = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
                        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                        TextView valueTv = (TextView) view.findViewById(R.id.value_tv);
                        EditText valueEt = (EditText) view.findViewById(R.id.value_et);
                        View line = view.findViewById(R.id.common_item_line);
                        TextView mustInfoTv = (TextView) view.findViewById(R.id.is_must_info_tv);
                        // The divider is hidden on the last row only; with three children, rows 0
                        // and 1 show it.
                        if (j == jsonObject.getJSONArray("childs").length() - 1) {
                            line.setVisibility(View.GONE);
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }

                        // Base text rows get no length filter; only inserted rows read maxLength.
                        if (type.equals("select")) {
                            valueTv.setVisibility(View.VISIBLE);
                            valueEt.setVisibility(View.GONE);
                            nameTv.setText(childItemName);
                            valueTv.setHint("请选择" + childItemName);
                        } else if (type.equals("text")) {
                            valueTv.setVisibility(View.GONE);
                            valueEt.setVisibility(View.VISIBLE);
                            nameTv.setText(childItemName);
                            valueEt.setHint("请输入" + childItemName);
                        }
                        if (mustInfo.equals("true")) {
                            mustInfoTv.setVisibility(View.VISIBLE);
                        } else {
                            mustInfoTv.setVisibility(View.GONE);
                        }
                        // Appended at the end, so base rows keep the order they have in "childs".
                        materialTypeLl.addView(view);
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
     * Lays out the existing specifications from the model. CollectionUtils.isNotEmpty is false for
     * a null or empty list, and then nothing is added.
     */
    private void showSpecificationsFromModel(SheetAndBatchDetailModel model) {
        if (CollectionUtils.isNotEmpty(model.getOrderSpecificationVos())) {
            List<SheetAndBatchDetailModel.OrderSpecificationVosBean> orderSpecificationVos = model.getOrderSpecificationVos();
            String specificationsStr = "";
            for (int i = 0; i < orderSpecificationVos.size(); i++) {
                View oldLeftMaterialView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView oldLeftMaterialTv = (TextView) oldLeftMaterialView.findViewById(R.id.order_detail_page_name_tv);
                SheetAndBatchDetailModel.OrderSpecificationVosBean specificationVosBean = orderSpecificationVos.get(i);
                String specStr;
                // Label rule: a value with no name and no label shows the value; no label shows
                // the name; a label with no value shows "label : name"; otherwise "label : value".
                // Example: label Size with value 38 gives "Size : 38".
                if (CommonUtils.isEmptyOrNull(specificationVosBean.getSpecificationName()) &&
                        CommonUtils.isEmptyOrNull(specificationVosBean.getSpecificationLabel()) &&
                        !CommonUtils.isEmptyOrNull(specificationVosBean.getSpecificationVal())) {
                    specStr = specificationVosBean.getSpecificationVal();
                } else if (CommonUtils.isEmptyOrNull(specificationVosBean.getSpecificationLabel())) {
                    specStr = specificationVosBean.getSpecificationName();
                } else {
                    if (CommonUtils.isEmptyOrNull(specificationVosBean.getSpecificationVal())) {
                        specStr = specificationVosBean.getSpecificationLabel() + " : " + specificationVosBean.getSpecificationName();
                    } else {
                        specStr = specificationVosBean.getSpecificationLabel() + " : " + specificationVosBean.getSpecificationVal();
                    }
                }
                if (CommonUtils.isEmptyOrNull(specificationsStr)) {
                    specificationsStr = specStr;
                } else {
                    specificationsStr += ";  " + specStr;
                }
                oldLeftMaterialTv.setText(specStr);
                oldLeftMaterialTv.setTextSize(14);
                oldLeftMaterialTv.setTextColor(Color.parseColor("#757575"));
                // The first spec goes left and an item_update_material view goes right; after
                // that, even indexes go right and odd ones left. Example with four specs: left
                // gets 0, 1 and 3, right gets the extra view and 2.
                if (i == 0) {
                    materialOldLlLeft.addView(oldLeftMaterialView);
                    View oldRightSpecView = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                    materialOldLlRight.addView(oldRightSpecView);
                } else {
                    if (i % 2 == 0) {
                        materialOldLlRight.addView(oldLeftMaterialView);
                    } else {
                        materialOldLlLeft.addView(oldLeftMaterialView);
                    }
                }
            }
        }
    }

    private void showSpecificationsFromJson() {
        try {
            // Same label and column rules as showSpecificationsFromModel, read from
            // specificationStr; every key must exist, because getString throws on a missing one.
            JSONArray specificationArray = new JSONArray(specificationStr);
            String specificationsStr = "";
            // A JSONException, including one from unparsable text, stops rendering with no
            // message; rows already added stay.
            for (int i = 0; i < specificationArray.length(); i++) {
                View oldLeftMaterialView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView oldLeftMaterialTv = (TextView) oldLeftMaterialView.findViewById(R.id.order_detail_page_name_tv);
                JSONObject specificationVosBean = specificationArray.getJSONObject(i);
                String specStr;
                if (CommonUtils.isEmptyOrNull(specificationVosBean.getString("specificationName")) &&
                        CommonUtils.isEmptyOrNull(specificationVosBean.getString("specificationLabel")) &&
                        !CommonUtils.isEmptyOrNull(specificationVosBean.getString("specificationVal"))) {
                    specStr = specificationVosBean.getString("specificationVal");
                } else if (CommonUtils.isEmptyOrNull(specificationVosBean.getString("specificationLabel"))) {
                    specStr = specificationVosBean.getString("specificationName");
                } else {
                    if (CommonUtils.isEmptyOrNull(specificationVosBean.getString("specificationVal"))) {
                        specStr = specificationVosBean.getString("specificationLabel") + " : " + specificationVosBean.getString("specificationName");
                    } else {
                        specStr = specificationVosBean.getString("specificationLabel") + " : " + specificationVosBean.getString("specificationVal");
                    }
                }
                if (CommonUtils.isEmptyOrNull(specificationsStr)) {
                    specificationsStr = specStr;
                } else {
                    specificationsStr += ";  " + specStr;
                }
                oldLeftMaterialTv.setText(specStr);
                oldLeftMaterialTv.setTextSize(14);
                oldLeftMaterialTv.setTextColor(Color.parseColor("#757575"));
                if (i == 0) {
                    materialOldLlLeft.addView(oldLeftMaterialView);
                    View oldRightSpecView = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                    materialOldLlRight.addView(oldRightSpecView);
                } else {
                    if (i % 2 == 0) {
                        materialOldLlRight.addView(oldLeftMaterialView);
                    } else {
                        materialOldLlLeft.addView(oldLeftMaterialView);
                    }
                }
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Order matters: initListener has already set sheetDetailModel, specificationStr and specCode,
     * and itemList must exist before loadMaterialTypes adds base rows to it.
     */
    @Override
    public void initView() {
        initBackButton();
        showMessage("材料规格");
        initData();
        itemList = new ArrayList<>();
        if (CommonUtils.isEmptyOrNull(specificationStr)) {
            showSpecificationsFromModel(sheetDetailModel);
        } else {
            showSpecificationsFromJson();
        }
        loadMaterialTypes();
        // Each base row gets a listener that holds its own index into itemList; rows with children
        // open the picker on tap.
        for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
            final int itemIndex = i;
            materialTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = ((JSONObject) itemList.get(itemIndex));
                    clickedIndex = itemIndex;
                    try {
                        if (jsonObject.getJSONArray("childs").length() > 0) {
                            childArray = jsonObject.getJSONArray("childs");
                            showOptionsDialog(childArray);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Routes taps on the submit view to this activity's onClick.
     */
    @Override
    public void initData() {
        updateMaterialTv.setOnClickListener(this);
    }

    /**
     * Shows the "name" of each entry in a picker with the first one preselected, so position i
     * matches jsonArray index i. An array that CommonUtils.isJsonArrayEmpty reports empty opens
     * nothing.
     */
    public void showOptionsDialog(JSONArray jsonArray) throws JSONException {
        if (CommonUtils.isJsonArrayEmpty(jsonArray)) {
            return;
        }
        String[] option = new String[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            option[i] = jsonArray.getJSONObject(i).getString("name");
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, option);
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
            public void onOptionSelected(int position, String item) {
                // Uses clickedIndex and childArray as set by the tap that opened this picker.
                View optionSelectView = materialTypeLl.getChildAt(clickedIndex);
                TextView selectNameTv = (TextView) optionSelectView.findViewById(R.id.value_tv);
                String oldSelectValue = selectNameTv.getText().toString();
                selectNameTv.setText(item);
                picker.dismiss();
                // Picking the value already shown changes nothing more, so inserted rows below it
                // are kept.
                if (item.equals(oldSelectValue)) {
                    return;
                }
                // The added rows right after the tapped one are removed. Only added rows carry a
                // tag, so the run stops at the next base row.
                int currentCount = materialTypeLl.getChildCount();
                removedIndexes = new ArrayList<>();
                for (int i = clickedIndex + 1; i < currentCount && materialTypeLl.getChildAt(i).getTag() != null; i++) {
                    removedIndexes.add(i);
                }
                // Each removal shifts the later rows down, so the first collected index is removed
                // once per collected row. Example: clickedIndex 2 with tagged rows at 3 and 4
                // removes index 3 twice.
                for (int k = 0; k < removedIndexes.size(); k++) {
                    materialTypeLl.removeViewAt(removedIndexes.get(0));
                    // parseInt yields an int, so List.remove(int) removes by position; passing the
                    // Integer would call remove(Object) and search for an equal element instead.
                    itemList.remove(Integer.parseInt(removedIndexes.get(0).toString()));
                }
                // Listeners are rebuilt because the removal changed the index of every later row.
                for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                    View view1 = materialTypeLl.getChildAt(i);
                    TextView textView = (TextView) view1.findViewById(R.id.name_tv);
                    final int itemIndex = i;
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject jsonObject = ((JSONObject) itemList.get(itemIndex));
                            clickedIndex = itemIndex;
                            try {
                                if (jsonObject.getJSONArray("childs").length() > 0) {
                                    childArray = jsonObject.getJSONArray("childs");
                                    showOptionsDialog(childArray);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The first entry whose "name" equals the choice and that has a usable childName
                // decides the follow-up row; the method then returns.
                for (int j = 0; j < childArray.length(); j++) {
                    try {
                        JSONObject jsonObject = childArray.getJSONObject(j);
                        if (jsonObject.getString("name").equals(item)) {
                            // org.json getString turns a JSON null into the text "null", hence
                            // that extra check.
                            if (jsonObject.has("childName") && !CommonUtils.isEmptyOrNull(jsonObject.getString("childName")) && !jsonObject.getString("childName").equals("null")) {
                                JSONObject property = jsonObject.getJSONObject("property");
                                String type = property.getString("type");
                                // A select follow-up is added only if it has options of its own;
                                // any other type is added as is.
                                if (type.equals("select")) {
                                    if (jsonObject.getJSONArray("childs").length() > 0) {
                                        addChildItemView(jsonObject);
                                    }
                                } else {
                                    addChildItemView(jsonObject);
                                }
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Validates the form, then collects every row into resultArray and hands it back to the
     * caller.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_material_tv:
                JSONObject addSpecJson = new JSONObject();
                // 每次提交重新生成结果，避免校验失败后再次提交时重复添加
                resultArray = new JSONArray();
                try {
                    addSpecJson.put("specificationCode", specCode);
                    addSpecJson.put("specificationName", specName);
                    addSpecJson.put("specificationLabel", "");
                    addSpecJson.put("specificationVal", "");
                    // The first element names the spec itself, with an empty label and value.
                    resultArray.put(addSpecJson);
                    for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                        View view1 = materialTypeLl.getChildAt(i);
                        TextView nameTv = (TextView) view1.findViewById(R.id.name_tv);
                        TextView valueTv = (TextView) view1.findViewById(R.id.value_tv);
                        TextView valueEt = (TextView) view1.findViewById(R.id.value_et);
                        TextView mustInfoTv = (TextView) view1.findViewById(R.id.is_must_info_tv);
                        // A required row fails only on whichever value view is visible; the toast
                        // is shown and nothing is returned, so the form stays open.
                        if (mustInfoTv.getVisibility() == View.VISIBLE) {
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
                        // itemList.get(i) must hold this row's data; its "code" becomes
                        // specificationCode.
                        JSONObject current = (JSONObject) itemList.get(i);
                        JSONObject material = new JSONObject();
                        material.put("specificationCode", current.getString("code"));
                        material.put("specificationLabel", nameTv.getText().toString());
                        // Select rows report the choice as specificationName and text rows as
                        // specificationVal, with the other field empty. Example: a select row
                        // labeled Color and set to Red gives label Color, name Red and an empty
                        // val.
                        if (valueTv.getVisibility() == View.VISIBLE) {
                            material.put("specificationName", valueTv.getText().toString());
                            material.put("specificationVal", "");
                        } else {
                            material.put("specificationVal", valueEt.getText().toString());
                            material.put("specificationName", "");
                        }
                        resultArray.put(material);
                    }
                } catch (JSONException e) {
                    // A JSONException ends collection, and what was built so far is still
                    // returned.
                    e.printStackTrace();
                }
                Intent intetn = new Intent();
                intetn.putExtra("specificationArray", resultArray.toString());
                // The payload travels as JSON text in the "specificationArray" extra.
                setResult(RESULT_CANCELED, intetn);
                // The caller gets this data with RESULT_CANCELED, not RESULT_OK.
                finish();
                break;
        }
    }

    /**
     * initListener must run before initView, because initView reads the intent fields and the spec
     * code it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_material_form_batch_goods_page);
        ButterKnife.bind(this);
        initListener();
        initView();

    }

    /**
     * Example: the bottom edge going from 1800 to 1100 collapses the submit view to 0 by 0, and
     * going back from 1100 to 1800 restores full width at 144 pixels high. A zero bottom, as on
     * the first layout, changes nothing.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //底部布局位置大于某值时，使底部布局消失上移一个底部的高度；小于则恢复原样
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            updateMaterialTv.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            //构建linearLayoutParams
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 144);
            updateMaterialTv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册键盘监听器，放在onresume中会重复注册
        contentUpdateMaterial.addOnLayoutChangeListener(UpdateMaterialFormBatchGoodsPageActivity.this);
    }

    /**
     * Reads the extras. sheetAndBatchDetailModel must be present because its specifications id is
     * used at once, and a null id makes the string switch throw NullPointerException.
     */
    @Override
    public void initListener() {
        sheetDetailModel = (SheetAndBatchDetailModel) getIntent()
                .getSerializableExtra("sheetAndBatchDetailModel");
        specificationStr = getIntent()
                .getStringExtra("specificationStr");
        specificationsId = sheetDetailModel.getSpecificationsId();

        resultArray = new JSONArray();
        // Ids 1 to 7 each map to a one-letter spec code and a display name. Any other id leaves
        // both null, so no base rows match, and org.json drops null values from the submit header.
        switch (specificationsId) {
            case "1":
                specCode = "F";
                specName = "辅料";
                break;
            case "2":
                specCode = "T";
                specName = "水台";
                break;
            case "3":
                specCode = "D";
                specName = "鞋底";
                break;
            case "4":
                specCode = "M";
                specName = "面料";
                break;
            case "5":
                specCode = "K";
                specName = "饰扣";
                break;
            case "6":
                specCode = "G";
                specName = "鞋跟";
                break;
            case "7":
                specCode = "X";
                specName = "其他";
                break;
        }
    }


}
