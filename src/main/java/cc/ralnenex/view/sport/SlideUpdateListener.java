package cc.ralnenex.view.sport;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Redraws the view on every step of the repeating slide animator (runs while the window has focus),
 * so the gauge and panel keep moving.
 */
class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AutoBikeControlView view;

    SlideUpdateListener(AutoBikeControlView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.postInvalidate();
    }
}
