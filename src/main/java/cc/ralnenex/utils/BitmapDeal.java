package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cc.ralnenex.config.S;
import cc.ralnenex.v3.function.selectimgs.model.ImageBean;

/**
 * Bitmap jobs of the photo, watermark and live screens: reading, scaling, tinting, blurring,
 * saving.
 */
public class BitmapDeal {

    public interface endWeiboPhotoStateListener {
        void onEndWeiboPhoto(boolean success, Bitmap bitmap);
    }

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public static Bitmap readBitmap(Context context, int resId) {
        return readBitMap(context, resId);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A picture file decoded at about the given width.
     */
    public static Bitmap convertToBitmapSmall(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A picture file decoded to at most about 1000 pixels a side.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        if (!new File(path).exists()) {
            throw new IOException("no file " + path);
        }
        return convertToBitmapSmall(path, 1000);
    }

    public static Bitmap reSizeByThumbnailUtils(Bitmap bitmap, int size) {
        return ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }

    public static Bitmap getVideoThumbnail(String path, int width, int height) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /**
     * The picture with a dark veil over it.
     */
    public static Bitmap createAddColorImage(Bitmap source) {
        return createAddColorImage(source, 0x4D000000);
    }

    public static Bitmap createAddColorImage(Bitmap source, int color) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(color);
        return out;
    }

    public static Bitmap fastblur(Bitmap bitmap, int radius) {
        return FastBlur.doBlur(bitmap, radius, false);
    }

    public static String fileNowDateName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * The number of files in the folder (0 when it doesn't exist).
     */
    public static int fileNum(String dir) {
        String[] names = new File(dir).list();
        return names == null ? 0 : names.length;
    }

    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static String getUriPath(Uri uri, Context context) {
        return DensityUtil.getRealFilePath(context, uri);
    }

    public static ArrayList<String> getUrls(List<ImageBean> images) {
        ArrayList<String> urls = new ArrayList<String>();
        if (images != null) {
            for (ImageBean image : images) {
                urls.add(image.getPath());
            }
        }
        return urls;
    }

    /**
     * Saves the picture as dir/name.png; whether it worked.
     */
    public static boolean saveMyBitmap(Bitmap bitmap, String dir, String name) {
        return save(bitmap, new File(dir, name + ".png"), Bitmap.CompressFormat.PNG) != null;
    }

    public static Uri saveBitmapToPhotoPath(Bitmap bitmap, String dir) {
        return save(bitmap, new File(dir, "IMG_" + fileNowDateName() + ".jpg"), Bitmap.CompressFormat.JPEG);
    }

    /**
     * Saves the photo to the photo folder; a watermark picture file given by path is drawn over
     * its lower left corner first.
     */
    public static Uri saveMyWaterMark(Bitmap photo, String watermarkPath, Context context) {
        Bitmap mark = watermarkPath == null ? null : BitmapFactory.decodeFile(watermarkPath);
        return saveMyWaterMark(photo, mark, context);
    }

    public static Uri saveMyWaterMark(Bitmap photo, Bitmap watermark, Context context) {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            float k = (float) out.getWidth() / watermark.getWidth();
            Matrix m = new Matrix();
            m.postScale(k, k);
            m.postTranslate(0, out.getHeight() - watermark.getHeight() * k);
            new Canvas(out).drawBitmap(watermark, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return saveBitmapToPhotoPath(out, S.photopath);
    }

    private static Uri save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            boolean ok = bitmap.compress(format, 90, out);
            out.close();
            if (!ok) {
                return null;
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            LogUtils.logException(e, "save " + file);
            return null;
        }
    }

    /**
     * Downloads the launch cover picture (an image path of the image server) in the background and
     * keeps it as coverphoto.png, which the splash screen shows.
     */
    public static void downLoadCoverPhoto(final Context context, final String imagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(AsynImageView.dealUrl(context, imagePath));
                if (bitmap != null) {
                    saveMyBitmap(bitmap, S.weiobopath, "coverphoto");
                }
            }
        }).start();
    }

    /**
     * Downloads the ride's map picture in the background, writes the average speed, distance and
     * time under it, saves it as endweibo.png in the app folder and hands it to the listener (on
     * the main thread).
     */
    public static void downLoadMap(Context context, final String mapUrl, final endWeiboPhotoStateListener listener,
                                   final String avgSpeed, final String distance, final String time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap map = download(mapUrl);
                Bitmap out = null;
                if (map != null) {
                    int line = Math.max(24, map.getWidth() / 16);
                    out = Bitmap.createBitmap(map.getWidth(), map.getHeight() + line * 2, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(out);
                    canvas.drawColor(0xFFFFFFFF);
                    canvas.drawBitmap(map, 0, 0, null);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(0xFF333333);
                    paint.setTextSize(line * 0.8f);
                    canvas.drawText(distance + " km   " + avgSpeed + " km/h   " + time, line / 2f,
                            map.getHeight() + line * 1.3f, paint);
                    if (!saveMyBitmap(out, S.qijipath, "endweibo")) {
                        out = null;
                    }
                }
                final Bitmap result = out;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEndWeiboPhoto(result != null, result);
                    }
                });
            }
        }).start();
    }

    private static Bitmap download(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            LogUtils.logException(e, "download " + url);
            return null;
        }
    }
}
