/*
 * Redraws the chart through the cadence result's activity; CadenceByteResult posts it after a
 * successful load.
 */
package cc.ralnenex.ui.sport;

class CadenceDrawRunnable
        implements Runnable {
    final CadenceByteResult parent;

    CadenceDrawRunnable(CadenceByteResult parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.drawChart();
    }
}
