/*
 * Redraws the chart through the heart rate result's activity; HeartrateByteResult posts it after a
 * failed load.
 */
package cc.ralnenex.ui.sport;

class HeartrateDrawChartRunnable
        implements Runnable {
    final HeartrateByteResult parent;

    HeartrateDrawChartRunnable(HeartrateByteResult parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.drawChart();
    }
}
