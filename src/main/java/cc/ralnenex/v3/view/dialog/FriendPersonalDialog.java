package cc.ralnenex.v3.view.dialog;

import android.content.Context;

/**
 * Shows a user's name and praise count with one confirm button.
 */
public class FriendPersonalDialog extends YesNoDialog {

    public FriendPersonalDialog(Context context) {
        super(context);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        setYes(text, v -> {
            if (listener != null) {
                listener.onYesOnclick();
            }
        });
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }
}
