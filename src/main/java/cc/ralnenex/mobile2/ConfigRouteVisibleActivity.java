/*
 * Shows the route visibility setting as three choices in a list. initOptionList reads the stored
 * int "visibletype" and builds one ChoiceItem per option. Each item has a title and a description,
 * and it is marked chosen when its position 0, 1 or 2 equals the stored value. Taps on the list
 * are handled by RouteVisibleItemClickListener.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.adapter.RouteVisibleAdapter;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.ChoiceItem;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigRouteVisibleActivity extends BaseActivity {

	List<ChoiceItem> options;
	RouteVisibleAdapter optionAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_configroutevisible);
		initTitleBar();
		initOptionList();
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle))
				.setText(RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_1));
		// The right nav button is hidden, so this screen has no action there.
		findViewById(R.id.nav_rightbtn).setVisibility(View.INVISIBLE);
	}

	private void initOptionList() {
		// The default of 0 marks the first option when nothing has been stored. A stored 1 marks
		// the second option, and a value outside 0 to 2 leaves no option marked.
		int visibletype = AppConfig.getInt("visibletype", 0);
		options = new ArrayList<ChoiceItem>();
		ChoiceItem option = new ChoiceItem(
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_2),
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_3),
				visibletype == 0);
		options.add(option);
		option = new ChoiceItem(
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_4),
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_5),
				visibletype == 1);
		options.add(option);
		option = new ChoiceItem(
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_6),
				RalnenexApplication
						.getAppContext()
						.getResources()
						.getString(
								R.string.ConfigRouteVisibleActivity_7),
				visibletype == 2);
		options.add(option);
		ListView lv = (ListView) findViewById(R.id.lv);
		optionAdapter = new RouteVisibleAdapter(this, options);
		lv.setAdapter(optionAdapter);
		lv.setOnItemClickListener(new RouteVisibleItemClickListener(this));
	}
}
