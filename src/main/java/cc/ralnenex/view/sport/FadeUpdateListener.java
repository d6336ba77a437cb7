package cc.ralnenex.view.sport;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Steps the shown value from the last one to the new one while the fade animator runs.
 */
class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AutoBikeControlView view;

    FadeUpdateListener(AutoBikeControlView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.lastValue = value;
        view.infoPanel.setValue(value);
        view.postInvalidate();
    }
}
