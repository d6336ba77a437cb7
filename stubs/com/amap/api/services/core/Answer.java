// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): hands an (empty) search answer to the caller on the main thread, as the SDK's async calls do.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class Answer {
    private Answer() {
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
