package cc.ralnenex.ui.sport;

/**
 * Final redraw step, reached only after the downloaded heart-rate bytes finish processing.
 */
class RunDetailNewActivity$22$1$1$1
        implements Runnable {
    final RunDetailNewActivity$22$1$1 parent;

    RunDetailNewActivity$22$1$1$1(RunDetailNewActivity$22$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.activity.drawChart();
    }
}
