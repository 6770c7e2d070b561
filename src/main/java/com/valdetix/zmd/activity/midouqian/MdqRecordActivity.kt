package com.valdetix.zmd.activity.midouqian

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.midouqian.MdqRecordAdapter
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.setupRecyclerView

/**
 * 签单记录
 */
class MdqRecordActivity : BaseTitleActivity<MdqRecordVM>() {
    private lateinit var mAdapter: MdqRecordAdapter

    override fun getLayoutId() = R.layout.layout_list

    override fun initViews() {
        setTitle("签单记录")

        mAdapter = MdqRecordAdapter(mContext)
        mAdapter.setEmptyView(createEmptyView())

        val recyclerView = ui.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setupRecyclerView(mAdapter)
        mAdapter.disableLoadMoreIfNotFullPage()

        viewModel?.loadRecords(true)
    }

    override fun initListeners() {
        viewModel?.getRecordList()?.observe(this, Observer { response ->
            handleRecordList(response)
        })

        ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refreshRecords()
        }
        mAdapter.setOnLoadMoreListener({
            loadMoreRecords()
        }, ui.findViewById(R.id.recyclerView))
    }

    /**
     * 处理签单记录列表
     */
    private fun handleRecordList(response: List<*>?) {
        // Refresh responses always pass through setEnableLoadMore, setNewData and
        // loadMoreComplete, even when null or empty. Paged responses are added with addData only
        // when non-empty, and a null or empty page calls loadMoreEnd instead. viewModel must be
        // non-null here.
        if (viewModel!!.isRefresh()) {
            ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            mAdapter.setEnableLoadMore(true)
            mAdapter.setNewData(response as List<Nothing>?)
            mAdapter.loadMoreComplete()
        } else {
            if (!response.isNullOrEmpty()) {
                mAdapter.addData(response as List<Nothing>)
                mAdapter.loadMoreComplete()
            } else {
                mAdapter.loadMoreEnd()
            }
        }
    }

    /**
     * 刷新签单记录
     */
    private fun refreshRecords() {
        // setEnableLoadMore(false) here pairs with setEnableLoadMore(true) once the refresh
        // response is handled.
        mAdapter.setEnableLoadMore(false)
        viewModel?.loadRecords(true)
    }

    /**
     * 加载更多签单记录
     */
    private fun loadMoreRecords() {
        // post runs the request on a later pass of the main thread, not inside the
        // setOnLoadMoreListener callback.
        ui.findViewById<RecyclerView>(R.id.recyclerView).post {
            requestNextPage()
        }
    }

    /**
     * 请求下一页签单记录
     */
    private fun requestNextPage() {
        viewModel?.loadRecords(false)
    }

    override fun initData() {
    }
}
