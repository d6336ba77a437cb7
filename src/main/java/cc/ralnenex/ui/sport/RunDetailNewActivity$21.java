package cc.ralnenex.ui.sport;

class RunDetailNewActivity$21
        implements Runnable {
    final RunDetailNewActivity activity;

    RunDetailNewActivity$21(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws the chart for the enclosing activity when run.
     */
    @Override
    public void run() {
        activity.drawChart();
    }
}
