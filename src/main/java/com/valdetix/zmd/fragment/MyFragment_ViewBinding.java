/*
 * Fills a fragment's view fields from its inflated layout and later releases them. The constructor
 * resolves each resource id under the given root, verifies the view's class, and assigns it to the
 * target's field. unbind() nulls the same fields and clears the stored target, so it works exactly
 * once per binding. The views fall into a header and profile area, a set of labelled shortcut
 * rows, and several groups of status rows. In these groups a count TextView sits beside its
 * clickable LinearLayout, followed by a grid, a pull-to-refresh container and two ConstraintLayout
 * panels.
 */
package com.valdetix.zmd.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdetix.zmd.R;
import com.valdetix.zmd.widget.CircleImageView;
import com.valdetix.zmd.widget.GridViewForScrollView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and reset to null by the first unbind(). A null value is what
   * makes a repeated unbind() throw.
   */
  private MyFragment target;

  /**
   * Must be handed the root view of the fragment's inflated layout. Each call below throws
   * IllegalStateException, naming the quoted field, when an id is absent or the found view is of
   * another class. Lookups run in order, so a failure leaves earlier fields assigned and later
   * ones untouched, and because the constructor never completes, there is no binding on which to
   * call unbind().
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The avatar view is cast to the app's CircleImageView, so the layout must use that class or a
    // subclass.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.editInfoIv = Utils.findRequiredViewAsType(source, R.id.edit_info_iv, "field 'editInfoIv'", ImageView.class);
    // haveMessageDot is a TextView, and messageLl, despite its suffix, is cast to FrameLayout on
    // the next line.
    target.haveMessageDot = Utils.findRequiredViewAsType(source, R.id.have_message_dot, "field 'haveMessageDot'", TextView.class);
    target.messageLl = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'messageLl'", FrameLayout.class);
    target.settingLl = Utils.findRequiredViewAsType(source, R.id.setting_ll, "field 'settingLl'", LinearLayout.class);
    target.collectInformationCountTv = Utils.findRequiredViewAsType(source, R.id.collect_information_count_tv, "field 'collectInformationCountTv'", TextView.class);
    target.collectInformationLl = Utils.findRequiredViewAsType(source, R.id.collect_information_ll, "field 'collectInformationLl'", LinearLayout.class);
    target.collectGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.collect_goods_count_tv, "field 'collectGoodsCountTv'", TextView.class);
    target.collectGoodsLl = Utils.findRequiredViewAsType(source, R.id.collect_goods_ll, "field 'collectGoodsLl'", LinearLayout.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    target.balanceLl = Utils.findRequiredViewAsType(source, R.id.balance_ll, "field 'balanceLl'", LinearLayout.class);
    target.couponsTv = Utils.findRequiredViewAsType(source, R.id.coupons_tv, "field 'couponsTv'", TextView.class);
    target.couponsLl = Utils.findRequiredViewAsType(source, R.id.coupons_ll, "field 'couponsLl'", LinearLayout.class);
    // llHeader wraps the header area and is bound separately from the rows inside it.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    // The field name spells Baitaio while the id is tv_title_baitiao. Lookup goes by the id, and
    // error messages go by the quoted field name, so a failure here reports 'tvTitleBaitaio'.
    target.tvTitleBaitaio = Utils.findRequiredViewAsType(source, R.id.tv_title_baitiao, "field 'tvTitleBaitaio'", TextView.class);
    target.tvContentBaitiao = Utils.findRequiredViewAsType(source, R.id.tv_content_baitiao, "field 'tvContentBaitiao'", TextView.class);
    target.llBaitiao = Utils.findRequiredViewAsType(source, R.id.ll_baitiao, "field 'llBaitiao'", LinearLayout.class);
    target.tvTitleVip = Utils.findRequiredViewAsType(source, R.id.tv_title_vip, "field 'tvTitleVip'", TextView.class);
    target.tvContentVip = Utils.findRequiredViewAsType(source, R.id.tv_content_vip, "field 'tvContentVip'", TextView.class);
    target.llInfoVip = Utils.findRequiredViewAsType(source, R.id.ll_info_vip, "field 'llInfoVip'", LinearLayout.class);
    target.tvTitleMdq = Utils.findRequiredViewAsType(source, R.id.tv_title_mdq, "field 'tvTitleMdq'", TextView.class);
    target.tvContentMdq = Utils.findRequiredViewAsType(source, R.id.tv_content_mdq, "field 'tvContentMdq'", TextView.class);
    target.llMdq = Utils.findRequiredViewAsType(source, R.id.ll_mdq, "field 'llMdq'", LinearLayout.class);
    // The find_ group starts here. Most entries pair a count TextView with its LinearLayout, but
    // the complete and close entries also bind a separate count container.
    target.findBanLl = Utils.findRequiredViewAsType(source, R.id.find_ban_ll, "field 'findBanLl'", LinearLayout.class);
    target.findMatchCountTv = Utils.findRequiredViewAsType(source, R.id.find_match_count_tv, "field 'findMatchCountTv'", TextView.class);
    target.findMatchLl = Utils.findRequiredViewAsType(source, R.id.find_match_ll, "field 'findMatchLl'", LinearLayout.class);
    target.findConfirmedCountTv = Utils.findRequiredViewAsType(source, R.id.find_confirmed_count_tv, "field 'findConfirmedCountTv'", TextView.class);
    target.findConfirmedLl = Utils.findRequiredViewAsType(source, R.id.find_confirmed_ll, "field 'findConfirmedLl'", LinearLayout.class);
    target.findWaitPurchaseCountTv = Utils.findRequiredViewAsType(source, R.id.find_wait_purchase_count_tv, "field 'findWaitPurchaseCountTv'", TextView.class);
    target.findWaitPurchaseLl = Utils.findRequiredViewAsType(source, R.id.find_wait_purchase_ll, "field 'findWaitPurchaseLl'", LinearLayout.class);
    target.findCompleteCountTv = Utils.findRequiredViewAsType(source, R.id.find_complete_count_tv, "field 'findCompleteCountTv'", TextView.class);
    // find_complete_count_ll and find_complete_ll are different ids. One wraps the count and the
    // other the whole entry, so both must exist in the layout.
    target.findCompleteCountLl = Utils.findRequiredViewAsType(source, R.id.find_complete_count_ll, "field 'findCompleteCountLl'", LinearLayout.class);
    target.findCompleteLl = Utils.findRequiredViewAsType(source, R.id.find_complete_ll, "field 'findCompleteLl'", LinearLayout.class);
    target.findCloseCountTv = Utils.findRequiredViewAsType(source, R.id.find_close_count_tv, "field 'findCloseCountTv'", TextView.class);
    target.findCloseCountLl = Utils.findRequiredViewAsType(source, R.id.find_close_count_ll, "field 'findCloseCountLl'", LinearLayout.class);
    target.findCloseLl = Utils.findRequiredViewAsType(source, R.id.find_close_ll, "field 'findCloseLl'", LinearLayout.class);
    // The sheet_ group follows the same pairing. sheetWaitDeliverGoodsTv has no Count in its name
    // yet is bound the same way as the other count TextViews.
    target.sheetLl = Utils.findRequiredViewAsType(source, R.id.sheet_ll, "field 'sheetLl'", LinearLayout.class);
    target.sheetPendingPaymentCountTv = Utils.findRequiredViewAsType(source, R.id.sheet_pending_payment_count_tv, "field 'sheetPendingPaymentCountTv'", TextView.class);
    target.sheetPendingPaymentLl = Utils.findRequiredViewAsType(source, R.id.sheet_pending_payment_ll, "field 'sheetPendingPaymentLl'", LinearLayout.class);
    target.sheetWaitDeliverGoodsTv = Utils.findRequiredViewAsType(source, R.id.sheet_wait_deliver_goods_tv, "field 'sheetWaitDeliverGoodsTv'", TextView.class);
    target.sheetWaitDeliverGoodsLl = Utils.findRequiredViewAsType(source, R.id.sheet_wait_deliver_goods_ll, "field 'sheetWaitDeliverGoodsLl'", LinearLayout.class);
    target.sheetWaitCollectGoodsCountTv = Utils.findRequiredViewAsType(source, R.id.sheet_wait_collect_goods_count_tv, "field 'sheetWaitCollectGoodsCountTv'", TextView.class);
    target.sheetWaitCollectGoodsLl = Utils.findRequiredViewAsType(source, R.id.sheet_wait_collect_goods_ll, "field 'sheetWaitCollectGoodsLl'", LinearLayout.class);
    target.sheetWaitOrderBatchCountTv = Utils.findRequiredViewAsType(source, R.id.sheet_wait_order_batch_count_tv, "field 'sheetWaitOrderBatchCountTv'", TextView.class);
    target.sheetWaitOrderBatchLl = Utils.findRequiredViewAsType(source, R.id.sheet_wait_order_batch_ll, "field 'sheetWaitOrderBatchLl'", LinearLayout.class);
    target.sheetCompleteCountTv = Utils.findRequiredViewAsType(source, R.id.sheet_complete_count_tv, "field 'sheetCompleteCountTv'", TextView.class);
    target.sheetCompleteLl = Utils.findRequiredViewAsType(source, R.id.sheet_complete_ll, "field 'sheetCompleteLl'", LinearLayout.class);
    // The batch_ group repeats the pattern. Its pending-payment and wait-collect TextViews also
    // lack Count in their names.
    target.batchLl = Utils.findRequiredViewAsType(source, R.id.batch_ll, "field 'batchLl'", LinearLayout.class);
    target.batchConfirmedCountTv = Utils.findRequiredViewAsType(source, R.id.batch_confirmed_count_tv, "field 'batchConfirmedCountTv'", TextView.class);
    target.batchConfirmedLl = Utils.findRequiredViewAsType(source, R.id.batch_confirmed_ll, "field 'batchConfirmedLl'", LinearLayout.class);
    target.batchPendingPaymentTv = Utils.findRequiredViewAsType(source, R.id.batch_pending_payment_tv, "field 'batchPendingPaymentTv'", TextView.class);
    target.batchPendingPaymentLl = Utils.findRequiredViewAsType(source, R.id.batch_pending_payment_ll, "field 'batchPendingPaymentLl'", LinearLayout.class);
    target.batchStockUpCountTv = Utils.findRequiredViewAsType(source, R.id.batch_stock_up_count_tv, "field 'batchStockUpCountTv'", TextView.class);
    target.batchStockUpLl = Utils.findRequiredViewAsType(source, R.id.batch_stock_up_ll, "field 'batchStockUpLl'", LinearLayout.class);
    target.batchWaitCollectGoodsTv = Utils.findRequiredViewAsType(source, R.id.batch_wait_collect_goods_tv, "field 'batchWaitCollectGoodsTv'", TextView.class);
    target.batchWaitCollectGoodsLl = Utils.findRequiredViewAsType(source, R.id.batch_wait_collect_goods_ll, "field 'batchWaitCollectGoodsLl'", LinearLayout.class);
    target.batchExceptionHandlingCountTv = Utils.findRequiredViewAsType(source, R.id.batch_exception_handling_count_tv, "field 'batchExceptionHandlingCountTv'", TextView.class);
    target.batchExceptionHandlingLl = Utils.findRequiredViewAsType(source, R.id.batch_exception_handling_ll, "field 'batchExceptionHandlingLl'", LinearLayout.class);
    // gridView uses the app's GridViewForScrollView, so a plain GridView in the layout would fail
    // this cast.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    // Unlike the other fragment's custom refresh widget, this one is the stock androidx
    // SwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The gold and big-tree panels are ConstraintLayout containers, each paired with a status
    // TextView.
    target.layoutGold = Utils.findRequiredViewAsType(source, R.id.layout_gold, "field 'layoutGold'", ConstraintLayout.class);
    target.tvGoldStatus = Utils.findRequiredViewAsType(source, R.id.tv_gold_status, "field 'tvGoldStatus'", TextView.class);
    // The id keeps its mixed-case spelling, tv_bigTree_status, and must match the layout resource
    // exactly.
    target.tvBigTreeStatus = Utils.findRequiredViewAsType(source, R.id.tv_bigTree_status, "field 'tvBigTreeStatus'", TextView.class);
    target.layoutBigTree = Utils.findRequiredViewAsType(source, R.id.layout_bigTree, "field 'layoutBigTree'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Calling unbind() twice throws here on the second call, because the first call already nulled
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so even if a later step failed, the
    // binding would no longer reference the fragment.
    this.target = null;

    // Each view field set by the constructor is nulled here, in the same order. Without this, the
    // fragment would keep its detached view tree reachable after the views are gone, and code that
    // reads these fields afterwards must be ready for null.
    target.headIv = null;
    target.loginTv = null;
    target.editInfoIv = null;
    target.haveMessageDot = null;
    target.messageLl = null;
    target.settingLl = null;
    target.collectInformationCountTv = null;
    target.collectInformationLl = null;
    target.collectGoodsCountTv = null;
    target.collectGoodsLl = null;
    target.balanceTv = null;
    target.balanceLl = null;
    target.couponsTv = null;
    target.couponsLl = null;
    target.llHeader = null;
    target.tvTitleBaitaio = null;
    target.tvContentBaitiao = null;
    target.llBaitiao = null;
    target.tvTitleVip = null;
    target.tvContentVip = null;
    target.llInfoVip = null;
    target.tvTitleMdq = null;
    target.tvContentMdq = null;
    target.llMdq = null;
    target.findBanLl = null;
    target.findMatchCountTv = null;
    target.findMatchLl = null;
    target.findConfirmedCountTv = null;
    target.findConfirmedLl = null;
    target.findWaitPurchaseCountTv = null;
    target.findWaitPurchaseLl = null;
    target.findCompleteCountTv = null;
    target.findCompleteCountLl = null;
    target.findCompleteLl = null;
    target.findCloseCountTv = null;
    target.findCloseCountLl = null;
    target.findCloseLl = null;
    target.sheetLl = null;
    target.sheetPendingPaymentCountTv = null;
    target.sheetPendingPaymentLl = null;
    target.sheetWaitDeliverGoodsTv = null;
    target.sheetWaitDeliverGoodsLl = null;
    target.sheetWaitCollectGoodsCountTv = null;
    target.sheetWaitCollectGoodsLl = null;
    target.sheetWaitOrderBatchCountTv = null;
    target.sheetWaitOrderBatchLl = null;
    target.sheetCompleteCountTv = null;
    target.sheetCompleteLl = null;
    target.batchLl = null;
    target.batchConfirmedCountTv = null;
    target.batchConfirmedLl = null;
    target.batchPendingPaymentTv = null;
    target.batchPendingPaymentLl = null;
    target.batchStockUpCountTv = null;
    target.batchStockUpLl = null;
    target.batchWaitCollectGoodsTv = null;
    target.batchWaitCollectGoodsLl = null;
    target.batchExceptionHandlingCountTv = null;
    target.batchExceptionHandlingLl = null;
    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.layoutGold = null;
    target.tvGoldStatus = null;
    target.tvBigTreeStatus = null;
    // Last field cleared. A field added to the constructor must also be added to this list, or its
    // view stays referenced after unbind().
    target.layoutBigTree = null;
  }
}
