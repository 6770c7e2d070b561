/*
 * Payment screen for 米斗签: the user signs for an order now and settles it on the repayment day. On
 * start it fetches the order named by the "orderId" extra and fills in the order code and the
 * formatted amount. Tapping btn_pay posts the sign request; on success it reloads the user index
 * counts, sends an order refresh broadcast and closes. createBundle builds the extras that this
 * screen reads.
 */
package com.valdetix.zmd.activity.midouqian

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.R
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel
import com.valdetix.zmd.util.CommonUtils
import com.valdetix.zmd.util.api.loadUserIndexCount

/**
 * 米斗签支付：订单金额签单，到结款日再结款
 */
class MdqPayActivity : BaseTitleActivity<BaseViewModel>() {
    /**
     * Read once, on first use; a missing extra becomes an empty string, which is still sent in
     * both requests.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }

    override fun getLayoutId() = R.layout.activity_mdq_pay

    override fun initViews() {
        setTitle("米斗签支付")
        loadOrder()
    }

    override fun initListeners() {
        ui.findViewById<View>(R.id.btn_pay).setOnClickListener { signPay() }
    }

    private fun loadOrder() {
        HttpManager.getInstance().getClient().post("/order/remote/findOrderBy.action", mapOf("id" to orderId), object : ResultCallback<ShopResponse<SheetAndBatchDetailModel>>() {
            override fun onSuccess(response: ShopResponse<SheetAndBatchDetailModel>?) {
                // With no response or no data, the labels keep what the layout defined.
                val order = response?.data ?: return
                ui.findViewById<TextView>(R.id.tv_order_code).text = "订单号：" + order.code
                ui.findViewById<TextView>(R.id.tv_amount).text = "签单金额￥" + CommonUtils.formatMoney(order.totalAmount)
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * 签单支付
     */
    private fun signPay() {
        HttpManager.getInstance().getClient().post("/sign/order/remote/signOrderPay.action", mapOf("orderId" to orderId), object : ResultCallback<ShopResponse<Any?>>() {
            // Success is taken from the callback alone; the response body is not read.
            override fun onSuccess(response: ShopResponse<Any?>?) {
                showLongToast("签单成功")
                loadUserIndexCount()
                // Sent as an ordered broadcast, with no required permission, to whatever receivers
                // listen for "com.broadcast.refreshOrder".
                sendOrderedBroadcast(Intent("com.broadcast.refreshOrder"), null)
                finish()
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                // Shows the error's message, or an empty text when the error or its message is
                // null.
                showLongToast(e?.message ?: "")
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    companion object {
        /**
         * Pairs with orderId above: the key written here is the key read there.
         */
        fun createBundle(orderId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            return bundle
        }
    }
}
