/*
 * Lists the logged-in user's fans from the fans endpoint in a custom list view, using a user-list
 * adapter in fans mode over JSONObject rows. An observer on the "on_fansReflash" event topic marks
 * the matching row as followed and redraws the list. onDestroy removes that observer so the event
 * bus does not keep calling a finished screen. The right navigation button opens the contacts
 * screen, and every finish call plays a right-slide exit animation.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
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

public class FansActivity extends BaseActivity {

    MyXListView listView;
    List<JSONObject> list;
    /**
     * Set from the application context in onCreate, and read by initList for the current user's
     * id.
     */
    private RalnenexApplication app;

    private Observer reflashObserver;
    UserListAdapter adapter;

    private final int codeFirst = 1;
    private final int codeSecond = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fans);

        app = (RalnenexApplication) getApplicationContext();

        initTitle();
        initList();

        // Registered after initList because the observer reads list and adapter, which initList
        // creates.
        registerReflash();
    }

    private void registerReflash() {
        reflashObserver = new Observer() {

            public void update(Observable observable, Object data) {
                // The posted data must be a Bundle carrying an int "user_id". If the key is
                // missing, getInt reads it as 0.
                Bundle bundle = (Bundle) data;
                int userId = bundle.getInt("user_id");

                // Example: posting user_id 42 finds the first row whose "id" is 42, sets its
                // "user_isfollow" to 1, redraws, and stops. If no row matches, nothing changes. A
                // row without an "id" throws, is logged, and the loop moves on to the next row.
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

        EventBus2.addObserver("on_fansReflash", reflashObserver);
    }

    private void initList() {

        listView = (MyXListView) findViewById(R.id.listFans);
        // Always the logged-in user's fans, so app.getUser_2() must be non-null when this screen
        // opens.
        listView.setUrlString("services/mobile/user/fans.shtml?id=" + app.getUser_2().getId());
        list = new ArrayList<JSONObject>();
        adapter = new UserListAdapter(this, list, UserListAdaptor.Type.fans);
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
                // Contacts slides in from the left, the opposite direction to this screen's exit
                // animation.
                Intent contanct = new Intent(FansActivity.this, ContanctActivity.class);
                startActivity(contanct);
                overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
            }
        });
        EditText etSearchbar = (EditText) findViewById(R.id.et_searchbar);
        etSearchbar.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.FansActivity_1));

        findViewById(R.id.btn_searchbar).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FansActivity_2));
        TextView rightBtn = (TextView) findViewById(R.id.nav_rightbtn);
        rightBtn.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FansActivity_3));
    }

    @Override
    protected void onDestroy() {
        // Removing the observer before super.onDestroy stops later events from touching this
        // screen's list and adapter.
        EventBus2.removeObserver("on_fansReflash", reflashObserver);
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
