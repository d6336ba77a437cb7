/*
 * Hosts a four-page ranking pager (week, month, year, all) plus a drop-down popup that picks the
 * range (0, 1 or 2). A shared RankState holds both choices: timeType follows the selected page,
 * and rangeType is passed to every fragment. Startup must run initData, then initView, so that
 * intent extras are already in state when the fragments and title are built. A range change
 * rebuilds all four fragments because each one receives its range only once, through its
 * arguments. Tab colours are refreshed both by the page listener and directly in initFragment.
 */
package cc.ralnenex.v3.module.rank;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRanklistBinding;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.MyFragmentStatePagerAdapter;
import cc.ralnenex.v3.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {
    private ActivityRanklistBinding binding;
    private PopupWindow popupWindow;
    /**
     * Rebuilt in place by initFragment; it always holds exactly four fragments, in time-type order
     * 0 to 3.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    private MyFragmentStatePagerAdapter adapter;

    /**
     * timeType (0 to 3) is the current page, and rangeType (0 to 2) is the popup choice. Both can
     * be seeded from intent extras.
     */
    private RankState state=new RankState();
    /**
     * Passed unchanged as the "id" argument to every fragment.
     */
    private int id;
    /**
     * Resolved through the application context when the activity object is constructed, before
     * onCreate runs. tabColor2 marks the selected tab and tabColor1 the others; the two pop
     * colours play the same roles for the popup entries.
     */
    private final int tabColor2= RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int tabColor1=RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);
    private final int popTxtShowColor= RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private final int popTxtHideColor= RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this, R.layout.activity_ranklist);
        initData();
        initView();

    }
    private void initData(){
        Intent intent=getIntent();
        if(intent!=null){
            // Each extra is read only when present, so a missing key keeps the RankState default
            // instead of forcing 0.
            if(intent.hasExtra("time_type")) state.timeType=intent.getIntExtra("time_type",0);
            if(intent.hasExtra("range_type")) state.rangeType=intent.getIntExtra("range_type",0);
        }
    }

    private void initView(){
        findViewById(R.id.navGoBack).setOnClickListener(v -> {
            finish();
        });
        // The popup exists by the time a click can arrive, because initView builds it before
        // returning.
        findViewById(R.id.navTitle).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(v);
            }
        });
        // Storing timeType before moving the pager keeps state in step even if the pager is
        // already on that page and fires no selection callback.
        binding.tvWeekRank.setOnClickListener(v -> {
            binding.vpChart.setCurrentItem(state.timeType = 0);
        });
        binding.tvMonthRank.setOnClickListener(v -> {
            binding.vpChart.setCurrentItem(state.timeType = 1);
        });
        binding.tvYearRank.setOnClickListener(v -> {
            binding.vpChart.setCurrentItem(state.timeType = 2);
        });
        binding.tvAllRank.setOnClickListener(v -> {
            binding.vpChart.setCurrentItem(state.timeType = 3);
        });
        initFragment();
        // initPopupWindow must run before resetTitle, which colours text views inside the popup's
        // content view.
        initPopupWindow();
        resetTitle();
    }
    private void initPopupWindow() {
        // Inflating against a throwaway LinearLayout without attaching lets the root's layout
        // attributes resolve without adding the view anywhere.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_range_ranklist, new LinearLayout(this), false);
        // Full width, height wrapped to its content, and focusable so the popup takes input while
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A ColorDrawable with no colour gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Each range entry closes the popup, stores its range, updates the title and colours, and
        // rebuilds the fragments so that all four pages reload with the new range_type.
        view.findViewById(R.id.tvHasFollowed).setOnClickListener(v -> {
            popupWindow.dismiss();
            state.rangeType = 0;
            resetTitle();
            initFragment();
        });
        view.findViewById(R.id.tvSameCity).setOnClickListener(v -> {
            popupWindow.dismiss();
            state.rangeType = 1;
            resetTitle();
            initFragment();
        });
        view.findViewById(R.id.tvAllBody).setOnClickListener(v -> {
            popupWindow.dismiss();
            state.rangeType = 2;
            resetTitle();
            initFragment();
        });
    }

        /**
         * Sets the bar title and highlights the matching popup entry for rangeType 0, 1 or 2. Any
         * other value is shown as range 0, although state.rangeType itself is left unchanged.
         */
        private void resetTitle() {
            switch (state.rangeType) {
                case 0:
                    ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.friends));
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvHasFollowed)).setTextColor(popTxtShowColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvSameCity)).setTextColor(popTxtHideColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvAllBody)).setTextColor(popTxtHideColor);
                    break;
                case 1:
                    ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.same_city));
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvHasFollowed)).setTextColor(popTxtHideColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvSameCity)).setTextColor(popTxtShowColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvAllBody)).setTextColor(popTxtHideColor);
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.all_body));
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvHasFollowed)).setTextColor(popTxtHideColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvSameCity)).setTextColor(popTxtHideColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvAllBody)).setTextColor(popTxtShowColor);
                    break;
                default:
                    ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.friends));
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvHasFollowed)).setTextColor(popTxtShowColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvSameCity)).setTextColor(popTxtHideColor);
                    ((TextView) popupWindow.getContentView().findViewById(R.id.tvAllBody)).setTextColor(popTxtHideColor);
                    break;
            }
    }
    /**
     * Creates four new fragments whose arguments share id and range_type and differ only in
     * time_type 0 to 3. A new adapter is installed on each call, so pages created for the old
     * range are not reused.
     */
    private void initFragment(){
        if(fragmentList.size()>0) fragmentList.clear();
        RankListFragment rankListFragmentWeek=new RankListFragment();
        RankListFragment rankListFragmentMonth=new RankListFragment();
        RankListFragment rankListFragmentYear=new RankListFragment();
        RankListFragment rankListFragmentAll=new RankListFragment();
        Bundle bundleWeek=new Bundle();
        bundleWeek.putInt("id",id);
        bundleWeek.putInt("range_type",state.rangeType);
        bundleWeek.putInt("time_type",0);
        rankListFragmentWeek.setArguments(bundleWeek);
        Bundle bundleMonth=new Bundle();
        bundleMonth.putInt("id",id);
        bundleMonth.putInt("range_type",state.rangeType);
        bundleMonth.putInt("time_type",1);
        rankListFragmentMonth.setArguments(bundleMonth);
        Bundle bundleYear=new Bundle();
        bundleYear.putInt("id",id);
        bundleYear.putInt("range_type",state.rangeType);
        bundleYear.putInt("time_type",2);
        rankListFragmentYear.setArguments(bundleYear);
        Bundle bundleAll=new Bundle();
        bundleAll.putInt("id",id);
        bundleAll.putInt("range_type",state.rangeType);
        bundleAll.putInt("time_type",3);
        rankListFragmentAll.setArguments(bundleAll);
        fragmentList.add(rankListFragmentWeek);
        fragmentList.add(rankListFragmentMonth);
        fragmentList.add(rankListFragmentYear);
        fragmentList.add(rankListFragmentAll);
        // The list is passed in after it has been filled, so the adapter sees all four fragments.
        adapter=new MyFragmentStatePagerAdapter(this,getSupportFragmentManager(),fragmentList);
        binding.vpChart.setAdapter(adapter);
        // The listener is added on every call to initFragment, at startup and after each range
        // change.
        binding.vpChart.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 4 covers every neighbour of any page, so none of the four fragments is torn
        // down while swiping.
        binding.vpChart.setOffscreenPageLimit(4);
        // Restores the page for the current timeType. ViewPager clamps an index outside 0 to 3 to
        // the nearest page, but state.timeType keeps the raw value.
        binding.vpChart.setCurrentItem(state.timeType);
        // Colours the tabs directly because setCurrentItem fires no page-selected callback when
        // the pager does not move, for example timeType 0 on a freshly set adapter. With a
        // timeType outside 0 to 3, no case matches and the tab colours stay as they were.
        switch (state.timeType) {
            case 0:
                binding.tvWeekRank.setTextColor(tabColor2);
                binding.tvMonthRank.setTextColor(tabColor1);
                binding.tvYearRank.setTextColor(tabColor1);
                binding.tvAllRank.setTextColor(tabColor1);
                break;
            case 1:
                binding.tvWeekRank.setTextColor(tabColor1);
                binding.tvMonthRank.setTextColor(tabColor2);
                binding.tvYearRank.setTextColor(tabColor1);
                binding.tvAllRank.setTextColor(tabColor1);
                break;
            case 2:
                binding.tvWeekRank.setTextColor(tabColor1);
                binding.tvMonthRank.setTextColor(tabColor1);
                binding.tvYearRank.setTextColor(tabColor2);
                binding.tvAllRank.setTextColor(tabColor1);
                break;
            case 3:
                binding.tvWeekRank.setTextColor(tabColor1);
                binding.tvMonthRank.setTextColor(tabColor1);
                binding.tvYearRank.setTextColor(tabColor1);
                binding.tvAllRank.setTextColor(tabColor2);
                break;
        }
    }
    /**
     * 页面切换监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Handles swipes and programmatic page changes: it records the new page as timeType and
         * highlights only its tab.
         */
        @Override
        public void onPageSelected(int position) {
            state.timeType=position;
            switch (position) {
                case 0:
                    binding.tvWeekRank.setTextColor(tabColor2);
                    binding.tvMonthRank.setTextColor(tabColor1);
                    binding.tvYearRank.setTextColor(tabColor1);
                    binding.tvAllRank.setTextColor(tabColor1);
                    break;
                case 1:
                    binding.tvWeekRank.setTextColor(tabColor1);
                    binding.tvMonthRank.setTextColor(tabColor2);
                    binding.tvYearRank.setTextColor(tabColor1);
                    binding.tvAllRank.setTextColor(tabColor1);
                    break;
                case 2:
                    binding.tvWeekRank.setTextColor(tabColor1);
                    binding.tvMonthRank.setTextColor(tabColor1);
                    binding.tvYearRank.setTextColor(tabColor2);
                    binding.tvAllRank.setTextColor(tabColor1);
                    break;
                case 3:
                    binding.tvWeekRank.setTextColor(tabColor1);
                    binding.tvMonthRank.setTextColor(tabColor1);
                    binding.tvYearRank.setTextColor(tabColor1);
                    binding.tvAllRank.setTextColor(tabColor2);
                    break;
            }
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

}
