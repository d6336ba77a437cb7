package cc.ralnenex.tool.photo.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import cc.ralnenex.utils.DensityUtil;

/**
 * Photo helpers: file paths and uris of pictures, their size, view snapshots, saving to the
 * gallery.
 */
public class BitmapUtil {

    public static String getRealPathFromURI(Context context, Uri uri) {
        return DensityUtil.getRealFilePath(context, uri);
    }

    public static Uri getUriFromFilePath(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri getUriFromFilePath(Context context, String path) {
        return getUriFromFilePath(path);
    }

    /**
     * Width and height of the picture, read without decoding it.
     */
    public static int[] getImageSize(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * What the view shows, as a bitmap.
     */
    public static Bitmap shot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the picture to the phone's gallery; its uri, or null when it could not be saved.
     */
    public static Uri saveBitmapToPhone(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "ralnenex_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (out != null) {
                out.close();
            }
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
