/*
 * Shows a three-column grid of material types built from two parallel resource arrays, and lets a
 * logged-in user spend one lookup on a chosen type. onCreate reads the intent extras first, then
 * initView registers a receiver for login and logout broadcasts, disables pull-to-refresh when no
 * token is stored, and builds the grid. Every onResume posts loadAdvanceOrderCount, which fills
 * tv_vip_count with a highlighted used/remaining summary or hides it. Tapping a type without a
 * token opens LoginActivity. With a token and image data, the tap calls queryMaterialCount, which
 * either confirms and forwards the extras to MaterialSpecificationsActivity or refreshes the
 * count.
 */
package com.valdetix.zmd.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.valdetix.zmd.Http.novate.ResponseSubscriber
import com.valdetix.zmd.Http.novate.ResultCallback
import com.valdetix.zmd.Http.novate.ShopResponse
import com.valdetix.zmd.Http.novate.util.CommonUtils
import com.valdetix.zmd.R
import com.valdetix.zmd.adapter.ChooseTypeListAdapter
import com.valdetix.zmd.base.BaseActivity
import com.valdetix.zmd.dialog.DialogHelper
import com.valdetix.zmd.dialog.OrderConfirmDialog
import com.valdetix.zmd.model.NameRes
import com.valdetix.zmd.model.userModel.UserConfig
import com.valdetix.zmd.util.ResourceUtil
import com.valdetix.zmd.util.ServerUrls
import com.valdetix.zmd.util.SpUtils
import okhttp3.ResponseBody
import org.json.JSONObject

class ChooseMaterialTypeActivity : BaseActivity() {

    /**
     * Each of these getters runs a fresh findViewById on every access, so they are only usable
     * after setContentView has run in onCreate.
     */
    private val find_material_count get() = findViewById<android.widget.TextView>(R.id.find_material_count)
    private val swipe_refresh_layout get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val rv_choose_type get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_choose_type)
    private val tv_vip_count get() = findViewById<android.widget.TextView>(R.id.tv_vip_count)
    private val ct get() = context
    private val mAdapter = ChooseTypeListAdapter()
    private val recriver = ChooseMaterialTypeReceiver()
    /**
     * These three fields are copied from the launching intent in initListener and passed unchanged
     * to MaterialSpecificationsActivity; picsByInformation also decides whether a tap does
     * anything for a logged-in user.
     */
    private var subscriptionNewsId: String? = null
    private var picsByInformation: String? = null
    private var showPicsByInformation: String? = null

    private inner class ChooseMaterialTypeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Only the logout action is acted on: it clears and hides the count text and disables
            // pull-to-refresh, matching the no-token state set in initView.
            if (intent.action == "com.broadcast.zmd.logout") {
                with (find_material_count) {
                    text = ""
                    visibility = View.GONE
                }
                swipe_refresh_layout.setEnabled(false)
            }
        }
    }

    private fun setupTypeList() {
        rv_choose_type.adapter = mAdapter
        rv_choose_type.layoutManager = GridLayoutManager(ct, 3)
        mAdapter.setOnItemClickListener { _, view, position ->
            if (SpUtils.getValue(ct, "token", "").toString().isNotEmpty()) {
                // When the launching intent carried no picsByInformation, a logged-in tap is
                // silently ignored.
                if (!CommonUtils.isEmptyOrNull(picsByInformation)) {
                    DialogHelper.showLoading(this, "")
                    queryMaterialCount(mAdapter.data[position].name)
                }
            } else {
                val intent = Intent().apply {
                    setClass(ct, LoginActivity::class.java)
                    // The tapped type name is handed to the login screen.
                    putExtra("choose_type", mAdapter.data[position].name)
                }
                startActivity(intent)
            }
        }
        // Names and icons come from two separate arrays matched by index.
        val typeList = ct!!.resources.getStringArray(R.array.choose_type_str).toList()
        val iconArray = ct!!.resources.obtainTypedArray(R.array.choose_type_res)
        val iconList = mutableListOf<Int>()
        // getResourceId returns 0 for an entry that is not a resource.
        for (i in 0 until iconArray.length()) {
            iconList.add(iconArray.getResourceId(i, 0))
        }
        // The TypedArray must be recycled once the ids have been copied out.
        iconArray.recycle()
        // zip stops at the shorter list, so six names with five icons yields five grid items.
        typeList.zip(iconList).map { NameRes(it.first, it.second) }.let {
            mAdapter.setNewData(it)
        }
    }

    override fun initView() {
        initBackButton()
        showMessage(getString(R.string.zmd_photo_search))
        val loginFilter = IntentFilter().apply {
            addAction("com.broadcast.zmd.logout")
            addAction("com.broadcast.zmd.login")
        }
        registerReceiver(recriver, loginFilter)
        val token = SpUtils.getValue(ct, "token", "").toString()
        if (token.isEmpty()) {
            with (find_material_count) {
                text = ""
                visibility = View.GONE
            }
            swipe_refresh_layout.setEnabled(false)
        }
        // Pull-to-refresh only reloads the count; the grid stays static.
        swipe_refresh_layout.setOnRefreshListener { loadAdvanceOrderCount() }
        setupTypeList()
    }

    private fun loadAdvanceOrderCount() {
        val params = HashMap<String, String>()
        requestTag = ServerUrls.advanceRemoteUrl
        showLoadingDialog()
        val userId = SpUtils.getValue(this, "userId", "").toString()
        params["userId"] = userId
        apiClient.post("getAdvanceOrderCount.action", params, object : ResultCallback<ShopResponse<UserConfig>>() {
            // 标记是否成功拿到了接口数据
            var hasLoadedOrderCount = false
            override fun onStart() {}
            // onComplete also ends the refresh spinner, so the spinner stops whichever callback
            // path the request takes.
            override fun onComplete() {
                // 如果没有成功拿到接口数据，则隐藏次数文本框
                if (!hasLoadedOrderCount) {
                    tv_vip_count.visibility = View.GONE
                }
                swipe_refresh_layout.isRefreshing = false
            }

            override fun onSuccess(t: ShopResponse<UserConfig>) {
                hasLoadedOrderCount = true
                swipe_refresh_layout.isRefreshing = false
                swipe_refresh_layout.isEnabled = true
                t.data?.let { userConfig ->
                    userConfig.let {
                        val total = it.totalCount
                        val use = it.useCount
                        val avi = it.availableCount
                        // The text is hidden if any count is missing, or if the total is "-1".
                        if (!CommonUtils.isEmptyOrNull(total) && !CommonUtils.isEmptyOrNull(use) && !CommonUtils.isEmptyOrNull(avi) && total.trim() != "-1") {
                            tv_vip_count.visibility = View.VISIBLE
                            val desc = "您本月找料${use}次，剩余${avi}次可用"
                            // The prefix 您本月找料 is 5 characters and 次，剩余 is 4, so with use "3" and
                            // avi "17" the spans are [5,6) and [10,12), which cover exactly the
                            // two numbers.
                            val start = 5 + use.length + 4
                            tv_vip_count.text = ResourceUtil.getSpannableText(
                                desc, R.color.text_sub,
                                intArrayOf(5, start),
                                intArrayOf(use.length + 5, start + avi.length)
                            )
                        } else {
                            tv_vip_count.visibility = View.GONE
                        }
                    }
                }
            }

            // On failure the summary is hidden rather than left showing a stale count.
            override fun onError(e: Throwable) {
                tv_vip_count.visibility = View.GONE
                swipe_refresh_layout.isRefreshing = false
            }
        })
    }

    /**
     * initListener runs before initView, so the extras are already stored before any grid tap can
     * be handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_material_type)
        initListener()
        initView()
    }

    override fun initListener() {
        picsByInformation =intent.getStringExtra("picsByInformation")
        subscriptionNewsId =intent.getStringExtra("subscriptionNewsId")
        showPicsByInformation =intent.getStringExtra("showPicsByInformation")
    }
    private fun queryMaterialCount(typeName: String) {
        val params = HashMap<String, String>()
        requestTag = ServerUrls.advanceRemoteUrl
        showLoadingDialog()
        val userId = SpUtils.getValue(this, "userId", "").toString()
        params["userId"] = userId
        // Only userId is sent; the chosen typeName is used only after a positive answer.
        apiClient.post("checkAvailableCount.action", params, object : ResponseSubscriber<ResponseBody>(this@ChooseMaterialTypeActivity) {
            var hasLoadedCount = false

            override fun onNext(body: ResponseBody) {
                hasLoadedCount = true
                try {
                    // The body is read once into a string and parsed as JSON.
                    val result = body.bytes().toString(Charsets.UTF_8)
                    // 如果找料次数足够,确认后跳转下一个界面
                    if (JSONObject(result).getBoolean("data")) {

                        // Navigation waits for the user to accept the confirmation dialog.
                        OrderConfirmDialog.show(ct, supportFragmentManager) {
                            val intent = Intent().apply {
                                setClass(ct, MaterialSpecificationsActivity::class.java)
                                putExtra("choose_type", typeName)
                                putExtra("picsByInformation", picsByInformation)
                                putExtra("showPicsByInformation", showPicsByInformation)
                                putExtra("subscriptionNewsId", subscriptionNewsId)
                            }

                            startActivity(intent)
                        }

                    } else {
                        showLongToast("可用找版次数已用完")
                        // Reloading the count shows the user their exhausted quota.
                        loadAdvanceOrderCount()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            override fun onComplete() {}
            // Network failure shows a toast and dismisses the loading dialog through the
            // hideLoading override below.
            override fun onError(e: Throwable) {
                showLongToast("网络信号差,请检查")
                hideLoading()
            }

            override fun hideLoading() {
                DialogHelper.dismissLoading()
            }
        })
    }

    override fun initData() {
    }

    override fun onDestroy() {
        try {
            // unregisterReceiver throws if the receiver is not registered, so the exception is
            // swallowed to let super.onDestroy still run.
            unregisterReceiver(recriver)
        } catch (e: Exception) {

        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posting to the layout queues the load to run after the current resume pass. Because it
        // runs on every resume, returning from the login screen or the next screen refreshes the
        // count.
        swipe_refresh_layout.post {
            loadAdvanceOrderCount()
        }
    }

    override fun onClick(v: View) {
    }
}
