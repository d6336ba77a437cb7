package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.mobile.RouteBookActivity;
import org.json.JSONObject;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
    final RoutebooklistActivity activity;

    RouteItemClickListener(RoutebooklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof JSONObject) {
            Intent intent = new Intent(activity, RouteBookActivity.class);
            intent.putExtra("routeid", ((JSONObject) item).optString("id"));
            activity.startActivity(intent);
        }
    }
}
