/*
 * Base fragment for the MVVM screens. It builds one shared wrapper layout that holds a
 * MultipleStatusView, inflates each subclass's own layout into that wrapper, and keeps the
 * resulting root view for as long as the fragment instance lives. On the first view creation it
 * obtains the ViewModel through ClassUtils and then watches that ViewModel's uc events. Those
 * events drive the loading dialog, toasts, activity finish, navigation and the status view.
 * Subscriptions gathered through addDisposables are disposed in onDestroy.
 */
package com.valdetix.zmd.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.classic.common.MultipleStatusView
import com.trello.rxlifecycle3.components.support.RxFragment
import com.valdetix.zmd.R
import com.valdetix.zmd.util.api.ClassUtils
import com.valdetix.zmd.util.api.newBottomSheet
import com.valdetix.zmd.widget.LoadingDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 *
 * Fragment 的基类 Mvvm
 */
abstract class BaseAppFragment<VM : BaseViewModel> : RxFragment(), BaseView, StateView {

    /**
     * Stays null if ClassUtils finds no class; in that case observeViewModel binds nothing and
     * every uc event is lost.
     */
    protected var viewModel: VM? = null
    protected lateinit var ui: ViewGroup
    protected lateinit var baseContext: Context
    /**
     * Holds the same object as ui; while it is non-null, onCreateView reuses the view instead of
     * inflating again.
     */
    private var mRoot: View? = null
    private var mIsFirstVisible: Boolean = false
    /**
     * True until the first onResume, which makes onFirstResume fire once per instance.
     */
    private var hadConfig = true

    private val mCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Built on the first showLoading or hideLoading call through requireContext, so the fragment
     * must be attached at that point.
     */
    private val loadingDialog: LoadingDialog by lazy {
        requireContext().newBottomSheet()
    }


    /**
     * 添加多个订阅，遇到 null 时停止添加
     */
    fun addDisposables(vararg disposables: Disposable?) {

        // Adding stops at the first null, so addDisposables(a, null, b) tracks only a; b is never
        // added and never disposed here.
        for (disposable in disposables) {
            disposable?.let {
                mCompositeDisposable.add(it)
            } ?: return
        }
    }



    open fun onFirstResume() {}

    open fun onLazyLoad() {}

    override fun showLoading() {
        if (!loadingDialog.isShowing){
            loadingDialog.show()
        }
    }

    override fun hideLoading() {
        if (loadingDialog.isShowing){
            loadingDialog.dismiss()
        }
    }

    override fun finish() {
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first pass inflates the wrapper, then inflates getLayoutId() into it with ui as the
        // parent. Later passes detach the cached root from its old parent, because a view that
        // still has a parent cannot be added to a new container.
        if (null == mRoot) {
            ui = inflater.inflate(R.layout.base_app_fragment, container, false) as ViewGroup
            mRoot = ui
            layoutInflater.inflate(getLayoutId(), ui)
            onCreateContent(inflater, container, savedInstanceState)
        } else {
            val parent = mRoot?.parent
            if (null != parent && parent is ViewGroup) {
                parent.removeView(ui)
            }
        }
        return ui
    }

    /**
     * Disposal happens here rather than when the view is destroyed, so subscriptions outlive view
     * rebuilds.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
    }

    open fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {}

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        if (hadConfig) {
            onFirstResume()
            hadConfig = false;
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs once per fragment instance; observers are bound again when the view is
        // rebuilt. Order matters: the ViewModel must exist before its events are observed, and ui
        // must be set before the status view lookup.
        if (!mIsFirstVisible) {
            initViewModel()
            initStatusView()
            observeViewModel()
            initView()
            initData()
            mIsFirstVisible = true
        } else {
            // Each rebuilt view has a new viewLifecycleOwner, and observers tied to the old one
            // are removed, so the events must be observed again.
            observeViewModel()
        }
    }


    override fun startActivity2(clz: Class<*>, bundle: Bundle?, requestCode: Int?) {
        // With requestCode null, a plain startActivity is used; with a value such as 3,
        // startActivityForResult(intent, 3) sends the result back to this fragment.
        val intent = Intent(baseContext, clz)
        bundle?.let {
            intent.putExtras(it)
        }
        requestCode?.let {
            startActivityForResult(intent, it)
        } ?: run {
            startActivity(intent)
        }

    }



    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initView()

    protected abstract fun initData()

    private fun observeViewModel() {
        viewModel?.uc?.also { uc ->
            uc.loadingEvent().observe(viewLifecycleOwner, ::handleLoadingChanged)
            uc.toastEvent().observe(viewLifecycleOwner, ::handleToastChanged)
            uc.finishEvent().observe(viewLifecycleOwner, ::handleFinishEvent)
            uc.startActivityEvent().observe(viewLifecycleOwner, ::handleNavigationEvent)
            uc.statusEvent().observe(viewLifecycleOwner, ::handleStatusEvent)
        }
    }

    /**
     * 处理加载 Loading 事件，是否显示加载 Loading
     */
    private fun handleLoadingChanged(loading: Boolean?) {
        // A null value is ignored: true shows the dialog and false hides it.
        loading?.also {
            if (it) showLoading()
            else hideLoading()
        }
    }

    /**
     * 处理 Toast 事件，是否显示加载 Toast
     */
    private fun handleToastChanged(message: String?) {
        message?.also { showToast(it) }
    }

    /**
     * 处理 Activity finish 事件，是否关闭当前 Activity
     */
    private fun handleFinishEvent(v: Void?) {
        // Any emission, whatever its value, finishes the host activity.
        finish()
    }

    /**
     * 处理页面跳转事件，是否跳转目标页面
     */
    private fun handleNavigationEvent(map: Map<String, Any?>?) {
        // Reads the "CLASS", "BUNDLE" and "REQUEST_CODE" keys. "CLASS" must hold a Class, or the
        // cast throws; the other two may be missing and are then passed on as null.
        map?.also {
            startActivity2(
                it["CLASS"] as Class<*>,
                it["BUNDLE"] as Bundle?,
                it["REQUEST_CODE"] as Int?
            )
        }
    }



    /**
     * 局部加载状态的监听
     */
    private fun handleStatusEvent(map: String?) {
        map?.also {
            // Strings not listed here do nothing. "ON_RETRY" calls onRetry directly instead of
            // changing the view.
            when (it) {
                "SHOW_CONTENT" -> showContent()
                "SHOW_LOADING" -> showLoadingView()
                "SHOW_EMPTY" -> showEmpty()
                "SHOW_ERROR" -> showError()
                "SHOW_NO_NETWORK" -> showNoNetwork()
                "ON_RETRY" -> {
                    onRetry()
                }
            }
        }
    }

    override fun showToast(message: String) {
        // requireActivity throws if the fragment is not attached when a toast event arrives.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showContent() {
        // The status view is looked up by id on every call; it comes from the wrapper layout, not
        // from the subclass layout.
        ui.findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
    }

    override fun showLoadingView() {
        ui.findViewById<MultipleStatusView>(R.id.multiple_status_view).showLoading()
    }

    /**
     * Empty by default, so a subclass must override this for the "SHOW_EMPTY" event to have any
     * effect.
     */
    override fun showEmpty() {

    }

    override fun showError() {

    }

    override fun showNoNetwork() {

    }

    override fun onRetry() {

    }

    private fun initStatusView(){
        // A retry click calls the same onRetry hook that the "ON_RETRY" status event calls.
        ui.findViewById<MultipleStatusView>(R.id.multiple_status_view).setOnRetryClickListener {
            onRetry()
        }
    }

    private fun initViewModel() {
        /**
         * 步骤二：调用系统API创建一个ViewModelProvider
         */
        ClassUtils.getViewModelClass(this)?.let { viewModelClass ->
            viewModel = ViewModelProvider(this).get(viewModelClass as Class<BaseViewModel>) as VM
            // 步骤三：将 ViewModel 注册为 Lifecycle 的观察者
            viewModel?.let {
                // The ViewModel observes the fragment's lifecycle, not the view's lifecycle.
                this.lifecycle.addObserver(it)
                /**
                 * 步骤四：给ViewModel添加 RxLifecycle，管理 Rx链
                 */
                it.setLifecycleProvider(this)
            }
        }
    }
}
