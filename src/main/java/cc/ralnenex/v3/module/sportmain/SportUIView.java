/*
 * Places the sport UI entry of the sport main screen. After every layout pass it recomputes its
 * geometry from the current size and fills the SetView fields for the small image centre, the big
 * image centre and the two control-point deltas, then applies them with setPosition. The small
 * image sits on a circle around CENTER_X, CENTER_Y, and the big image sits to the right of the
 * horizontal middle.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;

public class SportUIView extends SetView {

    public SportUIView(Context context) {
        super(context);
    }

    public SportUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        resetSize();
    }

    /**
     * Order matters: the current width and height go in first, then positions are computed, then
     * applied.
     */
    public void resetSize() {
        initViewSize(getWidth(), getHeight());
        initPosition();
        setPosition();
    }

    @Override
    public int getLogoResId() {
        return R.drawable.sportuimode_sportmain;
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.mabiao);
    }

    @Override
    public void move(boolean isShow) {
        startAnim(isShow, 350);
    }

    @Override
    public boolean initPosition() {
        calPosition();
        return true;
    }

    public void calPosition() {
        //小角度
        double angle = Math.atan(1.317391304347826);
        //小半径
        double smallRadius = SportMainBiz.resetSize(ScreenUtils.dpToPx(193.33f) / 2f + ScreenUtils.dpToPx(30f));

        // sin drives x and cos drives y, so the angle is measured from the downward vertical, and
        // a positive atan argument puts the point below and to the right of the centre.
        smallImageCenterPt.x = (int) (CENTER_X + smallRadius * Math.sin(angle));
        smallImageCenterPt.y = (int) (CENTER_Y + smallRadius * Math.cos(angle));

        bigImageCenterPt.x = PARENT_WIDTH / 2 + SportMainBiz.resetSize(ScreenUtils.dpToPx(98.33f));
        bigImageCenterPt.y = SportMainBiz
                .resetSize(ScreenUtils.dpToPx(34f)) + BIG_IMAGE_SIZE / 2;

        controPointDelta1 = SportMainBiz.resetSize(ScreenUtils.dpToPx(40f));
        controPointDelta2 = SportMainBiz.resetSize(ScreenUtils.dpToPx(40f));
    }

}
