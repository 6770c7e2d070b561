/*
 * Lets the user narrow an order list by category, a start and end date and a payment platform,
 * then hands the choice back to the caller. onCreate runs initListener before initView because
 * initBigTags reads bigCategories, which initListener copies from MyOrderActivity.screeningData.
 * Picking a top-level tag fills categoryLl with one row of tags per selectable child. Picking a
 * tag in a row records its id in selectedIds and inserts a sub-row for the picked entry.
 * submitFilter turns the recorded ids, dates and payment pick into extras on resultIntent and
 * finishes.
 */
package com.valdetix.zmd.activity.neworder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.MyOrderActivity;
import com.valdetix.zmd.adapter.TagFlexAdapter;
import com.valdetix.zmd.adapter.YellowSmallTagAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.model.TagModel;
import com.valdetix.zmd.widget.tag.FlowTagLayout;
import com.valdetix.zmd.widget.tag.OnTagSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单筛选：分类规格、时间段、支付方式
 */
public class OrderScreeningActivity extends BaseActivity {



    public LinearLayout closeLl;
    public LinearLayout categoryLl;
    public TextView startTimeTv;
    public TextView endTimeTv;
    public TextView resetTv;
    public TextView sureTv;
    public FlowTagLayout flowLayoutBig;
    public RecyclerView paymentPlatformRv;
    private Intent resultIntent;

    /**
     * Millisecond values of the picked dates, used only to compare start with end; they are read
     * only while the matching date string is non-null, so their old values after a reset are
     * ignored.
     */
    private  long startMillis;
    private  long endMillis;
    /**
     * Null until picked and again after reset; the pickers and submitFilter test whether each one
     * is set.
     */
    private String startDate;
    private String endDate;

    /**
     * The childs array last read for a row; each load or insert overwrites it.
     */
    public JSONArray currentChilds;

    private YellowSmallTagAdapter<String> tagAdapter;

    /**
     * One JSON object per row of categoryLl, at the same index; every add or remove on categoryLl
     * is repeated here so the two stay aligned.
     */
    private List<Object> items;

    private TagFlexAdapter paymentAdapter;

    public JSONArray bigCategories;

    private JSONArray selectedIdArray;

    /**
     * Labels of the loaded rows, except the row named 类型; a tag pick checks these to decide
     * whether earlier slots of selectedIds are set to -1.
     */
    private List selectedNames;

    /**
     * Index in categoryLl of the row whose tag was last picked.
     */
    private int chosenIndex;

    /**
     * Slot 0 holds the top-level category id and slot i+1 holds the id picked in row i. 0 means
     * nothing picked and -1 means cleared by a later pick; submitFilter skips both. With twenty
     * slots, rows 0 to 18 have a slot.
     */
    private int[] selectedIds = new int[20];

    /**
     * Ids gathered by submitFilter; only its last entry is sent.
     */
    private JSONArray selectedSpecIds;

    /**
     * The row count of the last loadChildCategories minus one. It is 0 after a top-level pick or
     * reset, and -1 when a non-empty childs array yields no rows. removeChildCategories keeps this
     * many rows at the end of categoryLl.
     */
    private int lastChildIndex = 0;

    /**
     * Removes the rows between the picked row and the trailing lastChildIndex rows, then may
     * insert a row for the picked entry right after the picked row. Example: 4 rows,
     * lastChildIndex 2, position 0: the second loop runs only for i = 1, so the row at index 1
     * leaves categoryLl and items, leaving 3, and addChildCategoryView may insert a new row at
     * index 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void removeChildCategories(String chooseTag, int position, JSONObject item) {

        int total = categoryLl.getChildCount();
        List<Integer> removeIndexs = new ArrayList<>();
        for (int i = position; i < total - lastChildIndex - 1; i++) {
            removeIndexs.add(i + 1);
        }
        // Every removal is at position + 1, because each removal shifts the next row into that
        // index; the bounds only decide how many rows go.
        for (int i = position + 1; i < total - lastChildIndex; i++) {
            categoryLl.removeViewAt(position + 1);
            items.remove(position + 1);
        }

        addChildCategoryView(item, position);

    }

    /**
     * Inserts a row for item's childs at position + 1 in both categoryLl and items, labelled with
     * item's childName. Nothing is added if childs is missing or empty, or if childName is empty
     * or one of the three names that loadChildCategories also leaves out.
     */
    private void addChildCategoryView(JSONObject item, int position) {

        View view = LayoutInflater.from(this).inflate(R.layout.item_category_right, null);
       final FlowTagLayout flowLayout = view.findViewById(R.id.flow_layout);

       if (!item.has("childs")) {
           return;
       }

        try {
            currentChilds = item.getJSONArray("childs");
            if (currentChilds == null) {
                return;
            }
            if (currentChilds.length() == 0) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String childName = item.getString("childName");
            if (CommonUtils.isEmptyOrNull(childName)||childName.equals("码类")||childName.equals("跟高") ||childName.equals("型号")) {
                return;
            }
            categoryLl.addView(view,position+1);
            items.add(position + 1, item);
            TextView materialTypeTv = view.findViewById(R.id.material_type_tv);
            materialTypeTv.setText(childName);

            setupChildTags(currentChilds, flowLayout,position,childName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Refuses to submit when exactly one of the two dates is set, showing the same toast the
     * pickers use.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void submitFilter() {
        if (CommonUtils.isEmptyOrNull(startDate)&&!CommonUtils.isEmptyOrNull(endDate)){
            showLongToast("开始时间不能大于结束时间");
            return;
        }
        if (CommonUtils.isEmptyOrNull(endDate)&&!CommonUtils.isEmptyOrNull(startDate)){
            showLongToast("开始时间不能大于结束时间");
            return;
        }
        selectedIdArray = new JSONArray();

        // Row i's pick lives in selectedIds[i + 1]. Example: 3 rows with selectedIds starting [12,
        // -1, 34, 0]: slot 1 is -1 and slot 3 is 0, so only 34 is put.
        for (int i = 0; i < categoryLl.getChildCount(); i++) {
            if (selectedIds[i+1]==-1||selectedIds[i+1]==0)continue;
                selectedSpecIds.put(selectedIds[i+1]);
        }
        // With no row picks, the id in slot 0 is used whenever it is non-zero; for example [12, 0,
        // 0, ...] gives 12.
        if (selectedSpecIds.length()==0) {
            if (selectedIds[0]!=0) {
                selectedSpecIds.put(selectedIds[0]);
            }
        }
        // Only the last id gathered is sent, as a string, so a pick in a lower row takes
        // precedence over picks in rows above it.
        int len = selectedSpecIds.length();
        if (len>=1) {
            try {
                resultIntent.putExtra("specificationIds",""+selectedSpecIds.getInt(len-1));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The intent goes back through setResult with resultCode rather than being started.
        resultIntent.setClass(this,MyOrderActivity.class);
        // Dates go out as "yyyy-MM-dd" strings and are null if not picked.
        resultIntent.putExtra("beginDate",startDate);
        resultIntent.putExtra("endDate",endDate);
        // Added only when a payment tag is selected; it carries that tag's id string from
        // initPaymentPlatforms.
        if (paymentAdapter.getSelectedTag()!=null) {
            resultIntent.putExtra("paymentPlatform", paymentAdapter.getSelectedTag().getId());
        }
        setResult(resultCode,resultIntent);
        finish();
    }



    /**
     * Uses the default locale and builds a new formatter on each call.
     */
    private String formatDate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Fills flowLayout with the names in childs, skipping empty ones, and binds the row's pick
     * handler. Because empty names are skipped, a tag's position can differ from its index in
     * childs, so the handler maps it back with tagEntryAt. tagAdapter is replaced here, so after a
     * load it points to the last row's adapter.
     */
    private void setupChildTags(JSONArray childs, FlowTagLayout flowLayout,int position,String childName) {
        tagAdapter = new YellowSmallTagAdapter<>(this);

        flowLayout.setTagCheckedMode(1);
        flowLayout.setAdapter(tagAdapter);

        List<String> stringList = new ArrayList<>();
            for (int i = 0; i < childs.length(); i++) {
                try {
                    if (!CommonUtils.isEmptyOrNull(childs.getJSONObject(i).getString("name"))){
                        stringList.add(childs.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        tagAdapter.setData(stringList);
        bindChildTagListener(flowLayout,childs,childName);
    }

    /**
     * Each tag pairs a display label with the id string that submitFilter sends as
     * paymentPlatform; the flexbox manager wraps the tags onto as many lines as they need.
     */
    private void initPaymentPlatforms() {
        ArrayList<TagModel> models = new ArrayList<>();
        models.add(new TagModel("白条支付", "4"));//白条支付
        models.add(new TagModel("斗金支付", "5"));//斗金支付
        models.add(new TagModel("大树白条", "6"));//大树白条
        models.add(new TagModel("米斗签", "90"));//米斗签
        models.add(new TagModel("线下支付", "3"));//线下支付
        models.add(new TagModel("微信支付", "22"));//微信支付
        models.add(new TagModel("支付宝支付", "21"));//支付宝支付
        models.add(new TagModel("余额支付", "1"));//余额支付

        paymentAdapter = new TagFlexAdapter(models);
        paymentPlatformRv.setAdapter(paymentAdapter);
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(this);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//自动换行
        paymentPlatformRv.setLayoutManager(mFlexboxLayoutManager);
    }

    /**
     * Replaces all rows of categoryLl with one row per child whose property type is select and
     * whose name is not one of the three names that are left out; other children get no row. A
     * JSONException on any child stops the loop and keeps the rows built so far.
     */
    private void loadChildCategories(JSONArray childs) {
        categoryLl.removeAllViews();
        items = new ArrayList<>();
        try {
            String childName;
            JSONObject childObj;
            for (int i = 0; i < childs.length(); i++) {
                childObj = childs.getJSONObject(i);
                JSONObject propertyDict = childObj.getJSONObject("property");
                if (propertyDict.getString("type").equals("select")) {
                    childName = childObj.getString("name");
                    if (!childName.equals("码类") && !childName.equals("跟高") && !childName.equals("型号")) {
                        items.add(childObj);
                        View view = LayoutInflater.from(this).inflate(R.layout.item_category_right, null);
                        FlowTagLayout flowLayout = view.findViewById(R.id.flow_layout);
                        currentChilds = childObj.getJSONArray("childs");

                        // 类型 still gets a row but stays out of selectedNames.
                        if (!childName.equals("类型")) {
                            selectedNames.add(childName);
                        }


                        TextView materialTypeTv = view.findViewById(R.id.material_type_tv);

                        setupChildTags(currentChilds, flowLayout,i,childName);

                        materialTypeTv.setText(childName);
                        categoryLl.addView(view);
                    }
                }
                // Set after every child, whether or not it got a row, so it ends as the row count
                // minus one.
                lastChildIndex = items.size() - 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows one tag per top-level category with a non-empty name. A pick is mapped back by
     * comparing names, so when two categories share a name the first one is always used.
     */
    private void initBigTags() {
        tagAdapter = new YellowSmallTagAdapter<>(this);

        flowLayoutBig.setTagCheckedMode(1);
        flowLayoutBig.setAdapter(tagAdapter);

        List<String> tagNames = new ArrayList<>();
            for (int i = 0; i < bigCategories.length(); i++) {
                try {
                    if (!CommonUtils.isEmptyOrNull(bigCategories.getJSONObject(i).getString("name"))){
                        tagNames.add(bigCategories.getJSONObject(i).getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        tagAdapter.setData(tagNames);

        flowLayoutBig.setOnTagSelectListener(new OnTagSelectedListener() {
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> integerList) {
                if (integerList != null && integerList.size() > 0) {
                    // Each selected position is handled in turn, and each one calls
                    // onBigTagSelected, which reloads the rows.
                    for (int pos : integerList) {
                        for (int i = 0; i < bigCategories.length(); i++) {
                            try {
                                JSONObject child = bigCategories.getJSONObject(i);
                                String name = child.getString("name");
                                if (name.equals(tagNames.get(pos))) {
                                    onBigTagSelected(child);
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
     * Clears the picks, the rows, the dates and the payment choice, and rebuilds the top-level
     * tags. selectedSpecIds and resultIntent are kept.
     */
    private void resetFilter() {
        startDate = endDate = null;
        startTimeTv.setText("");
        endTimeTv.setText("");
        selectedNames = new ArrayList<>();
        selectedIdArray = new JSONArray();
        currentChilds = new JSONArray();
        selectedNames = new ArrayList<>();
        items = new ArrayList<>();
        chosenIndex = 0;
        lastChildIndex = 0;
        selectedIds = new int[20];
        // Installs a new adapter and listener on flowLayoutBig before the rows are cleared.
        initBigTags();
        categoryLl.removeAllViews();
        paymentAdapter.setSelectedTag(null);
        paymentAdapter.notifyDataSetChanged();

    }

    /**
     * Sets up shared state rather than listeners: bigCategories for initBigTags, and
     * selectedSpecIds and resultIntent for submitFilter.
     */
    @Override
    public void initListener() {
        bigCategories = MyOrderActivity.screeningData;
        selectedSpecIds = new JSONArray();
        resultIntent = new Intent();
    }

    /**
     * Passed to setResult by submitFilter; the close button finishes without setting a result.
     */
    public  int resultCode = 10;

    /**
     * Finds the views, builds the payment and top-level tags, then wires reset, submit, close and
     * the two date pickers.
     */
    @Override
    public void initView() {
        closeLl = (LinearLayout) findViewById(R.id.close_ll);
        categoryLl = (LinearLayout) findViewById(R.id.category_ll);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
        resetTv = (TextView) findViewById(R.id.reset_tv);
        sureTv = (TextView) findViewById(R.id.sure_tv);
        flowLayoutBig = (FlowTagLayout) findViewById(R.id.flow_layout_big);
        paymentPlatformRv = (RecyclerView) findViewById(R.id.rv_paymentPlatform);

        selectedNames = new ArrayList<>();
        selectedIdArray = new JSONArray();
        initPaymentPlatforms();

        initBigTags();
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFilter();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFilter();
            }
        });
        
        closeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * @description
                 *
                 *  时间选择器使用
                 */
                new TimePickerBuilder(OrderScreeningActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                        // A start later than the chosen end is rejected with a toast, and the
                        // previous start stays; equal times are accepted.
                        if (!CommonUtils.isEmptyOrNull(endDate)){
                            if (date.getTime()>endMillis){
                                showLongToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        startMillis = date.getTime();
                        startDate = formatDate(date);
                        startTimeTv.setText(startDate);
                    }
                })
                        .setSubmitColor(Color.parseColor("#515151"))
                        .setCancelColor(Color.parseColor("#ffb901"))
                        .setSubCalSize(14)
                        .build()
                        .show();
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * @description
                 *
                 *  时间选择器使用
                 */
                new TimePickerBuilder(OrderScreeningActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The end picker applies the same rule from the other side: an end earlier
                        // than the chosen start is rejected, and equal times pass.
                        if (!CommonUtils.isEmptyOrNull(startDate)){
                            if (date.getTime()<startMillis){
                                showLongToast("开始时间不能大于结束时间");
                                return;
                            }
                        }
                        endMillis = date.getTime();
                        endDate = formatDate(date);
                        endTimeTv.setText(endDate);
                    }
                })
                        .setSubmitColor(Color.parseColor("#515151"))
                        .setCancelColor(Color.parseColor("#ffb901"))
                        .setSubCalSize(14)
                        .build()
                        .show();
            }
        });

    }

    /**
     * Clears every row pick (slots 1 to 19) before loading the category's rows. The id goes into
     * slot 0 only after the load, so if childs is missing the load throws and slot 0 keeps its
     * previous value.
     */
    private void onBigTagSelected(final JSONObject child) {
        lastChildIndex = 0;
        Arrays.fill(selectedIds, 1, selectedIds.length, 0);
        try {
            // Appended on every top-level pick, so repeated picks make the array grow.
            selectedIdArray.put(child.getInt("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            loadChildCategories(child.getJSONArray("childs"));
            selectedIds[0] = child.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_screening);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置全屏宽高
        initListener();
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Handles a pick in one row. The row is found by matching its label text to childName, so when
     * two rows share a label the first one wins. The handler returns after the first matching row,
     * so only the first selected position takes effect.
     */
    private void bindChildTagListener(FlowTagLayout flowTagLayout,final JSONArray jsonArray,final String childName) {
        flowTagLayout.setOnTagSelectListener(new OnTagSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTagsSelected(FlowTagLayout parent, List<Integer> integerList) {
                if (integerList != null && integerList.size() > 0) {
                    for (int position : integerList) {
                        for (int i = 0; i < categoryLl.getChildCount(); i++) {
                               TextView materialTypeTv = categoryLl.getChildAt(i).findViewById(R.id.material_type_tv);
                               String typeString  = materialTypeTv.getText().toString();
                            if (typeString.equals(childName)) {
                               chosenIndex = i;
                            } else {
                                continue;
                            }
                            try {
                                // The tag position counts only entries with a non-empty name.
                                JSONObject picked = tagEntryAt(jsonArray, position);
                                selectedIds[chosenIndex+1] = picked.getInt("id");

                                // If selectedNames holds any name other than childName, slots 0 to
                                // chosenIndex become -1, dropping the top-level id and the picks
                                // of rows above. Example: a pick in row 2 with selectedNames [A,
                                // B] and childName B: A differs, so slots 0, 1 and 2 become -1 and
                                // slot 3 keeps the new id.
                                for (int j = 0; j <selectedNames.size() ; j++) {
                                     if (selectedNames.get(j).equals(childName))continue;
                                     for (int k = 0; k <chosenIndex+1 ; k++) {
                                         selectedIds[k] = -1;
                                     }
                                }
                                // Rebuilds the sub-rows below the picked row from the picked
                                // entry.
                                removeChildCategories(parent.getAdapter().getItem(position).toString(),chosenIndex,picked);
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

    /**
     * Returns the entry at a tag position, counting only entries with a non-empty name, as
     * setupChildTags does. Example: for entries named (none), A, B, position 1 returns the entry
     * named B. It throws JSONException when the position is past the last named entry.
     */
    private JSONObject tagEntryAt(JSONArray childs, int position) throws JSONException {
        for (int i = 0; i < childs.length(); i++) {
            if (CommonUtils.isEmptyOrNull(childs.getJSONObject(i).optString("name", null))) continue;
            if (position-- == 0) return childs.getJSONObject(i);
        }
        throw new JSONException("no tag entry at position");
    }
}
