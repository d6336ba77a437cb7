/*
 * Makes the layout a vertically draggable panel: it listens to its own touches, moves itself by
 * ViewHelper translation between aim_bottom and aim_top, and on release animates to one end.
 * isUpTouch records the chosen end, with true meaning aim_bottom, and is set by drag direction, by
 * doClick or by setUpTouch; DataPanelMoveAnim copies it into onTop. aim_bottom is set from the
 * view's height when the window gains focus, and every position change goes to the onMove hook and
 * then the MoveListen callback, with progress equal to translation divided by _movelength.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.ScreenUtils;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class TouchMoveRelativeLayout extends RelativeLayout implements View.OnTouchListener {
    public interface MoveListen {
        void onMove(float progress, float moveLength);
    }

    /**
     * Finger raw Y minus the translation at touch down; raw Y minus this gives the new translation
     * during a move.
     */
    private int _yDelta;
    private float top_down, start_down, dy;
    private MoveListen mMoveListen;
    private boolean isUpTouch = false;
    private int aim_top = 0;
    /**
     * Used only until window focus replaces it with _movelength.
     */
    private int aim_bottom = 300;
    private int _movelength;
    public boolean onTop = false;
    private int viewHeight;
    private boolean enableFullTouch = false;
    private boolean moveAble = false;

    public TouchMoveRelativeLayout(Context context) {
        super(context);
        init();
    }

    public TouchMoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchMoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOnTouchListener(this);
        viewHeight = ScreenUtils.getScreenHeightFromView(this);
        setAim_top(0);
    }

    public void DataPanelMoveAnim() {
        onTop = isUpTouch;
        float target = isUpTouch ? aim_bottom : aim_top;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(this), target);
        // Duration scales with distance so a full run between the ends takes 300 ms; e.g.
        // aim_bottom -600 and a translation of -300 heading to target 0 gives |300 / -600 × -300|
        // = 150 ms.
        valueAnimator.setDuration(
                (long) Math.abs(
                        (300.0F / aim_bottom) * (ViewHelper.getTranslationY(this) - target)
                )
        );
        valueAnimator.addUpdateListener(
                (ValueAnimator animation) -> {
                    float value = (float) animation.getAnimatedValue();
                    ViewHelper.setTranslationY(this, value);
                    float progress = value / _movelength;
                    onMove(progress, value);
                    if (mMoveListen != null) {
                        mMoveListen.onMove(progress, value);
                    }
                });
        valueAnimator.start();
    }

    public void doClick() {
        isUpTouch = !isUpTouch;
        DataPanelMoveAnim();
    }

    public boolean isUpTouch() {
        return isUpTouch;
    }

    /**
     * Empty hook called before the listener on every translation change, for subclasses to
     * override.
     */
    public void onMove(float progress, float moveLength) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveAble = true;
                // when the panel is on top, touches near its bottom edge are not used for dragging
                if (!enableFullTouch && onTop) {
                    // A down within 31.33 dp of the bottom edge returns false and leaves moveAble
                    // cleared, so the moves that follow are ignored.
                    if (getHeight() - event.getY() < ScreenUtils.dpToPxWithContext(getContext(), 31.33f)) {
                        moveAble = false;
                        return false;
                    }
                }
                // Keeping the finger's offset from ViewHelper.getTranslationY(this) makes the first move start from the
                // current value.
                _yDelta = (int) (Y - ViewHelper.getTranslationY(this));
                top_down = event.getRawY();
                start_down = event.getRawY();

                break;
            case MotionEvent.ACTION_UP:
                if (!onTop) {
                    // The threshold is -aim_bottom / 92 in integer pixels, e.g. aim_bottom -920
                    // gives 10; a release that travelled less than that picks the end by comparing
                    // raw Y with -aim_bottom.
                    if (Math.abs(event.getRawY() - start_down) < (aim_bottom * -1) / 92) {
                        if (event.getRawY() > aim_bottom * -1) isUpTouch = true;
                        else isUpTouch = false;
                    }
                    // If ViewHelper.getTranslationY(this) is already 0 and isUpTouch is false, no animation starts.
                    if (ViewHelper.getTranslationY(this) == 0 && !isUpTouch){
                        return false;
                    }
                    DataPanelMoveAnim();
                } else {
                    // When on top, a release under the same threshold always sends the panel
                    // toward aim_top.
                    if (Math.abs(event.getRawY() - start_down) < (aim_bottom * -1) / 92) {
                        isUpTouch = false;
                    }
                    DataPanelMoveAnim();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!moveAble) {
                    return false;
                }
                dy = event.getRawY() - top_down;
                // top_down is reset after every move, so direction follows the latest step:
                // downward picks aim_top, upward picks aim_bottom.
                if (dy > 0) isUpTouch = false;
                else isUpTouch = true;
                // Both bounds are strict, so a move that would land exactly on an end or beyond it
                // leaves the translation unchanged.
                if (Y - _yDelta < aim_top
                        && Y - _yDelta > aim_bottom
                        ) {
                    ViewHelper.setTranslationY(this, Y - _yDelta);
                    float value = Y - _yDelta;
                    float progress = value / _movelength;
                    onMove(progress, value);
                    if (mMoveListen != null) {
                        mMoveListen.onMove(progress, value);
                    }
                }
                top_down = event.getRawY();
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // The 94 dp height in pixels minus the view height; e.g. 282 px and a 900 px view give
            // -618, the upward limit of the drag.
            _movelength = ScreenUtils.dpToPxWithContext(getContext(), 94) - this.getHeight();
            setAim_bottom(_movelength);
        }
    }

    public void setAim_bottom(int aim_bottom) {
        this.aim_bottom = aim_bottom;
    }

    public void setAim_top(int aim_top) {
        this.aim_top = aim_top;
    }

    public void setEnableFullTouch(boolean enableFullTouch) {
        this.enableFullTouch = enableFullTouch;
    }

    public void setOnMoveListen(MoveListen moveListen) {
        mMoveListen = moveListen;
    }

    /**
     * Only changes the target end; nothing moves until DataPanelMoveAnim runs.
     */
    public void setUpTouch(boolean upTouch) {
        isUpTouch = upTouch;
    }
}
