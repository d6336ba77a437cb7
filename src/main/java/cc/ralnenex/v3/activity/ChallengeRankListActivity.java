/*
 * Shows a challenge ranking as two swipeable pages, the full ranking and the followed-users
 * ranking, each a Fragment_ChallengeRank. onCreate calls initData to copy the challenge extras
 * into fields, then initView, which needs them to build the two fragment argument bundles. The
 * header texts, tab colors and pager stay in step. Tapping a text moves the pager, and each page
 * change recolors the texts and cancels the request of the page left behind.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.MyFragmentPagerAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.fragment.Fragment_ChallengeRank;
import cc.ralnenex.v3.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ChallengeRankListActivity extends BaseActivity {
    private TextView tv_navtitle;
    private TextView tvAllRank, tvMyFollowsRank;
    private MyViewPager vpChart;         //切换排行页面的viewpager

    private List<Fragment> list = new ArrayList<Fragment>();
    private MyFragmentPagerAdapter adapter;

    /**
     * These int fields stay 0 when their extra is absent, and become -1 when the extra exists but
     * getIntExtra cannot read it as an int.
     */
    private int challengeId;
    private int sportType;
    private int targetType;
    /**
     * Only a value of 1 opens the pager on the follows page; any other value starts on the full
     * ranking.
     */
    private int isMyFollow;

    private int currentPagerIndex;     //当前页面索引

    /**
     * Both colors are read once through the application context when the activity object is built,
     * before onCreate.
     */
    private int tabColor1 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common);
    private int tabColor2 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common_unselect);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challengeranklist);
        // initData must run first, since initView copies the fields it sets into the fragment
        // arguments.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) {
                challengeId = intent.getIntExtra("id", -1);
            }
            if (intent.hasExtra("sport_type")) {
                sportType = intent.getIntExtra("sport_type", -1);
            }
            if (intent.hasExtra("target_type")) {
                targetType = intent.getIntExtra("target_type", -1);
            }
            if (intent.hasExtra("is_myfollow")) {
                isMyFollow = intent.getIntExtra("is_myfollow", -1);
            }
        }
    }

    private void initView() {
        tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
        tv_navtitle.setText(getString(R.string.ranking));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAllRank = (TextView) findViewById(R.id.tvAllRank);
        tvMyFollowsRank = (TextView) findViewById(R.id.tvMyFollowsRank);

        //设置页面头部按钮的监听
        tvAllRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpChart.setCurrentItem(0);
            }
        });

        tvMyFollowsRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpChart.setCurrentItem(1);
            }
        });

        vpChart = (MyViewPager) findViewById(R.id.vpChart);
        // Both pages share id, sport_type and target_type and differ only in is_myfollow: 0 for
        // page 0 and 1 for page 1, whatever the incoming extra was.
        Fragment tmpFragment1 = new Fragment_ChallengeRank();
        Fragment tmpFragment2 = new Fragment_ChallengeRank();
        Bundle args1 = new Bundle();
        args1.putInt("id", challengeId);
        args1.putInt("sport_type", sportType);
        args1.putInt("target_type", targetType);
        args1.putInt("is_myfollow", 0);
        tmpFragment1.setArguments(args1);
        Bundle args2 = new Bundle();
        args2.putInt("id", challengeId);
        args2.putInt("sport_type", sportType);
        args2.putInt("target_type", targetType);
        args2.putInt("is_myfollow", 1);
        tmpFragment2.setArguments(args2);
        list.add(tmpFragment1);
        list.add(tmpFragment2);

        // The page index equals the list position, which onPageSelected relies on when it casts
        // list entries.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        vpChart.setAdapter(adapter);

        currentPagerIndex = 0;                  //默认当前视图为全部排行
        tvAllRank.setTextColor(tabColor1);     //全部排行文字变为不同颜色
        tvMyFollowsRank.setTextColor(tabColor2);                                                   //我的关注排行文字变为常规颜色
        if (isMyFollow == 1) {
            currentPagerIndex = 1;              //默认当前视图为我的关注排行
            tvAllRank.setTextColor(tabColor2);     //全部排行文字变为常规颜色
            tvMyFollowsRank.setTextColor(tabColor1);                                                   //我的关注排行文字变为不同颜色
        }
        // The listener is added after this call, so the initial page does not trigger
        // onPageSelected; the colors above are set by hand instead.
        vpChart.setCurrentItem(currentPagerIndex);
        vpChart.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Recolors the header texts and cancels the other page's in-flight request when a page becomes
     * selected; the scrolling callbacks are ignored.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPagerIndex = position;
            switch (position) {
                case 0:
                    tvAllRank.setTextColor(tabColor1);     //全部排行文字变为不同颜色
                    tvMyFollowsRank.setTextColor(tabColor2);                                                   //我的关注排行文字变为常规颜色
                    // Moving to page 0 cancels the request of the follows fragment at list index
                    // 1.
                    Fragment_ChallengeRank monthRankFragment1 = (Fragment_ChallengeRank) list.get(1);
                    monthRankFragment1.cancelNowRequest();
                    break;
                case 1:
                    tvAllRank.setTextColor(tabColor2);     //全部排行文字变为常规颜色
                    tvMyFollowsRank.setTextColor(tabColor1);                                                   //我的关注排行文字变为不同颜色
                    // Moving to page 1 cancels the request of the full-ranking fragment at index
                    // 0.
                    Fragment_ChallengeRank monthRankFragment = (Fragment_ChallengeRank) list.get(0);
                    monthRankFragment.cancelNowRequest();
                    break;
                default:
                    break;
            }
        }

    }
}
