package cc.ralnenex.v3.function.selectimgs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per prepared view, in list order; a null list gives no pages.
 */
public class MyPageAdapter extends PagerAdapter {
    private List<View> listViews;
    private Context context;

    public MyPageAdapter(List<View> listViews, Context context) {
        this.listViews = listViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listViews == null ? 0 : listViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = listViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
