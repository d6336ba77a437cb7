package cc.ralnenex.tool.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import cc.ralnenex.config.State;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shrinks photos before upload: the longer side to the resolution of the chosen quality (low,
 * mid, high as in State), JPEG at that quality's setting. In auto mode the quality is high on
 * wifi and mid otherwise.
 */
public class PhotoCompress {
    private static boolean autoQuality = true;
    private static int defaultQuality = State.IMAGEQUALITY_INDEX_MID;

    public static void setAutoQuality(boolean auto) {
        autoQuality = auto;
    }

    public static void setDefaultQuality(int qualityIndex) {
        defaultQuality = qualityIndex;
    }

    private static int qualityIndex(Context context) {
        if (!autoQuality) {
            return defaultQuality;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean wifi = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        return wifi ? State.IMAGEQUALITY_INDEX_HIGH : State.IMAGEQUALITY_INDEX_MID;
    }

    private static int maxSide(int index) {
        switch (index) {
            case State.IMAGEQUALITY_INDEX_LOW:
                return State.IMAGEQUALITY_RESOLUTION_LOW;
            case State.IMAGEQUALITY_INDEX_HIGH:
                return State.IMAGEQUALITY_RESOLUTION_HIGH;
            default:
                return State.IMAGEQUALITY_RESOLUTION_MID;
        }
    }

    private static int jpegQuality(int index) {
        switch (index) {
            case State.IMAGEQUALITY_INDEX_LOW:
                return State.IMAGEQUALITY_LOW_OPTIONS;
            case State.IMAGEQUALITY_INDEX_HIGH:
                return State.IMAGEQUALITY_HIGH_OPTIONS;
            default:
                return State.IMAGEQUALITY_MID_OPTIONS;
        }
    }

    static Bitmap scaled(Context context, File file) {
        int max = maxSide(qualityIndex(context));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + file);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > max) {
            float k = (float) max / longer;
            Bitmap s = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * k),
                    Math.round(bitmap.getHeight() * k), true);
            if (s != bitmap) {
                bitmap.recycle();
            }
            bitmap = s;
        }
        return bitmap;
    }

    static byte[] bytes(Context context, File file) {
        Bitmap bitmap = scaled(context, file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality(qualityIndex(context)), out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public static Observable<byte[]> compressToBytes(final Context context, final File file) {
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                return bytes(context, file);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<Bitmap> compressToBitmap(final Context context, final File file) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                return scaled(context, file);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes the shrunk photo into the folder (same name, .jpg) and gives that file.
     */
    public static Observable<File> compressToFile(final Context context, final File file, final String outputDir) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File dir = new File(outputDir);
                dir.mkdirs();
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
                byte[] data = bytes(context, file);
                FileOutputStream os = new FileOutputStream(out);
                try {
                    os.write(data);
                } finally {
                    os.close();
                }
                return out;
            }
        }).subscribeOn(Schedulers.io());
    }
}
