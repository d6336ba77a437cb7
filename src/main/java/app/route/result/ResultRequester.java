/*
 * Sends an SDK request and returns an Observable that emits one ResultEvent, built from the next
 * response published on resultSubject, then completes. The subject subscription is taken before
 * sendReq, so a response arriving at once is not missed. Unsubscribing releases that subscription,
 * the config and the activity reference.
 */
package app.route.result;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ResultRequester {

    /**
     * A PublishSubject delivers only to subscribers present at onNext time, so responses with no
     * pending request are lost.
     */
    public static final PublishSubject<BaseResp> resultSubject = PublishSubject.create();

    private SoftReference<Activity> activityRef;
    private e.j.b.b.e.a config;

    public ResultRequester() {
    }

    public Observable<ResultEvent> request(Activity activity, final String tag, e.j.b.b.e.a config) {
        if (activityRef != null) {
            activityRef.clear();
        }

        // The fields are replaced on every call and read only at subscribe time. An earlier
        // Observable subscribed after a later request() call therefore sends the newer activity
        // and config.
        activityRef = new SoftReference<>(activity);
        this.config = config;
        return Observable.create(new Observable.OnSubscribe<ResultEvent>() {
            @Override
            public void call(final Subscriber<? super ResultEvent> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                // take(1) handles only the first response and then ends this inner subscription.
                final Subscription subscription = resultSubject.take(1).subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp resultEntity) {
                        ResultEvent event = ResultEvent.fromEvent(resultEntity);
                        subscriber.onNext(event);
                        subscriber.onCompleted();
                    }
                });

                WXAPIFactory.createWXAPI((Context) activityRef.get(), tag, false).sendReq(ResultRequester.this.config);

                // Runs when the outer subscriber is unsubscribed, tying cleanup of the subject
                // subscription and the held references to that moment.
                subscriber.add(new Subscription() {

                    boolean unsubscribed;

                    @Override
                    public boolean isUnsubscribed() {
                        return unsubscribed;
                    }

                    @Override
                    public void unsubscribe() {
                        if (subscription != null && !subscription.isUnsubscribed()) {
                            subscription.unsubscribe();
                        }
                        unsubscribed = true;
                        ResultRequester.this.config = null;
                        activityRef.clear();
                    }
                });
            }
        });
    }
}
