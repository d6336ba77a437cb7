/*
 * Wraps a Diff decode of a byte array as an RxJava 1 OnSubscribe. Each subscription creates a new
 * Diff over the same stored bytes, forwards every decoded list to onNext, and calls onCompleted
 * when onSuccess fires, whatever boolean it receives. The added Subscription only sets a flag that
 * its own isUnsubscribed reads back.
 */
package cc.ralnenex.v3.function.rxjava;

import cc.ralnenex.diff.DataInfo;
import cc.ralnenex.diff.tool.Diff;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public final class DiffUnzipSubscribe implements Observable.OnSubscribe<List<DataInfo>> {
    private byte[] datas;
    private boolean unSubscribe;

    public DiffUnzipSubscribe(byte[] datas) {
        this.datas = datas;
    }

    @Override
    public void call(final Subscriber<? super List<DataInfo>> subscriber) {
        Diff diff = new Diff();
        diff.decode(datas, new Diff.DecodeListener() {
            @Override
            public void onSuccess(boolean b) {
                subscriber.onCompleted();
            }

            @Override
            public void onResult(List<DataInfo> list, int i, int i1) {
                subscriber.onNext(list);
            }
        });

        // Added after decode has been called, so the flag is not consulted by the decode above.
        subscriber.add(new Subscription() {
            @Override
            public void unsubscribe() {
                unSubscribe = true;
            }

            @Override
            public boolean isUnsubscribed() {
                return unSubscribe;
            }
        });
    }
}
