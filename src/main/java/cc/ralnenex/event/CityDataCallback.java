package cc.ralnenex.event;

import android.widget.ArrayAdapter;
import cc.ralnenex.adapter.EventCityListAdaptor;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds the server's cities after the two fixed rows, builds the letter index and the typed-city suggestions.
 */
class CityDataCallback extends HttpHelper.JsonResponseHandler {
    private final EventChooseCityActivity activity;
    private final boolean refresh;

    CityDataCallback(EventChooseCityActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        stopLoading();
        if (!json.getBoolean("success")) {
            return;
        }
        JSONArray array = json.optJSONArray("data");
        if (array != null) {
            Utils.getList(array, activity.cityList);
        }
        activity.letterIndex = new HashMap<String, Integer>();
        activity.letters = new String[activity.cityList.size()];
        activity.cityAdapter = new EventCityListAdaptor(activity, activity.cityList, activity.letterIndex, activity.letters);
        activity.eventList.setAdapter(activity.cityAdapter);
        activity.cityNames = new String[activity.cityList.size() - 2];
        for (int i = 2; i < activity.cityList.size(); i++) {
            activity.cityNames[i - 2] = String.valueOf(activity.cityList.get(i).get("name"));
        }
        activity.adapter = new ArrayAdapter<String>(activity, R.layout.adapter_autocityname, activity.cityNames);
        activity.searchInput.setThreshold(1);
        activity.searchInput.setAdapter(activity.adapter);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        stopLoading();
    }

    private void stopLoading() {
        if (refresh) {
            activity.eventList.onRefreshComplete();
        } else {
            activity.eventList.onLoadComplete();
        }
    }
}
