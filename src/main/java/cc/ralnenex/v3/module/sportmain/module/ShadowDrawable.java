/*
 * Paints the same white disc with a shadow band as a Drawable, rebuilding the gradient on every
 * draw from the canvas width. setRunning switches the padding between 20 and 60, scaled to the
 * width. The centre stays fixed, so the padding moves the outer edge and the white cut-off.
 * setAlpha and setColorFilter are ignored.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {


    private RectF mRectF;
    Shader mRadialGradient = null;
    private Paint mShadowPaint;
    boolean isRunning;
    private int paddingTopInPx=20;

    public ShadowDrawable() {
         mRectF = new RectF();


        mShadowPaint = new Paint();
        mShadowPaint.setAntiAlias(true);


    }

    @Override
    public void draw( Canvas canvas) {
        int screenWidth = canvas.getWidth();

        // 阴影区为60px
         float r = screenWidth * 1771f/1080f / 2;
        float r2 = r-paddingTopInPx*screenWidth/1080f;
        float rate = r2/r;
        int cx = screenWidth/2;
        // The centre uses a fixed 60 band and not the padding. At width 1080, y is 945, so the top
        // edge is at 39.5 when not running and at -0.5 when running.
        int y = (int) (r+screenWidth*60f/1080f);

        // At width 1080 and padding 20, rate is about 0.9774 of a radius of 905.5, so the white
        // ends near 885. With padding 60, rate is about 0.9322 of 945.5, so the white ends near
        // 881.4.
        mRadialGradient =new RadialGradient(cx,y, r+paddingTopInPx*screenWidth/1080f,
                new int[]{
                        0xFFffffff,
                        0xFFffffff,
                        Color.parseColor("#0A000000"),
                        0x00000000
                },
                new float[]{0,rate-0.001f,rate,1}
                ,Shader.TileMode.CLAMP);
        mShadowPaint.setShader(mRadialGradient);


        // Returns the same mRectF, now bounding the gradient's full radius.
        mRectF = getRectF(cx,y,r+paddingTopInPx*screenWidth/1080f);
        canvas.drawArc(mRectF,180,360,true,mShadowPaint);

    }





    public RectF getRectF(int cx,int cy,float r){
        mRectF.left =cx-r;
        mRectF.top =cy-r;
        mRectF.right =cx+r;
        mRectF.bottom =cy+r;
        return mRectF;
    }
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Only updates the fields and returns this for chaining; the new padding is used on the next
     * draw.
     */
    public ShadowDrawable setRunning(boolean running) {
        isRunning = running;
        paddingTopInPx= running?60:20;
        return this;
    }
}
