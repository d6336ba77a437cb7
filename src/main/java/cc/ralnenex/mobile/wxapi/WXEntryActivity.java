/*
 * Receives WeChat SDK callbacks: each incoming intent is handed to the IWXAPI, which calls back
 * onReq or onResp. onResp sorts the result by error code, hands successful login authorizations to
 * WeixinUtils and records share outcomes, then shows a toast and finishes. For shares, the
 * transaction string carries the channel, a live id and an analytics event id, which feed an
 * analytics event and a forward-count POST to the server.
 */
package cc.ralnenex.mobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 微信回调
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;

    private static String weixinAppId = "YOUR_WEIXIN_APP_ID";

    private static final String TAG = "My_WXEntryActivity";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The same app id creates the API and registers the app, and registering must happen
        // before handleIntent.
        api = WXAPIFactory.createWXAPI(this, weixinAppId, true);
        api.registerApp(weixinAppId);
        if (this.getIntent() != null) {
            api.handleIntent(this.getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLogger.d(TAG, "onNewIntent");
        // 接受分享后
        this.setIntent(intent);
        // Calling setIntent first makes later getIntent calls return this newest intent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        MyLogger.d(TAG, "onReq：" + req.toString());
        MyLogger.d(TAG, "onReq：" + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        String result;
        MyLogger.d(TAG, "onResp：返回的结果int值:" + resp.errCode);
        MyLogger.d(TAG, "onResp：transaction:" + resp.transaction);
        // Denied, cancelled and unknown codes all go through handleResp as failures, and it only
        // acts on share transactions.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                MyLogger.d(TAG, "onResp：认证被否决");
                handleResp(resp,false);
                result = "分享被拒绝";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                MyLogger.d(TAG, "onResp：用户取消");
                handleResp(resp,false);
                result = "分享取消";
                // A guest user is shown a cancelled login rather than a cancelled share.
                if(GuestBiz.isGuest()) result = "取消登录";
                break;
            case BaseResp.ErrCode.ERR_OK:
                MyLogger.d(TAG, "onResp：正确返回");
                // An OK SendAuth.Resp is a login authorization, so user info is fetched instead of
                // a share being logged; any other OK response counts as a successful share.
                if (resp instanceof SendAuth.Resp) {
                    WeixinUtils.getMyInfoFromWeixin(this, resp);
                    result = "授权成功";
                } else {
                    handleResp(resp,true);
                    result = "分享成功";
                }
                break;
            default:
                handleResp(resp,false);
                result = "分享返回";
                break;
        }
        ToastUtil.show(result);
        // The activity finishes after every response, so it stays open only long enough to deliver
        // one result.
        this.finish();
    }

    private void handleResp(BaseResp resp,boolean isSuccess){
        try {
            if((!TextUtils.isEmpty(resp.transaction))){
                // The expected format is channel#liveId#eventId, for example "moments#42#evt",
                // which logs event evt with share_success set to 朋友圈 and posts liveid 42. With
                // fewer than three parts, indexing throws before the POST, and the catch swallows
                // it.
                String[] transationInfos = resp.transaction.split("#");
                if("moments".equals(transationInfos[0])){
                    umLiveDetailSharePoint(transationInfos[2],isSuccess?"share_success":"share_failed","朋友圈");
                    sharesuccess(transationInfos[1]);
                } else if("friend".equals(transationInfos[0])){
                    umLiveDetailSharePoint(transationInfos[2],isSuccess?"share_success":"share_failed","微信好友");
                    sharesuccess(transationInfos[1]);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Sends one analytics event whose id is the given live id argument, with a single attribute
     * that maps the result key to the channel name.
     */
    void umLiveDetailSharePoint(String liveid,String resultKey,String resultValue){
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        // 分享结果
        hashMap.put(resultKey,resultValue);
        MobclickAgent.onEventObject(this,liveid,hashMap);
    }

    private void sharesuccess(String liveId){
        // A live id of the literal text "null" skips the server call.
        if("null".equals(liveId)) return;
        HTTPUtils.httpPost("services/mobile/live/updateForwardCount.shtml",new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject rev) {
                MyLogger.d(TAG,"服务器返回的数据："+rev.toString());
                try {
                    // getBoolean throws if "success" is missing, and the catch below logs the
                    // stack trace.
                    if(rev.getBoolean("success")){
                        MyLogger.d(TAG,"服务器接收到分享反馈");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void getException(Exception e) {
                super.getException(e);
            }

        } , new BasicNameValuePair("liveid",liveId));
    }
}
