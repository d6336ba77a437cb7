/*
 * An ImageSpan that centers its drawable vertically on the line instead of placing it on the
 * baseline. getSize reshapes the line's font metrics around the drawable's height so the line
 * makes room for it. draw then translates the canvas to the middle of the line's top-bottom band
 * before painting.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

	public VerticalImageSpan(Drawable d) {  
        super(d);  
    }  
  
    public VerticalImageSpan(Context context, Bitmap b) {  
        super(context, b);  
    }  
  
    public VerticalImageSpan(Context context, int resourceId) {  
        super(context, resourceId);  
    }  
  
    @Override  
    public int getSize(Paint paint, CharSequence text, int start, int end,  
            Paint.FontMetricsInt fm) {  
        Drawable d = getDrawable();  
        Rect rect = d.getBounds();  
        // fm is null when only the width is wanted; the metrics are then left unchanged.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();  
            // 获取字符的高度   
            int fontHeight = fmPaint.bottom - fmPaint.top;  
            int drHeight = rect.bottom - rect.top;  
              
            // 获取图片高度的一半   
            int centerY = drHeight / 2; 
            // 获取字符高度的四分之一     
            int fontHeightHalf = fontHeight/4; 
  
         // 按图片高度的一半调整ascent与descent   
		    fm.top = fm.ascent = -(centerY + fontHeightHalf); 
            // For a 40 px drawable and a 32 px font, ascent becomes -(20 + 8) = -28 and descent 20
            // - 8 = 12. That spans exactly the drawable's 40 px, raised by a quarter of the font
            // height.
            fm.bottom = centerY - fontHeightHalf;  
            fm.descent = fm.bottom;  
        }  
        // The width is the bounds' right edge, which equals the drawable width only when its left
        // bound is 0.
        return rect.right;  
    }  
  
    @Override  
    public void draw(Canvas canvas, CharSequence text, int start, int end,  
            float x, int top, int y, int bottom, Paint paint) {  
    	  Drawable drawable = getDrawable();  
          // save and restore keep the translation from affecting text drawn after the span.
          canvas.save();  
          // Example: top 0, bottom 60 and a drawable bottom of 40 give transY 10, leaving 10 px
          // above and below the image.
          int transY = (bottom-top-drawable.getBounds().bottom)/2+top;//让图片居中  
          canvas.translate(x, transY);  
          drawable.draw(canvas);  
          canvas.restore();  
    }  
}
