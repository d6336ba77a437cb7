/*
 * Lists the logged-in user's Weibo friends, fetched page by page from the Weibo friendships API,
 * and opens an invite screen for the tapped friend. onCreate closes the screen at once if no Sina
 * token is stored. Otherwise it wires up the list, the adapter and the listeners, then starts a
 * refresh. onRefresh and onLoadMore set _page before loadData builds the request URL. The response
 * callback replaces or appends rows in the shared _list, which the inner Adaptor draws.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请新浪微博好友
 */
public class SinaWeiboFriendsActivity extends BaseActivity implements XListView.IXListViewListener{
    private RalnenexApplication appState;

    private XListView _listView;
    /**
     * Holds the rows shown by Adaptor, one JSON user object per row. It is cleared when page 1
     * arrives and added to for later pages.
     */
    private List<JSONObject> _list;
    private Adaptor adaptor;

    /**
     * Page number counted from 1. loadData turns it into a cursor, and a failed load-more steps it
     * back.
     */
    private int _page = 1;
    /**
     * Page size, sent as count. A response with exactly this many users is taken to mean more may
     * follow.
     */
    private int _rows = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sina_weibo_friends);

        appState = (RalnenexApplication) getApplicationContext();

        initNav();
        // No request can be made without a stored Sina token, so the screen shows a message and
        // closes. The return skips all the setup below.
        if(appState.getUser_2().getSina_token()==null || "".equals(appState.getUser_2().getSina_token())){
            ToastUtil.show(R.string.SinaWeiboFriendsActivity_1);
            finish();
            return;
        }

        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        _listView = (XListView) findViewById(R.id.list);
        _listView.setXListViewListener(this);
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SinaWeiboFriendsActivity.this, InviteWeiboFriendsActivity.class);
                try {
                    // The click id is used as the index into _list, and Adaptor.getItemId returns
                    // the position. If the entry has no "name", the stack trace is printed and the
                    // invite screen still opens without a name.
                    intent.putExtra("name", _list.get((int)id).getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("flag", "sina");

                startActivity(intent);
            }
        });

        _list = new ArrayList<JSONObject>();
        adaptor = new Adaptor();
        _listView.setAdapter(adaptor);
        // Load-more stays off until a response brings back a full page.
        _listView.setPullLoadEnable(false);

        // Starting at page 1 makes the first request use cursor 0.
        _page = 1;
        _listView.startRefresh(true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initNav()
    {
        ((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SinaWeiboFriendsActivity_2));
        ((TextView)findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        _page = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the load fails, the callbacks in loadData undo
        // this, so the next try asks for the same page.
        _page++;
        loadData(false);
    }

    @Override
    public void onScrollToTop() {
    }

    /**
     * Stops the spinner that began this load: the refresh header for a refresh, or the footer for
     * load-more.
     */
    private void onLoaded(boolean isrefresh) {
        if (isrefresh) {
            _listView.stopRefreshAndSetRefreshTimeNow();
        } else {
            _listView.stopLoadMore();
        }
    }

    private void loadData(final boolean refresh) {
        // Turns the page number into a record offset. For example, page 3 with 20 rows gives
        // cursor 40.
        int cursor = (_page - 1) * _rows;

        StringBuffer sb = new StringBuffer();
        sb.append("https://api.weibo.com/2/friendships/friends.json?access_token=");
        sb.append(appState.getUser_2().getSina_token());
        sb.append("&uid=");//当前登录用户的uid
        sb.append(appState.getUser_2().getSina_openid());
        sb.append("&cursor=");//返回结果的游标
        sb.append(cursor);
        sb.append("&count=");//每次返回的最大记录数
        sb.append(_rows);

        HTTPUtils.getFromFullURL(sb.toString(), new ResultJSONListener() {

            @Override
            public void getJSON(JSONObject json) {
                // The spinner is stopped before parsing, so it ends even when the body has no
                // users.
                SinaWeiboFriendsActivity.this.onLoaded(refresh);

                if(json.has("users")){
                    try {
                        JSONArray ja = json.getJSONArray("users");
                        // Fewer than _rows users, for example 7, means the last page was reached,
                        // so load-more is turned off. Exactly 20 users keeps it on.
                        if (ja != null && ja.length() == _rows) {
                            _listView.setPullLoadEnable(true);
                        } else {
                            _listView.setPullLoadEnable(false);
                        }
                        // Clearing depends on _page rather than on refresh. A refresh therefore
                        // replaces the old rows only once its response has arrived.
                        if (_page == 1) {
                            _list.clear();
                        }
                        if (ja != null && ja.length() > 0) {
                            _list.addAll(Utils.convertJSONArrayToJSONObjectList(ja));
                            adaptor.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    // A body without "users" counts as a failure. Only load-more steps the page
                    // back, because a refresh is already on page 1.
                    if (!refresh) {
                        _page--;
                    }
                    ToastUtil.show(R.string.operationfailure);
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);

                SinaWeiboFriendsActivity.this.onLoaded(refresh);
                if (!refresh) {
                    _page--;
                }
                ToastUtil.show(R.string.operationfailure);
            }
        });
    }

    private class Adaptor extends BaseAdapter {

        @Override
        public int getCount() {
            return _list.size();
        }

        @Override
        public Object getItem(int position) {
            return _list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A newly inflated row keeps its ViewHolder as its tag, so a recycled row skips
            // findViewById.
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(SinaWeiboFriendsActivity.this).inflate(R.layout.weibofriends_list_item, null);
                holder.imgHead = (AsynImageView) view.findViewById(R.id.imgHead);
                holder.txtName = (TextView) view.findViewById(R.id.txtName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            JSONObject o = _list.get(position);
            try {
                // Clears the image left over from a recycled row. Otherwise the old picture would
                // show while the new one loads, or stay when the user has no profile_image_url.
                holder.imgHead.setImageDrawable(null);
                if(o.has("profile_image_url")){
                    holder.imgHead.loadFromFullUrl(o.getString("profile_image_url"));
                }
                holder.txtName.setText(o.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return view;
        }

        class ViewHolder {
            AsynImageView imgHead;
            TextView txtName;
        }

    }
}
