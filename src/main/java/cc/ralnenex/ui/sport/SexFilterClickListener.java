/*
 * Builds and shows the filter dialog, reading each label from the application resources. Picks go
 * to SexFilterItemListener, which updates the activity and reloads. The title and item strings are
 * looked up afresh on each click.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.view.View;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

/**
 * Three-item filter dialog. The item order must match the sexFilter values 0, 1 and 2 set in
 * SexFilterItemListener. The positive button only closes.
 */
class SexFilterClickListener implements android.view.View.OnClickListener
{

    SexFilterClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Index 0 uses the same first string as the friend filter, and indexes 1 and 2 use their
        // own strings.
        String[] items = {
            RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_1), RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_9), RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_10)
        };
        (new AlertDialog.Builder(activity)).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_7), null).setItems(items, new SexFilterItemListener(this)).create().show();
    }

    final SurroundingActivity activity;
}
