/*
 * Shows a paged list of live-stream comments in a pull-to-refresh XListView. Refresh resets page
 * to 1 and load-more increments it. Both then call loadComments, which requests 15 rows for the
 * current page and passes LiveCommentCallback whether this was a refresh. stopLoading closes
 * whichever indicator matches. With no logged-in user, no request is sent and the indicator is
 * stopped at once. onCreate ends by putting the list into its refreshing state.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.adapter.CommentListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.List;
import java.util.Map;

/**
 * 直播评论列表
 */
public class LiveCommentListActivity extends BaseActivity implements
        XListViewListener {
    private RalnenexApplication app;
    XListView listView;
    CommentListAdapter adapter;
    /**
     * The page number is 1-based and shared by onRefresh, onLoadMore and the request parameters.
     */
    int page = 1;
    int pageSize = 15;
    List<Map<String, Object>> comments = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atlist);

        app = (RalnenexApplication) this.getApplicationContext();

        initNavBar();

        listView = (XListView) findViewById(R.id.listat);
        listView.setDivider(null);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);

        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new LiveCommentBackListener(LiveCommentListActivity.this));

        // Load-more is enabled again and page reset to 1 before refreshing begins, so the first
        // load is always page 1.
        listView.setPullLoadEnable(true);
        page = 1;
        listView.setRefreshing(true);

    }

    private void initNavBar() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Live_notice));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
    }

    /**
     * Package-visible so other classes in this package can end loading. isRefresh picks the header
     * indicator or the footer indicator.
     */
    final void stopLoading(boolean isRefresh) {
        if (isRefresh) {
            listView.onRefreshComplete();
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. After a refresh, the first load-more sends page=2 with
        // rows=15.
        page++;
        loadComments(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments(true);
    }

    @Override
    public void onLoadNothing() {

    }


    private void loadComments(boolean isRefresh) {
        // Without a user no request is made, but the spinner still has to be closed or it would
        // keep spinning.
        if (app.getUser_2() != null) {
            HttpHelper.requestService("services/mobile/community/live_comments.shtml",
                    new LiveCommentCallback(LiveCommentListActivity.this,
                            isRefresh), new RequestParam("page", "" + page),
                    new RequestParam("rows", "" + pageSize));

        } else {
            stopLoading(isRefresh);
        }
    }
}
