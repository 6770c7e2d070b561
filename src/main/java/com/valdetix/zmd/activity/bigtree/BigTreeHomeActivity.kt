/*
 * Shows a credit-line home screen: it fetches the user's credit info and, when its status is "2",
 * shows the quota amounts, a repayment section and a paged list of loans; otherwise it shows an
 * apply section. Network callbacks post results into two LiveData fields, and the observers
 * registered in initListeners turn them into UI updates. The info request runs on every resume and
 * on pull-to-refresh, and an info result with status "2" starts a first-page loan load. The field
 * currentPage is shared by the request code and the loan observer, which uses it to choose between
 * replacing and appending rows.
 */
package com.valdetix.zmd.activity.bigtree

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.valdetix.zmd.R
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.activity.NormalWebViewActivity
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.BigTreeInfoModel
import com.valdetix.zmd.model.BigTreeLoan
import com.valdetix.zmd.model.BigTreeLoanModel
import com.valdetix.zmd.model.LoanPlanList
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.setAllGone
import com.valdetix.zmd.util.api.setAllVisible
import com.valdetix.zmd.util.api.setVisibilityPairs
import com.valdetix.zmd.util.api.setupRecyclerView as setupNestedRecyclerView
import com.valdetix.zmd.util.api.setupRecyclerView
import com.valdetix.zmd.widget.DetailInfoItemView
import java.util.concurrent.TimeUnit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Each of these getters calls findViewById on every access, so nothing is cached between uses.
 */
private val View.appBarLayout get() = findViewById<AppBarLayout>(R.id.appBarLayout)
private val View.swipe get() = findViewById<SwipeRefreshLayout>(R.id.swipe)
private val View.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
private val View.cl_header get() = findViewById<View>(R.id.cl_header)
private val View.cl_repayment get() = findViewById<View>(R.id.cl_repayment)
private val View.layout_apply get() = findViewById<View>(R.id.layout_apply)
private val View.tv_apply get() = findViewById<View>(R.id.tv_apply)
private val View.tv_repayment get() = findViewById<View>(R.id.tv_repayment)
private val View.tv_available_credit get() = findViewById<TextView>(R.id.tv_available_credit)
private val View.tv_total_credit get() = findViewById<TextView>(R.id.tv_total_credit)
private val View.tv_used_credit get() = findViewById<TextView>(R.id.tv_used_credit)

class BigTreeHomeActivity : BaseTitleActivity<BaseViewModel>() {
    // Written from a network callback with postValue, so it may hold null, which the observer
    // treats as "not opened".
    private val bigTreeInfo = MutableLiveData<BigTreeInfoModel>()
    private val bigTreeLoanInfo = MutableLiveData<List<BigTreeLoanModel>>()
    private val mAdapter = BigTreeLoanAdapter()
    // One-based page counter. It is advanced before a request, rolled back when a load-more
    // request fails, and read by the loan observer to choose between replace and append.
    private var currentPage = 1
    override fun getLayoutId() = R.layout.activity_bigtree_home

    override fun initView() {
        setTitle("大树白条")
        setupToolbar()
        ui.recyclerView.setupRecyclerView(mAdapter, true, 10, R.color.color_EFEFEF)
        mAdapter.setEmptyView(
            mActivity.createEmptyView("暂无待还账单")
                .apply {
                    setBackgroundResource(R.drawable.dialog_bg)
                }
        )
        // Any nonzero offset means the header is partly collapsed, and refresh stays off until it
        // is fully open again.
        ui.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            ui.swipe.isEnabled = verticalOffset == 0 // 检查AppBarLayout是否完全展开
        })
    }

    private fun loadBigTreeInfo() {
        HttpManager.getInstance().getClient().post(
            "/bigtree/user/getBigtreeUser.action", emptyMap<String, Any>(),
            object : ResultCallback<ShopResponse<BigTreeInfoModel>>() {
                override fun onStart() {}
                override fun onSuccess(t: ShopResponse<BigTreeInfoModel>?) {
                    bigTreeInfo.postValue(t?.data)
                }

                // The info observer never runs on failure, so this stops the spinner and
                // re-enables the load-more that pull-to-refresh switched off.
                override fun onError(e: Throwable?) {
                    showContent()
                    ui.swipe.isRefreshing = false
                    mAdapter.setEnableLoadMore(true)
                }

                override fun onComplete() {}
            }
        )
    }

    // For example, with currentPage at 3, a load-more requests page 4, and a refresh requests page
    // 1. The local copy lets each callback know which page it asked for.
    private fun loadLoanPage(isRefresh: Boolean) {
        currentPage = if (isRefresh) 1 else currentPage + 1
        val map = HashMap<String, Any>()
        val page = currentPage
        map["page"] = page
        map["size"] = 15
        HttpManager.getInstance().getClient().post(
            "/bigtree/order/findPageByCondition.action", map,
            object : ResultCallback<ShopResponse<BigTreeLoan>>() {
                override fun onStart() {}
                override fun onSuccess(t: ShopResponse<BigTreeLoan>?) {
                    // This drops stale replies: if a refresh resets currentPage to 1 while page 4
                    // is in flight, the page 4 result is ignored.
                    if (page != currentPage) return
                    // Inside apply the receiver is the page wrapper, so data is its list of loans,
                    // not the response body.
                    t?.data?.apply {bigTreeLoanInfo.postValue(data)}
                }

                override fun onError(e: Throwable?) {
                    // Only failed load-more pages roll back. If page 4 fails, currentPage returns
                    // to 3, so the next load-more asks for page 4 again. A failed first page
                    // changes nothing here.
                    if (page > 1 && page == currentPage) {
                        currentPage = page - 1
                        mAdapter.loadMoreFail()
                    }
                }

                override fun onComplete() {}
            }
        )
    }

    // The loading indicator is shown on start and hidden on error or on completion. A non-null URL
    // opens the web view activity with swipe refresh turned off.
    private fun requestLoginUrl() {
        HttpManager.getInstance().getClient().post(
            "/bigtree/user/getLoginUrl.action",
            emptyMap<String, Any>(),
            object : ResultCallback<ShopResponse<String>>() {
                override fun onSuccess(t: ShopResponse<String>?) {
                    t?.data?.apply {
                        val intent = Intent()
                        intent.setClass(mActivity, NormalWebViewActivity::class.java)
                        // Here this is the URL string taken from the response data.
                        intent.putExtra("url", this)
                        intent.putExtra("showSwipe", false)
                        startActivity(intent)
                    }
                }

                override fun onError(e: Throwable?) {
                    hideLoading()
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onComplete() {
                    hideLoading()
                }
            }
        )
    }

    // Only status "2" shows the credit details. A null info or any other status shows zero
    // amounts, a top-rounded header background and the apply section.
    private fun bindBigTreeInfo(info: BigTreeInfoModel?) {
        if (info != null && info.status == "2") {
            showCreditAmounts(info.quotaAmount, info.availQuotaAmount, info.useQuotaAmount)
            ui.cl_header.setBackgroundResource(R.drawable.dialog_bg)
            setVisibilityPairs(
                ui.layout_apply to false,
                ui.cl_repayment to true,
                ui.recyclerView to true
            )
            // Because of this call, every info load that reaches this branch, including the one on
            // each resume, also reloads the loan list from page 1.
            loadLoanPage(true)
        } else {
            showCreditAmounts()
            ui.cl_header.setBackgroundResource(R.drawable.dialog_bg_top)
            setVisibilityPairs(
                ui.layout_apply to true,
                ui.cl_repayment to false,
                ui.recyclerView to false
            )
        }
    }

    // A null argument is shown as "0.00". For example, availQuotaAmount "1200.50" is shown as
    // "¥1200.50", and a missing quotaAmount as "总额度：¥0.00".
    private fun showCreditAmounts(quotaAmount: String? = null, availQuotaAmount: String? = null, useQuotaAmount: String? = null) {
        ui.tv_available_credit.text = "¥${availQuotaAmount ?: "0.00"}"
        ui.tv_total_credit.text = "总额度：¥${quotaAmount ?: "0.00"}"
        ui.tv_used_credit.text = "已用额度：¥${useQuotaAmount ?: "0.00"}"
    }

    // Binds one installment row of a loan: the tenor as "第N期", then the due date, the amount due
    // and the status text, copied as given.
    private inner class LoanPlanAdapter(list: List<LoanPlanList>?) : BaseQuickAdapter<LoanPlanList, BaseViewHolder>(R.layout.item_bigtree_order_sub, list) {
        override fun convert(holder: BaseViewHolder?, item: LoanPlanList?) {
            holder?.itemView?.apply {
                item?.apply {
                    findViewById<TextView>(R.id.tv_account_period).text = "第${billingTenor}期"
                    findViewById<TextView>(R.id.tv_date).text = paymentDueDate
                    findViewById<TextView>(R.id.tv_amount_due).text = totalAmt
                    findViewById<TextView>(R.id.tv_status).text = status
                }
            }
        }
    }

    // Binds one loan card. loanStatusStr supplies the label text as its first value and the text
    // color as its second.
    private inner class BigTreeLoanAdapter : BaseQuickAdapter<BigTreeLoanModel, BaseViewHolder>(R.layout.item_bigtree_order) {
        override fun convert(holder: BaseViewHolder?, item: BigTreeLoanModel?) {
            holder?.itemView?.apply {
                item?.apply {
                    findViewById<DetailInfoItemView>(R.id.info_financing_number).setRightTextStr(financingNumber)
                    findViewById<DetailInfoItemView>(R.id.info_financing_amount).setRightTextStr(financingAmount)
                    findViewById<TextView>(R.id.tv_loan_status).apply {
                        text = loanStatusStr.first
                        setTextColor(loanStatusStr.second)
                    }
                    // With no installments, the divider and the nested list are hidden. Otherwise
                    // a new LoanPlanAdapter is built for the nested list on every bind.
                    if (loanPlanList.isNullOrEmpty()) setAllGone(findViewById(R.id.line), findViewById(R.id.rv_sub))
                    else {
                        setAllVisible(findViewById(R.id.line), findViewById(R.id.rv_sub))
                        findViewById<RecyclerView>(R.id.rv_sub).setupNestedRecyclerView(
                            LoanPlanAdapter(loanPlanList),
                            false,
                            10
                        )
                    }
                }
            }
        }
    }

    override fun initListeners() {
        // Every info result clears the loading state and the refresh spinner before the layout is
        // chosen.
        bigTreeInfo.observe(this) { info ->
            showContent()
            ui.swipe.isRefreshing = false
            bindBigTreeInfo(info)
        }
        // On page 1 the rows are replaced and load-more is turned back on. On later pages, a null
        // or empty list ends paging, and a non-empty list is appended.
        bigTreeLoanInfo.observe(this) { info ->
            if (currentPage == 1) {
                ui.swipe.isRefreshing = false
                mAdapter.setEnableLoadMore(true)
                mAdapter.setNewData(info)
                mAdapter.loadMoreComplete()
            } else {
                info?.let {
                    if (it.isEmpty()) mAdapter.loadMoreEnd()
                    else {
                        mAdapter.addData(it)
                        mAdapter.loadMoreComplete()
                    }
                } ?: mAdapter.loadMoreEnd()
            }
        }
        // Throttle repeated taps on the action buttons
        arrayOf<View>(ui.tv_apply, ui.tv_repayment).forEach { view ->
            view.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The apply button and the repayment button both request the same login URL
                    // and open it in the web view.
                    requestLoginUrl()
                }
        }
        ui.swipe.setOnRefreshListener {
            // Load-more stays off while page 1 is being fetched. It is turned back on by the loan
            // observer or by the info error callback.
            mAdapter.setEnableLoadMore(false)
            loadLoanPage(true)
            loadBigTreeInfo()
        }
        mAdapter.setOnLoadMoreListener({
            // The next page is requested half a second after the adapter asks for more.
            ui.recyclerView.postDelayed({
                loadLoanPage(false)
            }, 500)
        }, ui.recyclerView)
        // Item clicks are accepted but do nothing.
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i -> }
    }

    override fun onDataLoaded() {}

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes to the foreground, for example after returning from the
        // web view, so the credit figures are fetched again.
        loadBigTreeInfo()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BigTreeHomeActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
