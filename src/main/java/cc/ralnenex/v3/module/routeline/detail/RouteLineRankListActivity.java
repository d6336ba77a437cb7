/*
 * Shows two ranking pages for one route in a ViewPager, with two tab labels that switch pages and
 * change colour to match. The route id and the starting tab come from the "id" and "type" intent
 * extras. Two Fragment_RouteLineRank instances receive the id plus type 1 and type 0. They are
 * paged in the order f2 then f1. When a page is selected, the highlight moves and the fragment on
 * the other page is told to cancel its current request.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRoutelineranklistBinding;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.MyFragmentPagerAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.fragment.Fragment_RouteLineRank;

import java.util.ArrayList;
import java.util.List;

public class RouteLineRankListActivity extends BaseActivity {


    private ActivityRoutelineranklistBinding binding ;
    private List<Fragment> list = new ArrayList<>();
    /**
     * A missing extra leaves the value at 0, and -1 applies only when the extra exists with
     * another type. For id, either value makes initData close the activity.
     */
    private int id ;
    private int type ;
    /**
     * Highlight colour for the selected tab, resolved from the application context when the
     * activity is constructed. tabColor2 is the grey for the unselected tab.
     */
    private int tabColor1 = RalnenexApplication.getContext().getResources().getColor(R.color.v4_orange_text);
    private int tabColor2 = Color.rgb(126,126,126);
    private int currentPagerIndex;
    private MyFragmentPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_routelineranklist);
        initData();
        initView();
    }

    private void initData() {

        Intent intent = getIntent();
        if(intent != null){
            if(intent.hasExtra("id"))
                id = intent.getIntExtra("id", -1);
            if(intent.hasExtra("type"))
                type = intent.getIntExtra("type", -1);
        }

        // finish() only schedules closing, so onCreate still continues into initView with the
        // invalid id.
        if(id <= 0)
            finish();
    }

    private void initView(){
        ((TextView)findViewById(R.id.tv_navtitle)).setText(getString(R.string.ranking));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.tvWeekRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vpChart.setCurrentItem(0);
            }
        });

        binding.tvAllRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vpChart.setCurrentItem(1);
            }
        });

        Fragment_RouteLineRank f1 = new Fragment_RouteLineRank();
        Fragment_RouteLineRank f2 = new Fragment_RouteLineRank();

        Bundle b1 = new Bundle();
        b1.putInt("id",id);
        // f1 gets type 0 and f2 gets type 1. Both carry the same route id.
        b1.putInt("type",0);//0-周内排名
        f1.setArguments(b1);
        Bundle b2 = new Bundle();
        b2.putInt("id",id);
        b2.putInt("type",1);//0-周内排名 1-总排名
        f2.setArguments(b2);

        // f2 is added first, so ViewPager position 0 holds the type 1 fragment and position 1
        // holds the type 0 fragment. The listener indexes list by these positions.
        list.add(f2);
        list.add(f1);

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),list);
        binding.vpChart.setAdapter(adapter);

        // Only type 1 opens on page 1 and sets colours here. Any other type opens page 0 and keeps
        // the layout's default tab colours.
        currentPagerIndex = 0;
        if(type == 1){
            currentPagerIndex = 1;
            binding.tvAllRank.setTextColor(tabColor1);
            binding.tvWeekRank.setTextColor(tabColor2);
        }
        binding.vpChart.setCurrentItem(currentPagerIndex);

        // The listener is added after the first setCurrentItem, so the initial page choice does
        // not reach onPageSelected.
        binding.vpChart.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currentPagerIndex = position;
            switch (position){
                case 0:
                    binding.tvAllRank.setTextColor(tabColor2);
                    binding.tvWeekRank.setTextColor(tabColor1);
                    ((Fragment_RouteLineRank)list.get(1)).cancelNowRequest();
                    break;
                case 1:
                    binding.tvAllRank.setTextColor(tabColor1);
                    binding.tvWeekRank.setTextColor(tabColor2);
                    ((Fragment_RouteLineRank)list.get(0)).cancelNowRequest();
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
