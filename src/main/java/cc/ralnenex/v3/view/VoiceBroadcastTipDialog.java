package cc.ralnenex.v3.view;

import android.content.Context;

import cc.ralnenex.v3.widgets.CommonDialog;

/**
 * Tells about voice broadcast after an update; a CommonDialog whose buttons go to
 * setButtonClickListener's DialogOnClickListener.
 */
public class VoiceBroadcastTipDialog extends CommonDialog {

    public VoiceBroadcastTipDialog(Context context) {
        super(context);
    }
}
