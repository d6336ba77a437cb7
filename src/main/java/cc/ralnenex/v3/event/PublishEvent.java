/*
 * Static RxJava subject that broadcasts BDLocation values to its current subscribers.
 */
package cc.ralnenex.v3.event;

import com.baidu.location.BDLocation;

import rx.subjects.PublishSubject;

public class PublishEvent {

    public static PublishSubject<BDLocation> loc = PublishSubject.create();

}
