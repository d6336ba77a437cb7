// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the near-a-point callback.
package com.baidu.location;

public abstract class BDNotifyListener {
    public void onNotify(BDLocation location, float distance) {
    }
}
