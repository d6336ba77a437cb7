// Stand-in for the phone's camera (a device, not rebuilt here): a shot hands the app a plain placeholder picture, and a code held in front of the lens reaches the preview as a frame.
package devices;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera with a sensor: the JPEG of a shot is a 640x480 picture of one colour; a shown code is a QR code. */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    /** The camera whose preview runs (the one the app opened last and started). */
    private static Camera previewing;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        previewing = camera;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (previewing == camera) {
            previewing = null;
        }
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (shutter != null) {
            shutter.onShutter();
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** Whether a preview runs. */
    public static boolean previewing() {
        return previewing != null;
    }

    /** Holds a QR code of the text in front of the running preview: one preview frame (NV21); false when no preview runs. */
    public static boolean show(String text) {
        if (previewing == null) {
            return false;
        }
        Camera.Size size = previewing.getParameters().getPreviewSize();
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        ((ShadowCamera) Shadow.extract(previewing)).invokePreviewCallback(frame);
        return true;
    }
}
