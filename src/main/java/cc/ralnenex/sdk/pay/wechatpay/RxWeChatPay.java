/*
 * Wraps one WeChat payment as an Observable: subscribing listens for the next response on the
 * shared static subject, sends the PayReq through a freshly created API, then emits that response
 * converted to a WeChatPayResult and completes. The response must be pushed into weiChatPayResp
 * from outside this class, which never posts to it. Unsubscribing stops listening and drops the
 * stored request and activity reference.
 */
package cc.ralnenex.sdk.pay.wechatpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class RxWeChatPay {

    private static final String TAG = "RxWeChatPay";

    /**
     * Shared by all instances and by RxWeChatPay2; whatever receives WeChat's callback must call
     * onNext here for a pending payment to finish.
     */
    public static final PublishSubject<BaseResp> weiChatPayResp = PublishSubject.create();

    private SoftReference<Activity> activitySoftReference;

    private PayReq request;

    public Observable<WeChatPayResult> pay(final Activity activity, final String appId, final PayReq request) {

        // Releases the activity held for an earlier pay() call before replacing it.
        if(activitySoftReference != null){
            activitySoftReference.clear();
        }

        this.activitySoftReference = new SoftReference<>(activity);

        this.request = request;

        final SoftReference<Activity> payActivity = new SoftReference<>(activity);

        return Observable.create(new Observable.OnSubscribe<WeChatPayResult>() {
            @Override
            public void call(final Subscriber<? super WeChatPayResult> subscriber) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // Listening starts before the request is sent so a fast response is not missed;
                // take(1) ends it after the first response.
                final Subscription weiChatPaySubscription = weiChatPayResp.take(1)
                        .subscribe(new Action1<BaseResp>() {
                            @Override
                            public void call(BaseResp baseResp) {
                                WeChatPayResult result = WeChatPayResult.transformat(baseResp);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        });

                // Uses this pay()'s own activity and request, so a later pay() on the same instance
                // or an unsubscribe does not change what is sent here.
                IWXAPI api = WXAPIFactory.createWXAPI(payActivity.get(), appId, false);

                api.sendReq(request);


                // 取消订阅时释放请求和 Activity 引用
                subscriber.add(new Subscription() {

                    // Set on unsubscribe so Rx treats this resource as already released.
                    boolean unSubscribe;

                    @Override
                    public void unsubscribe() {

                        if(weiChatPaySubscription != null && !weiChatPaySubscription.isUnsubscribed()){
                            weiChatPaySubscription.unsubscribe();
                        }

                        unSubscribe = true;

                        RxWeChatPay.this.request = null;

                        activitySoftReference.clear();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return unSubscribe;
                    }
                });
            }

        });
    }


}
