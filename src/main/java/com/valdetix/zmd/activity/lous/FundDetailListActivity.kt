/*
 * Shows a paged, pull-to-refresh list of fund detail records for one account, with sticky month
 * headers. The account id arrives as an intent extra, which Starter.launch sets. initViews builds
 * the adapter and decoration, then requests the first page. bindEvents observes the view model's
 * result, replacing the list on refresh and appending on load-more, and wires the swipe and
 * load-more listeners to fetch again.
 */
package com.valdetix.zmd.activity.lous

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.lous.FundDetailAdapter
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.util.SuspendDecoration
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.dpToPx
import com.valdetix.zmd.util.api.getColorRes
import com.valdetix.zmd.util.api.setupRecyclerView as initRecyclerView
import com.valdetix.zmd.util.api.spToPx
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * These extension properties call findViewById on every access rather than caching the view.
 */
private val View.recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
private val View.swipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

/**
 * 资金明细
 */
class FundDetailListActivity : BaseTitleActivity<FundDetailVM>() {
    private lateinit var mAdapter: FundDetailAdapter
    // Read lazily on first use; if the extra is absent this is null and is passed to loadDetails
    // unchanged.
    private val cfcaAccountId by lazy {intent.getStringExtra("cfcaAccountId")}
    override fun getLayoutId(): Int = R.layout.layout_list
    override fun initViews() {
        title = "资金明细"
        mAdapter = FundDetailAdapter(context)
        ui.recyclerView.initRecyclerView(mAdapter)
        mAdapter.setEmptyView(createEmptyView())
        mAdapter.disableLoadMoreIfNotFullPage()
        // Sticky headers grouping items by trade month
        ui.recyclerView.addItemDecoration(object : SuspendDecoration() {
            // Two positions belong to one group when their tradeTimeYM strings are equal, so
            // consecutive records from the same month share a header.
            override fun isSameGroup(position1: Int, position2: Int): Boolean {
                return mAdapter.getData()[position1].tradeTimeYM == mAdapter.getData()[position2].tradeTimeYM
            }

            override fun getGroupName(position: Int): String {
                return mAdapter.getData()[position].tradeTimeYM
            }
        }.apply {
            // The header count is read once here, when the decoration is built.
            setHeaderCount(mAdapter.getHeaderLayoutCount())
            setGroupHeight(context.dpToPx(32))
            setTextSize(context.spToPx(14))
            setDividerHeight(1)
            setBackgroundColor(context.getColorRes(R.color.color_EFEFEF))
            setTextColor(context.getColorRes(R.color.color_666666))
            setTextPaddingLeft(resources.getDimension(R.dimen.margin_left).toInt())
        })

        // The true flag marks this as a refresh, so the observer replaces the adapter data instead
        // of appending.
        viewModel?.loadDetails(cfcaAccountId,true)
    }

    override fun onEmpty() {

    }


    override fun bindEvents() {
        viewModel?.detailLiveData()?.observe(this) {
            // The view model's isRefresh flag, read when each result arrives, decides between
            // replacing and appending.
            if (viewModel!!.isRefresh) {
                ui.swipeRefreshLayout.isRefreshing = false
                // Re-enables load-more, which the refresh listener turns off while a refresh is in
                // flight.
                mAdapter.setEnableLoadMore(true)
                mAdapter.setNewData(it.data)
                mAdapter.loadMoreComplete()
            } else {
                // A null or empty page during load-more ends paging, so loadMoreEnd stops further
                // load-more requests.
                if (it.data != null && it.data!!.isNotEmpty()) {
                    mAdapter.addData(it.data)
                    mAdapter.loadMoreComplete()
                } else {
                    mAdapter.loadMoreEnd()
                }
            }
        }

        ui.swipeRefreshLayout.setOnRefreshListener {
            mAdapter.setEnableLoadMore(false)
            viewModel?.loadDetails(cfcaAccountId,true)
        }

        mAdapter.setOnLoadMoreListener({
            // The next page is requested 500 ms after load-more triggers, with the refresh flag
            // false.
            ui.recyclerView.postDelayed({
                viewModel?.loadDetails(cfcaAccountId,false)
            }, 500)
        }, ui.recyclerView)
    }

    companion object Starter {
        fun launch(context: Context,cfcaAccountId: String) {
            val bundle = Bundle()
            bundle.putString("cfcaAccountId",cfcaAccountId)
            val intent = Intent(context, FundDetailListActivity::class.java)
            intent.putExtras(bundle)
            val isActivity = context is Activity
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!isActivity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
