package cc.ralnenex.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.CommonUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads pictures for the old screens: the bitmap of an image path or url is handed to the
 * listener on the main thread, null when it could not be read. upload sends a route book's map
 * picture to the server.
 */
public class ImageLoader {

    public interface BitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    private static ImageLoader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(final String path, final BitmapListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(CommonUtils.getImageUrl(path)).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBitmap(result);
                    }
                });
            }
        }).start();
    }

    /** Posts the bitmap as a PNG (part "image") to the route book picture path; the reply goes to handler. */
    public void upload(Bitmap bitmap, AsyncHttpResponseHandler handler) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        HttpHelper.upload("services/mobile/routebook/uploadimage.shtml", handler, "image", out.toByteArray());
    }
}
