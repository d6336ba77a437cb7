package cc.ralnenex.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a two-button confirm dialog; a null listener just closes it.
 */
public class DialogHelper {

    public static void Confirm(Context context, CharSequence title, CharSequence message, CharSequence okText,
            DialogInterface.OnClickListener okListener, CharSequence cancelText,
            DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
    }

    public static void Confirm(Context context, int title, int message, int okText,
            DialogInterface.OnClickListener okListener, int cancelText,
            DialogInterface.OnClickListener cancelListener) {
        Confirm(context, context.getText(title), context.getText(message), context.getText(okText), okListener,
                context.getText(cancelText), cancelListener);
    }
}
