/*
 * A map screen that uses the Gaode provider when the "GaoDeMap" setting is enabled and Google
 * otherwise. It reads the "item" extra into selectedItem and sets up a title bar whose right
 * button confirms through ChooseLocConfirmListener and whose left button goes back through
 * ChooseLocBackListener.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.map.MapBasicActivity;
import cc.ralnenex.map.MapProvider;

public class RouteBookChooseLocActivity extends MapBasicActivity {
	int selectedItem;
	int defaultItem = 999;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The provider must be chosen before super.onCreate, which is why this check comes first.
		if (SportSPUtils
		.isEnabled("GaoDeMap"))
			setupMap(MapProvider.gaode, R.layout.activity_routebookchooseloc);
		else
			setupMap(MapProvider.google, R.layout.activity_routebookchooseloc);
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the intent has no "item" extra.
		selectedItem = getIntent().getIntExtra("item", 0);
		initTitleBar();
		initBackButton();
	}
	
	private void initBackButton(){
		findViewById(R.id.nav_leftbtn).setOnClickListener(new ChooseLocBackListener(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}


	
	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle))
		.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(R.string.RouteBookChooseLocActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn))
		.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(R.string.RouteBookChooseLocActivity_2));
		((TextView) findViewById(R.id.nav_rightbtn))
		.setOnClickListener(new ChooseLocConfirmListener(this));
	}
}
