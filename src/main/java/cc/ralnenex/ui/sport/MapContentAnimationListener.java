/*
 * Resizes the map container when its expand or collapse animation starts, and clears the animation
 * when it ends. expanded picks the direction. Expanding hides the live list and gives the
 * container the full height of view_live. Collapsing shows the list again and restores
 * start_position as the height.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class MapContentAnimationListener implements Animation.AnimationListener {
    final RunDetailActivity activity;
    final boolean expanded;

    MapContentAnimationListener(RunDetailActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.expanded) {
            activity.liveListView.setVisibility(View.GONE);
            // The cast holds only while rl_mapcontent sits in a LinearLayout; any other parent's
            // layout params would throw ClassCastException.
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) activity.rl_mapcontent.getLayoutParams();
            lp1.height = activity.view_live.getHeight();
            activity.rl_mapcontent.setLayoutParams(lp1);
        } else {
            activity.liveListView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) activity.rl_mapcontent.getLayoutParams();
            lp1.height = activity.start_position;
            activity.rl_mapcontent.setLayoutParams(lp1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rl_mapcontent.clearAnimation();
    }
}
