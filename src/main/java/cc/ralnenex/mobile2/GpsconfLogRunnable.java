package cc.ralnenex.mobile2;

class GpsconfLogRunnable implements Runnable {
    final GpsconfActivity activity;
    final String info;

    GpsconfLogRunnable(GpsconfActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.resultView.setText(info);
    }
}
