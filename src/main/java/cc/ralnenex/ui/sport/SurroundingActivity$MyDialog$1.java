package cc.ralnenex.ui.sport;

import android.view.View;

/**
 * Closes the distance dialog without calling dialogListener, so the filter stays unchanged.
 */
class SurroundingActivity$MyDialog$1
    implements android.view.View.OnClickListener
{

    SurroundingActivity$MyDialog$1(SurroundingActivity$MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final SurroundingActivity$MyDialog dialog;
}
