package cc.ralnenex.sdk.pay.wechatpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.ralnenex.sdk.pay.wechatpay.RxWeChatPay;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Base of <package>.wxapi.WXPayEntryActivity. WeChat starts it with its answer to a pay request;
 * the answer goes to RxWeChatPay's waiting subscriber and the screen closes.
 */
public abstract class PayActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    public abstract String getWEICHAT_APP_ID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getWEICHAT_APP_ID());
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        RxWeChatPay.weiChatPayResp.onNext(resp);
    }
}
