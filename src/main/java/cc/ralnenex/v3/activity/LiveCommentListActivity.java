/*
 * Paged list of live comments in an XListView. onCreate resets to page 1 and starts a refresh on
 * the list; the onRefresh and onLoadMore callbacks set _page and call loadPraises, which posts
 * page and rows to the server and merges the returned array into commentListData. The shared _page
 * field is read again when the answer arrives, to decide whether to clear the list, reset the
 * adapter and mark notifications as seen. A network error closes the screen.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.CommentListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播类的评论
 */
public class LiveCommentListActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView _commentList;
    private RalnenexApplication appState;
    private CommentListAdapter commentListAdapter;
    /**
     * Current page, starting at 1; reset by onRefresh, increased by onLoadMore and sent with each
     * request.
     */
    private int _page = 1;
    /**
     * Page size sent to the server; a reply shorter than this is taken as the last page.
     */
    private int _rows = 15;
    /**
     * Created on the first successful reply, then only cleared or appended in place, so the
     * adapter built on it keeps seeing the same list.
     */
    private List<Map<String, Object>> commentListData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlist);
        appState = (RalnenexApplication) getApplicationContext();
        initNav();
        _commentList = (XListView) findViewById(R.id.listat);
        _commentList.setDivider(null);
        _commentList.setXListViewListener(this);
        _commentList.setPullLoadEnable(true);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        _commentList.setPullLoadEnable(true);
        _page = 1;
        _commentList.startRefresh(true);
    }

    private void initNav(){
        TextView tvTitle = findViewById(R.id.tv_navtitle);
        tvTitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Live_notice));
        TextView rightBtn = findViewById(R.id.nav_rightbtn);
        rightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void onLoad(boolean refresh) {
        if (refresh)
            _commentList.stopRefreshAndSetRefreshTimeNow();
        else
            _commentList.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        _page = 1;
        loadPraises(true);
    }

    @Override
    public void onLoadMore() {
        _page++;
        loadPraises(false);
    }

    @Override
    public void onScrollToTop() {
    }

    @SuppressWarnings("deprecation")
    private void loadPraises(final boolean refresh) {
        // No request is sent when getUser_2 returns null.
        if (appState.getUser_2() == null)
            return;

        String url = "services/mobile/community/live_comments.shtml";
        HTTPUtils.httpPost(url, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject object) {
                // Stops the refresh or load-more state before parsing, so it ends whether the
                // reply succeeds, fails or throws JSONException.
                onLoad(refresh);
                try {
                    if (object.getBoolean("success")) {
                        if (_page == 1) {
                            SPUtils.saveString("lastWatchAtNotificationsTime", Utils.getNowTime());
                            SPUtils.saveBoolean("haveAtNotifications", false);
                            NoteUtil.updateNote();
                        }
                        JSONArray data = object.getJSONArray("data");
                        // Load-more stays on only after a full page: with 15 rows, 15 items keep
                        // it enabled while 7 or 0 disable it.
                        if (data.length() == 0 || data.length() < _rows)
                            _commentList.setPullLoadEnable(false);
                        else
                            _commentList.setPullLoadEnable(true);
                        if (commentListData == null)
                            commentListData = new ArrayList<>();
                        // Page 1 replaces the content, later pages append to it.
                        if (_page == 1)
                            commentListData.clear();
                        Utils.getList(data, commentListData);
                        if (commentListAdapter == null) {
                            commentListAdapter = new CommentListAdapter(LiveCommentListActivity.this, commentListData);
                            _commentList.setAdapter(commentListAdapter);
                        } else {
                            // After a refresh the adapter is set on the list again; a later page
                            // only notifies the adapter of the appended rows.
                            if (_page == 1)
                                _commentList.setAdapter(commentListAdapter);
                            else
                                commentListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An unsuccessful reply shows the server's message, or a fallback string
                        // when none is given, and leaves the list data unchanged.
                        ToastUtil.show(object.has("message") ? object.getString("message") : ResUtils
                                .getString(R.string.AtListActivity_2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                onLoad(refresh);
                // Any request error, on refresh or load-more alike, shows a failure toast and
                // finishes the activity.
                MyToast.initIconSuccessToast(LiveCommentListActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                finish();
            }
        }, new BasicNameValuePair("page", _page + ""), new BasicNameValuePair("rows", _rows + ""));
    }
}
