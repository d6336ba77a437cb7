package cc.ralnenex.ui.sport;

class RunDetailNewActivity$22$1
        implements Runnable {
    final RunDetailNewActivity$22 parent;
    final byte[] data;

    RunDetailNewActivity$22$1(RunDetailNewActivity$22 parent, byte[] data) {
        this.parent = parent;
        this.data = data;
    }

    /**
     * Runs on the worker thread started by the heart-rate callback; data is the received byte
     * array.
     */
    @Override
    public void run() {
        parent.activity.updateBleHeartrateData(data, new RunDetailNewActivity$22$1$1(this));
    }
}
