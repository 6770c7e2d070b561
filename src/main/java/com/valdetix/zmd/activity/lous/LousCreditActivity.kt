/*
 * Shows one of two merchant credit lists, chosen by the "type" extra: a header filled from the
 * passed LousAmountModel shows the available, total and used amounts, and the list below is filled
 * from the view model's merchant LiveData. start() packs the type and the model into the intent,
 * and the lazy type and model fields read them back. initView builds the adapter and the header,
 * then asks for the first page with loadMerchants(true, type). The observer in bindListeners
 * either replaces the list or appends to it, depending on the view model's isRefresh flag.
 */
package com.valdetix.zmd.activity.lous

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.lous.LousCreditAdapter
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.model.lousModel.LousAmountModel
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.getColorRes
import com.valdetix.zmd.util.api.setupRecyclerView

class LousCreditActivity : BaseTitleActivity<LousCreditVM>() {

    companion object {
        const val TYPE_GRANT = "TYPE_GRANT"           // 特约商家授信
        const val TYPE_DIRECTIONAL = "TYPE_DIRECTIONAL" // 定向授信

        /**
         * Any type other than TYPE_GRANT gets the directional screen, because initView and
         * bindAmounts only test for TYPE_GRANT. The keys "type" and "model" must match the ones
         * the lazy fields read.
         */
        @JvmStatic
        fun start(context: Context, type: String, model: LousAmountModel) {
            val bundle = Bundle().apply {
                putString("type", type)
                putParcelable("model", model)
            }
            val isActivity = context is Activity
            context.startActivity(Intent(context, LousCreditActivity::class.java).apply {
                putExtras(bundle)
            })
        }
    }

    private val type: String by lazy { intent.getStringExtra("type") }
    /**
     * The safe cast gives null when the extra is missing or is another Parcelable, and then
     * bindAmounts leaves every header amount untouched.
     */
    private val model: LousAmountModel? by lazy { intent.getParcelableExtra<Parcelable>("model") as? LousAmountModel }
    private lateinit var mAdapter: LousCreditAdapter
    /**
     * Inflated with no parent so it can be handed to the adapter as a header; being lazy, initView
     * and bindAmounts share this one instance.
     */
    private val headerView: View by lazy {
        layoutInflater.inflate(R.layout.layout_header_lous_credit, null)
    }

    override fun getLayoutId(): Int = R.layout.layout_list
    override fun initData() {}

    override fun initView() {
        // The title and the header label use the grant wording only for TYPE_GRANT; every other
        // value gets the directional wording.
        title = if (type == TYPE_GRANT) "特约商家专享额度" else "商家定向额度"
        headerView.findViewById<TextView>(R.id.tv_merchant_num).text =
            if (type == TYPE_GRANT) "特约商家列表" else "商家定向授信列表"

        // 设置刷新控件背景色
        ui.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .apply { setBackgroundColor(mContext.getColorRes(R.color.white)) }

        mAdapter = LousCreditAdapter(mContext)
        ui.findViewById<RecyclerView>(R.id.recyclerView).setupRecyclerView(mAdapter)

        // 绑定头部表头
        mAdapter.addHeaderView(headerView)
        // Keeps the header visible together with the empty view, so the amounts still show when no
        // merchants come back.
        mAdapter.setHeaderAndEmpty(true)
        mAdapter.setEmptyView(createEmptyView())
        mAdapter.disableLoadMoreIfNotFullPage()

        // 填充金额数据到 headerView
        bindAmounts()

        viewModel?.loadMerchants(true, type)
    }

    /**
     * Every missing amount falls back to "0.00". The available amount is shown bare, while total
     * and used get a "￥" prefix, so a null especiallyGrantAmount shows as "￥0.00".
     */
    private fun bindAmounts() {
        model?.let { m ->
            when (type) {
                TYPE_GRANT -> {
                    headerView.findViewById<TextView>(R.id.tv_available_credit).text =
                        m.canEspeciallyGrantAmount ?: "0.00"
                    headerView.findViewById<TextView>(R.id.tv_total_credit).text =
                        "￥${m.especiallyGrantAmount ?: "0.00"}"
                    headerView.findViewById<TextView>(R.id.tv_used_credit).text =
                        "￥${m.useEspeciallyGrantAmount ?: "0.00"}"
                    headerView.findViewById<TextView>(R.id.tv_description).text =
                        "专享额度仅能用于任一特约商家商品结算，结算时优先于通用额度，专享额度不足时可与通用额度叠加使用。"
                }
                else -> {
                    headerView.findViewById<TextView>(R.id.tv_available_credit).text =
                        m.canDirectedAmount ?: "0.00"
                    headerView.findViewById<TextView>(R.id.tv_total_credit).text =
                        "￥${m.directedAmount ?: "0.00"}"
                    headerView.findViewById<TextView>(R.id.tv_used_credit).text =
                        "￥${m.useDirectedAmount ?: "0.00"}"
                    headerView.findViewById<TextView>(R.id.tv_description).text =
                        "定向额度仅能用于指定商家商品结算，定向额度不可与专享额度、通用额度叠加使用。"
                }
            }
        }
    }

    override fun bindListeners() {
        // When isRefresh is set, the result replaces the list, stops the refresh spinner and turns
        // load-more back on. Otherwise a null or empty page ends paging through loadMoreEnd, and a
        // non-empty page is appended.
        viewModel?.merchantLiveData()?.observe(this) { model ->
            if (viewModel!!.isRefresh) {
                ui.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                mAdapter.setEnableLoadMore(true)
                mAdapter.setNewData(model.data)
                mAdapter.loadMoreComplete()
            } else {
                if (model.data == null || model.data.isEmpty()) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.addData(model.data)
                    mAdapter.loadMoreComplete()
                }
            }
        }

        ui.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Load-more is turned off before the reload and back on when the result arrives.
            mAdapter.setEnableLoadMore(false)
            viewModel?.loadMerchants(true, type)
        }

        // The delayed call is posted on the RecyclerView, so it runs on the main thread.
        mAdapter.setOnLoadMoreListener({
            // Calls loadMerchants(false, ...) 500 ms later, unlike refresh and first load, which
            // call loadMerchants(true, ...).
            ui.findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                viewModel?.loadMerchants(false, type)
            }, 500L)
        }, ui.findViewById<RecyclerView>(R.id.recyclerView))
    }
}
