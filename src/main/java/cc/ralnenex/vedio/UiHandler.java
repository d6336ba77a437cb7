package cc.ralnenex.vedio;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the record screen's periodic tasks on the main thread.
 */
class UiHandler extends Handler {
    final VedioRecordActivity activity;

    UiHandler(VedioRecordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
