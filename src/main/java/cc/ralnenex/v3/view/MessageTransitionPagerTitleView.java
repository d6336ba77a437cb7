/*
 * A pager tab title that draws its text fake-bold while its page is being entered and regular when
 * the page is left, on top of the base class's colour transition.
 */
package cc.ralnenex.v3.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MessageTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public MessageTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        getPaint().setFakeBoldText(true);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        getPaint().setFakeBoldText(false);
    }
}
