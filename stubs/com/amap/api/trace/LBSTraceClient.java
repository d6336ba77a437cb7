// Stand-in for the AMap trace SDK (a map renderer/service, not runnable here): trace correction needs AMap's road data, so nothing is asked here.
package com.amap.api.trace;

import android.content.Context;

public class LBSTraceClient {
    public LBSTraceClient(Context context) {
    }
}
