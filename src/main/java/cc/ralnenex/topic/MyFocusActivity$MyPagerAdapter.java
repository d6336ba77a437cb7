package cc.ralnenex.topic;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves a fixed list of page views. Each page's view is also its key object.
 */
public class MyFocusActivity$MyPagerAdapter extends PagerAdapter {
	public List<View> views;
	final MyFocusActivity activity;

	public MyFocusActivity$MyPagerAdapter(MyFocusActivity activity, List<View> views) {
		this.activity = activity;
		this.views = views;
	}

	/**
	 * Detaches the view but keeps it in the list, so the same instance is added back later.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The key returned by instantiateItem is the view itself, so identity comparison is
		// enough.
		return arg0 == (arg1);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState has nothing to restore.
		return null;
	}

	@Override
	public void startUpdate(View arg0) {
	}

}
