/*
 * Handles the 500 m option: it shows the option's line, selects its button, reports "500" metres
 * to the dialog's listener, and closes the dialog.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class Distance500mClickListener
    implements android.view.View.OnClickListener
{

    Distance500mClickListener(MyDialog mydialog)
    {
        dialog = mydialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.findViewById(R.id.line500m).setVisibility(0);
        dialog.findViewById(R.id.d500m).setSelected(true);
        dialog.dialogListener.onOkClick("500");
        dialog.dismiss();
    }

    final MyDialog dialog;
}
