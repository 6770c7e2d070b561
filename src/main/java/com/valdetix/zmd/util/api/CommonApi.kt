/*
 * Wraps the app's backend calls on the shared HttpManager client and sends their results to the
 * screen or to shared GlobalData stores. The interactive calls show a loading dialog when the
 * request starts and dismiss it on the success, end and error callbacks. The background loaders
 * post response data into GlobalData stores, and onLogout resets those stores to null.
 * checkLoanApplyInfo fetches the loan-apply record and either opens the application web page or
 * passes the record to jumpWhitePay, which picks a screen from status and ebStatus. Each branch
 * records a tracking event when pageLocation is non-empty.
 */
package com.valdetix.zmd.util.api

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResponseSubscriber
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.Http.novate.util.CommonUtils
import com.valdetix.zmd.activity.NormalWebViewActivity
import com.valdetix.zmd.activity.lous.IousHomePageActivity
import com.valdetix.zmd.dialog.DialogHelper
import com.valdetix.zmd.model.AppAdvertising
import com.valdetix.zmd.model.lousModel.LousInfoModel
import com.valdetix.zmd.model.my.MyPageCountModel
import com.valdetix.zmd.model.userModel.UserInfoModel
import com.valdetix.zmd.util.AppConstants
import com.valdetix.zmd.util.EncryptUtil
import com.valdetix.zmd.util.ServerUrls
import com.valdetix.zmd.util.SpUtils
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * 查询白条申请资料
 */
fun checkLoanApplyInfo(context: Context, pageLocation: String? = null) {
    // No parameters are sent; the map stays empty.
    val map = HashMap<String, String>()
    HttpManager.getInstance().getClient()
        .post("/user/loan/remote/getLoanApplyInfo.action", map,
            object : ResultCallback<ShopResponse<LousInfoModel>>() {

        override fun onStart() {
            // The dialog opened here is dismissed in onComplete, onError and onSuccee, so every
            // outcome removes it.
            DialogHelper.showLoading(context, "")
        }

        override fun onComplete() {
            DialogHelper.dismissLoading()
        }

        override fun onError(e: Throwable) {
            DialogHelper.dismissLoading()
        }

        override fun onSuccee(response: ShopResponse<LousInfoModel>?) {
            DialogHelper.dismissLoading()
            // A null response and a response with null data both count as "no application yet" and
            // lead to the application page.
            val lousInfoModel = response?.data
            if (lousInfoModel == null) {
                //没有申请资料时打开白条申请网页
                val intent = Intent(context, NormalWebViewActivity::class.java)
                val token = SpUtils.getSpValue(context, "token", "").toString()
                val applyUrl = ServerUrls.loanApplyUrl + "?source=app"
                intent.putExtra(
                    "url",
                    if (!CommonUtils.isEmptyOrNull(token)) "$applyUrl&token=$token" else applyUrl
                )
                intent.putExtra("title", "白条申请")
                context.startActivity(intent)
                // pageLocation defaults to null, so callers that pass nothing open the page
                // without recording an event.
                if (!pageLocation.isNullOrEmpty()) {
                    //埋点
                    context.trackEvent("baitiao", pageLocation) {
                        it["jump_page"] = "白条申请页"
                    }
                }
            } else {
                // An existing record is routed by its status fields in jumpWhitePay.
                jumpWhitePay(context, lousInfoModel, pageLocation)
            }
        }
    })
}

/**
 * 校验是否为NewsVip
 */
fun checkNewsVip(context: Context, callback: ((Boolean) -> Unit)) {
    val map = HashMap<String, Any>()
    HttpManager.getInstance().getClient()
        .post("/user/newsvip/remote/checkNewsVip.action", map,
            object : ResponseSubscriber<ResponseBody>() {
        override fun onRequestStart() {
            super.onRequestStart()
            DialogHelper.showLoading(context, "")
        }

        override fun onNext(responseBody: ResponseBody) {
            super.onNext(responseBody)
            try {
                DialogHelper.dismissLoading()
                // bytes() reads the whole body, which can only be consumed once, so it is decoded
                // a single time and then parsed.
                val body = String(responseBody.bytes(), Charsets.UTF_8)
                val jsonObject = JSONObject(body)
                // The callback runs only when status is 200. Any other status is ignored silently,
                // and a missing key or a non-boolean data value throws. That exception is caught
                // and printed, so the caller never hears back.
                if (jsonObject.getInt("status") == 200) {
                    val data = jsonObject.getBoolean("data")
                    callback(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onRequestEnd() {
            super.onRequestEnd()
            DialogHelper.dismissLoading()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            DialogHelper.dismissLoading()
        }
    })
}

/**
 * 校验支付密码
 */
fun checkPayPassword(
    context: Context, payPWD: String, callback: ((Boolean) -> Unit)
) {
    // An empty stored userId means no user is logged in; a toast is shown and no request is sent.
    if (CommonUtils.isEmptyOrNull(SpUtils.getSpValue(context, "userId", "").toString())) {
        Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show()

    } else {
        val map: MutableMap<String, Any> = HashMap()
        val userId = SpUtils.getSpValue(context, "userId", "").toString()
        if (CommonUtils.isEmptyOrNull(userId)) {
            return
        }
        map["userId"] = userId
        // The password is encrypted, prefixed with AppConstants.mobile, and then encrypted again.
        // The raw password is never put into the map.
        map["payPassword"] = EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPWD))
        //1.校验支付密码
        HttpManager.getInstance().getClient()
            .post("/user/account/remote/checkPayPassword.action", map,
                object : ResponseSubscriber<ResponseBody>() {
            override fun onRequestStart() {
                super.onRequestStart()
                DialogHelper.showLoading(context, "")
            }

            override fun onNext(responseBody: ResponseBody) {
                super.onNext(responseBody)
                DialogHelper.dismissLoading()
                try {
                    val body = String(responseBody.bytes(), Charsets.UTF_8)
                    val jsObject = JSONObject(body)
                    // On status 200 the callback gets the boolean data field. On any other status
                    // the server's message is shown as a toast and the callback is not called.
                    if (jsObject.getInt("status") == 200) {
                        val jumpPwd = jsObject.getBoolean("data")
                        callback(jumpPwd)
                    } else {
                        Toast.makeText(context, jsObject.getString("message"), Toast.LENGTH_LONG)
                            .show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRequestEnd() {
                super.onRequestEnd()
                DialogHelper.dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DialogHelper.dismissLoading()
            }
        })
    }
}

/**
 * 获取用户个人页统计数量
 */
fun loadUserIndexCount() {
    // This is a background refresh: no loading dialog appears and errors are dropped. The request
    // sends a null body instead of a map.
    HttpManager.getInstance().getClient()
        .post("/user/remote/getUserIndexCount.action", null,
            object : ResultCallback<ShopResponse<MyPageCountModel>>() {

        override fun onStart() {}

        override fun onComplete() {}

        override fun onError(e: Throwable) {}

        override fun onSuccee(response: ShopResponse<MyPageCountModel>?) {
            GlobalData.apply {
                // response?.data can be null, so a success without data clears the store just as
                // onLogout does.
                myPageCountStore.postValue(response?.data)
            }
        }

    })
}

/**
 * 获取用户信息
 */
fun loadUserInfo() {
    // Same pattern as loadUserIndexCount, but the result goes to the user-info store.
    HttpManager.getInstance().getClient()
        .post("/user/remote/getUserVoById.do", null,
            object : ResultCallback<ShopResponse<UserInfoModel>>() {
        override fun onStart() {
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) {}

        override fun onSuccee(response: ShopResponse<UserInfoModel>?) {
            GlobalData.apply {
                // A missing data field posts null and leaves observers with no user info.
                userInfoModelStore.postValue(response?.data)

            }
        }
    })
}

/**
 * 跳转白条
 */
private fun jumpWhitePay(
    context: Context,
    lousInfoModel: LousInfoModel,
    pageLocation: String? = null
) {
    // Only statuses "1", "2" and "3" are handled. Any other value, including null, matches no
    // branch, so nothing opens and no event is recorded.
    when (lousInfoModel.status) {
        "1", "3" -> {
            //申请资料页面
            val intent = Intent(context, NormalWebViewActivity::class.java)
            val token = SpUtils.getSpValue(context, "token", "").toString()
            var url = ServerUrls.myInfoUrl
            if (!CommonUtils.isEmptyOrNull(token)) {
                // The token is added only when one is stored; without it the page opens on the
                // bare myInfoUrl.
                url = "$url&token=$token"
            }
            intent.putExtra("url", url)
            intent.putExtra("title", "申请资料")
            context.startActivity(intent)
            if (!pageLocation.isNullOrEmpty()) {
                //埋点
                context.trackEvent("baitiao", pageLocation) {
                    it["jump_page"] = "申请资料页"
                }
            }
        }
        "2" -> {
            //ebStatus为1时跳转白条主页，否则跳转企业实名认证页面
            when (lousInfoModel.ebStatus) {
                "1" -> {
                    val intent = Intent(context, IousHomePageActivity::class.java)
                    context.startActivity(intent)
                    if (!pageLocation.isNullOrEmpty()) {
                        //埋点
                        context.trackEvent("baitiao", pageLocation) {
                            it["jump_page"] = "云商白条主页"
                        }
                    }
                }
                else -> {
                    val intent = Intent(context, NormalWebViewActivity::class.java)
                    val token = SpUtils.getSpValue(context, "token", "").toString()
                    var url = ServerUrls.identityUrl
                    if (!CommonUtils.isEmptyOrNull(token)) {
                        url = "$url&token=$token"
                    }
                    intent.putExtra("url", url)
                    intent.putExtra("title", "企业实名认证")
                    // The extra is passed as the boolean false, so the receiving activity must
                    // read it as a boolean.
                    intent.putExtra("showSwipe", false)
                    context.startActivity(intent)

                    if (!pageLocation.isNullOrEmpty()) {
                        //埋点
                        context.trackEvent("baitiao", pageLocation) {
                            it["jump_page"] = "企业实名认证页"
                        }
                    }
                }
            }
        }
    }
}

/**
 * 推送签约提醒
 */
fun pushRemindSign(orderId: String, callback: ((Boolean) -> Unit)) {
    // The server's reply is not inspected: any success reports true and any error reports false.
    HttpManager.getInstance().getClient()
        .post("/loan/ious/order/remote/pushRemindSign.action", mapOf("orderId" to orderId),
            object : ResultCallback<ShopResponse<Any?>>() {

        override fun onStart() {
        }

        override fun onSuccee(response: ShopResponse<Any?>?) {
            callback(true)
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            callback(false)
        }

    })
}

/**
 * 根据可用额度推送供应商
 */
fun pushSupplierByUsableAmount(orderId: String) {
    // The result is discarded; the caller gets no signal of success or failure.
    HttpManager.getInstance().getClient()
        .post("/loan/ious/order/remote/pushSupplierByUsableAmount.action", mapOf("orderId" to orderId),
            object : ResultCallback<ShopResponse<Any?>>() {

        override fun onStart() {
        }

        override fun onSuccee(response: ShopResponse<Any?>?) {
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {}

    })
}

/**
 * 获取App广告
 */
fun loadAppAdvertising() {
    // This endpoint path has no .action suffix, unlike the other calls here.
    HttpManager.getInstance().getClient()
        .post("/advertising/remote/selectAppAdvertising", null,
            object : ResultCallback<ShopResponse<List<AppAdvertising>>>() {
        override fun onStart() {
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) {}

        override fun onSuccee(response: ShopResponse<List<AppAdvertising>>?) {
            GlobalData.apply {
                // The whole list replaces the stored value. A null data field posts null, and an
                // empty list is posted as empty.
                advertLiveData.postValue(response?.data)
            }
        }
    })
}

/**
 * 退出登录：清掉缓存的用户信息和个人页统计
 */
fun onLogout() {
    // Both stores are reset to null, the same value the loaders post when a response has no data.
    GlobalData.apply {
        userInfoModelStore.postValue(null)
        myPageCountStore.postValue(null)
    }
}
