package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.view.View;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

/**
 * Friend filter dialog. Items _1 and _8 must stay in the order that FriendFilterItemListener maps
 * to 0 and 1. The positive button only closes.
 */
class FriendFilterClickListener implements android.view.View.OnClickListener
{

    FriendFilterClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        String[] items = {
            RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_1), RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_8)
        };
        (new AlertDialog.Builder(activity)).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_7), null).setItems(items, new FriendFilterItemListener(this)).create().show();
    }

    final SurroundingActivity activity;
}
