package cc.ralnenex.ui.sport;

import android.view.View;

/**
 * Click handler that only finishes the activity.
 */
class SurroundingActivity$3 implements android.view.View.OnClickListener
{

    SurroundingActivity$3(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final SurroundingActivity activity;
}
