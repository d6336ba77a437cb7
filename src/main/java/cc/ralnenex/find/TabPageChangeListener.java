package cc.ralnenex.find;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FindTabActivity activity;

    TabPageChangeListener(FindTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TextView[] tabs = { activity.liveTab, activity.topicTab, activity.eventTab, activity.clubTab };
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].getPaint().setFakeBoldText(i == position);
            tabs[i].invalidate();
        }
        // The line under the tabs slides a quarter of the screen width per tab.
        int tabWidth = activity.getResources().getDisplayMetrics().widthPixels / 4;
        TranslateAnimation animation = new TranslateAnimation(activity.lastTab * tabWidth, position * tabWidth, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(200);
        activity.lineView.startAnimation(animation);
        activity.lastTab = position;
        activity.selectedTab = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
