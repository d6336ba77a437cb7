/*
 * Shows system-recommended users in a pull-to-refresh list that the adapter shares through _list.
 * Each JSONObject carries an isrelationid flag, where 1 means marked to follow. Follow-all marks
 * every entry locally. The right navigation button posts the marked ids and closes with RESULT_OK.
 * The back key does nothing, so nextStep is the way out.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.UserListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedUserActivity extends BaseActivity implements XListView.IXListViewListener {
    private XListView _listView;
    private List<JSONObject> _list;
    private UserListAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_user);
        _listView = (XListView) findViewById(R.id.list);
        _listView.setXListViewListener(this);
        // Only pull-to-refresh is used; onLoadMore is empty.
        _listView.setPullLoadEnable(false);
        _list = new ArrayList<JSONObject>();
        adaptor = new UserListAdaptor(this, _list, UserListAdaptor.Type.recommendedForNewUser);
        _listView.setAdapter(adaptor);

        ((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources()
                .getString(R.string.RecommendedUserActivity_1));
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources()
                .getString(R.string.RecommendedUserActivity_2));
        ((ImageView) findViewById(R.id.nav_leftbtn)).setVisibility(View.GONE);
        findViewById(R.id.nav_rightbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
        findViewById(R.id.btnFollowAll).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Changes only the local flags; nothing reaches the server until nextStep.
                try {
                    for (JSONObject json : _list) {
                        json.put("isrelationid", 1);
                    }
                    adaptor.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The first load goes through onRefresh, which clears the list and then fetches.
        _listView.startRefresh(true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes each refresh replace the list instead of appending to it.
        _list.clear();
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    private void onLoaded() {
        _listView.stopLoadMore();
        _listView.stopRefresh();
    }

    @Override
    public void onBackPressed() {
    }

    private void loadData() {
        HTTPUtils.httpGet("services/mobile/user/searchSysFollows.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                // Stops the indicators before parsing, so they end whether or not the response is
                // valid.
                onLoaded();
                try {
                    if (json.getBoolean("success")) {
                        JSONArray array = json.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            // Every fetched user starts unmarked.
                            obj.put("isrelationid", 0);
                        }
                        _list.addAll(Utils.convertJSONArrayToJSONObjectList(array));
                        adaptor.notifyDataSetChanged();
                    } else {
                        // Shows the server's message when present, otherwise a generic load error.
                        ToastUtil.show(json.has("message") ? json.getString("message")
                                : ResUtils.getString(R.string.RecommendedUserActivity_3));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.RecommendedUserActivity_3);
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);
                onLoaded();
                ToastUtil.show(R.string.RecommendedUserActivity_3);
            }
        });
    }

    private void nextStep() {
        // Builds a comma list with a separator after every entry but the last, marked or not. For
        // example, ids 5, 7 and 9 with flags 1, 0 and 1 give "5,,9".
        StringBuffer buffer = new StringBuffer();
        try {
            for (int i = 0; i < _list.size(); i++) {
                JSONObject json = _list.get(i);
                if (json != null && json.has("isrelationid") && json.getInt("isrelationid") == 1) {
                    buffer.append(json.getInt("id"));
                }
                if (i < _list.size() - 1)
                    buffer.append(",");

            }
            // Removing the commas tests whether any id was added; a list like "," from two
            // unmarked users skips the post and goes straight to ready.
            if (buffer.toString().replace(",", "").length() > 0) {
                SVProgressHUD.showInView(this,
                        RalnenexApplication.getAppContext().getResources().getString(R.string.RecommendedUserActivity_4),
                        true);
                HTTPUtils.httpPost("services/mobile/user/followMultiUser.shtml", new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject result) {
                        SVProgressHUD.dismiss(RecommendedUserActivity.this);
                        try {
                            // Success and failure replies both continue; a reply that can't be
                            // parsed continues too, with a toast. Only a request exception keeps
                            // the user on this screen.
                            if (result.getBoolean("success")) {
                                ready();
                            } else
                                ready();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ready();
                            ToastUtil.show(R.string.RecommendedUserActivity_5);
                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        super.getException(ex);
                        SVProgressHUD.dismiss(RecommendedUserActivity.this);
                        ToastUtil.show(R.string.RecommendedUserActivity_5);
                    }

                }, new BasicNameValuePair("parameter", buffer.toString()));
            } else {
                ready();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns RESULT_OK and finishes; the transition set after finish controls the exit animation.
     */
    private void ready() {
        setResult(Activity.RESULT_OK);
        finish();
        this.overridePendingTransition(R.anim.pure_down_in, R.anim.pure_down_out);
    }

    @Override
    public void onScrollToTop() {

    }
}
