/*
 * Draws one circle centred across the screen, solid white out to radius r and then a thin band
 * fading from faint black to transparent. The size comes from the screen width on a 1080 basis and
 * is computed once, not from the view's own size. At width 1080, r is 885.5, the outer radius is
 * 945.5, the stop rate is about 0.9365 and the centre is at (540, 945), so the circle's top edge
 * sits at about -0.5.
 */
package cc.ralnenex.v3.module.sportmain.module;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.utils.ScreenUtils;

public class RadialShadowView extends View {

    RadialGradient gradient;
    Paint paint;
    RectF rectF;
    public RadialShadowView(Context context) {
        super(context);
        init();
    }

    public RadialShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadialShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        float r = ScreenUtils.getScreenWidth()/ 1080f*1771f/ 2;
        // 阴影区为60px
        float sr =r+ ScreenUtils.getScreenWidth()/1080f*60;
        float rate = r/sr;
        int cx = ScreenUtils.getScreenWidth()/2;
        int y = (int) sr;
        // The stops at rate-0.0001 and rate give a hard edge between the white and the shadow
        // band.
        gradient =new RadialGradient(cx,y, sr,
                new int[]{
                        0xFFffffff,
                        0xFFffffff,
                        Color.parseColor("#0A000000"),
                        0x00000000
                },
                new float[]{0,rate-0.0001f,rate,1}
                ,Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(gradient);
        // getRectF writes into the existing field, so it must be allocated first.
        rectF =new RectF();
        rectF = getRectF(cx,y,sr);
    }

    /**
     * Fills and returns the shared rectF, the square bounding a circle of radius r.
     */
    public RectF getRectF(int cx,int cy,float r){
        rectF.left =cx-r;
        rectF.top =cy-r;
        rectF.right =cx+r;
        rectF.bottom =cy+r;
        return rectF;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A sweep of 360 with useCenter draws the full disc.
        canvas.drawArc(rectF,180,360,true,paint);
    }
}
