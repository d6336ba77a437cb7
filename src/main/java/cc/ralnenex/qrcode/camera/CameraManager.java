package cc.ralnenex.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * The code scanner's camera: where on the screen the frame that is scanned lies.
 */
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Rect framingRect;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static CameraManager get() {
		if (cameraManager == null) {
			cameraManager = new CameraManager(RalnenexApplication.getAppContext());
		}
		return cameraManager;
	}

	/**
	 * A square of 5/8 of the screen's shorter side, centred on the screen.
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
			int left = (metrics.widthPixels - size) / 2;
			int top = (metrics.heightPixels - size) / 2;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}
}
