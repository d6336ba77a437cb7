/*
 * Redraws the chart through the cadence result's activity; CadenceByteResult posts it after a
 * failed load.
 */
package cc.ralnenex.ui.sport;

class CadenceDrawChartRunnable
        implements Runnable {
    final CadenceByteResult parent;

    CadenceDrawChartRunnable(CadenceByteResult parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.drawChart();
    }
}
