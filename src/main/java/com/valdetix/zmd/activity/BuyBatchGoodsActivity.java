/*
 * Lets a user place a batch purchase order for a product described by an OrderDetail passed in the
 * launching intent. onCreate binds the views, then initListener reads the extras, sets up shared
 * state and starts two requests: the order form definition and the service phone. initView then
 * fills in the one or two batch options, the minimum quantity and the image viewers. The form
 * response becomes rows in configTypeLl, whose child positions stay aligned with
 * formModel.getData(); rows added for size codes get a null data entry at the same position. On
 * commit, onClick checks the quantity and every row, gathers procureForms, and submitOrder posts
 * the order as JSON before opening the order detail screen.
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
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.Http.novate.util.NetworkUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.MultSelectPopupWindow;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.OrderDetail;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ImageOptions;
import com.valdetix.zmd.util.ServerUrls;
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
 * Listens for layout changes on mainPage to hide the commit button while the soft keyboard is up.
 * onClick overrides a method from BaseActivity, which the views register through
 * setOnClickListener(this).
 */
public class BuyBatchGoodsActivity extends BaseActivity implements View.OnLayoutChangeListener {


    /**
     * Read from the "title" extra and shown in the toolbar by initView.
     */
    private String title;
    /**
     * Deserialized from the "orderDetailModel" extra in initListener. initView dereferences it, so
     * initListener must run first.
     */
    private OrderDetail orderDetail;
    /**
     * Taken from the "batchSource" extra and copied unchanged into the order body.
     */
    private String batchSource;
    @BindView(R.id.update_material_ll)
    LinearLayout updateMaterialLl;
    @BindView(R.id.choose_unit_ll)
    LinearLayout chooseUnitLl;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.config_type_ll)
    LinearLayout configTypeLl;
    /**
     * Set from the dictionary response and read again by the dial click handler when it is tapped.
     */
    private String servicePhone;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    /**
     * First image URL of the product with record number "1" or "2", or of the only product. Stays
     * null when no such product exists.
     */
    private String firstImgUrl, secondImgUrl;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    /**
     * A single intent reused to launch both the material editor and the order detail screen, so
     * extras put for one launch remain on the later one.
     */
    private Intent orderIntent;
    @BindView(R.id.count_ll)
    LinearLayout countLl;
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.second_pic_iv)
    ImageView secondPicIv;
    @BindView(R.id.first_pic_iv)
    ImageView firstPicIv;
    @BindView(R.id.first_checkbox)
    CheckBox firstCheckbox;
    @BindView(R.id.first_choose_ll)
    LinearLayout firstChooseLl;
    /**
     * Minimum order quantities as strings. An empty or null value means a minimum of 1, both in
     * the hint text and in the commit check.
     */
    private String firstBatchNum, secondBatchNum;
    /**
     * Batch prices, shown after a yen sign.
     */
    private String firstPrice, secondPrice;
    @BindView(R.id._first_price_tv)
    TextView FirstPriceTv;
    @BindView(R.id.second_price_tv)
    TextView secondPriceTv;
    @BindView(R.id.second_checkbox)
    CheckBox secondCheckbox;
    @BindView(R.id.second_choose_ll)
    LinearLayout secondChooseLl;
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.first_img_name_tv)
    TextView firstImgNameTv;
    @BindView(R.id.second_img_name_tv)
    TextView secondImgNameTv;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.reload_tv)
    TextView reloadTv;
    /**
     * One-element JSON arrays holding each option's image URL, passed as the "imgs" extra to
     * ViewPagerActivity.
     */
    private JSONArray firstImgs;
    private JSONArray secondImgs;
    private String advanceOrderId;
    /**
     * Chosen on commit from whichever product matches the checked option.
     */
    private String advanceOrderProductId;
    /**
     * JSON array text of the order specifications. It starts from orderDetail, is replaced by the
     * material editor's result, and is parsed back into a JSONArray only in submitOrder.
     */
    private String specificationJson;
    private String unit;
    private String countText;
    /**
     * Form definition from the server. After buildFormFields, each index of its data list matches
     * the child at the same index in configTypeLl.
     */
    private ShopFormModel formModel;
    private String remark;
    /**
     * Rebuilt from the rows on every commit attempt, so entries from an attempt that failed
     * validation are not carried over.
     */
    private JSONArray procureForms;
    private Gson gson;
    /**
     * Controls three special cases: "其他" (other) hides the material row, "鞋底" (sole) hides the
     * quantity field, and "辅料" (accessories) rejects decimal counts for the units pair and piece.
     */
    private String specName;
    /**
     * At zero, any change in the bottom edge counts as the keyboard opening or closing.
     */
    private int keyboardThreshold = 0;
    /**
     * Position last chosen in any picker. buildFormFields reads it, 0 on the first build, to
     * preset the shown option of type "3" rows.
     */
    int selectedOption = 0;

    List<String> selectedCodes; // 供应商配码中用户实际选择的代号列表
    List<String> sortedCodes; // 供应商配码中把选择的代号按字母顺序排好的列表
    private JSONObject codeCounts; // 供应商配码中的配码列表
    /**
     * Number of count rows currently inserted below the type "4" row. It is captured when the
     * popup opens so the confirm handler knows how many old rows to remove.
     */
    private int prevCodeCount = 0;

    /**
     * Option position chosen in the type "3" row. The type "4" row reads the comma-separated code
     * list from that option.
     */
    int primaryOptionIndex = 0;
    /**
     * Sum of all size-code count fields, written into countTv after each edit.
     */
    int totalCount = 0;
    private MultSelectPopupWindow popupWindow;
    /**
     * Inflated for each type "4" row and used only as the anchor argument of showAtLocation.
     */
    private View popupView;
    /**
     * Index of the type "4" row in both configTypeLl and the data list; its count rows sit at the
     * positions directly after it. When several type "4" rows are built, it holds the last one's
     * index.
     */
    int multSelectIndex;

    /**
     * Fills the static part of the screen from orderDetail. onCreate calls it after initListener,
     * and the form rows are added later when the form response arrives.
     */
    @Override
    public void initView() {

        initBackButton();
        showTitle(title);

        // Registers this activity as the click handler for the choice rows, the commit button, the
        // material row and the reload button.
        initData();
        // With no network, the error page is shown; its reload button calls loadFormData again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mainLl.setVisibility(View.GONE);
            networkErrorPage.setVisibility(View.VISIBLE);
        }
        if (specName.equals("其他")) {
            updateMaterialLl.setVisibility(View.GONE);
        } else {
            updateMaterialLl.setVisibility(View.VISIBLE);
        }
        unit = orderDetail.getUnit();
        unitTv.setText(unit);


        // Numeric keyboard with a decimal point. The watcher below further trims what may be
        // typed.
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
                // Each s.delete call makes afterTextChanged run again with the shorter text, and
                // that second pass meets none of the conditions. Example: typing "12.345" gives
                // posDot 2 and 6 - 2 - 1 = 3 digits after the dot, so delete(5, 6) leaves "12.34".
                // A leading "." is removed, and a dot typed as the eighth character after seven
                // digits, as in "1234567.", is removed.
                String temp = s.toString();

                int posDot = temp.indexOf(".");
                if (posDot == 0) {
                    //如果输入.   那么把.删除
                    s.delete(0, 1);
                } else if (posDot == 7 && temp.length() == 8) {
                    //如果输入到第七位的时候，那么不在让输入了，清除输入.
                    s.delete(7, 8);
                }
                //如果.后面的位数字大于2  也就是3个  那么删除.后面的一位数字
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        // With one product, only the first option is shown and checked. With two, each product is
        // placed by its record number, and in either list order the "2" branch ends with the
        // second option checked and the first unchecked. The "1" branch only checks the first
        // option while the second row is hidden. Each product is expected to have at least one
        // image, because get(0) is read.
        if (orderDetail.getOrderProductVos() != null) {
            if (orderDetail.getOrderProductVos().size() == 1) {
                firstChooseLl.setVisibility(View.VISIBLE);
                secondChooseLl.setVisibility(View.GONE);
                firstCheckbox.setChecked(true);
                firstImgUrl = orderDetail.getOrderProductVos().get(0).getOrderProductImgVos().get(0).getImgUrl();
                firstBatchNum = orderDetail.getOrderProductVos().get(0).getBatchNum();
                firstPrice = orderDetail.getOrderProductVos().get(0).getBatchPrice();
            } else if (orderDetail.getOrderProductVos().size() == 2) {
                for (int i = 0; i < orderDetail.getOrderProductVos().size(); i++) {
                    String recordNo = orderDetail.getOrderProductVos().get(i).getRecordNo();
                    if (recordNo.equals("1")) {
                        firstChooseLl.setVisibility(View.VISIBLE);
                        if (secondChooseLl.getVisibility() != View.VISIBLE) {
                            secondChooseLl.setVisibility(View.GONE);
                            firstCheckbox.setChecked(true);
                        }
                        firstImgUrl = orderDetail.getOrderProductVos().get(i).getOrderProductImgVos().get(0).getImgUrl();
                        firstBatchNum = orderDetail.getOrderProductVos().get(i).getBatchNum();
                        firstPrice = orderDetail.getOrderProductVos().get(i).getBatchPrice();
                    } else if (recordNo.equals("2")) {
                        firstChooseLl.setVisibility(View.VISIBLE);
                        secondChooseLl.setVisibility(View.VISIBLE);
                        secondCheckbox.setChecked(true);
                        firstCheckbox.setChecked(false);
                        secondImgUrl = orderDetail.getOrderProductVos().get(i).getOrderProductImgVos().get(0).getImgUrl();
                        secondBatchNum = orderDetail.getOrderProductVos().get(i).getBatchNum();
                        secondPrice = orderDetail.getOrderProductVos().get(i).getBatchPrice();
                    }
                }
            }
        }

        // A null URL, when the option has no product, is handed to the image loader unchanged.
        ImageLoader.getInstance().displayImage(firstImgUrl, firstPicIv, ImageOptions.defaultOptions);
        ImageLoader.getInstance().displayImage(secondImgUrl, secondPicIv, ImageOptions.defaultOptions);
        FirstPriceTv.setText("\u00A5" + firstPrice);
        secondPriceTv.setText("\u00A5" + secondPrice);


        // The hint and starting count follow the checked option. With no minimums at all, or with
        // the first option unchecked and no second minimum, the minimum is 1. With only a first
        // minimum, that value is used: for example "50" gives "订购数量不低于50" plus the unit and a
        // count of "50". Otherwise the second option's minimum is used, which matches the case
        // where two products leave the second option checked.
        if (CommonUtils.isEmptyOrNull(firstBatchNum) && CommonUtils.isEmptyOrNull(secondBatchNum)) {
            setNumTv.setText("订购数量不低于1" + unit);
            countTv.setText("1");
        } else if (!firstCheckbox.isChecked() && CommonUtils.isEmptyOrNull(secondBatchNum)) {
            setNumTv.setText("订购数量不低于1" + unit);
            countTv.setText("1");
        } else if (CommonUtils.isEmptyOrNull(secondBatchNum)) {
            setNumTv.setText("订购数量不低于" + firstBatchNum + unit);
            countTv.setText(firstBatchNum);
        } else {
            setNumTv.setText("订购数量不低于" + secondBatchNum + unit);
            countTv.setText(secondBatchNum);
        }


        // Each viewer gets an array with exactly one URL, so it opens at position 0.
        firstImgs.put(firstImgUrl);
        secondImgs.put(secondImgUrl);
        firstPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyBatchGoodsActivity.this, ViewPagerActivity.class);
                intent.putExtra("imgs", firstImgs.toString());
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
        secondPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BuyBatchGoodsActivity.this, ViewPagerActivity.class);
                intent.putExtra("imgs", secondImgs.toString());
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });

        // For soles the quantity field is hidden and fixed at "0"; the count then comes only from
        // the size-code watchers, which write their total into countTv.
        if (specName.equals("鞋底")) {
            countTv.setText("0");
            countTv.setFocusable(false);
            countTv.setEnabled(false);
            countLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        chooseUnitLl.setOnClickListener(this);
        firstChooseLl.setOnClickListener(this);
        secondChooseLl.setOnClickListener(this);
        commitOrderTv.setOnClickListener(this);
        updateMaterialLl.setOnClickListener(this);
        reloadTv.setOnClickListener(this);
    }

    /**
     * Must run before initView: it sets orderDetail, specName and the image arrays that initView
     * dereferences. It then starts the form and phone requests, whose results are handled in their
     * subscribers.
     */
    @Override
    public void initListener() {
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("orderDetailModel");
        // Converts the order's advance specifications into JSON array text. That text is later
        // sent to the material editor and parsed in submitOrder.
        specificationJson = com.valdetix.zmd.util.CommonUtils.specificationsToJson(orderDetail.getAdvanceSpecifications());
        title = getIntent().getStringExtra("title");
        batchSource = getIntent().getStringExtra("batchSource");

        specName = orderDetail.getSpecificationsName();
        firstImgs = new JSONArray();
        secondImgs = new JSONArray();
        // The numeric id is turned into a string by concatenation for the JSON body.
        advanceOrderId = orderDetail.getId() + "";
        orderIntent = new Intent();
        // Registers the project's GsonTypeAdapterFactory, and both response models are parsed with
        // this instance.
        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();

        selectedCodes = new ArrayList<>();
        sortedCodes = new ArrayList<>();
        codeCounts = new JSONObject();
        prevCodeCount = 0;

        procureForms = new JSONArray();

        // The form request is started first. The phone request then overwrites the shared
        // requestTag for its own call.
        loadFormData();
        loadServicePhone();


    }

    /**
     * Looks up the dictionary key "system_service_phone". On status 200 it shows the first entry's
     * value, stores it in ServerUrls.serviceHotline and makes the text open the dialer. Any other
     * status shows the server message, and request errors are ignored.
     */
    private void loadServicePhone() {

        Map<String, String> serviceParams = new HashMap<>();
        serviceParams.put("key", "system_service_phone");
        // requestTag is a shared static value. Every request in this class sets its own value
        // immediately before calling apiClient.
        BaseActivity.requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.get("findDictionaryVoByKey.do", serviceParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Reads the whole body into memory before Gson parses it. Only an IOException
                    // from this read is caught.
                    String jsonString = new String(body.bytes());
                    BankInfoModel bankInfoModel = gson.fromJson(jsonString, BankInfoModel.class);
                    if (bankInfoModel.getStatus() == 200) {
                        servicePhone = bankInfoModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhone);
                        ServerUrls.serviceHotline = servicePhone;

                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // places no call itself. The resolveActivity check skips
                                // startActivity when no app can handle it, which avoids
                                // ActivityNotFoundException.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }

                            }
                        });

                    } else {
                        showLongToast(bankInfoModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the form definition for this order id and specification id. Success shows the main
     * layout and builds the rows, failure shows the error page. The reload button calls it again.
     */
    private void loadFormData() {
        Map<String, String> formParams = new HashMap<>();
        formParams.put("id", orderDetail.getId() + "");
        formParams.put("specificationId", orderDetail.getSpecificationsId());
        BaseActivity.requestTag = ServerUrls.formUrl;

        showLoadingDialog();
        apiClient.get("findFormVoByCondition.action", formParams, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog is shown when the request starts and dismissed in
                // onRequestEnd, and onError dismisses it as well.
                DialogHelper.showLoading(BuyBatchGoodsActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                mainLl.setVisibility(View.GONE);
                networkErrorPage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody body) {
                // Swaps back from the error page in case an earlier attempt or the network check
                // showed it.
                networkErrorPage.setVisibility(View.GONE);
                mainLl.setVisibility(View.VISIBLE);
                try {
                    String jsonString = new String(body.bytes());
                    formModel = gson.fromJson(jsonString, ShopFormModel.class);
                    buildFormFields(formModel);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Works in two passes over formModel.getData(). The first turns type "0" entries into grey
     * note lines and removes them from the list. The second inflates one row per remaining entry
     * into configTypeLl, so each row's child index equals its data index, which the pickers and
     * the commit loop rely on.
     */
    private void buildFormFields(final ShopFormModel formModel) {
        //创建动态字段
        for (int i = 0; i < formModel.getData().size(); i++) {
            if (formModel.getData().get(i).getType().equals("0")) {
                for (int j = 0; j < formModel.getData().get(i).getOpts().size(); j++) {
                    View itemOrderdetailView = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist, null);
                    TextView nameTv = (TextView) itemOrderdetailView.findViewById(R.id.order_detail_page_name_tv);
                    nameTv.setText(formModel.getData().get(i).getOpts().get(j).getName());
                    nameTv.setTextColor(Color.parseColor("#8a8a8a"));
                    nameTv.setTextSize(12);
                    remarkLl.addView(itemOrderdetailView);
                }
                // Removing the entry and decrementing i makes the next iteration look at the entry
                // that moved into this slot. Example: types [0, 2, 0, 1] become [2, 0, 1], then at
                // i = 1 the "0" is removed, leaving [2, 1].
                formModel.getData().remove(i--);
            }
        }

        for (int i = 0; i < formModel.getData().size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_material_list, null);
            TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            TextView valueTv = (TextView) itemView.findViewById(R.id.value_tv);
            EditText valueEt = (EditText) itemView.findViewById(R.id.value_et);
            View lineView = (View) itemView.findViewById(R.id.common_item_line);
            TextView mustInfoTv = (TextView) itemView.findViewById(R.id.is_must_info_tv);
            String lableName = formModel.getData().get(i).getLableName();
            String type = formModel.getData().get(i).getType();
            // The click handler captures this index. Rows inserted or removed later shift
            // positions, and the pickers and the confirm handler then rebind the handlers.
            final int itemIndex = i;

            // Only the last row hides its divider line.
            if (i == formModel.getData().size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            // Type "2" is a plain single-choice picker that stays empty until the user picks.
            if (type.equals("2")) {
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(lableName);
                valueTv.setHint("请选择");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionPicker(formModel, itemIndex);
                    }
                });
            } else if (type.equals("3")) {
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(lableName);
                valueTv.setText(formModel.getData().get(i).getOpts().get(selectedOption).getName());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptionPicker(formModel, itemIndex);
                    }
                });
            } else if (type.equals("4")) {
                popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_mult, null);
                multSelectIndex = i;
                valueTv.setVisibility(View.VISIBLE);
                valueEt.setVisibility(View.GONE);
                nameTv.setText(lableName);
                valueTv.setHint("请选择");

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The codes come from the entry just before this row, at itemIndex - 1,
                        // using the option chosen there (primaryOptionIndex), whose value is split
                        // by CommonUtils.splitComma. This relies on the type "3" row sitting
                        // directly above the type "4" row.
                        String[] codeArray = com.valdetix.zmd.util.CommonUtils.splitComma(formModel.getData().get(itemIndex - 1).getOpts().get(primaryOptionIndex).getValue());

                        // prevCodeCount records how many count rows exist before editing.
                        // selectedCodes starts as a copy of the current sorted selection, so the
                        // tag clicks edit that copy and sortedCodes only changes on confirm.
                        prevCodeCount = sortedCodes.size();
                        selectedCodes = new ArrayList<String>(sortedCodes);
                        popupWindow = new MultSelectPopupWindow(BuyBatchGoodsActivity.this, codeArray, tagItemClickListener, tagConfirmListener, sortedCodes);
                        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                });
            } else if (type.equals("1")) {
                valueTv.setVisibility(View.GONE);
                valueEt.setVisibility(View.VISIBLE);
                nameTv.setText(lableName);
                valueEt.setHint("请输入");
            }
            // The commit loop reads this marker's visibility to decide whether the row is
            // required.
            if (formModel.getData().get(i).isMustInfo()) {
                mustInfoTv.setVisibility(View.VISIBLE);
            } else {
                mustInfoTv.setVisibility(View.GONE);
            }
            configTypeLl.addView(itemView);
        }
    }

    /**
     * Binds the views before anything touches them, then hides both the main layout and the error
     * page until the form request decides which one to show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_batch_goods);
        ButterKnife.bind(this);

        // Every later request sets requestTag again just before it is sent, so this value is
        // replaced by the form request's tag.
        BaseActivity.requestTag = ServerUrls.manOrderApiUrl;
        showLoadingDialog();
        mainLl.setVisibility(View.GONE);
        networkErrorPage.setVisibility(View.GONE);

        initListener();
        initView();
    }

    /**
     * Request code 0 is the material editor. Any result that carries data replaces
     * specificationJson, and resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (data != null) {
                specificationJson = data.getStringExtra("specificationArray");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_order_tv:
                // Order of checks: choose the product, then the count present, the unit present,
                // the minimum quantity, the decimal rule, and finally each form row. Any failure
                // shows a toast and returns before submitOrder.
                remark = remarkEt.getText().toString();
                procureForms = new JSONArray();
                // Collects the text for the type "4" row, such as "A(3) , B(5)".
                String value = "";

                // The product id is taken from the entry whose record number matches the checked
                // option; a single product is at index 0.
                boolean firstAtZero = orderDetail.getOrderProductVos().size() == 1 || "1".equals(orderDetail.getOrderProductVos().get(0).getRecordNo());
                // Example: two products with record "2" at index 0 and the first option checked
                // gives firstAtZero false. The two sides differ, so index 1, the record "1"
                // product, is chosen.
                if (firstCheckbox.isChecked() == firstAtZero) {
                    advanceOrderProductId = orderDetail.getOrderProductVos().get(0).getId() + "";
                } else {
                    advanceOrderProductId = orderDetail.getOrderProductVos().get(1).getId() + "";
                }
                // The watcher keeps this to digits with at most one dot and two decimals, so
                // parseDouble below accepts it once it is non-empty.
                countText = countTv.getText().toString();
                if (CommonUtils.isEmptyOrNull(countText)) {
                    showLongToast("请输入数量");
                    return;
                }
                unit = unitTv.getText().toString();
                if (CommonUtils.isEmptyOrNull(unit)) {
                    showLongToast("请完善信息");
                    return;
                }
                // Compares the count with the checked option's minimum, or with 1 when that
                // minimum is empty. Example: a minimum of "50" and a count of "30" fails because
                // 30 < 50, and the hint text is shown as the toast.
                if (firstCheckbox.isChecked()) {
                    if (CommonUtils.isEmptyOrNull(firstBatchNum)) {
                        if (Double.parseDouble(countText) < Double.parseDouble("1")) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    } else if (Double.parseDouble(countText) < Double.parseDouble(firstBatchNum)) {
                        showLongToast(setNumTv.getText().toString());
                        return;
                    }
                } else if (secondCheckbox.isChecked()) {
                    if (CommonUtils.isEmptyOrNull(secondBatchNum)) {
                        if (Double.parseDouble(countText) < Double.parseDouble("1")) {
                            showLongToast(setNumTv.getText().toString());
                            return;
                        }
                    } else if (Double.parseDouble(countText) < Double.parseDouble(secondBatchNum)) {
                        showLongToast(setNumTv.getText().toString());
                        return;
                    }
                }

                // For accessories counted in pairs (双) or pieces (只), any dot in the count is
                // rejected.
                if (specName.equals("辅料") && (unit.equals("双") || unit.equals("只")) && countTv.getText().toString().indexOf(".") != -1) {
                    showLongToast("单位为双和只的时候，数量不能有小数");
                    return;
                }

                //处理动态字段

                for (int i = 0; i < configTypeLl.getChildCount(); i++) {
                    View childItem = configTypeLl.getChildAt(i);
                    TextView nameTv = (TextView) childItem.findViewById(R.id.name_tv);
                    TextView valueTv = (TextView) childItem.findViewById(R.id.value_tv);
                    EditText valueEt = (EditText) childItem.findViewById(R.id.value_et);
                    TextView mustInfoTv = (TextView) childItem.findViewById(R.id.is_must_info_tv);
                    if (formModel.getData().get(i) != null) {
                        if (!formModel.getData().get(i).getType().equals("4")) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("name", nameTv.getText().toString());
                                // The label and code come from the data entry whose label name
                                // matches the name shown on the row. A picker row takes the code
                                // of the option it shows; a text row keeps the last option's code.
                                for (int j = 0; j < formModel.getData().size(); j++) {
                                    if (formModel.getData().get(j) != null) {
                                        // Entries are matched by label name. If two entries share
                                        // a name, the later one's label and code overwrite the
                                        // earlier ones.
                                        if (formModel.getData().get(j).getLableName().equals(nameTv.getText().toString())) {
                                            obj.put("label", formModel.getData().get(j).getLableCode());
                                            for (int k = 0; k < formModel.getData().get(j).getOpts().size(); k++) {
                                                if (valueTv.getVisibility() != View.VISIBLE || valueTv.getText().toString().equals(formModel.getData().get(j).getOpts().get(k).getName())) {
                                                    obj.put("code", formModel.getData().get(j).getOpts().get(k).getCode());
                                                }
                                            }
                                        }
                                    }
                                }

                                // Picker rows check their shown text and text rows check their
                                // input. Returning here leaves procureForms partly filled, but it
                                // is rebuilt at the start of the next commit.
                                if (valueTv.getVisibility() == View.VISIBLE) {
                                    if (mustInfoTv.getVisibility() == View.VISIBLE && CommonUtils.isEmptyOrNull(valueTv.getText().toString())) {
                                        showLongToast("请完善信息");
                                        return;
                                    }
                                    obj.put("value", valueTv.getText().toString());

                                } else {
                                    if (mustInfoTv.getVisibility() == View.VISIBLE && CommonUtils.isEmptyOrNull(valueEt.getText().toString())) {
                                        showLongToast("请完善信息");
                                        return;
                                    }
                                    obj.put("value", valueEt.getText().toString());
                                }
                                procureForms.put(obj);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Type "4" row: the label comes from the matching entry, and a code is
                            // set only when the row's shown text equals one of that entry's option
                            // names.
                            JSONObject obj = new JSONObject();
                            String name = nameTv.getText().toString();
                            for (int m = 0; m < formModel.getData().size(); m++) {
                                if (formModel.getData().get(m) != null) {
                                    if (formModel.getData().get(m).getLableName().equals(nameTv.getText().toString())) {

                                        try {
                                            obj.put("label", formModel.getData().get(m).getLableCode());
                                            for (int n = 0; n < formModel.getData().get(m).getOpts().size(); n++) {
                                                if (valueTv.getText().toString().equals(formModel.getData().get(m).getOpts().get(n).getName())) {
                                                    obj.put("code", formModel.getData().get(m).getOpts().get(n).getCode());
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                            // A required size-code row with no codes chosen blocks the commit.
                            if (mustInfoTv.getVisibility() == View.VISIBLE && sortedCodes.size() == 0) {
                                showLongToast("请完善信息");
                                return;
                            }

                            // Reads the count row for each code at multSelectIndex + a + 1.
                            // Example: codes [A, B] with counts 3 and 5 give "A(3) , B(5)". An
                            // empty count ("带星号为必填选项", starred fields are required) or a zero
                            // count ("配码数量须大于0", count must be above 0) stops the commit.
                            for (int a = 0; a < sortedCodes.size(); a++) {
                                View codeCountView = configTypeLl.getChildAt(multSelectIndex + a + 1);
                                EditText valueCountEt = (EditText) codeCountView.findViewById(R.id.value_et);
                                if (!CommonUtils.isEmptyOrNull(valueCountEt.getText().toString())) {
                                    if (a == sortedCodes.size() - 1) {
                                        value = value + sortedCodes.get(a) + "(" + valueCountEt.getText().toString() + ")";
                                    } else {
                                        value = value + sortedCodes.get(a) + "(" + valueCountEt.getText().toString() + ") , ";
                                    }
                                }
                                if (CommonUtils.isEmptyOrNull(valueCountEt.getText().toString())) {
                                    showLongToast("带星号为必填选项，请完善");
                                    return;
                                } else if (Integer.parseInt(valueCountEt.getText().toString()) == 0) {
                                    showLongToast("配码数量须大于0");
                                    return;
                                }
                            }
                            try {
                                obj.put("name", name);
                                obj.put("value", value);
                                procureForms.put(obj);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }

                submitOrder();
                break;
            // Only acts when the second option is shown. With a single product, the first option
            // stays checked and nothing changes.
            case R.id.first_choose_ll:
                if (secondChooseLl.getVisibility() == View.VISIBLE) {
                    if (CommonUtils.isEmptyOrNull(firstBatchNum)) {
                        setNumTv.setText("订购数量不低于1" + unit);
                    } else {
                        setNumTv.setText("订购数量不低于" + firstBatchNum + unit);
                    }
                    firstCheckbox.setChecked(true);
                    secondCheckbox.setChecked(false);
                }
                break;
            // Updates the minimum hint to the second option's value, or 1 when it has none, and
            // moves the check to the second option.
            case R.id.second_choose_ll:
                if (CommonUtils.isEmptyOrNull(secondBatchNum)) {
                    setNumTv.setText("订购数量不低于1" + unit);
                } else {
                    setNumTv.setText("订购数量不低于" + secondBatchNum + unit);
                }
                firstCheckbox.setChecked(false);
                secondCheckbox.setChecked(true);
                break;
            // Sends the current orderDetail and specification text to the material editor with
            // request code 0, so onActivityResult can take its edited specifications back.
            case R.id.update_material_ll:
                orderIntent.setClass(BuyBatchGoodsActivity.this, UpdateMaterialActivity.class);
                Bundle materialBundle = new Bundle();
                materialBundle.putSerializable("orderDetailModel", orderDetail);
                materialBundle.putSerializable("specificationStr", specificationJson);
                orderIntent.putExtras(materialBundle);
                startActivityForResult(orderIntent, 0);
                break;
            case R.id.reload_tv:
                loadFormData();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the order body from the fields collected in onClick: the order and product ids, the
     * fixed type "4" and source "0", the count text, the form rows, the parsed specifications and
     * batchSource. A note is added only when the remark is non-empty. On status 200 it opens the
     * new order's detail screen, sends an ordered broadcast and finishes; otherwise it shows the
     * server message.
     */
    private void submitOrder() {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("advanceOrderId", advanceOrderId);
            jsonParam.put("advanceOrderProductId", advanceOrderProductId);
            jsonParam.put("type", "4");
            jsonParam.put("source", "0");
            jsonParam.put("count", countText);
            jsonParam.put("procureForms", procureForms);
            // If specificationJson is not a JSON array, the JSONException is caught and the keys
            // after this one are missing from the body that is still sent.
            jsonParam.put("orderSpecifications", new JSONArray(specificationJson));
            jsonParam.put("batchSource", batchSource);
            if (!CommonUtils.isEmptyOrNull(remark)) {
                jsonParam.put("note", remark);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestOrder = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParam.toString());
        // Set right before the call because requestTag is shared by every request in the activity.
        BaseActivity.requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();

        apiClient.postJson("saveOrder.action", requestOrder, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(BuyBatchGoodsActivity.this, "");
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                // Re-enables the commit button on failure so the user can try again.
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }
                @Override
                public void onNext(ResponseBody body) {
                    commitOrderTv.setClickable(true);
                    commitOrderTv.setEnabled(true);
                    try {
                        String jsonString = new String(body.bytes());
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("status") == 200) {
                            orderIntent.setClass(BuyBatchGoodsActivity.this, OrderBatchDetailActivity.class);
                            // The response's "data" is the new order id as an int; it is passed on
                            // as a string.
                            orderIntent.putExtra("orderId", jsonObject.getInt("data") + "");
                            orderIntent.putExtra("source", "0");
                            orderIntent.putExtra("orderCategory","4");
                            startActivity(orderIntent);
                            // An ordered broadcast with the action "com.broadcast.buyBatch" is
                            // sent after the detail screen starts and before this activity
                            // finishes.
                            Intent intent = new Intent("com.broadcast.buyBatch");
                            sendOrderedBroadcast(intent, null);
                            finish();
                        } else {
                            showLongToast(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        });
    }

    /**
     * 检测键盘是否弹起
     */

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms, as on the first layout, are ignored. With threshold 0, any rise of the
        // bottom edge, for example 1920 to 1100, collapses the commit button to 0 by 0. Any fall
        // back restores full width and a height of 144 pixels.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(lps);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(lps);

        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Registered on resume, so the keyboard check only runs once the activity is in the
        // foreground.
        mainPage.addOnLayoutChangeListener(this);
    }


    /**
     * Shows a single-choice picker of the option names of entry selectPosition, starting at index
     * 0 whatever is currently shown. A null entry belongs to a count row and has no picker.
     * Choosing a new value in a type "3" row resets the count and removes the size-code rows,
     * because their codes depended on the old choice.
     */
    public void showOptionPicker(final ShopFormModel formModel, final int selectPosition) {

        if (formModel.getData().get(selectPosition) == null) {
            return;
        }
        String[] OptionStringArray = new String[formModel.getData().get(selectPosition).getOpts().size()];
        for (int i = 0; i < formModel.getData().get(selectPosition).getOpts().size(); i++) {
            OptionStringArray[i] = formModel.getData().get(selectPosition).getOpts().get(i).getName();
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, OptionStringArray);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(final int position, String option) {
                picker.dismiss();
                //点击事件

                selectedOption = position;
                // Uses the same index in configTypeLl as in the data list, which holds while the
                // alignment is kept.
                View view = configTypeLl.getChildAt(selectPosition);
                TextView nameTv = (TextView) view.findViewById(R.id.value_tv);
                String previousValue = nameTv.getText().toString();
                nameTv.setText(option);
                if (formModel.getData().get(selectPosition).getType().equals("3") ) {
                    primaryOptionIndex = position;

                    // Picking the option that is already shown leaves the count, the codes and the
                    // count rows untouched.
                    if (!previousValue.equals(option)) {
                        countTv.setText("0");
                        totalCount = 0;
                    }



                    if (!previousValue.equals(option)) {
                        // Each removal shifts the next count row into multSelectIndex + 1, so
                        // removing at the same index repeats once per code. Example: 3 codes and
                        // multSelectIndex 4 remove the rows that were at 5, 6 and 7.
                        for (int i = 0; i < sortedCodes.size(); i++) {
                            configTypeLl.removeViewAt(multSelectIndex + 1);
                            formModel.getData().remove(multSelectIndex + 1);
                        }
                        // The row right after the type "3" row is the type "4" row, and its list
                        // of shown codes is cleared.
                        TextView nameTv1 = (TextView) configTypeLl.getChildAt(selectPosition + 1).findViewById(R.id.value_tv);
                        nameTv1.setText("");

                        // Removing rows shifts positions, but the click listeners captured their
                        // index when they were created. Every type "2" and "3" row is therefore
                        // rebound to its current index. Entries that are null get an empty type
                        // and are skipped.
                        for (int i = 0; i < configTypeLl.getChildCount(); i++) {
                            String type = "";
                            if (formModel.getData().get(i) != null) {
                                type = formModel.getData().get(i).getType();
                            }
                            if (type.equals("2") || type.equals("3")) {
                                final int itemIndex = i;
                                configTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showOptionPicker(formModel, itemIndex);
                                    }
                                });
                            }
                        }


                        // With both lists empty, the next popup opens with nothing selected and
                        // prevCodeCount becomes 0, so no rows are removed on confirm.
                        selectedCodes = new ArrayList<String>();
                        sortedCodes = new ArrayList<String>();
                    }
                }
            }
        });
        picker.show();


    }

    /**
     * The tag's text color marks its state: yellow "#ffd200" means selected. A click toggles the
     * color and background and adds the code to, or removes it from, selectedCodes.
     */
    private AdapterView.OnItemClickListener tagItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TextView tagTextView = (TextView) view.findViewById(R.id.tag_tv);
            if (tagTextView.getCurrentTextColor() == Color.parseColor("#ffd200")) {
                tagTextView.setTextColor(Color.parseColor("#8a8a8a"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_normal));
                // Removes entries whose text matches the tapped tag.
                for (int j = 0; j < selectedCodes.size(); j++) {
                    if (selectedCodes.get(j).equals(tagTextView.getText().toString())) {
                        selectedCodes.remove(j);
                    }
                }
            } else {
                tagTextView.setTextColor(Color.parseColor("#ffd200"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_select));
                selectedCodes.add(tagTextView.getText().toString());
            }

        }
    };

    /**
     * Requires at least one code ("请至少选择一个配码", choose at least one code). It replaces the old
     * count rows with one new row per selected code in sorted order, adds a null data entry for
     * each so the list stays aligned, rebinds the pickers, shows the codes and resets the count to
     * 0.
     */
    private View.OnClickListener tagConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedCodes.size() == 0) {
                showLongToast("请至少选择一个配码");
            } else {
                sortedCodes = new ArrayList<String>();

                for (int i = 0; i < selectedCodes.size(); i++) {
                    sortedCodes.add(selectedCodes.get(i));
                }
                // prevCodeCount was captured when the popup opened and equals the number of count
                // rows inserted by the previous confirm.
                for (int i = 0; i < prevCodeCount; i++) {
                    configTypeLl.removeViewAt(multSelectIndex + 1);
                    formModel.getData().remove(multSelectIndex + 1);
                }
                View itemView = configTypeLl.getChildAt(multSelectIndex);
                TextView codeTypeTv = (TextView) itemView.findViewById(R.id.value_tv);

                // Natural String order, so ["C", "A", "B"] becomes ["A", "B", "C"], and the count
                // rows follow that order.
                Collections.sort(sortedCodes);
                String showValue = "";
                for (int i = 0; i < sortedCodes.size(); i++) {
                    try {
                        codeCounts.put(i + "", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each code is prefixed with a space, so [A, B] is shown as " A B".
                    showValue = showValue + " " + sortedCodes.get(i).toString();
                    View codeView = LayoutInflater.from(BuyBatchGoodsActivity.this).inflate(R.layout.item_material_list, null);
                    TextView codeTv = (TextView) codeView.findViewById(R.id.name_tv);
                    TextView codeValueTv = (TextView) codeView.findViewById(R.id.value_tv);
                    EditText codeCountEt = (EditText) codeView.findViewById(R.id.value_et);

                    // At most six digits with a number-only keyboard, keeping the later parseInt
                    // calls within int range.
                    codeCountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    codeCountEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // Recomputes the total from every count row on each edit rather than
                            // applying the change. Example: rows "3", "" and "5" give 8, which is
                            // written to countTv.
                            totalCount = 0;
                            for (int i = 0; i < sortedCodes.size(); i++) {
                                View view = configTypeLl.getChildAt(multSelectIndex + i + 1);
                                EditText tempEt = (EditText) view.findViewById(R.id.value_et);
                                String temp = tempEt.getText().toString();
                                if (!CommonUtils.isEmptyOrNull(temp)) {
                                    totalCount = totalCount + Integer.parseInt(temp);
                                }
                            }
                            countTv.setText(totalCount + "");
                        }
                    });
                    TextView ismustTv = (TextView) codeView.findViewById(R.id.is_must_info_tv);
                    ismustTv.setVisibility(View.VISIBLE);
                    codeValueTv.setVisibility(View.GONE);
                    codeCountEt.setVisibility(View.VISIBLE);
                    codeCountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Label is the code followed by the note text of the type "4" entry.
                    codeTv.setText(sortedCodes.get(i).toString() + formModel.getData().get(multSelectIndex).getNoteExplain());
                    codeCountEt.setHint("请输入");

                    // Inserting the view and a null data entry at the same index keeps the two
                    // lists aligned. The null marks a count row for the pickers and the commit
                    // loop.
                    configTypeLl.addView(codeView, multSelectIndex + i + 1);
                    formModel.getData().add(multSelectIndex + i + 1, null);
                }

                // Inserting count rows shifts every later row, so each type "2" and "3" row is
                // rebound to its new index. Null placeholders are skipped.
                for (int i = 0; i < configTypeLl.getChildCount(); i++) {
                    String type = "";
                    if (formModel.getData().get(i) != null) {
                        type = formModel.getData().get(i).getType();
                    }
                    if (type.equals("2") || type.equals("3")) {
                        final int itemIndex = i;
                        configTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showOptionPicker(formModel, itemIndex);
                            }
                        });
                    }
                }
                codeTypeTv.setText(showValue);
                // The new count rows start empty, so the total and countTv are set back to 0.
                countTv.setText("0");
                totalCount = 0;
                popupWindow.dismiss();
            }

        }

    };



}
