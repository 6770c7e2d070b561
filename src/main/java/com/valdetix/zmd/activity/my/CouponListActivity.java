/*
 * Lists the user's coupons and, when an order amount arrives in the intent, lets one coupon be
 * picked and returned to the caller. The extras read in initListener set the mode. With both
 * amount and types set, reloadCoupons asks the server to choose coupons automatically in one
 * unpaged call; otherwise it pages through findPageByCondition. Both paths end in showCoupons,
 * which filters the coupons, marks the preselected one, fills the couponList shared with the
 * adapter and sets the footer state. Tapping OK returns result code 20 with the chosen coupon's id
 * and face value.
 */
package com.valdetix.zmd.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.my.CouponListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.couponModel.CouponListModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.refresh.OnLoadMoreListener2;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.SpUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券列表界面
 */
public class CouponListActivity extends BaseActivity {

    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.nothing_ll)
    LinearLayout nothingLl;
    /**
     * Sent as the isUse query filter; when it is "1", showCoupons also drops every coupon whose
     * own isUse differs.
     */
    private String isUse;//优惠券状态
    /**
     * A non-empty amount turns on selection mode (OK button and tap handling); types must be an
     * integer string whenever it reaches the paged query.
     */
    private String amount, types;//实际支付的金额、订单类型
    /**
     * 1-based page for findPageByCondition; it is reset to 1 on each refresh and advanced only in
     * showCoupons after a full page arrives.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * couponList holds DataBean objects, not JSON, and is the same array the adapter reads, so new
     * entries appear after notifyDataSetChanged; savedCoupons holds objects with a couponId key
     * for coupons the caller has already chosen.
     */
    private JSONArray couponList,savedCoupons;
    /**
     * Can stay set after its coupon is unchecked again; onClick then returns an intent without
     * coupon extras.
     */
    private CouponListModel.DataBean selectedCoupon;//当前选中的优惠券
    private int resultCode = 20;//返回结果码
    private CouponListAdapter adapter;//优惠券适配器
    /**
     * Index into savedCoupons of the entry that belongs to this pick; the default -1 matches no
     * saved entry.
     */
    private int choosePos;//已选优惠券的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        // initListener touches okTv, so it must follow ButterKnife.bind, and it must run before
        // initView so the mode is fixed before the first load.
        initListener();
        initView();
    }

    @Override
    public void initView() {
        initBackButton();
        showMessage(getString(R.string.zmd_coupons));
        // Queued with post so the first load runs after onCreate finishes; page is reset because
        // this is a fresh list.
        swipe.post(new Runnable() {
            @Override
            public void run() {
                page = 1;
                swipe.setRefreshing(true);
                reloadCoupons();
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                reloadCoupons();
            }
        });
        // Load-more leaves page alone, because showCoupons has already advanced it after a full
        // page, so this call fetches the next page.
        rvLoadMore.setOnLoadMoreListener(new OnLoadMoreListener2() {
            @Override
            public void onLoadMore() {
                rvLoadMore.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadCoupons();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        // Called only from initListener when an amount is present, so OK clicks are handled only
        // in selection mode.
        okTv.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        choosePos = -1;
        if(getIntent() != null){
            isUse = getIntent().getStringExtra("isUse");
            amount = getIntent().getStringExtra("amount");
            types = getIntent().getStringExtra("types");
            choosePos = getIntent().getIntExtra("choosePos",-1);
            if(!CommonUtils.isEmptyOrNull(getIntent().getStringExtra("saveCoupon"))){
                try {
                    savedCoupons = new JSONArray(getIntent().getStringExtra("saveCoupon"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!CommonUtils.isEmptyOrNull(amount)) {
            okTv.setVisibility(View.VISIBLE);
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_tv:
                // Nothing happens until a coupon has been selected, and only a coupon whose isUse
                // is "1" is returned. If the selection was unchecked again, the result carries no
                // extras, which tells the caller no coupon applies.
                if (selectedCoupon != null) {
                    String isUse = selectedCoupon.getIsUse();
                    if(isUse != null && isUse.trim().equals("1")){
                        Intent intent = new Intent();
                        if (selectedCoupon.isChecked()) {
                            intent.putExtra("couponId", selectedCoupon.getId());
                            intent.putExtra("couponMoney", selectedCoupon.getFaceValue());
                        }
                        setResult(resultCode, intent);
                        finish();
                    }
                }
                break;
        }
    }


    /**
     *自动选择优惠券
     */
    private void loadAutoSelectedCoupons(){

        // Body shape: {"order":{"totalAmount":amount,"type":types},"discardIds":[]}.
        JSONObject params = new JSONObject();
        try {
            JSONObject order = new JSONObject();
            order.put("totalAmount", amount);
            order.put("type", types);
            params.put("order",order);
            params.put("discardIds",new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                params.toString());
        requestTag = ServerUrls.userDiscountCouponRemoteUrl;
        showLoadingDialog();
        apiClient.postJson("automaticSelection.action",
                body, new ResultCallback<ShopResponse<List<CouponListModel.DataBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess( ShopResponse<List<CouponListModel.DataBean>> data) {
                        if (data != null && data.getData() != null) {
                            // isRefresh false makes showCoupons end the list, since this call is
                            // not paged.
                            showCoupons(data.getData(), false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call is shown as an empty result, which on page 1 reveals the
                        // empty view.
                        showCoupons(null, false);
                    }
                });
    }
    /**
     * 刷新优惠券列表
     */
    private void reloadCoupons() {

        // Automatic selection needs both the amount and the order type; with either one missing,
        // the plain paged list is used.
        if(!CommonUtils.isEmptyOrNull(amount) && !CommonUtils.isEmptyOrNull(types)){
            loadAutoSelectedCoupons();
        }else{
            loadCouponPage();
        }
    }

    /**
     * 加载优惠券列表
     */
    private void loadCouponPage(){
        Map<String, Object> params = new HashMap<String, Object>();
        requestTag = ServerUrls.userDiscountCouponRemoteUrl;
        showLoadingDialog();
        params.put("page", page);
        params.put("size", pageSize);
        params.put("userId", SpUtils.get(this, "userId", "").toString());
        if(!CommonUtils.isEmptyOrNull(isUse)){
            params.put("isUse", isUse);
        }
        if(!CommonUtils.isEmptyOrNull(amount)){
            params.put("amount", amount);
        }
        if(!CommonUtils.isEmptyOrNull(types)){
            // Builds "0,N" from the order type, so types "2" sends types=0,2; parseInt throws if
            // types is not an integer string.
            JSONArray array = new JSONArray();
            array.put(0);
            array.put(Integer.parseInt(types));
            params.put("types", array.toString().replace("[", "").replace("]", ""));
        }
        apiClient.post("findPageByCondition.action",
                params, new ResultCallback<ShopResponse<CouponListModel>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                        // Completion and error both clear the spinner here; showCoupons also
                        // clears it when data arrives.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(ShopResponse<CouponListModel> data) {
                        if (data != null && data.getData() != null) {
                            showCoupons(data.getData().getData(), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipe.setRefreshing(false);
                    }
                });
    }

    /**
     * 按照isUse进行降序排列
     */
    public static void sortCouponsByUse(List<CouponListModel.DataBean> coupons) {
        // Compares isUse strings in reverse, so "1" sorts ahead of "0"; a null bean compares equal
        // to anything, while a non-null bean needs a non-null isUse.
        Collections.sort(coupons, new Comparator<CouponListModel.DataBean>() {
            @Override
            public int compare(CouponListModel.DataBean lhs, CouponListModel.DataBean rhs) {
                if (lhs != null && rhs != null) {
                    return rhs.getIsUse().compareTo(lhs.getIsUse());
                }
                return 0;
            }
        });
    }

    /**
     * 判断优惠券和店铺类型
     */
    private boolean isTypeApplicable(String couponType) {
        // With no order type every coupon applies; otherwise each order-type constant accepts one
        // coupon type string. couponType must be non-null once types is set.
        if(CommonUtils.isEmptyOrNull(types)){
            return true;
        }
        if (types.equals(AppConstants.SOURCE_TYPE_SHEET) && couponType.equals("2")) {
            return true;
        }
        if (types.equals(AppConstants.SOURCE_TYPE_BATCH) && couponType.equals("3")) {
            return true;
        } else
            return types.equals(AppConstants.SOURCE_TYPE_ADV) && couponType.equals("1");
    }

    /**
     * 显示优惠券列表
     */
    private void showCoupons(List<CouponListModel.DataBean> dataBeens, boolean isRefresh) {
        swipe.setRefreshing(false);
        // A first page starts a fresh array; later pages append to the array the adapter already
        // holds.
        if (page == 1)
            couponList = new JSONArray();
        if (dataBeens != null) {
            nothingLl.setVisibility(View.GONE);
            // num counts coupons as received, before filtering, so a full page keeps loading.
            int num = dataBeens.size();
            sortCouponsByUse(dataBeens);
            // Removing an element and stepping i back keeps the index on the element that slid
            // into its place. Type "0" coupons pass whatever the order type.
            for (int i = 0; i < dataBeens.size(); i++) {
                CouponListModel.DataBean bean = dataBeens.get(i);
                if (bean == null) {
                    dataBeens.remove(i);
                    i--;
                    continue;
                }
                if("0".equals(bean.getType()) || isTypeApplicable(bean.getType())){
                    //不能使用的优惠券过滤掉
                    if (!CommonUtils.isEmptyOrNull(isUse) && "1".equals(isUse)) {
                        if (!isUse.equals(bean.getIsUse())) {
                            dataBeens.remove(i);
                            i--;
                            continue;
                        }
                    }
                    if (CommonUtils.isJsonArrayEmpty(savedCoupons)) {
                        couponList.put(bean);
                    } else {
                        // A coupon saved at index choosePos is kept and preselected, and a coupon
                        // saved at any other index is hidden. Example: saved
                        // [{couponId:"a"},{couponId:"b"}] with choosePos 1 hides "a" and shows "b"
                        // checked.
                        boolean isAdded = false;//是否已经添加过优惠券
                        for (int m = 0; m < savedCoupons.length(); m++) {
                            try {
                                if(savedCoupons.getJSONObject(m)!=null){
                                    if(savedCoupons.getJSONObject(m).optString("couponId").equals(bean.getId())){
                                        if(m == choosePos){
                                            bean.setChecked(true);
                                            selectedCoupon = bean;
                                        }else
                                            isAdded = true;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!isAdded) {
                            couponList.put(bean);
                        }
                    }
                }else{
                    dataBeens.remove(i);
                    i--;
                }
            }
            // A first page gets a new adapter and click handler bound to the new couponList; later
            // pages only redraw.
            if (page == 1) {
                adapter = new CouponListAdapter(CouponListActivity.this, couponList, amount);
                rvLoadMore.setAdapter(adapter);
                adapter.setClickListener(new ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Taps change the selection only when an amount was passed in.
                            if (!CommonUtils.isEmptyOrNull(amount)) {
                                CouponListModel.DataBean bean = (CouponListModel.DataBean) couponList.get(position);
                                if (bean.isChecked()) {
                                    bean.setChecked(false);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The current selection is unchecked at this point, so tapping
                                    // it checks it again without repeating the amount tests.
                                    if (selectedCoupon != null && bean == selectedCoupon) {
                                        bean.setChecked(true);
                                        adapter.notifyDataSetChanged();
                                        return;
                                    }
                                    String isUse = bean.getIsUse();
                                    //判断优惠券及店铺类型
                                    if(isUse != null && isUse.trim().equals("1")){
                                        // Checks run in order: minimum spend, then face value not
                                        // above the amount, then order type. Example: amount 50
                                        // with useCondition 100 fails the first check;
                                        // useCondition 40 with faceValue 60 passes the first and
                                        // fails the second.
                                        if (Double.parseDouble(amount) < Double.parseDouble(bean.getUseCondition())) {
                                            showLongToast("该优惠券不满足满减金额");
                                        } else if (Double.parseDouble(amount) < Double.parseDouble(bean.getFaceValue())) {
                                            showLongToast("订单金额小于优惠券优惠金额");
                                        } else if (!isTypeApplicable(bean.getType()) && !"0".equals	(bean.getType())){
                                            showLongToast("该优惠券不适用此类型订单");
                                        } else {
                                            // Only one coupon stays checked, because the previous
                                            // selection is unchecked before it is replaced.
                                            bean.setChecked(true);
                                            if (selectedCoupon != null) {
                                                selectedCoupon.setChecked(false);
                                            }
                                            selectedCoupon = bean;
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }

            if (isRefresh) {
                // num is the count before filtering. With pageSize 10, 7 coupons end the list,
                // exactly 10 move page from 1 to 2 for the next load-more, and more than 10 keep
                // loading without advancing page.
                if (num < pageSize) {
                    rvLoadMore.setEnd("到底啦～");
                } else if (num == pageSize) {
                    page++;
                    rvLoadMore.setLoading();
                } else {
                    rvLoadMore.setLoading();
                }
            } else {
                rvLoadMore.setEnd("到底啦～");
            }
        } else {
            // With no data, the first page clears the footer text and shows the empty view; later
            // pages just end the list.
            if (page == 1) {
                rvLoadMore.setEnd("");
                nothingLl.setVisibility(View.VISIBLE);
            } else {
                rvLoadMore.setEnd("到底了~");
            }
        }
    }
}
