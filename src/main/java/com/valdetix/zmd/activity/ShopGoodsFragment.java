/*
 * Shows one shop's goods as a two-column paged grid, filtered by a row of category tags and
 * ordered by four sort buttons. onCreateView binds the views, reads shopId from the arguments,
 * prepares the adapter and then requests the shop's categories, and both outcomes of that request
 * go on to load page 1. Category taps, sort taps and the adapter's load-more callback all end in
 * loadGoods, which builds its request from the shared fields shopId, classifyId, sortType, pageNo
 * and pageSize. pageNo is reset to 1 on a refresh and moved forward only by successful responses.
 */
package com.valdetix.zmd.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.ShopGoodsGridAdapter2;
import com.valdetix.zmd.adapter.TagFlexAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.TagModel;
import com.valdetix.zmd.model.shopModel.GoodsModel;
import com.valdetix.zmd.model.shopModel.ShopGoodsCategoryModel;
import com.valdetix.zmd.util.divider.DividerGridItemDecoration;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

public class ShopGoodsFragment extends BaseFragment {
    /**
     * The tag source. After a successful category load it holds the entry with the empty id first,
     * then the server's categories in response order.
     */
    private ArrayList<ShopGoodsCategoryModel.DataBean> categories;

    @BindView(R.id.rv_classify)
    RecyclerView rvClassify;

    @BindView(R.id.rv_load_more)
    RecyclerView rvLoadMore;
    private String shopId;
    /**
     * Sent as "sort". The initial value is the same one the comprehensive button sets. The other
     * buttons toggle between two codes, so repeated taps on sales give "21", "22", "21".
     */
    private String sortType = "10";

    @BindView(R.id.comprehensive_choose_tv)
    TextView comprehensiveChooseTv = null;

    @BindView(R.id.comprehensive_choose_ll)
    LinearLayout comprehensiveChooseLl = null;

    @BindView(R.id.sales_choose_tv)
    TextView salesChooseTv = null;

    @BindView(R.id.sales_choose_iv)
    ImageView salesChooseIv = null;

    @BindView(R.id.sales_choose_ll)
    LinearLayout salesChooseLl = null;

    @BindView(R.id.newest_choose_tv)
    TextView newestChooseTv = null;

    @BindView(R.id.newest_choose_iv)
    ImageView newestChooseIv = null;

    @BindView(R.id.newest_choose_ll)
    LinearLayout newestChooseLl = null;

    @BindView(R.id.browse_choose_tv)
    TextView browseChooseTv = null;

    @BindView(R.id.browse_choose_iv)
    ImageView browseChooseIv = null;

    @BindView(R.id.browse_choose_ll)
    LinearLayout browseChooseLl = null;

    @BindView(R.id.main_page_ll)
    LinearLayout mainPageLl = null;
    private ShopGoodsGridAdapter2 goodsAdapter = null;
    /**
     * Empty means no category filter, and loadGoods then leaves shopClassifyId out of the request.
     */
    private String classifyId = "";
    /**
     * The next page to request. It starts at 1, becomes 2 when the first page arrives, and rises
     * by one for each further non-empty page.
     */
    private int pageNo = 1;
    /**
     * Sent as "size" on every goods request; nothing in this class changes it.
     */
    private int pageSize = 20;

    /**
     * Requests the shop's categories, builds the tag row from them, then starts the first goods
     * load. mainPageLl is made visible on success and on error, so the page appears even when the
     * categories fail.
     */
    private void loadClassifies() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("shopId", this.shopId);
        // Set to the classify endpoint here. loadGoods sets it to the product endpoint, so it
        // always names the request issued last.
        this.requestTag = ServerUrls.shopClassifyRemoteUrl;
        showLoadingDialog();
        apiClient.post("listShopClassify", hashMap, new ResultCallback<ShopResponse<ShopGoodsCategoryModel>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogHelper.dismissLoading();
                ShopGoodsFragment.this.mainPageLl.setVisibility(View.VISIBLE);
                // On error the tag row is never built, but goods still load for the whole shop
                // because classifyId has not been set.
                ShopGoodsFragment.this.loadGoods(true);
            }

            // The dialog opened here is dismissed in onError, onSuccess and onComplete, so
            // whichever of them runs closes it.
            @Override
            public void onStart() {
                DialogHelper.showLoading(ShopGoodsFragment.this.context, "");
            }

            @Override
            public void onSuccess(ShopResponse<ShopGoodsCategoryModel> shopResponse) {
                DialogHelper.dismissLoading();
                ShopGoodsCategoryModel data = shopResponse.getData();
                ShopGoodsFragment.this.mainPageLl.setVisibility(View.VISIBLE);
                // A null body, or a list that fails CollectionUtils.isNotEmpty, leaves categories
                // empty, so the tag row holds only the "all" entry.
                if (data == null || !CollectionUtils.isNotEmpty(data.getData())) {
                    ShopGoodsFragment.this.categories = new ArrayList();
                } else {
                    // The parsed list is kept as-is, so the insert below goes into it. The cast
                    // requires that list to be an ArrayList.
                    ShopGoodsFragment.this.categories = (ArrayList) data.getData();
                }
                // leading "all" entry with an empty classify id
                ShopGoodsCategoryModel.DataBean dataBean = new ShopGoodsCategoryModel.DataBean();
                dataBean.setId("");
                dataBean.setName("全部");
                // Placed at index 0 so that tag positions and list positions stay aligned: tag 0
                // is this entry, and tag k is server category k−1.
                ShopGoodsFragment.this.categories.add(0, dataBean);
                ShopGoodsFragment.this.showClassifyTags(ShopGoodsFragment.this.categories);
                // Passing true resets pageNo to 1 before the request.
                ShopGoodsFragment.this.loadGoods(true);
            }

            @Override
            public void onComplete() {
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Receives the tapped tag's position and returns null where a Unit value is expected.
     */
    private Unit onClassifyChosen(List list, View view, Integer index) {
        // index points into the same list the tags were built from, so tapping tag 0 yields the
        // empty id and clears the filter.
        this.classifyId = ((ShopGoodsCategoryModel.DataBean) list.get(index)).getId();
        loadGoods(true);
        return null;
    }

    /**
     * Opens the goods detail screen for the tapped cell. i indexes the adapter's current data, and
     * the string concatenation makes the "goodsId" extra a String.
     */
    private void openGoodsDetail(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsId", "" + this.goodsAdapter.getData().get(i).getId());
        startActivity(intent);
    }

    /**
     * The load-more path passes false, so the request uses the pageNo the last successful page
     * left behind, for example 2 after the first page.
     */
    private void reloadGoods() {
        loadGoods(false);
    }

    /**
     * View.post defers the reload to a later pass of the UI thread's queue, after the adapter's
     * load-more callback has returned.
     */
    private void scheduleReload() {
        this.rvLoadMore.post(new Runnable() {
            @Override
            public void run() {
                ShopGoodsFragment.this.reloadGoods();
            }
        });
    }

    /**
     * Builds one TagModel of name and id per category in the same order, so a click index maps
     * straight back into list.
     */
    private void showClassifyTags(final List<ShopGoodsCategoryModel.DataBean> list) {
        ArrayList<TagModel> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(new TagModel(list.get(i).getName(), list.get(i).getId()));
        }
        TagFlexAdapter tagFlexAdapter = new TagFlexAdapter(arrayList);
        tagFlexAdapter.setOnTagClickListener((view, index) -> onClassifyItemClick(list, view, index));
        // The first tag, the empty-id entry, starts selected to match the empty classifyId. list
        // is never empty here, because the only caller inserts that entry first.
        tagFlexAdapter.setSelectedTag(arrayList.get(0));
        this.rvClassify.setAdapter(tagFlexAdapter);
        // Horizontal orientation, not reversed.
        this.rvClassify.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // A size of 1 means only the "all" entry exists, so the row is hidden (View.GONE).
        // Otherwise it is shown (View.VISIBLE).
        this.rvClassify.setVisibility(this.categories.size() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores shopId in the argument bundle, which initView reads back, so instances need to be
     * created through this method.
     */
    public static ShopGoodsFragment newInstance(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        ShopGoodsFragment shopGoodsFragment = new ShopGoodsFragment();
        shopGoodsFragment.setArguments(bundle);
        return shopGoodsFragment;
    }

    /**
     * Builds one page request and applies the result to the adapter. With true, pageNo is reset to
     * 1 and the response replaces the grid; with false, the current pageNo is requested and the
     * result is appended.
     */
    private void loadGoods(boolean isRefresh) {
        if (isRefresh) {
            this.pageNo = 1;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", this.pageNo);
        hashMap.put("size", this.pageSize);
        // CommonUtils.isEmptyOrNull keeps empty values out of the map. "sort" starts non-empty,
        // while classifyId stays empty until a category with an id is chosen.
        if (!CommonUtils.isEmptyOrNull(this.sortType)) {
            hashMap.put("sort", this.sortType);
        }
        hashMap.put("shopId", this.shopId);
        if (!CommonUtils.isEmptyOrNull(this.classifyId)) {
            hashMap.put("shopClassifyId", this.classifyId);
        }
        // Fixed at 1 for every request from this fragment.
        hashMap.put("dictProductTypeId", 1);
        this.requestTag = ServerUrls.shopProductRemoteUrl;
        showLoadingDialog();
        // Copied into a final local so the anonymous callback sees the page this particular
        // request asked for.
        final int requestPage = this.pageNo;
        apiClient.post("selectPageBy", hashMap, new ResultCallback<ShopResponse<GoodsModel>>() {
            @Override
            public void onError(Throwable throwable) {
                // A failed page only marks load-more as failed and leaves pageNo unchanged, so the
                // next load-more asks for the same page again.
                ShopGoodsFragment.this.goodsAdapter.loadMoreFail();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ShopResponse<GoodsModel> shopResponse) {
                List<GoodsModel.DataBean> data = shopResponse.getData().getData();
                // The branch is chosen from the page that was requested, not from pageNo at the
                // time the response arrives.
                if (requestPage == 1) {
                    // Assigned directly rather than incremented, since this branch only handles
                    // page 1. Example: refresh, page 1 arrives, pageNo becomes 2; load-more asks
                    // for page 2, 20 items arrive, pageNo becomes 3.
                    ShopGoodsFragment.this.pageNo = 2;
                    ShopGoodsFragment.this.goodsAdapter.setNewData(data);
                    ShopGoodsFragment.this.goodsAdapter.loadMoreComplete();
                } else if (CollectionUtils.isEmpty(data)) {
                    ShopGoodsFragment.this.goodsAdapter.loadMoreEnd();
                } else {
                    ShopGoodsFragment.this.pageNo++;
                    ShopGoodsFragment.this.goodsAdapter.addData(data);
                    ShopGoodsFragment.this.goodsAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public View createContentView() {
        initData();
        this.goodsAdapter = new ShopGoodsGridAdapter2();
        this.goodsAdapter.bindToRecyclerView(this.rvLoadMore);
        // Two columns.
        this.rvLoadMore.setLayoutManager(new GridLayoutManager(this.context, 2));
        this.rvLoadMore.addItemDecoration(new DividerGridItemDecoration(this.context, 20, 15, R.color.transparent));
        this.goodsAdapter.setEmptyView(LayoutInflater.from(this.context).inflate(R.layout.layout_empty, (ViewGroup) null));
        this.goodsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> openGoodsDetail(baseQuickAdapter, view, i));
        // When the adapter asks for more items, the request goes through scheduleReload rather
        // than calling loadGoods directly.
        this.goodsAdapter.setOnLoadMoreListener(() -> scheduleReload(), this.rvLoadMore);
        loadClassifies();
        return this.rootView;
    }

    @Override
    public void initData() {
        this.salesChooseLl.setOnClickListener(this);
        this.newestChooseLl.setOnClickListener(this);
        this.comprehensiveChooseLl.setOnClickListener(this);
        this.browseChooseLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.browse_choose_ll:
                // Example: the first tap from "10" sets "41" with icon_best_new. A second tap sees
                // "41" and sets "42" with icon_worst_new, and a third tap returns to "41".
                if (this.sortType.equals("41")) {
                    this.sortType = "42";
                    this.browseChooseIv.setImageResource(R.mipmap.icon_worst_new);
                } else {
                    this.sortType = "41";
                    this.browseChooseIv.setImageResource(R.mipmap.icon_best_new);
                }
                this.comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                this.browseChooseTv.setTextColor(Color.parseColor("#FF7800"));
                this.newestChooseTv.setTextColor(Color.parseColor("#757575"));
                this.salesChooseTv.setTextColor(Color.parseColor("#757575"));
                this.salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                this.newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                loadGoods(true);
                return;
            default:
                switch (id) {
                    case R.id.comprehensive_choose_ll:
                        // Always sets the same code, with no toggle on repeated taps.
                        this.sortType = "10";
                        this.comprehensiveChooseTv.setTextColor(Color.parseColor("#FF7800"));
                        this.salesChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.newestChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.browseChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        this.newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        // This is the only branch that resets all three icons, since no ImageView
                        // is bound for the comprehensive button.
                        this.browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        loadGoods(true);
                        return;
                    case R.id.newest_choose_ll:
                        if (this.sortType.equals("31")) {
                            this.sortType = "32";
                            this.newestChooseIv.setImageResource(R.mipmap.icon_worst_new);
                        } else {
                            this.sortType = "31";
                            this.newestChooseIv.setImageResource(R.mipmap.icon_best_new);
                        }
                        this.comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.newestChooseTv.setTextColor(Color.parseColor("#FF7800"));
                        this.salesChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.browseChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.salesChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        this.browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        loadGoods(true);
                        return;
                    case R.id.sales_choose_ll:
                        if (this.sortType.equals("21")) {
                            this.sortType = "22";
                            this.salesChooseIv.setImageResource(R.mipmap.icon_worst_new);
                        } else {
                            this.sortType = "21";
                            this.salesChooseIv.setImageResource(R.mipmap.icon_best_new);
                        }
                        this.comprehensiveChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.salesChooseTv.setTextColor(Color.parseColor("#FF7800"));
                        this.newestChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.browseChooseTv.setTextColor(Color.parseColor("#757575"));
                        this.newestChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        this.browseChooseIv.setImageResource(R.mipmap.icon_equilibrium);
                        loadGoods(true);
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Order matters here: ButterKnife.bind fills the view fields, initView then reads shopId,
        // and createContentView needs both before it sends shopId in the category request.
        this.rootView = layoutInflater.inflate(R.layout.fragment_shop_goods, viewGroup, false);
        ButterKnife.bind(this, this.rootView);
        initView();
        createContentView();
        return this.rootView;
    }

    /**
     * Called from the tag adapter's click listener. It forwards to onClassifyChosen and returns
     * null as the Unit result.
     */
    public Unit onClassifyItemClick(List list, View view, Integer index) {
        onClassifyChosen(list, view, index);
        return null;
    }

    @Override
    public void initView() {
        // Expects the arguments set by newInstance.
        this.shopId = getArguments().getString("shopId");
    }
}
