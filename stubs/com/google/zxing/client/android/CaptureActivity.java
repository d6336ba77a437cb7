// Stand-in for the ZXing Android scanner activity (not served): a plain Activity that opens the host's
// camera while resumed, previews into the screen's SurfaceView, decodes each preview frame (NV21) with
// the served ZXing core and passes each hit to onScaned. After a hit, frames are ignored until
// restartPreviewAfterDelay has run.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public abstract class CaptureActivity extends Activity {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean waitingForRestart;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        waitingForRestart = false;
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewDisplay(findPreviewView().getHolder());
        } catch (IOException e) {
            camera.release();
            camera = null;
            return;
        }
        camera.setPreviewCallback((data, cam) -> decodeFrame(data, size.width, size.height));
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    public abstract int getLayoutId();

    protected abstract View findViewFinderView();

    protected abstract SurfaceView findPreviewView();

    protected abstract void onScaned(Result rawResult, Bitmap barcode);

    public void restartPreviewAfterDelay(long delayMS) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                waitingForRestart = false;
            }
        }, delayMS);
    }

    /**
     * Decodes a camera preview frame in NV21 (its first width x height bytes are the luminance).
     */
    private void decodeFrame(byte[] data, int width, int height) {
        decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), null);
    }

    private void decode(LuminanceSource source, Bitmap barcode) {
        if (waitingForRestart) {
            return;
        }
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            reader.reset();
        }
        waitingForRestart = true;
        onScaned(result, barcode);
    }
}
