/*
 * Shows a paged goods catalogue in a pull-to-refresh list that the user can switch between a grid
 * and a linear layout, and narrow by sort order, category filters, city and a single on/off tag.
 * Filter strings arrive through setFilters or come back from chooser activities in
 * onActivityResult. Every change funnels into requestGoods, which builds the query map and posts
 * it to selectOverallPageBy.do. The success callback rebuilds or appends goodsList, and whether
 * listAdapter is null decides which of showGridLayout and showListLayout draws it. The shared page
 * counter moves forward only when a full page arrives, and reaching the footer asks for that next
 * page. Views must be bound in onCreateView before any of this runs, because initData,
 * createContentView and the callbacks all touch the bound fields.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ChooseCityActivity;
import com.valdetix.zmd.activity.GoodsDetailActivity;
import com.valdetix.zmd.activity.GoodsStyleCategoryActivity;
import com.valdetix.zmd.activity.ShopCategoryActivity;
import com.valdetix.zmd.adapter.GoodsGridAdapter;
import com.valdetix.zmd.adapter.GoodsListAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.widget.DividerItemNeedPaddingDecorationNOLoadMore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGridFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so every view field below is null before that
     * call and after the binding's unbind.
     */
    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooterNoScrollView rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.specifications_choose_ll)
    LinearLayout specificationsChooseLl;
    @BindView(R.id.style_choose_ll)
    LinearLayout styleChooseLl;
    @BindView(R.id.address_choose_ll)
    LinearLayout addressChooseLl;
    @BindView(R.id.change_layout_ll)
    LinearLayout changeLayoutLl;
    @BindView(R.id.change_layout_iv)
    ImageView changeLayoutIv;
    @BindView(R.id.comprehensive_choose_ll)
    LinearLayout comprehensiveChooseLl;
    @BindView(R.id.sales_choose_iv)
    ImageView salesChooseIv;
    @BindView(R.id.sales_choose_ll)
    LinearLayout salesChooseLl;
    @BindView(R.id.newest_choose_iv)
    ImageView newestChooseIv;
    @BindView(R.id.newest_choose_ll)
    LinearLayout newestChooseLl;
    @BindView(R.id.address_choose_iv)
    ImageView addressChooseIv;
    @BindView(R.id.comprehensive_choose_tv)
    TextView comprehensiveChooseTv;
    @BindView(R.id.sales_choose_tv)
    TextView salesChooseTv;
    @BindView(R.id.newest_choose_tv)
    TextView newestChooseTv;
    @BindView(R.id.nothing_ll)
    LinearLayout nothingLl;

    @BindView(R.id.lous_ll)
    LinearLayout lousLl;
    @BindView(R.id.lous_tv)
    TextView lousTv;

    /**
     * Either "1" or empty after a tag click. It is sent as isIousProduct only when non-empty, and
     * it also picks the tag background after each successful load.
     */
    private String isIousProduct;
    /**
     * Next page number to request. It is reset to 1 on every full reload and raised by one only
     * after a page comes back exactly pageSize rows long.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sort code sent as "sort": "10" for the default order, and "21"/"22" and "31"/"32" for the
     * two directions of the sales and newest buttons.
     */
    private String sortOrder = "10";
    /**
     * Rows shown by whichever adapter is current; adapters are built with this list, and item
     * clicks index into it by position.
     */
    private List<GoodsModel.DataBean> goodsList;
    /**
     * Filter values read by requestGoods. setFilters fills most of them, while cityCode is set
     * only from a chooser's returned extras.
     */
    public String searchContent;
    public String specificationIds;
    public String classifyTagIds;
    public String cityCode;
    /**
     * One Intent is reused for every navigation, so extras put on it earlier stay attached to
     * later launches.
     */
    private Intent intent;
    /**
     * At most one of the two adapters is kept at a time, and listAdapter being null is what marks
     * grid mode throughout the class.
     */
    private GoodsListAdapter listAdapter;
    private GoodsGridAdapter gridAdapter;
    private DividerGridItemDecoration gridItemDecoration;
    private DividerItemNeedPaddingDecorationNOLoadMore listItemDecoration;
    /**
     * Request codes for the three chooser screens; onActivityResult compares the returned
     * resultCode, not the requestCode, against these values.
     */
    private int specificationsRequestCode = 200;
    private int styleRequestCode = 300;
    private int addressRequestCode = 400;
    private String subscriptionNewsLabelId;
    /**
     * Read once in createContentView to pick the initial sort, so setFilters must run before the
     * view is created to have any effect there.
     */
    private String listType;
    private String source;
    private String subscriptionNewsId;


    /**
     * Shows the spinner itself because it is called from code rather than a pull gesture; page is
     * reset here and again by loadGoods.
     */
    private void showRefreshAndReload() {
        swipe.setRefreshing(true);
        page = 1;
        loadGoods(true);
    }

    /**
     * Pull-to-refresh handler: the layout already shows its own spinner, so only the page reset
     * and the reload are needed.
     */
    private void reloadFirstPage() {
        page = 1;
        loadGoods(true);
    }

    /**
     * 请求加载更多——一般是加载下一页
     */
    private void requestLoadMore() {
        // Posting defers the request until the current load-more callback has returned.
        rvLoadMore.post(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
            }
        });
    }

    /**
     * 请求加载下一页数据
     */
    private void loadNextPage() {//加载下一页的数据
        // Leaves page untouched, so the request asks for whatever page the last full response
        // advanced it to, and refreshByHand true keeps the blocking dialog hidden.
        requestGoods(true, false);
    }

    /**
     * Like showRefreshAndReload without its own page reset, which loadGoods performs anyway.
     */
    private void showRefreshAndLoad() {//从一开始加载
        swipe.setRefreshing(true);
        loadGoods(true);
    }

    /**
     * refreshByHand suppresses the blocking loading dialog in onStart; resetPage sets page to 1
     * now and clears goodsList once the response arrives.
     */
    private void requestGoods(final boolean refreshByHand, final boolean resetPage) {
        if (resetPage) {
            page = 1;
        }

        // Only non-empty filters are added, so clearing one to null drops it from the query
        // entirely.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", pageSize);
        param.put("sort", sortOrder);
        if (!CommonUtils.isEmptyOrNull(searchContent)) {
            param.put("name", searchContent);
        }
        if (!CommonUtils.isEmptyOrNull(classifyTagIds)) {
            param.put("classifyTagIds", classifyTagIds);
        }
        if (!CommonUtils.isEmptyOrNull(specificationIds)) {
            param.put("specificationIds", specificationIds);
        }
        if (!CommonUtils.isEmptyOrNull(cityCode)) {
            // cityCode must be a decimal number: Long.parseLong throws NumberFormatException for
            // anything else, before the request is ever sent.
            param.put("cityCode", Long.parseLong(cityCode));
        }
        if (!CommonUtils.isEmptyOrNull(subscriptionNewsLabelId)) {
            param.put("subscriptionNewsLabelId", subscriptionNewsLabelId);
        }
        if (!CommonUtils.isEmptyOrNull(subscriptionNewsId)) {
            param.put("subscriptionNewsId", subscriptionNewsId);
        }
        if (!CommonUtils.isEmptyOrNull(isIousProduct)) {
            param.put("isIousProduct", isIousProduct);
        }

        requestTag = ServerUrls.SHOP_URL;
        showLoadingDialog();
        apiClient.post("selectOverallPageBy.do", param, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onError(Throwable e) {
                // Only the spinner is cleared on failure; goodsList, page and the footer keep
                // their previous state.
                swipe.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                swipe.setRefreshing(false);
            }

            @Override
            public void onStart() {
                if (!refreshByHand) {
                    DialogHelper.showLoading(getActivity(), "");
                }
            }


            @Override
            public void onSuccess(ShopResponse<GoodsModel> response) {
                swipe.setRefreshing(false);
                if (resetPage) {
                    if (goodsList != null) {
                        goodsList.clear();
                    } else {
                        goodsList = new ArrayList<>();
                    }
                }

                // A first-page response always lands in a new list, so the adapter rebuilt below
                // is handed that list rather than the one it held before.
                if (page == 1) {
                    goodsList = new ArrayList<>();
                }
                if (response.getData().getData() != null) {
                    // dataSize counts this response alone and decides below whether more pages may
                    // exist.
                    int dataSize = response.getData().getData().size();
                    for (int i = 0; i < response.getData().getData().size(); i++) {
                        goodsList.add(response.getData().getData().get(i));
                    }
                    if (page == 1) {
                        // On the first page, an empty but non-null result hides the list, shows
                        // the empty-state view and returns at once. The lous tag background below
                        // is not updated on that path.
                        if (goodsList.size() == 0) {
                            rvLoadMore.setVisibility(View.GONE);
                            nothingLl.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            rvLoadMore.setVisibility(View.VISIBLE);
                        }
                        // No list adapter means grid mode; page 1 always goes through the layout
                        // method so the adapter for the current mode is rebuilt on the new list.
                        if (listAdapter == null) {
                            showGridLayout();
                        } else {
                            showListLayout();
                        }
                    } else {
                        // Later pages were appended to the list the current adapter already holds,
                        // so a change notice is enough to show them.
                        if (listAdapter == null) {
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    // With pageSize 20: a response of 7 rows marks the footer as the end; 20 rows
                    // moves page from 1 to 2 and arms the footer for another load; more than 20
                    // arms it without moving page.
                    if (dataSize < pageSize) {
                        rvLoadMore.setEnd("到底啦～");
                    } else if (dataSize == pageSize) {
                        page++;
                        rvLoadMore.setLoading();
                    } else {
                        rvLoadMore.setLoading();
                    }
                }
                // A null data list on page 1 shows the empty-state view with an empty list; on
                // later pages it changes nothing and the existing rows stay.
                if (response.getData().getData() == null) {
                    if (page == 1) {
                        goodsList = new ArrayList<>();
                        rvLoadMore.setVisibility(View.GONE);
                        nothingLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    nothingLl.setVisibility(View.GONE);
                }

                // Gray background when the tag filter is off, yellow when it is on, matching the
                // value that was just sent.
                if (CommonUtils.isEmptyOrNull(isIousProduct)) {
                    lousTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
                } else {
                    lousTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
                }
            }
        });
    }

    /**
     * Switches the recycler to grid mode; clearing listAdapter first marks grid mode even when
     * nothing gets drawn. With a null or empty list it stops there. Otherwise it builds a new grid
     * adapter on page 1 or when none exists yet, and only refreshes the existing adapter for later
     * pages.
     */
    private void showGridLayout() {
        listAdapter = null;
        if (goodsList == null) {
            return;
        }
        if (goodsList.size() == 0) {
            return;
        }
        if (page == 1 || gridAdapter == null) {
            rvLoadMore.setZMDGridLayoutManager(2);
            // Both decorations are removed before one is added, so repeated layout switches never
            // stack dividers.
            rvLoadMore.removeItemDecoration(gridItemDecoration);
            rvLoadMore.removeItemDecoration(listItemDecoration);
            rvLoadMore.addItemDecoration(gridItemDecoration);
            gridAdapter = new GoodsGridAdapter(getActivity(), goodsList);
            rvLoadMore.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public void onItemClick(View view, int postion) {
                    // goodsId is passed as a String, and postion indexes goodsList, the same list
                    // the adapter was built with.
                    intent.setClass(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.get(postion).getId() + "");
                    intent.putExtra("source", source);
                    intent.putExtra("subscriptionNewsId", subscriptionNewsId);
                    startActivity(intent);
                }
            });
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to linear mode. Both adapters are nulled before the check, so with a non-empty list
     * the branch below always runs and installs a new layout manager, the list decoration and a
     * new adapter.
     */
    private void showListLayout() {
        gridAdapter = null;
        listAdapter = null;
        if (CommonUtils.isListEmpty(goodsList)) {
            return;
        }
        if (page == 1 || listAdapter == null) {
            rvLoadMore.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvLoadMore.removeItemDecoration(gridItemDecoration);
            rvLoadMore.removeItemDecoration(listItemDecoration);
            rvLoadMore.addItemDecoration(listItemDecoration);
            listAdapter = new GoodsListAdapter(getActivity(), goodsList);
            rvLoadMore.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new ItemClickCallback() {
                @Override
                public void onItemClick(View view, int postion) {
                    intent.setClass(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.get(postion).getId() + "");
                    intent.putExtra("source", source);
                    intent.putExtra("subscriptionNewsId", subscriptionNewsId);
                    startActivity(intent);
                }
            });
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips between "21" and "22", starting from "21" whenever another sort is active, updates the
     * colors and arrow icons, then posts a reload from page 1 with the swipe spinner shown.
     */
    private void toggleSalesSort() {//根据销量
        if (sortOrder.equals("21")) {
            sortOrder = "22";
            salesChooseIv.setImageResource(R.mipmap.icon_worst_new);
        } else {
            sortOrder = "21";
            salesChooseIv.setImageResource(R.mipmap.icon_best_new);
        }
        comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
        salesChooseTv.setTextColor(Color.parseColor("#FF7800"));
        newestChooseTv.setTextColor(Color.parseColor("#757575"));
        newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
        swipe.post(new Runnable() {
            @Override
            public void run() {
                swipe.setRefreshing(true);
                loadGoods(true);
            }
        });
    }

    /**
     * Same flip as toggleSalesSort for "31" and "32"; View.post queues the reload until the view
     * is attached, which lets createContentView call this before layout.
     */
    private void toggleNewestSort() {//根据最新的
        if (sortOrder.equals("31")) {
            sortOrder = "32";
            newestChooseIv.setImageResource(R.mipmap.icon_worst_new);
        } else {
            sortOrder = "31";
            newestChooseIv.setImageResource(R.mipmap.icon_best_new);
        }
        comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
        newestChooseTv.setTextColor(Color.parseColor("#FF7800"));
        salesChooseTv.setTextColor(Color.parseColor("#757575"));
        salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);

        swipe.post(()->showRefreshAndLoad());
    }

    /**
     * Stores the filters without loading; the next request picks them up, and null for a filter
     * removes it from later queries.
     */
    public void setFilters(String specificationIds, String classifyTagIds, String searchContent, String subscriptionNewsLabelId, String listType, String source, String subscriptionNewsId,String isIousProduct) {
        this.specificationIds = specificationIds;
        this.classifyTagIds = classifyTagIds;
        this.searchContent = searchContent;
        this.subscriptionNewsLabelId = subscriptionNewsLabelId;
        this.listType = listType;
        this.source = source;
        this.subscriptionNewsId = subscriptionNewsId;
        this.isIousProduct = isIousProduct;
    }

    /**
     * Always a full reload from page 1; refreshByHand only controls whether the blocking loading
     * dialog appears.
     */
    public void loadGoods(boolean refreshByHand) {
        requestGoods(refreshByHand, true);
    }

    @Override
    public void initView() {
        // Created before createContentView wires the click listeners, so every navigation has an
        // Intent to fill.
        intent = new Intent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only non-empty extras replace the current filters, so earlier choices survive a chooser
        // that returns nothing for them. data must be non-null when one of these codes arrives,
        // because getStringExtra is called on it directly.
        if (resultCode == styleRequestCode || resultCode == specificationsRequestCode || resultCode == addressRequestCode) {
            if (!CommonUtils.isEmptyOrNull(data.getStringExtra("specificationIds"))) {
                specificationIds = data.getStringExtra("specificationIds");
            }
            if (!CommonUtils.isEmptyOrNull(data.getStringExtra("classifyTagIds"))) {
                classifyTagIds = data.getStringExtra("classifyTagIds");
            }
            if (!CommonUtils.isEmptyOrNull(data.getStringExtra("cityCode"))) {
                cityCode = data.getStringExtra("cityCode");
            }
            loadGoods(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.style_choose_ll:
                // onActivityResult handles all three codes the same way, so each chooser's result
                // reloads the list with whatever filters it returned.
                intent.setClass(getContext(), GoodsStyleCategoryActivity.class);
                intent.putExtra("jumpPage", "ShopGridFragment");
                startActivityForResult(intent, specificationsRequestCode);
                break;
            case R.id.specifications_choose_ll:
                intent.setClass(getContext(), ShopCategoryActivity.class);
                intent.putExtra("jumpPage", "ShopGridFragment");
                startActivityForResult(intent, styleRequestCode);
                break;
            case R.id.address_choose_ll:
                intent.setClass(getContext(), ChooseCityActivity.class);
                startActivityForResult(intent, addressRequestCode);
                break;
            case R.id.change_layout_ll:
                // listAdapter null means the grid is showing, so this branch switches to the list
                // and the else branch back to the grid. An empty first page only hides the
                // recycler and keeps the current mode and icon.
                if (listAdapter == null) {
                    if (page == 1 && CommonUtils.isListEmpty(goodsList)) {
                        rvLoadMore.setVisibility(View.GONE);
                    } else {
                        rvLoadMore.setVisibility(View.VISIBLE);
                        changeLayoutIv.setImageResource(R.mipmap.icon_menu);
                        showListLayout();
                    }
                } else {
                    if (page == 1 && goodsList.size() == 0) {
                        rvLoadMore.setVisibility(View.GONE);
                    } else {
                        rvLoadMore.setVisibility(View.VISIBLE);
                        changeLayoutIv.setImageResource(R.mipmap.icon_list);
                        showGridLayout();
                    }
                }
                break;
            case R.id.comprehensive_choose_ll:
                // Resets to the default order and neutral icons, then reloads from page 1 with the
                // loading dialog.
                sortOrder = "10";
                comprehensiveChooseTv.setTextColor(Color.parseColor("#FF7800"));
                salesChooseTv.setTextColor(Color.parseColor("#757575"));
                newestChooseTv.setTextColor(Color.parseColor("#757575"));
                salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                loadGoods(false);
                break;
            case R.id.sales_choose_ll://根据销量
                // Same flip as toggleSalesSort, but the reload shows the blocking dialog instead
                // of the swipe spinner.
                if (sortOrder.equals("21")) {
                    sortOrder = "22";
                    salesChooseIv.setImageResource(R.mipmap.icon_worst_new);
                } else {
                    sortOrder = "21";
                    salesChooseIv.setImageResource(R.mipmap.icon_best_new);
                }
                comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                salesChooseTv.setTextColor(Color.parseColor("#FF7800"));
                newestChooseTv.setTextColor(Color.parseColor("#757575"));
                newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                loadGoods(false);
                break;
            case R.id.newest_choose_ll://根据最新
                if (sortOrder.equals("31")) {
                    sortOrder = "32";
                    newestChooseIv.setImageResource(R.mipmap.icon_worst_new);
                } else {
                    sortOrder = "31";
                    newestChooseIv.setImageResource(R.mipmap.icon_best_new);
                }
                comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                newestChooseTv.setTextColor(Color.parseColor("#FF7800"));
                salesChooseTv.setTextColor(Color.parseColor("#757575"));
                salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                loadGoods(false);
                break;

            case R.id.lous_ll:
                // 切换是否只看白条商品
                if (CommonUtils.isEmptyOrNull(isIousProduct)) {
                    isIousProduct = "1";
                } else {
                    isIousProduct = "";
                }
                // Reloads from page 1 with the dialog, so the success callback repaints the tag
                // for the new value.
                loadGoods(false);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView and createContentView, which register listeners on
        // them and may post a load at once.
        rootView = inflater.inflate(R.layout.fragment_shop_grid, null);
        ButterKnife.bind(this, rootView);
        initView();
        createContentView();
        return rootView;
    }

    @Override
    public View createContentView() {
        CommonUtils.saveType(getActivity(), "7");
        initData();

        gridItemDecoration = new DividerGridItemDecoration(context, 24, 15, R.color.transparent);
        listItemDecoration = new DividerItemNeedPaddingDecorationNOLoadMore(getActivity(), 1);
        // A newPushGrid or shopExplosionGrid listType starts in newest or sales order and loads
        // through the toggle, and an empty listType loads in the default order. Any other value
        // starts no load until the user refreshes or taps a control.
        if (!CommonUtils.isEmptyOrNull(listType)) {
            if (listType.equals("newPushGrid")) {
                toggleNewestSort();
            } else if (listType.equals("shopExplosionGrid")) {
                toggleSalesSort();
            }
        } else {
            swipe.post(()->showRefreshAndReload());
        }

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        // Reaching the footer asks for the next page through requestLoadMore.
        rvLoadMore.setOnLoadMoreListener(new RecyclerViewWithFooterNoScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestLoadMore();
            }
        });// 加载更多的监听

        return rootView;
    }

    @Override
    public void initData() {
        // All controls share this fragment as their listener, so onClick dispatches on the clicked
        // view's id.
        specificationsChooseLl.setOnClickListener(this);
        styleChooseLl.setOnClickListener(this);
        addressChooseLl.setOnClickListener(this);
        changeLayoutLl.setOnClickListener(this);
        salesChooseLl.setOnClickListener(this);
        newestChooseLl.setOnClickListener(this);
        comprehensiveChooseLl.setOnClickListener(this);

        lousLl.setOnClickListener(this);
    }
}
