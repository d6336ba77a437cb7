package cc.ralnenex.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class DialogUtil {

    /**
     * Shows a progress dialog and emits true; the dialog closes when the stream ends or is
     * unsubscribed.
     */
    public static Observable<Boolean> showProgressHUD(final Activity activity, final String title, final String message) {
        final ProgressDialog[] dialog = new ProgressDialog[1];
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                dialog[0] = ProgressDialog.show(activity, title, message, true, false);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (dialog[0] != null && dialog[0].isShowing()) {
                            dialog[0].dismiss();
                        }
                    }
                });
    }
}
