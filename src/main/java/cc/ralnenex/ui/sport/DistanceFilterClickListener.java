/*
 * Opens the distance dialog with the current filter value preselected and DistanceChoiceListener
 * receiving the pick. The dialog is pinned near the top-right corner, and its offsets and size are
 * all derived from the screen width.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cc.ralnenex.mobile.R;

class DistanceFilterClickListener implements android.view.View.OnClickListener
{

    DistanceFilterClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        DistanceChoiceListener okListener = new DistanceChoiceListener(this);
        WindowManager.LayoutParams layoutparams;
        // s_filter_distance must hold an integer string such as "1000", or Integer.valueOf throws.
        MyDialog mydialog = new MyDialog(activity, activity, R.style.dialog, okListener, Integer.valueOf(activity.s_filter_distance.trim()).intValue());
        Window window = mydialog.getWindow();
        layoutparams = window.getAttributes();
        // 53 is Gravity.TOP | Gravity.RIGHT (48 | 5), so x and y are offsets from the top-right
        // corner.
        window.setGravity(53);
        // The casts truncate. For a 1000 px wide screen this gives roughly y 120, x 30, width 420
        // and height 700 pixels.
        layoutparams.y = (int)((float)activity.widthPixels * 0.12F);
        layoutparams.x = (int)((double)activity.widthPixels * 0.03D);
        layoutparams.width = (int)((float)activity.widthPixels * 0.42F);
        layoutparams.height = (int)(0.7F * (float)activity.widthPixels);
        window.setAttributes(layoutparams);
        mydialog.setCanceledOnTouchOutside(true);
        mydialog.show();
        return;
    }

    final SurroundingActivity activity;
}
