/*
 * Fetches the whole refund calendar in one request, with no paging and no parameters, and
 * publishes the list of calendar entries through a LiveData.
 */
package com.valdetix.zmd.activity.midouqian

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.Http.novate.HttpManager
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.midouqian.MdqRefundCalendarModel

/**
 * 结款日历：按结款日分组的待结款
 */
class MdqRefundCalendarVM(app: Application) : BaseViewModel(app) {
    private val calendarList = MutableLiveData<List<MdqRefundCalendarModel>?>()

    fun getCalendarList(): MutableLiveData<List<MdqRefundCalendarModel>?> = calendarList

    fun loadCalendar() {
        // The body is sent as null because this request takes no fields.
        HttpManager.getInstance().getClient().post("/sign/order/remote/findRefundCalendar.action", null, object : ResultCallback<ShopResponse<List<MdqRefundCalendarModel>>>() {
            override fun onSuccess(t: ShopResponse<List<MdqRefundCalendarModel>>?) {
                // A missing response or missing data posts null, the same value posted on error,
                // so observers cannot tell the two apart.
                calendarList.postValue(t?.data)
            }

            override fun onError(e: Throwable?) {
                calendarList.postValue(null)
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
