/*
 * Shows a non-paged list of calendar rows. initViews builds the adapter with an empty view,
 * attaches it to the recycler view and asks the view model to load. initListeners feeds each list
 * the view model emits to handleCalendarList, and pull-to-refresh repeats the same load.
 */
package com.valdetix.zmd.activity.midouqian

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.midouqian.MdqRefundCalendarAdapter
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.setupRecyclerView

/**
 * 结款日历
 */
class MdqRefundCalendarActivity : BaseTitleActivity<MdqRefundCalendarVM>() {
    private lateinit var mAdapter: MdqRefundCalendarAdapter

    override fun getLayoutId() = R.layout.layout_list

    override fun initViews() {
        setTitle("结款日历")

        mAdapter = MdqRefundCalendarAdapter(mContext)
        mAdapter.setEmptyView(createEmptyView())

        val recyclerView = ui.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setupRecyclerView(mAdapter)
        
        // The result reaches the adapter only through the observer registered in initListeners.
        viewModel?.loadCalendar()
    }

    override fun initListeners() {
        // If viewModel is null, no observer is attached and the list never fills.
        viewModel?.getCalendarList()?.observe(this, Observer { response ->
            handleCalendarList(response)
        })

        ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refreshCalendar()
        }
    }

    /**
     * 处理结款日历列表
     */
    private fun handleCalendarList(response: List<*>?) {
        // Every response, null included, stops the spinner and goes straight to setNewData. There
        // is no paging, so a refresh reloads the whole calendar.
        ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // An empty result leaves the adapter with no rows, so the empty view from initViews shows.
        mAdapter.setNewData(response as List<Nothing>?)
    }

    /**
     * 刷新结款日历
     */
    private fun refreshCalendar() {
        // The spinner stays on until the observer delivers a response.
        viewModel?.loadCalendar()
    }

    override fun initData() {
    }
}
