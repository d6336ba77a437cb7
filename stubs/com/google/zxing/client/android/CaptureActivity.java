// Stand-in for the ZXing Android scanner activity (not served): a plain Activity that decodes the
// bitmaps or camera preview frames (NV21) it is handed with the served ZXing core, and passes each
// hit to onScaned. After a hit, frames are ignored until restartPreviewAfterDelay has run.
package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public abstract class CaptureActivity extends Activity {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean waitingForRestart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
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
    public void decodeFrame(byte[] data, int width, int height) {
        decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), null);
    }

    public void decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        decode(new RGBLuminanceSource(width, height, pixels), bitmap);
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
