/*
 * Pages a fixed list of views in a ViewPager: a page's view is added to the container when shown
 * and removed when dropped, and the view itself is the page key.
 */
package cc.ralnenex.v3.view;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		/*
		 * destroyItem()：该方法的功能是删除一个图层，在这里是指将划过的图层从其容器中删除。
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));// 删除页卡
		}

		/*
		 * getCount()：该方法用于获取图层的张数。
		 */
		@Override
		public int getCount() {
			// A null list counts as zero pages rather than failing.
			if (mListViews != null)
				return mListViews.size();// 返回页卡的数量
			else
				return 0;
		}

		/*
		 * instantiateItem()：将对应位置的页卡添加到容器中，并返回该页卡作为关键字。
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position));// 添加页卡
			return mListViews.get(position);// 返回当前页卡
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity matches because instantiateItem returns the list's own view as the key.
			return view == object;
		}
	}
