/*
 * Turns the HTTP result of a byte download into a GetByteResult call. Only a 200 with a non-null
 * body reports success; any other code, a null body or an exception reports failure with null
 * bytes. On a 404 for the user's own route, it first adjusts the activity's saved flags according
 * to the data type.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.http.ByteArrayHttpCallback;
import cc.ralnenex.utils.ErrorReporter;

class RouteByteCallback extends ByteArrayHttpCallback {

	private final RunDetailNewActivity activity;
	private final String key;
	private final RunDetailNewActivity.GetByteResult getResult;
	private final boolean isMy;
	private final int dataType;
	
	RouteByteCallback(RunDetailNewActivity activity, String key, RunDetailNewActivity.GetByteResult getResult, boolean isMy, int dataType) {
		this.activity = activity;
		this.key = key;
		this.getResult = getResult;
		this.isMy = isMy;
		this.dataType = dataType;
	}
	
	@Override
	public void getByteArray(int code, byte[] bytes) {
		Log.i("cmh", "load " + key + " result: " + code);			
		if (code == 200) {
			if (bytes != null) {
				getResult.onResult(true, bytes);
			} else {
				getResult.onResult(false, null);
			}
		} else if (code == 404) {
			// On a 404, case 4 clears gpsHasSave while cases 5 to 8 set their own flag to true,
			// and any other type leaves every flag unchanged.
			if (isMy) {
				// 4 gps, 5 altitude, 6 speed, 7 cadence, 8 heart rate
				switch (dataType) {
				case 4:
					activity.gpsHasSave = false;
					break;
				case 5:
					// update status
					activity.altitudeHasSave = true;
					break;
				case 6:
					// update status
					activity.speedHasSave = true;
					break;
				case 7:
					activity.bleCadenceHasSave = true;
					break;
				case 8:
					activity.bleHeartrateHasSave = true;
					break;
				default:
					break;
				}
			}
			getResult.onResult(false, null);
		} else {
			getResult.onResult(false, null);
		}
	}

	@Override
	public void getException(Exception ex) {
		// The exception is reported together with the key before the failure result is delivered.
		ErrorReporter.report(ex, "RunDetail_load " + key + " data error.");
		getResult.onResult(false, null);
	}
	
}
