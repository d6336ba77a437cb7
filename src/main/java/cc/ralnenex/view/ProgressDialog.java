package cc.ralnenex.view;

import android.content.Context;

/**
 * The screens' loading dialog (BaseActivity creates one per activity).
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
