/*
 * Shows a web page whose address comes from the "url" extra of the launching intent. onCreate runs
 * initData, initNav and initWebView in that order, so the url field is filled before the web view
 * loads it.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyWebView;

public class QicycleWebActivity extends BaseActivity {

    private String url;


    /**
     * Calls finish when there is no intent or no url extra. finish does not stop onCreate, so the
     * later steps still run with url left null.
     */
    private void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            if(intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initNav(){
        ((TextView)findViewById(R.id.tv_navtitle)).setText("");
        ((TextView)findViewById(R.id.nav_rightbtn)).setText("");
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initWebView(){
        MyProgressView progress = (MyProgressView) findViewById(R.id.iv_progress);
        MyWebView webview = (MyWebView) findViewById(R.id.web);
        // Loads url in the custom web view, passing it the progress view from the same layout.
        webview.startWebView(url, progress);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail_bluesky_rank);
        initData();
        initNav();
        initWebView();
    }


}
