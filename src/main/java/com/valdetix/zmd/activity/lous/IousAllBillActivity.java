/*
 * Lists the user's issued bills and opens a detail page for the bill that is tapped. onCreate
 * binds the views, and initListener copies billTimeStr, deadlineRepaymentStr and
 * lousBillIndexModel from the launching intent. initView then installs a pull-to-refresh listener
 * and queues the first load. Each load posts findIousBillPageByCondition.action with status 1. On
 * a non-empty result it installs a new LousAllBillAdapter whose item clicks pass the stored values
 * and the tapped bill to LousBillPageActivity.
 */
package com.valdetix.zmd.activity.lous;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.lous.LousAllBillAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ItemClickCallback;
import com.valdetix.zmd.model.lousModel.IousAllBillListModel;
import com.valdetix.zmd.model.lousModel.LousBillIndexModel;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class IousAllBillActivity extends BaseActivity {
  private LousAllBillAdapter adapter;
  
  private String billTime;
  
  private LousBillIndexModel billIndexModel;
  
  private String deadlineRepayment;
  
  @BindView(R.id.swipe)
  SwipeRefreshLayout swipe;
  
  @BindView(R.id.rv_load_more)
  RecyclerViewWithFooter rvLoadMore;
  
  /**
   * refresh only decides whether onStart shows the loading dialog, and both callers in this file
   * pass true. onSuccess, onError and onFinish each clear the swipe spinner.
   */
  private void loadBillList(final boolean refresh) {
    Map<String, Object> map = new HashMap<>();
    map.put("status", "1");
    BaseActivity.requestTag = ServerUrls.loanIousBillRemoteUrl;
    showLoadingDialog();
    apiClient.post("findIousBillPageByCondition.action", map, new ResultCallback<ShopResponse<IousAllBillListModel>>() {
          @Override
          public void onFinish() {
            IousAllBillActivity.this.swipe.setRefreshing(false);
          }
          
          @Override
          public void onError(Throwable throwable) {
            IousAllBillActivity.this.swipe.setRefreshing(false);
          }
          
          @Override
          public void onStart() {
            if (!refresh)
              DialogHelper.showLoading(IousAllBillActivity.this, ""); 
          }
          
          @Override
          public void onSuccess(ShopResponse<IousAllBillListModel> response) {
            IousAllBillActivity.this.swipe.setRefreshing(false);
            IousAllBillListModel data = response.getData();
            // An empty or null list leaves the current adapter in place, so rows from an earlier
            // load stay on screen.
            if (CollectionUtils.isNotEmpty(data.getData())) {
              // A fresh adapter is built on every load, and its click listener captures this
              // load's list.
              IousAllBillActivity.this.adapter = new LousAllBillAdapter(IousAllBillActivity.this, data.getData());
              IousAllBillActivity.this.rvLoadMore.setAdapter(IousAllBillActivity.this.adapter);
              IousAllBillActivity.this.adapter.setItemListener(new ItemClickCallback() {
                    @Override
                    public void onItemClick(View view, int position) {
                      Intent intent = new Intent(IousAllBillActivity.this, LousBillPageActivity.class);
                      // position indexes data.getData(), the same list the adapter was built from,
                      // so the id and the serialized item describe the tapped row.
                      intent.putExtra("iousBillId", data.getData().get(position).getIousBillId());
                      intent.putExtra("billTimeStr", IousAllBillActivity.this.billTime);
                      intent.putExtra("deadlineRepaymentStr", IousAllBillActivity.this.deadlineRepayment);
                      Bundle bundle = new Bundle();
                      bundle.putSerializable("allBillItem", data.getData().get(position));
                      // The bill time, deadline and index model are passed on exactly as they
                      // arrived in this activity's own launching intent.
                      intent.putExtra("lousBillIndexModel", IousAllBillActivity.this.billIndexModel);
                      intent.putExtras(bundle);
                      IousAllBillActivity.this.startActivity(intent);
                    }
                  });
            } 
          }
        });
  }
  
  @Override
  public void initData() {}
  
  @Override
  public void initListener() {
    this.billTime = getIntent().getStringExtra("billTimeStr");
    this.deadlineRepayment = getIntent().getStringExtra("deadlineRepaymentStr");
    this.billIndexModel = (LousBillIndexModel)getIntent().getSerializableExtra("lousBillIndexModel");
  }
  
  @Override
  public void initView() {
    initBackButton();
    showMessage("已出账单");
    this.swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            IousAllBillActivity.this.loadBillList(true);
          }
        });
    // post defers the first load until after onCreate returns and the swipe view is attached.
    this.swipe.post(new Runnable() {
          @Override
          public void run() {
            IousAllBillActivity.this.loadBillList(true);
          }
        });
  }
  
  @Override
  public void onClick(View view) {}
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ious_all_bill);
    // bind must come before initView, which uses swipe and rvLoadMore.
    ButterKnife.bind(this);
    initListener();
    initView();
  }
}
