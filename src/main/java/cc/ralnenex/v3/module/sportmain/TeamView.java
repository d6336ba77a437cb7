/*
 * Team entry counterpart of SportUIView with the same layout-driven recomputation and animation.
 * Its big image sits 98.33 dp (after SportMainBiz.resetSize) to the left of the horizontal middle,
 * its small image uses a larger angle from the vertical, and both control-point deltas are 100 dp
 * instead of 40.
 */
package cc.ralnenex.v3.module.sportmain;

import android.content.Context;
import android.util.AttributeSet;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;

public class TeamView extends SetView {
    public TeamView(Context context) {
        super(context);
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout so that the geometry follows the final width and height.
        resetSize();
    }

    public void resetSize() {
        initViewSize(getWidth(), getHeight());
        initPosition();
        setPosition();
    }

    @Override
    public int getLogoResId() {
        return R.drawable.teamlogo_sportmain;
    }

    @Override
    public String getName() {
        // Uses the same zudui string that getTeamName shows to users who have not joined a team.
        return getContext().getString(R.string.zudui);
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
        double angle = Math.atan(4.881578947368421);
        //小半径
        double smallRadius = SportMainBiz.resetSize(ScreenUtils.dpToPx(193.33f) / 2f + ScreenUtils.dpToPx(30f));

        // The radius is half of 193.33 dp plus 30 dp, the same as in SportUIView, so both small
        // images sit on one circle.
        smallImageCenterPt.x = (int) (CENTER_X + smallRadius * Math.sin(angle));
        smallImageCenterPt.y = (int) (CENTER_Y + smallRadius * Math.cos(angle));

        bigImageCenterPt.x = PARENT_WIDTH / 2 - SportMainBiz.resetSize(ScreenUtils.dpToPx(98.33f));
        bigImageCenterPt.y = SportMainBiz
                .resetSize(ScreenUtils.dpToPx(34f)) + BIG_IMAGE_SIZE / 2;

        controPointDelta1 = SportMainBiz.resetSize(ScreenUtils.dpToPx(100f));
        controPointDelta2 = SportMainBiz.resetSize(ScreenUtils.dpToPx(100f));
    }
}
