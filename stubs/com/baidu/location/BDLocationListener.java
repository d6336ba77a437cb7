// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the fix callback.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Not called here: there is no POI search. */
    default void onReceivePoi(BDLocation location) {
    }
}
