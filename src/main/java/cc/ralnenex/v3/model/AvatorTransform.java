/*
 * Picasso transformation that turns an image into a circular avatar, optionally ringed by a white
 * border. transform delegates to the static getCircleBm, which recycles its input, as Picasso
 * expects when a different bitmap is returned. transformWithoutResycle draws the same circle but
 * leaves the input alive for callers that keep using it. Of the constructor values, aimSize
 * appears only in the cache key, while withFrame controls both the border and the key.
 */
package cc.ralnenex.v3.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import com.squareup.picasso.Transformation;

public class AvatorTransform implements Transformation {
    private final int aimSize;
    boolean withFrame=true;


    Matrix matrix;
    Paint paint;

    public AvatorTransform(int aimSize) {

        this.aimSize = aimSize;
        matrix=new Matrix();
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);


    }

    public AvatorTransform() {
        aimSize=100;
        matrix=new Matrix();
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
    }

    public AvatorTransform(boolean withFrame){
        this.withFrame=withFrame;
        aimSize=100;
        matrix=new Matrix();
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
    }
    @Override
    public Bitmap transform(Bitmap source) {
        return getCircleBm(source,withFrame);
    }

    /**
     * 变成圆形
     */
    public static Bitmap getCircleBm(Bitmap bitmap,boolean withFrame) {
        // A null bitmap, or one with no known config, cannot supply the config for createBitmap,
        // so the bundled avatar drawable is returned instead; a non-null input is still recycled.
        if(bitmap==null||bitmap.getConfig()==null){
            // fall back to the default avatar
            Bitmap avatar= BitmapFactory.decodeResource(RalnenexApplication.getAppContext().getResources(), R.drawable.avator);
            if(bitmap!=null){
                bitmap.recycle();
            }
            return avatar;
        }
        // The shader is never translated, so the circle samples the top-left square of the source:
        // a 300×200 image gives size 200 and uses its left 200 columns.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap holder = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas=new Canvas(holder);
        Paint paint=new Paint();
        Shader shader=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // For size 200, c is 100 and w is 4; both circles use radius 98, so the 4-pixel stroke
        // spans radii 96 to 100 and stays inside the bitmap.
        float c=size/2f;
        float w=size/50f;
        if(withFrame) {
            canvas.drawCircle(c,c, c-w/2f, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(w);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(null);
            canvas.drawCircle(c,c, c-w/2f, paint);
        }else {
            canvas.drawCircle(c,c, c, paint);
        }
        // Picasso requires the source to be recycled when a different bitmap is returned.
        bitmap.recycle();
        return holder;
    }


    public static Bitmap transformWithoutResycle(Bitmap bitmap, boolean withFrame){
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap holder = Bitmap.createBitmap(size, size, bitmap.getConfig());
        Canvas canvas=new Canvas(holder);
        Paint paint=new Paint();
        Shader shader=new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float c=size/2f;
        float w=size/50f;
        if(withFrame) {
            canvas.drawCircle(c,c, c-w/2f, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStrokeWidth(w);
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(null);
            canvas.drawCircle(c,c, c-w/2f, paint);
        }else {
            canvas.drawCircle(c,c, c, paint);
        }
        return holder;
    }
    @Override
    public String key() {
        // Combines aimSize and the frame flag, so Picasso caches framed and unframed results
        // separately.
        return "circle" + aimSize + (withFrame ? "" : "-noframe");
    }

}
