/*
 * Screen with two checkboxes that show and change the stored settings "isNetLocFirst" and
 * "isNetLocAlways" in SportSPUtils. onCreate loads each checkbox from its stored value, and every
 * click writes the checkbox's new state straight back. The left nav button closes the screen, and
 * the right one shows no text.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

/**
 * 设置网络定位
 */
public class SettingNetLoc extends BaseActivity implements View.OnClickListener {
	private CheckBox firstLoc;
	private CheckBox alwaysLoc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingnetloc);
		firstLoc = (CheckBox) findViewById(R.id.cb_netlocfirst);
		alwaysLoc = (CheckBox) findViewById(R.id.cb_netlocalways);
		// Each checkbox shows the value saved under its own key.
		if (SportSPUtils.getBooleanDetrue("isNetLocFirst")) {
			firstLoc.setChecked(true);
		} else {
			firstLoc.setChecked(false);
		}
		if (SportSPUtils.getBooleanDetrue("isNetLocAlways")) {
			alwaysLoc.setChecked(true);
		} else {
			alwaysLoc.setChecked(false);
		}
		bindEventHandler();
		TextView txv = (TextView) findViewById(R.id.tv_navtitle);
		txv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingNetLoc_1));
		TextView btn = (TextView) findViewById(R.id.nav_rightbtn);
		btn.setText("");
		View btnleft = findViewById(R.id.nav_leftbtn);
		btnleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingNetLoc.this.finish();
			}
		});
	}

	private void bindEventHandler() {
		firstLoc.setOnClickListener(this);
		alwaysLoc.setOnClickListener(this);
	}

	/**
	 * A CheckBox toggles before its click listener runs, so isChecked already holds the new state
	 * when it is saved.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cb_netlocfirst) {

			SportSPUtils.saveBoolean("isNetLocFirst", firstLoc.isChecked());
		}

		if (v.getId() == R.id.cb_netlocalways) {

			SportSPUtils.saveBoolean("isNetLocAlways", alwaysLoc.isChecked());
		}

	}
}
