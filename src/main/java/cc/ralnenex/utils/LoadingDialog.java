package cc.ralnenex.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning wait dialog, with or without a message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void show(String message) {
        setMessage(message);
        show();
    }
}
