/*
 * Last step of the parse chain: it reaches the activity through callback, task and byte result,
 * then redraws the chart.
 */
package cc.ralnenex.ui.sport;

class HeartrateDrawTask
        implements Runnable {
    final HeartrateParseCallback parent;

    HeartrateDrawTask(HeartrateParseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.activity.drawChart();
    }
}
