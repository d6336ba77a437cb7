/*
 * Click handler that only dismisses the distance dialog, so no choice is reported and the current
 * filter stays.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class DistanceDialogCloseListener
    implements android.view.View.OnClickListener
{

    DistanceDialogCloseListener(MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final MyDialog dialog;
}
