/*
 * Lists the users who praised one live stream, identified by the "id" extra. MyXListView loads the
 * list from the praisedusers URL and shows it through UserListAdapter in follows mode. A
 * FollowStateObserver is registered on EventBus2 under a fixed key in onCreate and removed in
 * onDestroy.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.adapter.UserListAdapter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class LivePraiselistActivity extends BaseActivity {

    private MyXListView listView;

    UserListAdapter adapter;
    List<JSONObject> praisers;
    private Observer followObserver;
    /**
     * Overwritten by the "id" extra; if that extra is absent it becomes null and the URL ends in
     * "id=null".
     */
    private String liveId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_praiselist);
        liveId = getIntent().getStringExtra("id");
        initViews();
        initList();
        registerFollowObserver(true);

    }

    /**
     * true creates a new observer, stores it and registers it; false unregisters the stored one.
     * Calls must therefore go register first, then unregister.
     */
    private void registerFollowObserver(boolean isActions) {
        if (isActions) {
            followObserver = new FollowStateObserver(this);
            EventBus2.register("LivePraiselistActivity_updateFollowState", followObserver);
        } else {
            EventBus2.unregister("LivePraiselistActivity_updateFollowState", followObserver);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops delivering follow updates to this
        // activity.
        registerFollowObserver(false);
        super.onDestroy();
    }

    private void initViews() {
        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new PraiseBackClickListener(LivePraiselistActivity.this));

        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPraiselistActivity_1));
        // All three right-side nav buttons in this layout are hidden.
        findViewById(R.id.nav_rightbtn1).setVisibility(View.GONE);
        findViewById(R.id.nav_rightbtn2).setVisibility(View.GONE);
        findViewById(R.id.nav_rightbtn3).setVisibility(View.GONE);
    }

    final void initList() {
        listView = (MyXListView) findViewById(R.id.mxlv_praise);
        String urlString = "services/mobile/live/praisedusers.shtml?id=" + liveId;
        listView.setUrlString(urlString);
        praisers = new ArrayList<>();
        // The adapter is UserListAdapter, but its Type enum comes from UserListAdaptor in the v3
        // package.
        adapter = new UserListAdapter(this, praisers, UserListAdaptor.Type.follows);
        listView.setAdapter(adapter);
        listView.loadData(new PraiseListCallback(this));
    }

}
