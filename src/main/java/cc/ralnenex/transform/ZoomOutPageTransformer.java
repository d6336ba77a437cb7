package cc.ralnenex.transform;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page positions are in page widths: 0 is centered, -1 and 1 are one full page to either side.
 */
@SuppressLint("NewApi")
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(0);

		} else if (position <= 1) { // [-1,1]
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
			// At |position| 0.5, scaleFactor is max(0.85, 0.5) = 0.85, so each margin is 7.5% of
			// that dimension.
			float vertMargin = pageHeight * (1 - scaleFactor) / 2;
			float horzMargin = pageWidth * (1 - scaleFactor) / 2;
			// Left pages shift right and right pages shift left, pulling the shrunk page back
			// toward the center.
			if (position < 0) {
				view.setTranslationX(horzMargin - vertMargin / 2);
			} else {
				view.setTranslationX(-horzMargin + vertMargin / 2);
			}

			// Scale the page down (between MIN_SCALE and 1)
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);

			// Fade the page relative to its size.
			view.setAlpha((MIN_ALPHA - 0.01f) + ((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - (MIN_ALPHA - 0.01f)));

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setAlpha(0);
		}
	}

	private static final float MIN_SCALE = 0.85f;
	/**
	 * With MIN_ALPHA at 1, the fade term runs from 0.99 at MIN_SCALE to 1 at full size, so visible
	 * pages barely fade.
	 */
	private static final float MIN_ALPHA = 1f;
}
