/*
 * Process-wide event buses shared by the BLE code. Any class may publish on or subscribe to these
 * static subjects.
 */
package cc.ralnenex.v3.function.rxble;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class PublishEvent {
    /**
     * 绑定连接事件
     */
    public static PublishSubject<BleEvent> bleEvent = PublishSubject.create();

    /**
     * Unlike bleEvent, this subject replays the latest ConnectEvent to each new subscriber.
     */
    public static BehaviorSubject<ConnectEvent> connectEvent=BehaviorSubject.create();
}
