/*
 * Groups the LiveData channels for state, finish, loading, toast and start-activity events in one
 * object.
 */
package com.valdetix.zmd.base

import androidx.lifecycle.MutableLiveData

/**
 * ViewModel 发给页面的事件
 */
class UiChangeEvents {
    val stateEvent = MutableLiveData<String>()
    /**
     * Its only possible value is null, so the change itself is the signal.
     */
    val finishEvent = MutableLiveData<Void?>()
    val loadingEvent = MutableLiveData<Boolean>()
    val toastEvent = MutableLiveData<String>()
    val startActivityEvent = MutableLiveData<Map<String, Any?>>()
}
