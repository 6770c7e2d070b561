/*
 * Shows the signed-in user's shopping cart, keeps a footer of totals in step with the ticked
 * lines, and lets the user settle, collect or delete the ticked lines. loadCartList is the hub. It
 * runs on resume, on pull-to-refresh, after a login broadcast, after a successful delete and after
 * each manage toggle. Each successful load replaces cartListModel, builds a fresh adapter and
 * schedules updateTotals. The title view toggles between the settlement footer and the
 * collect/delete footer. Settlement packs the ticked lines into parallel JSON arrays and hands
 * them to ShoppingOrderPageActivity as one JSON string.
 */
package com.valdetix.zmd.fragment.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.shopping.ShoppingOrderPageActivity;
import com.valdetix.zmd.adapter.shopping.ShoppingCartListAdapter;
import com.valdetix.zmd.base.BaseApplication;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopping.ShoppingListCartListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.GsonTypeAdapterFactory;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartListFragment extends BaseFragment {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.bottom_manage_ll)
    LinearLayout bottomManageLl;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;
    @BindView(R.id.bottom_settlement_ll)
    LinearLayout bottomSettlementLl;
    @BindView(R.id.bottom_fl)
    FrameLayout bottomFl;
    @BindView(R.id.main_fl)
    FrameLayout mainFl;
    @BindView(R.id.no_order_ll)
    LinearLayout noOrderLl;
    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.cb_all)
    CheckBox cbAll;

    /**
     * Null until the first successful load, and rebuilt on every later one, so code that reads it
     * checks for null or a zero item count first.
     */
    private ShoppingCartListAdapter shoppingCartAdapter;
    /**
     * Filled by goToSettlement: each array gets one entry per ticked line, in the same order, so
     * index k in every array describes the same cart line.
     */
    private JSONObject cartParams;
    private JSONArray colorArray;
    private JSONArray priceArray;
    private JSONArray countArray;
    private JSONArray supplierNameArray;
    private JSONArray productNameArray;
    private JSONArray productImgArray;
    private JSONArray shopIdArray;
    private JSONArray productIdArray;
    private JSONArray unitArray;
    private JSONArray colorCodeArray;
    private JSONArray colorPriceIdArray;
    /**
     * The last parsed cart response. Both loops index its data by adapter position, so they rely
     * on the adapter having one item per entry of getData().
     */
    private ShoppingListCartListModel cartListModel;
    /**
     * Both totals are reset to zero and rebuilt from scratch on each updateTotals call, never
     * updated incrementally.
     */
    private Double totalQuantity = 0.00;
    private Double totalMoney = 0.00;
    private int checkedKindCount = 0;
    /**
     * True while the settlement footer shows and false while the collect/delete footer shows; it
     * only reaches the list when loadCartList builds the next adapter.
     */
    public boolean manageMode = true;
    /**
     * Taken from the refresh broadcast's extra, with -1 when the extra is absent.
     */
    public int choosePosition = -1;
    private JSONArray cartIdArray;
    private JSONArray productSpecificationsIdArray;
    /**
     * Registered in createContentView and unregistered in onDestroyView.
     */
    private MyBroadCaseReceiver broadcastReceiver;

    /**
     * 收藏到我的关注
     */
    private void collectCart(String ids) {
        // ids is a comma-separated list of numeric cart ids built in onClick, for example "12,15".
        Map<String, Object> map = new HashMap<>();
        map.put("cartIdList", ids);
        requestTag = ServerUrls.cartRemoteUrl;
        showLoadingDialog();
        apiClient.post("collect.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();

            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(getActivity(), "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String value = new String(responseBody.bytes());
                    JSONObject json = new JSONObject(value);
                    // Success needs status 200; the toast shows only when data is also true, and
                    // any other status shows the server's message instead.
                    if (json.getInt("status") == 200) {
                        if (json.getBoolean("data")) {
                            showLongToast("操作成功");
                        }
                    } else {
                        showLongToast(json.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 删除购物车物品
     */
    private void deleteCart(String ids) {
        Map<String, Object> map = new HashMap<>();
        // Same request shape as collectCart: a comma-separated id list under cartIdList.
        map.put("cartIdList", ids);
        requestTag = ServerUrls.cartRemoteUrl;
        showLoadingDialog();
        apiClient.post("deleteCart.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                DialogHelper.dismissLoading();

            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                DialogHelper.showLoading(getActivity(), "");

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String value = new String(responseBody.bytes());
                    JSONObject json = new JSONObject(value);
                    if (json.getInt("status") == 200) {
                        // A successful delete reloads the whole cart, so removed lines vanish and
                        // the footer totals are recomputed from the new data.
                        if (json.getBoolean("data")) {
                            loadCartList();
                        }
                    } else {
                        showLongToast(json.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 管理
     */
    private void onManageClick(View view) {
        // The current mode is read from the title text itself: a title reading the management
        // label switches into manage mode and relabels it confirm, and any other title switches
        // back.
        if (titleView.getText().toString().equals(getString(R.string.zmd_management))) {
            showTitle(getString(R.string.zmd_confirm));
            bottomSettlementLl.setVisibility(View.GONE);
            bottomManageLl.setVisibility(View.VISIBLE);
            manageMode = false;
        } else {
            showTitle(getString(R.string.zmd_management));
            bottomSettlementLl.setVisibility(View.VISIBLE);
            bottomManageLl.setVisibility(View.GONE);
            manageMode = true;
        }
        // The reload is needed because the adapter receives manageMode only in its constructor;
        // without it the rows would keep the old mode.
        loadCartList();
    }

    /**
     * 进入购物车自动加载刷新
     */
    private void refreshCart() {
        // A load started from code does not show the spinner by itself, so it is turned on here;
        // loadCartList's onRequestEnd and onError turn it off.
        swipe.setRefreshing(true);
        loadCartList();
    }

    /**
     * 下拉刷新
     */
    private void reloadCart() {
        // The pull gesture has already shown the spinner, so only the load is needed.
        loadCartList();
    }

    /**
     * 提交订单
     */
    private void goToSettlement() {

        // The arrays are recreated on every call, so a second tap does not append to the lines
        // collected by the first.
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
        cartIdArray = new JSONArray();
        productSpecificationsIdArray = new JSONArray();
        JSONArray sourceTypeArray = new JSONArray();
        cartParams = new JSONObject();
        for (int i = 0; i < shoppingCartAdapter.getItemCount(); i++) {

            List<ShoppingListCartListModel.DataBean.ListBean> dataInsideList = null;
            List<ShoppingListCartListModel.DataBean> dataList = cartListModel.getData();
            if (dataList != null) {
                dataInsideList = dataList.get(i).getList();
            }
            if (!CommonUtils.isEmptyList(dataInsideList)) {
                for (int j = 0; j < dataInsideList.size(); j++) {
                    ShoppingListCartListModel.DataBean.ListBean listInside = dataInsideList.get(j);
                    try {
                        if (listInside.isChecked()) {
                            // The count comes from the first entry of the line's nested list. If
                            // that read throws, it does so before any put, so the whole line is
                            // skipped and the arrays stay the same length.
                            String count = listInside.getList().get(0).getCount();

                            colorArray.put(listInside.getProductColor());
                            countArray.put(count);
                            priceArray.put(listInside.getSheetPrice());
                            supplierNameArray.put(listInside.getSupplierName());
                            productNameArray.put(listInside.getProductName());
                            productImgArray.put(listInside.getProductImg());
                            shopIdArray.put(listInside.getShopId());
                            productIdArray.put(listInside.getProductId());
                            unitArray.put(listInside.getUnit());
                            colorCodeArray.put(listInside.getColorId());
                            colorPriceIdArray.put(listInside.getColorPriceId());
                            cartIdArray.put(listInside.getCartId());
                            // Every line sent from the cart gets source type "1".
                            sourceTypeArray.put("1");
                            productSpecificationsIdArray.put(listInside.getProductSpecificationsId());
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        // colorArray gets one entry per ticked line, so a length of zero means nothing is ticked
        // and no order page opens.
        if (colorArray.length() == 0) {
            showLongToast(getString(R.string.zmd_choose));
            return;
        }
        try {
            cartParams.put("colorArray", colorArray);
            cartParams.put("countArray", countArray);
            cartParams.put("priceArray", priceArray);
            cartParams.put("supplierNameArray", supplierNameArray);
            cartParams.put("productNameArray", productNameArray);
            cartParams.put("productImgArray", productImgArray);
            cartParams.put("shopIdArray", shopIdArray);
            cartParams.put("productIdArray", productIdArray);
            cartParams.put("unitArray", unitArray);
            cartParams.put("colorCodeArray", colorCodeArray);
            cartParams.put("colorPriceIdArray", colorPriceIdArray);
            cartParams.put("sourceType", sourceTypeArray);
            cartParams.put("cartIdArray", cartIdArray);
            cartParams.put("productSpecificationsIdArray", productSpecificationsIdArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent i = new Intent(getActivity(), ShoppingOrderPageActivity.class);
        // The order page receives all the arrays as one serialized JSON object under "totalObj".
        i.putExtra("totalObj", cartParams.toString());
        startActivity(i);
    }

    /**
     * 获取购物列表
     */
    private void loadCartList() {
        // Without a stored userId no request is made, which leaves the list and totals as they
        // were.
        String userId = SpUtils.get(BaseApplication.getInstance(), "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        requestTag = ServerUrls.cartRemoteUrl;
        showLoadingDialog();
        apiClient.post("selectUserCart.action", map, new ResponseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
                swipe.setRefreshing(false);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    swipe.setRefreshing(false);
                    // The body is parsed twice: as a JSONObject to read the error message, and
                    // through Gson with the custom adapter factory to build cartListModel.
                    String value = new String(responseBody.bytes());
                    JSONObject json = new JSONObject(value);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    cartListModel = gson.fromJson(value, ShoppingListCartListModel.class);
                    if (cartListModel.getStatus() == 200) {
                        if (cartListModel.getData() != null) {
                            // A non-empty cart shows the list and footer. An empty one shows the
                            // empty-state layout instead.
                            if (!cartListModel.getData().isEmpty()) {
                                titleView.setVisibility(View.VISIBLE);
                                noOrderLl.setVisibility(View.GONE);
                                mainFl.setVisibility(View.VISIBLE);
                                bottomFl.setVisibility(View.VISIBLE);
                            } else {
                                titleView.setVisibility(View.GONE);
                                noOrderLl.setVisibility(View.VISIBLE);
                                mainFl.setVisibility(View.GONE);
                                bottomFl.setVisibility(View.GONE);
                                // If the cart empties while in manage mode, the title is clicked
                                // in code. That runs onManageClick, which restores settlement mode
                                // and loads the cart once more.
                                if (titleView.getText().toString().equals(getString(R.string.zmd_confirm))) {
                                    titleView.performClick();
                                }
                            }
                            // The adapter is rebuilt even for an empty list, so rows from the
                            // previous load do not linger.
                            shoppingCartAdapter = new ShoppingCartListAdapter(getActivity(), cartListModel.getData(), manageMode);
                            rvLoadMore.setAdapter(shoppingCartAdapter);
                        } else {//购物车列表为空时，显示空提示
                            {
                                titleView.setVisibility(View.GONE);
                                noOrderLl.setVisibility(View.VISIBLE);
                                mainFl.setVisibility(View.GONE);
                                bottomFl.setVisibility(View.GONE);
                                if (titleView.getText().toString().equals(getString(R.string.zmd_confirm))) {
                                    titleView.performClick();
                                }
                            }
                        }
                        //延迟计算所选商品
                        swipe.postDelayed(() -> updateTotals(), 1000);
                    } else {
                        // Non-200 responses leave cartListModel replaced but the list and adapter
                        // untouched.
                        showLongToast(json.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * 格式化数量
     */
    private String formatQuantity(double quantity) {
        // Examples: 3.0 gives "3"; 2.5 gives "2.5"; 1.234 becomes the float text "1.234", which
        // has four characters from the dot onward (more than two), so it is rounded up to "1.24".
        String format = "";
        if (quantity % 1 == 0)
            format = (long) quantity + "";// 整数的情况去掉小数点
        else {
            // Converting through float first drops double noise, so a sum such as 0.1 + 0.2 prints
            // as "0.3".
            format = "" + (float) quantity;// 浮点型强制精度后转型为string类型
            if (format.contains(".")) {
                int index = format.indexOf(".");
                if (format.length() - index > 2) {
                    format = new BigDecimal(format).setScale(2, BigDecimal.ROUND_UP).toString();
                }
            }
        }
        return format;
    }

    /**
     * Recomputes the money, quantity and kind count from the ticked lines in cartListModel. It
     * then syncs the select-all box and the title badge. It runs after each load and on every
     * refresh broadcast.
     */
    public void updateTotals() {
        totalQuantity = 0.0;
        totalMoney = 0.0;
        boolean allCheckedHere = true;
        checkedKindCount = 0;
        // An empty or missing adapter forces select-all off. Otherwise the AND over zero lines
        // would leave it ticked.
        if (shoppingCartAdapter == null || shoppingCartAdapter.getItemCount() == 0) {
            allCheckedHere = false;
        }
        for (int i = 0; shoppingCartAdapter != null && i < shoppingCartAdapter.getItemCount(); i++) {

            List<ShoppingListCartListModel.DataBean.ListBean> dataInsideList = null;
            List<ShoppingListCartListModel.DataBean> dataList = cartListModel.getData();
            if (dataList != null) {
                dataInsideList = dataList.get(i).getList();
            }
            if (!CommonUtils.isEmptyList(dataInsideList)) {
                for (int j = 0; j < dataInsideList.size(); j++) {
                    ShoppingListCartListModel.DataBean.ListBean listInside = dataInsideList.get(j);
                    try {
                        // The AND runs before the count checks, so a ticked line with a zero or
                        // empty count still counts toward select-all but adds nothing to the
                        // totals.
                        allCheckedHere = allCheckedHere & listInside.isChecked();
                        if (listInside.isChecked()) {
                            String count = listInside.getList().get(0).getCount();
                            if (CommonUtils.isEmptyOrNull(count) || Double.parseDouble(count) == 0) {
                                continue;
                            }
                            Double countDouble = Double.parseDouble(count);
                            String currentPrice = listInside.getSheetPrice();
                            if (!CommonUtils.isEmptyOrNull(currentPrice) && !CommonUtils.isEmptyOrNull(count)) {
                                Double priceTemp = countDouble * Double.parseDouble(currentPrice);
                                totalMoney += priceTemp;
                                // The money is rounded to two places, half-up, after each
                                // addition. For example, 3.00 plus 1 × 0.333 gives 3.333, stored
                                // as 3.33.
                                totalMoney = new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                            // A count with no usable price still adds to the quantity and the kind
                            // count, just not to the money.
                            totalQuantity += countDouble;
                            checkedKindCount++;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        cbAll.setChecked(allCheckedHere);
        // The text comes from Double's own string form, so 3 prints as "¥3.0".
        totalMoneyTv.setText("¥" + totalMoney);
        // Example: two ticked kinds with counts 1 and 2.5 show as "2种3.5件".
        countTv.setText(checkedKindCount + "种" + formatQuantity(totalQuantity) + "件");
        if (checkedKindCount > 0)
            showMessage(getString(R.string.zmd_cart) + "(" + checkedKindCount + ")");
        else
            showMessage(getString(R.string.zmd_cart));
    }

    @Override
    public void initView() {
        showMessage(getString(R.string.zmd_cart));
        // Gives the settlement fields non-null starting values before any settlement has run.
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
        cartIdArray = new JSONArray();
        productSpecificationsIdArray = new JSONArray();
        cartParams = new JSONObject();

    }

    /**
     * The ids of the ticked cart lines. The checked flags are read from cartListModel's data, so
     * every group and item is covered whether or not its row is currently on screen.
     */
    private JSONArray checkedCartIds() {
        JSONArray arr = new JSONArray();
        List<ShoppingListCartListModel.DataBean> dataList = cartListModel == null ? null : cartListModel.getData();
        for (int i = 0; dataList != null && i < dataList.size(); i++) {
            List<ShoppingListCartListModel.DataBean.ListBean> items = dataList.get(i).getList();
            for (int j = 0; items != null && j < items.size(); j++) {
                if (items.get(j).isChecked()) {
                    String cartId = items.get(j).getCartId();
                    if (!CommonUtils.isEmptyOrNull(cartId)) {
                        // Cart ids are sent as numbers, so the array's text reads like [12,15].
                        arr.put(Integer.parseInt(cartId));
                    }
                }
            }
        }
        return arr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settlement_tv:
                goToSettlement();
                break;
            case R.id.collect_tv: {
                JSONArray arr = checkedCartIds();
                if (arr.length() == 0) {
                    showLongToast(getString(R.string.zmd_choose));
                    return;
                }
                // Stripping the brackets turns "[12,15]" into "12,15", the form collectCart and
                // deleteCart send.
                collectCart(arr.toString().replace("[", "").replace("]", ""));
            }
            break;
            case R.id.delete_tv: {
                JSONArray arr = checkedCartIds();
                if (arr.length() == 0) {
                    showLongToast(getString(R.string.zmd_choose));
                    return;
                }
                deleteCart(arr.toString().replace("[", "").replace("]", ""));
            }
            break;
            case R.id.ll_check: {
                // The box's current state decides the new one, and every line in the adapter is
                // set to match; with no items the tap does nothing.
                if (shoppingCartAdapter != null && shoppingCartAdapter.getItemCount() > 0) {
                    if (cbAll.isChecked()) {
                        cbAll.setChecked(false);
                        shoppingCartAdapter.selectAll(false);
                    } else {
                        cbAll.setChecked(true);
                        shoppingCartAdapter.selectAll(true);
                    }
                }
            }
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopping_cart_list, null);
        // Binding must come before initView and createContentView, because both read the bound
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        hideErrorLayout();
        initData();
        showTitle(getString(R.string.zmd_management));
        // The top padding equals the status bar height, so the title bar sits below an immersive
        // status bar.
        ll_title_bar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.broadcast.refreshShoppingCartList");
        intentFilter.addAction("com.broadcast.zmd.login");
        broadcastReceiver = new MyBroadCaseReceiver();
        // Registered on the host context. onDestroyView must unregister it, or the receiver would
        // keep calling into views that no longer exist.
        getContext().registerReceiver(broadcastReceiver, intentFilter);

        titleView.setOnClickListener(v -> onManageClick(v));
        /***
         通知swipe你要显示刷新状态 */
        swipe.post(() -> refreshCart());
        // Pull-to-refresh reloads the list without setting the spinner, since the gesture already
        // shows it.
        swipe.setOnRefreshListener(() -> reloadCart());
        return rootView;
    }

    @Override
    public void initData() {
        collectTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        settlementTv.setOnClickListener(this);
        llCheck.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            // Pairs with the registration in createContentView; the null check covers a view torn
            // down before the receiver was created.
            getContext().unregisterReceiver(broadcastReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end here pairs with the page start in onResume for the analytics session.
        MobclickAgent.onPageEnd("ShoppingCartListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShoppingCartListFragment");
        // The cart reloads on every resume, so changes made on other screens show up. On first
        // display this adds a load to the one started in createContentView.
        loadCartList();
    }

    public class MyBroadCaseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A refresh broadcast only recomputes the totals from the current model and makes no
            // request; a login broadcast reloads the cart from the server.
            if (action.equals("com.broadcast.refreshShoppingCartList")) {
                choosePosition = intent.getIntExtra("choosePosition", -1);
                updateTotals();
            } else if (action.equals("com.broadcast.zmd.login")) {
                // Posting to the swipe view runs the reload on the main thread after the current
                // message, in the same way as the first refresh.
                swipe.post(() -> reloadAfterLogin());
            }
        }

        private void reloadAfterLogin() {
            swipe.setRefreshing(true);
            loadCartList();
        }
    }

}
