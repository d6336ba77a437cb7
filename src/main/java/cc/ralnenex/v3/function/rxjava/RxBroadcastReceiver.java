package cc.ralnenex.v3.function.rxjava;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Broadcasts matching the filter as an Observable; the receiver is registered on subscribe and
 * unregistered on unsubscribe.
 */
public class RxBroadcastReceiver {

    public static Observable<Intent> create(final Context context, final IntentFilter intentFilter) {
        return Observable.create(subscriber -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    subscriber.onNext(intent);
                }
            };
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }
}
