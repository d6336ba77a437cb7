/*
 * Draws one rectangle filled with a vertical white gradient that runs from 80% opaque (alpha 204
 * of 255) at the top to fully opaque lower down. Every constructor calls init, which sets up the
 * paint and a first gradient. resetSize then rebuilds the rectangle and gradient from a scroll
 * difference, repositions the view with layout and calls invalidate, so onDraw paints the new rect
 * with the new shader.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.utils.DensityUtil;

public class MineMarkView extends View {
    Rect rect;
    Paint paint;
    int width;
    int height;

    int startPos;
    int endPos;
    int midPos;
    float ratio = 0.65f;
    int moreHeight;

    LinearGradient linearGradient;

    public MineMarkView(Context context) {
        super(context);
        init();
    }

    public MineMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MineMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public void setMidPos(int midPos) {
        this.midPos = midPos;
    }

    public void init(){
        startPos = 0;
        // An extra 200 dp, converted to pixels, is added below the visible header height so the
        // painted area extends past the header.
        moreHeight = DensityUtil.dip2px( 200);
        paint = new Paint();
        rect = new Rect(0,0,DensityUtil.getScreenW(),getHeight());
        linearGradient =new LinearGradient(0.0f, 0.0f, 0.0f, endPos,
                new int[] {Color.argb(204,255,255,255), Color.argb(204,255,255,255),Color.argb(255,255,255,255)},
                new float[] { 0.0f, ratio, 1.0f},
                Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }

    public void resetSize(int diff){
        //正常滑动
        if(diff >= 0 ){
            // A zero diff becomes 1 so the second gradient stop sits after the first stop at 0.0
            // rather than on top of it.
            if(diff == 0) diff = 1;
            rect.left = 0;
            rect.top = 0;
            rect.right = MineBiz.screenWidth;
            // For example, headVisibleHeight 300, diff 100 and moreHeight 600 px give bottom 1000
            // and stops 0, 0.1, 0.4 and 1.0: translucent for the first 100 px, blending to opaque
            // by 400 px, then opaque below.
            rect.bottom = MineBiz.headVisibleHeight + diff + moreHeight;
            linearGradient =new LinearGradient(0.0f, 0.0f, 0.0f, rect.bottom,
                    new int[] {Color.argb(204,255,255,255), Color.argb(204,255,255,255),Color.argb(255,255,255,255),Color.argb(255,255,255,255)},
                    new float[] { 0.0f,diff * 1.0f/ rect.bottom,(diff+MineBiz.headVisibleHeight) * 1.0f/ rect.bottom, 1.0f},
                    Shader.TileMode.CLAMP);
        }else {
            rect.left = 0;
            rect.top = 0;
            rect.right = MineBiz.screenWidth;
            // Here a negative diff shrinks the height. With headVisibleHeight 300, diff -100 and
            // moreHeight 600, bottom is 800 and the middle stop is 200/800 = 0.25, so the fade
            // ends 200 px down.
            rect.bottom = MineBiz.headVisibleHeight + diff + moreHeight;
            linearGradient =new LinearGradient(0.0f, 0.0f, 0.0f, rect.bottom,
                    new int[] {Color.argb(204,255,255,255), Color.argb(255,255,255,255),Color.argb(255,255,255,255)},
                    new float[] { 0.0f, (MineBiz.headVisibleHeight + diff) * 1.0f/ rect.bottom, 1.0f},
                    Shader.TileMode.CLAMP);

        }
        paint.setShader(linearGradient);
        layout(rect.left, rect.top, rect.right,rect.bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(rect,paint);
    }
}
