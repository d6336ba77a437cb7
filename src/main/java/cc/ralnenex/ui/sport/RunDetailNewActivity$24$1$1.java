package cc.ralnenex.ui.sport;

class RunDetailNewActivity$24$1$1
        implements Runnable {
    final RunDetailNewActivity$24$1 parent;

    RunDetailNewActivity$24$1$1(RunDetailNewActivity$24$1 parent) {
        this.parent = parent;
    }

    /**
     * Posted redraw once the given heart-rate bytes are processed.
     */
    @Override
    public void run() {
        parent.parent.activity.drawChart();
    }
}
