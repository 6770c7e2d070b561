/*
 * Activity screen for editing one material specification of an order. It shows the order's current
 * specifications in two columns and builds editable rows from a material tree JSON, read from
 * external storage or, failing that, from the bundled asset. Choosing a select option can insert
 * follow-up rows below it, and the collected values go back to the caller as a JSON array string.
 * `onCreate` must bind views, then run `initListener` (intent extras), then `initView`.
 * `materialItems` holds each row's JSON node at the same index as that row in `materialTypeLl`,
 * and every click listener relies on that.
 */
package com.valdetix.zmd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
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
import com.valdetix.zmd.model.OrderDetail;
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

public class UpdateMaterialActivity extends BaseActivity implements View.OnLayoutChangeListener {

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

    private int initialIndex = 0;//初始Index
    /**
     * Index of the row last tapped; the picker's confirm callback writes the chosen option into
     * this row and inserts follow-up rows right after it.
     */
    private int selectedIndex = 0;//当前选择的Index
    /**
     * The "data" array of the loaded tree; each entry is a top-level material with a "code" and
     * its "childs" rows.
     */
    private JSONArray materialTypes; //材料规格
    /**
     * Options of the row whose picker is open; the confirm callback searches it by name to find
     * the option whose own "childs" yields a follow-up row.
     */
    private JSONArray childItems;//三级规格选项
    private JSONObject currentMaterial;//当前材料规格
    private String specificationCode;
    private String specificationName;
    private JSONObject materialRoot;
    private String materialJson;
    /**
     * Parallel to the children of `materialTypeLl` by index; clicks and submit look nodes up by
     * view index, so every row insert or remove must be mirrored here.
     */
    private List<Object> materialItems;
    /**
     * Rebuilt on each changed pick; holds the view indexes of the tagged rows to drop.
     */
    private List<Integer> removedIndices;//记录需要删除的index
    private OrderDetail orderDetail;
    private JSONArray specificationArray;
    private String specificationStr;

    /**
     * Minimum change in the content's bottom edge, in pixels, treated as the keyboard opening or
     * closing; at 0 any change counts.
     */
    private int keyboardThreshold = 0;

    @Override
    public void initView() {
        initBackButton();
        showMessage("材料规格");
        initData();
        // Created before `loadMaterialTypes`, because `addChildViews` appends a node to it for
        // every row it adds.
        materialItems = new ArrayList<>();
        // With no specification string in the intent, the old values come from the order detail
        // beans; otherwise they are parsed from that string.
        if (CommonUtils.isEmptyOrNull(specificationStr)) {
            showOrderDetailSpecifications(orderDetail);
        } else {
            showSpecificationsFromJson();
        }

        loadMaterialTypes();
        // Listeners are bound only after the rows exist; each captures its own index `i` to look
        // up its node.
        for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
            final int position = i;
            materialTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject json = ((JSONObject) materialItems.get(position));
                    selectedIndex = position;
                    try {
                        // Text rows with an empty "childs" array open nothing; a node with no
                        // "childs" key throws and is only logged.
                        if (json.getJSONArray("childs").length() > 0) {
                            childItems = json.getJSONArray("childs");
                            showSelectDialog(childItems);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 读取material_type_new.json的内容，从本地取到的
     */
    private String readLocalMaterialJson() {
        // Stays empty on any failure (missing file, no access), which `loadMaterialTypes` treats
        // as no local copy.
        String result = "";
        String filePath = Environment.getExternalStorageDirectory().toString() + "/material_type_new.json";
        try {
            InputStream is = new FileInputStream(filePath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            // Lines are joined without separators, which JSON parsing tolerates.
            while ((line = bufferedReader.readLine()) != null)
                result += line;
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @TargetApi(19)
    private void loadMaterialTypes() {
        String localMaterialJson = readLocalMaterialJson();
        // Content of 10 characters or fewer, including the empty result of a failed read, falls
        // back to the bundled asset.
        if (localMaterialJson.length() > 10) {
            try {
                this.materialRoot = new JSONObject(localMaterialJson);
                materialTypes = new JSONArray();
                materialTypes = materialRoot.getJSONArray("data");
                findMaterialByCode();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //取得assets目录下的material_type_new.json
            AssetManager am = getAssets();
            try {
                InputStream is = am.open("material_type_new.json");
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = "";
                StringBuffer sb = new StringBuffer();
                //分行读取
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                br.close();
                materialJson = sb.toString();
                try {
                    this.materialRoot = new JSONObject(materialJson);
                    materialTypes = materialRoot.getJSONArray("data");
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
     * Linear search of `materialTypes` for the first entry whose "code" equals
     * `specificationCode`; only that entry gets rows. If none matches, for example a null code, no
     * rows are added. An entry without "code" throws, is logged, and the search goes on.
     */
    private void findMaterialByCode() {
        for (int i = 0; i < materialTypes.length(); i++) {
            try {
                currentMaterial = materialTypes.getJSONObject(i);
                if (currentMaterial.getString("code").equals(specificationCode)) {
                    addChildViews(currentMaterial);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加材料规格的各个子项布局
     */
    private void addChildViews(JSONObject material) {
        try {
            if (material.getJSONArray("childs").length() > 0) {
                try {
                    for (int i = 0; i < material.getJSONArray("childs").length(); i++) {
                        JSONObject child = material.getJSONArray("childs").getJSONObject(i);
                        materialItems.add(child);
                        JSONObject property = child.getJSONObject("property");
                        String name = child.getString("name");
                        String mustInfo = property.getString("mustInfo");
                        String type = property.getString("type");
                        property.getString("maxLength");
                        //加载布局
                        View convertView = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
                        TextView nameTv = convertView.findViewById(R.id.name_tv);
                        TextView valueTv = convertView.findViewById(R.id.value_tv);
                        EditText valueEt = convertView.findViewById(R.id.value_et);
                        View lineView = convertView.findViewById(R.id.common_item_line);
                        TextView isMustInfoTv = convertView.findViewById(R.id.is_must_info_tv);
                        //最后一项不显示分割线
                        if (i == material.getJSONArray("childs").length() - 1) {
                            lineView.setVisibility(View.GONE);
                        } else {
                            lineView.setVisibility(View.VISIBLE);
                        }
                        // "select" shows the TextView that the picker fills; "text" shows the
                        // EditText; any other type leaves the name and both value views as
                        // inflated.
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
                        // "mustInfo" is compared as the string "true"; submit checks only rows
                        // whose marker is visible.
                        if (mustInfo.equals("true")) {
                            isMustInfoTv.setVisibility(View.VISIBLE);
                        } else {
                            isMustInfoTv.setVisibility(View.GONE);
                        }
                        // Base rows carry no tag, which is what stops the removal run in
                        // `showSelectDialog`.
                        materialTypeLl.addView(convertView);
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
     * 添加子材料规格
     */
    private void addOptionItem(JSONObject json) {
        try {
            final String childName = json.getString("childName");
            if (CommonUtils.isEmptyOrNull(childName)) {
                return;
            }
            JSONObject property = json.getJSONObject("property");
            final String mustInfo = property.getString("mustInfo");
            String type = property.getString("type");
            String maxLength = property.getString("maxLength");
            //加载布局
            View convertView = LayoutInflater.from(UpdateMaterialActivity.this).inflate(R.layout.item_material_list, null);
            TextView nameTv = convertView.findViewById(R.id.name_tv);
            TextView valueTv = convertView.findViewById(R.id.value_tv);
            EditText valueEt = convertView.findViewById(R.id.value_et);
            TextView isMustInfoTv = convertView.findViewById(R.id.is_must_info_tv);
            //如果等于select
            if (type.equals("select")) {
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(childName);
                valueTv.setHint("请选择" + childName);
                //如果等于text
            } else if (type.equals("text")) {
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(childName);
                valueEt.setHint("请输入" + childName);
                // The length limit applies only to text rows whose "maxLength" is non-empty.
                if (!CommonUtils.isEmptyOrNull(maxLength))
                    valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
            }
            //如果必填线
            if (mustInfo.equals("true")) {
                isMustInfoTv.setVisibility(View.VISIBLE);
            } else {
                isMustInfoTv.setVisibility(View.GONE);
            }
            // The non-null tag marks the row as inserted, so a later different pick on the row
            // above removes it.
            convertView.setTag(json);
            // Inserting at `selectedIndex + 1` shifts every later row down by one: tapping row 1
            // inserts at 2, and the old row 2 becomes 3.
            materialTypeLl.addView(convertView, selectedIndex + 1);//在选中行下一行添加新的选择
            materialItems.add(selectedIndex + 1, json);//在list中添加
            //遍历所有规格布局，重新绑定click事件
            for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                View tempView = materialTypeLl.getChildAt(i);
                TextView tempName = convertView.findViewById(R.id.name_tv);
                final int position = i;
                tempView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject json = ((JSONObject) materialItems.get(position));
                        selectedIndex = position;
                        try {
                            if (json.getJSONArray("childs").length() > 0) {
                                childItems = json.getJSONArray("childs");
                                showSelectDialog(childItems);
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
     * 单选弹窗
     */
    public void showSelectDialog(JSONArray optionJsons) throws JSONException {
        if (CommonUtils.isJsonArrayEmpty(optionJsons)) {
            return;
        }
        final String[] options = new String[optionJsons.length()];
        for (int i = 0; i < optionJsons.length(); i++) {
            options[i] = optionJsons.getJSONObject(i).getString("name");
        }
        final OptionPickerDialog dialog = new OptionPickerDialog(this, options);
        dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        dialog.setOffset(2);
        dialog.setSelectedIndex(0);
        dialog.setTextSize(14);
        dialog.setTextColor(0xff0288ce);
        dialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        dialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        dialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        dialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {//点击确定
            @Override
            public void onOptionSelected(int position, String option) {
                // Writes into the row captured by `selectedIndex` when the dialog was opened from
                // that row's click.
                TextView child = materialTypeLl.getChildAt(selectedIndex).findViewById(R.id.value_tv);
                String preOption = child.getText().toString();
                child.setText(option);

                dialog.dismiss();
                // Picking the same value again keeps the existing follow-up rows.
                if (option.equals(preOption))
                    return;
                removedIndices = new ArrayList<>();
                // The added rows right after the selected one are removed. Only added rows carry a
                // tag, so the run stops at the next row of the material itself.
                int total = materialTypeLl.getChildCount();
                // With rows [A, B, tagged C, tagged D, E] and `selectedIndex` 1, this collects [2,
                // 3] and stops at E. Nested follow-ups are tagged too, so they are collected as
                // well.
                for (int i = selectedIndex + 1; i < total && materialTypeLl.getChildAt(i).getTag() != null; i++) {
                    removedIndices.add(i);
                }
                //删除选择项之后的所有项 之后添加
                for (int i = 0; i < removedIndices.size(); i++) {
                    // Always removes at the first collected index, because each removal shifts the
                    // next tagged row into that slot; in the example, index 2 is removed twice.
                    materialTypeLl.removeViewAt(removedIndices.get(0));
                    // materialItems is trimmed at the same index as the views.
                    materialItems.remove(Integer.parseInt(removedIndices.get(0).toString()));
                }
                //遍历所有规格布局，重新绑定click事件
                for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                    View tempView = materialTypeLl.getChildAt(i);
                    TextView tempName = tempView.findViewById(R.id.name_tv);
                    final int index = i;
                    tempView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JSONObject json = ((JSONObject) materialItems.get(index));
                            selectedIndex = index;
                            try {
                                if (json.getJSONArray("childs").length() > 0) {
                                    childItems = json.getJSONArray("childs");
                                    showSelectDialog(childItems);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The first option in `childItems` with the picked name and a non-empty "childs"
                // array gets a follow-up row; options lacking "childs" throw, are logged, and the
                // search continues.
                for (int j = 0; j < childItems.length(); j++) {
                    try {
                        JSONObject childJson = childItems.getJSONObject(j);
                        if (childJson.getString("name").equals(option) && childJson.getJSONArray("childs").length() > 0) {
                            addOptionItem(childJson);
                            break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.show();
    }


    /**
     * Builds the result array on submit: first the material itself, then one entry per row in view
     * order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_material_tv:
                // The leading entry carries only the material code and name, with an empty label
                // and value.
                this.specificationArray = new JSONArray();
                JSONObject json = new JSONObject();
                try {
                    json.put("specificationCode", specificationCode);
                    json.put("specificationName", specificationName);
                    json.put("specificationLabel", "");
                    json.put("specificationVal", "");
                    this.specificationArray.put(json);

                    for (int i = 0; i < materialTypeLl.getChildCount(); i++) {
                        View tempView = materialTypeLl.getChildAt(i);
                        TextView name = tempView.findViewById(R.id.name_tv);
                        TextView value = tempView.findViewById(R.id.value_tv);
                        TextView value2 = tempView.findViewById(R.id.value_et);
                        TextView isMustInfoTv = tempView.findViewById(R.id.is_must_info_tv);
                        // A required row whose visible value is empty shows a toast and returns
                        // before `finish`, so the screen stays open with its input kept.
                        if(isMustInfoTv.getVisibility() == View.VISIBLE) {
                            if (value.getVisibility() == View.VISIBLE) {
                                if(CommonUtils.isEmptyOrNull(value.getText().toString())){
                                    showLongToast("请完善信息");
                                    return;
                                }
                            } else if (value2.getVisibility() == View.VISIBLE) {
                                if(CommonUtils.isEmptyOrNull(value2.getText().toString())){
                                    showLongToast("请完善信息");
                                    return;
                                }
                            }
                        }
                        // The row's code comes from the node at the same index, which depends on
                        // the alignment of views and `materialItems`.
                        JSONObject materialJson = (JSONObject) materialItems.get(i);
                        JSONObject json1 = new JSONObject();
                        json1.put("specificationCode", materialJson.getString("code"));
                        json1.put("specificationLabel", name.getText().toString());

                        // Select rows report the choice as "specificationName" with an empty
                        // value; text rows report the typed text as "specificationVal" with an
                        // empty name.
                        if (value.getVisibility() == View.VISIBLE) {
                            json1.put("specificationName", value.getText().toString());
                            json1.put("specificationVal", "");
                        } else {
                            json1.put("specificationVal", value2.getText().toString());
                            json1.put("specificationName", "");
                        }
                        this.specificationArray.put(json1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("specificationArray", this.specificationArray.toString());
                // The result is delivered with `RESULT_CANCELED`, so a caller reads the
                // "specificationArray" extra without checking for `RESULT_OK`.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Picks a display text per bean: with only a value present, the value; otherwise the name
     * alone if the label is empty, "label : name" if the value is empty, else "label : value". For
     * example, label "颜色", name "红" and an empty value show "颜色 : 红".
     */
    private void showOrderDetailSpecifications(OrderDetail detailModel) {
        //设置数据
        if (detailModel.getAdvanceSpecifications().size() > 0) {
            String specificationsStr = "";
            for (int i = 0; i < detailModel.getAdvanceSpecifications().size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView nameTv = convertView.findViewById(R.id.order_detail_page_name_tv);
                OrderDetail.AdvanceSpecificationsBean bean = detailModel.getAdvanceSpecifications().get(i);
                String text;//当前选中显示的text
                if (!CommonUtils.isEmptyOrNull(bean.getSpecificationName()) || !CommonUtils.isEmptyOrNull(bean.getSpecificationLabel()) ||
                        CommonUtils.isEmptyOrNull(bean.getSpecificationVal())) {
                    if (CommonUtils.isEmptyOrNull(bean.getSpecificationLabel())) { //如果规格为空的话
                        text = bean.getSpecificationName();
                    } else if (CommonUtils.isEmptyOrNull(bean.getSpecificationVal())) { //如果填写内容的规格为空
                        text = bean.getSpecificationLabel() + " : " + bean.getSpecificationName();
                    } else {
                        text = bean.getSpecificationLabel() + " : " + bean.getSpecificationVal();
                    }
                } else {
                    text = bean.getSpecificationVal();
                }
                if (CommonUtils.isEmptyOrNull(specificationsStr)) {
                    specificationsStr = text;
                } else {
                    specificationsStr = specificationsStr + ";  " + text;
                }
                nameTv.setText(text);
                nameTv.setTextSize(14);
                nameTv.setTextColor(Color.parseColor("#757575"));
                // Entry 0 goes left with an `item_update_material` view beside it; after that odd
                // entries go left and even ones right. For 4 entries: left [0, 1, 3], right
                // [extra, 2].
                if (i == 0) {
                    materialOldLlLeft.addView(convertView);
                    View convertView_2 = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                    materialOldLlRight.addView(convertView_2);
                } else {
                    if (i % 2 != 0) {
                        materialOldLlLeft.addView(convertView);
                    } else {
                        materialOldLlRight.addView(convertView);
                    }
                }
            }
        }
    }

    /**
     * 展示传入的规格字符串中的材料规格
     */
    private void showSpecificationsFromJson() {
        try {
            JSONArray array = new JSONArray(specificationStr);
            String specificationsStr = "";
            for (int i = 0; i < array.length(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                TextView nameTv = convertView.findViewById(R.id.order_detail_page_name_tv);
                JSONObject bean = array.getJSONObject(i);
                String text;// 文本显示
                if (!CommonUtils.isEmptyOrNull(bean.getString("specificationName")) || !CommonUtils.isEmptyOrNull(bean.getString("specificationLabel")) ||
                        CommonUtils.isEmptyOrNull(bean.getString("specificationVal"))) { //是否有具体的规格名称
                    if (CommonUtils.isEmptyOrNull(bean.getString("specificationLabel"))) { //是否有大的规格名称
                        text = bean.getString("specificationName");
                    } else if (CommonUtils.isEmptyOrNull(bean.getString("specificationVal"))) { //没有填写内容
                        text = bean.getString("specificationLabel") + " : " + bean.getString("specificationName");
                    } else {
                        text = bean.getString("specificationLabel") + " : " + bean.getString("specificationVal");
                    }
                } else {
                    text = bean.getString("specificationVal");
                }
                if (CommonUtils.isEmptyOrNull(specificationsStr)) {
                    specificationsStr = text;
                } else {
                    specificationsStr = specificationsStr + ";  " + text;
                }
                nameTv.setText(text);
                nameTv.setTextSize(14);
                nameTv.setTextColor(Color.parseColor("#757575"));
                if (i == 0) {
                    materialOldLlLeft.addView(convertView);
                    View convertView_2 = LayoutInflater.from(this).inflate(R.layout.item_update_material, null);
                    materialOldLlRight.addView(convertView_2);
                } else {
                    if (i % 2 != 0) {
                        materialOldLlLeft.addView(convertView);
                    } else {
                        materialOldLlRight.addView(convertView);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        orderDetail = (OrderDetail) intent.getSerializableExtra("orderDetailModel");
        specificationStr = intent.getStringExtra("specificationStr");
        String specificationsId = orderDetail.getSpecificationsId();
        this.specificationsId = specificationsId;
        specificationArray = new JSONArray();
        switch (specificationsId) {
            case "1":
                specificationCode = "F";
                specificationName = "辅料";
                break;
            case "2":
                specificationCode = "T";
                specificationName = "水台";
                break;
            case "3":
                specificationCode = "D";
                specificationName = "鞋底";
                break;
            case "4":
                specificationCode = "M";
                specificationName = "面料";
                break;
            case "5":
                specificationCode = "K";
                specificationName = "饰扣";
                break;
            case "6":
                specificationCode = "G";
                specificationName = "鞋跟";
                break;
            case "7":
                specificationCode = "X";
                specificationName = "其他";
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_material);

        // Binding must come first, since both following calls touch bound views.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    private String specificationsId;

    @Override

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on a first layout, are ignored. A shrink larger than the threshold
        // collapses the submit button to 0×0; a growth restores it to full width and 144 px. For
        // example, a bottom moving from 1800 to 1000 collapses it.
        if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom > keyboardThreshold)) {//软键盘打开
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            updateMaterialTv.setLayoutParams(params);
        } else if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom > keyboardThreshold)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            updateMaterialTv.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached on each resume, so the keyboard check starts only once the
        // screen is visible.
        contentUpdateMaterial.addOnLayoutChangeListener(this);
    }

    @Override
    public void initData() {
        updateMaterialTv.setOnClickListener(this);
    }
}
