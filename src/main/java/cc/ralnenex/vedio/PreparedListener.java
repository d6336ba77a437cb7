package cc.ralnenex.vedio;

import android.media.MediaPlayer;

/**
 * The merged preview plays in a loop.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    private final VedioRecordActivity activity;

    PreparedListener(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.start();
    }
}
