package cc.ralnenex.v3.view.dialog;

import android.content.Context;

/**
 * Asks before a notification setting is turned off: yes goes on, no keeps it.
 */
public class MessageDiaLog extends YesNoDialog {

    public MessageDiaLog(Context context) {
        super(context);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        setYes(text, v -> {
            if (listener != null) {
                listener.onYesOnclick();
            }
        });
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        setNo(text, v -> {
            if (listener != null) {
                listener.onNoClick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
