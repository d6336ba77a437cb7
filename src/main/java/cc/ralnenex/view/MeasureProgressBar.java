/*
 * Progress bar that draws a text label centred over itself, in white with a 32 px stroke paint. By
 * default the label is the percentage derived from each setProgress call. setText(String) replaces
 * the label with any string until the next progress update.
 */
package cc.ralnenex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MeasureProgressBar extends ProgressBar {
    String text;
    Paint paint;
    int paintColor=Color.WHITE;

    public  MeasureProgressBar(Context context, AttributeSet attrs){
        super(context,attrs);
        System.out.println("3");
        initPaint();
    }
    private void initPaint() {
        paint = new Paint();
        paint.setTextSize(32);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(paintColor);
    }

    public String getText() {
        return text;
    }
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        //得到字体所占的区域
        paint.getTextBounds(text, 0, text.length(), rect);
        //将文字居中显示
        int x = getWidth() / 2 - rect.centerX();
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public void setPaintColor(@ColorRes int color) {
        this.paintColor = getResources().getColor(color);
        paint.setColor(paintColor);
        postInvalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);
    }

    public void setText(int progress) {
        // Integer math truncates: progress 37 of max 200 gives 3700 / 200 = 18, so the label reads
        // "18%"; a max of zero throws.
        this.text = String.valueOf(progress * 100 / getMax()) + "%";

    }
    public void setText(String string){
        this.text=string;
        invalidate();
    }
}
