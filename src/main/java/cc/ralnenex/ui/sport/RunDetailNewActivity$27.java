package cc.ralnenex.ui.sport;

class RunDetailNewActivity$27
        implements Runnable {
    final RunDetailNewActivity activity;

    RunDetailNewActivity$27(RunDetailNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads activity.route when run, not when the task was created.
     */
    @Override
    public void run() {
        activity.updateRouteView(activity.route);
    }
}
