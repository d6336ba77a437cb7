package cc.ralnenex.event;

import android.os.Handler;
import android.os.Message;

/**
 * Message 3000: the reverse geocode set city and address; the address goes into the input.
 */
class GoogleLocationHandler extends Handler {
    private final EventChooseLocationGoogle activity;

    GoogleLocationHandler(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3000) {
            activity.locationInput.setText(activity.address);
            activity.locationInput.setSelection(activity.locationInput.getText().length());
        }
    }
}
