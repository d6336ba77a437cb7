/*
 * Shows two check boxes mirroring the "isNetLocFirst" and "isNetLocAlways" flags in SportSPUtils.
 * onCreate sets each box from its stored flag. Each click writes the box's new checked state
 * straight back, so changes are kept right away without a save step.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;

/**
 * 网络定位设置
 */
public class SettingNetLoc extends BaseActivity implements View.OnClickListener {

	private CheckBox firstCheckBox;
	private CheckBox alwaysCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settingnetloc);

		firstCheckBox = (CheckBox) findViewById(R.id.cb_netlocfirst);
		alwaysCheckBox = (CheckBox) findViewById(R.id.cb_netlocalways);

		if(SportSPUtils.isEnabled("isNetLocFirst"))
			firstCheckBox.setChecked(true);
		else
			firstCheckBox.setChecked(false);
		
		if(SportSPUtils.isEnabled("isNetLocAlways"))
			alwaysCheckBox.setChecked(true);
		else
			alwaysCheckBox.setChecked(false);
		
		bindListeners();

		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingNetLoc_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setText("");
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new SettingBackClickListener(this));
	}
	
	private void bindListeners() {
		firstCheckBox.setOnClickListener(this);
		alwaysCheckBox.setOnClickListener(this);
	}

	/**
	 * Dispatches by view id; a click from any other view writes nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cb_netlocfirst) {
			SportSPUtils.setEnabled("isNetLocFirst", firstCheckBox.isChecked());
		} else if (v.getId() == R.id.cb_netlocalways) {
			SportSPUtils.setEnabled("isNetLocAlways", alwaysCheckBox.isChecked());
		}
	}
	

}
