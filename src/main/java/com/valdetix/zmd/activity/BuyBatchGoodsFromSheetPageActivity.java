/*
 * Order screen for buying a batch of goods from a sheet or batch detail passed in the launching
 * intent. onCreate binds views, then initListener reads the extras and starts three independent
 * requests: the user's address, the order form configuration and the customer service phone. The
 * form response feeds buildFormViews, which fills configTypeLl with one row per form entry.
 * shopFormModel.getData() is kept index-aligned with configTypeLl's children, with null entries
 * standing for the per-size count rows that confirmListener inserts after the multi-select row.
 * Tapping commit validates every row into procureFormsArray, and commitOrder posts the order and
 * opens the order detail screen on status 200.
 */
package com.valdetix.zmd.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.MultSelectPopupWindow;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.model.userModel.UserAddressModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.CommonUtils;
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
 * Also listens to layout changes of mainPage, registered in onResume, to collapse the commit
 * button while the soft keyboard takes up space and restore it afterwards.
 */
public class BuyBatchGoodsFromSheetPageActivity extends BaseActivity implements View.OnLayoutChangeListener{

    @BindView(R.id.reload_tv)
    TextView reloadTv;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;

    /**
     * Builds the form rows in two passes. The first pass turns every type "0" entry into gray
     * labels in remarkLl, one per option name, and removes that entry from the list. The second
     * pass appends one row per remaining entry to configTypeLl, so child i matches
     * getData().get(i). Types "2" and "3" become picker rows, "4" a multi-select row and "1" a
     * text input. Example: types [0, 2, 1] leave labels in remarkLl and rows 0 and 1 for the "2"
     * and "1" entries.
     */
    private void buildFormViews(final ShopFormModel shopFormModel){
        for (int i=0;i<shopFormModel.getData().size();i++){
            if(shopFormModel.getData().get(i).getType().equals("0")){
                for (int m = 0 ;m<shopFormModel.getData().get(i).getOpts().size();m++){
                    View view = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                    TextView tagName = (TextView) view.findViewById(R.id.order_detail_page_name_tv);
                    tagName.setText(shopFormModel.getData().get(i).getOpts().get(m).getName());
                    tagName.setTextColor(Color.parseColor("#8a8a8a"));
                    tagName.setTextSize(12);
                    remarkLl.addView(view);
                }
                // Decrementing i makes the loop revisit the same index, since remove shifts the
                // next entry down; with types [0, 0, 2] both "0" entries are removed instead of
                // the second being skipped.
                shopFormModel.getData().remove(i--);
            }
        }
        for (int i=0;i<shopFormModel.getData().size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.item_material_list_new, null);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            ImageView rightArrowIv = (ImageView) view.findViewById(R.id.right_arrow_iv);
            TextView valueTv = (TextView) view.findViewById(R.id.value_tv);
            EditText valueEt = (EditText) view.findViewById(R.id.value_et);
            View bottomLine = (View) view.findViewById(R.id.common_item_line);
            TextView mustTv = (TextView) view.findViewById(R.id.is_must_info_tv);
            String name = shopFormModel.getData().get(i).getLableName();
            String type = shopFormModel.getData().get(i).getType();
            String value = shopFormModel.getData().get(i).getDefaultValue();
            // Hides the divider only on the last row built in this pass.
            if (i == shopFormModel.getData().size() -1){
                bottomLine.setVisibility(View.GONE);
            }else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            // Picker row: shows the entry's default value if one is set, and a tap opens
            // showOptionPicker for this row index; the required marker and hint follow isMustInfo.
            if(type.equals("2")){
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(name);
                rightArrowIv.setVisibility(View.VISIBLE);
                if(shopFormModel.getData().get(i).isMustInfo()){
                    mustTv.setVisibility(View.VISIBLE);
                    valueTv.setHint("请选择(必填)");
                }else {
                    mustTv.setVisibility(View.GONE);
                    valueTv.setHint("请选择");
                }
                // A final copy is needed because the anonymous listener cannot capture the
                // changing loop variable; the captured index goes stale once rows are inserted
                // before this one, which is why confirmListener rebinds these listeners.
                final int finalI1 = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionPicker(shopFormModel, finalI1);
                    }
                });
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(value)){
                    valueTv.setText(value);
                }
            }else if(type.equals("3")){
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(name);
                // Starts with the name of the option at selectedOptionIndex, a field the picker
                // listener also writes; on a first build it is 0, so the first option is shown.
                valueTv.setText(shopFormModel.getData().get(i).getOpts().get(selectedOptionIndex).getName());
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionPicker(shopFormModel, finalI);
                    }
                });
                rightArrowIv.setVisibility(View.VISIBLE);
                if(shopFormModel.getData().get(i).isMustInfo()){
                    mustTv.setVisibility(View.VISIBLE);
                    valueTv.setHint("请选择(必填)");
                }else {
                    mustTv.setVisibility(View.GONE);
                    valueTv.setHint("请选择");
                }
            }else if(type.equals("4")){
                // Multi-select row: anchorView is a detached inflated view used only as the anchor
                // for showAtLocation at the bottom of the screen, and selectedPosition remembers
                // this row so count rows can be inserted right after it. With more than one type
                // "4" entry, the last one built owns selectedPosition.
                anchorView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_mult, null);
                selectedPosition = i;
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(name);
                final int finalI2 = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offers the comma-separated values of the option chosen in the previous
                        // row's picker, indexed by optionIndex, which OptionSelectListener sets.
                        String optionValue = shopFormModel.getData().get(finalI2 - 1).getOpts().get(optionIndex).getValue();
                        String[] values = CommonUtils.splitComma(optionValue);
                        // Records how many count rows currently follow this row so confirmListener
                        // removes exactly those before inserting new ones; selectedTags gets a
                        // copy so taps in the popup leave selectedValues untouched until confirm.
                        optionCount = selectedValues.size();
                        selectedTags = new ArrayList<>(selectedValues);
                        optionPopup = new MultSelectPopupWindow(BuyBatchGoodsFromSheetPageActivity.this, values, tagClickListener, confirmListener,selectedValues);
                        optionPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                        optionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
                    }
                });

                valueTv.setHint("请选择");
                if(shopFormModel.getData().get(i).isMustInfo()){
                    mustTv.setVisibility(View.VISIBLE);
                    valueTv.setHint("请选择(必填)");
                    rightArrowIv.setVisibility(View.VISIBLE);

                }else {
                    mustTv.setVisibility(View.GONE);
                    valueTv.setHint("请选择");
                }
            }else if(type.equals("1")){
                // Text input row, prefilled with the default value when one is set.
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(name);
                valueEt.setHint("请输入");
                if(shopFormModel.getData().get(i).isMustInfo()){
                    mustTv.setVisibility(View.VISIBLE);
                    valueEt.setHint("请输入(必填)");
                }else {
                    mustTv.setVisibility(View.GONE);
                    valueEt.setHint("请输入");
                }
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(value)){
                    valueEt.setText(value);
                }
            }
            // Appended in list order, keeping each child's index equal to its entry's index.
            configTypeLl.addView(view);
        }
    }

    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    /**
     * String form of the product order id, set on each commit tap and sent as
     * advanceOrderProductId.
     */
    private String productOrderId;
    private String source;
    /**
     * Order quantity text taken from countTv at commit time.
     */
    private String count;
    private String note;
    /**
     * Id sent as sheetOrderId or batchOrderId; initListener ends up taking it from
     * sheetAndBatchDetail rather than from the extra.
     */
    private String advanceOrderId;
    /**
     * Chooses which id key commitOrder sends.
     */
    private String sourceType;
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    /**
     * Whether a complete address was loaded; handed to the address screen.
     */
    private boolean hasAddress;
    /**
     * This and the address fields below come from loadUserAddress or from the address screen's
     * result; factoryName, consignee, consigneePhone, area and consigneeAddress must all be
     * non-empty before commit.
     */
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String area;//所在地区
    private String consigneeAddress;//收货人详细地址
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String customerServicePhone;
    private String productImageUrl;
    /**
     * Minimum order quantity: the initial count value, shown in the labels and used as the lower
     * bound at commit; when it is empty the bound is 1.
     */
    private String batchNum;

    @BindView(R.id.batch_price_tv)
    TextView batchPriceTv;
    @BindView(R.id.batch_time_tv)
    TextView batchTimeTv;
    @BindView(R.id.batch_moq_tv)
    TextView batchMoqTv;
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    @BindView(R.id.count_ll)
    LinearLayout countLl;

    private String batchPrice;
    private String batchCompletionDays;

    @BindView(R.id.unit_tv)
    TextView unitTv;
    /**
     * JSON array text of the order specifications, replaced by the material edit screen's result
     * and parsed into orderSpecifications when committing.
     */
    private String specificationJson;
    private String unit;
    /**
     * One Intent reused for every screen this activity opens; setClass changes the target, but
     * extras added for an earlier target stay on it.
     */
    private Intent intent;
    /**
     * Parser with GsonTypeAdapterFactory, used for the form and dictionary responses.
     */
    private Gson gson;
    private String specificationsName;
    private String batchSource;
    private String pageTitle;
    private String subscriptionNewsId;
    private String newsInformationId;
    @BindView(R.id.count_tv)
    EditText countTv;
    private String orderId;

    @BindView(R.id.update_material_ll)
    LinearLayout updateMaterialLl;
    @BindView(R.id.config_type_ll)
    LinearLayout configTypeLl;
    /**
     * Form configuration whose data list mirrors configTypeLl's children; null entries mark
     * inserted count rows.
     */
    private ShopFormModel shopFormModel;
    /**
     * Working selection while the multi-select popup is open, copied into selectedValues on
     * confirm.
     */
    List<String> selectedTags;
    /**
     * Confirmed, sorted selection; the value at index k owns the count row at selectedPosition + k
     * + 1.
     */
    List<String> selectedValues;
    /**
     * Index in configTypeLl of the multi-select row.
     */
    int selectedPosition;

    /**
     * Current multi-select popup, dismissed by confirmListener.
     */
    private MultSelectPopupWindow optionPopup;
    private View anchorView;
    @BindView(R.id.match_iv)
    ImageView matchIv;
    private SheetAndBatchDetailModel sheetAndBatchDetail;
    /**
     * Form values rebuilt on each commit tap and sent as procureForms.
     */
    private JSONArray procureFormsArray;
    /**
     * Layout height change needed to count as the keyboard opening or closing; at 0, any change
     * counts.
     */
    private int scrollThreshold = 0;
    /**
     * Receives a zero entry keyed "0", "1" and so on for each confirmed value.
     */
    private JSONObject selectedCountMap;

    /**
     * Index last chosen in any option picker, written by OptionSelectListener and read when
     * building a type "3" row.
     */
    int selectedOptionIndex = 0;
    private int optionCount = 0;
    /**
     * Option index of the "selectOpt" picker, choosing which option's values the multi-select
     * popup offers.
     */
    int optionIndex = 0;
    /**
     * Sum of the count rows, mirrored into countTv.
     */
    int totalCount = 0;
    /**
     * Request code for the address screen, matched by case 10 in onActivityResult.
     */
    private int requestCode = 10;

    /**
     * Toggles a tag using its text color as the selection state: a tag in the selected color is
     * reset to gray and every entry with its name is removed from selectedTags, and any other tag
     * is colored and its name appended.
     */
    private AdapterView.OnItemClickListener tagClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = view.findViewById(R.id.tag_tv);
            if (tv.getCurrentTextColor() == Color.parseColor("#ffd200")) {
                tv.setTextColor(Color.parseColor("#8a8a8a"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_normal));
                for (int i=0;i<selectedTags.size();i++){
                    if (selectedTags.get(i).equals(tv.getText().toString())){
                        selectedTags.remove(i);
                    }
                }
            } else {
                tv.setTextColor(Color.parseColor("#ffd200"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_select));
                selectedTags.add(tv.getText().toString());
            }
        }
    };

    /**
     * Applies the popup selection. An empty selection is rejected. Otherwise it copies
     * selectedTags into selectedValues, removes the optionCount count rows left from the previous
     * confirm, and inserts one numeric count row per sorted value directly after the multi-select
     * row, with a null placeholder at the same index of the data list. It then rebinds picker
     * click listeners, writes the joined values into the multi-select row and resets the order
     * count to 0.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedTags.size() == 0) {
                showLongToast("请至少选择一个配码");
            }else {
                String values = "";
                selectedValues = new ArrayList<>();
                for (int i=0;i<selectedTags.size();i++){
                    selectedValues.add(selectedTags.get(i));
                }
                // Each removal shifts the next row up, so the same index is removed every time;
                // with selectedPosition 3 and optionCount 2, child 4 is removed twice, taking out
                // the old children 4 and 5.
                for (int i=0;i<optionCount;i++){
                    configTypeLl.removeViewAt(selectedPosition + 1);
                    shopFormModel.getData().remove(selectedPosition + 1);
                }
                // Still points at the multi-select row, because only rows after it were removed.
                TextView textView = configTypeLl.getChildAt(selectedPosition).findViewById(R.id.value_tv);
                // Sorting before insertion makes the rows and the joined text follow the same
                // order.
                Collections.sort(selectedValues);
                for (int i = 0;i<selectedValues.size();i++){
                    try {
                        selectedCountMap.put(i+"",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Builds the row summary with a leading space, so values 38 and 39 give " 38
                    // 39".
                    values = values + " " + selectedValues.get(i).toString();
                    View view = LayoutInflater.from(BuyBatchGoodsFromSheetPageActivity.this).inflate(R.layout.item_material_list_new, null);
                    TextView nameTv = view.findViewById(R.id.name_tv);
                    TextView valueTv = view.findViewById(R.id.value_tv);
                    EditText valueEt = view.findViewById(R.id.value_et);
                    // At most six digits keep Integer.parseInt within int range, both in the
                    // running total and at commit.
                    valueEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
                    valueEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Recomputes the whole total from every count row on each edit and
                            // skips empty ones; counts 10, empty and 5 give 15, which is written
                            // into countTv.
                            totalCount = 0;
                            for (int m = 0; m< selectedValues.size(); m++){
                                EditText counts = configTypeLl.getChildAt(selectedPosition + m + 1).findViewById(R.id.value_et);
                                String countText = counts.getText().toString();
                                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(countText)){
                                    totalCount = totalCount + Integer.parseInt(countText);
                                }
                            }
                            countTv.setText(totalCount + "");
                        }
                    });
                    TextView mustTv = view.findViewById(R.id.is_must_info_tv);
                    TextView unitTv = view.findViewById(R.id.unit_tv);
                    mustTv.setVisibility(View.VISIBLE);
                    valueTv.setVisibility(View.GONE);
                    valueEt.setVisibility(View.VISIBLE);
                    valueEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Label is the size value followed by the multi-select entry's note text.
                    nameTv.setText(selectedValues.get(i).toString()+shopFormModel.getData().get(selectedPosition).getNoteExplain());
                    valueEt.setHint("请输入(必填)");
                    unitTv.setText(unit);
                    // View and placeholder go in at the same index, so the children and the data
                    // list stay aligned.
                    configTypeLl.addView(view,selectedPosition + i +1);
                    shopFormModel.getData().add(selectedPosition + i+1,null);
                }
                // Rows below the inserted ones have moved, so type "2" and "3" click listeners are
                // rebuilt with their current index.
                for (int i=0;i<configTypeLl.getChildCount();i++){
                    // Null placeholders for count rows get an empty type and are skipped.
                    String type = shopFormModel.getData().get(i)!=null?shopFormModel.getData().get(i).getType():"";
                    if(type.equals("2") || type.equals("3")){
                        final int a = i;
                        configTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showOptionPicker(shopFormModel, a);

                            }
                        });
                    }
                }
                textView.setText(values);
                // The new count rows start empty, so the order count and the total restart at 0.
                countTv.setText("0");
                totalCount = 0;
                optionPopup.dismiss();
            }
        }
    };

    /**
     * Opens a single-choice picker listing the option names of the entry at position. It does
     * nothing when the model, its data, the entry or its options are missing, so null count-row
     * placeholders are ignored. The picker always opens at index 0, and the chosen option goes to
     * an OptionSelectListener, which writes the caption into configTypeLl's child at the same
     * position.
     */
    public void showOptionPicker(final ShopFormModel shopFormModel, final int position){
        if(shopFormModel == null || shopFormModel.getData() == null || shopFormModel.getData().get(position) == null) {
            return;
        }

        final ShopFormModel.DataBean dataBean = shopFormModel.getData().get(position);
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(dataBean.getOpts())){
            return;
        }
        int size = dataBean.getOpts().size();
        final String[] shapeTypes = new String[size];
        for(int i = 0; i < size; i++) {
            shapeTypes[i] = dataBean.getOpts().get(i).getName();
        }

        OptionPickerDialog dialog = new OptionPickerDialog(this, shapeTypes);
        dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        dialog.setOffset(2);
        dialog.setSelectedIndex(0);
        dialog.setTextSize(14);
        dialog.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        dialog.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        dialog.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        dialog.setOnOptionSelectedListener(new OptionSelectListener(this, dialog, position, dataBean, shopFormModel));
        dialog.show();
    }

    /**
     * Layout changed.
     *
     * @param v           the view
     * @param left        the left
     * @param top         the top
     * @param right       the right
     * @param bottom      the bottom
     * @param oldLeft     the old left
     * @param oldTop      the old top
     * @param oldRight    the old right
     * @param oldBottom   the old bottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {

        // A shrinking bottom edge is taken as the keyboard opening and collapses the commit button
        // to zero size; a growing one restores it at full width and 144 pixels high. Layouts where
        // either bottom is 0 are ignored. Example: oldBottom 1800 and bottom 1000 differ by 800,
        // which is above the threshold 0, so the button collapses.
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > scrollThreshold))) {
            // 当键盘显示时的逻辑。
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(0,0);   //通过自定义的高度来进行初始化
            commitOrderTv.setLayoutParams(linearParams);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > scrollThreshold))) {
            // 当键盘隐藏时的逻辑。ViewGroup.LayoutParams.MATCH_PARENT 全屏的意思    ViewGroup.LayoutParams.WRAP_CONTENT 自适应
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72*2);     //通过自定义的高度来进行初始化
            commitOrderTv.setLayoutParams(linearParams);
        }
    }

    /**
     * 读取页面参数并加载数据
     */
    @Override
    public void initListener(){
        // Optional extras; the news ids and source are sent only when non-empty.
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");
        source = getIntent().getStringExtra("source");
        sourceType = getIntent().getStringExtra("sourceType");
        // If no source type is passed, the sheet flow (SOURCE_TYPE_SHEET) is assumed.
        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(sourceType)){
            sourceType = AppConstants.SOURCE_TYPE_SHEET;
        }
        // The sheetAndBatchDetailModel extra must be present, since it is dereferenced on the next
        // line.
        sheetAndBatchDetail = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        specificationJson = CommonUtils.specificationsToJson(sheetAndBatchDetail.getOrderSpecificationVos());
        pageTitle = getIntent().getStringExtra("title");
        batchSource = getIntent().getStringExtra("batchSource");
        specificationsName = sheetAndBatchDetail.getSpecificationsName();
        // Overrides the advanceOrderId extra, so the id sent in commitOrder always comes from the
        // detail.
        advanceOrderId = sheetAndBatchDetail.getId() + "";
        SheetAndBatchDetailModel.ProductOrderBean productOrder;
        // Without a product order the batch fields stay null, and commit is refused with a toast.
        if(sheetAndBatchDetail.getProductOrder() != null){
            productOrder = sheetAndBatchDetail.getProductOrder();
            if(org.apache.commons.collections4.CollectionUtils.isNotEmpty(productOrder.getOrderProductImgs())){
                productImageUrl = productOrder.getOrderProductImgs().get(0).getImgUrl();
            }
            batchNum = productOrder.getBatchNum();
            batchPrice = productOrder.getBatchPrice();
            batchCompletionDays = productOrder.getBatchCompletionDays();
        }
        intent = new Intent();
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        // Resets the selection state before any form rows exist.
        selectedTags = new ArrayList<>();
        selectedValues = new ArrayList<>();
        selectedCountMap = new JSONObject();
        optionCount = 0;
        procureFormsArray = new JSONArray();
        // The three requests do not wait on each other, so responses may arrive in any order; form
        // rows appear only when loadFormData's response arrives.
        loadUserAddress();
        loadFormData();
        loadCustomerServicePhone();
    }

    /**
     * 加载页面控件
     */
    @Override
    public void initView() {
        // Runs after initListener and relies on pageTitle, specificationsName and the batch fields
        // set there.
        initBackButton();
        showMessage(pageTitle);
        initData();
        // The material edit row is hidden for the specification named "其他".
        if (specificationsName.equals("其他")){
            updateMaterialLl.setVisibility(View.GONE);
        }else {
            updateMaterialLl.setVisibility(View.VISIBLE);
        }
        unit = sheetAndBatchDetail.getUnit();
        unitTv.setText(unit);
        // Decimal input is allowed; the watcher below trims the format.
        countTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        countTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // temp holds the text before any deletion. A leading dot is deleted, so ".5"
                // becomes "5", and a dot typed as the eighth character after seven digits is
                // deleted. More than two digits after the dot delete the third decimal: "12.345"
                // has posDot 2 and three decimals, so it becomes "12.34". Each delete fires this
                // watcher again on the shorter text.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if(posDot == 0) {
                    s.delete(0, 1);
                }else if (posDot ==  7 && temp.length() == 8){
                    s.delete(7, 8);
                }
                if (posDot > 0 && (temp.length() - posDot - 1) > 2){
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        ImageLoader.getInstance().displayImage(productImageUrl, matchIv, ImageOptions.defaultOptions);
        // The count starts at the minimum quantity; the labels combine it with the unit, the price
        // and the delivery days.
        setNumTv.setText("订购数量不低于" + batchNum +unit);
        countTv.setText(batchNum);
        batchPriceTv.setText("¥" + batchPrice);
        batchMoqTv.setText("起订量" + batchNum + unit);
        batchTimeTv.setText("出货时间" + batchCompletionDays +"天");
        // For the "鞋底" specification the count field is zeroed, disabled and hidden, so only code
        // writes it, such as the count-row total.
        if (specificationsName.equals("鞋底")){
            countTv.setText("0");
            countTv.setFocusable(false);
            countTv.setEnabled(false);
            countLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The activity's onClick dispatches these by view id.
        commitOrderTv.setOnClickListener(this);
        updateMaterialLl.setOnClickListener(this);
        reloadTv.setOnClickListener(this);
        chooseAddressLl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, and null data leaves earlier values in place; request 0 is
        // the material edit screen and 10 the address screen.
        switch (requestCode){

            case 0:
                if (data != null){
                    specificationJson = data.getStringExtra("specificationArray");
                }
                break;
            case 10:
                if (data != null){
                    factoryName = data.getStringExtra("factoryName");
                    consignee = data.getStringExtra("consignee");
                    consigneePhone = data.getStringExtra("consigneePhone");
                    area = data.getStringExtra("regionalAddress");
                    consigneeAddress = data.getStringExtra("consigneeAddr");
                    provinceCode = data.getStringExtra("provinceId");
                    cityCode = data.getStringExtra("cityId");
                    districtCode = data.getStringExtra("countyId");
                    noAddressTv.setText(consignee + " " + consigneePhone);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.update_material_ll:
                //修改配料
                intent.setClass(BuyBatchGoodsFromSheetPageActivity.this,UpdateMaterialFormBatchGoodsPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sheetAndBatchDetailModel",sheetAndBatchDetail);
                bundle.putSerializable("specificationStr",specificationJson);
                intent.putExtras(bundle);
                startActivityForResult(intent,0);
                break;
            case R.id.commit_order_tv:
                // Checks run in this order, and each failure shows a toast and returns without
                // sending: product order present, count and unit non-empty, all address fields
                // set, count at least the minimum, then every form row.
                note = remarkEt.getText().toString();

                // Cleared so repeated taps do not keep entries from earlier attempts.
                procureFormsArray = new JSONArray();

                if (sheetAndBatchDetail.getProductOrder() == null){
                    showLongToast("请完善信息");
                    return;
                }
                int productOrderId = sheetAndBatchDetail.getProductOrder().getId();
                this.productOrderId = productOrderId+"";
                count = countTv.getText().toString();
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(count)){
                    showLongToast("请输入数量");
                    return;
                }
                unit = unitTv.getText().toString();
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(unit)){
                    showLongToast("请完善信息");
                    return;
                }
                if(com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(factoryName) || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consignee)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneePhone)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(area)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneeAddress)){
                    showLongToast("请完善收货信息");
                    return;
                }
                // Compares as doubles: an empty batchNum means the count must be at least 1,
                // otherwise at least batchNum, so batchNum "100" rejects "99.5".
                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(batchNum)){
                    double number1 = Double.parseDouble(count);
                    double number2 = Double.parseDouble("1");
                    if (number1 < number2){
                        showLongToast(setNumTv.getText().toString());
                        return;
                    }
                }else {
                    double number1 = Double.parseDouble(count);
                    double number2 = Double.parseDouble(batchNum);
                    if (number1 < number2){
                        showLongToast(setNumTv.getText().toString());
                        return;
                    }
                }
                String values = "";
                // Walks the rows in step with the data list; null placeholders are skipped here,
                // and the count rows they stand for are read in the multi-select branch instead.
                for (int i =0;i<configTypeLl.getChildCount();i++){
                    View view = configTypeLl.getChildAt(i);
                    TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
                    TextView valueTv = (TextView) view.findViewById(R.id.value_tv);
                    EditText valueEt = (EditText) view.findViewById(R.id.value_et);
                    TextView mustTv = (TextView) view.findViewById(R.id.is_must_info_tv);
                    if (shopFormModel.getData().get(i) != null){
                        // Single-value rows: the label code comes from the entry whose name
                        // matches the row name, and the code from the option whose name matches
                        // the shown text. For a text row valueTv is hidden, so every option
                        // matches and the last option's code is kept.
                        if (!shopFormModel.getData().get(i).getType().equals("4")){
                            JSONObject object = new JSONObject();
                            try {
                                object.put("name",nameTv.getText().toString());
                                for (int m = 0;m<shopFormModel.getData().size();m++){
                                    if (shopFormModel.getData().get(m) != null){
                                        if (shopFormModel.getData().get(m).getLableName().equals(nameTv.getText().toString())){
                                            object.put("label",shopFormModel.getData().get(m).getLableCode());
                                            for (int n =0;n<shopFormModel.getData().get(m).getOpts().size();n++){
                                                if (valueTv.getVisibility() != View.VISIBLE || valueTv.getText().toString().equals(shopFormModel.getData().get(m).getOpts().get(n).getName())){
                                                    object.put("code",shopFormModel.getData().get(m).getOpts().get(n).getCode());
                                                }
                                            }
                                        }
                                    }
                                }
                                // A visible must marker means the row is required; an empty
                                // required value stops the commit.
                                if(valueTv.getVisibility() == View.VISIBLE){
                                    if(mustTv.getVisibility() == View.VISIBLE){
                                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(valueTv.getText().toString())){
                                            showLongToast("请完善信息");
                                            return;
                                        }
                                    }
                                    object.put("value",valueTv.getText().toString());
                                }else {
                                    if(mustTv.getVisibility() == View.VISIBLE){
                                        if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(valueEt.getText().toString())){
                                            showLongToast("请完善信息");
                                            return;
                                        }
                                    }
                                    object.put("value",valueEt.getText().toString());

                                }
                                procureFormsArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Multi-select row: sends the joined counts as its value, so sizes 38
                            // and 39 with counts 10 and 5 give "38(10) , 39(5)".
                            JSONObject object = new JSONObject();
                            String name = nameTv.getText().toString();
                            for (int m = 0;m<shopFormModel.getData().size();m++){
                                if (shopFormModel.getData().get(m) != null){
                                    if (shopFormModel.getData().get(m).getLableName().equals(nameTv.getText().toString())){
                                        try {
                                            object.put("label",shopFormModel.getData().get(m).getLableCode());
                                            for (int n =0;n<shopFormModel.getData().get(m).getOpts().size();n++){
                                                if (valueTv.getText().toString().equals(shopFormModel.getData().get(m).getOpts().get(n).getName())){
                                                    object.put("code",shopFormModel.getData().get(m).getOpts().get(n).getCode());
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // A required multi-select with no confirmed values stops the commit.
                            if (mustTv.getVisibility() == View.VISIBLE && selectedValues.size() == 0){
                                showLongToast("请完善信息");
                                return;
                            }
                            // Each count row must be non-empty and above 0.
                            for (int m = 0; m< selectedValues.size(); m++){
                                EditText counts = configTypeLl.getChildAt(selectedPosition + m + 1).findViewById(R.id.value_et);
                                String countText = counts.getText().toString();
                                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(countText)){
                                    if (m == selectedValues.size() -1){
                                        values =  values + selectedValues.get(m) + "(" +counts.getText().toString() + ")" ;
                                    }else {
                                        values =  values + selectedValues.get(m) + "("+counts.getText().toString() + ") , " ;
                                    }
                                }
                                if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(counts.getText().toString())){
                                    showLongToast("请完善信息");
                                    return;
                                }
                                if (Integer.parseInt(counts.getText().toString()) == 0){
                                    showLongToast("配码数量须大于0");
                                    return;
                                }
                            }
                            try {
                                object.put("name",name);
                                object.put("value",values);
                                procureFormsArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }
                }
                // Reached only when every row passed its checks.
                commitOrder();
                break;

            case R.id.reload_tv:
                loadFormData();
                break;
            case R.id.choose_address_ll:
                // Passes the current address so the screen can prefill it; the result returns
                // under requestCode.
                intent.setClass(BuyBatchGoodsFromSheetPageActivity.this,AddAddressActivity.class);
                intent.putExtra("factoryName",factoryName);
                intent.putExtra("consignee",consignee);
                intent.putExtra("consigneePhone",consigneePhone);
                intent.putExtra("regionalAddress",area);
                intent.putExtra("consigneeAddr",consigneeAddress);
                intent.putExtra("provinceId",provinceCode);
                intent.putExtra("cityId",cityCode);
                intent.putExtra("countyId",districtCode);
                intent.putExtra("hasAddress",hasAddress);
                startActivityForResult(intent,requestCode);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the order. sourceType SOURCE_TYPE_SHEET sends sheetOrderId and SOURCE_TYPE_BATCH sends
     * batchOrderId; any other value sends neither.
     */
    private void commitOrder(){
        // Builds the order body: type is always AppConstants.SOURCE_TYPE_BATCH, optional fields
        // are left out when empty, and specificationJson is parsed into an array. A JSONException
        // stops adding fields, and the body is sent with whatever was put so far.
        JSONObject object = new JSONObject();
        try {
            if (sourceType.equals(AppConstants.SOURCE_TYPE_SHEET)){
                object.put("sheetOrderId",advanceOrderId);
            }else if (sourceType.equals(AppConstants.SOURCE_TYPE_BATCH)){
                object.put("batchOrderId",advanceOrderId);
            }
            object.put("advanceOrderProductId",productOrderId);
            object.put("type", AppConstants.SOURCE_TYPE_BATCH);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(source)){
                object.put("source",source);
            }
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(subscriptionNewsId)){
                object.put("subscriptionNewsId",subscriptionNewsId);
            }
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(newsInformationId)){
                object.put("newsInformationId",newsInformationId);
            }
            object.put("count",count);
            object.put("procureForms",procureFormsArray);
            object.put("orderSpecifications",new JSONArray(specificationJson));
            object.put("batchSource",batchSource);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(note)){
                object.put("note",note);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", body, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(BuyBatchGoodsFromSheetPageActivity.this ,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Re-enabled before parsing, so another tap is possible when the order is not
                // accepted.
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                String result;
                try {
                    result = new String(responseBody.bytes());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("status");
                        // On status 200 the new order id from data opens OrderBatchDetailActivity,
                        // an ordered "com.broadcast.buyBatch" broadcast goes out and this screen
                        // finishes; any other status leaves the screen open.
                        if(code == 200){
                            intent.setClass(BuyBatchGoodsFromSheetPageActivity.this, OrderBatchDetailActivity.class);
                            intent.putExtra("orderId",jsonObject.getInt("data")+"");
                            intent.putExtra("source","0");
                            intent.putExtra("orderCategory", "4");
                            startActivity(intent);
                            Intent intent1 = new Intent("com.broadcast.buyBatch");
                            sendOrderedBroadcast(intent1,null);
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
            public void onError(Throwable e) {
                // Errors only hide the loading dialog and re-enable the commit button.
                DialogHelper.dismissLoading();
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }
        });
    }

    /**
     * 获取表单配置
     */
    private void loadFormData() {
        // Asks for the form of this detail id and specification. Success shows the main layout and
        // builds the rows; failure shows the error page, whose reload button calls this again.
        Map params = new HashMap<>();
        params.put("id",sheetAndBatchDetail.getId()+"");
        params.put("specificationId",sheetAndBatchDetail.getSpecificationsId());
        BaseActivity.requestTag = ServerUrls.formUrl;
        showLoadingDialog();
        apiClient.get("findFormVoByCondition.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStart() {
                super.onStart();
                DialogHelper.showLoading(BuyBatchGoodsFromSheetPageActivity.this ,"");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String result;
                networkErrorPage.setVisibility(View.GONE);
                mainLl.setVisibility(View.VISIBLE);
                try {
                    result = new String(responseBody.bytes());

                    // The parsed model replaces shopFormModel before rows are built, so later
                    // index lookups use this list.
                    shopFormModel = gson.fromJson(result,ShopFormModel.class);
                    buildFormViews(shopFormModel);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                mainLl.setVisibility(View.GONE);
                networkErrorPage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 加载地址
     */
    private void loadUserAddress() {
        Map<String,Object> params = new HashMap<>();
        BaseActivity.requestTag = ServerUrls.userAddressRemoteUrl;
        //加载地址
        showLoadingDialog();
        // With no stored userId, no request is sent.
        String userId = SpUtils.get(this,"userId","").toString();
        if(com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(userId)){
            return;
        }
        params.put("userId",userId);
        apiClient.get("findUserAddressVoByUserId.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                String result;
                try {
                    result = new String(responseBody.bytes());
                    UserAddressModel userAddressModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(result, UserAddressModel.class);
                    // The first saved address fills the fields; if any required one is empty, the
                    // no-address text is shown and hasAddress becomes false.
                    if(userAddressModel.getStatus() == 200){
                        List<UserAddressModel.DataBean> list = userAddressModel.getData();
                        if (list.size() > 0){
                            hasAddress = true;
                            factoryName = list.get(0).getFactoryName();
                            consignee = list.get(0).getConsignee();
                            consigneePhone = list.get(0).getConsigneePhone();
                            area = list.get(0).getArea();
                            consigneeAddress = list.get(0).getConsigneeAddr();
                            provinceCode = list.get(0).getProvinceCode();
                            cityCode = list.get(0).getCityCode();
                            districtCode = list.get(0).getDistrictCode();

                            if (com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(factoryName) || com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consignee)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneePhone)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(area)||com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(consigneeAddress)){
                                noAddressTv.setVisibility(View.VISIBLE);
                                hasAddress = false;
                            }else {
                                noAddressTv.setText(consignee + " " + consigneePhone);
                                hasAddress = true;
                            }
                        }else {
                            hasAddress = false;
                            noAddressTv.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // A non-200 status shows the server's message.
                        showLongToast(userAddressModel.getMessage());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 加载系统服务电话
     */
    private void loadCustomerServicePhone() {
        // Fetches the service phone stored under a dictionary key, shows it, copies it into
        // ServerUrls.serviceHotline and makes the text open the dialer.
        Map<String,String> params = new HashMap<>();
        params.put("key","system_service_phone");
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.get("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                String result;
                try {
                    result = new String(responseBody.bytes());
                    BankInfoModel dictModel = gson.fromJson(result, BankInfoModel.class);
                    if(dictModel.getStatus() ==  200){
                        // Uses the first dictionary value.
                        customerServicePhone = dictModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + customerServicePhone);
                        ServerUrls.serviceHotline = customerServicePhone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerServicePhone));
                                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Starts the dialer only when an app can handle the intent.
                                if (call.resolveActivity(getPackageManager()) != null) {
                                    startActivity(call);
                                }
                            }
                        });
                    }else {
                        showLongToast(dictModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_batch_goods_from_sheet_page);
        ButterKnife.bind(this);

        // Main content stays hidden until the form response arrives; initListener must run before
        // initView, which reads the fields it sets.
        BaseActivity.requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        mainLl.setVisibility(View.GONE);
        networkErrorPage.setVisibility(View.GONE);
        initListener();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is added on resume, so keyboard changes toggle the commit button.
        mainPage.addOnLayoutChangeListener(this);
    }

}
