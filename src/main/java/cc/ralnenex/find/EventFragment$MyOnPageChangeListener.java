package cc.ralnenex.find;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps the banner's dot indicator in step with the selected page.
 */
public class EventFragment$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	final EventFragment fragment;
	public EventFragment$MyOnPageChangeListener(EventFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Hides the indicator when it has one child or less, otherwise marks the
	 * dot of the selected page.
	 */
	@Override
	public void onPageSelected(int position) {
		fragment.currentItem = position;
		if (fragment.indicatorLayout != null) {
			int ct = 0;
			try {
				ct = fragment.indicatorLayout.getChildCount();
			} catch (Exception ex) {
				ex.printStackTrace();
				fragment.indicatorLayout.setVisibility(View.GONE);
			}
			// If getChildCount throws, ct stays 0, so this branch hides the indicator as well.
			if (ct <= 1) {
				fragment.indicatorLayout.setVisibility(View.GONE);
			} else {
				fragment.indicatorLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < ct; i++) {
					ImageView indicator = (ImageView) fragment.indicatorLayout
							.getChildAt(i);
					// The position is reduced modulo pageCount, e.g. position 7 with 3 pages
					// selects dot 1. pageCount must be non-zero whenever there is more than one
					// dot.
					if (i == fragment.currentItem % fragment.pageCount)
						indicator.setSelected(true);
					else
						indicator.setSelected(false);
				}
			}
		}
	}
}
