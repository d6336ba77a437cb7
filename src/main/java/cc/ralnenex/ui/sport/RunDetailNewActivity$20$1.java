package cc.ralnenex.ui.sport;

/**
 * Posted through runOnUiThread after a successful cadence load, once chart data is ready.
 */
class RunDetailNewActivity$20$1
        implements Runnable {
    final RunDetailNewActivity$20 parent;

    RunDetailNewActivity$20$1(RunDetailNewActivity$20 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.drawChart();
    }
}
