/*
 * Shows a leaderboard screen split two ways: a row of three range tabs (friends 0, same city 1,
 * all 2, per the inline comments) and a four-page ViewPager for time (week 0, month 1, year 2, all
 * 3). Both choices live in the shared RankState. afterOnCreate starts at range 1 and time 1, wires
 * the listeners, colors the range tabs and builds the pages. Changing the range, or calling
 * onShow, rebuilds all four pages with the new range and keeps the current time page. Swiping or
 * tapping a time tab updates state.timeType and the tab colors through MyOnPageChangeListener,
 * which also reports an analytics event after its first call.
 */
package cc.ralnenex.v3.ranking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentRankingBinding;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.MyFragmentStatePagerAdapter;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.module.rank.RankListFragment;
import cc.ralnenex.v3.module.rank.RankState;
import cc.ralnenex.v3.view.MyViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragment<FragmentRankingBinding> implements View.OnClickListener {
    private String   TAG = "RankingFragment";
    private int      id;
    /**
     * When false, the next onPageSelected only flips this to true and skips the analytics call;
     * noCalc sets it back to false.
     */
    private boolean  isCalc;//用于统计切换调整
    private MyFragmentStatePagerAdapter adapter;
    /**
     * Holds the four time pages in ViewPager order, so each index equals the page's time_type;
     * initFragment empties and refills it with new instances on every rebuild.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Shared selection: rangeType picks the highlighted range tab and timeType the page index;
     * both survive a rebuild.
     */
    private RankState      state        = new RankState();

    /**
     * Colors are resolved once per instance from the application context. The "2" and "Show"
     * colors come from the same resource and mark the selected tab; the "1" and "Hide" colors mark
     * the others.
     */
    private final int tabColor2        = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int tabColor1        = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);
    private final int popTxtShowColor  = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int popTxtHideColor  = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);


    @Override
    public void afterOnCreate(View view) {
        // These defaults (same city, month) must be set before initFragment, which reads both into
        // the page arguments and the starting page.
        state.rangeType = 1;
        state.timeType = 1;
        initView();
        resetTitle();
        initFragment();
        // This listener is registered after the first initFragment, so the initial setCurrentItem
        // there runs before it can receive callbacks.
        mDataBinding.vpChart.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initView() {
        mDataBinding.friendsTv.setOnClickListener(this);
        mDataBinding.sameCityTv.setOnClickListener(this);
        mDataBinding.allBodyTv.setOnClickListener(this);

        // The assignment inside the call records the choice before paging; if the page changes,
        // onPageSelected writes the same value again and recolors the tabs.
        mDataBinding.tvWeekRank.setOnClickListener(view -> {
            MyViewPager vpChart = mDataBinding.vpChart;
            vpChart.setCurrentItem(state.timeType = 0);
        });
        mDataBinding.tvMonthRank.setOnClickListener(view -> {
            MyViewPager vpChart = mDataBinding.vpChart;
            vpChart.setCurrentItem(state.timeType = 1);
        });
        mDataBinding.tvYearRank.setOnClickListener(view -> {
            MyViewPager vpChart = mDataBinding.vpChart;
            vpChart.setCurrentItem(state.timeType = 2);
        });
        mDataBinding.tvAllRank.setOnClickListener(view -> {
            MyViewPager vpChart = mDataBinding.vpChart;
            vpChart.setCurrentItem(state.timeType = 3);
        });

        // Logs each transition that AppBarStateChangeListener reports.
        mDataBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e(TAG, "state：" + state.name());
                if(state == State.COLLAPSED){ //折叠状态
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mDataBinding.appBarLayout.getLayoutParams();
                    params.getBehavior();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each range tab stores its code, recolors the range row and rebuilds the pages, because
        // the range is fixed into each page's arguments when the page is created. state.timeType
        // is kept, so a user on the year page stays on it.
        switch(v.getId()) {
            case R.id.friends_tv:
                state.rangeType = 0;//range_type 好友：0;同城：1；全身：2
                resetTitle();
                initFragment();
                break;
            case R.id.sameCity_tv:
                state.rangeType = 1;//range_type 好友：0;同城：1；全身：2
                resetTitle();
                initFragment();
                break;
            case R.id.allBody_tv:
                state.rangeType = 2;//range_type 好友：0;同城：1；全身：2
                resetTitle();
                initFragment();
                break;
        }
    }

    /**
     * Highlights exactly one range tab from state.rangeType; any value outside 0..2 falls back to
     * highlighting same city, matching the startup default.
     */
    private void resetTitle() {
        switch(state.rangeType) {
            case 0:
                mDataBinding.friendsTv            .setTextColor(popTxtShowColor);
                mDataBinding.sameCityTv               .setTextColor(popTxtHideColor);
                mDataBinding.allBodyTv          .setTextColor(popTxtHideColor);
                break;
            case 1:
                mDataBinding.friendsTv            .setTextColor(popTxtHideColor);
                mDataBinding.sameCityTv               .setTextColor(popTxtShowColor);
                mDataBinding.allBodyTv          .setTextColor(popTxtHideColor);
                break;
            case 2:
                mDataBinding.friendsTv            .setTextColor(popTxtHideColor);
                mDataBinding.sameCityTv               .setTextColor(popTxtHideColor);
                mDataBinding.allBodyTv          .setTextColor(popTxtShowColor);
                break;
            default:
                mDataBinding.friendsTv            .setTextColor(popTxtHideColor);
                mDataBinding.sameCityTv               .setTextColor(popTxtShowColor);
                mDataBinding.allBodyTv          .setTextColor(popTxtHideColor);
                break;
        }
    }

    /**
     * Builds four new RankListFragment pages, each with its own Bundle of id, range_type and
     * time_type 0..3, so the list index equals the time code. Example: rangeType 2 and timeType 1
     * gives four pages with range_type 2 and shows page 1 (month).
     */
    private void initFragment() {
        if(fragmentList.size() > 0) {
            fragmentList.clear();
        }
        RankListFragment weekRankListFragment = new RankListFragment();
        RankListFragment monthRankListFragment = new RankListFragment();
        RankListFragment yearRankListFragment = new RankListFragment();
        RankListFragment allRankListFragment = new RankListFragment();

        Bundle defaultBundle = new Bundle();
        // The same id goes unchanged into every page's arguments.
        defaultBundle.putInt("id", id);
        defaultBundle.putInt("range_type", state.rangeType);//range_type 好友：0;同城：1；全身：2
        defaultBundle.putInt("time_type", 0);
        weekRankListFragment.setArguments(defaultBundle);

        defaultBundle = new Bundle();
        defaultBundle.putInt("id", id);
        defaultBundle.putInt("range_type", state.rangeType);//range_type 好友：0;同城：1；全身：2
        defaultBundle.putInt("time_type", 1);
        monthRankListFragment.setArguments(defaultBundle);

        defaultBundle = new Bundle();
        defaultBundle.putInt("id", id);
        defaultBundle.putInt("range_type", state.rangeType);//range_type 好友：0;同城：1；全身：2
        defaultBundle.putInt("time_type", 2);
        yearRankListFragment.setArguments(defaultBundle);

        defaultBundle = new Bundle();
        defaultBundle.putInt("id", id);
        defaultBundle.putInt("range_type", state.rangeType);//range_type 好友：0;同城：1；全身：2
        defaultBundle.putInt("time_type", 3);
        allRankListFragment.setArguments(defaultBundle);

        fragmentList.add(weekRankListFragment);
        fragmentList.add(monthRankListFragment);
        fragmentList.add(yearRankListFragment);
        fragmentList.add(allRankListFragment);
        // Each rebuild installs a new adapter over the new list; an offscreen limit of 4 keeps
        // every page alive once it is created.
        adapter = new MyFragmentStatePagerAdapter(getContext(), getChildFragmentManager(), fragmentList);
        mDataBinding.vpChart.setAdapter(adapter);
        mDataBinding.vpChart.setOffscreenPageLimit(fragmentList.size());
        mDataBinding.vpChart.setCurrentItem(state.timeType);
        // Repeats the time-tab coloring from onPageSelected, because on the first build the page
        // listener is not yet attached. A timeType outside 0..3 leaves the colors as they were.
        switch(state.timeType) {
            case 0:
                mDataBinding.tvWeekRank             .setTextColor(tabColor2);
                mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                mDataBinding.tvYearRank             .setTextColor(tabColor1);
                mDataBinding.tvAllRank          .setTextColor(tabColor1);
                break;
            case 1:
                mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                mDataBinding.tvMonthRank            .setTextColor(tabColor2);
                mDataBinding.tvYearRank             .setTextColor(tabColor1);
                mDataBinding.tvAllRank          .setTextColor(tabColor1);
                break;
            case 2:
                mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                mDataBinding.tvYearRank             .setTextColor(tabColor2);
                mDataBinding.tvAllRank          .setTextColor(tabColor1);
                break;
            case 3:
                mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                mDataBinding.tvYearRank             .setTextColor(tabColor1);
                mDataBinding.tvAllRank          .setTextColor(tabColor2);
                break;
        }
    }
    /**
     * Keeps state.timeType in step with the visible page and recolors the time row; only
     * onPageSelected does any work.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int scrollState) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int timeType) {
            state.timeType = timeType;
            //用于刚进入APP时，统计但不上报
            if (isCalc) {
                MyLogger.d("MyTab", "um_event_leaderboardswitching触发#" + timeType);
                MobclickAgent.onEvent(getContext(), "Um_Event_leaderboardswitching");
            } else {
                isCalc = true;
            }
            switch (timeType) {
                case 0:
                    mDataBinding.tvWeekRank             .setTextColor(tabColor2);
                    mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                    mDataBinding.tvYearRank             .setTextColor(tabColor1);
                    mDataBinding.tvAllRank          .setTextColor(tabColor1);
                    break;
                case 1:
                    mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                    mDataBinding.tvMonthRank            .setTextColor(tabColor2);
                    mDataBinding.tvYearRank             .setTextColor(tabColor1);
                    mDataBinding.tvAllRank          .setTextColor(tabColor1);
                    break;
                case 2:
                    mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                    mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                    mDataBinding.tvYearRank             .setTextColor(tabColor2);
                    mDataBinding.tvAllRank          .setTextColor(tabColor1);
                    break;
                case 3:
                    mDataBinding.tvWeekRank             .setTextColor(tabColor1);
                    mDataBinding.tvMonthRank            .setTextColor(tabColor1);
                    mDataBinding.tvYearRank             .setTextColor(tabColor1);
                    mDataBinding.tvAllRank          .setTextColor(tabColor2);
                    break;

            }
        }
    }
    /**
     * Expands the app bar (offset 0) and rebuilds the pages for the current range and time. The layout
     * params must be CoordinatorLayout.LayoutParams carrying an AppBarLayout.Behavior, or the
     * casts throw.
     */
    public void onShow(){
        Log.i(TAG, "RankingFragment--onShow:");
        // Setting offset 0 moves the bar to the fully expanded position, which
        // AppBarStateChangeListener treats as EXPANDED.
        if( mDataBinding.appBarLayout !=null) {
            if(mDataBinding.appBarLayout.getLayoutParams() != null) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mDataBinding.appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                Log.d(TAG, "onDoubleClick: behavior:" + behavior);
                AppBarLayout.Behavior behavior1 = (AppBarLayout.Behavior) behavior;
                Log.d(TAG, "onDoubleClick: getTopAndBottomOffset:" + behavior1.getTopAndBottomOffset());
                behavior1.setTopAndBottomOffset(0);
                // The rebuild runs after the expand, so a tab shown again gets fresh pages for the
                // current rangeType and timeType.
                initFragment();
            }
        }
    }
    /**
     * Restores the startup behaviour, so the next page selection is not reported.
     */
    public void noCalc() {
        isCalc = false;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    /**
     * Turns raw offsets into three states and calls onStateChanged only when the state changes;
     * onOffsetChanged is final, so subclasses see transitions only.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,      //展开
            COLLAPSED,     //折叠
            IDLE           //中间状态
        }

        /**
         * Starts at IDLE, so a first in-between offset is not reported, but a first offset of 0 or
         * the full range is.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Offset 0 means fully expanded; collapsing makes it negative, hence Math.abs.
            // Example: with a total scroll range of 300, an offset of -300 gives COLLAPSED, -120
            // gives IDLE and 0 gives EXPANDED.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {  //当前如果为展开状态，则不通知
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {   //当Y轴的偏移量大于等于AppBarLayout可滚动范围时，收缩
                if (mCurrentState != State.COLLAPSED) { //当前如果为收缩状态，则不再重复通知
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {                     //中间状态（展开和收缩过程中）
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    }

}
