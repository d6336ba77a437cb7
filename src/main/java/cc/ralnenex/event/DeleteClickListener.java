package cc.ralnenex.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * After confirmation an edited event is cancelled on the server; a new one is just dropped.
 */
class DeleteClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    DeleteClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle(R.string.EventPublishActivity_20)
                .setMessage(activity.isEdit ? R.string.EventPublishActivity_24 : R.string.EventPublishActivity_25)
                .setPositiveButton(R.string.EventPublishActivity_22, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (activity.isEdit) {
                    activity.cancelEvent();
                } else {
                    activity.finish();
                }
            }
        }).setNegativeButton(R.string.EventPublishActivity_23, null).create().show();
    }
}
