/*
 * Turns an incoming link into a launch of the matching in-app page, then closes itself at once.
 * onCreate hands the launching Intent to parseAndJump. That method reads the link's host as the
 * page kind and its first path segment as the id, builds one target Intent, tags it with
 * fromBrowser and starts it. Hosts with no case of their own fall back to a web page only when a
 * network url extra came along; otherwise nothing is opened.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;

import java.util.List;

public class BrowserMsgActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseAndJump(getIntent());
        // finish runs whether or not a page was started, so a link that matches nothing simply
        // closes this activity.
        finish();
    }

    private void parseAndJump(Intent intent) {
        if (intent == null) return;
        // Only Intents whose data carries a scheme are handled; a plain launch with no Uri does
        // nothing.
        if (intent.getScheme() != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Intent tmpIntent = null;
                List<String> params = uri.getPathSegments();
                String fun = uri.getHost();
                if (fun == null) return;
                // these pages take their id from the first path segment
                if (params.isEmpty() && fun.matches("event|blueskyevent|live|topic|route|club|routebook|challenge|subject")) return;
                // For example, host event with path /123/open gives EventDetailActivity the id
                // "123" and isAutoOpen true; path /123 alone, or any other second segment, gives
                // false.
                if (fun.equals("event")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, EventDetailActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                    if (params.size() > 1 && "open".equals(params.get(1)))
                        tmpIntent.putExtra("isAutoOpen", true);
                    else
                        tmpIntent.putExtra("isAutoOpen", false);
                } else if (fun.equals("blueskyevent")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, EventDetailBlueSkyActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                    if (params.size() > 1 && "open".equals(params.get(1)))
                        tmpIntent.putExtra("isAutoOpen", true);
                    else
                        tmpIntent.putExtra("isAutoOpen", false);
                } else if (fun.equals("live")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, LiveDetailActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("topic")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, ArticleActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("route")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, RunDetailNewActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("user")) {
                    // user is left out of the guard above, so it checks for its own id here and
                    // shows the account_cancellation message when the path is empty.
                    if (params.isEmpty() || params.get(0) == null) {
                        ToastUtil.show(R.string.account_cancellation);
                        return;
                    }
                    tmpIntent = new Intent(BrowserMsgActivity.this, PersonalTabActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("club")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, GroupDetailActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("routebook")) {
                    tmpIntent = new Intent(BrowserMsgActivity.this, RouteLineDetailActivity.class);
                    tmpIntent.putExtra("id", params.get(0));

                } else if (fun.equals("challenge")) {
                    tmpIntent = new Intent(this, ChallengeDetailActivity.class);
                    tmpIntent.putExtra("id", params.get(0));
                } else if (fun.equals("subject")) {
                    tmpIntent = new Intent(this, LiveSubjectActivity.class);
                    tmpIntent.putExtra("subjectlive_name", params.get(0));
                } else if (fun.equals("mall")) {
                    // mall links open no page here
                } else {
                    // Any other host opens FlashToWebActivity only if the Intent also carries a
                    // url extra that URLUtil accepts as http or https; the host itself is not
                    // used.
                    if (intent.hasExtra("url") && URLUtil.isNetworkUrl(intent.getStringExtra("url"))) {
                        String url = intent.getStringExtra("url");
                        tmpIntent = new Intent(BrowserMsgActivity.this, FlashToWebActivity.class);
                        tmpIntent.putExtra("url", url);
                    }
                }
                // tmpIntent stays null for mall and for an unknown host without a usable url
                // extra, and then nothing is started.
                if (tmpIntent == null) return;
                tmpIntent.putExtra("fromBrowser",true);
                startActivity(tmpIntent);
            }
        }
    }
}
