/*
 * Shows the web page from the "url" extra with a progress view, plus confirm and cancel buttons.
 * Confirm is handled by JoinConfirmClickListener with this activity, while cancel and the nav back
 * button just finish.
 */
package cc.ralnenex.event;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyWebView;

public class EventdetailBlueskyJoin extends BaseActivity {

	private	String url;
	private String eventId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail_bluesky_join);
		// Either extra may be absent, which leaves its field null; url goes straight to
		// loadWithProgress.
		url = getIntent().getStringExtra("url");
		eventId = getIntent().getStringExtra("eventid");

		initNavBar();
		initWebView();

		initButtons();
	}

	private void initWebView() {
		MyProgressView progressBar = (MyProgressView) findViewById(R.id.iv_progress);
		((MyWebView) findViewById(R.id.web)).loadWithProgress(url, progressBar);
	}

	private void initButtons() {
		findViewById(R.id.tv_confirm).setOnClickListener(new JoinConfirmClickListener(this));
		findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventdetailBlueskyJoin_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View paramView) {
						finish();
					}
				});

	}

}
