package cc.ralnenex.ui.sport;

class RunDetailActivity$32 implements Runnable {
    final RunDetailActivity this$0;
    
    RunDetailActivity$32(final RunDetailActivity this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void run() {
        // Lets the chart redraw be handed around as a Runnable.
        this.this$0.drawchartOnUiThread();
    }
}
