/*
 * Custom view that strokes up to three paths, each with its own anti-aliased 2dp paint in red,
 * green and blue. The path slots start as null, so nothing is drawn until entries are assigned to
 * them.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cc.ralnenex.utils.DensityUtil;

public class BaseView extends View{
    /**
     * paints[i] strokes paths[i], and both arrays have three slots.
     */
    Paint[] paints = new Paint[3];
    Path[] paths = new Path[3];

    public BaseView(Context context) {
        super(context);
        init();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paints[0] = new Paint();
        paints[0].setColor(Color.RED);
        paints[0].setStyle(Paint.Style.STROKE);
        paints[0].setStrokeWidth(DensityUtil.dip2px(2.0F));
        paints[0].setAntiAlias(true);

        paints[1] = new Paint();
        paints[1].setColor(Color.GREEN);
        paints[1].setStyle(Paint.Style.STROKE);
        paints[1].setStrokeWidth(DensityUtil.dip2px(2.0F));
        paints[1].setAntiAlias(true);

        paints[2] = new Paint();
        paints[2].setColor(Color.BLUE);
        paints[2].setStyle(Paint.Style.STROKE);
        paints[2].setStrokeWidth(DensityUtil.dip2px(2.0F));
        paints[2].setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paths.length<=0){
            return;
        }
        for (int i = 0; i < paths.length; i++) {
            // Drawing stops at the first null slot, so paths must be filled from index 0 with no
            // gaps. Any path placed after a null slot is never drawn.
            if (paths[i]==null){
                break;
            }
            canvas.drawPath(paths[i], paints[i]);
        }
    }
}
