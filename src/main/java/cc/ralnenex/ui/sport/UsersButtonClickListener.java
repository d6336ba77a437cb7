/*
 * Click handler that toggles the users panel through performAnimClick, ignoring which view was
 * actually tapped.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class UsersButtonClickListener implements View.OnClickListener {
    final SurroundingActivity activity;
    UsersButtonClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.performAnimClick(activity.view_users);
    }
}
