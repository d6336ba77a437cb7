/*
 * Star rating control: a row of starCount gray empty stars is drawn, then the rated part is
 * painted over them through a BitmapShader holding the filled star. Touch down and move turn the
 * clamped x position into a mark via setStarMark, which rounds it, notifies the listener and
 * redraws. Star size is fixed from dp constants, and onMeasure sizes the view to exactly fit the
 * row.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

/*自定义星星评分控件 操作方式：拖动和点击*/
public class StarView extends View {
    private int starDistance = 0;// 星星的间距
    private int starSizew;//星星的宽度
    private int starSizeh;//星星的高度
    private int starCount = 5;//星星的个数
    private float starMark = 0;//当前评分
    private Drawable starEmptyDrawable;//未选中的star
    private Bitmap starFillBitmap;//选中的star
    private Paint paint;
    /**
     * When true, marks are rounded up to whole stars.
     */
    private boolean integerMark = false;//是否只有整数

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Being clickable makes the default onTouchEvent return true, so the view keeps receiving
        // move events after a down.
        setClickable(true);
        // 获取用户自定义属性
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // 根据自定义属性初始化默认值.
        starDistance = (int) mTypedArray.getDimension(1, 0);
        // Size is set before drawableToBitmap runs below, because the bitmap is created at this
        // size.
        starSizeh = DensityUtil.dip2px(12);
        starSizew = DensityUtil.dip2px(7.0f);
        // Styleable entries are read by position: 0 star count, 1 spacing, 2 empty drawable, 3
        // filled drawable.
        starCount = mTypedArray.getInteger(0, 5);
        starEmptyDrawable = mTypedArray.getDrawable(2);
        starFillBitmap = drawableToBitmap(mTypedArray.getDrawable(3));
        // The empty star ends up as this fixed resource whatever entry 2 held.
        starEmptyDrawable = context.getResources().getDrawable(R.drawable.star_gray_routelinedetail);
        mTypedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        //用着色器 铺充图
        if (starFillBitmap != null) {
            // The shader follows the canvas matrix, so each rect drawn at 0,0 after a translate
            // shows one whole star, and a narrower rect shows only its left part.
            paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setStarMark(float starMark) {
        if (integerMark) {
            // Rounds up: 2.1 becomes 3.
            this.starMark = (int) Math.ceil(starMark);
        } else {
            //保留1位小数
            this.starMark = (float) Math.round(starMark * 10) * 1/ 10;
        }
        // Fired on every call, including each touch move, even when the mark is unchanged.
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(this.starMark);
        }
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs: stars plus gaps, e.g. 5 stars of 21 px with 6 px gaps gives
        // 129 px wide.
        setMeasuredDimension(starSizew * starCount + starDistance * (starCount - 1), starSizeh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null filled bitmap comes from a missing drawable at entry 3; nothing is drawn then.
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return;
        }
        // 画空星星
        for (int i = 0; i < starCount; i++) {
            starEmptyDrawable.setBounds((starDistance + starSizew) * i, 0, (starDistance + starSizew) * i + starSizew, starSizeh);
            starEmptyDrawable.draw(canvas);
        }
        // 画实心星星
        if (starMark > 1) {
            canvas.drawRect(0, 0, starSizew, starSizeh, paint);
            if (starMark - (int)starMark == 0) {
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starSizew, 0);
                    canvas.drawRect(0, 0, starSizew, starSizeh, paint);
                }
            } else {
                for (int i = 1; i < (starMark - 1f); i++) {
                    canvas.translate(starDistance + starSizew, 0);
                    canvas.drawRect(0, 0, starSizew, starSizeh, paint);
                }
                canvas.translate(starDistance + starSizew, 0);
                // The fraction is rounded again to tenths before scaling the width.
                canvas.drawRect(0, 0, (float)Math.round((starMark - (int)starMark) * 10) * 1f/10 * starSizew, starSizeh, paint);
            }
        } else {
            // Marks of 1 or less paint a slice of the first star, e.g. 0.5 fills half of it.
            canvas.drawRect(0, 0, starMark * starSizew, starSizeh, paint);
        }
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private OnStarChangeListener onStarChangeListener;

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * Called when an touch event has occurred.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        if (x < 0) {
            x = 0;
        }
        if (x > getMeasuredWidth()) {
            x = getMeasuredWidth();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //计算分数
                setStarMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starCount));
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                setStarMark(x * 1.0f / (getMeasuredWidth() * 1.0f / starCount));
                break;
            default:
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    /**
     * drawable 转换 bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(starSizew, starSizeh, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, starSizew, starSizeh);
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
