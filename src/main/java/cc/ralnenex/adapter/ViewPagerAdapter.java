package cc.ralnenex.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {  
    
    //存储所有视图  
    private ArrayList<View> views;  
    //构造函数  
    public ViewPagerAdapter(ArrayList<View> views) {  
        this.views = views;  
    }  
    
    @Override  
    public int getCount() {  
        if(views != null)  
            return views.size();  
        return 0;  
    }  
  
    @Override  
    public Object instantiateItem(View container, int position) {  
        ((ViewPager) container).addView(views.get(position), 0);  
        return views.get(position);  
    }  
  
    @Override  
    public boolean isViewFromObject(View view, Object object) {  
        return view == object;  
    }  
  
    @Override  
    public void destroyItem(View container, int position, Object object) {  
        ((ViewPager) container).removeView(views.get(position));  
    }  
}
