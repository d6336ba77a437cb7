/*
 * WeChat payment Observable built with fromEmitter: pay() copies the activity, app id and request
 * into a fresh instance, which serves as the body run on each subscription. That body registers
 * the app, sends the request and relays responses from RxWeChatPay's shared subject, emitting a
 * WeChatPayResult and completing on a pay-type response. Cancellation unsubscribes from the
 * subject and clears the activity reference.
 */
package cc.ralnenex.sdk.pay.wechatpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Cancellable;

public class RxWeChatPay2 implements Action1<Emitter<WeChatPayResult>>{

    private static final String TAG = "RxWeChatPay";

    private SoftReference<Activity> activitySoftReference;

    private PayReq request;

    private String appId;

    public Observable<WeChatPayResult> pay(final Activity activity, final String appId, final PayReq request) {

        if(activitySoftReference != null){
            activitySoftReference.clear();
        }

        this.activitySoftReference = new SoftReference<>(activity);

        this.appId =appId;

        this.request = request;

        // A separate body per call keeps each subscription's fields independent of later pay()
        // calls on this object.
        final RxWeChatPay2 body = new RxWeChatPay2();
        body.activitySoftReference = new SoftReference<>(activity);
        body.appId = appId;
        body.request = request;

        // NONE passes the single result straight through with no buffering.
        return Observable.fromEmitter(body, Emitter.BackpressureMode.NONE);
    }

    @Override
    public void call(final Emitter<WeChatPayResult> weChatPayResultEmitter) {

        // Copied into a reference owned by this subscription, so cancel clears it without touching
        // the body's field.
        final SoftReference<Activity> subscriptionActivity = new SoftReference<>(activitySoftReference.get());

        // Created with a null app id; the id is supplied by registerApp before sending.
        final IWXAPI api = WXAPIFactory.createWXAPI(subscriptionActivity.get(), null);

        // WeChat answers through the entry activity, which pushes the response to RxWeChatPay's
        // subject; only pay responses are passed on.
        final IWXAPIEventHandler handler = new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq baseReq) {

            }

            // 响应回调
            @Override
            public void onResp(BaseResp resp) {

                // 5 为微信支付的响应类型
                if (resp.getType() == 5) {
                    WeChatPayResult result = WeChatPayResult.transformat(resp);
                    weChatPayResultEmitter.onNext(result);
                    weChatPayResultEmitter.onCompleted();
                }
            }
        };
        // Subscribed before sendReq so a response arriving right away still reaches the handler.
        final Subscription respSubscription = RxWeChatPay.weiChatPayResp.subscribe(new Action1<BaseResp>() {
            @Override
            public void call(BaseResp resp) {
                handler.onResp(resp);
            }
        });

        api.registerApp(appId);

        api.sendReq(request);

        // Cancelling stops listening and drops the activity reference; the request already sent is
        // not withdrawn.
        weChatPayResultEmitter.setCancellation(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                respSubscription.unsubscribe();
                subscriptionActivity.clear();
            }
        });
    }
}
