/*
 * Builds analytics event payloads, bottom dialogs, status-bar styling and CFCA status routing for
 * screens. trackEvent fills a map of shared fields, lets the caller extend it, then logs it in
 * debug builds or sends it to MobclickAgent otherwise. handleCfcaStatus passes a raw status code
 * through mapCfcaStatus: success results reach the caller's callback, and every other result opens
 * a web page. The dialog helpers configure and show their dialogs immediately, except
 * newBottomSheet, which only constructs one.
 */
@file:JvmName("AppHelpersKt")

package com.valdetix.zmd.util.api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.valdetix.zmd.R
import com.valdetix.zmd.activity.NormalWebViewActivity
import com.valdetix.zmd.base.BaseApplication
import com.valdetix.zmd.base.StatusBarConfig
import com.valdetix.zmd.util.AppConstants
import com.valdetix.zmd.util.ServerUrls
import com.valdetix.zmd.widget.DialogPasswordView
import com.valdetix.zmd.widget.LoadingDialog
import com.valdetix.zmd.widget.OptionPickerDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

// 埋点统计扩展：负责组装通用参数并透出回调
// 回调中可向 Map 追加额外参数
fun Context.trackEvent(eventId: String, pageLocation: String, callback: ((MutableMap<String, String>) -> Unit)?) {
    // A null mobile or IP is stored as an empty string, so every key is always present.
    val map = HashMap<String, String>()
    map["user_mobile"] = AppConstants.mobile ?: ""
    map["user_ip"] = ServerUrls.localIp ?: ""
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    map["click_time"] = sdf.format(Date())
    map["page_location"] = pageLocation
    // The callback runs after the shared fields are set, so it can add keys and also overwrite any
    // shared value.
    callback?.invoke(map)
    // In debug mode the event is only logged and is never sent to MobclickAgent.
    if (BaseApplication.isDebugMode()) {
        Log.i("MobclickAgent_onEvent", map.toString())
    } else {
        MobclickAgent.onEvent(this, eventId, map)
    }
}

// 弹出通用选项菜单
fun showOptionPicker(activity: Activity, list: List<String>, callback: (index: Int, content: String) -> Unit) {
    val items = list.toTypedArray()
    
    val dialog = OptionPickerDialog(activity, items)
    
    dialog.setAnimationStyle(R.style.MaterialDialogSheetAnimation)
    dialog.setOffset(2)
    // The first item starts highlighted. An empty list still builds the dialog with no items.
    dialog.setSelectedIndex(0)
    dialog.setTextSize(14)
    
    dialog.setLineColor(ContextCompat.getColor(activity, R.color.line_vertical_gray))
    dialog.setCancelTextColor(ContextCompat.getColor(activity, R.color.gray_normal))
    dialog.setSubmitTextColor(ContextCompat.getColor(activity, R.color.button_text_color))
    
    // The caller's callback runs before the dismiss, so it can still read the dialog's state.
    dialog.setOnOptionSelectedListener { index, content ->
        callback(index, content)
        dialog.dismiss()
    }
    
    dialog.show()
}

// 创建对话框实例
fun newBottomSheet(context: Context): LoadingDialog {
    // The dialog is only constructed, not shown; the caller must call show().
    return LoadingDialog(context)
}

// CFCA 状态机解析辅助器：有条件地根据状态码返回对应的业务序列码
// 依据状态码计算绑卡和认证状态标识
fun mapCfcaStatus(cfcaStatus: String, isRealSuccess: Boolean): String {
    // For example, "1" with isRealSuccess false gives "SUCCESS", and an unlisted code such as "3"
    // falls through to "OPEN".
    return when (cfcaStatus) {
        "0", "2", "5", "6" -> "BANKCARD"
        "1" -> if (isRealSuccess) "REAL_SUCCESS" else "SUCCESS"
        "4", "7", "65" -> "SUCCESS"
        "8" -> "FAIL"
        else -> "OPEN"
    }
}

// 设置状态栏样式
fun Activity.setStatusBarStyle(statusBarConfig: StatusBarConfig) {
    // When immersion is disabled, the window is left entirely untouched.
    if (!statusBarConfig.isImmersionBarEnabled()) return
    val mainBlack = R.color.appMainBlack
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val immersionBar = ImmersionBar.with(this)
        if (statusBarConfig.isTransparentStatusBar()) {
            immersionBar.transparentStatusBar()
        } else {
            // A dark-font config gets a white bar, and a light-font config gets appMainBlack, so
            // the text stays readable.
            immersionBar.statusBarColor(if (!statusBarConfig.isStatusBarDarkFont()) R.color.appMainBlack else R.color.white)
            immersionBar.fitsSystemWindows(true)
        }
        immersionBar.statusBarDarkFont(statusBarConfig.isStatusBarDarkFont(), 0.1f)
        immersionBar.flymeOSStatusBarFontColor(if (!statusBarConfig.isStatusBarDarkFont()) R.color.white else mainBlack)
        immersionBar.navigationBarEnable(false)
        immersionBar.keyboardEnable(true)
        immersionBar.init()
    } else {
        // This pre-M branch ignores the dark-font setting and always paints the bar appMainBlack.
        if (statusBarConfig.isTransparentStatusBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.appMainBlack)
    }
}

// 统一处理 CFCA 状态并执行对应回调
// 成功状态回调，其余状态打开资金账户服务页面
// isRealSuccess 为 true 时状态"1"返回 REAL_SUCCESS，否则返回 SUCCESS
fun handleCfcaStatus(context: Context, cfcaStatus: String, type: String, isRealSuccess: Boolean, callback: (String) -> Unit) {
    when (mapCfcaStatus(cfcaStatus, isRealSuccess)) {
        "BANKCARD", "FAIL", "OPEN" -> {
            val intent = Intent(context, NormalWebViewActivity::class.java)
            // Only type "1" selects accountServiceUrl; any other value, including an empty one,
            // uses the Casop URL.
            if (type == "1") {
                intent.putExtra("url", ServerUrls.accountServiceUrl)
            } else {
                intent.putExtra("url", ServerUrls.accountServiceCasopUrl)
            }
            intent.putExtra("title", "资金账户服务")
            context.startActivity(intent)
        }
        "REAL_SUCCESS" -> callback("REAL_SUCCESS")
        "SUCCESS" -> callback("SUCCESS")
    }
}

// 弹出底部密码框
fun createPasswordDialog(context: Context, dialogPasswordView: DialogPasswordView): Dialog {
    val dialog = Dialog(context, R.style.my_dialog)
    dialog.setContentView(dialogPasswordView)
    // This throws if the dialog has no window.
    val dialogWindow = dialog.window!!
    dialogWindow.setGravity(Gravity.BOTTOM)
    val lp = dialogWindow.attributes
    lp.x = 0
    lp.y = 0
    // Forces full screen width so the sheet spans edge to edge at the bottom gravity set above.
    lp.width = context.resources.displayMetrics.widthPixels
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    lp.alpha = 1f
    dialogWindow.attributes = lp
    dialogWindow.setWindowAnimations(R.style.MaterialDialogSheetAnimation)
    dialog.setCanceledOnTouchOutside(true)
    // The dialog is already showing when it is returned.
    dialog.show()
    return dialog
}
