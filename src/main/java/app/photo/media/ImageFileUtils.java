/*
 * Helpers for image files and the MediaStore: reading a file into memory, measuring an image
 * without decoding its pixels, converting between content URIs and file paths, and saving a Bitmap
 * as a JPEG gallery entry. getImageSize and saveBitmapToGallery both use getImagePath to turn a
 * content URI into a file path through the DATA column. saveBitmapToGallery takes its bucket id
 * and name from getPictureDir. Most failures are reported by returning null instead of throwing.
 */
package app.photo.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class ImageFileUtils {

    /**
     * When non-null, getPictureDir returns this instead of the public Pictures directory.
     */
    private static File customDir;

    /**
     * Copies the whole file into memory in 1 KB chunks. If the file is missing or a read fails, it
     * prints the stack trace and returns null.
     */
    public static byte[] readFileBytes(String filePath){
        try {
            File file = new File(filePath);

            FileInputStream fin = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len = 0;
            while( (len = fin.read(buffer)) != -1){
                outputStream.write(buffer, 0, len);
            }

            fin.close();
            outputStream.close();

            return outputStream.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns {width, height} as the image is displayed, with width and height swapped when EXIF
     * reports a 90 or 270 degree rotation. For example, a 4000x3000 image tagged ROTATE_90 yields
     * {3000, 4000}.
     */
    public static int[] getImageSize(Context context, Uri imageUri){
        int[] size = new int[2];

        String path = getImagePath(context, imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
        // decodeFile's null return is ignored.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(path, options);

        int angle = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If EXIF can't be read, angle stays 0 and the raw size is returned. Flip, transpose and
        // transverse orientations also leave it at 0.
        if(exif != null){
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        }

        if(angle == 90 || angle == 270 ){
            //宽和高要反转
            size[1] = options.outWidth;
            size[0] = options.outHeight;
        }else{
            size[0] = options.outWidth;
            size[1] = options.outHeight;
        }
        return size;
    }

    /**
     * 获取图片的文件路径，查询不到时返回null
     */
    public static String getImagePath(Context context, Uri imageUri){
        // Reads only the DATA column of the first row. Returns null when the query gives no cursor
        // or no rows, or when that column value itself is null.
        String imagePath = null;
        Cursor cursor = null;
        String[] projection = new String[] { MediaStore.Images.Media.DATA };
        cursor =  context.getContentResolver().query(imageUri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                imagePath = cursor.getString(column_index);
            }
        } finally {
            // Closing in finally releases the cursor even if getColumnIndexOrThrow throws.
            cursor.close();
        }

        return imagePath;
    }

    public static File getPictureDir(){
        if(customDir != null){
            return customDir;
        }else{
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            return dir;
        }
    }

    /**
     * Looks up an existing MediaStore row whose DATA equals the path. If none exists but the file
     * does, it inserts a new row with just that path and returns the inserted URI; if the file is
     * missing, it returns null.
     */
    public static Uri getImageUriFromPath(Context context, String imagePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { imagePath }, null);
        Uri baseUri = Uri.parse("content://media/external/images/media");

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));

                return Uri.withAppendedPath(baseUri, "" + id);
            } else {
                if (new File(imagePath).exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imagePath);
                    return context.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns a file Uri for the path, or null if the file doesn't exist.
     * The returned URI could contain encoded characters like %20 for whitespace
     */
    public static Uri getFileUri(String path) {
        File file = new File(path);
        // Uri.fromFile percent-encodes characters such as spaces, which is why the returned URI
        // may contain %20.
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        return null;
    }

    /** Saves the bitmap to gallery */
    public static Uri saveBitmapToGallery(Bitmap bitmap, Context context) {
        // Inserts the MediaStore row first and then streams a quality-100 JPEG into it. Any
        // exception deletes the partly created row and returns null.
        if (bitmap == null) {
            return null;
        }

        ContentResolver resolver = context.getContentResolver();

        Uri uri = null;
        ContentValues values = new ContentValues(9);
        // The title uses the kk (1-24) hour format and second precision, so two saves within the
        // same second get the same title and display name.
        final String filenameBase = DateFormat.format("yyyyMMdd kk.mm.ss", System.currentTimeMillis()).toString();
        values.put(MediaStore.Images.Media.TITLE, filenameBase);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filenameBase);
        values.put(MediaStore.Images.Media.DESCRIPTION, "ExampleApp");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        // This is a provisional size taken from the uncompressed pixel buffer; for example, 4000
        // row bytes times 800 rows gives 3,200,000. It is replaced below by the JPEG's real
        // length.
        values.put(MediaStore.Images.Media.SIZE, bitmap.getRowBytes() * bitmap.getHeight());

        // The bucket id is the hash code of the picture directory path, and the bucket name is its
        // last path segment in lower case.
        String bucketId = String.valueOf(ImageFileUtils.getPictureDir().getPath().hashCode());
        String bucketName = getPictureDir().getName().toLowerCase(Locale.US);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucketName);

        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outstream = resolver.openOutputStream(uri);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            } finally {
                outstream.close();
            }

            // The size is corrected only when the new row's DATA path can be resolved; otherwise
            // the pixel-buffer estimate stays.
            String imagePath = ImageFileUtils.getImagePath(context, uri);
            if(imagePath != null){
                File image = new File(imagePath);
                ContentValues updateValues = new ContentValues();
                updateValues.put(MediaStore.Images.Media.SIZE, image.length());
                resolver.update(uri, updateValues, null, null);
            }

            // Create a thumb
            long id = ContentUris.parseId(uri);
            // Asking for a MINI_KIND thumbnail of the new id has the media provider build one now;
            // the returned Bitmap is not used.
            MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            Log.e("SAVE", "Failed to insert image", e);
            if (uri != null) {
                resolver.delete(uri, null, null);
                uri = null;
            }
        }
        return uri;
    }

    /** Return View's Bitmap. */
    @Deprecated
    public static Bitmap getViewBitmap(View v) {
        // Drawing-cache use is left switched on after this returns.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

}
