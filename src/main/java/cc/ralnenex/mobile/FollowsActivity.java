/*
 * Lists the users that someone follows. That is the user given by a positive "user_id" intent
 * extra, or otherwise the logged-in user, and the list uses a user-list adapter in follows mode.
 * An observer on the "on_followReflash" event topic marks the matching row as followed and redraws
 * the list, and onDestroy removes that observer again. The right navigation button opens the
 * contacts screen, and every finish call plays a right-slide exit animation.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.adapter.UserListAdapter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowsActivity extends BaseActivity {

    MyXListView listView;
    List<JSONObject> list;
    private RalnenexApplication app;
    /**
     * -1 means no user was passed. Any value of 0 or less falls back to the logged-in user.
     */
    private int userId = -1;

    private Observer reflashObserver;
    UserListAdapter adapter;

    private final int codeFirst = 1;
    private final int codeSecond = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follows);

        app = (RalnenexApplication) getApplicationContext();

        initTitle();
        // The hasExtra check keeps -1 when the extra is absent.
        if (getIntent().hasExtra("user_id")) {
            userId = getIntent().getIntExtra("user_id", -1);
        }
        // initList must run after userId is read, because the list URL is built from it.
        initList();

        // Registered after initList because the observer reads list and adapter.
        registerReflash();
    }

    private void registerReflash() {
        reflashObserver = new Observer() {

            public void update(Observable observable, Object data) {
                Bundle bundle = (Bundle) data;
                // This local userId shadows the field: it is the id from the event, not the owner
                // of the list.
                int userId = bundle.getInt("user_id");

                // Example: an event with user_id 42 sets "user_isfollow" to 1 on the first row
                // whose "id" is 42, redraws, and stops. A row without an "id" is logged and
                // skipped.
                for (JSONObject user : list) {
                    try {
                        if (userId == user.getInt("id")) {
                            user.put("user_isfollow", 1);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        EventBus2.addObserver("on_followReflash", reflashObserver);
    }

    private void initList() {

        listView = (MyXListView) findViewById(R.id.listFollows);
        // Example: user_id 17 gives "...follows.shtml?id=17". A value of 0 or -1 uses the
        // logged-in user's id, which then must exist.
        listView.setUrlString("services/mobile/user/follows.shtml?id=" + (userId > 0 ? userId : app.getUser_2().getId().intValue()));
        list = new ArrayList<JSONObject>();
        adapter = new UserListAdapter(this, list, UserListAdaptor.Type.follows);
        listView.setAdapter(adapter);

        listView.setListViewListener(new MyXListView.IXListViewListener() {


            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {

            }
        });

        View left = findViewById(R.id.nav_leftbtn);
        left.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView right = (TextView) findViewById(R.id.nav_rightbtn);
        right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent contanct = new Intent(FollowsActivity.this, ContanctActivity.class);
                startActivity(contanct);
                overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
            }
        });

    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FollowsActivity_2));
        TextView rightBtn = (TextView) findViewById(R.id.nav_rightbtn);
        rightBtn.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FollowsActivity_3));
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before super.onDestroy stops later events from touching this
        // screen's list.
        EventBus2.removeObserver("on_followReflash", reflashObserver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // Every finish call plays this exit animation, including the one from the left navigation
        // button.
        overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
    }

}
