package cc.ralnenex.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import cc.ralnenex.mobile.R;

/**
 * Returns the typed city when it is one of the loaded city names.
 */
class ChooseCityClickListener implements View.OnClickListener {
    private final EventChooseCityActivity activity;

    ChooseCityClickListener(EventChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String typed = activity.searchInput.getText().toString();
        if (activity.cityNames != null) {
            for (String name : activity.cityNames) {
                if (typed.equals(name)) {
                    Intent data = new Intent();
                    data.putExtra("city", typed);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                    return;
                }
            }
        }
        Toast.makeText(activity, R.string.nocity_retry, Toast.LENGTH_SHORT).show();
    }
}
