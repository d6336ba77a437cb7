package cc.ralnenex.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MenuPagerAdapter extends PagerAdapter {
	
	 public List<View> items;
	 public MenuPagerAdapter(List<View> items){
	      this.items= items;
	 }

	 @Override
	 public int getCount() {
		 return items.size();
	 }

	 @Override
	 public boolean isViewFromObject(View view, Object object) {
	 	return  view == object;
	 }

	 @Override
	 public void destroyItem(View container, int position, Object object) {
         if(position < items.size())  
             ((ViewPager) container).removeView(items.get(position));  
	 }
	 
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(items.get(position), 0);  
        return items.get(position); 
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
}
