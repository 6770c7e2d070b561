/*
 * Shows three gold amounts passed in by start() and a paged list of gold orders, 15 per page. The
 * first load and pull-to-refresh fetch page 1, reaching the end of the list fetches page + 1, and
 * the counter is rolled back when a load-more fails so a retry asks for the same page. Tapping a
 * row opens its detail by order id.
 */
package com.valdetix.zmd.activity.doujin

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdetix.zmd.Http.novate.HttpListResult
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.R
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.GoldOrderDetailModel
import com.valdetix.zmd.util.api.createEmptyView
import com.valdetix.zmd.util.api.setupRecyclerView

/**
 * 我的豆金：额度与豆金订单
 */
class MyDouJinActivity : BaseTitleActivity<BaseViewModel>() {
    /**
     * Last page requested; loadOrders moves it before each request.
     */
    private var page = 1
    private val orderAdapter = object : BaseQuickAdapter<GoldOrderDetailModel, BaseViewHolder>(R.layout.item_doujin_order) {
        override fun convert(holder: BaseViewHolder?, item: GoldOrderDetailModel?) {
            holder?.itemView?.let { view ->
                if (item != null) {
                    view.findViewById<TextView>(R.id.tv_order_code).text = "订单号：" + item.orderCode
                    view.findViewById<TextView>(R.id.tv_status).text = item.statusValue
                    // The amount gets a minus sign in front, e.g. 30 shows as "- 30".
                    view.findViewById<TextView>(R.id.tv_amount).text = "- " + item.amount
                    view.findViewById<TextView>(R.id.tv_time).text = item.created
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_my_doujin

    override fun initViews() {
        setTitle("我的豆金")
        // A missing extra is null, which a TextView shows as empty.
        ui.findViewById<TextView>(R.id.tv_gold_amount).text = intent.getStringExtra("goldAmount")
        ui.findViewById<TextView>(R.id.tv_gold_use_amount).text = intent.getStringExtra("goldUseAmount")
        ui.findViewById<TextView>(R.id.tv_gold_usable_amount).text = intent.getStringExtra("goldUsableAmount")
        orderAdapter.setEmptyView(createEmptyView())
        ui.findViewById<RecyclerView>(R.id.recyclerView).setupRecyclerView(orderAdapter)
        loadOrders(true)
    }

    override fun initListeners() {
        orderAdapter.setOnItemClickListener { _, _, position ->
            DouJinDetailActivity(this, orderAdapter.getData()[position].id)
        }
        ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            loadOrders(true)
        }
        orderAdapter.setOnLoadMoreListener({ loadOrders(false) }, ui.findViewById(R.id.recyclerView))
    }

    private fun loadOrders(isRefresh: Boolean) {
        // Example: after pages 1 to 3 a load-more asks for 4, and a refresh resets to 1.
        page = if (isRefresh) 1 else page + 1
        val map = mapOf("page" to page, "size" to 15)
        // The leading slash makes HttpRequest2 resolve this against the server root given by
        // HttpManager, and the map is sent as form fields.
        HttpManager.getInstance().getClient().post("/gold/order/remote/findGoldOrderPage.action", map, object :
            ResultCallback<ShopResponse<HttpListResult<GoldOrderDetailModel>>>() {
            override fun onSuccess(response: ShopResponse<HttpListResult<GoldOrderDetailModel>>?) {
                // A null response or a missing list gives null rows.
                val rows = response?.data?.data
                if (isRefresh) {
                    // A refresh replaces the list even with null or empty rows, which clears it.
                    orderAdapter.setNewData(rows)
                } else if (rows.isNullOrEmpty()) {
                    // A page with no rows ends load-more; a short page of fewer than 15 still
                    // allows one more request, which then comes back empty.
                    orderAdapter.loadMoreEnd()
                } else {
                    orderAdapter.addData(rows)
                    orderAdapter.loadMoreComplete()
                }
            }

            // HttpRequest2 calls this after success and after errors, including a non-200 status,
            // so the spinner and loading view are cleared either way.
            override fun onComplete() {
                ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                if (!isRefresh) {
                    // Example: page 4 fails, page drops back to 3, and the retry asks for 4 again.
                    page -= 1
                    orderAdapter.loadMoreFail()
                }
                ui.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                hideLoading()
            }

            // Runs on the calling thread before the request starts.
            override fun onStart() {
                showLoading()
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, goldAmount: String?, goldUseAmount: String?, goldUsableAmount: String?) {
            val intent = Intent(context, MyDouJinActivity::class.java)
            intent.putExtra("goldAmount", goldAmount)
            intent.putExtra("goldUseAmount", goldUseAmount)
            intent.putExtra("goldUsableAmount", goldUsableAmount)
            context.startActivity(intent)
        }
    }
}
