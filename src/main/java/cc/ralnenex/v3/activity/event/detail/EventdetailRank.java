/*
 * Opens a ranking page in a web view and builds its query string from optional intent extras, with
 * fallbacks for the missing ones. The address is assembled in onCreate before the web view is
 * started, since initWebView reads it.
 */
package cc.ralnenex.v3.activity.event.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyWebView;

public class EventdetailRank extends BaseActivity {

    private StringBuffer url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail_bluesky_rank);
        // With no extras the result is the host followed by
        // "/services/mobile/member/rank.shtml?type=all&searchScope=WEEK&serial=" and S.serial.
        url = new StringBuffer(S.getHttpServerHost(this) + "/services/mobile/member/rank.shtml?");
        Intent intent = getIntent();
        // type and searchScope are always in the query, falling back to "all" and "WEEK". event_id
        // and relation are added only when the caller supplies them.
        if (intent.hasExtra("type")) {
            url.append("type=").append(intent.getStringExtra("type"));
        } else {
            url.append("type=").append("all");
        }
        if (intent.hasExtra("searchScope")) {
            url.append("&searchScope=").append(intent.getStringExtra("searchScope"));
        } else {
            url.append("&searchScope=").append("WEEK");
        }
        if (intent.hasExtra("event_id")) {
            url.append("&event_id=").append(intent.getStringExtra("event_id"));
        }
        if (intent.hasExtra("relation")) {
            url.append("&relation=").append(intent.getStringExtra("relation"));
        }
        // serial is always appended last, and every parameter after the first is joined with "&".
        url.append("&serial=").append(S.serial);
        initNav();
        initWebView();
    }

    private void initWebView() {
        MyProgressView myProgressView = findViewById(R.id.iv_progress);
        MyWebView webView = findViewById(R.id.web);
        webView.startWebView(url.toString(), myProgressView);
    }

    private void initNav() {
        TextView t = findViewById(R.id.tv_navtitle);
        t.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventdetailRank_1));
        ((TextView)findViewById(R.id.nav_rightbtn)).setText("");
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
