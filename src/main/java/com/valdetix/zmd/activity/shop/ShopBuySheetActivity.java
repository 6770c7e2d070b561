/*
 * Runs a single-product order form. The product comes either from the launching intent or from the
 * server by id, and then the product views are filled. After that, the user's first saved address
 * is loaded and, once that succeeds, the product's colour specification; the service hotline is
 * loaded separately. The count field and the minimum order quantity are compared with stock to
 * switch the submit button between 提交 and 预订. A submit tap checks count, address and colour and
 * puts the colour entry into orderJson, then submitOrder adds the remaining fields and posts the
 * order as JSON; on status 200 it opens the order detail screen and finishes. onClick must run
 * before submitOrder, because onClick creates orderJson and reads count.
 */
package com.valdetix.zmd.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valdetix.zmd.activity.OrderSheetDetailActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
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
 * Also listens to layout changes of the main page, hiding the submit button while the page shrinks
 * and restoring it when the page grows back.
 */
public class ShopBuySheetActivity extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.choose_address_ll)
    LinearLayout chooseAddressLl;
    @BindView(R.id.no_address_tv)
    TextView noAddressTv;
    @BindView(R.id.factory_ll)
    LinearLayout factoryLl;
    @BindView(R.id.factory_tv)
    TextView factoryTv;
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
    @BindView(R.id.set_num_tv)
    TextView setNumTv;
    @BindView(R.id.stock_ll)
    LinearLayout stockLl;
    @BindView(R.id.choose_color_et)
    EditText chooseColorEt;
    @BindView(R.id.choose_color_tv)
    TextView chooseColorTv;
    @BindView(R.id.color_arrow_iv)
    ImageView colorArrowIv;
    @BindView(R.id.choose_color_ll)
    LinearLayout chooseColorLl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.customer_service_telephone_numbers_tv)
    TextView customerServiceTelephoneNumbersTv;
    @BindView(R.id.commit_order_tv)
    TextView commitOrderTv;
    /**
     * One Intent object is reused for both the address screen and the order detail screen, so
     * extras put for one stay on it when it is used for the other.
     */
    private Intent intent;
    @BindView(R.id.unit_tv)
    TextView unitTv;

    /**
     * Sent as the request code to the address screen; onActivityResult expects this same value
     * back as the result code.
     */
    private int addressRequestCode = 10;
    /**
     * Rebuilt on every submit tap and holds at most one colour entry.
     */
    private JSONArray procureForms;
    /**
     * Created anew on each submit tap in onClick and filled in by submitOrder.
     */
    private JSONObject orderJson;
    /**
     * Comes from the launching intent or from loadGoodsDetail; while it is null, initView skips
     * all product views.
     */
    private GoodsDetailModel goodsDetailModel;
    /**
     * Set by loadFormVo and null until that response arrives, which the hasSpec check in onClick
     * allows for.
     */
    private ShopFormModel shopFormModel;
    private String productId;
    private String factoryName;              //收货信息的厂家名称
    private String consignee;                //收货信息的收货人
    private String consigneePhone;           //收货信息的收货电话
    private String regionalAddress;          //收货信息的收货区域
    private String consigneeAddr;            //收货信息的收货地址
    /**
     * Read from countEt when submit is tapped, then sent as the order count.
     */
    private String count;                    //商品数量
    /**
     * The product's setNum, or "1" when setNum is empty; kept as a string and parsed wherever it
     * is compared.
     */
    private String minCount;                 //商品起订量
    /**
     * Null when the product has no inventory string, and then the stock warning never shows.
     */
    private Double inventory;                //商品库存
    private String source;
    private String subscriptionNewsId;
    private String newsInformationId;
    /**
     * Id of the chosen colour option, or the colour row's default key; sent as colorPriceId and as
     * the form code in picker mode.
     */
    private String colorPriceId;             // 颜色价格 id
    /**
     * Option names in the same order as the colour row's opts, so a picked position maps straight
     * back to its option.
     */
    private String[] colorOptions;           // 颜色规格
    /**
     * Index of the colour row in shopFormModel.getData(); it stays 0 when no row has lableCode
     * color.
     */
    private int colorIndex;                  // 颜色 item 的位置
    /**
     * True only when the first saved address has all five text fields filled.
     */
    private boolean hasAddress;               // 是否有收货地址
    private String provinceCode;              //省份编号
    private String cityCode;                  //城市编号
    private String districtCode;              //县级编号
    private String specificationsCode;          //规格编号

    //键盘弹出和收起的临界值
    private int layoutThreshold = 0;


    /**
     * 选择颜色弹出图层
     *
     */
    private void showColorPicker() {
        // There is nothing to pick until loadFormVo has filled the option names.
        if (CommonUtils.isArrayEmpty(colorOptions)) {

            return;
        }
        final OptionPickerDialog picker = new OptionPickerDialog(this, colorOptions);
        picker.setAnimationStyle(R.style.MaterialDialogSheetAnimation);
        picker.setOffset(2);
        // The wheel opens on the first option, not on the colour picked before.
        picker.setSelectedIndex(0);
        picker.setTextSize(14);
        picker.setLineColor(getResources().getColor(R.color.line_vertical_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.gray_normal));
        picker.setSubmitTextColor(getResources().getColor(R.color.button_text_color));
        picker.setOnOptionSelectedListener(new OptionPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String option) {
                picker.dismiss();
                chooseColorTv.setText(colorOptions[position]);
                // position indexes the colour row's opts in the order used to build colorOptions,
                // so the shown name, the id and the price all come from one option.
                colorPriceId = shopFormModel.getData().get(colorIndex).getOpts().get(position).getId();
                // The shown price switches to the chosen option's sheet price, replacing the
                // product's own sheet price set in initView.
                goodsPriceTv.setText("¥" + shopFormModel.getData().get(colorIndex).getOpts().get(position).getSheetPrice());
            }
        });
        picker.show();
    }

    /**
     * 获取商品的规格
     *
     */
    private void loadFormVo() {
        // Asks for the form fields of the product's specification id and product id; this needs
        // goodsDetailModel, and it is only called after a 200 address response.
        Map<String, Object> map = new HashMap<>();
        map.put("specificationId", goodsDetailModel.getSpecificationsId());
        map.put("productId", goodsDetailModel.getId());
        // requestTag is set to the service's url entry before each post in this class.
        requestTag = ServerUrls.shopFormRemoteUrl;
        showLoadingDialog();
        apiClient.post("getFormVoByCondition.action", map, new ResponseSubscriber<ResponseBody>(ShopBuySheetActivity.this) {

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The progress dialog is stopped as soon as a body arrives, before parsing.
                DialogHelper.stopProgressDialog();
                try {
                    String s = new String(responseBody.bytes());
                    Gson mGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    shopFormModel = mGson.fromJson(s, ShopFormModel.class);
                    // Only status 200 is handled; any other status leaves the colour views
                    // unchanged.
                    if (shopFormModel.getStatus() == 200) {
                        for (int i = 0; i < shopFormModel.getData().size(); i++) {
                            // Only the first row whose lableCode is color is used; the break below
                            // ends the scan there.
                            if (shopFormModel.getData().get(i).getLableCode().equals("color")) {
                                colorIndex = i;
                                // Type "1" means free-text colour: the EditText is shown and the
                                // picker TextView hidden. Any other type uses the picker.
                                if (shopFormModel.getData().get(i).getType().equals("1")) {
                                    chooseColorEt.setVisibility(View.VISIBLE);
                                    chooseColorEt.setHint("请输入(必填)");
                                    chooseColorTv.setVisibility(View.GONE);
                                    if (!CommonUtils.isEmptyOrNull(shopFormModel.getData().get(i).getDefaultValue())) {
                                        chooseColorEt.setText(shopFormModel.getData().get(i).getDefaultValue());
                                        // The default key becomes colorPriceId, so a default
                                        // colour can be submitted without opening the picker.
                                        colorPriceId = shopFormModel.getData().get(i).getDefaultKey();
                                    }

                                } else {
                                    //下拉框
                                    chooseColorEt.setVisibility(View.GONE);
                                    chooseColorTv.setVisibility(View.VISIBLE);
                                    chooseColorTv.setHint("请选择(必填)");
                                    // colorIndex equals i here, since it was set just above.
                                    if (!CommonUtils.isEmptyOrNull(shopFormModel.getData().get(colorIndex).getDefaultValue())) {
                                        chooseColorTv.setText(shopFormModel.getData().get(i).getDefaultValue());
                                        // The arrow is shown in picker mode only when a default
                                        // colour exists.
                                        colorArrowIv.setVisibility(View.VISIBLE);
                                        colorPriceId = shopFormModel.getData().get(i).getDefaultKey();
                                    }
                                }
                                // Names are copied in opts order, which showColorPicker relies on
                                // to map a picked position back to its option.
                                int optionCount = shopFormModel.getData().get(i).getOpts().size();
                                colorOptions = new String[optionCount];
                                for (int i1 = 0; i1 < shopFormModel.getData().get(i).getOpts().size(); i1++) {
                                    colorOptions[i1] = shopFormModel.getData().get(i).getOpts().get(i1).getName();
                                }

                                // The colour row is made visible only when a color row was found.
                                chooseColorLl.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.stopProgressDialog();
            }

        });

    }

    /**
     * 获取用户地址信息列表
     *
     */
    private void loadUserAddress() {
        // Posts the stored user id; when no id is saved, the method returns before any request is
        // made.
        Map<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.userAddressRemoteUrl;
        showLoadingDialog();
        String userId = SpUtils.getParam(ShopBuySheetActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {

            return;

        }
        map.put("userId", userId);
        apiClient.post("findUserAddressVoByUserId.action", map, new ResponseSubscriber<ResponseBody>(ShopBuySheetActivity.this) {

            @Override
            public void onFinish() {
                DialogHelper.stopProgressDialog();

            }

            @Override
            public void onComplete() {
                DialogHelper.startProgressDialog(ShopBuySheetActivity.this, getString(R.string.rv_with_footer_loading));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read as a string and parsed with the app's type adapter factory
                    // registered on Gson.
                    String s = new String(responseBody.bytes());
                    Gson mGson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create();
                    final UserAddressModel userAddressModel = mGson.fromJson(s, UserAddressModel.class);
                    // Only a 200 response makes the scroll view and the submit button visible in
                    // this class.
                    if (userAddressModel.getStatus() == 200) {
                        scroll.setVisibility(View.VISIBLE);
                        commitOrderTv.setVisibility(View.VISIBLE);
                        List<UserAddressModel.DataBean> dataBeen = userAddressModel.getData();
                        // Only the first address in the list is used.
                        if (dataBeen.size() > 0) {
                            hasAddress = true;
                            factoryName = dataBeen.get(0).getFactoryName();
                            consignee = dataBeen.get(0).getConsignee();
                            consigneePhone = dataBeen.get(0).getConsigneePhone();
                            regionalAddress = dataBeen.get(0).getArea();
                            consigneeAddr = dataBeen.get(0).getConsigneeAddr();
                            provinceCode = dataBeen.get(0).getProvinceCode();
                            cityCode = dataBeen.get(0).getCityCode();
                            districtCode = dataBeen.get(0).getDistrictCode();
                            // All five text fields must be non-empty for the address to count, and
                            // the region codes are not checked. Otherwise the placeholder stays
                            // visible and hasAddress is false.
                            if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee) ||
                                    CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) ||
                                    CommonUtils.isEmptyOrNull(consigneeAddr)) {
                                noAddressTv.setVisibility(View.VISIBLE);
                                hasAddress = false;
                            } else {
                                // The placeholder view is reused to show the receiver's name and
                                // phone, separated by a space.
                                noAddressTv.setText(consignee + " " + consigneePhone);
                                hasAddress = true;
                            }
                        } else {
                            hasAddress = false;
                            noAddressTv.setVisibility(View.VISIBLE);
                        }

                        // Form loading is chained here, so the colour row is only set up after a
                        // 200 address response.
                        loadFormVo();
                    } else {
                        // A non-200 status shows the server message, and the colour form is not
                        // loaded.
                        showLongToast(userAddressModel.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                DialogHelper.stopProgressDialog();
            }

        });
    }

    /**
     * 获取服务热线
     *
     */
    private void loadServicePhone() {
        // Looks up the dictionary entry under key system_service_phone; the value of the first
        // data item is the number.
        Map<String, String> map = new HashMap<>();
        map.put("key", "system_service_phone");
        requestTag = ServerUrls.dictRemoteUrl;
        showLoadingDialog();
        apiClient.post("findDictionaryVoByKey.do", map, new ResponseSubscriber<ResponseBody>(ShopBuySheetActivity.this) {

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = new String(responseBody.bytes());
                    final BankInfoModel dictModel = new Gson().fromJson(s, BankInfoModel.class);
                    if (dictModel.getStatus() == 200) {
                        customerServiceTelephoneNumbersTv.setText("客服电话 : " +dictModel.getData().get(0).getValue());
                        // The number is also stored in the static field ServerUrls.serviceHotline.
                        ServerUrls.serviceHotline = dictModel.getData().get(0).getValue();

                        customerServiceTelephoneNumbersTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // places no call; the resolveActivity check skips the start when
                                // no app can handle it.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dictModel.getData().get(0).getValue()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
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

            // The finish, complete and error callbacks are left empty for this request.
            @Override
            public void onFinish() {

            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

        });

    }

    /**
     * 获取商品详情
     *
     */
    private void loadGoodsDetail() {
        // Used only when the launching intent carried no goodsDetailModel; productId then comes
        // from the intent.
        Map<String, Object> map = new HashMap<>();
        map.put("id", productId);
        requestTag = ServerUrls.productRemoteUrl;
        showLoadingDialog();
        apiClient.post("getProductDetailById.do", map, new ResultCallback<ShopResponse<GoodsDetailModel>>() {

            @Override
            public void onSuccess(ShopResponse<GoodsDetailModel> response) {
                // The detail replaces the null model, and the fields below are derived the same
                // way initListener derives them.
                ShopBuySheetActivity.this.goodsDetailModel = response.getData();
                specificationsCode = ShopBuySheetActivity.this.goodsDetailModel.getSpecificationsCode();
                // inventory stays null when the product has no inventory string.
                if (!CommonUtils.isEmptyOrNull(ShopBuySheetActivity.this.goodsDetailModel.getInventory())) {
                    inventory = Double.parseDouble(ShopBuySheetActivity.this.goodsDetailModel.getInventory());
                }

                // An empty or null code becomes "", as in initListener.
                if(CommonUtils.isEmptyOrNull(specificationsCode)){
                    specificationsCode = "";
                }

                // initView runs only after the detail arrives, so the address, form and hotline
                // loads wait for it too.
                initView();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is stopped and a retry hint is shown; initView is not
                // called.
                DialogHelper.stopProgressDialog();
                showLongToast("加载失败，请稍后重试");
            }

        });
    }

    // 提交
    private void submitOrder() {

        // Without a saved user id nothing is posted, and the user is asked to log in.
        String userId = SpUtils.getParam(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        JSONObject consignee1 = new JSONObject();
        JSONObject productOrder = new JSONObject();
        try {
            // onClick has already put procureForms into this object; the fields below are added to
            // it.
            orderJson.put("userId", SpUtils.getParam(this, "userId", "").toString());
            // The order type comes from AppConstants.SOURCE_TYPE_SHEET and is sent as is.
            orderJson.put("type", AppConstants.SOURCE_TYPE_SHEET);
            orderJson.put("count", count);                      // count为数量
            orderJson.put("unit", goodsDetailModel.getUnit());                      // 单位
            // source and the two news ids come from optional intent extras and are only sent when
            // they are non-empty.
            if (!CommonUtils.isEmptyOrNull(source)) {
                orderJson.put("source", source);
            }
            if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)) {
                orderJson.put("subscriptionNewsId", subscriptionNewsId);
            }
            if (!CommonUtils.isEmptyOrNull(newsInformationId)) {
                orderJson.put("newsInformationId", newsInformationId);
            }
            // The consignee fields come from the address list or from the address screen result,
            // whichever set them last.
            consignee1.put("factoryName", factoryName);         // 收货信息的厂家名称
            consignee1.put("consignee", consignee);             // 收货信息的收货人
            consignee1.put("consigneePhone", consigneePhone);   // 收货信息的收货电话
            consignee1.put("regionalAddress", regionalAddress); // 收货信息的收货区域
            consignee1.put("consigneeAddr", consigneeAddr);     // 收货信息的收货地址
            consignee1.put("provinceCode", provinceCode);       // 省份编号
            consignee1.put("cityCode", cityCode);               // 城市编号
            consignee1.put("districtCode", districtCode);       // 县编号
            // The address is nested under consignee, and the shop and product ids are nested under
            // productOrder.
            orderJson.put("consignee", consignee1);
            productOrder.put("shopId", goodsDetailModel.getShopId());
            productOrder.put("productId", goodsDetailModel.getId());
            orderJson.put("productOrder", productOrder);
            // JSONObject.put with a null value removes the key, so colorPriceId is left out when
            // no colour id was set.
            orderJson.put("colorPriceId", colorPriceId);
            orderJson.put("note", remarkEt.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole order object is sent as a UTF-8 JSON request body.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderJson.toString());
        requestTag =  ServerUrls.orderRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("saveOrder.action", body, new ResponseSubscriber<ResponseBody>(ShopBuySheetActivity.this) {

            @Override
            public void onFinish() {
                super.onFinish();
                DialogHelper.stopProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                DialogHelper.startProgressDialog(ShopBuySheetActivity.this, "");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The progress dialog is closed before the reply is parsed.
                DialogHelper.stopProgressDialog();
                try {
                    String s = new String(responseBody.bytes());
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A status of 200 means data holds the new order id as an integer; any
                        // other status leaves the user on this screen with no message.
                        if (jsonObject.getInt("status") == 200) {
                            // The shared intent may still carry the address extras added in the
                            // address branch of onClick.
                            intent.setClass(ShopBuySheetActivity.this, OrderSheetDetailActivity.class);
                            intent.putExtra("orderId", jsonObject.getInt("data") + "");
                            // The detail screen is opened with source "1" next to the new order
                            // id.
                            intent.putExtra("source", "1");
                            startActivity(intent);
                            // The new order is announced with an ordered broadcast with action
                            // com.broadcast.buySheetOrBatch before this screen finishes.
                            Intent broadcastIntent = new Intent("com.broadcast.buySheetOrBatch");
                            sendOrderedBroadcast(broadcastIntent, null);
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
                DialogHelper.stopProgressDialog();

            }

        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the views are bound, all setup is left to initListener, which may call initView at
        // once, so binding must come first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_buy_sheet);
        ButterKnife.bind(this);
        initListener();
    }



    @Override
    public void initView() {
        // initData registers the click listeners before the views are filled.
        initData();

        if (goodsDetailModel != null) {
            factoryTv.setText(goodsDetailModel.getSupplierName());
            if (goodsDetailModel.getProductImgs() != null && goodsDetailModel.getProductImgs().size() > 0) {
                // Only the first product image is shown.
                ImageLoader.getInstance().displayImage(goodsDetailModel.getProductImgs().get(0)
                        , goodsImgIv, ImageOptions.defaultOptions);
            }
            goodsNameTv.setText(goodsDetailModel.getName());
            goodsCodeTv.setText("编号: " + goodsDetailModel.getCode());
            goodsPriceTv.setText("¥" + goodsDetailModel.getSheetPrice());
            // An empty setNum means a minimum order of one unit.
            if (CommonUtils.isEmptyOrNull(goodsDetailModel.getSetNum())) {
                minCount = "1";
            } else {
                minCount = goodsDetailModel.getSetNum();
            }
            unitTv.setText(goodsDetailModel.getUnit());
            // The count field starts at the minimum order quantity.
            countEt.setText(minCount);



            // The stock line joins inventory, the unit and the minimum into one sentence.
            setNumTv.setText("库存" + inventory + goodsDetailModel.getUnit() + "，订购数量不低于" + minCount + goodsDetailModel.getUnit());
            if (inventory != null) {
                // Example: setNum 5 and inventory 3.0 give 5 > 3, so the stock row shows and the
                // button reads 预订; the watcher below repeats this check on every edit.
                if (Double.parseDouble(minCount) > inventory) {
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

            // The count field takes decimal numbers.
            countEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            countEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String temp = s.toString();
                    //排除大小数点开头的情况
                    int posDot = temp.indexOf(".");
                    // A leading dot is deleted.
                    if (posDot == 0) {
                        s.delete(0, 1);
                    } else if (posDot == 7 && temp.length() == 8) {
                        // A dot typed right after seven digits is deleted, so 1234567. becomes
                        // 1234567.
                        s.delete(7, 8);
                    }
                    //如果大于0说明有小数点，然后去掉超过2位后的数值
                    if (posDot > 0) {
                        // At most two decimals are kept: 12.345 has its dot at index 2 and three
                        // digits after it, so index 5 is deleted, leaving 12.34.
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    // temp is read again because the deletions above changed the text.
                    temp = s.toString();
                    // With unknown inventory, the button text is never changed while typing.
                    if(inventory != null) {
                        if(!CommonUtils.isEmptyOrNull(temp)) {
                            // Example: typing 4 with inventory 3.0 shows the stock row and
                            // switches the button to 预订; an empty field switches it back to 提交.
                            if (Double.parseDouble(temp) > inventory) {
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
                    }


                }

            });
        }

        // Address and hotline are loaded only after the product views are set, and a successful
        // address load goes on to load the colour form.
        loadUserAddress();
        loadServicePhone();

    }

    @Override
    public void initData() {
        // This activity handles these three clicks in onClick.
        commitOrderTv.setOnClickListener(this);
        chooseAddressLl.setOnClickListener(this);
        chooseColorLl.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data from the address screen is taken only when resultCode equals addressRequestCode
        // (10); requestCode is not checked.
        if (resultCode == addressRequestCode) {
            if (data != null) {
                factoryName = data.getStringExtra("factoryName");
                consignee = data.getStringExtra("consignee");
                consigneePhone = data.getStringExtra("consigneePhone");
                regionalAddress = data.getStringExtra("regionalAddress");
                consigneeAddr = data.getStringExtra("consigneeAddr");
                // The screen returns the codes under provinceId, cityId and countyId, the keys
                // onClick sends it.
                provinceCode = data.getStringExtra("provinceId");
                cityCode = data.getStringExtra("cityId");
                districtCode = data.getStringExtra("countyId");
                // The placeholder now shows the new receiver and phone.
                noAddressTv.setText(consignee + " " + consigneePhone);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_order_tv:
                // orderJson and procureForms start empty on every tap, so nothing from an earlier
                // attempt is sent.
                procureForms = new JSONArray();
                orderJson = new JSONObject();
                count = countEt.getText().toString();
                if (CommonUtils.isEmptyOrNull(count)) {
                    showLongToast("请输入数量");
                    return;
                } else if (Double.parseDouble(count) < Double.parseDouble(minCount)) {
                    showLongToast("订购数量 不低于 " + minCount + goodsDetailModel.getUnit());
                    return;
                }
                // The same five address fields that loadUserAddress checks must be filled before
                // submitting.
                if (CommonUtils.isEmptyOrNull(factoryName) || CommonUtils.isEmptyOrNull(consignee) ||
                        CommonUtils.isEmptyOrNull(consigneePhone) || CommonUtils.isEmptyOrNull(regionalAddress) ||
                        CommonUtils.isEmptyOrNull(consigneeAddr)) {
                    showLongToast("请完善收货信息");
                    return;
                }
                // hasSpec is false while the form response is missing or empty; then the colour is
                // neither required nor sent.
                boolean hasSpec = shopFormModel != null && shopFormModel.getData() != null && !shopFormModel.getData().isEmpty();
                // Which view is visible tells the picker mode from the free-text mode set by
                // loadFormVo.
                if (chooseColorTv.getVisibility() == View.VISIBLE) {
                    // An empty colour blocks submitting only when a form exists and the colour row
                    // is marked as required.
                    if (CommonUtils.isEmptyOrNull(chooseColorTv.getText().toString()) && hasSpec && shopFormModel.getData().get(colorIndex).isMustInfo()) {
                        showLongToast("请选择颜色");

                        return;
                    }
                } else {
                    if (CommonUtils.isEmptyOrNull(chooseColorEt.getText().toString()) && hasSpec && shopFormModel.getData().get(colorIndex).isMustInfo()) {
                        showLongToast("请输入颜色");

                        return;
                    }
                }
                JSONObject formJ = new JSONObject();
                if (!hasSpec) {
                    // 没有规格项时不提交颜色
                } else if (chooseColorTv.getVisibility() == View.VISIBLE) {
                    try {
                        formJ.put("name", shopFormModel.getData().get(colorIndex).getLableName());
                        formJ.put("label", shopFormModel.getData().get(colorIndex).getLableCode());
                        // Picker mode sends the chosen option id as code, while free-text mode
                        // below sends an empty code.
                        formJ.put("code", colorPriceId);
                        formJ.put("value", chooseColorTv.getText().toString());
                        colorArrowIv.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        formJ.put("name", shopFormModel.getData().get(colorIndex).getLableName());
                        formJ.put("label", shopFormModel.getData().get(colorIndex).getLableCode());
                        formJ.put("code", "");
                        formJ.put("value", chooseColorEt.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The colour entry is added only when a form exists, so procureForms is sent empty
                // otherwise.
                if (hasSpec) {
                    procureForms.put(formJ);
                }

                try {
                    orderJson.put("procureForms", procureForms);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The button text set by the stock checks decides between the reservation dialog
                // and a direct submit.
                if (commitOrderTv.getText().toString().equals("预订")) {
                    // The second button dismisses the dialog and then calls submitOrder; the first
                    // button only dismisses it.
                    final CustomDialog dialog = new CustomDialog(this);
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
            case R.id.choose_address_ll:
                // The current address values and hasAddress go to the address screen, so it can
                // prefill them.
                intent.setClass(ShopBuySheetActivity.this, AddAddressActivity.class);
                intent.putExtra("factoryName", factoryName);
                intent.putExtra("consignee", consignee);
                intent.putExtra("consigneePhone", consigneePhone);
                intent.putExtra("regionalAddress", regionalAddress);
                intent.putExtra("consigneeAddr", consigneeAddr);
                intent.putExtra("provinceId", provinceCode);
                intent.putExtra("cityId", cityCode);
                intent.putExtra("countyId", districtCode);
                intent.putExtra("hasAddress", hasAddress);
                // The result comes back through onActivityResult, which looks for resultCode 10.
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.choose_color_ll:
                // In free-text mode, tapping the colour row opens no picker.
                if (chooseColorEt.getVisibility() == View.VISIBLE) {
                    return;
                }
                showColorPicker();
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // layoutThreshold is 0, so any shrink of a nonzero bottom hides the submit button by
        // giving it a 0 by 0 size; for example, a bottom going from 1920 to 1200 shrinks by 720.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > layoutThreshold)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
            commitOrderTv.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > layoutThreshold)) {
            // When the page grows back, the button gets full width and a height of 144 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 144);
            commitOrderTv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity for layout changes of the main page each time it resumes.
        mainPage.addOnLayoutChangeListener(this);
    }

    @Override
    public void initListener() {
        initBackButton();
        // Shows the order-samples string through the base activity's showMessage.
        showMessage(getString(R.string.zmd_order_samples));
        // The shared intent and an empty order object are created here, before any click can use
        // them.
        intent = new Intent();
        orderJson = new JSONObject();
        procureForms = new JSONArray();
        subscriptionNewsId = getIntent().getStringExtra("subscriptionNewsId");
        newsInformationId = getIntent().getStringExtra("newsInformationId");
        source = getIntent().getStringExtra("source");
        // A full product passed by the caller skips the detail request; otherwise the productId
        // extra is fetched by loadGoodsDetail.
        goodsDetailModel = (GoodsDetailModel) getIntent().getSerializableExtra("goodsDetailModel");
        if(goodsDetailModel == null){
            productId = getIntent().getStringExtra("productId");
            loadGoodsDetail();
        }else{
            // Same normalisation as in loadGoodsDetail: inventory is parsed when present, and an
            // empty specification code becomes "".
            specificationsCode = goodsDetailModel.getSpecificationsCode();
            if (!CommonUtils.isEmptyOrNull(goodsDetailModel.getInventory())) {
                inventory = Double.parseDouble(goodsDetailModel.getInventory());
            }
            if(CommonUtils.isEmptyOrNull(specificationsCode)){
                specificationsCode = "";
            }

            initView();
        }

    }

}
