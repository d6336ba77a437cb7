package cc.ralnenex.vedio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives the result of SaveVideoThread: what 1 means saved, 0 failed.
 */
class MessageHandler extends Handler {
    private final VedioRecordActivity activity;

    MessageHandler(VedioRecordActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            activity.setResult(VedioRecordActivity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(activity, "Saving the video failed", Toast.LENGTH_LONG).show();
        }
    }
}
