/*
 * Handles the 1 km option: it marks the option's line and button as chosen, reports "1000" metres
 * to the dialog's listener, and closes the dialog.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class Distance1kmClickListener
    implements android.view.View.OnClickListener
{

    Distance1kmClickListener(MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.findViewById(R.id.line1km).setVisibility(0);
        dialog.findViewById(R.id.d1km).setSelected(true);
        dialog.dialogListener.onOkClick("1000");
        dialog.dismiss();
    }

    final MyDialog dialog;
}
