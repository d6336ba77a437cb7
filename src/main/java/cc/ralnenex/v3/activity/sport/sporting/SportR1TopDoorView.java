/*
 * Draws a top door that slides with par from 0 to 1. A dark rectangle fills the top part, and
 * below it the r1_door_top bitmap is stretched to the full width and scaled vertically by par.
 * setPar stores the value and calls postInvalidate, so it can be called from any thread.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.mobile.R;

import com.selrerix.helper.DensityUtil;

public class SportR1TopDoorView extends View {
    Paint paint;
    float par = 1f;
    int dp1;

    public SportR1TopDoorView(Context context) {
        super(context);
        init();
    }

    public SportR1TopDoorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SportR1TopDoorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    Bitmap bm_door;

    void init() {
        dp1=DensityUtil.dip2px(1f);
        bm_door = BitmapFactory.decodeResource(getResources(), R.drawable.r1_door_top);
        matrix = new Matrix();
        paint = new Paint();
        paint.setColor(Color.parseColor("#393c43"));
    }


    public void setPar(float p) {
        this.par = p;
        postInvalidate();
    }

    Matrix matrix;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a height of 400 and par 0.25, h is 300 plus one dp. The rectangle covers 0 to h,
        // and the bitmap starts at h at 0.25 of its own height.
        float h = canvas.getHeight() * (1f - par) + dp1;
        canvas.drawRect(0, 0, canvas.getWidth(), h, paint);
        matrix.reset();
        matrix.postScale(canvas.getWidth() * 1f / bm_door.getWidth(), this.par);
        matrix.postTranslate(0, h);
        canvas.drawBitmap(bm_door, matrix, null);
    }
}
