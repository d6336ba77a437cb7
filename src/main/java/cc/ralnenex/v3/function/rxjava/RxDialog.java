/*
 * Wraps a yes/no AlertDialog as an RxJava 1 Observable that emits one Boolean and then completes:
 * true for the positive button, false for the negative. The dialog is built and shown on each
 * subscription, and unsubscribing dismisses it.
 */
package cc.ralnenex.v3.function.rxjava;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxDialog {

    public static Observable<Boolean> showConfirmDialog(final Context context, @StringRes int title, @StringRes int message) {
        // Uses the platform's stock OK and Cancel labels for the two buttons.
        return showConfirmDialog(context, title, message, android.R.string.ok, android.R.string.cancel);
    }

    public static Observable<Boolean> showConfirmDialog(final Context context, @StringRes int title, @StringRes int message, @StringRes int positiveTextId, @StringRes int negativeTextId) {
        // Nothing is built or shown until subscribe is called, and each subscriber gets its own
        // dialog.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final AlertDialog ad = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        })
                        .create();
                // Ties the dialog to the subscription, so unsubscribing closes a dialog that is
                // still showing.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        ad.dismiss();
                    }
                }));
                // This touches views, so subscription must happen on the main thread.
                ad.show();
            }
        });
    }

}
