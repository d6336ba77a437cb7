/*
 * Shows a page from a URL passed in the intent inside a web view, with confirm and cancel buttons
 * underneath. Confirm finishes the screen with RESULT_OK so the starting activity can act on it,
 * while cancel and the nav back button just close it. onCreate reads the intent extras first and
 * then sets up the nav bar, the web view and the buttons in turn.
 */
package cc.ralnenex.v3.activity.event.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class EventdetailBlueskyJoin extends BaseActivity {

    /**
     * Read once in onCreate from the "url" extra and handed to the web view.
     */
    private String url;
    private String eventid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail_bluesky_join);
        // The extras must be read before initWebView runs, because initWebView passes url to the
        // web view.
        url = getIntent().getStringExtra("url");
        eventid = getIntent().getStringExtra("eventid");
        initNav();
        initWebView();
        initView();
    }

    private void initWebView() {
        MyProgressView myProgressView = findViewById(R.id.iv_progress);
        MyWebView webView = findViewById(R.id.web);
        // Both the address and the progress view are passed in, and the loading itself is left to
        // MyWebView.
        webView.startWebView(url, myProgressView);
    }

    private void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path reports RESULT_OK. Cancel and the nav back button finish without
                // setting a result, so the caller sees Android's default RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initNav() {
        TextView t = findViewById(R.id.tv_navtitle);
        t.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventdetailBlueskyJoin_1));
        ((TextView)findViewById(R.id.nav_rightbtn)).setText("");
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void joinEvent() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        HTTPUtils.httpPost("services/mobile/event/joinEvent.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.EventdetailBlueskyJoin_2);
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    ToastUtil.show(R.string.EventdetailBlueskyJoin_3);
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                super.getException(e);
                ToastUtil.show(R.string.EventdetailBlueskyJoin_3);
            }
        }, new BasicNameValuePair("id", eventid));
    }
}
