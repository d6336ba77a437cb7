package cc.ralnenex.view;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the panel to each animated translation while TouchMoveRelativeLayout settles.
 */
class SlideAnimListener implements ValueAnimator.AnimatorUpdateListener {
    private final TouchMoveRelativeLayout layout;

    SlideAnimListener(TouchMoveRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewHelper.setTranslationY(layout, (Float) animation.getAnimatedValue());
    }
}
