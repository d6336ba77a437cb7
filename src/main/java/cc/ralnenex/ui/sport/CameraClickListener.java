/*
 * Click handler that opens the camera screen, using the surrounding activity as the intent's
 * context.
 */
package cc.ralnenex.ui.sport;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.camera.CameraAty;

class CameraClickListener implements android.view.View.OnClickListener
{

    CameraClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, CameraAty.class);
        activity.startActivity(intent);
    }

    final SurroundingActivity activity;
}
