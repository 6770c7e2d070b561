/*
 * Bottom-sheet dialog where the user enters a quantity for each option of one product, then either
 * posts those quantities to the cart endpoint or opens ShoppingOrderPageActivity with a JSON
 * bundle of parallel arrays. The constructor builds one tab view per option. A shared
 * selectedIndex ties the single AmountView to whichever tab was tapped last. A text watcher on the
 * AmountView writes each edit into itemCounts at selectedIndex. Both addGoodsToCart and placeOrder
 * read only itemCounts and skip options whose count is empty or "0". Cart adds go through addCart,
 * which shows a loading indicator and reports the server's reply as a toast.
 */
package com.valdetix.zmd.dialog.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valdetix.zmd.Http.novate.HttpRequest2;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.shopping.ShoppingOrderPageActivity;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopModel.GoodsDetailModel;
import com.valdetix.zmd.model.shopModel.ShopFormModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.widget.AmountView;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderDialog extends Dialog {
    /**
     * Replaced by a new request object on every addCart call.
     */
    private HttpRequest2 novateRequest;
    /**
     * Static, so it is shared by all instances; addCart overwrites it with the cart server base
     * just before building each request.
     */
    private static String requestUrl = "";
    private Context context;
    //颜色标签栏
    private LinearLayout colorChooseLayout;
    private TextView priceTv;
    private TextView setNumTv;
    private TextView stockTv;
    private TextView unitTv;
    private ImageView goodsImg;
    private TextView immediatelyOrderTv;
    private TextView addToCartTv;
    private LinearLayout closeLayout;
    private AmountView amountView;

    /**
     * Supplies the tabs; index i here, the i-th child of colorChooseLayout and itemCounts[i] all
     * refer to the same option.
     */
    private List<ShopFormModel.DataBean.OptsBean> optBeans;
    private GoodsDetailModel goodsDetail;
    private String source;
    private String newsInformationId;
    private String subscriptionNewsId;
    //颜色数组
    private JSONArray colorArray;
    //报价数组
    private JSONArray priceArray;
    //数量数组
    private JSONArray countArray;
    //供应商名数组
    private JSONArray supplierNameArray;
    //商品名数组
    private JSONArray productNameArray;
    //图片列表
    private JSONArray productImgArray;
    //店铺id数组
    private JSONArray shopIdArray;
    //商品id数组
    private JSONArray productIdArray;
    //单位数组
    private JSONArray unitArray;
    //颜色code数组
    private JSONArray colorCodeArray;
    /**
     * Filled in placeOrder with each chosen option's id, kept index-aligned with colorCodeArray.
     */
    private JSONArray colorPriceIdArray;
    //规格单品id
    private JSONArray productSpecificationsIdArray;
    //每个颜色标签的对应数量数据
    private String[] itemCounts;
    //当前选中索引
    private int selectedIndex = 0;

    public GoodsOrderDialog(Activity context,
                            int style,
                            GoodsDetailModel goodsDetailModel,
                            List<ShopFormModel.DataBean.OptsBean> optsBeans,
                            String source,
                            String newsInformationId,
                            String subscriptionNewsId) {
        super(context, style);
        this.context = context;
        this.optBeans = optsBeans;
        this.goodsDetail = goodsDetailModel;
        this.source = source;
        this.newsInformationId = newsInformationId;
        this.subscriptionNewsId = subscriptionNewsId;
        // placeOrder recreates these arrays before use, so creating them here just keeps the
        // fields non-null until then.
        colorArray = new JSONArray();
        priceArray = new JSONArray();
        countArray = new JSONArray();
        supplierNameArray = new JSONArray();
        productNameArray = new JSONArray();
        productImgArray = new JSONArray();
        shopIdArray = new JSONArray();
        productIdArray = new JSONArray();
        unitArray = new JSONArray();
        colorCodeArray = new JSONArray();
        colorPriceIdArray = new JSONArray();
        productSpecificationsIdArray = new JSONArray();
        // Sized to the option count; an empty option list gives no tabs and a zero-length array,
        // so both actions stop at the quantity toast.
        itemCounts = new String[optBeans.size()];
        setContentView(R.layout.dialog_goods_order);
        Window window = getWindow();
        // Anchors the dialog to the bottom at full width with wrap-content height, so it behaves
        // as a sheet that slides in with the given animation.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        setCanceledOnTouchOutside(true);
        priceTv = (TextView) findViewById(R.id.sheet_price_tv);
        setNumTv = (TextView) findViewById(R.id.set_num_tv);
        stockTv = (TextView) findViewById(R.id.stock_tv);
        unitTv = (TextView) findViewById(R.id.unit_tv);
        goodsImg = (ImageView) findViewById(R.id.goods_img);
        unitTv.setText("/" + goodsDetailModel.getUnit());
        priceTv.setText(com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(goodsDetailModel.getSheetPrice()));
        setNumTv.setText("起订量" + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(goodsDetailModel.getSetNum()) + goodsDetailModel.getUnit());
        stockTv.setText("库存: " + com.valdetix.zmd.util.CommonUtils.trimTrailingZeros(goodsDetailModel.getInventory()) + goodsDetailModel.getUnit());
        //展示图片
        List<String> productImgs = goodsDetailModel.getProductImgs();
        // Loads the first product image only when the list and that entry are both non-empty;
        // otherwise the image view keeps its layout default.
        if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isListEmpty(productImgs)) {
            String productImg = productImgs.get(0);
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(productImg)) {
                ImageLoader.getInstance().displayImage(productImg, goodsImg, BaseApplication.getInstance().getDisplayOptions());
            }
        }
        //color
        colorChooseLayout = (LinearLayout) findViewById(R.id.color_choose_ll);
        closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        // All three buttons delegate to private handlers; only the close row dismisses without
        // other work.
        closeLayout.setOnClickListener(v -> {
            onCloseClick(v);
        });
        immediatelyOrderTv = (TextView) findViewById(R.id.immediately_order_tv);
        immediatelyOrderTv.setOnClickListener((View v) -> {
                onImmediateOrderClick(v);
            }
        );
        addToCartTv = (TextView) findViewById(R.id.add_to_cart_tv);
        addToCartTv.setOnClickListener(v -> {
            onAddToCartClick(v);
        });
        // Inflates one tab per option in list order. The first tab is drawn selected (underline
        // visible, orange text) to match selectedIndex 0, and every count starts at "0".
        for (int i = 0; i < optsBeans.size(); i++) {
            ShopFormModel.DataBean.OptsBean optsBean = optsBeans.get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.item_shopping_color_choose, null);
            TextView colorNameTv = (TextView) item.findViewById(R.id.color_name_tv);
            View colorLine = item.findViewById(R.id.color_line);
            colorNameTv.setText(optsBean.getName());
            if (i == 0) {
                colorLine.setVisibility(View.VISIBLE);
                colorNameTv.setTextColor(Color.parseColor("#FF9000"));
            }
            colorChooseLayout.addView(item);
            itemCounts[i] = "0";
        }
        amountView = (AmountView) findViewById(R.id.amount_view);
        amountView.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edit goes to the tab at selectedIndex; with no tabs getChildAt returns null
                // and the edit is ignored.
                View view = colorChooseLayout.getChildAt(selectedIndex);
                if (view == null) {
                    return;
                }
                TextView colorCountTv = (TextView) view.findViewById(R.id.color_count_tv);
                // An emptied field is stored as "0" so both order paths treat the option as unset,
                // and the tab badge is cleared.
                if (TextUtils.isEmpty(s)) {
                    itemCounts[selectedIndex] = "0";
                    colorCountTv.setText("");
                } else {
                    // The raw text is stored, while the badge shows the parsed float. For example,
                    // typing 5 stores "5" and displays "5.0", and 1200 displays "999+".
                    itemCounts[selectedIndex] = s.toString();
                    float aFloat = Float.parseFloat(s.toString());
                    if (aFloat > 0) {
                        if (aFloat > 999) {
                            colorCountTv.setText("999+");
                        } else {
                            colorCountTv.setText(aFloat + "");
                        }
                    } else {
                        colorCountTv.setText("");
                    }
                }
            }
        });
        // On each tab click, selectedIndex moves first and then the AmountView is reloaded with
        // that tab's saved count. Any text change triggered by this reload therefore reaches the
        // watcher with the new index and is stored on the new tab, not the old one.
        for (int i = 0; i < colorChooseLayout.getChildCount(); i++) {
            int finalI = i;
            View childAt = colorChooseLayout.getChildAt(i);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = finalI;
                    amountView.setText(itemCounts[selectedIndex] + "");
                    // Restyles every tab so that only the clicked one shows the underline and
                    // orange text.
                    for (int j = 0; j < colorChooseLayout.getChildCount(); j++) {
                        View childAt = colorChooseLayout.getChildAt(j);
                        View colorLine = childAt.findViewById(R.id.color_line);
                        TextView colorNameTv = (TextView) childAt.findViewById(R.id.color_name_tv);
                        if (finalI != j) {
                            colorLine.setVisibility(View.GONE);
                            colorNameTv.setTextColor(Color.parseColor("#222222"));
                        } else {
                            colorLine.setVisibility(View.VISIBLE);
                            colorNameTv.setTextColor(Color.parseColor("#FF9000"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds one JSON object for each option whose count is non-empty and not "0". Each object has
     * a fixed size label and a single values entry holding the raw count string. The array is sent
     * to addCart. Unlike placeOrder, this path makes no minimum-order check.
     */
    private void addGoodsToCart() {
        JSONArray jsonArray = new JSONArray();
        boolean canAdd = false;
        for (int i = 0; i < itemCounts.length; i++) {
            String itemCount = itemCounts[i];
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(itemCount) && !itemCount.trim().equals("0")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("productId", goodsDetail.getId());
                    jsonObject.put("modelNumber", "均码");
                    jsonObject.put("productColorId", optBeans.get(i).getCode());
                    JSONArray valueArray = new JSONArray();
                    JSONObject valueObject = new JSONObject();
                    valueObject.put("specifications", "均码");
                    valueObject.put("count", itemCounts[i]);
                    valueArray.put(valueObject);
                    jsonObject.put("values", valueArray);
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                canAdd = true;
            }
        }
        // When no option has a count, nothing is sent and the dialog stays open.
        if (!canAdd) {
            BaseApplication.getInstance().showLongToast(context, "你还没有填写数量");
            return;
        }
        // The dialog is dismissed right after the request starts; the loading indicator and result
        // toast use the Activity context.
        addCart(jsonArray.toString());
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onImmediateOrderClick(View view) {
        placeOrder();
    }

    private void onAddToCartClick(View view) {
        //添加到购物车
        addGoodsToCart();
    }

    /**
     * Checks that at least one option has a count, then collects one entry per filled option into
     * parallel arrays, so index k of every array describes the same option. The arrays are passed
     * as a single JSON string extra named totalObj to ShoppingOrderPageActivity. The dialog is not
     * dismissed here.
     */
    private void placeOrder() {
        //检查数量
        boolean canAdd = false;
        // This pre-pass shows the empty-quantity toast before any number parsing happens.
        for (int i = 0; i < itemCounts.length; i++) {
            String itemCount = itemCounts[i];
            if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(itemCount)
                    && !itemCount.trim().equals("0")) {
                canAdd = true;
                break;
            }
        }
        if (!canAdd) {
            BaseApplication.getInstance().showLongToast(context, "你还没有填写数量");
            return;
        }
        // Recreated on each call so that a second tap starts from empty arrays instead of
        // appending to the previous attempt.
        colorArray = new JSONArray();
        priceArray = new JSONArray();
        countArray = new JSONArray();
        supplierNameArray = new JSONArray();
        productNameArray = new JSONArray();
        productImgArray = new JSONArray();
        shopIdArray = new JSONArray();
        productIdArray = new JSONArray();
        unitArray = new JSONArray();
        colorCodeArray = new JSONArray();
        colorPriceIdArray = new JSONArray();
        JSONArray sourceArray = new JSONArray();
        JSONArray newIdsArray = new JSONArray();
        JSONArray subIdsArray = new JSONArray();
        productSpecificationsIdArray = new JSONArray();
        JSONObject totalObject = new JSONObject();
        String setNum = goodsDetail.getSetNum();
        String tips = "";
        try {
            for (int i = 0; i < itemCounts.length; i++) {
                String itemCount = itemCounts[i];
                if (!com.valdetix.zmd.Http.novate.util.CommonUtils.isEmptyOrNull(itemCount) && !itemCount.trim().equals("0")) {
                    // Each filled count is compared numerically to the product's minimum order
                    // quantity; with setNum "10", counts "4" and "12" mark only the first option
                    // as short.
                    double count = Double.parseDouble(itemCount);
                    double minOrderCount = Double.parseDouble(setNum);
                    if (count < minOrderCount) {
                        // Short options are joined with commas using each option's value field.
                        // The arrays are still filled, but the method returns at the tips check
                        // without navigating.
                        if (CommonUtils.isEmptyOrNull(tips)) {
                            tips = optBeans.get(i).getValue();
                        } else {
                            tips += "," + optBeans.get(i).getValue();
                        }
                    }
                    colorArray.put(optBeans.get(i).getName());
                    priceArray.put(optBeans.get(i).getSheetPrice());
                    countArray.put(itemCounts[i]);
                    supplierNameArray.put(goodsDetail.getSupplierName());
                    productNameArray.put(goodsDetail.getName());
                    // Uses the first image, or an empty string when the product has none.
                    List<String> imgs = goodsDetail.getProductImgs();
                    productImgArray.put(CommonUtils.isListEmpty(imgs) ? "" : imgs.get(0));
                    shopIdArray.put(goodsDetail.getShopId());
                    // The product id is converted to a string by concatenation.
                    productIdArray.put("" + goodsDetail.getId());
                    unitArray.put(goodsDetail.getUnit());
                    colorCodeArray.put(optBeans.get(i).getCode());
                    colorPriceIdArray.put(optBeans.get(i).getId());
                    // source and the two news ids are identical for every entry, but they are
                    // repeated so these arrays have the same length as the others.
                    sourceArray.put(source);
                    newIdsArray.put(newsInformationId);
                    subIdsArray.put(subscriptionNewsId);
                    productSpecificationsIdArray.put(goodsDetail.getSpecificationsId());
                }
            }
            if (!CommonUtils.isEmptyOrNull(tips)) {
                BaseApplication.getInstance().showLongToast(context, tips + "未达到起订量");
                return;
            }
            totalObject.put("colorArray", colorArray);
            totalObject.put("countArray", countArray);
            totalObject.put("priceArray", priceArray);
            totalObject.put("supplierNameArray", supplierNameArray);
            totalObject.put("productNameArray", productNameArray);
            totalObject.put("productImgArray", productImgArray);
            totalObject.put("shopIdArray", shopIdArray);
            totalObject.put("productIdArray", productIdArray);
            totalObject.put("unitArray", unitArray);
            totalObject.put("colorCodeArray", colorCodeArray);
            totalObject.put("colorPriceIdArray", colorPriceIdArray);
            // These three arrays are stored under keys that differ from their variable names:
            // sourceType, subIds and newIds.
            totalObject.put("sourceType", sourceArray);
            totalObject.put("subIds", subIdsArray);
            totalObject.put("newIds", newIdsArray);
            totalObject.put("productSpecificationsIdArray", productSpecificationsIdArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the order page with the collected JSON as a string extra.
        Intent newIntent = new Intent(context, ShoppingOrderPageActivity.class);
        newIntent.putExtra("totalObj", totalObject.toString());
        context.startActivity(newIntent);
    }

    /**
     * Posts the JSON array as an application/json body to addCart.action on the cart server. The
     * loading indicator is shown on request start and hidden on request end, in onNext and in
     * onError. A success toast appears only when status is 200 and data is true; otherwise the
     * server's message is shown. Read and parse failures are only logged.
     */
    private void addCart(String shopInfo) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), shopInfo);
        requestUrl = ServerUrls.cartRemoteUrl;
        novateRequest = CommonUtils.createHttpRequest(context, true, requestUrl);
        novateRequest.postJson("addCart.action", body, new ResponseSubscriber<ResponseBody>(context) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();
            }


            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(GoodsOrderDialog.this.context, "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                DialogHelper.dismissLoading();
                try {
                    // new String(bytes) decodes using the platform default charset.
                    String data = new String(responseBody.bytes());
                    try {
                        JSONObject response = new JSONObject(data);
                        int status = response.getInt("status");
                        if (status == 200) {
                            if (response.getBoolean("data")) {
                                BaseApplication.getInstance().showLongToast(GoodsOrderDialog.this.context, "商品成功加入购物车");
                            } else {
                                BaseApplication.getInstance().showLongToast(GoodsOrderDialog.this.context, response.getString("message"));
                            }
                        } else {
                            BaseApplication.getInstance().showLongToast(GoodsOrderDialog.this.context, response.getString("message"));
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
                // Errors only hide the loading indicator; this callback shows no message.
                DialogHelper.dismissLoading();

            }
        });
    }

}
