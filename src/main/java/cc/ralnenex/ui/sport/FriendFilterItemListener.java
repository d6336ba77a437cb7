/*
 * Applies the friend-filter pick: index 0 clears showFriends and index 1 sets it, each with its
 * own button background. Data is then reloaded.
 */
package cc.ralnenex.ui.sport;

import android.content.DialogInterface;

import cc.ralnenex.mobile.R;

class FriendFilterItemListener
    implements android.content.DialogInterface.OnClickListener
{

    FriendFilterItemListener(FriendFilterClickListener listener)
    {
        clickListener = listener;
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
        // The reload runs for any index, even one that matches neither branch.
        clickListener.activity.loadData();
    }

    final FriendFilterClickListener clickListener;
}
