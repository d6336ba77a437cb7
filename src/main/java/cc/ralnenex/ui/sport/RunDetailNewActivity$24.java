package cc.ralnenex.ui.sport;

class RunDetailNewActivity$24
        implements Runnable {
    final RunDetailNewActivity activity;
    final byte[] bleHrDatas;

    RunDetailNewActivity$24(RunDetailNewActivity activity, byte[] bleHrDatas) {
        this.activity = activity;
        this.bleHrDatas = bleHrDatas;
    }

    /**
     * Processes the given heart-rate bytes. Unlike the download callback, there is no save step.
     */
    @Override
    public void run() {
        activity.updateBleHeartrateData(bleHrDatas, new RunDetailNewActivity$24$1(this));
    }
}
