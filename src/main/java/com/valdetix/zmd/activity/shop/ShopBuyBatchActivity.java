/*
 * Places a batch order for one product: it shows the product header, builds an order form from a
 * server-side form definition, collects a delivery address and posts the order. Loading is
 * chained: the product detail comes from the intent or is fetched by id, then initView requests
 * the form config, and only a successful form load builds the rows and then requests the user's
 * first saved address. Child i of configTypeLl pairs with entry i of formModel's data list;
 * per-size count rows get null entries so both stay in step. Commit walks those rows into
 * procureForms, validates them and the address, then calls submitOrder.
 */
package com.valdetix.zmd.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.MultSelectPopupWindow;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.OptionPickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout changes of mainPage come back through onLayoutChange; clicks on the commit, address and
 * unit rows arrive at onClick once initData has registered them.
 */
public class ShopBuyBatchActivity extends BaseActivity implements View.OnLayoutChangeListener{

    @BindView(R.id.main_page)
    LinearLayout mainPage;

    @BindView(R.id.scroll)
    ScrollView scroll;

    @BindView(R.id.main_ll)
    LinearLayout mainLl;

    @BindView(R.id.config_type_ll)
    LinearLayout configTypeLl;

    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;

    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;

    @BindView(R.id.choose_unit_ll)
    LinearLayout chooseUnitLl;

    @BindView(R.id.stock_ll)
    LinearLayout stockLl;

    @BindView(R.id.count_ll)
    LinearLayout countLl;


    @BindView(R.id.goods_img_iv)
    ImageView goodsImgIv;

    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;

    @BindView(R.id.goods_code_tv)
    TextView goodsCodeTv;

    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;

    @BindView(R.id.count_et)
    EditText countEt;

    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;

    @BindView(R.id.remark_et)
    EditText remarkEt;

    @BindView(R.id.set_num_tv)
    TextView setNumTv;

    @BindView(R.id.unit_tv)
    TextView unitTv;

    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;

    @BindView(R.id.no_address_tv)
    TextView noAddressTv;

    /**
     * Minimum move of mainPage's bottom edge, in pixels, that onLayoutChange reacts to; at 0 any
     * change counts.
     */
    private int keyboardThreshold = 0;
    /**
     * Quantity text captured from countEt when commit is pressed; submitOrder sends it unchanged.
     */
    private String count;
    /**
     * Minimum order quantity as text; falls back to "1" when the product has no batch number, and
     * is parsed as a double for comparisons.
     */
    private String minBatchNum;
    private String unit;

    private JSONObject consigneeJson;
    /**
     * Order payload; onClick replaces it with a fresh object holding procureForms, and submitOrder
     * adds the remaining fields before posting.
     */
    private JSONObject orderJson;
    private JSONArray procureForms;

    /**
     * Parsed form definition; after buildForm its data list runs parallel to configTypeLl's
     * children, with null entries standing for the inserted count rows.
     */
    private ShopFormModel formModel;

    /**
     * One Intent reused to launch both the address screen and the order detail screen, so extras
     * put for one are still on it for the other.
     */
    private Intent intent;

    private GoodsDetailModel goodsDetail;

    /**
     * Position of the last option picked in any picker, not only group rows; buildForm uses it to
     * choose the text first shown in a type "3" row.
     */
    int selectedOptionIndex = 0;

    private String factoryName,consigneeName,consigneePhone,regionalArea,consigneeAddress,provinceCode,cityCode,districtCode;

    private String productId,specificationsCode,newsInformationId,subscriptionNewsId,advanceOrderId,source;

    /**
     * Id of the chosen "color" option, set by OptionPickListener; stays null if no color option
     * was picked.
     */
    String colorPriceId;

    /**
     * Stock level parsed from the product; null when the product reports none, which turns off the
     * stock notice and the "预订" switch.
     */
    private Double inventory;

    /**
     * How many count rows currently follow the multi-select row; copied from selectedValues when
     * the popup opens so confirm can remove exactly those rows.
     */
    private int addedRowCount = 0;

    private Gson gson;

    /**
     * Inflated layout used only as the parent view passed to showAtLocation for the multi-select
     * popup.
     */
    private View popupAnchorView;

    private MultSelectPopupWindow multiSelectPopup;

    /**
     * configIndex is the row index of the type "4" multi-select row; selectedGroupIndex is the
     * option position last picked in a type "3" row and chooses which size list the popup offers.
     */
    int configIndex,selectedGroupIndex = 0;

    /**
     * Sizes ticked in the open popup, edited by tagClickListener.
     */
    List<String> selectedTags;

    /**
     * Confirmed sizes, sorted; its size equals the number of count rows following configIndex,
     * which both row-removal loops and the commit loop rely on.
     */
    List<String> selectedValues;

    private JSONObject countMap;

    /**
     * Sum of all count rows, mirrored into countEt.
     */
    int totalCount = 0;

    /**
     * Passed to startActivityForResult and also compared against the result code in
     * onActivityResult.
     */
    private int addressRequestCode = 10;

    // 点击标签事件
    private AdapterView.OnItemClickListener tagClickListener = new AdapterView.OnItemClickListener() {
        // Toggles one tag. The text colour doubles as the selection flag: a tag showing #ffd200
        // counts as selected and is cleared, and any other tag is selected and its text added to
        // selectedTags.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            //获取View下的子View
            TextView tagTv = (TextView) view.findViewById(R.id.tag_tv);

            if ( tagTv.getCurrentTextColor() == Color.parseColor("#ffd200")) {// 判断是否已选中
                tagTv.setTextColor(Color.parseColor("#8a8a8a"));// 改变文字颜色
                view.setBackground(getResources().getDrawable(R.drawable.tag_normal));// 修改标签布局背景色
                // Drops the tag's text from selectedTags by matching on the string.
                for (int i = 0;i < selectedTags.size();i++){
                    if (selectedTags.get(i).equals(tagTv.getText().toString())){
                        selectedTags.remove(i);
                    }
                }
            } else {
                tagTv.setTextColor(Color.parseColor("#ffd200"));// 改变文字颜色
                view.setBackground(getResources().getDrawable(R.drawable.tag_select));// 修改标签布局背景色
                selectedTags.add(tagTv.getText().toString());
            }
        }
    };

    // 点击确认事件
    private android.view.View.OnClickListener confirmClickListener = new View.OnClickListener(){
        // Applies the popup selection: replaces the count rows after the multi-select row with one
        // row per chosen size, rebinds picker clicks to the shifted indices and resets the
        // quantity total.
        public void onClick(View arg0) {
            // With nothing ticked the popup stays open and the earlier count rows are left
            // untouched.
            if (selectedTags.size() == 0){
                showLongToast("请至少选择一个配码");
                return;
            } else {
                // selectedValues gets its own copy, so later ticks in selectedTags don't change
                // the confirmed rows.
                selectedValues = new ArrayList<>();
                for (int i = 0;i < selectedTags.size();i++){
                    selectedValues.add(selectedTags.get(i));
                }

            }

            // Removes the count rows from the previous confirm, always at configIndex + 1, from
            // both the view and formModel; addedRowCount was captured when the popup opened.
            for (int i = 0; i < addedRowCount;i ++){
                configTypeLl.removeViewAt(configIndex + 1);

                formModel.getData().remove(configIndex + 1);
            }

            final TextView view = (TextView) configTypeLl.getChildAt(configIndex).findViewById(R.id.value_tv);

            // Built as a space before each size, e.g. sizes 38 and 39 give " 38 39", which is
            // shown in the multi-select row.
            String allNums = "";
            // Fixes the order of the count rows and of the summary text; sorting is by string, so
            // ["40", "100", "38"] becomes ["100", "38", "40"].
            Collections.sort(selectedValues);
            for (int i = 0;i < selectedValues.size();i++){
                try {
                    countMap.put("" + i,0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                allNums = allNums + " " + selectedValues.get(i).toString();

                View objectView = LayoutInflater.from(ShopBuyBatchActivity.this).inflate(R.layout.item_material_list_new, null);

                TextView nameTv = (TextView) objectView.findViewById(R.id.name_tv);

                TextView valueTv = (TextView) objectView.findViewById(R.id.value_tv);

                final EditText valueEt = (EditText) objectView.findViewById(R.id.value_et);

                // Six digits keep each count within int range for Integer.parseInt in the watcher
                // below and at commit.
                valueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

                valueEt.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void afterTextChanged(Editable editable)
                    {
                        // Recomputes the total from every count row on each edit, skipping empty
                        // ones, e.g. 3, empty and 5 give 8. Writing it to countEt also runs
                        // countEt's own stock check.
                        totalCount = 0;
                        for (int i = 0; i < selectedValues.size();i++) {
                            EditText object = (EditText) configTypeLl.getChildAt(configIndex + i + 1).findViewById(R.id.value_et);

                            String objectCountValue = object.getText().toString();

                            if (CommonUtils.isEmptyOrNull(objectCountValue)) {
                                continue;
                            } else {
                                int objectCount = Integer.parseInt(objectCountValue);

                                totalCount = totalCount + objectCount;
                            }
                        }

                        countEt.setText(""+totalCount);


                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                    {

                    }
                });

                TextView mustInfoTv = (TextView) objectView.findViewById(R.id.is_must_info_tv);

                TextView unitTv = (TextView) objectView.findViewById(R.id.unit_tv);

                mustInfoTv.setVisibility(View.VISIBLE);

                valueTv.setVisibility(View.GONE);

                valueEt.setVisibility(View.VISIBLE);

                valueEt.setInputType(InputType.TYPE_CLASS_NUMBER);

                // Row label is the size followed by the multi-select entry's noteExplain text.
                nameTv.setText(selectedValues.get(i).toString() + formModel.getData().get(configIndex).getNoteExplain());

                valueEt.setHint("请输入(必填)");

                unitTv.setText(unit);

                // Inserted right after the multi-select row, in sorted order, and paired with a
                // null in formModel so showOptionPicker ignores the row and commit reads it as
                // part of the type "4" entry.
                configTypeLl.addView(objectView,configIndex + i + 1);

                formModel.getData().add(configIndex + i + 1,null);
            }

            // Inserting rows shifted every later row's index, and each click listener holds a
            // fixed index, so type "2" and "3" rows get new listeners with their current
            // positions.
            for (int i = 0; i < configTypeLl.getChildCount(); i++) {

                String type = formModel.getData().get(i) != null? formModel.getData().get(i).getType(): "";
                //单选
                if (type.equals("2") || type.equals("3")) {
                    final int finalRowIndex = i;
                    configTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View view) {
                            showOptionPicker(formModel,finalRowIndex);
                        }
                    });
                }
            }

            // Quantity restarts at 0 after each confirm, so counts have to be entered again.
            view.setText(allNums);
            countEt.setText("0");
            totalCount = 0;
            multiSelectPopup.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_buy_batch);
        ButterKnife.bind(this);

        showLoadingDialog();

        // Reads the intent and starts the load chain that ends in initView.
        initListener();


    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // If the bottom edge moves up by more than keyboardThreshold, the commit button collapses
        // to 0×0; if it moves down, the button is restored at full width and 144 px high. Zero
        // bounds, as on a first layout, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume.
        mainPage.addOnLayoutChangeListener(this);
    }

    @Override
    public void initListener(){
        initBackButton();
        showMessage(getString(R.string.zmd_order_mass));

        intent = new Intent();

        consigneeJson = new JSONObject();
        orderJson = new JSONObject();

        // Optional ids passed through to the order payload; submitOrder adds only the ones that
        // are non-empty, and advanceOrderId is sent as batchOrderId.
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");

        source = getIntent().getStringExtra("source");

        goodsDetail = (GoodsDetailModel) getIntent().getSerializableExtra("goodsDetailModel");

        // Without a product in the intent, the detail is fetched by productId and initView runs
        // from that callback; otherwise initView runs at once.
        if (goodsDetail == null){
            specificationsCode = "";
            productId = getIntent().getStringExtra("productId");
            loadGoodsDetail();
        } else {
            specificationsCode = goodsDetail.getSpecificationsCode();
            // Inventory stays null when the product reports none.
            if(!CommonUtils.isEmptyOrNull(goodsDetail.getInventory())){
                inventory = Double.parseDouble(goodsDetail.getInventory());
            }
            // A null spec code becomes "", so the equals checks on specificationsCode later don't
            // throw.
            if (CommonUtils.isEmptyOrNull(specificationsCode)) {
                specificationsCode = "";
            }
            initView();
        }

    }

    @Override
    public void initView(){
        // Focus goes to the ScrollView rather than to any input field.
        scroll.setFocusable(true);
        scroll.setFocusableInTouchMode(true);
        scroll.requestFocus();
        // gson has to exist before loadFormConfig's callback parses the form, so it is created
        // first.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

        // The request is asynchronous; buildForm runs in its success callback.
        loadFormConfig();

        selectedTags = new ArrayList<>();
        selectedValues = new ArrayList<>();

        countMap = new JSONObject();

        addedRowCount = 0;

        procureForms = new JSONArray();

        loadServicePhone();

        initData();

        if (goodsDetail != null) {

            if (goodsDetail.getProductImgs() != null && goodsDetail.getProductImgs().size() > 0){
                ImageLoader.getInstance().displayImage(
                        goodsDetail.getProductImgs().get(0), goodsImgIv, ImageOptions.defaultOptions);
            }


            goodsNameTv.setText(goodsDetail.getName());
            goodsCodeTv.setText("编号: " + goodsDetail.getCode());
            goodsPriceTv.setText("¥" + goodsDetail.getBatchPrice());


            // An empty batch number means a minimum of 1, though countEt still starts with the raw
            // batch number.
            if(CommonUtils.isEmptyOrNull(goodsDetail.getBatchNum())){
                minBatchNum = "1";
            } else {
                minBatchNum = goodsDetail.getBatchNum();
            }
            unit = goodsDetail.getUnit();

            unitTv.setText(unit);

            countEt.setText(goodsDetail.getBatchNum());

            setNumTv.setText("库存"+inventory+unit+"，订购数量不低于"+minBatchNum+unit);

            // For spec "D" the quantity row is hidden; countEt then only receives the count rows'
            // total, which the commit check still reads.
            if (specificationsCode.equals("D")) {
                countLl.setVisibility(View.GONE);
            }

            // Initial state: when the minimum order exceeds stock, the stock notice shows and the
            // button reads "预订", which later makes commit ask for confirmation.
            if (inventory != null) {
                if (Double.parseDouble(minBatchNum) > inventory){
                    stockLl.setVisibility(View.VISIBLE);
                    commitOrderTv.setText("预订");
                } else {
                    stockLl.setVisibility(View.GONE);
                    commitOrderTv.setText("提交");
                }
            }else {
                stockLl.setVisibility(View.GONE);
                commitOrderTv.setText("提交");
            }

            countEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            countEt.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable editable)
                {
                    String temp = editable.toString();

                    // Keeps countEt a plain decimal. A leading dot is deleted, and a dot typed as
                    // the 8th character after 7 digits is deleted. A third decimal digit is cut,
                    // e.g. "12.345" loses index 5 to become "12.34". Each delete fires this
                    // watcher again on the shorter text.
                    int posDot = temp.indexOf(".");
                    if (posDot == 0)
                    {
                        editable.delete(0, 1);
                    }
                    else if (posDot == 7 && temp.length() == 8)
                    {
                        editable.delete(7, 8);
                    }
                    //如果包含小数点
                    if (posDot > 0)
                    {
                        //最多保留2位小数
                        if (temp.length() - posDot - 1 > 2)
                        {
                            editable.delete(posDot + 3, posDot + 4);
                        }
                    }

                    // Compares the trimmed text with inventory. Above stock, the button shows "预订"
                    // with the stock notice; otherwise it shows "提交" without it, and empty text
                    // counts as within stock.
                    temp = editable.toString();

                    if (inventory != null) {
                        if (!CommonUtils.isEmptyOrNull(temp)) {
                            if (Double.parseDouble(temp) > inventory){
                                stockLl.setVisibility(View.VISIBLE);
                                commitOrderTv.setText("预订");
                            } else {
                                stockLl.setVisibility(View.GONE);
                                commitOrderTv.setText("提交");
                            }
                        } else {
                            stockLl.setVisibility(View.GONE);
                            commitOrderTv.setText("提交");
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }
            });

            // Spec "D" also hides and disables countEt itself and starts it at 0.
            if (specificationsCode.equals("D")) {
                countEt.setText("0");

                countEt.setFocusable(false);
                countEt.setEnabled(false);
                countEt.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Turns the form definition into views. The first pass moves type "0" entries out of the list,
     * showing each of their option names as a grey note line in remarkLl. The second pass adds one
     * row to configTypeLl per remaining entry, in list order, so child i matches data entry i.
     */
    private void buildForm(final ShopFormModel form){
        for (int i = 0 ; i < form.getData().size();i++) {
            if (form.getData().get(i).getType().equals("0")) {
                for (int j = 0; j < form.getData().get(i).getOpts().size(); j++) {
                    //添加默认内容
                    View objectView = LayoutInflater.from(ShopBuyBatchActivity.this).inflate(R.layout.item_oderdetail_namelist, null);
                    TextView nameTv = (TextView) objectView.findViewById(R.id.order_detail_page_name_tv);

                    nameTv.setText(form.getData().get(i).getOpts().get(j).getName());

                    nameTv.setTextColor(Color.parseColor("#8a8a8a"));
                    nameTv.setTextSize(12);

                    remarkLl.addView(objectView);
                }
                // Removing the entry shifts the next one into slot i, so i steps back to visit it.
                form.getData().remove(i);
                i--;
            }
        }

        for (int i = 0 ; i < form.getData().size();i++) {
            //添加默认内容
            View objectView = LayoutInflater.from(ShopBuyBatchActivity.this).inflate(R.layout.item_material_list_new, null);
            TextView nameTv = (TextView) objectView.findViewById(R.id.name_tv);
            ImageView arrowIv = (ImageView) objectView.findViewById(R.id.right_arrow_iv);
            TextView valueTv = (TextView) objectView.findViewById(R.id.value_tv);
            EditText valueEt = (EditText) objectView.findViewById(R.id.value_et);
            View lineView = objectView.findViewById(R.id.common_item_line);
            TextView mustInfoTv = (TextView) objectView.findViewById(R.id.is_must_info_tv);

            String name = form.getData().get(i).getLableName();
            String type = form.getData().get(i).getType();
            String defaultValue = form.getData().get(i).getDefaultValue();

            // Only the last row hides its divider.
            if (i == form.getData().size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            //单选
            if (type.equals("2")) {
                // Type "2" is a picker row; it shows defaultValue when one is given.
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(name);

                arrowIv.setVisibility(View.VISIBLE);
                if (form.getData().get(i).isMustInfo()) {
                     mustInfoTv.setVisibility(View.VISIBLE);
                     valueTv.setHint("请选择(必填)");
                } else {
                     mustInfoTv.setVisibility(View.GONE);
                     valueTv.setHint("请选择");
                }
                // The captured index is fixed; confirmClickListener re-registers these listeners
                // once inserted rows shift positions.
                final int finalRowIndex = i;
                objectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionPicker(form,finalRowIndex);
                    }
                });

                //添加默认内容
                if(!CommonUtils.isEmptyOrNull(defaultValue)) {
                    valueTv.setText(defaultValue);
                }

            } else if (type.equals("3")) {
                //单选
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);

                nameTv.setText(name);

                // The row starts with the option at selectedOptionIndex, 0 on first load, so the
                // entry needs at least selectedOptionIndex + 1 options.
                valueTv.setText(form.getData().get(i).getOpts().get(selectedOptionIndex).getName());

                final int finalRowIndex = i;
                objectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionPicker(form,finalRowIndex);
                    }
                });

                arrowIv.setVisibility(View.VISIBLE);
                if (form.getData().get(i).isMustInfo()) {
                    mustInfoTv.setVisibility(View.VISIBLE);
                    valueTv.setHint("请选择(必填)");
                } else {
                    mustInfoTv.setVisibility(View.GONE);
                    valueTv.setHint("请选择");
                }
            } else if (type.equals("4")) {
                //多选
                popupAnchorView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_mult, null);

                // The multi-select row's index is kept in configIndex; count rows are later
                // inserted right after it.
                configIndex = i ;
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(name);

                final int finalRowIndex = i;
                objectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sizes come from the entry just above this row: its option at
                        // selectedGroupIndex holds a comma-separated value list, e.g. "38,39,40"
                        // gives three tags. So this row must follow the group row.
                        String[] tagValues = com.valdetix.zmd.util.CommonUtils.splitComma(form.getData().get(finalRowIndex - 1).getOpts().get(selectedGroupIndex).getValue());

                        // Records how many count rows exist now, so confirmClickListener can
                        // remove them before adding new ones.
                        addedRowCount = selectedValues.size();

                        // 实例化标签列表PopupWindow视图
                        multiSelectPopup =  new MultSelectPopupWindow(ShopBuyBatchActivity.this, tagValues, tagClickListener, confirmClickListener, selectedValues);

                        // 设置在底部显示
                        multiSelectPopup.showAtLocation( popupAnchorView , Gravity.BOTTOM, 0, 0);

                        multiSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            public void onDismiss() {
                            }
                        });
                    }
                });
                //添加默认内容
                valueTv.setHint("请选择");

                // The arrow is shown only when the row is required.
                if (form.getData().get(i).isMustInfo()){
                    mustInfoTv.setVisibility(View.VISIBLE);
                    valueTv.setHint("请选择(必填)");
                    arrowIv.setVisibility(View.VISIBLE);
                } else {
                    mustInfoTv.setVisibility(View.GONE);
                    valueTv.setHint("请选择");
                }


            } else if (type.equals("1")) {
                // Type "1" is a free text input, prefilled with defaultValue when one is given.
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(name);
                valueEt.setHint("请输入");
                if (form.getData().get(i).isMustInfo()) {
                    mustInfoTv.setVisibility(View.VISIBLE);
                    valueEt.setHint("请输入(必填)");
                } else {
                    mustInfoTv.setVisibility(View.GONE);
                    valueEt.setHint("请输入");
                }

                //添加默认内容
                if(!CommonUtils.isEmptyOrNull(defaultValue)) {
                    valueEt.setText(defaultValue);
                }
            }


            // Entries of any other type still get a row, left as inflated, so indices keep
            // matching.
            configTypeLl.addView(objectView);
        }
    }

    /**
     * Fetches the form definition for this product and specification. Only status 200 builds the
     * rows, reveals the scroll view and commit button, and goes on to load the address; any other
     * status or a failure leaves them untouched.
     */
    private void loadFormConfig() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("specificationId",goodsDetail.getSpecificationsId());
        queryMap.put("productId",goodsDetail.getId());

        // requestTag is a shared static that holds whatever the latest request set. Each loader
        // sets its own value before calling apiClient.
        BaseActivity.requestTag = ServerUrls.formUrl;

        showLoadingDialog();
        apiClient.get("getFormVoByCondition.action",queryMap,new ResponseSubscriber<ResponseBody>(this) {
            /** 返回成功 **/
            @Override
            public void onNext(ResponseBody body) {
                DialogHelper.dismissLoading();
                try {
                    String result=new String(body.bytes());
                    formModel = gson.fromJson(result,ShopFormModel.class);
                    if (formModel.getStatus() == 200){

                        buildForm(formModel);

                        scroll.setVisibility(View.VISIBLE);

                        commitOrderTv.setVisibility(View.VISIBLE);

                        loadUserAddress();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            /** 返回失败 **/
            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }

            /** 结束 **/
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            /** 开始  **/
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ShopBuyBatchActivity.this, "");
            }
        });
    }

    /**
     * Loads the user's saved addresses and takes the first one as the delivery address.
     */
    private void loadUserAddress() {
        Map<String, Object> queryMap = new HashMap<>();

        BaseActivity.requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();


        String userId = SpUtils.get(ShopBuyBatchActivity.this,"userId","").toString();

        // Without a stored userId no request is made.
        if(CommonUtils.isEmptyOrNull(userId)){

            return;
        }

        queryMap.put("userId", userId);

        apiClient.get("findUserAddressVoByUserId.action",queryMap,new ResponseSubscriber<ResponseBody>(this) {
            /** 返回成功 **/
            @Override
            public void onNext(ResponseBody body) {
                DialogHelper.dismissLoading();
                try {
                    String result=new String(body.bytes());
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    UserAddressModel addressModel = gson.fromJson(result,UserAddressModel.class);
                    if(addressModel.getStatus() == 200){
                        List<UserAddressModel.DataBean> addressList = addressModel.getData();

                        // Only the first address is used; an empty list leaves the address fields
                        // null, which the commit check then rejects.
                        if (addressList.size() > 0){
                            factoryName = addressList.get(0).getFactoryName();
                            consigneeName = addressList.get(0).getConsignee();
                            consigneePhone = addressList.get(0).getConsigneePhone();
                            regionalArea = addressList.get(0).getArea();
                            consigneeAddress = addressList.get(0).getConsigneeAddr();
                            provinceCode = addressList.get(0).getProvinceCode();
                            cityCode = addressList.get(0).getCityCode();
                            districtCode = addressList.get(0).getDistrictCode();

                            // When all five required parts are present, the summary shows name and
                            // phone; otherwise the no-address hint is made visible.
                            if (!CommonUtils.isEmptyOrNull(factoryName)
                                    && !CommonUtils.isEmptyOrNull(consigneeName)
                                    && !CommonUtils.isEmptyOrNull(consigneePhone)
                                    && !CommonUtils.isEmptyOrNull(regionalArea)
                                    && !CommonUtils.isEmptyOrNull(consigneeAddress)){
                                noAddressTv.setText(consigneeName + " " + consigneePhone);
                            } else {
                                noAddressTv.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A non-200 status shows the server message and the no-address hint.
                        showLongToast(addressModel.getMessage());
                        noAddressTv.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            /** 返回失败 **/
            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }

            /** 结束 **/
            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * 加载服务热线
     */
    private void loadServicePhone() {
        // Looks up the service phone number in the dictionary under the key system_service_phone.
        Map<String, String> mapHelper = new HashMap<>();
        mapHelper.put("key", "system_service_phone");

        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;

        showLoadingDialog();

        apiClient.get("findDictionaryVoByKey.do", mapHelper, new ResponseSubscriber<ResponseBody>(this) {
            /** 返回成功 **/
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String result=new String(body.bytes());
                    Gson gson = new Gson();
                    final BankInfoModel info = gson.fromJson(result, BankInfoModel.class);
                    // On success the first entry's value is shown, stored in the shared
                    // ServerUrls.serviceHotline and wired to open the dialer.
                    if (info.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + info.getData().get(0).getValue());

                        ServerUrls.serviceHotline = info.getData().get(0).getValue();

                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent phoneIntent =  new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getData().get(0).getValue()));
                                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The dial intent starts only if some app can handle it.
                                if (phoneIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(phoneIntent);
                                }
                            }
                        });

                    } else {
                        showLongToast(info.getMessage());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            /** 返回失败 **/
            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }

        });
    }

    /**
     * Fetches the product by productId when the intent carried no product. Success repeats the
     * setup of initListener's other branch and then calls initView; a failure does nothing.
     */
    private void loadGoodsDetail() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("id", productId);

        BaseActivity.requestTag = ServerUrls.productRemoteUrl;
        showLoadingDialog();

        apiClient.get("getProductDetailById.do",queryMap,new ResultCallback<ShopResponse<GoodsDetailModel>>() {

            @Override
            public void onStart() {

            }

            /**
             * 返回成功
             */
            @Override
            public void onSuccess(ShopResponse<GoodsDetailModel> body) {
                goodsDetail =  body.getData();
                specificationsCode = goodsDetail.getSpecificationsCode();
                if(!CommonUtils.isEmptyOrNull(goodsDetail.getInventory())){
                    inventory = Double.parseDouble(goodsDetail.getInventory());
                }
                if (CommonUtils.isEmptyOrNull(specificationsCode)) {
                    specificationsCode = "";
                }
                initView();
            }

            /** 返回失败 **/
            @Override
            public void onError(Throwable t) {

            }

            /**
             * 结束
             */
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initData() {

        // All three route to onClick below.
        commitOrderTv.setOnClickListener(this);

        chooseAddressLl.setOnClickListener(this);

        chooseUnitLl.setOnClickListener(this);

    }

    /**
     * Opens a picker listing the option names of entry selectPosition, always preselecting the
     * first option. A null entry, the placeholder for a count row, or an entry with no options
     * opens nothing. The choice goes to OptionPickListener.
     */
    public void showOptionPicker(final ShopFormModel shopFormModel,final int selectPosition) {
        if (shopFormModel == null || shopFormModel.getData() == null
                || shopFormModel.getData().get(selectPosition)==null ) {
            return;
        }
        final ShopFormModel.DataBean shopFormConfigBean = shopFormModel.getData().get(selectPosition) ;

        if (CommonUtils.isListEmpty(shopFormConfigBean.getOpts())) {
            return;
        }

        int size = shopFormConfigBean.getOpts().size();
        String[] options = new String[size];
        for (int i = 0; i < size; i++) {
            options[i] = shopFormConfigBean.getOpts().get(i).getName();
        }

        final OptionPickerDialog dialog = new OptionPickerDialog(this, options);
        dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        dialog.setOffset(2);
        dialog.setSelectedIndex(0);
        dialog.setTextSize(14);
        dialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        dialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        dialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));

        dialog.setOnOptionSelectedListener(new OptionPickListener(this, dialog, shopFormConfigBean, selectPosition, shopFormModel));

        dialog.show();

    }

    public void showUnitPicker() {
        OptionPickerDialog dialog ;
        // Units depend on the spec code: "M" offers four, "D" three, "F" two, and any other code
        // only "双". A choice only changes unitTv's text.
        if (specificationsCode.equals("M")) {
             dialog = new OptionPickerDialog(this, new String[]{"米", "双","双（左）","双（右）"});
        }else if (specificationsCode.equals("D")) {
             dialog = new OptionPickerDialog(this, new String[]{"双","双（左）","双（右）"});
        }else if (specificationsCode.equals("F")) {
            dialog = new OptionPickerDialog(this, new String[]{"双","米"});
       }else {
            dialog = new OptionPickerDialog(this, new String[]{"双"});
        }


        dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        dialog.setOffset(2);
        dialog.setSelectedIndex(0);
        dialog.setTextSize(14);
        dialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        dialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        dialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        dialog.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                unitTv.setText(option);

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address screen is recognised by its result code equalling addressRequestCode (10);
        // the request code is not checked. Returned fields replace the current address, and the
        // summary shows name and phone.
        if(resultCode == addressRequestCode){
            if(data != null){
                factoryName = data.getStringExtra("factoryName");
                consigneeName = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalArea = data.getStringExtra("regionalAddress");
                consigneeAddress = data.getStringExtra("consigneeAddr");
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");

                noAddressTv.setText(consigneeName + " " + consigneePhone);
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.choose_address_ll:
                // Current address values are sent so the address screen can prefill them.
                intent.setClass(ShopBuyBatchActivity.this, AddAddressActivity.class);
                intent.putExtra("factoryName",factoryName);
                intent.putExtra("consignee",consigneeName);
                intent.putExtra("consigneePhone",consigneePhone);
                intent.putExtra("regionalAddress",regionalArea);
                intent.putExtra("consigneeAddr",consigneeAddress);
                intent.putExtra("provinceId",provinceCode);
                intent.putExtra("cityId",cityCode);
                intent.putExtra("countyId",districtCode);

                startActivityForResult(intent,addressRequestCode);
                break;
            case R.id.commit_order_tv:
                // Commit validates the quantity, gathers the form rows into procureForms, checks
                // the address, then either submits or asks to confirm a "预订" order.
                count = countEt.getText().toString();

                if(CommonUtils.isEmptyOrNull(count)){
                    showLongToast("请输入数量");
                    return;
                }

                // Compared as doubles, e.g. "2.5" against a minimum of "3" is refused.
                if (Double.parseDouble(count) < Double.parseDouble(minBatchNum)){
                    showLongToast("起订量: " + minBatchNum + unit);
                    return;
                }

                // Fresh payload objects on each attempt, so a rejected attempt leaves nothing
                // behind.
                procureForms = new JSONArray();

                JSONObject objectJson;

                orderJson = new JSONObject();

                String subName;

                String subValue = "";

                // Row i is read together with formModel entry i; count rows have null entries and
                // are skipped here, because they are read under their type "4" entry.
                for (int i = 0; i < configTypeLl.getChildCount();i++) {

                    View detailItemLl = configTypeLl.getChildAt(i);

                    TextView nameTv = (TextView) detailItemLl.findViewById(R.id.name_tv);
                    TextView valueTv = (TextView) detailItemLl.findViewById(R.id.value_tv);

                    EditText valueEt = (EditText) detailItemLl.findViewById(R.id.value_et);

                    TextView isMustInfoTv = (TextView) detailItemLl.findViewById(R.id.is_must_info_tv);

                    //不是备注参数的情况
                    if (formModel.getData().get(i) != null){
                        final ShopFormModel.DataBean shopFormConfigBean =  formModel.getData().get(i);

                        // Every other row type yields one entry with name, label code, value and
                        // code.
                        if (!shopFormConfigBean.getType().equals("4")) {

                            objectJson = new JSONObject();

                            try {
                                objectJson.put("name", nameTv.getText().toString());
                                objectJson.put("label", shopFormConfigBean.getLableCode());
                                // A visible valueTv marks a picker row; the required marker's
                                // visibility decides whether an empty value stops submission.
                                if (valueTv.getVisibility() == View.VISIBLE) {
                                    if (isMustInfoTv.getVisibility() == View.VISIBLE) {
                                        if (CommonUtils.isEmptyOrNull(valueTv.getText().toString())) {
                                            showLongToast("请完善信息");
                                            return;
                                        }
                                    }
                                    // code is taken from the option whose name equals the shown
                                    // text; if none matches, no code key is added, and if several
                                    // match, the last one wins.
                                    for (int j = 0; j < shopFormConfigBean.getOpts().size(); j++) {

                                        if (valueTv.getText().toString().equals(shopFormConfigBean.getOpts().get(j).getName())) {
                                            objectJson.put("code", shopFormConfigBean.getOpts().get(j).getCode());
                                        }
                                    }
                                    objectJson.put("value", valueTv.getText().toString());
                                } else {
                                    if (isMustInfoTv.getVisibility() == View.VISIBLE) {
                                        if (CommonUtils.isEmptyOrNull(valueEt.getText().toString())) {
                                            showLongToast("请完善信息");
                                            return;
                                        }
                                    }
                                    // Text rows always send an empty code.
                                    objectJson.put("code", "");
                                    objectJson.put("value", valueEt.getText().toString());
                                }
                                procureForms.put(objectJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The multi-select entry becomes one entry listing each size with its
                            // count, e.g. sizes 38 and 39 with 3 and 5 give "38(3) , 39(5)". Every
                            // count must be non-empty and above 0; with no sizes confirmed, the
                            // value is empty.
                            subName = nameTv.getText().toString();
                            for (int j = 0; j < selectedValues.size();j++) {
                                // Count row j sits at configIndex + j + 1.
                                EditText object = (EditText) configTypeLl.getChildAt(configIndex + j + 1).findViewById(R.id.value_et);

                                String objectCountValue = object.getText().toString();

                                if (CommonUtils.isEmptyOrNull(objectCountValue)) {

                                } else {
                                    if (j == selectedValues.size() - 1) {
                                        subValue = subValue + selectedValues.get(j) + "(" + objectCountValue + ")";
                                    } else {
                                        subValue = subValue + selectedValues.get(j) + "(" + objectCountValue + ") , ";
                                    }
                                }

                                if (CommonUtils.isEmptyOrNull(objectCountValue)) {
                                    showLongToast("请完善信息");
                                    return;
                                }

                                if (Integer.parseInt(objectCountValue) == 0) {
                                    showLongToast("配码数量须大于0");
                                    return;
                                }


                            }
                            objectJson = new JSONObject();

                            try {
                                objectJson.put("label", shopFormConfigBean.getLableCode());
                                objectJson.put("name", subName);
                                objectJson.put("value", subValue);
                                objectJson.put("code", "");
                                procureForms.put(objectJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                try {
                    orderJson.put("procureForms",procureForms);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The address is checked after the form, and only its five text parts; the region
                // codes are not required.
                if(CommonUtils.isEmptyOrNull(factoryName)
                        || CommonUtils.isEmptyOrNull(consigneeName)
                        || CommonUtils.isEmptyOrNull(consigneePhone)
                        || CommonUtils.isEmptyOrNull(regionalArea)
                        || CommonUtils.isEmptyOrNull(consigneeAddress)){
                    showLongToast("请完善收货信息");
                    return;
                }


                // The "预订" label, set when the quantity exceeds inventory, requires confirmation
                // in a dialog before submitting.
                if(commitOrderTv.getText().toString().equals("预订")){
                    final CustomDialog dialog = new CustomDialog(ShopBuyBatchActivity.this);
                    dialog.setTitleText("预订是否成功，需要视供应商实际库存而定");
                    dialog.thirdLayout.setVisibility(View.GONE);
                    dialog.setFirstButton("取消", R.color.dialog_text_gary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setSecondButton("确定", R.color.dialog_text_yellow, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            submitOrder();
                        }
                    });
                } else {
                    submitOrder();
                }
                break;

        }
    }

    /**
     * Completes orderJson, which onClick has just reset and filled with procureForms, so it has to
     * run after that path. It posts the order as JSON, and on status 200 it opens the order
     * detail, broadcasts and closes.
     */
    private void submitOrder(){


        String userId = SpUtils.get(ShopBuyBatchActivity.this,"userId","").toString();

        // Without a stored userId nothing is sent.
        if(CommonUtils.isEmptyOrNull(userId)){
            showLongToast("请先登录");
            return;
        }

        JSONObject productOrder = new JSONObject();
        JSONObject consigneeJson = new JSONObject();

        try {
            orderJson.put("userId",SpUtils.get(ShopBuyBatchActivity.this,"userId","").toString());

            orderJson.put("type",AppConstants.SOURCE_TYPE_BATCH);

            // Optional ids are added only when non-empty.
            if (!CommonUtils.isEmptyOrNull(source)){
                orderJson.put("source",source);
            }
            if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)){
                orderJson.put("subscriptionNewsId",subscriptionNewsId);
            }

            if (!CommonUtils.isEmptyOrNull(newsInformationId)){
                orderJson.put("newsInformationId",newsInformationId);
            }

            orderJson.put("count",count);

            // The unit comes from the product, not from unitTv.
            orderJson.put("unit",goodsDetail.getUnit());

            // org.json's put with a null value removes the key, so batchOrderId is absent when no
            // advanceOrderId was passed; colorPriceId below behaves the same way.
            orderJson.put("batchOrderId",advanceOrderId);

            consigneeJson.put("factoryName",factoryName);
            consigneeJson.put("consignee",consigneeName);
            consigneeJson.put("consigneePhone",consigneePhone);
            consigneeJson.put("regionalAddress",regionalArea);
            consigneeJson.put("consigneeAddr",consigneeAddress);

            consigneeJson.put("provinceCode",provinceCode);
            consigneeJson.put("cityCode",cityCode);
            consigneeJson.put("districtCode",districtCode);

            orderJson.put("consignee",consigneeJson);


            productOrder.put("shopId",goodsDetail.getShopId());

            productOrder.put("productId",goodsDetail.getId());

            orderJson.put("productOrder",productOrder);

            orderJson.put("colorPriceId",colorPriceId);

            orderJson.put("note",remarkEt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson.toString());

        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;

        showLoadingDialog();

        apiClient.postJson("saveOrder.action",body,new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody body) {
                DialogHelper.dismissLoading();
                try {
                    String result=new String(body.bytes());

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Status 200 carries the new order id as an int in data; any other status,
                        // or a parse failure, leaves the screen open with no message.
                        if(jsonObject.getInt("status") == 200){
                            intent.setClass(ShopBuyBatchActivity.this,OrderBatchDetailActivity.class);
                            intent.putExtra("orderId",""+jsonObject.getInt("data"));
                            intent.putExtra("source", "1");
                            startActivity(intent);

                            // Sends this ordered broadcast action before the screen closes.
                            Intent intent = new Intent("com.broadcast.buySheetOrBatch");

                            sendOrderedBroadcast(intent, null);

                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                DialogHelper.dismissLoading();
            }

            /** 结束 **/
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            /** 开始  **/
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(ShopBuyBatchActivity.this, "");
            }
        });
    }
}
