/*
 * Shared Rx PublishSubject channels for connection timeout, connection result, reconnect, and R1,
 * DI2 and Power battery events; subscribers receive only values emitted after they subscribe.
 */
package cc.ralnenex.v3.activity.event;

import rx.subjects.PublishSubject;

public class PublishEvent {

    //连接超时
    public final static PublishSubject<Boolean> CONNECT_OUT_TIME =PublishSubject.create();

    //连接结果
    public final static PublishSubject<Boolean> CONNECT_RESULT =PublishSubject.create();

    //重新连接
    public final static PublishSubject<Boolean> RE_CONNECT =PublishSubject.create();

    //R1电池电量
    public final static PublishSubject<Boolean> R1_BATTERY =PublishSubject.create();
    //DI2电池电量
    public final static PublishSubject<Boolean> DI2_BATTERY =PublishSubject.create();
    //Power电池电量
    public final static PublishSubject<Boolean> POWER_BATTERY =PublishSubject.create();


}
