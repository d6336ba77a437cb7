/*
 * Back button handler that closes the surrounding activity by finishing it.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class ReturnBackClickListener implements android.view.View.OnClickListener
{

    ReturnBackClickListener(SurroundingActivity surroundingactivity)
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
