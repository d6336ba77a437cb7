package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import cc.ralnenex.http.JsonCallback;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

class MainEquipmentResponseHandler extends JsonCallback {
    final EquipMentChooseActivity activity;

    MainEquipmentResponseHandler(EquipMentChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getJSON(JSONObject json) {
        if (!json.optBoolean("success")) {
            return;
        }
        JSONArray data = json.optJSONArray("data");
        activity.equipments = data != null ? data : new JSONArray();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < activity.equipments.length(); i++) {
            names.add(activity.equipments.optJSONObject(i).optString("name"));
        }
        activity.equipmentList.setPullLoadEnable(false);
        activity.equipmentList.setPullRefreshEnable(false);
        activity.equipmentList.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        // A chosen item opens the add screen; its OK result (request 111) closes this one.
        activity.equipmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - activity.equipmentList.getHeaderViewsCount();
                JSONObject item = activity.equipments.optJSONObject(index);
                if (item != null) {
                    Intent intent = new Intent(activity, EquipMentAddActivity.class);
                    intent.putExtra("id", item.optString("id"));
                    intent.putExtra("avatar_path", item.optString("avatar_path"));
                    activity.startActivityForResult(intent, 111);
                }
            }
        });
    }
}
