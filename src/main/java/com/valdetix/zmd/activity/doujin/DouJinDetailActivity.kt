/*
 * Shows the detail screen for one gold order. The order id comes from the launching intent and is
 * posted to a remote endpoint, and the response data is pushed into a LiveData. An observer on
 * that LiveData fills the text rows, the product image and the logistics list. The first load runs
 * from setupViews and pull-to-refresh repeats it. The refresh spinner is cleared by the observer
 * when data arrives, or by onError when the request fails.
 */
package com.valdetix.zmd.activity.doujin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.doujin.MyDouJinLogisticsAdapter
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.GoldOrderDetailModel
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel
import com.valdetix.zmd.util.imageloader.ImageLoader2
import com.valdetix.zmd.util.api.setupRecyclerView as setupAdapter
import com.valdetix.zmd.widget.CustomSwipeRefreshLayout
import com.valdetix.zmd.widget.DetailInfoItemView

/**
 * 订单详情
 */
class DouJinDetailActivity : BaseTitleActivity<BaseViewModel>() {
    /**
     * Read once on first access. A missing extra becomes an empty string, which is then sent as
     * the id unchanged.
     */
    private val idLazy = lazy {
        intent.getStringExtra("id") ?: ""
    }
    /**
     * Set with postValue from the network callback, so it can be updated from any thread while the
     * observer still runs on the main thread.
     */
    private val detailInfo = MutableLiveData<GoldOrderDetailModel>()
    private val logisticsAdapter = MyDouJinLogisticsAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_doujin_detail
    }

    override fun setupViews() {
        setTitle("订单详情")
        ui.findViewById<RecyclerView>(R.id.rv_logistics).setupAdapter(logisticsAdapter, false, 10)
        // This is the initial load; the request's onStart shows the loading indicator.
        loadDetail()
    }

    override fun onInit() {
    }

    override fun bindListeners() {
        // The observer is tied to this activity's lifecycle. It stops the refresh spinner for
        // every value, including null, but fills the views only when the bean is non-null.
        detailInfo.observe(this) { bean ->
            ui.findViewById<CustomSwipeRefreshLayout>(R.id.swipe).isRefreshing = false
            if (bean != null) {
                ui.findViewById<TextView>(R.id.tv_status).text = bean.statusValue
                // The amount is shown with a leading minus sign, so an amount of "100" displays as
                // "- 100".
                ui.findViewById<TextView>(R.id.tv_amout).text = "- ${bean.amount}"
                ui.findViewById<DetailInfoItemView>(R.id.info_order_number).setRightTextStr(bean.orderCode)
                ui.findViewById<DetailInfoItemView>(R.id.info_doujin_payment).setRightTextStr(bean.amount)
                ui.findViewById<DetailInfoItemView>(R.id.info_doujin_interest).setRightTextStr(bean.interest)
                ui.findViewById<DetailInfoItemView>(R.id.info_order_time).setRightTextStr(bean.created)
                ui.findViewById<DetailInfoItemView>(R.id.info_payment_time).setRightTextStr(bean.payTime)
                ui.findViewById<DetailInfoItemView>(R.id.info_repayment_time).setRightTextStr(bean.lastRepaymentTime)
                // The image loads only when order, productOrder and a non-empty image list all
                // exist, and only the first image is used. Otherwise the ImageView is left
                // untouched.
                if (bean.order != null && bean.order!!.productOrder != null) {
                    val images = bean.order!!.productOrder!!.orderProductImgs
                    if (images != null && images.isNotEmpty()) {
                        ImageLoader2.Factory.instance().load(images[0].imgUrl).into(ui.findViewById<ImageView>(R.id.iv_good))
                    }
                }
                ui.findViewById<TextView>(R.id.tv_specification).text = bean.order?.productSpecification ?: ""
                // With no order the text is just the label. Otherwise count is followed by unit,
                // so "2" and "件" give "数量：2件".
                ui.findViewById<TextView>(R.id.tv_quantity).text = "数量：" + (if (bean.order == null) "" else bean.order!!.count + bean.order!!.unit)
                ui.findViewById<DetailInfoItemView>(R.id.info_recipient_name).setRightTextStr(bean.order?.orderConsignee?.consignee ?: "")
                ui.findViewById<DetailInfoItemView>(R.id.info_contact_address).setRightTextStr(bean.order?.orderConsignee?.detailAddress ?: "")
                ui.findViewById<DetailInfoItemView>(R.id.info_contact_phone).setRightTextStr(bean.order?.orderConsignee?.consigneePhone ?: "")
                // Each delivery becomes a map with the keys expressName and expressCode for the
                // adapter. A missing order or delivery list passes null to setNewData.
                logisticsAdapter.setNewData(bean.order?.deliveryList?.map {
                    hashMapOf("expressName" to it.expressName, "expressCode" to it.expressCode)
                })
            }
        }
        ui.findViewById<CustomSwipeRefreshLayout>(R.id.swipe).setOnRefreshListener {
            loadDetail()
        }
    }

    private fun getId(): String {
        return idLazy.value
    }

    private fun loadDetail() {
        val map = HashMap<String, Any>()
        map["id"] = getId()
        HttpManager.getInstance().getClient().post("/gold/order/remote/getGoldOrderDetailById.action", map, object :
            ResultCallback<ShopResponse<GoldOrderDetailModel>>() {
            override fun onSuccess(response: ShopResponse<GoldOrderDetailModel>?) {
                // Only a non-null response is posted. Its data may still be null, which the
                // observer skips apart from stopping the spinner.
                if (response != null) {
                    detailInfo.postValue(response.data)
                }
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                hideLoading()
                // The spinner reset is wrapped in runOnUiThread so the view is touched on the main
                // thread, whichever thread delivers the error.
                runOnUiThread { ui.findViewById<CustomSwipeRefreshLayout>(R.id.swipe).isRefreshing = false }
            }

            override fun onStart() {
                showLoading()
            }

        })
    }


    /**
     * The named companion with an operator invoke lets callers write DouJinDetailActivity(context,
     * id) to open this screen with the id extra set.
     */
    companion object launcher {
        operator fun invoke(context: Context, id: String) {
            val bundle = Bundle()
            bundle.putString("id", id)
            val intent = Intent(context, DouJinDetailActivity::class.java)
            intent.putExtras(bundle)
            if (context is Activity) {
            }
            context.startActivity(intent)
        }
    }
}
