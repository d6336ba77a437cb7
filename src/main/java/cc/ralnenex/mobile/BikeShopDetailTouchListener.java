package cc.ralnenex.mobile;

import android.view.MotionEvent;
import android.view.View;

class BikeShopDetailTouchListener implements View.OnTouchListener {
	final BikeShopDetailActivity activity;

	BikeShopDetailTouchListener(BikeShopDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The horizontal strip keeps its own swipes from the page that holds it.
		v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
				&& event.getAction() != MotionEvent.ACTION_CANCEL);
		return false;
	}
}
