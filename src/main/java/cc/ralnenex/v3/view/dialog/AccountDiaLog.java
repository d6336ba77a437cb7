package cc.ralnenex.v3.view.dialog;

import android.content.Context;

/**
 * Asks before the account cancellation goes on: yes goes on, no closes.
 */
public class AccountDiaLog extends YesNoDialog {

    public AccountDiaLog(Context context) {
        super(context);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        setYes(null, v -> {
            if (listener != null) {
                listener.onYesOnclick();
            }
        });
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        setNo(null, v -> {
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
