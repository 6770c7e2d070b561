/*
 * Lets the user pay an urgent order with one of three channels (account balance, WeChat or
 * Alipay), for an order id and amount read from the starting Intent. onCreate binds views, then
 * initListener reads the extras and loads the user's account, whose balance and password flag gate
 * the balance path; initView wires clicks and registers a receiver for payment and balance
 * broadcasts. onClick picks the channel from whichever checkbox is ticked, and each request method
 * posts to the server and reacts to a JSON status field. On status 200 the balance path finishes
 * at once, the WeChat path hands a signed request to the WeChat client, and the Alipay path runs
 * the Alipay task on a worker thread. A successful payment on each path sends a
 * com.broadcast.refreshOrder ordered broadcast before the activity finishes.
 */
package com.valdetix.zmd.activity.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.R;
import com.valdetix.zmd.activity.balance.RechargeActivity;
import com.valdetix.zmd.activity.balance.SetPayPwdActivity;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.CustomDialog;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.model.PayResult;
import com.valdetix.zmd.model.balance.UserAccountModel;
import com.valdetix.zmd.refresh.WxHelper;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.ServerUrls;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFindBanUrgentActivity extends BaseActivity {

	@BindView (R.id.pay_money_tv)
	TextView    payMoneyTv;
	@BindView (R.id.urgent_check)
	CheckBox    urgentCheck;
	@BindView (R.id.weixin_checkbox)
	CheckBox    weixinCheckbox;
	@BindView (R.id.choose_weixin_ll)
	LinearLayout chooseWeixinLl;
	@BindView (R.id.zhifubao_checkbox)
	CheckBox    zhifubaoCheckbox;
	@BindView (R.id.choose_zhifubao_ll)
	LinearLayout chooseZhifubaoLl;
	@BindView (R.id.use_balance_tv)
	TextView    useBalanceTv;
	@BindView (R.id.balance_checkbox)
	CheckBox    balanceCheckbox;
	@BindView (R.id.choose_balance_ll)
	LinearLayout chooseBalanceLl;
	@BindView (R.id.show_money_tv)
	TextView    showMoneyTv;
	@BindView (R.id.pay_tv)
	TextView    payTv;

	/**
	 * Created in initListener; used to check that the WeChat client is supported and to send
	 * payReq.
	 */
	private IWXAPI    wxApi;
	/**
	 * Kept as the string from the Intent; sent unchanged to every payment endpoint and parsed as a
	 * double only for the balance check in onClick.
	 */
	private String    amount;
	private String    advanceOrderId;
	/**
	 * One reused request object: requestWeixinPay fills all its fields from the server reply just
	 * before launchWeixinPay sends it.
	 */
	private PayReq    payReq;
	private Intent    rechargeIntent;
	/**
	 * Set from the password dialog immediately before payWithBalance reads it.
	 */
	private String    payPassword;
	/**
	 * Stays false until loadUserAccount succeeds, so until then checkPayPassword takes its
	 * no-password branch.
	 */
	private boolean   hasPayPassword;

	/**
	 * Null until the account request succeeds; the balance branch of onClick reads its usable
	 * balance.
	 */
	private UserAccountModel userAccount;
	private MyBroadCaseReceiver receiver;


	/**
	 * The only message code payHandler acts on; it carries the raw Alipay result string in
	 * msg.obj.
	 */
	private static final int MSG_PAY_RESULT=1;

	/**
	 * Fetches the account for the stored userId. On success it shows the usable balance, makes the
	 * balance option visible and records whether a pay password exists; on error nothing changes.
	 * MyBroadCaseReceiver calls it again after a balance or password change.
	 */
	private void loadUserAccount() {
		Map<String, Object> params = new HashMap<>();
		params.put("userId",SpUtils.get(this, "userId", "").toString());
		requestTag = ServerUrls.userAccountRemoteUrl;
		showLoadingDialog();
		apiClient.post("getUserAccountByUserId.action", params,
				new ResultCallback<ShopResponse<UserAccountModel>>() {
			@Override
			public void onSuccess(final ShopResponse<UserAccountModel> userAccountModel) {
				userAccount = userAccountModel.getData();
				useBalanceTv.setText("可用¥" + userAccount.getUseBalance());
				chooseBalanceLl.setVisibility(View.VISIBLE);
				hasPayPassword=userAccount.isIsPassword();
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onStart() {

			}

			@Override
            public void onComplete() {

            }
        });
	}
	/**
	 * Asks the server for a signed WeChat order and launches the client only on status 200.
	 * Otherwise the server's message is shown. A parse error shows 支付失败; read errors are only logged.
	 */
	private void requestWeixinPay() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderId",advanceOrderId);
		params.put("fund",0+"");
		params.put("orderType","1");
		params.put("userId",SpUtils.get(this, "userId", "").toString());
		params.put("amount",amount);
		params.put("paymentType", "2");
		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payWeixin.action", params,
				new ResponseSubscriber<ResponseBody>(this) {
					@Override
					public void onError(Throwable e) {
						DialogHelper.dismissLoading();
					}

					@Override
					public void onNext(ResponseBody responseBody) {
						// Dismisses the loading dialog before parsing, so the WeChat client opens
						// over a clear screen; onRequestEnd and onError dismiss it again.
						DialogHelper.dismissLoading();
						try {
							String body = new String(responseBody.bytes());
							try {
								JSONObject jsonObject = new JSONObject(body);
								if (jsonObject.getInt("status") == 200) {
									JSONObject orderJsonObject=jsonObject.getJSONObject("data");
									// Each PayReq field is copied from the server's signed order;
									// note that the key package_ feeds packageValue.
									payReq.appId = orderJsonObject.getString("appid");
									payReq.partnerId = orderJsonObject.getString("partnerid");
									payReq.prepayId = orderJsonObject.getString("prepayid");
									payReq.packageValue = orderJsonObject.getString("package_");
									payReq.timeStamp = orderJsonObject.getString("timestamp");
									payReq.sign = orderJsonObject.getString("sign");
									payReq.nonceStr = orderJsonObject.getString("noncestr");
									launchWeixinPay();
								} else {
									showLongToast(jsonObject.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								showLongToast("支付失败");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onRequestEnd() {
						DialogHelper.dismissLoading();
					}
					@Override
					public void onRequestStart() {
						DialogHelper.showLoading(PayFindBanUrgentActivity.this,"");
					}
				});
	}

	/**
	 * Sends the same parameters as the WeChat request to payAlipay.action. On status 200 the data
	 * field is the signed order string passed to startAlipay, and any other status shows the
	 * server's message. A JSON error shows 支付失败, while a read error is only logged. Unlike the
	 * WeChat path, onNext does not dismiss the loading dialog itself; onRequestEnd or onError
	 * does.
	 */
	private void requestAlipayPay() {
		Map<String, Object> params = new HashMap<>();
		params.put("orderId",advanceOrderId);
		params.put("fund",0+"");
		params.put("orderType","1");
		params.put("userId",SpUtils.get(this, "userId", "").toString());
		params.put("amount",amount);
		params.put("paymentType", "2");
		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payAlipay.action", params,
				new ResponseSubscriber<ResponseBody>(this) {
					@Override
					public void onError(Throwable e) {
						DialogHelper.dismissLoading();
					}

					@Override
					public void onNext(ResponseBody responseBody) {
						try {
							String body = new String(responseBody.bytes());
							try {
								JSONObject jsonObject = new JSONObject(body);
								if (jsonObject.getInt("status") == 200) {
									final String orderString=jsonObject.getString("data");
									startAlipay(orderString);
								} else {
									showLongToast(jsonObject.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								showLongToast("支付失败");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onRequestEnd() {
						DialogHelper.dismissLoading();
					}
					@Override
					public void onRequestStart() {
						DialogHelper.showLoading(PayFindBanUrgentActivity.this,"");
					}
				});
	}

	/*检查是否设置了支付密码*/
	private boolean checkPayPassword() {
		// Returns true when the loaded account reports a pay password. Otherwise it builds a
		// dialog whose second button opens SetPayPwdActivity, and returns false so onClick stops.
		// A later com.broadcast.setPwdSuccess broadcast makes the receiver reload the account,
		// which refreshes this flag.
		if (!hasPayPassword) {
			final CustomDialog dialog=new CustomDialog(this);
			dialog.setTitleText("您还没有设置支付密码哦");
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
					Intent intent = new Intent(PayFindBanUrgentActivity.this, SetPayPwdActivity.class);
					startActivity(intent);
					dialog.dismiss();
				}
			});
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Returns without a request when no userId is stored. On status 200 it toasts success,
	 * broadcasts refreshOrder and finishes. A JSON error shows 支付结果确认中 rather than a failure
	 * message, and a read error is only logged.
	 */
	private void payWithBalance() {
		Map<String, Object> params = new HashMap<>();
		String userId=SpUtils.get(this, "userId", "").toString();
		if (CommonUtils.isEmptyOrNull(userId)) {
			return;
		}
		params.put("userId",userId);
		params.put("orderId",advanceOrderId);
		params.put("found","0");
		params.put("orderType","1");
		params.put("amount",amount);
		// Order matters: the password is encrypted, prefixed with AppConstants.mobile, then
		// encrypted again.
		params.put("payPassword", EncryptUtil.encrypt(AppConstants.mobile+EncryptUtil.encrypt(payPassword)));
		params.put("paymentType", "2");
		requestTag = ServerUrls.userRechargeRemoteUrl;
		showLoadingDialog();
		apiClient.post("payPlatform.action", params, new ResponseSubscriber<ResponseBody>(this) {
			@Override
			public void onError(Throwable e) {
				DialogHelper.dismissLoading();
			}

					@Override
					public void onNext(ResponseBody responseBody) {
						DialogHelper.dismissLoading();
						try {
							String body = new String(responseBody.bytes());
							try {
								JSONObject jsonObject = new JSONObject(body);
								// Only status 200 counts as paid; any other status shows the
								// server's message and keeps the activity open so the user can
								// retry.
								if (jsonObject.getInt("status") == 200) {
										showLongToast("支付成功");
                                        Intent revintent = new Intent("com.broadcast.refreshOrder");
                                        sendOrderedBroadcast(revintent, null);
										finish();
								} else {
									showLongToast(jsonObject.getString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								showLongToast("支付结果确认中");
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onRequestEnd() {
						DialogHelper.dismissLoading();
					}
					@Override
					public void onRequestStart() {
						DialogHelper.showLoading(PayFindBanUrgentActivity.this,"");
					}
				});
	}


	/**
	 * Registers the app with the WeChat API, then sends the filled payReq. The outcome is handled
	 * later, when a com.broadcast.weiXinPay broadcast reaches MyBroadCaseReceiver.
	 */
	private void launchWeixinPay() {
		wxApi.registerApp("YOUR_WX_APP_ID");
		wxApi.sendReq(payReq);
	}

	@SuppressWarnings("All")
	private void startAlipay(final String orderString){
		// 支付宝调用会阻塞，放在子线程中执行，结果通过 payHandler 回到主线程
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(PayFindBanUrgentActivity.this);
				String result = payTask.pay(orderString, true);
				Message msg = new Message();
				msg.what = MSG_PAY_RESULT;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};

		// A plain thread per payment; the only path back to the UI is payHandler.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * Created with no Looper argument while the activity is constructed, so it is bound to the
	 * main thread and handleMessage may update the UI and call finish. It broadcasts refreshOrder
	 * for every Alipay result. It then checks the result status: 9000 shows success and finishes,
	 * 8000 shows 支付结果确认中, and anything else shows 支付失败 without finishing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@SuppressWarnings("All")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PAY_RESULT:
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.getResult();
					Intent revintent = new Intent("com.broadcast.refreshOrder");
					sendOrderedBroadcast(revintent, null);
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						showShortToast("支付成功");
						finish();
					} else {
						if (TextUtils.equals(resultStatus, "8000")) {
							showShortToast("支付结果确认中") ;
						} else {
							showShortToast("支付失败") ;
						}
					}

					break;
				default:
					break;
			}
		}
	};
	/**
	 * For com.broadcast.weiXinPay, payCode "0" broadcasts refreshOrder and finishes, "-1" and "-2"
	 * toast a failure, and other codes are ignored. A balance refresh or a newly set password
	 * reloads the account so the balance and password flag stay current.
	 */
	public class MyBroadCaseReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.broadcast.weiXinPay")) {
				String payCode = intent.getStringExtra("payCode");
				switch (payCode) {
					case "0":    //支付成功
						Intent revintent = new Intent("com.broadcast.refreshOrder");
						sendOrderedBroadcast(revintent, null);
						finish();
						break;
					case "-1":    //支付失败
						showLongToast("支付失败");
						break;
					case "-2":
						showLongToast("支付失败");
						break;
					default:
						break;
				}
			} else if (action.equals("com.broadcast.refreshBalance")||
					action.equals("com.broadcast.setPwdSuccess")) {
				loadUserAccount();
			}
		}
	}

	/**
	 * Runs after initListener in onCreate, so the bound views and the loaded extras already exist
	 * when listeners and the receiver are set up.
	 */
	@Override
	public void initView() {
		initData();
		initBackButton();
		showMessage("加急找版");
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.broadcast.setPwdSuccess");
		filter.addAction("com.broadcast.refreshBalance");
		filter.addAction("com.broadcast.weiXinPay");
		receiver=new MyBroadCaseReceiver();
		// Not exported (before Android 13, senders must hold the app's signature permission), so
		// only this app's broadcasts reach the receiver. It is unregistered in onDestroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
	}

	@Override
	public void initData() {
		payTv.setOnClickListener(this);
		chooseZhifubaoLl.setOnClickListener(this);
		chooseWeixinLl.setOnClickListener(this);
		chooseBalanceLl.setOnClickListener(this);
	}

	/**
	 * The three row clicks keep the selection exclusive by ticking one box and clearing the other
	 * two. The pay button checks balance first, then WeChat, then Alipay, and does nothing if no
	 * box is ticked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.pay_tv:
				if (balanceCheckbox.isChecked()) {
					if(!checkPayPassword()) {
						return;
					}
					// Compares as doubles; for example, a usable balance of "50.00" and an amount
					// of "80" gives 50.0 < 80.0, so the insufficient-balance dialog opens and no
					// password is asked.
					if (Double.parseDouble(userAccount.getUseBalance())<Double.parseDouble(amount)) {
						final CustomDialog dialog=new CustomDialog(this);
						dialog.setTitleText("您的余额不足");
						dialog.thirdLayout.setVisibility(View.GONE);
						dialog.setFirstButton("下次再说", R.color.dialog_text_gary, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.setSecondButton("前往充值", R.color.dialog_text_yellow, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								rechargeIntent.setClass(PayFindBanUrgentActivity.this, RechargeActivity.class);
								startActivity(rechargeIntent);
							}
						});
						return;
					}
					//输入支付密码界面
					final DialogPasswordView passwordView = new DialogPasswordView(this);
					passwordView.setMoney("支付金额¥" + amount);
					// Shows the password entry as a bottom sheet: anchored at the bottom, as wide
					// as the screen, with wrapped height. Touching outside cancels it.
					final Dialog payDialog = new Dialog(this, R.style.my_dialog);
					payDialog.setContentView(passwordView);
					Window window = payDialog.getWindow();
					window.setGravity(Gravity.BOTTOM);
					WindowManager.LayoutParams lp = window.getAttributes();
					lp.x = 0;
					lp.y = 0;
					lp.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度
					lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					lp.alpha = 1.0f;
					window.setAttributes(lp);
					window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
					payDialog.setCanceledOnTouchOutside(true);
					payDialog.show();
					passwordView.setOnFinishInput(new ActionCallback() {
						@Override
                        public void run() {
                            // Once input is complete, the password is stored before the dialog
                            // closes and the payment request starts.
                            payPassword = passwordView.getStrPassword();
                            payDialog.dismiss();
                            payWithBalance();
                        }
                    });
				} else if (weixinCheckbox.isChecked()) {
					// Checks for the client before any server request, so no WeChat order is
					// created when the app is missing.
					if (!WxHelper.isWxSupported(this, wxApi)) {
						showLongToast("未检测到微信客户端，调用失败");
					} else {
						requestWeixinPay();
					}
				} else if (zhifubaoCheckbox.isChecked()) {
					requestAlipayPay();
				}
				break;
			case R.id.choose_zhifubao_ll:
				zhifubaoCheckbox.setChecked(true);
				weixinCheckbox.setChecked(false);
				balanceCheckbox.setChecked(false);
				break;
			case R.id.choose_weixin_ll:
				zhifubaoCheckbox.setChecked(false);
				weixinCheckbox.setChecked(true);
				balanceCheckbox.setChecked(false);
				break;
			case R.id.choose_balance_ll:
				zhifubaoCheckbox.setChecked(false);
				weixinCheckbox.setChecked(false);
				balanceCheckbox.setChecked(true);
				break;
		}
	}

	/**
	 * ButterKnife.bind must run before initListener and initView, because both write to bound
	 * views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_find_ban_urgent);
		ButterKnife.bind(this);
		initListener();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in initView so that it does not outlive the
		// activity.
		if (receiver!=null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	/**
	 * Reads the order id and amount extras and shows the amount twice; for example, "80" becomes
	 * "¥80" and "(¥80)". It then starts the account load that the balance path depends on.
	 */
	@Override
	public void initListener() {
		wxApi= WXAPIFactory.createWXAPI(this,null);
		rechargeIntent = new Intent();
		payReq = new PayReq();
		advanceOrderId = getIntent().getStringExtra("advanceOrderId");
		amount = getIntent().getStringExtra("amount");
		payMoneyTv.setText("¥" + amount);
		showMoneyTv.setText("(¥" + amount + ")");
		loadUserAccount();
	}


}
