/*
 * Sends a request to unbind one bank card and handles the JSON reply in the view model. The
 * callback shows a loading indicator on start and hides it on completion or error. Only a reply
 * with status 200 and a true "data" flag posts the bus event and closes the screen; any other
 * status shows the server's message as a toast.
 */
package com.valdetix.zmd.activity.lous

import android.app.Application
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResponseSubscriber
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.util.rxbus.RxBus
import okhttp3.ResponseBody
import org.json.JSONObject

class BindBankCardVM(app: Application) : BaseViewModel(app) {
    fun unbindBankCard(cfcaAccountId: String, bankCardId: String) {
        val param = mapOf("cfcaAccountId" to cfcaAccountId, "bankCardId" to bankCardId)
        HttpManager.getInstance().getClient().post("/cfca/remote/unboundBankCard.action", param, object : ResponseSubscriber<ResponseBody>() {
            override fun onComplete() {
                hideLoading()
            }

            override fun onStart() {
                showLoading()
            }

            override fun onNext(t: ResponseBody) {
                try {
                    // bytes() reads the whole body once. Unparseable JSON or a missing "status" or
                    // "message" key throws, and the catch below only logs it, so the user sees
                    // nothing.
                    val json = JSONObject(String(t.bytes()))
                    if (json.getInt("status") == 200) {
                        // optBoolean gives false when "data" is absent or not a boolean, so a 200
                        // reply without it leaves the screen open silently.
                        if (json.optBoolean("data")) {
                            // 9527: event code posted on the bus after a successful unbind
                            RxBus.instance.post(9527, "")
                            finish()
                        }
                    } else {
                        showToast(json.getString("message"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Failures only hide the indicator; no message reaches the user.
            override fun onError(e: Throwable) {
                hideLoading()
            }
        })
    }
}
