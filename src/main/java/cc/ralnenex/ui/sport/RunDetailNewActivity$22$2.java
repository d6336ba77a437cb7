package cc.ralnenex.ui.sport;

class RunDetailNewActivity$22$2
        implements Runnable {
    final RunDetailNewActivity$22 parent;

    RunDetailNewActivity$22$2(RunDetailNewActivity$22 parent) {
        this.parent = parent;
    }

    /**
     * Redraw after a failed heart-rate load; the ready flag is already set by then.
     */
    @Override
    public void run() {
        parent.activity.drawChart();
    }
}
