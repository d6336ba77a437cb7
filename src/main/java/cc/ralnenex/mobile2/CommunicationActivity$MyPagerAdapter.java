package cc.ralnenex.mobile2;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Serves the four pre-inflated page views. Pages are never recreated, only re-added to the pager.
 */
public class CommunicationActivity$MyPagerAdapter extends PagerAdapter
{

	public CommunicationActivity$MyPagerAdapter(CommunicationActivity activity, List arg1)
	{
		super();
		this.activity = activity;
		pageViews = arg1;
	}

	/**
	 * Removes the view from the pager but keeps it in the list, so its state survives until the
	 * next instantiateItem.
	 */
	public void destroyItem(View arg0, int arg1, Object arg2)
	{
		((ViewPager)arg0).removeView(pageViews.get(arg1));
	}

	public void finishUpdate(View arg0)
	{
	}

	public int getCount()
	{
		return pageViews.size();
	}

	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// An identity test is enough because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1;
	}

	public Object instantiateItem(View arg0, int arg1)
	{
		((ViewPager)arg0).addView(pageViews.get(arg1), 0);
		return pageViews.get(arg1);
	}

	public void restoreState(Parcelable arg0, ClassLoader arg1)
	{
	}

	public Parcelable saveState()
	{
		// No pager state is saved, and restoreState ignores its input.
		return null;
	}

	public void startUpdate(View arg0)
	{
	}

	public List<View> pageViews;
	final CommunicationActivity activity;
}
