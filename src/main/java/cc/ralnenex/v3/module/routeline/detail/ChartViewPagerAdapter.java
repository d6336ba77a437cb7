/*
 * Builds the two pages of a route-line leaderboard pager, this week's ranking and the all-time
 * ranking. The constructor inflates two copies of one container layout and keeps the row list
 * inside each. The pager's callbacks only attach and detach those two cached pages. The rows are
 * built later, when the caller invokes addThisWeekListItemView or addAllListItemView. Each of
 * those reads the lists handed to the constructor and fills one row per entry with rank, medal
 * badge, avatar, name, time, pb/qr marks and a tap that opens the user's profile.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemChartRoutelinedetailBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.model.AvatorTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜分页adapter（本周、历史）
 */
public class ChartViewPagerAdapter extends PagerAdapter {

    /**
     * The row containers are cached so the fill methods can rebuild them at any time. Index 0 of
     * viewList is the weekly page and index 1 is the all-time page, matching the order in which
     * init adds them.
     */
    Context context;
    LinearLayout llThisWeekList,llAllList; //本周列表、历史总成绩列表
    List<View> viewList=new ArrayList<>();
    /**
     * 历史
     */
    List<RouteLineData.TotalRanksBean> allData;
    /**
     * 本周
     */
    List<RouteLineData.WeekRanksBean> weekData;

    /**
     * init does not touch the data lists, so calling it before they are stored is harmless. No
     * rows exist until one of the add methods is called.
     */
    public ChartViewPagerAdapter(Context context,List<RouteLineData.TotalRanksBean> allData,List<RouteLineData.WeekRanksBean> weekData){
        init(context);
        this.allData=allData;
        this.weekData=weekData;

    }

    /**
     * Both pages come from the same layout, so each page's llChart is looked up from its own
     * inflated root.
     */
    private void init(Context context) {
        this.context=context;
        View view1= LayoutInflater.from(context).inflate(R.layout.container_chart_challengedetail,null);
        llThisWeekList=view1.findViewById(R.id.llChart);
        viewList.add(view1);
        View view2= LayoutInflater.from(context).inflate(R.layout.container_chart_challengedetail,null);
        llAllList=view2.findViewById(R.id.llChart);
        viewList.add(view2);
    }

    /**
     * After construction this is always 2. The null check can only matter if viewList were ever
     * cleared to null.
     */
    @Override
    public int getCount() {
        return viewList!=null?viewList.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    /**
     * Only detaches the cached view. instantiateItem later re-adds the same instance, so rows
     * built earlier survive paging away and back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    /**
     * Clears the all-time list and rebuilds it from allData, so repeated calls do not duplicate
     * rows. allData must be non-null because size() is called on it directly.
     */
    public void addAllListItemView(){
        llAllList.removeAllViews();
        for(int i=0;i<allData.size();i++){
            RouteLineData.TotalRanksBean rankData =allData.get(i);
            // A null entry adds no row, but i still advances, so the next row keeps its list
            // position as its rank. If entry 1 is null, the rows read 1 and 3.
            if(rankData==null){
                continue;
            }
            // Inflated without a parent and then added to the list, so the row takes its layout
            // params from the LinearLayout.
            ItemChartRoutelinedetailBinding binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_chart_routelinedetail,null,false);
            llAllList.addView(binding.getRoot());
            binding.tvRank.setText((i+1)+"");
            // The badge starts hidden and only the cases for the first three indices show it, each
            // with its own drawable.
            binding.ivRank.setVisibility(View.GONE);
            switch (i){
                case 0: {
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_1);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                case 1:{
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_2);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                case 2:{
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_3);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                // From the fourth row on, the badge only gets a white background and stays GONE.
                default:{
                    binding.ivRank.setBackgroundColor(Color.rgb(255,255,255));
                    break;
                }
            }
            //头像
            if(rankData.getAvatar_path()!=null&&rankData.getAvatar_path().trim().length()>0){
                Picasso.with(context).load(Utils.dealImageUrl(rankData.getAvatar_path())).transform(new AvatorTransform(0)).into(binding.ivAtatar);
            }else{
                Picasso.with(context).load(R.drawable.avator_circle).resize(DensityUtil.dip2px(30),DensityUtil.dip2px(30)).into(binding.ivAtatar);
            }
            //名称
            if(rankData.getUser_name()!=null){
                binding.tvName.setText(rankData.getUser_name());
            }
            //用时
            if(rankData.getBest_sport_time()>=0){
                binding.tvValue.setText(Utils.formatHour(rankData.getBest_sport_time()));
            }
            //pb
            if(rankData.getPb()==1){
                binding.ivPb.setVisibility(View.VISIBLE);
            }
            //qr
            if(rankData.getQr()==1){
                binding.ivQr.setVisibility(View.VISIBLE);
            }
            // Rows with a non-positive user id get no click listener. The id and flag are copied
            // into locals so the listener captures this row's values.
            if(rankData.getUser_id()>0){
                int userId = rankData.getUser_id();
                int user_flag = rankData.getUser_flag();
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A flag of 0 shows the cancelled-account toast instead of opening the
                        // profile.
                        if(user_flag==0){
                            ToastUtil.show(R.string.account_cancellation);
                            return;
                        }
                        Intent intent=new Intent(context, PersonalTabActivity.class);
                        intent.putExtra("user_id",userId);
                        context.startActivity(intent);
                    }
                });
            }

        }

    }

    /**
     * Same row building as addAllListItemView for the weekly page, except that the time shown is
     * best_weekly_sport_time.
     */
    public void addThisWeekListItemView(){
        llThisWeekList.removeAllViews();
        for(int i=0;i<weekData.size();i++){
            RouteLineData.WeekRanksBean rankData =weekData.get(i);
            if(rankData==null){
                continue;
            }
            ItemChartRoutelinedetailBinding binding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_chart_routelinedetail,null,false);
            llThisWeekList.addView(binding.getRoot());
            binding.tvRank.setText((i+1)+"");
            binding.ivRank.setVisibility(View.GONE);
            switch (i){
                case 0: {
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_1);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                case 1:{
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_2);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                case 2:{
                    binding.ivRank.setImageResource(R.drawable.shape_circle_challengdetail_3);
                    binding.ivRank.setVisibility(View.VISIBLE);
                    break;
                }
                default:{
                    binding.ivRank.setBackgroundColor(Color.rgb(255,255,255));
                    break;
                }
            }
            //头像
            if(rankData.getAvatar_path()!=null&&rankData.getAvatar_path().trim().length()>0){
                Picasso.with(context).load(Utils.dealImageUrl(rankData.getAvatar_path())).transform(new AvatorTransform(0)).into(binding.ivAtatar);
            }else{
                Picasso.with(context).load(R.drawable.avator_circle).resize(DensityUtil.dip2px(30),DensityUtil.dip2px(30)).into(binding.ivAtatar);
            }
            //名称
            if(rankData.getUser_name()!=null){
                binding.tvName.setText(rankData.getUser_name());
            }
            //用时
            if(rankData.getBest_weekly_sport_time()>=0){
                binding.tvValue.setText(Utils.formatHour(rankData.getBest_weekly_sport_time()));
            }
            //pb
            if(rankData.getPb()==1){
                binding.ivPb.setVisibility(View.VISIBLE);
            }
            //qr
            if(rankData.getQr()==1){
                binding.ivQr.setVisibility(View.VISIBLE);
            }
            if(rankData.getUser_id()>0){
                int userId = rankData.getUser_id();
                int user_flag = rankData.getUser_flag();
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(user_flag==0){
                            ToastUtil.show(R.string.account_cancellation);
                            return;
                        }
                        Intent intent=new Intent(context, PersonalTabActivity.class);
                        intent.putExtra("user_id",userId);
                        context.startActivity(intent);
                    }
                });
            }

        }

    }

}
