/*
 * Shows the title and description of an Event passed in the "event" extra and, when the event has
 * a link, lets the user open it with a VIEW intent. Without extras or an event, the screen stays
 * blank apart from its nav bar, whose left button closes it.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.entity.Event;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

public class EventMoreDetailActivity extends BaseActivity {
	private Event event;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventmoredetail);
		initNav();
		findViewById(R.id.nav_leftbtn).setOnClickListener(v->finish());
		if (getIntent().getExtras() == null)
			return;
		event = (Event) getIntent().getSerializableExtra("event");
		if (null == event)
			return;
		((TextView)findViewById(R.id.tv_eventtitle)).setText(event.getTitle()!=null?event.getTitle():"");
		((TextView)findViewById(R.id.tv_eventdetail)).setText(event.getDescription()!=null?event.getDescription():"");
		// A null or empty URL hides both link rows, so there is nothing to tap.
		if(event.getUrl()==null||event.getUrl().equals(""))
		{
			findViewById(R.id.rl_link).setVisibility(View.GONE);
			findViewById(R.id.rl_link_go).setVisibility(View.GONE);
		}else{
			((TextView)findViewById(R.id.tv_url)).setOnClickListener(v->{
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				if (event.getUrl()!=null&&!event.getUrl().equals("")){
					// prepend a scheme when the link has none
					if(event.getUrl().length()>7){
						if (!event.getUrl().substring(0,7).equals("http://") && !event.getUrl().startsWith("https://")){
							event.setUrl("http://"+ event.getUrl());
						}
					}else{
						event.setUrl("http://"+ event.getUrl());
					}
					Uri content_url = Uri.parse(event.getUrl());
					intent.setData(content_url);
					startActivity(intent);
				}
			});
		}

	}

	@Override
	public void finish() {
		super.finish();
	}

	private void initNav() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.EventMoreDetailActivity_1);
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
	}

}
