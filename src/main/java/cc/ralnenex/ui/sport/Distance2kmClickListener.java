/*
 * Handles the 2 km option: it marks the option's line and button as chosen, reports "2000" metres
 * to the dialog's listener, and closes the dialog.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class Distance2kmClickListener
    implements android.view.View.OnClickListener
{

    Distance2kmClickListener(MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.findViewById(R.id.line2km).setVisibility(0);
        dialog.findViewById(R.id.d2km).setSelected(true);
        dialog.dialogListener.onOkClick("2000");
        dialog.dismiss();
    }

    final MyDialog dialog;
}
