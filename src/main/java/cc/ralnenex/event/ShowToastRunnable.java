package cc.ralnenex.event;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    private final EventChooseCityActivity activity;
    private final String message;

    ShowToastRunnable(EventChooseCityActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
