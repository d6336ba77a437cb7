package cc.ralnenex.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

/**
 * Returns the typed address ("content"), the city and the marker's coordinates to the caller.
 */
class LocationRightClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    LocationRightClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.locationInput.getText().toString().trim();
        if (activity.marker == null || content.length() == 0) {
            Toast.makeText(activity, R.string.Get_the_address_failed_Please_try_again_or_manually_enter_the_address, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("content", content);
        data.putExtra("city", activity.city);
        data.putExtra("latitude", activity.marker.getPosition().latitude);
        data.putExtra("longitude", activity.marker.getPosition().longitude);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
