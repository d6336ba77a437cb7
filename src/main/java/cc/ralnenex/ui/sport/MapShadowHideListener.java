/*
 * Once its animation ends, sets the map shadow to GONE, so the faded view no longer takes layout
 * space or receives touches.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class MapShadowHideListener
        extends AnimatorListenerAdapter {
    final RunDetailNewActivity activity;

    MapShadowHideListener(RunDetailNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.iv_mapshadow.setVisibility(8);
    }
}
