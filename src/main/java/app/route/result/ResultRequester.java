package app.route.result;

import android.app.Activity;
import android.content.Context;

import e.j.b.b.d.b_2;
import e.j.b.b.f.c_2;

import java.lang.ref.SoftReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ResultRequester {

    /**
     * Shared by every requester; results published here reach whichever request is waiting.
     */
    public static final PublishSubject<b_2> resultSubject = PublishSubject.create();

    private SoftReference<Activity> activityRef;
    private e.j.b.b.e.a config;

    public ResultRequester() {
    }

    /**
     * One pending request per instance: a new call replaces the stored activity and config.
     */
    public Observable<ResultEvent> request(Activity activity, final String tag, e.j.b.b.e.a config) {
        if (activityRef != null) {
            activityRef.clear();
        }

        activityRef = new SoftReference<>(activity);
        this.config = config;
        return Observable.create(new Observable.OnSubscribe<ResultEvent>() {
            @Override
            public void call(final Subscriber<? super ResultEvent> subscriber) {
                if (subscriber.isUnsubscribed()) return;
                // Subscribes before starting the request, because a publish subject drops a result
                // emitted before anyone listens. take(1) ends the request after the first result.
                final Subscription subscription = resultSubject.take(1).subscribe(new Action1<b_2>() {
                    @Override
                    public void call(b_2 resultEntity) {
                        ResultEvent event = ResultEvent.fromEvent(resultEntity);
                        subscriber.onNext(event);
                        subscriber.onCompleted();
                    }
                });

                c_2.b((Context) activityRef.get(), tag, false).d(ResultRequester.this.config);

                // Unsubscribing drops the result listener and releases the config and activity
                // reference.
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
