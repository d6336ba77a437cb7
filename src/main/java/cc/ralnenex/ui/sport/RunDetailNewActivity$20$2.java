package cc.ralnenex.ui.sport;

/**
 * Same redraw as the success path, posted after a failed cadence load.
 */
class RunDetailNewActivity$20$2
        implements Runnable {
    final RunDetailNewActivity$20 parent;

    RunDetailNewActivity$20$2(RunDetailNewActivity$20 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.drawChart();
    }
}
