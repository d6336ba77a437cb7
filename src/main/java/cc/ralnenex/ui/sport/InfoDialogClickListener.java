/*
 * Shows a cancelable info dialog whose title, message and button text come from string resources.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.view.View;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class InfoDialogClickListener implements View.OnClickListener {
    final RunDetailActivity activity;

    InfoDialogClickListener(RunDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The strings are read from the application context's resources, not the activity's. The
        // positive button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_11))
                .setCancelable(true)
                .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_12))
                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.RunDetailActivity_13), null).create().show();
    }
}
