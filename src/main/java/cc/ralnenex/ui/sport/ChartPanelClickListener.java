/*
 * On a click, passes true to toChartPanel to open the chart panel, unless the tap counts as a fast
 * double click or the activity's toChartPanelEnable flag is false.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.utils.ClickUtils;

class ChartPanelClickListener implements android.view.View.OnClickListener {
 
	private final RunDetailNewActivity activity;
	
	ChartPanelClickListener(RunDetailNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtils.isFastDoubleClick()
				&& activity.toChartPanelEnable) {
			activity.toChartPanel(true);
		}
	}
}
