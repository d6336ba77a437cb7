/*
 * Builds a member ranking URL from Intent extras and loads it in a web view with a progress
 * indicator; the nav back button finishes the activity.
 */
package cc.ralnenex.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyWebView;

public class EventdetailRank extends BaseActivity {

	private StringBuffer url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_eventdetail_bluesky_rank);
		// The base URL ends with "?", so type is appended first without a leading "&".
		url = new StringBuffer(AppConfig.getServerUrl(this) + "/services/mobile/member/rank.shtml?");

		Intent intent = getIntent();
		// With no extras the URL ends in "rank.shtml?type=all&searchScope=WEEK&serial=" followed
		// by AppConfig.serial. event_id and relation are added only when present. Values are
		// appended as given, so callers must pass URL-ready strings.
		if (intent.hasExtra("type")) {
			url.append("type="+intent.getStringExtra("type"));
		}else{
			url.append("type="+"all");
		}
		
		if (intent.hasExtra("searchScope")) {
			url.append("&searchScope="+intent.getStringExtra("searchScope"));
		}else{
			url.append("&searchScope="+"WEEK");
		}
		
		if (intent.hasExtra("event_id")) {
			url.append("&event_id="+intent.getStringExtra("event_id"));
		}
		if (intent.hasExtra("relation")) {
			url.append("&relation="+intent.getStringExtra("relation"));
		}
		// serial is appended last, whatever extras were given.
		url.append("&serial="+AppConfig.serial);

		initNavBar();
		initWebView();
	}

	private void initWebView() {
		MyProgressView progressBar = (MyProgressView) findViewById(R.id.iv_progress);
		MyWebView webView = (MyWebView) findViewById(R.id.web);
		// The buffer is read only here, after onCreate has appended every parameter.
		webView.loadWithProgress(url.toString(), progressBar);
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventdetailRank_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View paramView) {
						finish();
					}
				});

	}

}
