package cc.ralnenex.mobile2;

import cc.ralnenex.mobile.R;
import java.util.List;

class GpsconfProbeRunnable implements Runnable {
    final GpsconfActivity activity;
    final List<ServerProbe> probes;

    GpsconfProbeRunnable(GpsconfActivity activity, List<ServerProbe> probes) {
        this.activity = activity;
        this.probes = probes;
    }

    @Override
    public void run() {
        // Each server is probed retryLimit times; progress counts all attempts.
        int total = probes.size() * activity.retryLimit;
        int done = 0;
        for (ServerProbe probe : probes) {
            while (probe.attempts < activity.retryLimit) {
                activity.progressPercent = done * 100 / total;
                activity.probeServer(probe);
                done++;
            }
        }
        activity.progressPercent = 100;
        activity.showLog(activity.resultText);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.findViewById(R.id.btn_checknet).setClickable(true);
            }
        });
    }
}
