/*
 * Shows a list of equipment fetched from the server, either the signed-in user's or another
 * user's, depending on the intent. loadEquipments sends the request. showEquipments, reached
 * through access$9800, stores the returned array and attaches a new adapter. Deleting, setting the
 * default and editing each send one request to the server, with a handler for the reply. A
 * settings-reload observer is added in onCreate and removed in onDestroy.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class EquipMentActivity extends BaseActivity {

    JSONArray equipments;
    private MyXListView equipmentList;
    private Observer settingReloadObserver;
    boolean isMine = false;
    private int userId;

    // Give the callbacks of this screen access to the private helpers.
    static void access$9100(EquipMentActivity activity, String id) {
        activity.deleteEquipment(id);
    }

    static void access$9800(EquipMentActivity activity, JSONArray equipments) {
        activity.showEquipments(equipments);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        initNavBar();
        // The extras are read only when "myEquipment" is present. Without it, isMine stays false
        // and userId keeps its default of 0.
        if (this.getIntent().hasExtra("myEquipment")) {
            isMine = getIntent().getBooleanExtra("myEquipment", false);
            userId = getIntent().getIntExtra("user_id", -1);
        }
        this.loadEquipments();
        // The add button is hidden right away for other users' lists, before any reply comes back.
        // showEquipments hides it again.
        if (!isMine) {
            findViewById(R.id.tv_add_equipment).setVisibility(View.GONE);
        }
        this.settingReloadObserver = new EquipmentReloadObserver(this);
        EventBus2.addObserver("on_SettingReload",
                this.settingReloadObserver);
    }

    @Override
    protected void onDestroy() {
        EventBus2.removeObserver("on_SettingReload",
                this.settingReloadObserver);
        super.onDestroy();
    }

    /**
     * Each call replaces the stored array and attaches a fresh adapter. Pull-to-refresh and
     * pull-to-load are switched off, so the list only changes when it is loaded again. The add
     * button gets a click handler only when the list belongs to the signed-in user.
     */
    private void showEquipments(JSONArray equipments) {
        this.equipments = equipments;
        equipmentList = (MyXListView) findViewById(R.id.list_equipment);
        equipmentList.setPullLoadEnable(false);
        equipmentList.setPullRefreshEnable(false);
        EquipmentListAdapter adapter = new EquipmentListAdapter(this,
                EquipMentActivity.this);
        equipmentList.setAdapter(adapter);
        if (isMine) {
            findViewById(R.id.tv_add_equipment).setOnClickListener(
                    new AddEquipmentClickListener(this));
        } else {
            findViewById(R.id.tv_add_equipment).setVisibility(View.GONE);
        }
    }

    View.OnClickListener addClickListener = new EquipmentClickListener(this);

    private void initNavBar() {
        ((TextView) findViewById(R.id.tv_navtitle))
                .setText(RalnenexApplication
                        .getAppContext()
                        .getResources()
                        .getString(
                                R.string.EquipMentActivity_1));
        ((TextView) findViewById(R.id.nav_rightbtn))
                .setVisibility(View.GONE);
        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new EquipmentBackListener(this));
    }

    /**
     * When isMine is true, the id sent is User.single's id; otherwise it is userId, so userId 7
     * sends "7".
     */
    public void loadEquipments() {
        String url = "services/mobile/user/equipmentlist.shtml";
        HttpHelper.request(
                url,
                new EquipmentListResponseHandler(
                        EquipMentActivity.this),
                new RequestParam("id", isMine ? (""
                        + User.single
                        .getId()) : (""
                        + userId)));
    }

    /**
     * Reached from outside the class through access$9100. It sends the equipment id as a plain
     * name-value pair.
     */
    private void deleteEquipment(String id) {
        String url = "services/mobile/user/deleteequipment.shtml";
        HttpHelper.request(url, new DeleteEquipmentResponseHandler(this),
                new BasicNameValuePair("id", id));
    }

    /**
     * Sends one id, and DefaultEquipmentResponseHandler deals with the reply.
     */
    final void setDefaultEquipment(String id) {
        String url = "services/mobile/user/setdefaultequipment.shtml";
        HttpHelper.request(url, new DefaultEquipmentResponseHandler(this),
                new BasicNameValuePair("id", id));
    }

    /**
     * Sends the id and the new description text together in one request.
     */
    final void editEquipment(String id, String detail) {
        String url = "services/mobile/user/editequipment.shtml";
        HttpHelper.request(url, new EditEquipmentResponseHandler(this),
                new BasicNameValuePair("id", id),
                new BasicNameValuePair("description", detail));
    }
}
