package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * Draws the view as laid out (its full measured size, e.g. a long share card) into a new bitmap.
     */
    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /** The longest side, in pixels, of a photo picked for a post. */
    private static final int PHOTO_SIZE = 960;

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapDeal.readBitmap(context, resId);
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapDeal.readBitmap(context, resId);
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap createVideoThumbnail(String path, int width, int height) {
        return path == null ? null : BitmapDeal.getVideoThumbnail(path, width, height);
    }

    /**
     * The bitmap scaled to the given width, keeping its proportions.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return null;
        }
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap scaled down so that its longer side is at most maxSize (a smaller one is kept).
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        return BitmapDeal.scaleBitmap(bitmap, (float) maxSize / longer);
    }

    public static Bitmap resize(Bitmap bitmap, int maxSize) {
        return scaleBitmap(bitmap, maxSize);
    }

    public static Bitmap decodeBitmap(String path, int maxSize) {
        return path == null ? null : BitmapDeal.convertToBitmapSmall(path, maxSize);
    }

    public static Bitmap decodeBitmap(File file, int maxSize) {
        return file == null ? null : decodeBitmap(file.getPath(), maxSize);
    }

    public static int getSampleSize() {
        return PHOTO_SIZE;
    }

    /**
     * The picture file decoded with the largest power-of-two sampling that keeps its longer side
     * at least maxSize.
     */
    public static Bitmap decodeSampled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadScaled(String path, int width, int height) {
        Bitmap bitmap = decodeSampled(path, Math.max(width, height));
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap loadScaled(String path, int maxSize) {
        return scaleBitmap(decodeSampled(path, maxSize), maxSize);
    }

    /**
     * The rotation, in degrees, the photo's EXIF data asks for.
     */
    public static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return DensityUtil.getRealFilePath(context, uri);
    }

    public static String getPathFromUri(Uri uri, Context context) {
        return DensityUtil.getRealFilePath(context, uri);
    }

    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String timestamp() {
        return getTimestamp();
    }

    public static String generateName() {
        return getTimestamp();
    }

    public static String newFileName() {
        return getTimestamp();
    }

    /**
     * The bitmap as JPEG bytes.
     */
    public static ByteArrayOutputStream compress(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        return stream;
    }

    public static ByteArrayOutputStream compressToStream(Bitmap bitmap) {
        return compress(bitmap);
    }

    /**
     * Writes the bytes to dir/name; the file, or null when it could not be written.
     */
    public static File saveStream(ByteArrayOutputStream stream, String dir, String name) {
        try {
            return write(stream.toByteArray(), new File(dir, name));
        } catch (IOException e) {
            LogUtils.logException(e, "save " + name);
            return null;
        }
    }

    /**
     * Saves the bitmap as the JPEG file dir/name.jpg.
     */
    public static File saveBitmap(Bitmap bitmap, String dir, String name) throws IOException {
        return write(compress(bitmap).toByteArray(), new File(dir, name + ".jpg"));
    }

    /**
     * Copies the picture behind the uri to the file dir/name.jpg.
     */
    public static File saveTempFile(Uri uri, String dir, String name) throws IOException {
        InputStream in = RalnenexApplication.getAppContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return write(bytes.toByteArray(), new File(dir, name + ".jpg"));
        } finally {
            in.close();
        }
    }

    private static File write(byte[] data, File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Downloads the picture in the background and keeps it as the cover photo
     * AppConfig.imageDir/coverphoto_name.png.
     */
    public static void downloadImage(Context context, final String url, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap != null) {
                        BitmapDeal.saveMyBitmap(bitmap, AppConfig.imageDir, "coverphoto_" + name);
                    }
                } catch (IOException e) {
                    LogUtils.logException(e, "download " + url);
                }
            }
        }).start();
    }

    /**
     * A screen-sized page for an empty list: the picture centred marginTop dp from the top and the
     * text under it, textGap dp further down.
     */
    public static Drawable createBlankPage(Context context, int resId, String text, int marginTop, int textGap) {
        int width = DensityUtil.getScreenW(context);
        int height = DensityUtil.getScreenH();
        Bitmap page = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), resId);
        float y = DensityUtil.dip2px(context, marginTop);
        if (picture != null) {
            canvas.drawBitmap(picture, (width - picture.getWidth()) / 2f, y, null);
            y += picture.getHeight();
        }
        if (text != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF999999);
            paint.setTextSize(DensityUtil.dip2px(context, 14));
            paint.setTextAlign(Paint.Align.CENTER);
            y += DensityUtil.dip2px(context, textGap) - paint.ascent() + DensityUtil.dip2px(context, 10);
            canvas.drawText(text, width / 2f, y, paint);
        }
        return new BitmapDrawable(context.getResources(), page);
    }

    public static String resolvePath(Uri uri, Context context) {
        return getPathFromUri(context, uri);
    }
}
