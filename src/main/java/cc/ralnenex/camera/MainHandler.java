package cc.ralnenex.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cc.ralnenex.mobile.LivePublishActivity;
import cc.ralnenex.mobile.R;

/**
 * Receives the result of VideoSaveThread (what 1 saved, 0 failed). A saved video goes on to the
 * publish screen, as a picked video does in onActivityResult.
 */
class MainHandler extends Handler {
    private final CameraAty activity;

    MainHandler(CameraAty activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            Intent intent = new Intent(activity, LivePublishActivity.class);
            intent.putExtra("vedio_path", (String) msg.obj);
            intent.putExtra("hasvedio", true);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
        } else {
            Toast.makeText(activity, "Saving the video failed", Toast.LENGTH_LONG).show();
        }
    }
}
