/*
 * Loads the signed-order records 15 at a time and publishes the bare item list of each page.
 * loadRecords resets the page to 1 on refresh or moves it one page on. isRefresh reports which
 * kind the latest request was, so the observer can replace or append rows.
 */
package com.valdetix.zmd.activity.midouqian

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.Http.novate.HttpListResult
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.orderModel.SheetAndBatchDetailModel

/**
 * 签单记录，分页加载
 */
class MdqRecordVM(app: Application) : BaseViewModel(app) {
    private val recordList = MutableLiveData<List<SheetAndBatchDetailModel>?>()
    private var page = 1
    private var refresh = true

    fun getRecordList(): MutableLiveData<List<SheetAndBatchDetailModel>?> = recordList

    fun isRefresh() = refresh

    fun loadRecords(isRefresh: Boolean) {
        refresh = isRefresh
        page = if (isRefresh) 1 else page + 1
        val param = mapOf("page" to page, "size" to 15)
        HttpManager.getInstance().getClient().post("/sign/order/remote/findSignOrderPage.action", param, object : ResultCallback<ShopResponse<HttpListResult<SheetAndBatchDetailModel>>>() {
            override fun onSuccess(t: ShopResponse<HttpListResult<SheetAndBatchDetailModel>>?) {
                // Unlike FundDetailVM and LousCreditVM, a missing body or missing list posts null
                // instead of posting nothing.
                recordList.postValue(t?.data?.data)
            }

            override fun onError(e: Throwable?) {
                // Failure also posts null, so both success and failure post a value, and that
                // value is null whenever no list is available.
                recordList.postValue(null)
                hideLoading()
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }
}
