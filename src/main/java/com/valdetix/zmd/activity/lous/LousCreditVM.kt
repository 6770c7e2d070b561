/*
 * Loads the merchants granted one credit type, 15 per page, and publishes each page through a
 * LiveData. loadMerchants resets to page 1 on refresh or moves one page on, then posts the
 * server's list result. isRefresh keeps the kind of the latest request, so observers know whether
 * the posted page starts a new list.
 */
package com.valdetix.zmd.activity.lous

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.Http.novate.HttpListResult
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.shopModel.ShopModel

/**
 * 特约 / 定向授信的商家列表，分页加载
 */
class LousCreditVM(app: Application) : BaseViewModel(app) {
    private val merchants = MutableLiveData<HttpListResult<ShopModel.DataBean>>()
    private var page = 1
    var isRefresh = true
        private set

    fun merchantLiveData(): MutableLiveData<HttpListResult<ShopModel.DataBean>> = merchants

    /**
     * type is sent unchanged as the request's type field; calling with isRefresh false after a
     * refresh asks for page 2.
     */
    fun loadMerchants(isRefresh: Boolean, type: String) {
        this.isRefresh = isRefresh
        page = if (isRefresh) 1 else page + 1
        val param = mapOf("type" to type, "page" to page, "size" to 15)
        HttpManager.getInstance().getClient().post("/user/loan/remote/findLoanGrantShopPage.action", param, object : ResultCallback<ShopResponse<HttpListResult<ShopModel.DataBean>>>() {
            override fun onSuccess(t: ShopResponse<HttpListResult<ShopModel.DataBean>>?) {
                // A missing body or missing data posts nothing, so observers keep the previous
                // value.
                t?.data?.let { merchants.postValue(it) }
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
