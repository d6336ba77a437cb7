/*
 * Runnable that passes heart rate bytes it already holds to the activity for parsing.
 * HeartrateRecordCallback handles completion, and unlike HeartrateParseTask no byte result is
 * involved.
 */
package cc.ralnenex.ui.sport;

class HeartrateRecordTask
        implements Runnable {
    final RunDetailNewActivity activity;
    final byte[] bleHrDatas;

    HeartrateRecordTask(RunDetailNewActivity activity, byte[] bleHrDatas) {
        this.activity = activity;
        this.bleHrDatas = bleHrDatas;
    }

    @Override
    public void run() {
        activity.updateBleHeartrateData(bleHrDatas, new HeartrateRecordCallback(this));
    }
}
