/*
 * Keeps app-wide observable state in one singleton: the application instance, network
 * availability, adverts, the my-page counts and the user info. The two computed LiveData
 * properties hand out their backing store, and while its value is still null they trigger a load
 * first.
 */
package com.valdetix.zmd.util.api

import androidx.lifecycle.MutableLiveData
import com.valdetix.zmd.base.BaseApplication
import com.valdetix.zmd.model.AppAdvertising
import com.valdetix.zmd.model.my.MyPageCountModel
import com.valdetix.zmd.model.userModel.UserInfoModel

// 提供 app的 基础数据
object GlobalData {

    @JvmStatic
    val app: BaseApplication by lazy { BaseApplication.getInstance() }

    @JvmStatic
    val isNetAvailable = MutableLiveData(true)

    val advertLiveData = MutableLiveData<List<AppAdvertising>>()

    val myPageCountStore = MutableLiveData<MyPageCountModel>()

    val myPageCountLiveData: MutableLiveData<MyPageCountModel>
        get() {
            // The null check runs on every read, so each access before a value has been posted
            // calls the loader again.
            if (myPageCountStore.value == null) {
                loadUserIndexCount()
            }
            return myPageCountStore
        }

    val userInfoModelStore = MutableLiveData<UserInfoModel>()
    /**
     *  用户信息
     */
    val userInfoModelLiveData: MutableLiveData<UserInfoModel>
        get() {
            if (userInfoModelStore.value == null) {
                loadUserInfo()
            }
            return userInfoModelStore
        }

}
