/*
 * Base for screens that share a title bar layout and may own a ViewModel. onCreate sets the shared
 * layout, inflates the subclass layout from getLayoutId into ui, and sets up the back button and
 * the ViewModel. It then calls a fixed chain of setup hooks, ending with initData and onInit. The
 * ViewModel's loading, finish and toast events are observed against this activity's lifecycle.
 */
package com.valdetix.zmd.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import com.valdetix.zmd.R
import com.valdetix.zmd.dialog.DialogHelper
import com.valdetix.zmd.util.api.ClassUtils

/**
 * 带标题栏的 Activity 基类 Mvvm：标题栏 + getLayoutId() 的内容（放在 ui 里），ViewModel 由泛型参数创建
 */
abstract class BaseTitleActivity<VM : BaseViewModel> : BaseActivity() {

    /**
     * Stays null when no ViewModel class is resolved for the subclass.
     */
    protected var viewModel: VM? = null
    protected lateinit var ui: ViewGroup
    protected val mContext: Context get() = this
    protected val mActivity: Activity get() = this

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_title_activity)
        ui = findViewById(R.id.fl_content)
        // Inflates with ui as the parent and attaches the result to it, so ui has to be assigned
        // before this line.
        layoutInflater.inflate(getLayoutId(), ui)
        initBackButton()
        // Created before the hooks run, so any of them can already use viewModel.
        initViewModel()
        initView()
        initViews()
        initWidget()
        setupViews()
        initListener()
        initListeners()
        bindListeners()
        bindEvents()
        initData()
        onInit()
    }

    // 子类按各自的命名覆写其中之一
    override fun initView() {}
    open fun initViews() {}
    open fun initWidget() {}
    open fun setupViews() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindEvents() {}
    override fun initData() {}
    open fun onInit() {}
    open fun onEmpty() {}
    open fun onDataLoaded() {}

    override fun onClick(v: View?) {}

    fun getRootView(): View = ui

    fun setupToolbar() = initBackButton()

    // setTitle / title = 显示在标题栏
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        // A null title is shown as an empty string.
        showTitle(title?.toString() ?: "")
    }

    fun showLoading() = DialogHelper.showLoading(this, "")

    fun hideLoading() = DialogHelper.dismissLoading()

    fun showContent() {}

    private fun initViewModel() {
        ClassUtils.getViewModelClass<VM>(this)?.let { viewModelClass ->
            viewModel = ViewModelProvider(this).get(viewModelClass)
            // ViewModel 的 showLoading() 发 true（显示 loading），hideLoading() 发 false，finish() 关闭页面
            viewModel?.uc?.loadingEvent?.observe(this) { if (it == true) showLoading() else hideLoading() }
            viewModel?.uc?.finishEvent?.observe(this) { finish() }
            // A null toast message is ignored.
            viewModel?.uc?.toastEvent?.observe(this) { it?.let { msg -> showLongToast(msg) } }
        }
    }
}
