/*
 * A base Android view model that turns view-facing calls (state changes, loading flag, toast,
 * finish, screen start) into posted values on the events held by uc, which an observing view
 * reacts to. It also gathers RxJava disposables, either directly or as a Consumer<Disposable>, and
 * disposes them together in onCleared. The lifecycle provider is held weakly.
 */
package com.valdetix.zmd.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

open class BaseViewModel(app: Application) : AndroidViewModel(app), IBaseViewModel, BaseView, StateView,
    Consumer<Disposable> {

    /**
     * Weak, so getLifecycleProvider returns null before injection or once the provider has been
     * collected.
     */
    private var lifecycle: WeakReference<LifecycleProvider<*>>? = null
    /**
     * Lazy, so it is only created on first use; onCleared creates it even when nothing was ever
     * added.
     */
    private val mCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    val uc: UiChangeEvents by lazy { UiChangeEvents() }

    companion object {
        const val CLASS_KEY = "CLASS"
        const val BUNDLE_KEY = "BUNDLE"
        const val REQUEST_CODE_KEY = "REQUEST_CODE"
    }

    /**
     * Unlike addDisposable, a null argument here throws because of the non-null assertion.
     */
    override fun accept(t: Disposable?) {
        addDisposable(t!!)
    }


    /**
     * Null is ignored silently.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable == null) {
            return
        }
        mCompositeDisposable.add(disposable)
    }

    fun injectLifecycleProvider(lifecycle: LifecycleProvider<*>) {
        this.lifecycle = WeakReference(lifecycle)
    }

    fun getLifecycleProvider(): LifecycleProvider<*>? {
        return lifecycle?.get()
    }

    override fun onCreate() {}
    override fun onDestroy() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onResume() {}
    override fun onPause() {}

    override fun onAny(owner: LifecycleOwner?, event: Lifecycle.Event?) {}


    override fun showLoadingState() {
        // The observer must match these exact strings.
        uc.stateEvent.postValue("SHOW_LOADING")
    }

    override fun showContent() {
        uc.stateEvent.postValue("SHOW_CONTENT")
    }

    override fun showLoading() {
        uc.loadingEvent.postValue(true)
    }

    override fun hideLoading() {
        uc.loadingEvent.postValue(false)
    }

    override fun showEmpty() {
        uc.stateEvent.postValue("SHOW_EMPTY")
    }

    override fun showError() {
        uc.stateEvent.postValue("SHOW_ERROR")
    }

    override fun showRetry() {
        uc.stateEvent.postValue("ON_RETRY")
    }

    override fun showNoNetwork() {
        uc.stateEvent.postValue("SHOW_NO_NETWORK")
    }

    override fun showToast(message: String) {
        uc.toastEvent.postValue(message)
    }


    override fun finish() {
        // Null is posted as a bare signal with no payload.
        uc.finishEvent.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposal is permanent; any disposable added afterwards is disposed at once by the
        // composite.
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
    }

    // Posts the target class with optional request code and bundle for the view to start
    override fun startActivity2(clz: Class<*>, bundle: Bundle?, requestCode: Int?) {
        // Optional entries are left out rather than stored as null, e.g. (X, null, 5) yields
        // {CLASS=X, REQUEST_CODE=5}.
        val hashMap: MutableMap<String, Any?> = LinkedHashMap()
        hashMap[CLASS_KEY] = clz
        if (requestCode != null) hashMap[REQUEST_CODE_KEY] = requestCode
        if (bundle != null) hashMap[BUNDLE_KEY] = bundle
        uc.startActivityEvent.postValue(hashMap)
    }


}
