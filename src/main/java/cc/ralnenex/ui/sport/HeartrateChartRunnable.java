/*
 * Runnable that calls drawChart on the held activity when run, with no other state.
 */
package cc.ralnenex.ui.sport;

class HeartrateChartRunnable
        implements Runnable {
    final RunDetailNewActivity activity;

    HeartrateChartRunnable(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawChart();
    }
}
