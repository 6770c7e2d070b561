/*
 * Lists shops twenty to a page, with a signed-shop filter toggle, a city picked on another screen,
 * and a search text set from outside. The first show, pull to refresh, the filter toggle, the city
 * result and load more all end in requestShops. It sends the current page and size, plus cityCode,
 * isSign and name when they are not empty. reloadShops first sets page back to 1, while load more
 * keeps the current page. onSuccess rebuilds the list on page 1 and appends on later pages. It
 * shows the empty view when no list comes back and tints the filter tag to match the filter.
 */
package com.valdetix.zmd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.ChooseCityActivity;
import com.valdetix.zmd.adapter.ShopListSearchAdapter;
import com.valdetix.zmd.base.BaseFragment;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.shopModel.ShopModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooterNoScrollView;
import com.valdetix.zmd.util.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListFragment extends BaseFragment {

  @BindView(R.id.rv_load_more)
  RecyclerViewWithFooterNoScrollView rvLoadMore;
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;

  @BindView(R.id.nothing_ll)
  LinearLayout nothingLl;
  @BindView(R.id.address_choose_ll)
  LinearLayout addressChooseLl;
  @BindView(R.id.lous_ll)
  LinearLayout lousLl;
  @BindView(R.id.lous_tv)
  TextView lousTv;
  @BindView(R.id.ll_fliter)
  LinearLayout llFliter;

  private ShopListSearchAdapter listAdapter;
  private Intent intent;
  /**
   * Advances only after a full page of 20 arrives; reloadShops sets it back to 1.
   */
  private int page = 1;
  private int pageSize = 20;
  /**
   * Null until the first page-1 reply arrives; each page-1 reply replaces it with a new list.
   */
  private List<ShopModel.DataBean> shopList;

  /**
   * Toggles between "1" and ""; null or empty means no isSign key is sent.
   */
  private String isSignFilter;
  /**
   * When not empty it must parse as a long, for example "123" becomes 123L; otherwise
   * Long.parseLong throws before the request is made.
   */
  public String cityCode;
  public String searchContent;

  /**
   * 400 is passed as the request code when opening ChooseCityActivity, and onActivityResult
   * matches the same value against the result code.
   */
  private int cityRequestCode = 400;

  private void showRefresh() {
    swipe.setRefreshing(true);
    // Passing true skips the extra DialogHelper dialog in onStart, since the swipe spinner is
    // already showing.
    reloadShops(true);
  }

  private void onPullRefresh() {
    reloadShops(true);
  }

  private void onLoadMore() {
    // Load more keeps page as it is, so the next page is fetched and appended.
    rvLoadMore.post(() -> loadNextPage());
  }

  private void loadNextPage() {
    requestShops(true);
  }

  /**
   * refreshByHand false adds a DialogHelper loading dialog in onStart; true relies on the swipe
   * spinner. showLoadingDialog runs in both cases.
   */
  private void requestShops(final boolean refreshByHand) {
    Map<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("size", pageSize);

    if (!CommonUtils.isEmptyOrNull(cityCode)) {
      map.put("cityCode", Long.parseLong(cityCode));
    }
    if (!CommonUtils.isEmptyOrNull(isSignFilter)) {
      map.put("isSign", isSignFilter);
    }
    if (!CommonUtils.isEmptyOrNull(searchContent)) {
      map.put("name", searchContent);
    }
    requestTag = ServerUrls.shopRemoteUrl;
    showLoadingDialog();
    apiClient.post("selectPageBy.do", map, new ResultCallback<ShopResponse<ShopModel>>() {
      @Override
      public void onError(Throwable e) {
        swipe.setRefreshing(false);
      }

      @Override
      public void onStart() {
        if (!refreshByHand) {
          DialogHelper.showLoading(getActivity(), "");
        }
      }

      @Override
      public void onComplete() {
        swipe.setRefreshing(false);
      }

      @Override
      public void onSuccess(ShopResponse<ShopModel> response) {
        // The list is replaced before the null check, so a page-1 reply with no data still leaves
        // an empty list for the adapter.
        if (page == 1) {
          shopList = new ArrayList<>();
        }
        if (response.getData().getData() != null) {
          nothingLl.setVisibility(View.GONE);
          int dataSize = response.getData().getData().size();
          for (int i = 0; i < dataSize; i++) {
            shopList.add(response.getData().getData().get(i));
          }
          if (page == 1) {
            // Page 1 needs a new adapter because shopList is a new object that an older adapter
            // would not see.
            setupAdapter();
          } else {
            listAdapter.notifyDataSetChanged();
          }
          // Example: a full page of 20 moves page from 1 to 2 and keeps the footer loading; 13
          // items leave page at 1 and show the end text.
          if (dataSize == pageSize) {
            page++;
          }
          if (dataSize < pageSize) {
            rvLoadMore.setEnd("到底啦～");
          } else {
            rvLoadMore.setLoading();
          }
        } else {
          // With no data on page 1, the list is empty, the footer text is blank and the empty view
          // is shown.
          if (page == 1) {
            setupAdapter();
            rvLoadMore.setEnd("");
            nothingLl.setVisibility(View.VISIBLE);
          } else {
            rvLoadMore.setEnd("到底了~");
          }
        }
        swipe.setRefreshing(false);
        // The tag is yellow while the filter is on and gray when it is off; it is recolored after
        // every successful reply.
        if (CommonUtils.isEmptyOrNull(isSignFilter)) {
          lousTv.setBackground(getResources().getDrawable(R.drawable.tag_gray));
        } else {
          lousTv.setBackground(getResources().getDrawable(R.drawable.tag_yellow));
        }
      }
    });
  }

  private void setupAdapter() {
    listAdapter = new ShopListSearchAdapter(getActivity(), shopList);
    rvLoadMore.setAdapter(listAdapter);
  }

  /**
   * Only stores the text; the caller must call reloadShops to search with it.
   */
  public void setSearchContent(String searchString) {
    this.searchContent = searchString;

  }

  public void reloadShops(boolean byHand) {
    page = 1;
    requestShops(byHand);
  }

  @Override
  public void initView() {
    intent = new Intent();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_shop_list, null);
    ButterKnife.bind(this, rootView);
    initView();
    createContentView();
    return rootView;
  }

  @Override
  public void initData() {
    addressChooseLl.setOnClickListener(this);
    lousLl.setOnClickListener(this);
  }

  @Override
  public View createContentView() {
    initData();
    swipe.post(() -> showRefresh());
    swipe.setOnRefreshListener(() -> onPullRefresh());
    rvLoadMore.setOnLoadMoreListener(() -> onLoadMore());
    return rootView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == cityRequestCode) {
      // If no city comes back, the previous cityCode is kept, but the list still reloads from page
      // 1.
      if (!CommonUtils.isEmptyOrNull(data.getStringExtra("cityCode"))) {
        cityCode = data.getStringExtra("cityCode");
      }
      reloadShops(false);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lous_ll:
        // Each tap flips the filter, for example null to "1" to "", then reloads from page 1 with
        // the dialog shown.
        if (CommonUtils.isEmptyOrNull(isSignFilter)) {
          isSignFilter = "1";
        } else {
          isSignFilter = "";
        }
        reloadShops(false);
        break;
      case R.id.address_choose_ll:
        intent.setClass(getContext(), ChooseCityActivity.class);
        startActivityForResult(intent, cityRequestCode);
        break;
      default:
        break;
    }
  }
}
