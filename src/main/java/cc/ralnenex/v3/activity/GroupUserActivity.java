/*
 * Lists a club's members page by page in a pull-to-refresh list. onCreate reads the club id and
 * member count from the extras, sets the title and an adapter over one shared list, then starts a
 * refresh. onRefresh resets to page 1 and clears the list, and onLoadMore advances the page; both
 * call loadFollows, which appends the returned rows and decides whether another page may be
 * requested. The group-chat button stays hidden.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUserActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView _groupUserList;
    private UserListAdaptor _adapter;
    private List<JSONObject> _groupsUser;
    /**
     * The page number is 1-based and is sent together with _rows, 15 rows per page.
     */
    private int _page = 1;
    private int _rows = 15;
    private int _groupId;
    private int userCount = 0;
    private boolean isGroupman = false;
    private TextView btnGroupTalk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupuser);
        // Keys missing from the bundle read as 0 or false.
        Bundle bundle = getIntent().getExtras();
        _groupId = bundle.getInt("groudId");
        userCount = bundle.getInt("userCount");
        isGroupman = bundle.getBoolean("isGroupman");
        initNav();
        _groupUserList = (XListView) findViewById(R.id.listGroupUsers);
        _groupUserList.setXListViewListener(GroupUserActivity.this);
        _groupUserList.setPullLoadEnable(true);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupUserActivity.this.finish();
            }
        });
        btnGroupTalk = (TextView) findViewById(R.id.nav_rightbtn);
        btnGroupTalk.setVisibility(View.GONE);
        btnGroupTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Talk talk = new Talk();
                talk.setTarget_id(Integer.parseInt("" + _groupId));
                talk.setUsername("");
                talk.setIsTeamMessage(1);

                Intent intent = new Intent();
                intent.setClass(GroupUserActivity.this, TalkActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("talk", talk);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        _groupsUser = new ArrayList<>();
        _adapter = new UserListAdaptor(this, _groupsUser, UserListAdaptor.Type.groupuser);
        _groupUserList.setAdapter(_adapter);
        // Paging stays off until a response returns a full page.
        _groupUserList.setPullLoadEnable(false);
        _page = 1;
        _groupUserList.startRefresh(true);
    }

    private void initNav() {
        // A count of 0 leaves the parentheses out of the title.
        if (userCount != 0) {
            ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupUserActivity_1) + "(" + userCount + ")");
        } else {
            ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupUserActivity_1));
        }
        ((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupUserActivity_2));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }

    /**
     * Stops the indicator that matches the request type: the refresh header, whose time is also
     * updated, or the load-more footer.
     */
    private void onLoad(boolean isRefresh) {
        if (isRefresh) _groupUserList.stopRefreshAndSetRefreshTimeNow();
        else _groupUserList.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps page 1 from being appended onto old rows.
        _page = 1;
        if (_groupsUser != null) _groupsUser.clear();
        if (_adapter != null) _adapter.notifyDataSetChanged();
        loadFollows(true);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request is sent; a failed load closes the screen instead of
        // retrying.
        _page++;
        loadFollows(false);
    }

    @Override
    public void onScrollToTop() {

    }

    private void loadFollows(final boolean isRefresh) {
        HTTPUtils.httpPost("services/mobile/team/searchTeamUser.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        onLoad(isRefresh);
                        try {
                            Log.i("backav", json.toString());
                            if (json.getBoolean("success")) {
                                // An isJoin above 0 keeps the chat button hidden.
                                if (json.getInt("isJoin") > 0)
                                    btnGroupTalk.setVisibility(View.GONE);
                                JSONArray array = json.getJSONArray("data");
                                // A full page suggests there are more rows: 15 rows turns
                                // load-more on, while 7 turns it off.
                                if (array.length() != 0 && array.length() >= _rows)
                                    _groupUserList.setPullLoadEnable(true);
                                else
                                    _groupUserList.setPullLoadEnable(false);
                                _groupsUser.addAll(Utils.convertJSONArrayToJSONObjectList(array));
                                _adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network failure the base handler runs, the spinner stops and the screen
                    // closes.
                    @Override
                    public void getException(Exception exception) {
                        super.getException(exception);
                        onLoad(isRefresh);
                        finish();
                    }
                },
                new BasicNameValuePair("teamId", _groupId + ""),
                new BasicNameValuePair("page", _page + ""),
                new BasicNameValuePair("rows", _rows + ""));

    }
}
