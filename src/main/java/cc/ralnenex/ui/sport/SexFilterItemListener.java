/*
 * Stores the picked index as sexFilter (0, 1 or 2), sets the matching button background, and
 * reloads data.
 */
package cc.ralnenex.ui.sport;

import android.content.DialogInterface;

import cc.ralnenex.mobile.R;

class SexFilterItemListener
    implements android.content.DialogInterface.OnClickListener
{

    SexFilterItemListener(SexFilterClickListener listener)
    {
        clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
        {
            clickListener.activity.sexFilter = 0;
            clickListener.activity.tv_sex.setBackgroundResource(R.drawable.surround_btn_allsex);
        } else
        if(i == 1)
        {
            clickListener.activity.sexFilter = 1;
            clickListener.activity.tv_sex.setBackgroundResource(R.drawable.surround_btn_boy);
        } else
        if(i == 2)
        {
            clickListener.activity.sexFilter = 2;
            clickListener.activity.tv_sex.setBackgroundResource(R.drawable.surround_btn_girl);
        }
        // The reload also runs for an index outside 0 to 2, leaving sexFilter and the background
        // unchanged.
        clickListener.activity.loadData();
    }

    final SexFilterClickListener clickListener;
}
