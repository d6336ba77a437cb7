package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.view.View;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

/**
 * Two-item choice dialog. The item order must match indexes 0 and 1 in ShopMenuItemListener.
 * The positive button has no listener, so it only closes.
 */
class ShopMenuClickListener implements android.view.View.OnClickListener
{

    ShopMenuClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        String[] items = {
            RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_5), RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_6)
        };
        (new AlertDialog.Builder(activity)).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_7), null).setItems(items, new ShopMenuItemListener(this)).create().show();
    }

    final SurroundingActivity activity;
}
