/*
 * Shows an event's title and detail from the serializable "event" extra. The link row gets a click
 * listener only when the event has a non-empty url, and is hidden otherwise.
 */
package cc.ralnenex.event;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

public class EventMoreDetailActivity extends BaseActivity {
	
	EventEntity event;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventmoredetail);

		initTitleBar();

		findViewById(R.id.nav_leftbtn).setOnClickListener(new DetailBackListener(EventMoreDetailActivity.this ));
		
		/** 取出数据源 */
		if (getIntent().getExtras() != null) {
			// Without extras, or with no event object in them, the views keep their layout
			// defaults.
			event = (EventEntity) getIntent()
					.getSerializableExtra("event");
			// A null title or detail is shown as an empty string.
			if (event != null) {
				((TextView) findViewById(R.id.tv_eventtitle))
						.setText(event.getTitle() != null ? event
								.getTitle() : "");
				((TextView) findViewById(R.id.tv_eventdetail))
						.setText(event.getDetail() != null ? event
								.getDetail() : "");

				// A null or empty url hides both link rows instead of attaching the listener.
				if (event.getUrl() != null
						&& !event.getUrl().equals("")) {
					((TextView) findViewById(R.id.tv_url))
							.setOnClickListener(new UrlClickListener(EventMoreDetailActivity.this ));
				} else{
					((RelativeLayout)findViewById(R.id.rl_link)).setVisibility(View.GONE);
					((RelativeLayout)findViewById(R.id.rl_link_go)).setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Finish current activity with animation.
	 */
	@Override
	public void finish() {
		// The transition is applied after finishing, so leaving this screen uses the right-side
		// animation.
		super.finish();
		this
				.overridePendingTransition(R.anim.pure_right_in,
						R.anim.pure_right_out);
	}
	
	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.tv_navtitle);
		title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventMoreDetailActivity_1));
	
		TextView right = (TextView) findViewById(R.id.nav_rightbtn);
		// This screen has no right-hand action.
		right.setVisibility(View.GONE);
	}
}
