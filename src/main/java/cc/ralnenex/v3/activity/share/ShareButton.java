/*
 * Draws a black bar with one centered label per tab, each built from tv_share_run_btn_format, and
 * crossfades between neighboring labels. setText builds the labels with the first one fully
 * visible. setTextAlpha sets one label's alpha and gives a visible neighbor the complement. draw
 * paints every label whose alpha is not zero at the same center, so two labels overlap while a
 * fade is under way. Under wrap_content, the view is sized to the widest label.
 */
package cc.ralnenex.v3.activity.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class ShareButton extends View {
    private TextPaint mTextPaint;
    /**
     * Null until setText is called. onMeasure and draw both handle null.
     */
    private List<TextObj> mTextList;

    private static class TextObj {
        public String text;
        /**
         * Ranges from 0 to 1. The default of 0 means the label is not drawn.
         */
        public float alpha;

        public TextObj(String text) {
            this.text = text;
        }
    }

    public ShareButton(Context context) {
        super(context);
        init(context);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xffffffff);
        // 16sp is converted to pixels with the device's display metrics.
        mTextPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        float textWidth = 0;
        if (mTextList != null) {
            for (TextObj obj : mTextList) {
                textWidth = Math.max(textWidth, mTextPaint.measureText(obj.text));
            }
        }

        // Under wrap_content the width is the widest label plus horizontal padding, and the height
        // is the font's top-to-bottom span plus vertical padding. Other modes take the size they
        // are given.
        if (modeWidth == MeasureSpec.AT_MOST) {
            width = (int) (textWidth + getPaddingLeft() + getPaddingRight());
        } else {
            width = sizeWidth;
        }

        if (modeHeight == MeasureSpec.AT_MOST) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            height = (int) (fontMetrics.bottom - fontMetrics.top + getPaddingTop() + getPaddingBottom());
        } else {
            height = sizeHeight;
        }
        setMeasuredDimension(width, height);
    }

    public void setText(List<TabItem> items) {
        mTextList = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            mTextList.add(new TextObj(ResUtils.getString(R.string.tv_share_run_btn_format, items.get(i).title)));
        }
        // items must not be empty. Only the first label starts visible.
        mTextList.get(0).alpha = 1.0f;
        // Requests layout because the widest label, and so the measured width, may have changed.
        requestLayout();
        invalidate();
    }

    public void setTextAlpha(int index, float progress) {
        // An index equal to the list size passes this check. It sets no label of its own but can
        // still fade the last one.
        if (mTextList == null || index < 0 || index > mTextList.size()) {
            return;
        }
        if (index >= 0 && index < mTextList.size()) {
            mTextList.get(index).alpha = progress;
        }
        // Only one neighbor changes: the lower one if it is visible, otherwise the higher one.
        // Example: alphas [1, 0] with setTextAlpha(1, 0.4) become [0.6, 0.4].
        if (index - 1 >= 0 && mTextList.get(index - 1).alpha > 0) {
            mTextList.get(index - 1).alpha = 1 - progress;
        } else if (index + 1 < mTextList.size() && mTextList.get(index + 1).alpha > 0) {
            mTextList.get(index + 1).alpha = 1 - progress;
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so the black fill covers the view's own background.
        canvas.drawColor(ResUtils.getColor(R.color.black));
        if (null == mTextList) {
            return;
        }

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

        float textHeight = fontMetrics.bottom - fontMetrics.top;

        // Centers the text box vertically and then steps up from its bottom by the descent to
        // reach the baseline. Example: height 100, top -30, bottom 8, descent 7 gives a box height
        // of 38 and a baseline of 38 + 31 - 7 = 62.
        float startY = textHeight + (getHeight() - textHeight) / 2 - fontMetrics.descent;
        for (TextObj obj : mTextList) {
            if (obj.alpha == 0) {
                continue;
            }
            float textWidth = mTextPaint.measureText(obj.text);
            float startX = (getWidth() - textWidth) / 2;
            // The 0 to 1 alpha is scaled to the paint's 0 to 255 range. The shared paint is reset
            // for each label.
            mTextPaint.setAlpha((int) (obj.alpha * 255));
            canvas.drawText(obj.text, startX, startY, mTextPaint);
        }
    }
}
