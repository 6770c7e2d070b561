/*
 * Loads one account's fund transactions a page at a time and publishes each page through a
 * LiveData. loadDetails either restarts at page 1 or moves one page on, sends the account id with
 * page and size, and posts the server's list result. isRefresh records which kind the latest
 * request was, so observers can tell a first page from a later one.
 */
package com.valdetix.zmd.activity.lous

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.Http.novate.HttpListResult
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.cfca.FundDetailModel

/**
 * 资金明细，分页加载
 */
class FundDetailVM(app: Application) : BaseViewModel(app) {
    private val details = MutableLiveData<HttpListResult<FundDetailModel>>()
    private var page = 1
    var isRefresh = true
        private set

    fun detailLiveData(): MutableLiveData<HttpListResult<FundDetailModel>> = details

    fun loadDetails(cfcaAccountId: String, isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // Example: a refresh sends page 1, and two later load-more calls send 2 and then 3, each
        // with size 15.
        page = if (isRefresh) 1 else page + 1
        val param = mapOf("cfcaAccountId" to cfcaAccountId, "page" to page, "size" to 15)
        HttpManager.getInstance().getClient().post("/cfca/remote/findCfcaTradePage.action", param, object : ResultCallback<ShopResponse<HttpListResult<FundDetailModel>>>() {
            override fun onSuccess(t: ShopResponse<HttpListResult<FundDetailModel>>?) {
                // A null response or null data posts nothing, so observers keep the previous
                // value.
                t?.data?.let { details.postValue(it) }
            }

            override fun onError(e: Throwable?) {
                // Error and completion both close the loading indicator opened in onStart.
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
