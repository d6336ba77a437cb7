/*
 * Runnable posted to the UI thread that calls loadData on the activity held by its owning
 * SurroundingActivityLoadCallback.
 */
package cc.ralnenex.ui.sport;

class SurroundingActivityLoadRunnable implements Runnable {
    final SurroundingActivityLoadCallback outer;
    SurroundingActivityLoadRunnable(SurroundingActivityLoadCallback outer) {
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.activity.loadData();
    }
}
