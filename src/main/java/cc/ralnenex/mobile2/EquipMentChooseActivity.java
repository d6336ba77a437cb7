/*
 * Lets the user choose equipment. On start it asks the server for the main equipment, and
 * MainEquipmentResponseHandler handles the reply. The screen closes itself when a child screen
 * started with request code 111 comes back with RESULT_OK and a true "result" extra.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyXListView;

import org.json.JSONArray;

public class EquipMentChooseActivity extends BaseActivity {

    JSONArray equipments;
    MyXListView equipmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_choose);
        initNavBar();
        loadMainEquipment();
    }

    private void initNavBar() {
        ((TextView) findViewById(R.id.tv_navtitle))
                .setText(RalnenexApplication
                        .getAppContext()
                        .getResources()
                        .getString(
                                R.string.EquipMentChooseActivity_1));
        ((TextView) findViewById(R.id.nav_rightbtn)).setText("");
        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new EquipmentChooseBackListener(this));
        // The list view is looked up here, before loadMainEquipment starts the request, so the
        // field is already set when a reply arrives.
        equipmentList = (MyXListView) findViewById(R.id.list_equipment);

    }

    private void loadMainEquipment() {
        HttpHelper.request("services/mobile/user/showmainequipment.shtml",
                new MainEquipmentResponseHandler(EquipMentChooseActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the result code and the request code have to match. RESULT_OK with "result" set to
        // false keeps this screen open.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (intent.hasExtra("result")
                    && intent.getBooleanExtra("result", false)) {
                finish();
            }
        }
    }

}
