/*
 * Places the route book entry of the sport main menu and animates it between its small and
 * enlarged spots. On every layout pass, resetSize recomputes the sizes, calPosition fixes both
 * centre points and the curve bend, and setPosition snaps the view into place. move runs the
 * shared animation over 350 ms.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

public class RouteBookView extends SetView {
    public RouteBookView(Context context) {
        super(context);
    }

    public RouteBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean initPosition() {
        calPosition();
        return true;
    }

    @Override
    public int getLogoResId() {
        return R.drawable.routebook_sportmain;
    }

    @Override
    public String getName() {
        return getContext().getString(R.string.routebook1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        resetSize();
    }

    public void resetSize() {
        // Sizes come first because setPosition reads the widths and heights, and initPosition
        // fills the centre points it also reads.
        initViewSize(getWidth(), getHeight());
        initPosition();
        setPosition();
    }

    public void calPosition() {
        //小圆心坐标
        double rotateNum = Math.atan(2.19375);     //起始角度

        double radius = SportMainBiz.resetSize(DensityUtil.dip2px(193.33f) / 2.0f + DensityUtil.dip2px(30));

        // The small centre sits on a circle around (CENTER_X, CENTER_Y) at a fixed angle between 0
        // and 90 degrees from vertical, so it lands to the right of and below that centre.
        smallImageCenterPt.x = (int) (CENTER_X + radius * Math.sin(rotateNum));//正、余弦值分别乘以半径
        smallImageCenterPt.y = (int) (CENTER_Y + radius * Math.cos(rotateNum));

        bigImageCenterPt.x = PARENT_WIDTH / 2;
        // The enlarged image is centred horizontally, with its top edge a rescaled 10dp down.
        bigImageCenterPt.y = SportMainBiz.resetSize(DensityUtil.dip2px(10)) + BIG_IMAGE_SIZE / 2;


        controPointDelta1 = SportMainBiz.resetSize(DensityUtil.dip2px(60));
        controPointDelta2 = SportMainBiz.resetSize(DensityUtil.dip2px(60));
    }

    @Override
    public void move(boolean isBig) {
        startAnim(isBig, 350);
    }
}
