/*
 * Handles the firmware screen's back button with debouncing: while an OTA upgrade is running it
 * asks for confirmation in a dialog, and otherwise it closes the activity.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import cc.ralnenex.mobile.R;

import com.blankj.utilcode.util.ClickUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import rx.Observable;

class BackClickListener extends ClickUtils.OnDebouncingClickListener {
    final FirmWareActivity activity;

    BackClickListener(FirmWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncingClick(View v) {
        if (activity.isOtaUpgrading) {
            // Emitting one item with no scheduler runs the subscriber straight away on the calling
            // thread, so the dialog is built where the click arrived.
            Observable.just(0).subscribe(integer -> new MaterialAlertDialogBuilder(activity, R.style.myAppThemeDialog)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.ec1_dfu_exit_content)
                    .setPositiveButton(R.string.sure, new ExitDialogListener(this))
                    .show());
        } else {
            if (activity.isOtaUpgrading) {
                return;
            }
            activity.finish();
        }
    }



}
