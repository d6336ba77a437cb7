/*
 * Shows a medal image in one of two modes chosen by load. In the "new" mode the level image is
 * stretched over the whole view. Otherwise a background image fills the view and only the bottom
 * ratio part of the level image is drawn over it, filling it from the bottom up. Images arrive
 * asynchronously through PhotoTool callbacks, which store the bitmap, update the loaded flags and
 * call postInvalidate. onDraw paints white and draws images only once allLoaded is true.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import cc.ralnenex.v3.function.tool.PhotoTool;

public class MedalView extends ImageView {
    Bitmap bgBmp;
    Bitmap mainBmp;
    Paint paint;
    boolean isNew = false;

    /**
     * Fraction of the level image shown from the bottom in the non-new mode; 0 shows none of it
     * and 1 shows all of it.
     */
    double ratio;

    boolean bgLoaded = false;
    boolean mainLoaded = false;
    /**
     * Set by the "new" path once the level image arrives, or by the other path only when both
     * bitmaps have arrived, in whichever order.
     */
    boolean allLoaded = false;

    public MedalView(Context context) {
        super(context);
        init();
    }

    public MedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private  void init(){
        paint = new Paint();
        paint.setAntiAlias(true);
        srcRect = new Rect();
        dstRect = new Rect();
    }

    Rect srcRect;
    Rect dstRect;
    @Override
    protected void onDraw(Canvas canvas) {

        // The white fill shows until the images are ready.
        canvas.drawColor(0xffffffff);
        if(allLoaded) {
            if (isNew) {
                if (mainBmp != null) {
                    srcRect.left = 0;
                    srcRect.right = mainBmp.getWidth();
                    srcRect.top = 0;
                    srcRect.bottom = mainBmp.getHeight();

                    dstRect.left = 0;
                    dstRect.right = getWidth();
                    dstRect.top = 0;
                    dstRect.bottom = getHeight();

                    canvas.drawBitmap(mainBmp, srcRect, dstRect, null);
                }
            } else {
                if (bgBmp != null && mainBmp != null) {
                    srcRect.left = 0;
                    srcRect.right = bgBmp.getWidth();
                    srcRect.top = 0;
                    srcRect.bottom = bgBmp.getHeight();

                    dstRect.left = 0;
                    dstRect.right = getWidth();
                    dstRect.top = 0;
                    dstRect.bottom = getHeight();

                    canvas.drawBitmap(bgBmp, srcRect, dstRect, null);

                    srcRect.left = 0;
                    srcRect.right = mainBmp.getWidth();
                    // Crops the matching bottom part of the source. With ratio 0.3, a 200 px tall
                    // image and a 100 px tall view, source rows 140–200 are drawn into view rows
                    // 70–100.
                    srcRect.top = (int) (mainBmp.getHeight() * (1 - ratio));
                    srcRect.bottom = mainBmp.getHeight();

                    dstRect.left = 0;
                    dstRect.right = getWidth();
                    dstRect.top = (int) (getHeight() * (1 - ratio));
                    dstRect.bottom = getHeight();
                    canvas.drawBitmap(mainBmp, srcRect, dstRect, null);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * ratio and isNew are stored before loading starts, so the callbacks' redraw uses the new
     * mode.
     */
    public void load(String bg, String level, double ratio, boolean isNew){
        this.ratio = ratio;
        this.isNew = isNew;

        if(isNew){
            loadMainImage(level);
        } else {
            loadAllImage(bg, level);
        }

    }

    private void loadMainImage(String level){
        if(level != null && level.trim().length()>0) {
            PhotoTool.load(level, new PhotoTool.PhotoAdapter() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(bitmap != null) {
                        mainBmp = bitmap;
                        allLoaded = true;
                        // postInvalidate can be called off the UI thread, so the redraw works
                        // whichever thread PhotoTool calls back on.
                        postInvalidate();
                    }
                }
            });
        }
    }

    private void loadAllImage(String bg, String level){
        if(bg != null && bg.trim().length()>0) {
            PhotoTool.load(bg, new PhotoTool.PhotoAdapter() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if(bitmap != null) {
                        bgBmp = bitmap;
                        bgLoaded = true;
                        // Whichever callback finishes second sets allLoaded.
                        if(mainLoaded){
                            allLoaded = true;
                        }
                        postInvalidate();
                    }
                }
            });

            // The level image is requested only when bg is non-empty; with an empty bg nothing
            // loads and only white is drawn.
            if(level != null && level.trim().length()>0) {
                PhotoTool.load(level, new PhotoTool.PhotoAdapter() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if(bitmap != null) {
                            mainBmp = bitmap;
                            mainLoaded = true;
                            if(bgLoaded){
                                allLoaded = true;
                            }
                            postInvalidate();
                        }
                    }
                });
            }
        }
    }
}
