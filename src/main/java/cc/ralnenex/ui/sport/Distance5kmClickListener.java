/*
 * Handles the 5 km option: it marks the option's line and button as chosen, reports "5000" metres
 * to the dialog's listener, and closes the dialog.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class Distance5kmClickListener
    implements android.view.View.OnClickListener
{

    Distance5kmClickListener(MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.findViewById(R.id.line5km).setVisibility(0);
        dialog.findViewById(R.id.d5km).setSelected(true);
        dialog.dialogListener.onOkClick("5000");
        dialog.dismiss();
    }

    final MyDialog dialog;
}
