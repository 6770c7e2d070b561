/*
 * Handles WeChat's callback intents through the SDK's event handler: onCreate and onNewIntent pass
 * each intent to handleIntent, which calls back onReq or onResp. A pay response has its error code
 * rebroadcast as an ordered broadcast, and every response then closes the page.
 */
package com.valdetix.zmd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetix.zmd.util.Constants;

/**
 * 微信支付结果: WeChat opens this page with the result; it is passed on to the paying page as the
 * "com.broadcast.weiXinPay" broadcast with payCode = errCode ("0" 成功, "-1" 错误, "-2" 取消).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false the intent was not one the SDK handles, so the page
        // closes at once.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the page.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.broadcast.weiXinPay");
            // errCode is an int sent as a string extra, so 0 arrives as "0".
            intent.putExtra("payCode", String.valueOf(resp.errCode));
            sendOrderedBroadcast(intent, null);
        }
        // Runs for every response type, not only payments.
        finish();
    }
}
