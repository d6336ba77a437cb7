/*
 * Shows a user's live-stream history in a MyXListView that fetches from a URL carrying that user's
 * id. The id defaults to the logged-in user, with the title "我的直播". A "user_id" extra overrides it
 * and sets the title to "个人直播". With neither, the id stays -1 and the activity finishes without
 * loading. A "myactivity_reload" observer is also registered with LiveReloadObserver.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.LiveAdapter;
import cc.ralnenex.find.LiveFragment;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveListActivity extends BaseActivity {

    List<JSONObject> items;
    LiveAdapter adapter;

    MyXListView listView;
    /**
     * -1 means no user; checkUserAndLoad finishes the activity for any negative value.
     */
    private int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylivelist);
        initTitleAndUser();
        checkUserAndLoad();

        this.addObserver("myactivity_reload", new LiveReloadObserver(this));
    }

    private void initTitleAndUser() {
        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setVisibility(View.VISIBLE);
        if (RalnenexApplication.getAppUser() != null) {
            userId = RalnenexApplication.getAppUser().getId();
            title.setText("我的直播");
        }
        // Applied after the logged-in user, so the extra wins. If the extra exists but holds no
        // int, the default -1 makes the activity finish.
        if (getIntent().hasExtra("user_id")) {
            userId = getIntent().getIntExtra("user_id", -1);
            title.setText("个人直播");
        }

        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }

    private void checkUserAndLoad() {
        if (userId < 0) {
            finish();
        } else {
            initList();
        }
    }

    private void initList() {
        listView = (MyXListView) findViewById(R.id.mxlv_mylive);
        // The URL is relative, with the user id as the only query parameter.
        String urlString = "services/mobile/live/history2.shtml?id=" + userId;
        listView.setUrlString(urlString);
        items = new ArrayList<>();
        adapter = new LiveAdapter(this, items);
        listView.setAdapter(adapter);
        // The scroll listener shares the same items list and adapter that the list view shows.
        LiveFragment.addScrollListener(listView, items, adapter);
        // The URL and adapter must be set before loadData, which fetches into the list through
        // LiveListCallback.
        listView.loadData(new LiveListCallback(this));
    }

}
