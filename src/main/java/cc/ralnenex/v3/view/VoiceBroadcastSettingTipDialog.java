package cc.ralnenex.v3.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cc.ralnenex.v3.widgets.CommonDialog;

/**
 * Asks whether to turn voice broadcast off: submit goes to the item listener, cancel closes.
 */
public class VoiceBroadcastSettingTipDialog extends CommonDialog {

    public VoiceBroadcastSettingTipDialog(Context context) {
        super(context);
    }

    public void setItemClickListener(DialogOnClickListener listener) {
        setButtonClickListener(new CommonDialog.DialogOnClickListener() {
            @Override
            public void onCancelClick(View view, Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onSubmitClick(View view, Dialog dialog) {
                if (listener != null) {
                    listener.onSubmitClick(view, dialog);
                }
            }
        });
    }

    public interface DialogOnClickListener {
        void onSubmitClick(View v, Dialog dialog);
    }
}
