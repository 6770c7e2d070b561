/*
 * A shared event bus over a PublishSubject, so subscribers get only items posted after they
 * subscribe. observeCode filters the RxBusMessage items by code and payload class. observeType
 * matches posted items by class only.
 */
package com.valdetix.zmd.util.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxBus {

    /**
     * toSerialized lets post be called from several threads at once.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun hasObservers(): Boolean = bus.hasObservers()

    fun post(code: Int, obj: Any?) {
        bus.onNext(RxBusMessage(code, obj))
    }

    fun <T> observeCode(code: Int, eventType: Class<T>): Observable<T> =
        bus
            .ofType(RxBusMessage::class.java)
            // only messages with this code whose payload has the requested type
            .filter {
                // A null payload never passes, because isInstance(null) is false.
                it.code == code && eventType.isInstance(it.obj)
            }
            .map { it.obj }
            .cast(eventType)

    fun <T> observeType(eventType: Class<T>?): Observable<T> = bus.ofType(eventType)

    companion object {
        @Volatile
        private var INSTANCE: RxBus? = null

        val instance: RxBus
            get() = INSTANCE ?: synchronized(RxBus::class) {
                // Checks again inside the lock so that two threads racing here still create only
                // one bus.
                INSTANCE ?: RxBus().also { INSTANCE = it }
            }
    }

}
