/*
 * Kotlin extension helpers on Activity that ask for runtime permissions through RxPermissions and
 * then run a callback or place a phone call. Each request helper subscribes at once and hands back
 * the subscription. Results arrive asynchronously, after the user answers the system prompt. On
 * denial each helper shows a short toast. showPermissionDialog can send the user to the app's
 * system settings page.
 */
package com.valdetix.zmd.util.kxt

import com.tbruyelle.rxpermissions2.RxPermissions
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

// showDial opens the dialer; otherwise the call is placed directly once CALL_PHONE is granted
@SuppressLint("MissingPermission")
fun Activity.callPhone(phoneNum: String, showDial: Boolean = false) {

    // The same tel: URI feeds both the dial intent and the call intent.
    val uri = Uri.parse("tel:$phoneNum")

    if (showDial) {
        // ACTION_DIAL only opens the dialer with the number filled in, so this branch asks for no
        // permission.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = uri
        startActivity(intent)
    } else {
        // The call intent starts inside the subscriber, so it runs only after CALL_PHONE is
        // granted.
        RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe {
            if (it) {
                val intent = Intent(Intent.ACTION_CALL)
                intent.data = uri
                startActivity(intent)
            } else {
                if (false) {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = uri
                    startActivity(intent)
                }
                // On denial no call is placed and only the toast appears.
                Toast.makeText(this, "没有电话权限", Toast.LENGTH_SHORT).show()
            }
        }
    }

}

/**
 * The callback always gets true on grant. On denial it gets false only when showFail is set, and
 * the toast shows either way.
 */
inline fun Activity.requestCallPhonePermission(showFail: Boolean = false, crossinline isSuccess: (Boolean) -> Unit) = RxPermissions(this)
        .request(Manifest.permission.CALL_PHONE).subscribe {
            if (it) {
                isSuccess.invoke(it)
            } else {
                if(showFail) isSuccess.invoke(it)
                Toast.makeText(this, "没有电话权限", Toast.LENGTH_SHORT).show()
            }
        }

/**
 * RxPermissions emits one combined result, which is true only if both location permissions are
 * granted.
 */
inline fun Activity.requestLocationPermission(showFail: Boolean = false,crossinline isSuccess: (Boolean) -> Unit) = RxPermissions(this)
        .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
            if (it) {
                isSuccess.invoke(it)
            } else {
                if(showFail) isSuccess.invoke(it)
                Toast.makeText(this, "没有定位权限", Toast.LENGTH_SHORT).show()
            }
        }


/**
 * This behaves the same as the location helper, for both contacts permissions.
 */
inline fun Activity.requestContactsPermission(showFail: Boolean = false,crossinline isSuccess: (Boolean) -> Unit) = RxPermissions(this)
        .request(Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS).subscribe {
            if (it) {
                isSuccess.invoke(it)
            } else {
                if(showFail) isSuccess.invoke(it)
                Toast.makeText(this, "没有联系人权限", Toast.LENGTH_SHORT).show()
            }
        }


/**
 * This behaves the same, for both external storage permissions.
 */
inline fun Activity.requestStoragePermission(showFail: Boolean = false,crossinline isSuccess: (Boolean) -> Unit) = RxPermissions(this)
        .request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it) {
                isSuccess.invoke(it)
            } else {
                if(showFail) isSuccess.invoke(it)
                Toast.makeText(this, "没有手机存储权限", Toast.LENGTH_SHORT).show()
            }
        }

fun showPermissionDialog(activity: Activity, permissionsName:String) {
    AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("请前往APP应用设置中打开${permissionsName}权限")
            .setNegativeButton("取消") { di, _ -> di.dismiss() }
            .setPositiveButton("前往") { di, _ ->
                di.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme URI with this activity's package name opens the details page
                // for this app.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }
            .show()

}
