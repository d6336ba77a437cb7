// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): the map engine handle.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private boolean started;

    public BMapManager(Context context) {
    }

    /** Takes any key: there is no key check here. */
    public boolean init(String key, Object listener) {
        return true;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }

    public void destroy() {
        started = false;
    }
}
