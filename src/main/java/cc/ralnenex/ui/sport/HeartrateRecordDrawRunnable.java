/*
 * Posted by HeartrateRecordCallback; it reaches the activity through the callback's task and
 * redraws the chart.
 */
package cc.ralnenex.ui.sport;

class HeartrateRecordDrawRunnable
        implements Runnable {
    final HeartrateRecordCallback parent;

    HeartrateRecordDrawRunnable(HeartrateRecordCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.drawChart();
    }
}
