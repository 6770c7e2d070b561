/*
 * Lists the user's bank cards from the balance server and offers delete, edit and add actions.
 * onCreate binds the views. initListener then parses the card JSON passed in the intent into
 * mdata, and initView reads it to hide the list before it registers a refresh receiver and loads
 * cards from the server. loadBankCards replaces mdata and the adapter, then switches between the
 * list with its bottom bar and the add-card row. Delete and edit act on the first card in mdata. A
 * successful delete, the refresh broadcast and a swipe all reload the list.
 */
package com.valdetix.zmd.activity.balance;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.adapter.balance.BankCardListAdapter;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.refresh.RecyclerViewWithFooter;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardListActivity extends BaseActivity {


    @BindView(R.id.rv_load_more)
    RecyclerViewWithFooter rvLoadMore;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.delete_bank_tv)
    TextView deleteBankTv;
    @BindView(R.id.update_bank_tv)
    TextView updateBankTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.add_bank_card_ll)
    LinearLayout addBankCardLl;
    /**
     * Card records from the bankCardInfo extra until a server load succeeds, then from the server;
     * deleteBankCard and the edit button read only index 0.
     */
    private JSONArray mdata;
    private BankCardListAdapter adapter;
    private Intent intent;
    /**
     * Raw password typed into the bottom password sheet; it is encrypted only when a request body
     * is built.
     */
    private String payPassword;
    /**
     * Held so onDestroy can unregister the receiver that initView registers.
     */
    private MyBroadCaseReceiver balanceReceiver;


    /**
     * Asks checkPayPassword.action whether payPassword is right. Status 200 with data true goes on
     * to deleteBankCard, data false shows a wrong-password toast, and any other status shows
     * nothing.
     */
    private void verifyPayPassword() {
        String userId = SpUtils.get(MyBankCardListActivity.this, "userId", "").toString();
        // Without a stored userId no request is sent and the user gets a log-in prompt instead.
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The password is encrypted, prefixed with AppConstants.mobile, then encrypted again.
        // deleteBankCard sends it in the same form.
        params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));

        requestTag = ServerUrls.BALANCE_SERVER;
        showLoadingDialog();

        apiClient.post("checkPayPassword.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinished() {
                super.onFinished();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStarted() {
                super.onStarted();
                DialogHelper.showLoading(MyBankCardListActivity.this, "");
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                DialogHelper.dismissLoading();
                try {
                    // The body is decoded with the platform default charset before JSON parsing; a
                    // parse failure is only printed.
                    String json = new String(responseBody.bytes());
                    JSONObject obj = new JSONObject(json);
                    if (obj.getInt("status") == 200) {
                        if (obj.getBoolean("data")) {
                            deleteBankCard();
                        } else {
                            showLongToast("密码错误");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Deletes the first card in mdata, using the payPassword captured by the password sheet and
     * the userId from stored preferences.
     */
    private void deleteBankCard() {
        String userId = SpUtils.get(MyBankCardListActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // If mdata has no element 0, or that element lacks an integer bankCardId, the exception is
        // caught and the request goes out with only userId, because payPassword is put after
        // bankCardId.
        try {
            params.put("bankCardId", mdata.getJSONObject(0).getInt("bankCardId"));
            params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile + EncryptUtil.encrypt(payPassword)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestTag = ServerUrls.BALANCE_SERVER;
        showLoadingDialog();
        apiClient.post("delBankCard.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinished() {
                super.onFinished();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onStarted() {
                super.onStarted();
                DialogHelper.showLoading(MyBankCardListActivity.this, "");
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = new String(responseBody.bytes());
                    JSONObject obj = new JSONObject(json);
                    // Status 200 with data true reports success and reloads with isRefresh true,
                    // so no second loading dialog appears. Status 200 with data false only closes
                    // the dialog, and any other status shows the server's message.
                    if (obj.getInt("status") == 200) {
                        if (obj.getBoolean("data")) {
                            showLongToast("删除成功");
                            loadBankCards(true);
                        }
                    } else {
                        showLongToast(obj.getString("message"));
                    }
                    DialogHelper.dismissLoading();
                    swipe.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
            }
        });
    }

    /**
     * Fetches the card list from findByUserId.action. isRefresh is true when the swipe spinner
     * already shows progress, so onStarted then skips the loading dialog; false is passed only by
     * the first load from initView.
     */
    private void loadBankCards(final boolean isRefresh) {
        String userId = SpUtils.get(MyBankCardListActivity.this, "userId", "").toString();
        if (CommonUtils.isEmptyOrNull(userId)) {
            showLongToast("请先登录");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        requestTag = ServerUrls.BALANCE_SERVER;
        showLoadingDialog();

        apiClient.post("findByUserId.action", params, new ResponseSubscriber<ResponseBody>(this) {
            @Override
            public void onFinished() {
                super.onFinished();
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }

            @Override
            public void onStarted() {
                super.onStarted();
                if (!isRefresh) {
                    DialogHelper.showLoading(MyBankCardListActivity.this, "");
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);

                try {
                    String json = new String(responseBody.bytes());
                    JSONObject obj = new JSONObject(json);
                    // A non-200 status leaves mdata and all three views as they were.
                    if (obj.getInt("status") == 200) {
                        // Every status-200 fetch sends an ordered broadcast with action
                        // com.broadcast.deleteBankCard and no required permission, before the list
                        // is updated.
                        Intent deleteBankCardIntent = new Intent("com.broadcast.deleteBankCard");
                        sendOrderedBroadcast(deleteBankCardIntent, null);
                        if (obj.getJSONArray("data") != null) {
                            mdata = obj.getJSONArray("data");
                            // Example: data holding two cards builds a new adapter over both and
                            // shows the list and bottom bar, while data of [] hides them and shows
                            // the add-card row instead.
                            if (mdata.length() != 0) {
                                adapter = new BankCardListAdapter(MyBankCardListActivity.this, mdata);
                                rvLoadMore.setAdapter(adapter);
                                addBankCardLl.setVisibility(View.GONE);
                                bottomLl.setVisibility(View.VISIBLE);
                                rvLoadMore.setVisibility(View.VISIBLE);
                            } else {
                                addBankCardLl.setVisibility(View.VISIBLE);
                                bottomLl.setVisibility(View.GONE);
                                rvLoadMore.setVisibility(View.GONE);
                            }
                        } else {
                            addBankCardLl.setVisibility(View.VISIBLE);
                            bottomLl.setVisibility(View.GONE);
                            rvLoadMore.setVisibility(View.GONE);
                        }
                    }
                    DialogHelper.dismissLoading();
                    swipe.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DialogHelper.dismissLoading();
                swipe.setRefreshing(false);
            }
        });
    }

    /**
     * The order matters: initListener fills mdata, initView reads it at once, and initData needs
     * the views bound above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card_list);
        ButterKnife.bind(this);
        initListener();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that runs before initView registered the receiver.
        if (balanceReceiver != null) {
            unregisterReceiver(balanceReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        intent = new Intent();

        try {
            // Seeds mdata from the bankCardInfo extra, a JSON array string, so initView can judge
            // emptiness before the server replies; a parse error is only printed.
            mdata = new JSONArray(getIntent().getStringExtra("bankCardInfo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        initBackButton();
        showMessage("我的银行卡");


        // Listens for com.broadcast.refreshBalance while the activity lives; MyBroadCaseReceiver
        // reloads the list when it arrives.
        IntentFilter balanceFilter = new IntentFilter();
        balanceFilter.addAction("com.broadcast.refreshBalance");
        registerReceiver(balanceReceiver = new MyBroadCaseReceiver(), balanceFilter);

        // With no cards passed in, the list and bottom bar are hidden up front; loadBankCards
        // later sets all three views from server data.
        if (mdata.length() == 0) {
            bottomLl.setVisibility(View.GONE);
            rvLoadMore.setVisibility(View.GONE);
        }

        loadBankCards(false);

        // A pull-to-refresh reloads with isRefresh true, so only the swipe spinner shows.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBankCards(true);
            }
        });
    }

    @Override
    public void initData() {
        // The activity itself is the click listener, and onClick dispatches on the view id.
        View[] views = new View[]{deleteBankTv, updateBankTv,addBankCardLl};
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }


    /**
     * Registered in initView and unregistered in onDestroy, so it fires only while the activity
     * exists.
     */
    public class MyBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 动态注册的Receiver
            if (intent.getAction().equals("com.broadcast.refreshBalance")) {
                // Refreshes with isRefresh true, which leaves out the loading dialog in onStarted.
                loadBankCards(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delete opens a password sheet pinned to the bottom of the screen at full display
            // width and content height. Finishing input stores the password, posts the delete and
            // closes the sheet.
            case R.id.delete_bank_tv:
                DialogPasswordView passwordView = new DialogPasswordView(this);
                final Dialog dialog = new Dialog(this, R.style.my_dialog);
                dialog.setContentView(passwordView);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = window.getAttributes();

                lp.x = 0;
                lp.y = 0;
                lp.width = getResources().getDisplayMetrics().widthPixels;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.alpha = 1.0f;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                passwordView.setOnFinishInput(new ActionCallback() {
                    @Override
                    public void run() {
                        // payPassword must be set before deleteBankCard runs, because that method
                        // encrypts it into the request.
                        payPassword = passwordView.getStrPassword();
                        deleteBankCard();
                        dialog.dismiss();
                    }
                });
                break;
            // Edit gives AddBankCardActivity a title, the jumpPage marker and the first card's
            // JSON. A missing element 0 is caught, and the screen then opens without bankCardInfo.
            case R.id.update_bank_tv:
                intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                intent.putExtra("title", "修改银行卡");
                intent.putExtra("jumpPage", "MyBankCardListActivity");
                try {
                    intent.putExtra("bankCardInfo", mdata.getJSONObject(0).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            // Add opens the same activity with only jumpPage, without a title or card data.
            case R.id.add_bank_card_ll:
                intent = new Intent();
                intent.setClass(this, AddBankCardActivity.class);
                intent.putExtra("jumpPage","MyBankCardListActivity");
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
