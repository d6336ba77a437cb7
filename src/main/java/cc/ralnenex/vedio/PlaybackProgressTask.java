package cc.ralnenex.vedio;

/**
 * Draws the recorded length as the progress bar width, ten seconds filling the screen, and runs
 * again every 100 ms.
 */
class PlaybackProgressTask implements Runnable {
    private final VedioRecordActivity activity;

    PlaybackProgressTask(VedioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recorder != null && activity.progressView != null) {
            int full = activity.getResources().getDisplayMetrics().widthPixels;
            long millis = activity.recorder.getRecordedMillis();
            activity.progressView.setWidth((int) Math.min(full, full * millis / 10000L));
            activity.progressView.invalidate();
        }
        activity.uiHandler.postDelayed(this, 100);
    }
}
