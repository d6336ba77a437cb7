package cc.ralnenex.ui.sport2;

import android.content.pm.ActivityInfo;

import cc.ralnenex.utils.OrientationHelper;

/**
 * Automatic orientation (mode 0): turns the riding screen the way the phone is held.
 */
class OrientationCallback implements OrientationHelper.Listener {
	private final SportActivity activity;

	OrientationCallback(SportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		switch (orientation) {
		case 90 :
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			break;
		case 180 :
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			break;
		case 270 :
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		default :
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
	}
}
