/*
 * Looks up the user's account of a given type and publishes the result through LiveData.
 * queryAccountByType shows a loading indicator and posts the request. On success it publishes the
 * response's data; on failure it publishes null. Observers therefore get null both for an error
 * and for a reply with no account.
 */
package com.valdetix.zmd.activity.lous

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.cfca.CfcaAccount

class FundAccountVM(app: Application) : BaseViewModel(app) {
    /**
     * postValue lets the callbacks deliver from any thread.
     */
    private val cfcaAccountInfo: MutableLiveData<CfcaAccount?> = MutableLiveData()
    /**
     * The mutable holder itself is returned, so callers can also post values into it.
     */
    fun getCfcaAccountInfo(): MutableLiveData<CfcaAccount?> {
        return cfcaAccountInfo
    }

    fun queryAccountByType(type: String) {
        val param = mapOf("type" to type)
        HttpManager.getInstance().getClient().post("/cfca/remote/getCfcaAccountByTypeAndUserId.action", param, object : ResultCallback<ShopResponse<CfcaAccount>?>() {
            override fun onSuccess(t: ShopResponse<CfcaAccount>?) {
                // A null response publishes nothing, and observers keep the previous value.
                if (null != t) {
                    getCfcaAccountInfo().postValue(t.data)
                }
            }

            override fun onComplete() {
                hideLoading()
            }

            override fun onError(e: Throwable?) {
                getCfcaAccountInfo().postValue(null)
                hideLoading()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }
}
