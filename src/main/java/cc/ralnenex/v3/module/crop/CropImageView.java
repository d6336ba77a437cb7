package cc.ralnenex.v3.module.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import cc.ralnenex.config.S;

/**
 * Shows a picture fitted into the view with a crop window over it. A finger near a corner or an
 * edge resizes the window, inside it moves the window. While S.ispresup is set the window keeps
 * the ratio last chosen (one_or_one, three_or_four, nine_or_sixteen, four_or_three, as width:height);
 * otherwise it is free. getCroppedImage cuts the window out of the picture at its own resolution.
 */
public class CropImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final float touchRadius;
    private CropWindowScaleHelper helper;
    private Edge dragHorizontal;
    private Edge dragVertical;
    /**
     * Width over height of the window while S.ispresup is set; 0 before a ratio is chosen.
     */
    private float aspectRatio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a picture before this class's fields exist.
        if (imageRect != null) {
            resetWindow();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetWindow();
        }
    }

    public void one_or_one() {
        setAspectRatio(1, 1);
    }

    public void three_or_four() {
        setAspectRatio(3, 4);
    }

    public void nine_or_sixteen() {
        setAspectRatio(9, 16);
    }

    public void four_or_three() {
        setAspectRatio(4, 3);
    }

    private void setAspectRatio(int width, int height) {
        aspectRatio = (float) width / height;
        if (updateImageRect()) {
            fitWindow(aspectRatio);
            invalidate();
        }
    }

    /**
     * The window covers the whole picture, or the largest centred part of the chosen ratio.
     */
    private void resetWindow() {
        if (updateImageRect()) {
            fitWindow(S.ispresup ? aspectRatio : 0);
            invalidate();
        }
    }

    private void fitWindow(float ratio) {
        float w = imageRect.width();
        float h = imageRect.height();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        Edge.LEFT.initCoordinate(imageRect.centerX() - w / 2);
        Edge.RIGHT.initCoordinate(imageRect.centerX() + w / 2);
        Edge.TOP.initCoordinate(imageRect.centerY() - h / 2);
        Edge.BOTTOM.initCoordinate(imageRect.centerY() + h / 2);
    }

    /**
     * Where the picture is drawn in the view; false while there is no picture or no size yet.
     */
    private boolean updateImageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return false;
        }
        imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null || imageRect.isEmpty()) {
            return;
        }
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, dimPaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, imageRect.right, b, dimPaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getDrawable() == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pickHelper(x, y);
                getParent().requestDisallowInterceptTouchEvent(helper != null);
                return helper != null;
            case MotionEvent.ACTION_MOVE:
                if (helper != null) {
                    helper.updateCropWindow(x, y, imageRect);
                    if (S.ispresup && aspectRatio > 0 && dragHorizontal != null && dragVertical != null) {
                        keepRatio();
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * A corner resizes on both axes, an edge on one (only without a fixed ratio), the inside
     * moves the window; elsewhere the touch is not taken.
     */
    private void pickHelper(float x, float y) {
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate();
        float b = Edge.BOTTOM.getCoordinate();
        boolean nearL = Math.abs(x - l) < touchRadius;
        boolean nearR = Math.abs(x - r) < touchRadius;
        boolean nearT = Math.abs(y - t) < touchRadius;
        boolean nearB = Math.abs(y - b) < touchRadius;
        boolean inX = x > l - touchRadius && x < r + touchRadius;
        boolean inY = y > t - touchRadius && y < b + touchRadius;
        boolean fixed = S.ispresup && aspectRatio > 0;
        dragVertical = nearL && inY ? Edge.LEFT : nearR && inY ? Edge.RIGHT : null;
        dragHorizontal = nearT && inX ? Edge.TOP : nearB && inX ? Edge.BOTTOM : null;
        if (dragVertical != null && dragHorizontal != null) {
            helper = new CropWindowScaleHelper(dragHorizontal, dragVertical);
        } else if (!fixed && (dragVertical != null || dragHorizontal != null)) {
            helper = new CropWindowScaleHelper(dragHorizontal, dragVertical);
        } else if (x > l && x < r && y > t && y < b) {
            dragHorizontal = null;
            dragVertical = null;
            helper = new CropWindowMoveHelper();
        } else {
            helper = null;
        }
    }

    /**
     * After a corner drag: the dragged horizontal edge follows the width, and where the picture
     * ends, the width follows the height instead.
     */
    private void keepRatio() {
        float width = Edge.getWidth();
        float height = width / aspectRatio;
        if (dragHorizontal == Edge.TOP) {
            float top = Edge.BOTTOM.getCoordinate() - height;
            if (top < imageRect.top) {
                top = imageRect.top;
                fitWidth((Edge.BOTTOM.getCoordinate() - top) * aspectRatio);
            }
            Edge.TOP.initCoordinate(top);
        } else {
            float bottom = Edge.TOP.getCoordinate() + height;
            if (bottom > imageRect.bottom) {
                bottom = imageRect.bottom;
                fitWidth((bottom - Edge.TOP.getCoordinate()) * aspectRatio);
            }
            Edge.BOTTOM.initCoordinate(bottom);
        }
    }

    private void fitWidth(float width) {
        if (dragVertical == Edge.LEFT) {
            Edge.LEFT.initCoordinate(Edge.RIGHT.getCoordinate() - width);
        } else {
            Edge.RIGHT.initCoordinate(Edge.LEFT.getCoordinate() + width);
        }
    }

    /**
     * The part of the picture under the window, at the picture's resolution.
     */
    public Bitmap getCroppedImage() {
        Drawable d = getDrawable();
        Bitmap source;
        if (d instanceof BitmapDrawable) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            source = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        }
        updateImageRect();
        float scaleX = source.getWidth() / imageRect.width();
        float scaleY = source.getHeight() / imageRect.height();
        int x = Math.max(0, (int) ((Edge.LEFT.getCoordinate() - imageRect.left) * scaleX));
        int y = Math.max(0, (int) ((Edge.TOP.getCoordinate() - imageRect.top) * scaleY));
        int w = Math.min(source.getWidth() - x, (int) (Edge.getWidth() * scaleX));
        int h = Math.min(source.getHeight() - y, (int) (Edge.getHeight() * scaleY));
        return Bitmap.createBitmap(source, x, y, w, h, new Matrix(), false);
    }
}
