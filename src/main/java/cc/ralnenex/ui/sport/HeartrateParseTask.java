/*
 * Background job started by HeartrateByteResult. It hands the downloaded heart rate bytes to the
 * activity for parsing, and HeartrateParseCallback receives the completion.
 */
package cc.ralnenex.ui.sport;

class HeartrateParseTask
        implements Runnable {
    final HeartrateByteResult parent;
    final byte[] data;

    HeartrateParseTask(HeartrateByteResult parent, byte[] data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void run() {
        parent.activity.updateBleHeartrateData(data, new HeartrateParseCallback(this));
    }
}
