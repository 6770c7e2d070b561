/*
 * Builds and submits a batch order for one matched product: it shows the match's price, minimum
 * quantity and image, renders a server-defined form, lets the user adjust quantity, unit,
 * materials and address, then posts everything to saveOrder.action. On startup, initListener reads
 * the extras and picks a path: fetch the match by orderMatchId, bind a passed-in model directly,
 * or fetch the order detail first to find the match id. Each path ends in bindOrderMatch, which
 * resets the form state and starts the form and service-phone loads; the form response then starts
 * the address load. Form rows live in configTypeLl, and their child indices are kept in step with
 * formModel.getData(), which holds null entries for size-count rows. The commit handler walks both
 * lists together, validates them and fills formValues. One shared Intent field is reused for every
 * page this screen launches, so extras added for one launch are still present on the next.
 */
package com.valdetix.zmd.activity.order;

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
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.OrderBatchDetailActivity;
import com.valdetix.zmd.activity.shop.AddAddressActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.dialog.MultSelectPopupWindow;
import com.valdetix.zmd.model.BankInfoModel;
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel;
import com.valdetix.zmd.model.orderModel.ZOrderDetail;
import com.valdetix.zmd.model.orderModel.ZOrderMatchModel;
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

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按批量下单
 */
public class MatchOrderByBatchActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * 产品信息
     */
    @BindView(R.id.match_iv)
    ImageView matchIv;
    /**
     * Shows the match's batch price with a currency sign, set in bindOrderMatch.
     */
    @BindView(R.id.sheet_price_tv)
    TextView sheetPriceTv;
    @BindView(R.id.sheet_moq_tv)
    TextView sheetMoqTv;
    @BindView(R.id.shipment_time_tv)
    TextView shipmentTimeTv;
    /**
     * 订购数量
     */
    @BindView(R.id.unit_tv)
    TextView unitTv;
    /**
     * Quantity input: bindOrderMatch prefills it with batchNum and limits decimals, and the
     * size-count rows overwrite it with their sum whenever one of them changes.
     */
    @BindView(R.id.count_tv)
    EditText countTv;
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    /**
     * 预配料
     */
    @BindView(R.id.choose_unit_ll)
    LinearLayout chooseUnitLl;
    /**
     * Container for the dynamic form rows; child i must correspond to formModel.getData().get(i),
     * because click handlers, the size popup and the submit loop all index both lists with the
     * same number.
     */
    @BindView(R.id.config_type_ll)
    LinearLayout configTypeLl;
    @BindView(R.id.count_ll)
    LinearLayout countLl;
    /**
     * 收货信息
     */
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    /**
     * Shows "consignee phone" once a complete address is known; otherwise it stays visible as the
     * no-address prompt.
     */
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    @BindView(R.id.is_must_info_tv)
    TextView isMustInfoTv;
    /**
     * Receives, as grey text, the option names of every type "0" form entry removed by
     * buildFormItems.
     */
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.update_material_ll)
    LinearLayout updateMaterialLl;
    /**
     * 客服电话
     */
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    /**
     * 提交订单
     */
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    /**
     * Shown by loadForm on a network error; its reload_tv calls loadForm(true) again.
     */
    @BindView(R.id.network_error_page)
    LinearLayout networkErrorPage;
    @BindView(R.id.reload_tv)
    TextView reloadTv;
    /**
     * 公用参数
     */
    private Intent intent;
    /**
     * Chooses which key carries advanceOrderId in submitOrder; null or empty becomes
     * SOURCE_TYPE_ADV in bindOrderMatch.
     */
    private String sourceType;
    /**
     * Created in bindOrderMatch before loadForm and loadServicePhone are started, so both response
     * handlers find it set.
     */
    private Gson gson;
    /**
     * Only forwarded in a Bundle to the material page when specifications are already known.
     */
    private SheetAndBatchDetailModel sheetAndBatchDetailModel;
    private String remark;
    private String specificationsId;
    private String specificationsName;
    private String orderMatchId;
    /**
     * The match model's id, sent as advanceOrderProductId.
     */
    private String orderProductId;
    /**
     * Raw text of countTv captured at commit time; it is sent as a string, not a number.
     */
    private String count;
    private String factoryName;
    private String consignee;
    private String consigneePhone;
    private String regionalAddress;
    private String consigneeAddr;
    private String servicePhone;
    /**
     * Either passed in as the "zOrderMatchModel" extra or filled by loadOrderMatch; bindOrderMatch
     * requires it to be non-null.
     */
    private ZOrderMatchModel orderMatchModel;
    /**
     * Material specification list; when it is empty, the update-material click fetches it through
     * loadOrderDetail(true) before opening the page.
     */
    private ArrayList<String> specifications;
    private String subscriptionNewsId;
    private String source;
    /**
     * Order id from the extras: used as "id" for the form request, as "advanceOrderId" for the
     * detail request, and in submitOrder under a key chosen by sourceType.
     */
    private String advanceOrderId;
    private String unit;
    /**
     * Minimum order quantity as text; commit parses it with Double.parseDouble, so it must be
     * numeric.
     */
    private String batchNum;
    /**
     * JSON array text returned by the material page under "specificationArray"; submitOrder parses
     * it into orderSpecifications only when it is non-empty.
     */
    private String specificationStr;
    /**
     * The parsed form. After buildFormItems it no longer holds type "0" entries, and the size
     * popup inserts null entries into it, so its indices track configTypeLl children.
     */
    private ShopFormModel formModel;
    /**
     * Rebuilt as an empty array on every commit click, then filled with one object per form row
     * before submitOrder sends it as procureForms.
     */
    private JSONArray formValues;
    private JSONObject optionCounts;
    /**
     * Region codes go to submitOrder and the address page but are not part of the five-field
     * completeness check.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;

    /**
     * With 0, any drop in the main page's bottom edge counts as the keyboard opening in
     * onLayoutChange.
     */
    private int keyboardThreshold = 0;

    /**
     * 根据表单动态生成表单中的内容
     */
    private void buildFormItems(final ShopFormModel formModel){
        //类型为0的项显示在备注区，并从表单中移除
        for (int i=0;i<formModel.getData().size();i++){
            // Every entry needs a non-null type here; equals is called on it directly.
            if (formModel.getData().get(i).getType().equals("0")){
                // Each option of a type "0" entry becomes a grey 12sp line in the remark area
                // instead of a form row.
                for (int j=0;j<formModel.getData().get(i).getOpts().size();j++){
                    View nameItem = LayoutInflater.from(this).inflate(R.layout.item_oderdetail_namelist,null);
                    TextView order_detail_page_name_tv = (TextView) nameItem.findViewById(R.id.order_detail_page_name_tv);
                    order_detail_page_name_tv.setText(formModel.getData().get(i).getOpts().get(j).getName());
                    order_detail_page_name_tv.setTextColor(Color.parseColor("#8a8a8a"));
                    order_detail_page_name_tv.setTextSize(12);
                    remarkLl.addView(nameItem);
                }
                // After remove(i) the next entry shifts into slot i, so i is stepped back to
                // examine it. Example: types [0,0,2] → the first removal leaves [0,2] and i
                // returns to 0, the second leaves [2], and the loop ends with one entry.
                formModel.getData().remove(i);
                i--;
            }
        }

        //动态生成表单字段
        for (int i=0;i<formModel.getData().size();i++){
            // One row per remaining entry, appended in list order, which is what makes child i
            // match getData().get(i).
            View item = LayoutInflater.from(this).inflate(R.layout.item_material_list_new,null);
            TextView name_tv = (TextView) item.findViewById(R.id.name_tv);
            ImageView right_arrow_iv = (ImageView) item.findViewById(R.id.right_arrow_iv);
            final TextView value_tv = (TextView) item.findViewById(R.id.value_tv);
            final EditText value_et = (EditText) item.findViewById(R.id.value_et);
            View item_line = item.findViewById(R.id.common_item_line);
            TextView is_must_info_tv = (TextView) item.findViewById(R.id.is_must_info_tv);


            String name = formModel.getData().get(i).getLableName();
            String type = formModel.getData().get(i).getType();
            String value = formModel.getData().get(i).getDefaultValue();

            // Only the last row hides its divider line.
            if (i == formModel.getData().size() - 1){
                item_line.setVisibility(View.GONE);
            }else {
                item_line.setVisibility(View.VISIBLE);
            }

            //根据type生成不一样的表单
            if (type.equals("2")){//单选
                value_tv.setVisibility(View.VISIBLE);
                value_et.setVisibility(View.GONE);
                name_tv.setText(name);
                right_arrow_iv.setVisibility(View.VISIBLE);
                if(formModel.getData().get(i).isMustInfo()){
                    is_must_info_tv.setVisibility(View.VISIBLE);
                    value_tv.setHint("请选择(必填)");
                } else{
                    is_must_info_tv.setVisibility(View.GONE);
                    value_tv.setHint("请选择");
                }
                // Index copied to a final local so the listener keeps the row position it was
                // built with; the size popup later re-binds these listeners because inserted rows
                // shift positions.
                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionPicker(formModel,index);
                    }
                });
                if(!CommonUtils.isEmptyOrNull(value)){
                    value_tv.setText(value);
                }
            }else if(type.equals("3")){//下拉选择
                value_tv.setVisibility(View.VISIBLE);
                value_et.setVisibility(View.GONE);
                name_tv.setText(name);
                // The dropdown shows the option at selectedOptionIndex, which is 0 on a first
                // build, so the entry needs at least one option or get throws.
                value_tv.setText(formModel.getData().get(i).getOpts().get(selectedOptionIndex).getName());

                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showOptionPicker(formModel,index);
                    }
                });

                right_arrow_iv.setVisibility(View.VISIBLE);
                if(formModel.getData().get(i).isMustInfo()){
                    is_must_info_tv.setVisibility(View.VISIBLE);
                    value_tv.setHint("请选择(必填)");
                }else{
                    is_must_info_tv.setVisibility(View.GONE);
                    value_tv.setHint("请选择");
                }
            }else if (type.equals("4")){//复选框
                // Size (multi-select) row: configBaseIndex records its position, and the
                // size-count rows are later inserted right after it; if several type "4" entries
                // exist, the last one's index is kept. popupView serves only as the anchor view
                // for showAtLocation.
                popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_mult,null);
                configBaseIndex = i;
                value_tv.setVisibility(View.VISIBLE);
                value_et.setVisibility(View.GONE);
                name_tv.setText(name);

                final int index = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag list comes from the entry just before this one (index-1), taking
                        // the option at selectedSpecIndex, the position last chosen in a dropdown;
                        // its value is passed through splitComma to give the choices.
                        String s = formModel.getData().get(index-1).getOpts().get(selectedSpecIndex).getValue();
                        String[] option_arr = com.valdetix.zmd.util.CommonUtils.splitComma(s);
                        // Remembers how many size-count rows exist now, so confirmClickListener
                        // knows how many to remove before inserting the new set.
                        extraRowCount = selectedOptions.size();
                        popup = new MultSelectPopupWindow(MatchOrderByBatchActivity.this,option_arr,tagClickListener,confirmClickListener,selectedOptions);
                        popup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                });

                value_tv.setHint("请选择");
                if(formModel.getData().get(i).isMustInfo()){
                    is_must_info_tv.setVisibility(View.VISIBLE);
                    value_tv.setHint("请选择(必填)");
                    right_arrow_iv.setVisibility(View.VISIBLE);
                }else{
                    is_must_info_tv.setVisibility(View.GONE);
                    value_tv.setHint("请选择");
                }
            }else if (type.equals("1")){
                value_tv.setVisibility(View.GONE);
                value_et.setVisibility(View.VISIBLE);
                name_tv.setText(name);
                value_et.setHint("请输入");
                if(formModel.getData().get(i).isMustInfo()){
                    is_must_info_tv.setVisibility(View.VISIBLE);
                    value_et.setHint("请输入(必填)");
                } else{
                    is_must_info_tv.setVisibility(View.GONE);
                    value_et.setHint("请输入");
                }
                if(!CommonUtils.isEmptyOrNull(value)){
                    value_et.setText(value);
                }
            }
            // Any other type value still adds a row, using the layout's defaults.
            configTypeLl.addView(item);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(){
        JSONObject params = new JSONObject();
        JSONObject consigneeInfo = new JSONObject();//收货信息
        try {
            // "type" is always SOURCE_TYPE_BATCH here. procureForms carries the form values collected
            // by the submit handler.
            params.put("advanceOrderProductId",orderProductId);
            params.put("type", AppConstants.SOURCE_TYPE_BATCH);
            params.put("count",count);
            params.put("procureForms",formValues);
            if(!CommonUtils.isEmptyOrNull(specificationStr)){
                JSONArray json = new JSONArray(specificationStr);
                params.put("orderSpecifications",json);
            }
            // sourceType picks which key carries advanceOrderId. bindOrderMatch defaults a missing
            // sourceType to SOURCE_TYPE_ADV.
            if(sourceType.equals(AppConstants.SOURCE_TYPE_ADV)){
                params.put("advanceOrderId",advanceOrderId);
            }else if(sourceType.equals(AppConstants.SOURCE_TYPE_SHEET)){
                params.put("sheetOrderId",advanceOrderId);
            }else if(sourceType.equals(AppConstants.SOURCE_TYPE_BATCH)){
                params.put("batchOrderId",advanceOrderId);
            }
            // note, source and subscriptionNewsId are sent only when non-empty.
            if(!CommonUtils.isEmptyOrNull(remark)){
                params.put("note",remark);
            }
            if(!CommonUtils.isEmptyOrNull(source)){
                params.put("source",source);
            }
            if(!CommonUtils.isEmptyOrNull(subscriptionNewsId)){
                params.put("subscriptionNewsId",subscriptionNewsId);
            }
            // On Android, JSONObject.put with a null value removes the key, so address fields that
            // are still null are left out of the consignee object instead of being sent as null.
            consigneeInfo.put("factoryName",factoryName);
            consigneeInfo.put("consignee",consignee);
            consigneeInfo.put("consigneePhone",consigneePhone);
            consigneeInfo.put("regionalAddress",regionalAddress);
            consigneeInfo.put("consigneeAddr",consigneeAddr);
            consigneeInfo.put("provinceCode",provinceCode);
            consigneeInfo.put("cityCode",cityCode);
            consigneeInfo.put("districtCode",districtCode);
            params.put("consignee",consigneeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestTag = ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", body, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(MatchOrderByBatchActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody value) {
                // The commit button is re-enabled on any response, including a non-200 status.
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
                try {
                    String ret = new String(value.bytes());
                    JSONObject result = new JSONObject(ret);
                    if (result.getInt("status") != 200) {
                        showLongToast(result.getString("message"));
                    } else {
                        // The shared intent is reused, so extras put for earlier launches
                        // (specifications, address fields) travel along to the detail page.
                        intent.setClass(MatchOrderByBatchActivity.this, OrderBatchDetailActivity.class);
                        // "data" is read as an int (the new order id) and turned into a string
                        // extra.
                        intent.putExtra("orderId", result.getInt("data") + "");
                        intent.putExtra("source", "0");
                        intent.putExtra("orderCategory", "4");
                        startActivity(intent);
                        Intent i = new Intent("com.broadcast.buyBatch");
                        // Ordered broadcast with no receiver permission; finish() then removes
                        // this page from the back stack.
                        sendOrderedBroadcast(i,null);//发送有序(串行)广播
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
                commitOrderTv.setClickable(true);
                commitOrderTv.setEnabled(true);
            }
        });
    }

    /**
     * 加载表单内容
     */
    private void loadForm(final boolean isLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("id", advanceOrderId);
        params.put("specificationId",specificationsId);
        requestTag = ServerUrls.formUrl;
        showLoadingDialog();
        apiClient.post("findFormVoByCondition.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // isLoading only decides whether the loading dialog is shown at start.
                if(isLoading){
                    DialogHelper.showLoading(MatchOrderByBatchActivity.this, "");
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                // Clears the error page left by a previous failed attempt; mainLl is made visible
                // later, by a status-200 address response.
                networkErrorPage.setVisibility(View.GONE);
                try {
                    String ret = new String(value.bytes());
                    formModel = gson.fromJson(ret, ShopFormModel.class);
                    buildFormItems(formModel);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                loadUserAddress();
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
     * 获取默认地址
     */
    private void loadUserAddress(){
        Map<String, Object> params = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.get(this, "userId", "").toString();
        // With no stored userId no request is made, so mainLl keeps its current visibility.
        if(CommonUtils.isEmptyOrNull(userId)){
            return;
        }
        params.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onNext(ResponseBody value) {
                DialogHelper.dismissLoading();
                try {
                    String ret = new String(value.bytes());
                    // Parsed with a Gson built on GsonTypeAdapterFactory, like the one
                    // bindOrderMatch creates.
                    UserAddressModel userAddressListModel = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(ret, UserAddressModel.class);
                    if (userAddressListModel.getStatus() == 200) {
                        mainLl.setVisibility(View.VISIBLE);
                        List<UserAddressModel.DataBean> addressModels = userAddressListModel.getData();
                        // Only the first address is used. An empty list leaves all address fields
                        // as they were and the prompt untouched.
                        if (addressModels.size() > 0) {
                            factoryName = addressModels.get(0).getFactoryName();
                            consignee = addressModels.get(0).getConsignee();
                            consigneePhone = addressModels.get(0).getConsigneePhone();
                            regionalAddress = addressModels.get(0).getArea();
                            consigneeAddr = addressModels.get(0).getConsigneeAddr();
                            provinceCode = addressModels.get(0).getProvinceCode();
                            cityCode = addressModels.get(0).getCityCode();
                            districtCode = addressModels.get(0).getDistrictCode();
                            // The same five fields are required at commit; the region codes are
                            // not checked.
                            if(CommonUtils.isEmptyOrNull(factoryName)||CommonUtils.isEmptyOrNull(consignee)||CommonUtils.isEmptyOrNull(consigneePhone)||CommonUtils.isEmptyOrNull(regionalAddress)||CommonUtils.isEmptyOrNull(consigneeAddr)){
                                noAddressTv.setVisibility(View.VISIBLE);
                            } else {
                                noAddressTv.setText(consignee + " " + consigneePhone);
                            }
                        }
                    } else {
                        showLongToast(userAddressListModel.getMessage());
                        noAddressTv.setVisibility(View.VISIBLE);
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

    /**
     * 根据id获取配产信息
     */
    private void loadOrderMatch() {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderMatchId);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        requestTag = ServerUrls.advanceOrderMatchRemoteUrl;
        showLoadingDialog();
        apiClient.post("getAdvanceOrderMatchVoById.action", params, new ResultCallback<ShopResponse<ZOrderMatchModel>>() {

            @Override
            public void onStart() {
                DialogHelper.showLoading(MatchOrderByBatchActivity.this, "");
            }


            @Override
            public void onSuccess(ShopResponse<ZOrderMatchModel> response) {
                orderMatchModel = response.getData();
                bindOrderMatch(false);

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载客服电话
     */
    private void loadServicePhone() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", params, new ResponseSubscriber<ResponseBody>(this) {

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String ret = new String(value.bytes());
                    BankInfoModel bankInfoModel = gson.fromJson(ret, BankInfoModel.class);
                    if (bankInfoModel.getStatus() == 200) {
                        // Takes entry 0, so a status-200 reply is expected to carry at least one
                        // entry.
                        servicePhone = bankInfoModel.getData().get(0).getValue();
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " + servicePhone);
                        ServerUrls.serviceHotline = servicePhone;
                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The dial intent is started only when some installed app can
                                // handle a tel: URI.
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

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 获取订单详情
     */
    private void loadOrderDetail(final boolean isLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("advanceOrderId", advanceOrderId);
        requestTag = ServerUrls.orderDetailRemoteUrl;
        showLoadingDialog();
        apiClient.post("getOrderDetail.action", params, new ResultCallback<ShopResponse<ZOrderDetail>>() {

            @Override
            public void onStart() {
                DialogHelper.showLoading(MatchOrderByBatchActivity.this, "");
            }

            @Override
            public void onSuccess(ShopResponse<ZOrderDetail> response) {
                ZOrderDetail orderDetail = response.getData();
                if (isLoading) {
                    DialogHelper.dismissLoading();
                    specifications = orderDetail.getSpecifications();
                    intent.putStringArrayListExtra("specifications", specifications);
                    intent.putExtra("specificationsId", specificationsId);
                    intent.putExtra("specificationStr",specificationStr);
                    startActivityForResult(intent, 0);
                } else {
                    specificationsId = orderDetail.getSpecificationsId();
                    if (CollectionUtils.isNotEmpty(orderDetail.getSysmatchs())) {
                        // A system match is preferred: the first sysmatchs entry wins; otherwise
                        // the first matchs entry is used, which must exist.
                        orderMatchId = orderDetail.getSysmatchs().get(0).getId();
                    } else {
                        orderMatchId = orderDetail.getMatchs().get(0).getId();
                    }
                    loadOrderMatch();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                if (isLoading) {
                    DialogHelper.dismissLoading();
                }
            }
        });
    }

    /**
     * 显示配产信息
     * @param isInitLoading 是否显示加载框
     */
    private void bindOrderMatch(boolean isInitLoading) {
        if (CommonUtils.isEmptyOrNull(sourceType)) {
            sourceType = AppConstants.SOURCE_TYPE_ADV;
        }
        orderProductId = orderMatchModel.getId();
        unit = orderMatchModel.getUnit();
        batchNum = orderMatchModel.getBatchNum();
        // Resetting extraRowCount and the tag/option lists keeps the first size confirm from
        // removing rows that do not exist.
        extraRowCount = 0;

        gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        selectedTags = new ArrayList<>();
        selectedOptions = new ArrayList<>();
        optionCounts = new JSONObject();

        formValues = new JSONArray();

        loadForm(isInitLoading);
        loadServicePhone();

        unitTv.setText(unit);
        // Numeric keyboard with a decimal point; the watcher below trims the text.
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
                // temp is read before any delete, and each s.delete fires this watcher again with
                // the shorter text. Examples: ".5" → "5" (a leading dot is dropped); "1234567." →
                // "1234567" (a dot typed as the 8th character is dropped); "1.234" → posDot 1,
                // 5-1-1 = 3 decimals > 2, so index 4 is deleted → "1.23".
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot == 0) {
                    s.delete(0, 1);
                } else if (posDot == 7 && temp.length() == 8) {
                    s.delete(7, 8);
                }

                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        sheetPriceTv.setText("¥" + orderMatchModel.getBatchPrice());
        sheetMoqTv.setText("起订量" + batchNum + unit);
        shipmentTimeTv.setText("出货时间" + orderMatchModel.getBatchCompletionDays() + "天");
        // Uses the first match image, so the image list must be non-empty.
        ImageLoader.getInstance().displayImage(orderMatchModel.getAdvanceOrderMatchImgs().get(0), matchIv,
                ImageOptions.defaultOptions);
        unitTv.setText(orderMatchModel.getUnit());
        setNumTv.setText("订购数量不低于" + orderMatchModel.getBatchNum() + unit);
        // The quantity starts at the minimum batch size, which is also the lower bound checked at
        // commit.
        countTv.setText(orderMatchModel.getBatchNum());
        unitTv.setText(unit);
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_order_mass));
        initData();
    }

    @Override
    public void initData() {
        chooseUnitLl.setOnClickListener(this);
        commitOrderTv.setOnClickListener(this);
        updateMaterialLl.setOnClickListener(this);
        reloadTv.setOnClickListener(this);
        chooseAddressLl.setOnClickListener(this);
    }

    /**
     * 显示单选选择器
     */
    public void showOptionPicker(final ShopFormModel offerPriceModel, final int selectPosition){
        if(offerPriceModel==null||offerPriceModel.getData()==null||offerPriceModel.getData().get(selectPosition)==null){
            return;
        }
        final ShopFormModel.DataBean dataBean = offerPriceModel.getData().get(selectPosition);
        if(CommonUtils.isListEmpty(dataBean.getOpts())){
            return;
        }
        int size = dataBean.getOpts().size();
        String [] optionArray = new String[size];
        for (int i=0;i<size;i++){
            optionArray[i] = dataBean.getOpts().get(i).getName();
        }
        final OptionPickerDialog picker =
                new OptionPickerDialog(this, optionArray);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickListener(this, picker, selectPosition, dataBean, offerPriceModel));
        picker.show();
    }

    /**
     * 选择单位
     */
    public void showUnitPicker() {
        final OptionPickerDialog picker ;
        if (specificationsName.equals("面料")) {
            picker = new OptionPickerDialog(this,
                    new String[]{"米", "码", "尺", "寸", "张","双"});
        } else if(specificationsName.equals("鞋底")){
            picker = new OptionPickerDialog(this,
                    new String[]{"双", "张"});
        } else if(specificationsName.equals("辅料")){
            picker = new OptionPickerDialog(this,
                    new String[]{"双", "只", "米", "码", "条"});
        } else {
            picker = new OptionPickerDialog(this,
                    new String[]{"双"});
        }
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                unitTv.setText(option);
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * 处理修改预配料和修改地址的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 0://修改预配料返回
                if(data!=null){
                    specificationStr = data.getStringExtra("specificationArray");
                }
                break;
            case ADDRESS_REQUEST_CODE://修改地址返回
                if(data!=null){
                    factoryName = data.getStringExtra("factoryName");
                    consignee = data.getStringExtra("consignee");
                    consigneePhone = data.getStringExtra("consigneePhone");
                    regionalAddress = data.getStringExtra("regionalAddress");
                    consigneeAddr = data.getStringExtra("consigneeAddr");
                    // The address page returns region codes under the provinceId, cityId and
                    // countyId keys, the same keys used when opening it.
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
        switch (v.getId()) {
            case R.id.update_material_ll://修改预配料
                // The class is set before either branch because loadOrderDetail(true) later
                // launches this same shared intent once the specifications arrive.
                intent.setClass(this, UpdateMaterialByMatchOrderActivity.class);
                if (CollectionUtils.isEmpty(specifications)) {
                    loadOrderDetail(true);
                } else {
                    intent.putStringArrayListExtra("specifications", specifications);
                    intent.putExtra("specificationsId", specificationsId);
                    intent.putExtra("specificationStr",specificationStr);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sheetAndBatchDetailModel", sheetAndBatchDetailModel);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.reload_tv://重新加载
                loadForm(true);
                break;
            // Opens the address page prefilled with the current values; the result comes back in
            // onActivityResult under ADDRESS_REQUEST_CODE.
            case R.id.choose_address_ll:
                intent.setClass(this,AddAddressActivity.class);
                intent.putExtra("factoryName",factoryName);
                intent.putExtra("consignee",consignee);
                intent.putExtra("consigneePhone",consigneePhone);
                intent.putExtra("regionalAddress",regionalAddress);
                intent.putExtra("consigneeAddr",consigneeAddr);
                intent.putExtra("provinceId",provinceCode);
                intent.putExtra("cityId",cityCode);
                intent.putExtra("countyId",districtCode);
                startActivityForResult(intent,ADDRESS_REQUEST_CODE);
                break;
            case R.id.commit_order_tv:
                // The commit checks run in order and stop at the first failure with a toast:
                // quantity present, non-zero and not below batchNum, then the address complete, a
                // unit set and the whole-number rule, then each form row.
                remark = remarkEt.getText().toString();
                formValues = new JSONArray();
                count = countTv.getText().toString();

                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                    return;
                }
                if(Double.parseDouble(count) == 0){
                    showLongToast("数量不能为0");
                    return;
                }
                // Compared as doubles: with batchNum "100", a count of "99.5" is rejected and
                // "100" passes.
                if(Double.parseDouble(count)<Double.parseDouble(batchNum)){
                    showLongToast("订购数量不低于" + batchNum + unit);
                    return;
                }
                if(CommonUtils.isEmptyOrNull(factoryName)||CommonUtils.isEmptyOrNull(consignee)||CommonUtils.isEmptyOrNull(consigneePhone)||CommonUtils.isEmptyOrNull(regionalAddress)||CommonUtils.isEmptyOrNull(consigneeAddr)){
                    showLongToast("请完善收货信息");
                    return;
                }

                // Re-read from the label because the unit picker may have changed it since
                // bindOrderMatch.
                unit = unitTv.getText().toString();
                if(CommonUtils.isEmptyOrNull(unit)){
                    showLongToast("请完善信息");
                    return;
                }
                // For this specificationsName, the two named units need a whole count; any dot in
                // the quantity text is rejected.
                if (specificationsName.equals("辅料")) {
                    if (unit.equals("双") || unit.equals("只")) {
                        if(countTv.getText().toString().indexOf(".")!=-1){
                            showLongToast("单位为双和只的时候，数量不能有小数");
                            return;
                        }
                    }
                }
                // Collects the size counts as "size(count)" pairs for the type "4" entry's value.
                String optionStr = "";
                // Child i and getData().get(i) describe the same row; this loop relies on that
                // alignment.
                for (int i=0;i<configTypeLl.getChildCount();i++){
                    View view = configTypeLl.getChildAt(i);
                    TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
                    TextView value_tv = (TextView) view.findViewById(R.id.value_tv);
                    EditText value_et = (EditText) view.findViewById(R.id.value_et);
                    TextView is_must_info_tv = (TextView) view.findViewById(R.id.is_must_info_tv);
                    //配码数量行在表单数据中为null，跳过
                    if(formModel.getData().get(i)!=null){
                        // Ordinary rows send name, label (the entry's lableCode), code and value.
                        // A visible value label means a picker row; otherwise the EditText holds
                        // the value. A row whose required marker is visible and whose value is
                        // empty stops the commit.
                        if(!formModel.getData().get(i).getType().equals("4")){
                            JSONObject result = new JSONObject();
                            try {
                                result.put("name",name_tv.getText().toString());
                                // The entry is matched by display name. For a picker row, "code" is
                                // the code of the option whose name is shown; otherwise it ends as
                                // the code of the matching entry's last option.
                                for (int j=0;j<formModel.getData().size();j++){
                                    if(formModel.getData().get(j)!=null&&formModel.getData().get(j).getLableName().equals(name_tv.getText().toString())){
                                        result.put("label",formModel.getData().get(j).getLableCode());
                                        for (int k=0;k<formModel.getData().get(j).getOpts().size();k++){
                                            if(value_tv.getVisibility()!=View.VISIBLE||value_tv.getText().toString().equals(formModel.getData().get(j).getOpts().get(k).getName()))
                                            result.put("code",formModel.getData().get(j).getOpts().get(k).getCode());
                                        }
                                    }
                                }
                                if(value_tv.getVisibility()==View.VISIBLE){
                                    if(is_must_info_tv.getVisibility()==View.VISIBLE&& CommonUtils.isEmptyOrNull(value_tv.getText().toString())){
                                        showLongToast("请完善信息");
                                        return;
                                    }
                                    result.put("value",value_tv.getText().toString());
                                } else {
                                    if(is_must_info_tv.getVisibility()==View.VISIBLE&&CommonUtils.isEmptyOrNull(value_et.getText().toString())){
                                        showLongToast("请完善信息");
                                        return;
                                    }
                                    result.put("value",value_et.getText().toString());
                                }
                                formValues.put(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The size row sends its label and the code of an option whose name
                            // equals the label text, plus optionStr as its value.
                            JSONObject result = new JSONObject();
                            String resultName = name_tv.getText().toString();
                            for (int j=0;j<formModel.getData().size();j++){
                                if(formModel.getData().get(j)!=null&&formModel.getData().get(j).getLableName().equals(name_tv.getText().toString())){
                                    try {
                                        result.put("label",formModel.getData().get(j).getLableCode());
                                        for (int k=0;k<formModel.getData().get(j).getOpts().size();k++){
                                            if(value_tv.getText().toString().equals(formModel.getData().get(j).getOpts().get(k).getName())){
                                                result.put("code",formModel.getData().get(j).getOpts().get(k).getCode());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Visits the size-count rows right after configBaseIndex. Example:
                            // options [36, 37] with counts 3 and 5 give "36(3) , 37(5)". An empty
                            // or zero count stops the commit. The 6-character filter on these
                            // inputs keeps parseInt within int range.
                            for (int ja=0;ja<selectedOptions.size();ja++){//判断配码里面是否有数量为0，获取数量
                                EditText value_et_child = (EditText) configTypeLl.getChildAt(configBaseIndex + ja + 1).findViewById(R.id.value_et);
                                if(!CommonUtils.isEmptyOrNull(value_et_child.getText().toString())){
                                    if(ja==selectedOptions.size()-1){
                                        optionStr = optionStr + selectedOptions.get(ja) + "(" + value_et_child.getText().toString() + ")" ;
                                    } else {
                                        optionStr = optionStr + selectedOptions.get(ja) + "(" + value_et_child.getText().toString() + ")" + " , ";
                                    }
                                }
                                if (CommonUtils.isEmptyOrNull(value_et_child.getText().toString())) {
                                    showLongToast("请完善信息");
                                    return;
                                } else if(Integer.parseInt(value_et_child.getText().toString())==0){
                                    showLongToast("配码数量须大于0");
                                    return;
                                }
                            }
                            try {
                                result.put("name",resultName);
                                result.put("value",optionStr);
                                formValues.put(result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Reached only when every check passed; formValues then holds one object per
                // non-null form entry.
                submitOrder();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_order_by_batch);
        ButterKnife.bind(this);
        requestTag = ServerUrls.manOrderApiUrl;

        showLoadingDialog();
        mainLl.setVisibility(View.GONE);
        networkErrorPage.setVisibility(View.GONE);
        initListener();
        initView();
    }
    /**
     * 是否符合键盘阀值（当输入法高度大于阀值，可以认为输入法被打开）
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(linearParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(linearParams);
        }
    }

    /**
     * 再此处加载布局监听器
     */
    @Override
    public void onResume() {
        super.onResume();
        // The layout listener is attached in onResume rather than onCreate.
        mainPage.addOnLayoutChangeListener(this);
    }

    @Override
    public void initListener() {
        intent = new Intent();
        sourceType = getIntent().getStringExtra("sourceType");
        sheetAndBatchDetailModel = (SheetAndBatchDetailModel) getIntent().getSerializableExtra("sheetAndBatchDetailModel");
        specificationsId = getIntent().getStringExtra("specificationsId");
        specificationsName = getIntent().getStringExtra("specificationsName");
        specifications = getIntent().getStringArrayListExtra("specifications");
        orderMatchModel = (ZOrderMatchModel) getIntent().getSerializableExtra("zOrderMatchModel");
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        source = getIntent().getStringExtra("source");
        advanceOrderId = getIntent().getStringExtra("advanceOrderId");

        orderMatchId = getIntent().getStringExtra("orderMatchId");
        if (orderMatchId == null) {
            if (orderMatchModel == null) {
                loadOrderDetail(false);
            } else {
                bindOrderMatch(false);
            }
        } else {
            loadOrderMatch();
        }
    }

    /***************************以下为配码选择员器使用的公共方法***************************/
    private View popupView;
    private MultSelectPopupWindow popup;
    /**
     * Position last chosen in a dropdown (type "3") row; it selects whose comma-separated value
     * supplies the size tags.
     */
    int selectedSpecIndex = 0;
    /**
     * Position last chosen in any option picker; buildFormItems uses it for a dropdown's displayed
     * option.
     */
    int selectedOptionIndex = 0;
    /**
     * Tags currently toggled on in the popup; copied into selectedOptions on confirm.
     */
    List<String> selectedTags;//所有配码种类
    /**
     * Confirmed sizes, sorted; each has a count row at configBaseIndex + i + 1.
     */
    List<String> selectedOptions;//已选配码种类
    /**
     * Position of the type "4" row in both configTypeLl and formModel.getData().
     */
    int configBaseIndex;
    private int extraRowCount = 0;//现有添加数量个数
    /**
     * Sum of the size-count inputs, written to countTv by each count row's watcher.
     */
    int totalCount = 0;

    /**
     * Request code for the address page.
     */
    private final static int ADDRESS_REQUEST_CODE = 10;//收货信息修改返回码
    //配码选择
    private AdapterView.OnItemClickListener tagClickListener = new AdapterView.OnItemClickListener() {

        // The highlight color of the tag text doubles as the selection state: a highlighted tag is
        // turned grey and its text removed from selectedTags; any other tag is highlighted and
        // added.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TextView tv = (TextView) view.findViewById(R.id.tag_tv);

            if (tv.getCurrentTextColor() == Color.parseColor("#ffd200")) {
                tv.setTextColor(Color.parseColor("#8a8a8a"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_normal));
                for (int j = 0; j < selectedTags.size(); j++) {
                    if (selectedTags.get(j).equals(tv.getText().toString())) {
                        selectedTags.remove(j);
                    }
                }
            } else {
                tv.setTextColor(Color.parseColor("#ffd200"));
                view.setBackground(getResources().getDrawable(R.drawable.tag_select));
                selectedTags.add(tv.getText().toString());
            }
        }
    };

    //配码选择确定点击
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {

        // Replaces the size-count rows with one per selected tag and shows the chosen sizes in the
        // size row. An empty selection only shows a toast and leaves the popup open.
        @Override
        public void onClick(View view) {
            if (selectedTags.size() == 0) {
                showLongToast("请至少选择一个配码");
                return;
            }
            selectedOptions = new ArrayList<>();//更新选中的配码

            for (int i = 0; i < selectedTags.size(); i++) {
                selectedOptions.add(selectedTags.get(i));
            }
            // Removes the extraRowCount rows that existed when the popup opened. View and model
            // entries are removed in step, always at configBaseIndex + 1, to keep the indices
            // aligned.
            for (int i = 0; i < extraRowCount; i++) {
                configTypeLl.removeViewAt(configBaseIndex + 1);//删除之前选择过的配码
                formModel.getData().remove(configBaseIndex+1);
            }
            String resultStr = "";

            TextView valueTv = (TextView) configTypeLl.getChildAt(configBaseIndex).findViewById(R.id.value_tv);
            // Natural String order, so "100" sorts before "36".
            Collections.sort(selectedOptions);
            for (int i = 0; i < selectedOptions.size(); i++) {
                try {
                    optionCounts.put("" + i, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultStr += " " + selectedOptions.get(i);
                final View item = LayoutInflater.from(MatchOrderByBatchActivity.this).inflate(R.layout.item_material_list_new, null);
                TextView name_tv = (TextView) item.findViewById(R.id.name_tv);
                TextView value_tv = (TextView) item.findViewById(R.id.value_tv);
                final EditText value_et = (EditText) item.findViewById(R.id.value_et);
                // Count inputs take at most 6 digits, so the Integer.parseInt calls here and at
                // commit stay within int range.
                value_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                value_et.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int arg1, int arg2,
                                              int arg3) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                                  int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Recomputes the total from all count rows, treating empty ones as 0.
                        // Counts of 3 and 5 put "8" into countTv.
                        totalCount = 0;
                        for (int i = 0; i < selectedOptions.size(); i++) {
                            EditText value_et_temp = (EditText) configTypeLl.getChildAt(configBaseIndex + i + 1).findViewById(R.id.value_et);
                            String ret = value_et_temp.getText().toString();
                            if(CommonUtils.isEmptyOrNull(ret)){

                            } else {
                                totalCount += Integer.parseInt(ret);
                            }
                        }
                        countTv.setText("" + totalCount);
                    }
                });

                TextView is_must_info_tv = (TextView) item.findViewById(R.id.is_must_info_tv);
                TextView unitTv = (TextView) item.findViewById(R.id.unit_tv);

                is_must_info_tv.setVisibility(View.VISIBLE);
                value_tv.setVisibility(View.GONE);
                value_et.setVisibility(View.VISIBLE);
                value_et.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Each row's label is the size followed by the type "4" entry's noteExplain text.
                name_tv.setText(selectedOptions.get(i) + formModel.getData().get(configBaseIndex).getNoteExplain());
                value_et.setHint("请输入(必填)");
                unitTv.setText(unit);
                configTypeLl.addView(item,configBaseIndex + i + 1);
                // The null placeholder keeps the model the same length as configTypeLl. Example:
                // configBaseIndex 2 and sizes [36, 37] give rows at 3 and 4, and the model becomes
                // [a, b, size entry, null, null, ...].
                formModel.getData().add(configBaseIndex+i+1,null);

            }
            //为单选项重新设置点击事件
            int count = configTypeLl.getChildCount();
            // Inserted rows shift the positions after the size row, so type "2" rows get new
            // listeners bound to their current index.
            for (int i=0;i<count;i++){
                String type = formModel.getData().get(i)!=null?formModel.getData().get(i).getType():"";
                final int index = i;
                if(type.equals("2")){
                    configTypeLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showOptionPicker(formModel,index);
                        }
                    });
                }
            }

            // The size row shows the sizes joined with a leading space each, e.g. " 36 37".
            valueTv.setText(resultStr);

            // The quantity restarts at 0 until the new count rows are filled in.
            countTv.setText("0");
            totalCount = 0;
            popup.dismiss();
        }
    };
}
