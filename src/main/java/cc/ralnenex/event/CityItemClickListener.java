package cc.ralnenex.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.mobile.R;

/**
 * Returns the picked city: row 1 is all cities, row 2 the user's own city (located first when unknown).
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final EventChooseCityActivity activity;

    CityItemClickListener(EventChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 1) {
            return;
        }
        String city = null;
        if (position == 1) {
            city = activity.getString(R.string.EventChooseCityActivity_1);
        } else if (position == 2) {
            if (activity.app.getUser_2() != null && activity.app.getUser_2().getCityName() != null) {
                city = activity.app.getUser_2().getCityName();
            } else {
                activity.locateCity();
                return;
            }
        } else if (position - 1 < activity.cityList.size()) {
            city = String.valueOf(activity.cityList.get(position - 1).get("name"));
        }
        if (city != null) {
            Intent data = new Intent();
            data.putExtra("city", city);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
