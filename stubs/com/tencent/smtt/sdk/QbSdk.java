// Stand-in for the Tencent X5 WebView SDK: the served tbssdk fetches its kernel at run time, which
// can't happen here, so pages are shown by android.webkit and init reports the X5 view as not loaded.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
