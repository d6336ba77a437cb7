package cc.ralnenex.ui.sport;

import android.os.Build;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.MoveListener;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class SlideMoveListener implements MoveListener {
	
	final RunDetailNewActivity activity;
	
	SlideMoveListener(RunDetailNewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMove(float factor, float velocity, boolean slideUpOrDown) {
		// When slideUpOrDown is set the chart panel opens and the title bar is left alone.
		if (slideUpOrDown) {
			activity.toChartPanel(false);
		} else {
			// fade the title bar with the slide
			if (Build.VERSION.SDK_INT >= 11) {

				// A non-negative factor passes 1 - factor to ViewHelper.setAlpha, e.g. 0.25 gives 0.75; a
				// negative one animates back up to 1.0f. Below API 11 nothing changes.
				if (factor >= 0.0f) {
					ViewHelper.setAlpha(activity.findViewById(R.id.rl_title), 1.0f - factor);
				} else {
					// show animation
					ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(
							ViewHelper.getAlpha(activity.findViewById(R.id.rl_title)),
						1.0f);
					alphaValueAnimator.addUpdateListener(new SlideAnimatorUpdateListener(this));
					alphaValueAnimator.addListener(new SlideAnimatorEndListener(this));
					alphaValueAnimator.setDuration(200L);
					alphaValueAnimator.start();
				}
			}
		}
	}
}
