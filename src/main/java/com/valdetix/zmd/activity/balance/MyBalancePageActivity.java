/*
 * Wallet home screen. It shows the total and usable balance, tracks whether a pay password is set
 * and which bank cards are bound, and routes taps to recharge, cards, withdrawal, security and
 * transaction detail. Data loads in a chain: loadUserAccount fills the balance views and the
 * pay-password flag, then its success handler calls loadBankCards, which stores the card array and
 * reveals the scroll view. The isRefresh flag is carried down the chain, so first loads show a
 * wait dialog while pull-to-refresh and broadcast-triggered reloads do not. A receiver registered
 * in initView and unregistered in onDestroy reacts to password-set, balance-refresh and
 * card-deleted broadcasts.
 */
package com.valdetix.zmd.activity.balance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包的主页面
 */
public class MyBalancePageActivity extends BaseActivity {

    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.total_balance_tv)
    TextView totalBalanceTv;
    @BindView(R.id.use_balance_tv)
    TextView useBalanceTv;
    @BindView(R.id.my_bank_card_ll)
    LinearLayout myBankCardLl;
    @BindView(R.id.recharge_ll)
    LinearLayout rechargeLl;
    @BindView(R.id.withDrag_ll)
    LinearLayout withDragLl;
    @BindView(R.id.account_security_ll)
    LinearLayout accountSecurityLl;

    /**
     * Set from the account response or by the setPwdSuccess broadcast; checkPayPassword uses it to
     * gate recharge, cards and withdrawal.
     */
    private boolean hasPayPassword;
    private MyBroadCaseReceiver receiver;
    /**
     * Starts as an empty array in initListener and is replaced only when the card request returns
     * status 200, so a failed request keeps the previous cards.
     */
    private JSONArray bankCards;
    /**
     * Usable balance text from the account response, forwarded to the withdrawal screens; it is
     * null until the first successful load.
     */
    private String useBalance;
    /**
     * A single Intent is shared by all navigation. Only the class and the extras set right before
     * each startActivity change, so extras put earlier stay on it.
     */
    private Intent intent;

    /**
     * The cards are not displayed on this screen; they are kept for the card-list and withdrawal
     * taps.
     */
    private void loadBankCards(final boolean isRefresh) {
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        requestTag = ServerUrls.BALANCE_URL;
        showLoadingDialog();
        apiClient.post("findByUserId.action",
                params, new ResponseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        DialogHelper.dismissLoading();
                        swipe.setRefreshing(false);//隐藏刷新控件
                    }

                    @Override
                    public void onBegin() {
                        super.onBegin();
                        // Only a first load shows the wait dialog, because refreshes already show
                        // the swipe spinner.
                        if (!isRefresh) {
                            DialogHelper.showLoading(MyBalancePageActivity.this, "");//显示等待框
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // The body is read raw and parsed with org.json. Any read or parse
                            // error is printed and swallowed, which leaves bankCards as it was.
                            String res = new String(responseBody.bytes());
                            JSONObject obj = new JSONObject(res);
                            // The scroll view is made visible only here, after a 200 status. The
                            // page content therefore appears only once both requests in the chain
                            // have succeeded.
                            if (obj.getInt("status") == 200) {
                                if (obj.getJSONArray("data")!=null){
                                    bankCards=obj.getJSONArray("data");
                                }
                                //显示内容
                                scroll.setVisibility(View.VISIBLE);
                            }
                            DialogHelper.dismissLoading();
                            swipe.setRefreshing(false);//隐藏刷新控件
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        DialogHelper.dismissLoading();
                        swipe.setRefreshing(false);//隐藏刷新控件
                    }
                });
    }

    /** 查询用户的钱包余额信息**/
    private void loadUserAccount(final boolean isRefresh){
        // Without a stored userId, neither request in the chain runs.
        String userId = SpUtils.get(this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String,Object> params=new HashMap<>();
        params.put("userId",userId);
        requestTag=ServerUrls.BALANCE_URL;
        showLoadingDialog();
        apiClient.post("getUserAccountByUserId.action",
                params, new ResultCallback<ShopResponse<UserAccountModel>>() {
                    @Override
                    public void onSuccess(ShopResponse<UserAccountModel> response) {
                        // The 明细 button is hidden in initView and shown only here, so the detail
                        // screen cannot be opened before the account has loaded.
                        titleView.setVisibility(View.VISIBLE);
                        totalBalanceTv.setText(response.getData().getTotalBalance());
                        useBalance=response.getData().getUseBalance();
                        useBalanceTv.setText("可用余额  (元) : " + useBalance);
                        //用户是否设置支付密码
                        hasPayPassword = response.getData().isIsPassword();
                        // The account-security entry stays visible only while no pay password is
                        // set.
                        if (hasPayPassword) {
                            accountSecurityLl.setVisibility(View.GONE);
                        } else {
                            accountSecurityLl.setVisibility(View.VISIBLE);
                        }
                        //加载银行卡数据
                        loadBankCards(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.dismissLoading();
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void onStart() {
                        if (!isRefresh){
                            DialogHelper.showLoading(MyBalancePageActivity.this, "");//显示等待框
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Returns true when a pay password exists. Otherwise it sets up a CustomDialog whose buttons
     * either close it (下次再说) or open SetPayPwdActivity, and returns false so the caller stops
     * before navigating.
     */
    private boolean checkPayPassword() {
        if (!hasPayPassword) {
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitleText("您还没有设置支付密码哦");
            // Only two of the dialog's button rows are used.
            dialog.thirdLayout.setVisibility(View.GONE);
            dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setSecondButton("立即设置", R.color.dialog_text_yellow, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.setClass(MyBalancePageActivity.this, SetPayPwdActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        initBackButton();//初始化返回按钮
        showMessage("余额");
        showTitle("明细");//显示明细按钮

        // Stays hidden until loadUserAccount succeeds.
        titleView.setVisibility(View.GONE);

        initData();

        // setPwdSuccess only updates local state in the receiver, while the refreshBalance and
        // deleteBankCard actions trigger a silent reload.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.broadcast.setPwdSuccess");
        filter.addAction("com.broadcast.refreshBalance");
        filter.addAction("com.broadcast.deleteBankCard");//删除银行卡成功

        receiver = new MyBroadCaseReceiver();
        registerReceiver(receiver, filter);

        // isRefresh is false here, so the first load shows the wait dialog.
        loadUserAccount(false);//查询用户的余额信息

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserAccount(true);//查询用户的余额信息
            }
        });
    }

    @Override
    public void initData() {
        // titleView is included because its id common_title is the detail case in onClick.
        View[] v = {rechargeLl, myBankCardLl, withDragLl, accountSecurityLl,titleView};
        for (View view : v) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title://交易明细
                intent.setClass(this,BalanceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.recharge_ll://充值
                if (!checkPayPassword()) {
                    return;
                }
                intent.setClass(this,RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.my_bank_card_ll://银行卡信息
                if (!checkPayPassword()) {
                    return;
                }
                intent.setClass(this,MyBankCardListActivity.class);
                // The whole card array is passed as JSON text.
                intent.putExtra("bankCardInfo",bankCards.toString());
                startActivity(intent);
                break;
            case R.id.withDrag_ll://提现
                if (!checkPayPassword()) {
                    return;
                }
                // With at least one bound card, the card at index 0 goes to SureWithDragActivity;
                // with none, WithDragActivity opens instead.
                if (bankCards.length()!=0){
                    //已经绑定了银行卡、直接跳转到提现确认页面
                    try {
                        intent.putExtra("bankCardInfo",bankCards.getJSONObject(0).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.setClass(this,SureWithDragActivity.class);
                }else {
                    intent.setClass(this,WithDragActivity.class);
                }
                // The usable balance is forwarded in both branches.
                intent.putExtra("useBalance",useBalance);
                startActivity(intent);
                break;
            // Account security is the one action here that is not gated by checkPayPassword.
            case R.id.account_security_ll://账户安全
                intent.setClass(this,AccountSecurityPageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance_page);
        // Binding must come before initListener and initView. initListener must come before
        // initView so intent and bankCards exist before the first load or tap.
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has registered the
        // receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        intent=new Intent();
        bankCards=new JSONArray();
    }

    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A password set on another screen flips the flag and hides the security entry without
            // a network call; the intent parameter shadows the activity's shared Intent here.
            if (action.equals("com.broadcast.setPwdSuccess")) {
                hasPayPassword = true;
                accountSecurityLl.setVisibility(View.GONE);
            } else if (action.equals("com.broadcast.refreshBalance")
                    ||action.equals("com.broadcast.deleteBankCard")) {
                //重新查询用户的余额信息
                loadUserAccount(true);
            }
        }
    }
}
