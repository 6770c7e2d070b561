/*
 * Drives the verification-code step with two controls. The get-code label asks the server to send
 * a code to AppConstants.mobile and, on success, starts a 60-second VerifyCodeTimer on itself. The
 * next button posts the typed code for checking. Only a JSON reply with status 200 opens the next
 * screen and closes this one; any other status shows the server's message. Both requests show the
 * shared loading dialog while they run.
 */
package com.valdetix.zmd.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdetix.zmd.Http.novate.HttpManager;
import com.valdetix.zmd.Http.novate.ShopResponse;
import com.valdetix.zmd.Http.novate.ResponseSubscriber;
import com.valdetix.zmd.Http.novate.ResultCallback;
import com.valdetix.zmd.R;
import com.valdetix.zmd.base.BaseActivity;
import com.valdetix.zmd.dialog.DialogHelper;
import com.valdetix.zmd.model.loginModel.SendMobileCodeModel;
import com.valdetix.zmd.util.AppConstants;
import com.valdetix.zmd.widget.VerifyCodeTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 找回支付密码
 */
public class RetrievePasswordActivity1 extends BaseActivity implements VerifyCodeTimer.OnCountdownFinishListener {
	/**
	 * Step one of resetting the pay password: checks the code sent to AppConstants.mobile,
	 * then hands over to RetrievePasswordActivity2.
	 */
	@BindView(R.id.code_et)
	EditText codeEt;
	@BindView(R.id.getCode_tv)
	TextView getCodeTv;
	@BindView(R.id.next_btn)
	Button nextBtn;

	/**
	 * initView wires the click handlers through initData, which uses the bound views, so
	 * ButterKnife.bind must come first.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password_1);
		ButterKnife.bind(this);
		initListener();
		initView();
	}

	@Override
	public void initView() {
		initBackButton();
		initData();
		showMessage("找回支付密码");
	}

	@Override
	public void initData() {
		getCodeTv.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void initListener() {

	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			/** 获取验证码 **/
			case R.id.getCode_tv:
				// A send is allowed only while the label reads the default get-code text; with any
				// other label text the tap does nothing.
				if (!getCodeTv.getText().toString().equals(getString(R.string.zmd_get_verification)))
					return;
				sendVerifyCode();
				break;
			case R.id.next_btn:
				// Only an entry that is blank after trimming is rejected; checkVerifyCode sends
				// the untrimmed text.
				if (codeEt.getText().toString().trim().length() == 0) {
					showLongToast(getString(R.string.zmd_input_verification));
					return;
				}
				checkVerifyCode();
				break;
		}
	}

	/**
	 * 校验验证码
	 */
	private void checkVerifyCode() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", AppConstants.mobile);
		params.put("code", codeEt.getText().toString());
		HttpManager.getInstance().getClient().post("/login/remote/checkVerifyCode", params, new ResponseSubscriber<ResponseBody>(){
			@Override
			public void onRequestFinish() {
				super.onRequestFinish();
				DialogHelper.dismissLoading();
			}

			@Override
			public void onRequestStart() {
				super.onRequestStart();
				DialogHelper.showLoading(RetrievePasswordActivity1.this, "");
			}

			@Override
			public void onNext(ResponseBody data) {
				super.onNext(data);
				try {
					// The body is read as raw text and parsed by hand. An unreadable body or a
					// missing status or message key ends in the catch and leaves the screen
					// unchanged.
					String response = new String(data.bytes());
					JSONObject res = new JSONObject(response);
					if(res.getInt("status") == 200){
						Intent intent = new Intent(RetrievePasswordActivity1.this.context, RetrievePasswordActivity2.class);
						startActivity(intent);
						finish();
					}else{
						showLongToast(res.getString("message"));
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
	 * 发送验证码
	 */
	private void sendVerifyCode(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", AppConstants.mobile);
		HttpManager.getInstance().getClient().post("/login/remote/sendCode", params, new ResultCallback<ShopResponse<SendMobileCodeModel>>() {
			@Override
			public void onStart() {
				DialogHelper.showLoading(RetrievePasswordActivity1.this, "");
			}

			@Override
			public void onComplete() {
				DialogHelper.dismissLoading();
			}

			@Override
			public void onSuccess(ShopResponse<SendMobileCodeModel> data) {
				showLongToast(data.getMessage());
				// The code went out, so the label starts its 60-second countdown.
				new VerifyCodeTimer(getCodeTv, 60).start();
			}

			@Override
			public void onError(Throwable e) {
				// Errors dismiss the dialog here as well and show the throwable's message.
				DialogHelper.dismissLoading();
				showLongToast(e.getMessage());
			}
		});
	}

	/**
	 * Nothing needs to happen when the countdown ends.
	 */
	@Override
	public void onCountdownFinished(VerifyCodeTimer animation) {}
}
