package cc.ralnenex.ui.sport;

import android.content.DialogInterface;

import cc.ralnenex.mobile.R;

/**
 * Index 0 shows everyone and index 1 friends only. Either choice swaps tv_friend's background and
 * reloads.
 */
class SurroundingActivity$8$1
    implements android.content.DialogInterface.OnClickListener
{

    SurroundingActivity$8$1(SurroundingActivity$8 surroundingactivity8)
    {
        clickListener = surroundingactivity8;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(i == 0)
        {
            clickListener.activity.showFriends = false;
            clickListener.activity.tv_friend.setBackgroundResource(R.drawable.surround_btn_all);
        } else
        if(i == 1)
        {
            clickListener.activity.showFriends = true;
            clickListener.activity.tv_friend.setBackgroundResource(R.drawable.surround_btn_friend);
        }
        clickListener.activity.loadData();
    }

    final SurroundingActivity$8 clickListener;
}
