package cc.ralnenex.ui.sport;

class RunDetailActivity$6$1$1 implements Runnable {
    final RunDetailActivity$6$1 this$2;
    
    RunDetailActivity$6$1$1(final RunDetailActivity$6$1 this$2) {
        this.this$2 = this$2;
    }
    
    @Override
    public void run() {
        // Posted by RunDetailActivity$6$1 so route views update on the UI thread.
        this.this$2.this$1.this$0.updataRouteViewData();
    }
}
