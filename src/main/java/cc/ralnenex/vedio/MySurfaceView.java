/*
 * Camera preview surface whose lifecycle drives the recording activity's camera: creation opens
 * the camera on this surface, a size or format change restarts the preview, and destruction
 * releases the camera. It must be inflated inside a VedioRecordActivity, whose shared
 * CameraController it fetches while being constructed.
 */
package cc.ralnenex.vedio;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	private CameraController cameraController = null;
	private Context context;

	public MySurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initCamera(context);
	}

	public MySurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initCamera(context);
	}

	public MySurfaceView(Context context) {
		super(context);
		this.context = context;
		initCamera(context);
	}

	public void initCamera(Context context) {
		// The cast means any other host activity throws ClassCastException; getCameraController
		// creates the controller on first call, so this works even though inflation runs before
		// onCreate assigns its field.
		cameraController = ((VedioRecordActivity)context).getCameraController();
		// Older Android versions required this surface type for a camera preview; newer ones
		// ignore it.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		cameraController.restartPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If the camera cannot be opened, the user sees a message and the activity closes.
		if (!cameraController.openCamera(holder)) {
			Toast.makeText(context, RalnenexApplication.getAppContext().getResources().getString(R.string.MySurfaceView_1), Toast.LENGTH_LONG).show();
			((Activity) context).finish();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		cameraController.release();
	}

}
