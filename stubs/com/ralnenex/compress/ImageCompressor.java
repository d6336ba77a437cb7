// Stand-in for the image compressor the app shipped under an obfuscated name (no public package): scales a photo down to fit a maximum width and height and writes it as a JPEG into the output folder.
package com.ralnenex.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompressor {
    private final File source;
    private final File outputDir;
    private int maxHeight;
    private int maxWidth;
    private int quality = 80;

    private ImageCompressor(File source, File outputDir) {
        this.source = source;
        this.outputDir = outputDir;
    }

    public static ImageCompressor compress(File source, File outputDir) {
        return new ImageCompressor(source, outputDir);
    }

    /** 0 or less: no height limit. */
    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /** 0 or less: no width limit. */
    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    /** JPEG quality 1..100; 0 or less keeps 80. */
    public ImageCompressor setQuality(int quality) {
        if (quality > 0) {
            this.quality = Math.min(100, quality);
        }
        return this;
    }

    /** The caller's compression mode number; the output is JPEG in every mode. */
    public ImageCompressor setMode(int mode) {
        return this;
    }

    /** Emits the written file (the source name with .jpg, in the output folder). */
    public Observable<File> asObservable() {
        return Observable.fromCallable(this::write);
    }

    private File write() throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), opts);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
        }
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        outputDir.mkdirs();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(outputDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out;
    }
}
