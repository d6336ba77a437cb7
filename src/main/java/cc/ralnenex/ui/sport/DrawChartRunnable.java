package cc.ralnenex.ui.sport;

class DrawChartRunnable implements Runnable {
    final RunDetailActivity activity;
    
    DrawChartRunnable(final RunDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Lets the chart redraw be handed around as a Runnable.
        this.activity.drawchartOnUiThread();
    }
}
