/*
 * Displays read-only details of one account handed over in the launching intent. start() puts the
 * account into a Bundle under the key "cfcaAccount". The lazy property reads it back with that
 * same key, so the two must stay in sync. initData sets the title and calls fillAccountInfo, which
 * copies five account fields into the right-hand text of the layout's detail rows.
 */
package com.valdetix.zmd.activity.lous

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.valdetix.zmd.R
import com.valdetix.zmd.base.BaseTitleActivity
import com.valdetix.zmd.base.BaseViewModel
import com.valdetix.zmd.model.cfca.CfcaAccount
import com.valdetix.zmd.widget.DetailInfoItemView

/**
 * 银行电子账户信息
 */
class ElectronicBankActivity : BaseTitleActivity<BaseViewModel>() {
    /**
     * This is first read in fillAccountInfo. If the extra is missing, casting null to the non-null
     * CfcaAccount throws, so the screen must be opened with an account.
     */
    private val cfcaAccount: CfcaAccount by lazy { intent.getParcelableExtra<Parcelable>("cfcaAccount") as CfcaAccount }

    override fun getLayoutId(): Int {
        return R.layout.activity_electronic_bank
    }

    override fun initWidget() {}

    override fun initListener() {}

    override fun initData() {
        setTitle("银行电子账号")
        fillAccountInfo()
    }

    /**
     * Each row id must exist in activity_electronic_bank, otherwise setRightTextStr is called on a
     * null view.
     */
    private fun fillAccountInfo() {
        val account: CfcaAccount = cfcaAccount
        getRootView().findViewById<DetailInfoItemView>(R.id.info_electronic_account).setRightTextStr(account.cltaccBnkeid)
        getRootView().findViewById<DetailInfoItemView>(R.id.info_branch_name).setRightTextStr(account.cltaccOpenbknm)
        getRootView().findViewById<DetailInfoItemView>(R.id.info_account_code).setRightTextStr(account.cltaccAcctcd)
        getRootView().findViewById<DetailInfoItemView>(R.id.info_fund_account).setRightTextStr(account.cltaccSubno)
        getRootView().findViewById<DetailInfoItemView>(R.id.info_client_number).setRightTextStr(account.cltaccCltpid)
    }

    /**
     * Naming the companion lets callers write ElectronicBankActivity.start(context, account).
     */
    companion object Starter {
        fun start(context: Context, cfcaAccount: CfcaAccount) {
            val bundle = Bundle()
            bundle.putParcelable("cfcaAccount", cfcaAccount)
            val intent = Intent(context, ElectronicBankActivity::class.java)
            intent.putExtras(bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context, such as the
            // Application, starts an activity.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
