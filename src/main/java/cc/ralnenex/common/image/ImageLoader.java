package cc.ralnenex.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cc.ralnenex.utils.CommonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads pictures for the old screens: the bitmap of an image path or url is handed to the
 * listener on the main thread, null when it could not be read.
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
}
