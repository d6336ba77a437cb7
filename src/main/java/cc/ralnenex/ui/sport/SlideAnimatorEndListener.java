/*
 * Animator listener that SlideMoveListener attaches to its title fade animation; its end handler
 * takes no action.
 */
package cc.ralnenex.ui.sport;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SlideAnimatorEndListener extends AnimatorListenerAdapter {

	@SuppressWarnings("unused")
	private final SlideMoveListener owner;
	
	SlideAnimatorEndListener(SlideMoveListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animator arg0) {
	}
	
}
