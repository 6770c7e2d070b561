/*
 * Shows a three-column grid of search types built from resource arrays and a line counting the
 * user's searches this month, and reacts to logout broadcasts. onCreateView inflates the layout
 * and calls createContentView, which wires the grid, the pull-to-refresh and a broadcast receiver
 * that onDestroyView later unregisters. The count line is fetched by loadVipCount on every resume
 * and on each pull. Tapping a type first checks with the server that searches remain, then shows a
 * confirm dialog that opens MaterialSpecificationsActivity with the chosen type's name.
 */
package com.valdetix.zmd.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.valdetix.zmd.Http.novate.ResponseSubscriber
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.Http.novate.util.CommonUtils as HttpUtils
import com.valdetix.zmd.R
import com.valdetix.zmd.activity.MaterialSpecificationsActivity
import com.valdetix.zmd.adapter.ChooseTypeListAdapter
import com.valdetix.zmd.base.BaseFragment
import com.valdetix.zmd.dialog.DialogHelper
import com.valdetix.zmd.dialog.OrderConfirmDialog
import com.valdetix.zmd.model.NameRes
import com.valdetix.zmd.model.userModel.UserConfig
import com.valdetix.zmd.util.CommonUtils
import com.valdetix.zmd.util.ResourceUtil
import com.valdetix.zmd.util.ServerUrls
import com.valdetix.zmd.util.SpUtils
import okhttp3.ResponseBody
import org.json.JSONObject

class ChooseTypeFragment : BaseFragment() {

    /**
     * One adapter lives as long as the fragment; the click handler reads its data list by
     * position, so that list must stay in the order the grid shows.
     */
    private var chooseTypeAdapter: ChooseTypeListAdapter = ChooseTypeListAdapter()

    fun reset() {

    }

    override fun createContentView(): View {
        hideErrorLayout()
        showTitle(getString(R.string.zmd_photo_search))

        // The title bar is padded down by the status bar height so its content sits below the
        // status bar.
        val titleBar = rootView.findViewById<LinearLayout>(com.valdetix.zmd.R.id.ll_title_bar)
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        titleBar.setPadding(0, statusBarHeight, 0, 0)

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.broadcast.zmd.logout")
        intentFilter.addAction("com.broadcast.zmd.login")
        // Each pass through createContentView registers the receiver again; onDestroyView is the
        // matching unregister.
        context!!.registerReceiver(receiver, intentFilter)
        // A missing or non-string token becomes "", which counts as not logged in.
        val token = SpUtils.get(context, "token", "") as? String ?: ""
        //若未登录
        if (token.length == 0) {
            rootView.findViewById<TextView>(R.id.find_material_count).setText("")
            rootView.findViewById<TextView>(R.id.find_material_count).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.find_material_count).isEnabled = false
        }
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener { loadVipCount() }
        initChooseTypeList()

        // Hidden until loadVipCount gets a usable count back.
        rootView.findViewById<TextView>(R.id.tv_vip_count)!!.visibility = View.GONE

        return rootView
    }

    override fun initView() {
    }

    private fun initChooseTypeList() {
        rootView.findViewById<RecyclerView>(R.id.rv_choose_type).adapter = chooseTypeAdapter
        rootView.findViewById<RecyclerView>(R.id.rv_choose_type).layoutManager = GridLayoutManager(context, 3)
        // A tap runs the query only when CommonUtils.redirectToLoginIfNeeded returns false; the
        // loading dialog shown here is dismissed by queryMaterialCount's onFinish or onError.
        chooseTypeAdapter.setOnItemClickListener { adapter, _, position ->
            if (!CommonUtils.redirectToLoginIfNeeded(activity)) {
                DialogHelper.showLoading(activity, "")
                queryMaterialCount(chooseTypeAdapter.data[position].name)
            }
        }

        val name = context!!.resources.getStringArray(R.array.choose_type_str).toMutableList()
        val icon = ArrayList<Int>()
        val iconArray = context!!.resources.obtainTypedArray(R.array.choose_type_res)
        val len = iconArray.length()

        if (len > 0) {
            var i = 0
            while (true) {
                // An entry that is not a resource reference yields 0 here.
                icon.add(iconArray.getResourceId(i, 0))
                ++i
                if (i >= len) {
                    break
                }
            }
        }

        // The TypedArray is recycled once all ids are copied out and must not be read after this.
        iconArray.recycle()

        // zip stops at the shorter list, so 6 names and 5 icons give 5 grid items.
        val datas = name.zip(icon).map { NameRes(it.first, it.second) }
        chooseTypeAdapter.setNewData(datas)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_choose_type, null)
        initView()
        createContentView()
        return rootView
    }

    override fun onDestroyView() {
        try {
            context!!.unregisterReceiver(receiver)
        } catch (e: Exception) {
            //可能注冊 还未注冊会抛出java.lang.IllegalArgumentException: Receiver not registered:
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("ChooseTypeFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("ChooseTypeFragment")
        // Queued with post, so the count is fetched again on every resume, not only the first.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).post { loadVipCount() }
    }

    override fun onClick(p0: View?) {
    }

    override fun initData() {

    }

    private fun loadVipCount() {

        val params = HashMap<String, String>()
        // The request tag is set before each request.
        requestTag = ServerUrls.advanceRemoteUrl
        showLoadingDialog()
        // A missing userId reads as "", and the request is skipped with only the refresh spinner
        // stopped.
        val userId = SpUtils.get(activity, "userId", "").toString()
        if (HttpUtils.isEmptyOrNull(userId)) {
            rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            return;
        }
        params["userId"] = userId
        val namespace = "getAdvanceOrderCount.action"

        apiClient.post(namespace, params, object : ResultCallback<ShopResponse<UserConfig>>() {
            // Set only when onSuccess runs; onComplete uses it to hide the count line when no
            // successful response arrived.
            var responded = false

            override fun onStart() {}

            override fun onSuccess(t: ShopResponse<UserConfig>?) {
                responded = true
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                // Pull-to-refresh is turned back on here after a logout broadcast disabled it.
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = true
                val data = t?.data
                // A null body or null data leaves the count line exactly as it was.
                if (data != null) {
                    val totalCount = data.totalCount
                    val useCount = data.useCount
                    val availableCount = data.availableCount
                    // All three counts must be non-empty and totalCount, with spaces and control
                    // characters trimmed, must not be "-1"; otherwise the line is hidden.
                    if (!HttpUtils.isEmptyOrNull(totalCount) &&
                        !HttpUtils.isEmptyOrNull(useCount) &&
                        !HttpUtils.isEmptyOrNull(availableCount) &&
                        totalCount.trim { it <= ' ' } != "-1") {

                        rootView.findViewById<TextView>(R.id.tv_vip_count).visibility = View.VISIBLE
                        val text = "您本月找料${useCount}次，剩余${availableCount}次可用"
                        // The fixed text has 5 characters before useCount and 4 between the two
                        // counts. With useCount "3" and availableCount "12" the text is
                        // 您本月找料3次，剩余12次可用, the first range is 5 to 6 and availableStart is 5 + 1 +
                        // 4 = 10, ending at 12.
                        val availableStart = 5 + useCount.length + 4
                        val availableLength = availableCount.length
                        // The start and end arrays go in pairs to ResourceUtil.getSpannableText,
                        // one pair for each count, together with R.color.text_sub.
                        rootView.findViewById<TextView>(R.id.tv_vip_count).text = ResourceUtil.getSpannableText(text, R.color.text_sub, intArrayOf(5, availableStart), intArrayOf(useCount.length + 5, availableStart + availableLength))
                    } else {
                        rootView.findViewById<TextView>(R.id.tv_vip_count).visibility = View.GONE
                    }
                }

            }

            override fun onError(e: Throwable) {
                rootView.findViewById<TextView>(R.id.tv_vip_count).visibility = View.GONE
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            }

            override fun onComplete() {
                if (!responded) {
                    rootView.findViewById<TextView>(R.id.tv_vip_count).visibility = View.GONE
                }
                rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            }
        })
    }

    private fun queryMaterialCount(chooseType: String) {

        val params = HashMap<String, String>()
        requestTag = ServerUrls.advanceRemoteUrl
        showLoadingDialog()
        params["userId"] = SpUtils.get(activity, "userId", "").toString()
        val namespace = "checkAvailableCount.action"

        apiClient.post(namespace, params, object : ResponseSubscriber<ResponseBody>(activity) {
            var responded = false

            override fun onFinish() {
                DialogHelper.dismissLoading()
            }

            override fun onNext(responseBody: ResponseBody) {
                responded = true
                try {
                    // The body is read as UTF-8 JSON and its "data" field must be a boolean.
                    val jsonObj = JSONObject(responseBody.bytes().toString(Charsets.UTF_8))
                    // A parse failure or a missing or non-boolean "data" lands in the catch below,
                    // so neither the dialog nor the toast appears.
                    if (jsonObj.getBoolean("data")) {
                        // The lambda builds the Intent carrying the tapped item's name as the
                        // "choose_type" extra and starts MaterialSpecificationsActivity.
                        OrderConfirmDialog.show(activity!!, childFragmentManager) {
                            val intent = Intent()
                            intent.setClass(context, MaterialSpecificationsActivity::class.java)
                            intent.putExtra("choose_type", chooseType)
                            startActivity(intent)
                        }
                    } else {
                        // When none are left, the count line is reloaded so it shows the current
                        // figures.
                        showLongToast("可用找版次数已用完")
                        //刷新会员使用剩余情况
                        loadVipCount()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onError(e: Throwable) {
                // The loading dialog is dismissed here as well, so it does not stay up after a
                // failed request.
                showLongToast("网络信号差,请检查")
                DialogHelper.dismissLoading()
            }

            override fun onComplete() {
            }
        })
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.broadcast.zmd.logout" -> {
                    // On logout the count is cleared and hidden, and pull-to-refresh is disabled
                    // until a later successful loadVipCount turns it back on.
                    rootView.findViewById<TextView>(R.id.find_material_count).setText("")
                    rootView.findViewById<TextView>(R.id.find_material_count).visibility = View.GONE
                    rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false
                }
                "com.broadcast.findBan" -> {
                }
            }
        }
    }
}
