package cc.ralnenex.ui.sport;

class RunDetailNewActivity$23
        implements Runnable {
    final RunDetailNewActivity activity;

    RunDetailNewActivity$23(RunDetailNewActivity activity) {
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
