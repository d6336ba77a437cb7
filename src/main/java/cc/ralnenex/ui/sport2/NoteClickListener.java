package cc.ralnenex.ui.sport2;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.mobile2.NotificationsActivity;

/**
 * The note count opens the notifications.
 */
class NoteClickListener implements View.OnClickListener {
    final SportUiFragment fragment;

    NoteClickListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), NotificationsActivity.class));
    }
}
