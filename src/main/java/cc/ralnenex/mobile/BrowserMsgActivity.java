/*
 * Turns an incoming link URI into a screen and then closes itself. routeIntent uses the URI host
 * to pick the target activity and the first path segment as its "id" extra, and it sets
 * fromBrowser to true. For the event and blueskyevent hosts, any path segment equal to "open" sets
 * isAutoOpen to true. For example, a URI with host event and path /123/open starts
 * EventDetailActivity with id "123" and isAutoOpen true.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cc.ralnenex.event.EventDetailActivity;
import cc.ralnenex.event.EventDetailBlueSkyActivity;
import cc.ralnenex.mobile2.UserDetailActivity;
import cc.ralnenex.topic.TopicDetailActivity;
import cc.ralnenex.ui.sport.RunDetailActivity;

import java.util.List;

/**
 * 浏览器消息页面
 *
 */
public class BrowserMsgActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		routeIntent(this.getIntent());
		// finish runs whether or not a target was started, so nothing from this activity stays on
		// screen.
		finish();
	}

	private void routeIntent(Intent intent) {
		// Intents without a scheme are ignored.
		if (intent == null || intent.getScheme() == null)
			return;

		Uri uri = intent.getData();
		if (uri != null) {
			List<String> params = uri.getPathSegments();
			String scheme = uri.getHost();
			// The host, not the URI scheme, selects the target.
			if (scheme == null)
				return;
			Intent targetActivity = null;
			if (scheme.equals("event")) {
				targetActivity = new Intent(this, EventDetailActivity.class);
				targetActivity.putExtra("isAutoOpen", false);
				// Every segment is checked, so "open" can appear anywhere in the path.
				for (int i = 0; params != null && i < params.size(); i++) {
					String cmd = params.get(i);
					if ("open".equals(cmd)) {
						targetActivity.putExtra("isAutoOpen", true);
					}
				}
			} else if (scheme.equals("blueskyevent")) {
				targetActivity = new Intent(this,
						EventDetailBlueSkyActivity.class);
				targetActivity.putExtra("isAutoOpen", false);
				for (int i = 0; params != null && i < params.size(); i++) {
					String cmd = params.get(i);
					if ("open".equals(cmd)) {
						targetActivity.putExtra("isAutoOpen", true);
					}
				}
			} else if (scheme.equals("live")) {
				targetActivity = new Intent(this, LiveDetailActivity.class);
			} else if (scheme.equals("topic")) {
				targetActivity = new Intent(this, TopicDetailActivity.class);
			} else if (scheme.equals("route")) {
				targetActivity = new Intent(this, RunDetailActivity.class);
			} else if (scheme.equals("user")) {
				targetActivity = new Intent(this, UserDetailActivity.class);
			} else if (scheme.equals("club")) {
				targetActivity = new Intent(this, GroupDetailActivity.class);
			} else if (scheme.equals("routebook")) {
				targetActivity = new Intent(this, RouteBookActivity.class);
			}
			// An unknown host or a path with no segments starts nothing. If the first segment is
			// "open", it becomes the id.
			if (targetActivity != null && params != null && !params.isEmpty()) {
				targetActivity.putExtra("id", params.get(0));
				targetActivity.putExtra("fromBrowser", true);
				startActivity(targetActivity);
			}
		}
	}
}
