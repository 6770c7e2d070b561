/*
 * Collects a new pay password twice on a DialogPasswordView and, once both entries match, posts
 * the encrypted value for the logged-in user. The first completed entry is kept in firstPassword
 * and the view is cleared to ask again. The next completion fills confirmPassword, and
 * handlePasswordInput compares the two. On status 200 the screen sends an ordered broadcast with
 * action com.broadcast.setPwdSuccess and closes.
 */
package com.valdetix.zmd.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.util.CommonUtils;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.listener.ActionCallback;
import com.valdetix.zmd.util.EncryptUtil;
import com.valdetix.zmd.util.SpUtils;
import com.valdetix.zmd.widget.DialogPasswordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 找回支付密码
 */
public class RetrievePasswordActivity2 extends BaseActivity {
	DialogPasswordView passwordView;
	private String firstPassword, confirmPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		passwordView = new DialogPasswordView(this);
		setContentView(passwordView);
		passwordView.setPromptText("请设置新的支付密码");
		passwordView.setOnFinishInput(new ActionCallback() {
			@Override
			public void run() {
				// An empty firstPassword marks the first pass; the sure button stays hidden until
				// the two entries match.
				if(CommonUtils.isEmptyOrNull(firstPassword)){
					firstPassword = passwordView.getStrPassword();
					passwordView.setBtnGone();
					passwordView.setPromptTextAgain();
					passwordView.clearPassword();
					passwordView.setPwdErrorGone();
				} else {
					if(!CommonUtils.isEmptyOrNull(firstPassword) && CommonUtils.isEmptyOrNull(confirmPassword)){
						confirmPassword = passwordView.getStrPassword();
						handlePasswordInput(passwordView);
					}

					// Once both values are set, each later completion reads the entry into
					// confirmPassword again and repeats the comparison.
					if(!CommonUtils.isEmptyOrNull(firstPassword) && !CommonUtils.isEmptyOrNull(confirmPassword)){
						confirmPassword = passwordView.getStrPassword();
						handlePasswordInput(passwordView);
					}
				}
				
			}
		});
		initListener();
		initView();
	}

	@Override
	public void initView() {
		initData();
		initBackButton();
		showMessage("找回支付密码");
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {

	}


	@Override
	public void onClick(View view) {
	}
	
	private void handlePasswordInput(DialogPasswordView pwdView){
		// On a match the sure button appears and triggers the upload. On a mismatch both values
		// are cleared, so the next completion counts as a first entry again, and the error is
		// shown.
		if(firstPassword.equals(confirmPassword)){
			pwdView.setBtnVisibal();
			pwdView.setSureOnClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updatePassword();
				}
			});
		}else{
			firstPassword = "";
			confirmPassword = "";
			pwdView.setBtnGone();
			pwdView.setPromptText("请设置新的支付密码");
			pwdView.clearPassword();
			pwdView.setPwdErrorVisible();
		}
	}
	
	/**
	 * 修改密码
	 */
	private void updatePassword(){
		// Without a stored userId the user is asked to log in and nothing is sent.
		String userId = SpUtils.get(this, "userId", "").toString();
		if(CommonUtils.isEmptyOrNull(userId)){
			showLongToast("请先登录");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Only confirmPassword is sent; it equals firstPassword whenever the sure button is
		// visible, and it is encrypted before the request is built.
		params.put("password", EncryptUtil.encrypt(confirmPassword));
		HttpManager.getInstance().getClient().post("/user/account/remote/updatePassword.action", params, new ResponseSubscriber<ResponseBody>(this){
			@Override
			public void onRequestFinish() {
				super.onRequestFinish();
				DialogHelper.dismissLoading();
			}

			@Override
			public void onRequestStart() {
				super.onRequestStart();
				DialogHelper.showLoading(RetrievePasswordActivity2.this, "");
			}

			@Override
			public void onNext(ResponseBody data) {
				super.onNext(data);
				try {
					String response = new String(data.bytes());
					JSONObject res = new JSONObject(response);
					// Any other status only dismisses the dialog, with no message, and leaves the
					// entry view as it was.
					if(res.getInt("status") == 200){
						Intent intent = new Intent("com.broadcast.setPwdSuccess");
						sendOrderedBroadcast(intent, null);
						showLongToast("设置成功");
						finish();
					}
					DialogHelper.dismissLoading();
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
}
