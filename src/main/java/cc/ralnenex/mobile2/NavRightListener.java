package cc.ralnenex.mobile2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NavRightListener implements View.OnClickListener {
    final ClubSelectActivity activity;

    NavRightListener(ClubSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns the choice: public, or the selected club's id and name.
        Intent intent = new Intent();
        intent.putExtra("pub", activity.isPublicMode);
        intent.putExtra("club_id", activity.selectedClubId);
        intent.putExtra("club_name", activity.selectedClubName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
