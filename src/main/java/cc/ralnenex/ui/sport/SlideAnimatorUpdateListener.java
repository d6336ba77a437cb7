/*
 * Applies each animated value of SlideMoveListener's fade animation as the alpha of the activity's
 * rl_title view, bringing the title bar back toward full opacity.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.mobile.R;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private final SlideMoveListener owner;
	
	SlideAnimatorUpdateListener(SlideMoveListener owner) {
		this.owner = owner;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float alpha = (Float)animation.getAnimatedValue();
		ViewHelper.setAlpha(owner.activity.findViewById(R.id.rl_title), alpha);
	}
}
