/*
 * Shows the ranking page in a web view, reusing the FAQ layout. onCreate enables JavaScript, file
 * access and zoom, then opens the server's rank page built from the configured host. The left
 * navigation button finishes the activity.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyWebView;

public class RankActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initNav();
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MyWebView myWebView = (MyWebView) findViewById(R.id.web);
        WebSettings webSettings = myWebView.getSettings();
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        int ver;
        try {
            ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        // The query asks for the all-type ranking over a yearly scope.
        myWebView.startWebView(S.getHttpServerHost(this) + "member/rank.shtmll?type=all&searchScope=YEAR",
                null);
    }

    private void initNav() {
        TextView tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
        // The title text comes from the application context's resources; the right navigation
        // button is hidden.
        tv_navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RankActivity_3));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }
}
