/*
 * Runs reactive streams with subscription on the IO scheduler and delivery on the Android main
 * thread, for use through compose(). For Observables the scheduled stream is then bound to the
 * activity lifecycle so it ends on DESTROY. A null context, or one that is none of the three
 * RxLifecycle activity types, leaves the stream unbound.
 */
package com.valdetix.zmd.util.api

import android.content.Context
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.trello.rxlifecycle3.components.RxActivity
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 统一线程处理
 * 绑定生命周期
 */
object RxTransformers {

    /**
     * The branches are checked in order, and any other context returns the stream unchanged, so it
     * keeps emitting after the activity is destroyed.
     */
    private fun <T> bindLifecycle(context: Context?, observable: Observable<T>): ObservableSource<T> =
        when (context) {
            is RxActivity -> observable.compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            is RxFragmentActivity -> observable.compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            is RxAppCompatActivity -> observable.compose(context.bindUntilEvent(ActivityEvent.DESTROY))
            else -> observable
        }

    private fun <T> applyFlowableSchedulers(upstream: Flowable<T>) =
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun <T> flowableTransformer(): FlowableTransformer<T, T> =
        FlowableTransformer { upstream -> applyFlowableSchedulers(upstream) }

    private fun <T> applyObservableSchedulers(context: Context?, upstream: Observable<T>) =
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).let { bindLifecycle(context, it) }

    /**
     * With the default null context, only the thread switching applies.
     */
    fun <T> composeObservable(context: Context? = null): ObservableTransformer<T, T> =
        ObservableTransformer { upstream -> applyObservableSchedulers(context, upstream) }
}
