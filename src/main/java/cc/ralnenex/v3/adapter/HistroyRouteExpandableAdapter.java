/*
 * Shows one user's route history as an expandable list: each parent row is a month summary and
 * each child row is one recorded route. A month's routes are fetched only when it is first tapped.
 * The GET request carries the user id and the month, and a successful non-empty reply is stored on
 * the month object before that month is expanded through open. The lastParentListItem field
 * records the month opened most recently, so open can collapse it first. Tapping a child opens one
 * of two detail screens chosen by its source, and owner-only extras appear when userid equals the
 * signed-in user's id.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteDay;
import cc.ralnenex.v3.model.HistroyRouteDayResponse;
import cc.ralnenex.v3.model.HistroyRouteMonthNew;
import cc.ralnenex.v3.synrecord.SynRunDetailNewActivity;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HistroyRouteExpandableAdapter extends ExpandableRecyclerAdapter<HistroyRouteExpandableAdapter.RouteParentViewHolder, HistroyRouteExpandableAdapter.RouteChildViewHolder> {


    /**
     * The same list handed to the base adapter; getCurrentPosition scans it to find the month that
     * follows the one being bound.
     */
    List<ParentListItem> itemList;//数据集合
    private LayoutInflater mInflater;

    private Context context;
    /**
     * Holds the totals shown in the first parent row; it is never assigned in this class, and
     * while it is null those total views are not written.
     */
    public HistroyRoute.UserBean userbean;
    /**
     * Sent as the userId request parameter and compared with User.single.getId() to decide
     * owner-only icons and the mylive extra.
     */
    int userid = 0;
    /**
     * The month last expanded by open or getFirstMonthDay; it is set back to null when that same
     * month is collapsed by a tap.
     */
    ParentListItem lastParentListItem = null;

    /**
     * Parents in itemList must be HistroyRouteMonthNew, because onBindParentViewHolder casts each
     * one to that type.
     */
    public HistroyRouteExpandableAdapter(Context context, List<ParentListItem> itemList, int userid) {
        super(itemList);
        mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
        this.context = context;
        this.userid = userid;
    }

    @Override
    public void onBindChildViewHolder(HistroyRouteExpandableAdapter.RouteChildViewHolder childViewHolder, int i, Object childListItem) {
        // Children are cast to HistroyRouteDay, the item type that both fetch methods store on a
        // month.
        final HistroyRouteDay histroyRouteDay = (HistroyRouteDay) childListItem;
        // When sportType is 0, the icon follows the source: source 1 shows the car-sync icon and
        // hides the GPS layout, and any other source shows the GPS icon with that layout. A
        // nonzero sportType shows the manual-entry icon.
        if (histroyRouteDay.getSportType() == 0) {//是否是手动录入
            if (histroyRouteDay.getSource() == 1) {
                childViewHolder.iv_runtype.setImageResource(R.drawable.icon_sync_car);//同步车机
                childViewHolder.gpsLayout.setVisibility(View.GONE);
            } else {
                childViewHolder.iv_runtype.setImageResource(R.drawable.icon_sync_gps);//GPS记录
                childViewHolder.gpsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            childViewHolder.iv_runtype.setImageResource(R.drawable.runlogo_rundetail);//手动录入
            childViewHolder.gpsLayout.setVisibility(View.GONE);
        }

        childViewHolder.mTvDistance.setText(String.format(S.formatStr2, (histroyRouteDay.getDistance())));
        // The date label is built from both the creation date and the stop time.
        String date = MyTimeUtils.getData(histroyRouteDay.getCreateDate(), histroyRouteDay.getStopTime());
        childViewHolder.mTvDetail.setText(date);
        childViewHolder.mSporttimeMinuteTv.setText(histroyRouteDay.getSportTimeName()+"分钟");
        childViewHolder.startPointTv.setText(histroyRouteDay.getStartAddress());
        childViewHolder.endPointTv.setText(histroyRouteDay.getEndAddress());

        // Only models T2 and T2-G show a zone. "8" becomes "UTC+8", while "-5" becomes "UTC-5"
        // because the string already carries its own minus sign.
        if ("T2".equals(histroyRouteDay.getModel()) || "T2-G".equals(histroyRouteDay.getModel())) {
            try {
                int timeZone = Integer.parseInt(histroyRouteDay.getTimeZone());
                if(timeZone >= 0) {
                    childViewHolder.mTimeZoneTv.setText("UTC+"+histroyRouteDay.getTimeZone());
                }else {
                    childViewHolder.mTimeZoneTv.setText("UTC"+histroyRouteDay.getTimeZone());
                }
            } catch (Exception e) {
                // A non-numeric value clears the text, but the view is still made
                // visible below.
                childViewHolder.mTimeZoneTv.setText("");
                e.printStackTrace();
            }
            childViewHolder.mTimeZoneTv.setVisibility(View.VISIBLE);
        } else {
            // Clearing and hiding the text here stops a recycled holder from showing the zone of
            // the row it held before.
            childViewHolder.mTimeZoneTv.setText("");
            childViewHolder.mTimeZoneTv.setVisibility(View.GONE);
        }
        // For the owner, visibleType 0 hides the icon but keeps its space, 1 shows the friends
        // icon, and any other value shows the lock icon. For other viewers the icon is removed
        // from the layout.
        if(userid == User.single.getId()){
            childViewHolder.mPermissionIv.setVisibility(View.VISIBLE);
            if(histroyRouteDay.getVisibleType()==0){
                childViewHolder.mPermissionIv.setVisibility(View.INVISIBLE);
            }else if(histroyRouteDay.getVisibleType()==1){
                childViewHolder.mPermissionIv.setVisibility(View.VISIBLE);
                childViewHolder.mPermissionIv.setImageResource(R.drawable.icon_record_friends_unlock);

            }else{
                childViewHolder.mPermissionIv.setVisibility(View.VISIBLE);
                childViewHolder.mPermissionIv.setImageResource(R.drawable.icon_record_lock);
            }
        }else{
            childViewHolder.mPermissionIv.setVisibility(View.GONE);
        }
        // If the map image at the access path fails to load, Glide shows the default map
        // background instead.
        Glide.with(context)
                .load(histroyRouteDay.getAccessPath())
                .error(R.drawable.icon_default_map_bg)
                .into(childViewHolder.mapIv);
        childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Source 1 opens the synced-record screen and source 0 opens the regular detail
                // screen; any other source leaves intent null, so the tap does nothing.
                if(histroyRouteDay.getSource()== 1){
                    intent = new Intent(context, SynRunDetailNewActivity.class);
                }else if(histroyRouteDay.getSource()== 0){
                    intent = new Intent(context, RunDetailNewActivity.class);
                }
                if (intent == null) {
                    return;
                }

                // The route id is passed as a string, and mylive is only put in the bundle when
                // the viewer owns the history, so other viewers receive no such key.
                Bundle bundle = new Bundle();
                bundle.putString("flag", histroyRouteDay.getFlag());
                bundle.putString("routeid", histroyRouteDay.getId() + "");
                bundle.putBoolean("showlive", false);
                if (userid == User.single.getId()) {
                    bundle.putBoolean("mylive", true);
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RouteParentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = mInflater.inflate(R.layout.item_histroyroute_group, parentViewGroup, false);
        return new RouteParentViewHolder(view);
    }

    @Override
    public RouteChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = mInflater.inflate(R.layout.runhistroy_child_p, childViewGroup, false);
        return new RouteChildViewHolder(view);
    }

    @Override
    public void onBindParentViewHolder(HistroyRouteExpandableAdapter.RouteParentViewHolder parentViewHolder, int i, final ParentListItem parentListItem) {
        // The month string is parsed as "yyyy-MM" in the China zone, then formatted as "M月yy年" in
        // the device zone; if parsing throws, date stays null.
        final HistroyRouteMonthNew month = (HistroyRouteMonthNew) parentListItem;
        Date date = null;
        try {
            date = StringHelper.getFormatDate("yyyy-MM", TimeZone.getTimeZone(StringHelper.TIMEZONE_CHINA), month.getCreateMonth());
        } catch (Exception e) {
            e.printStackTrace();
        }


        String monthString = StringHelper.getFormatString("M月yy年", TimeZone.getDefault(), date);
        MyLogger.d("rghyg","Positon："+i);
        MyLogger.d("rghyg","时间1："+monthString);

        Date date1 = null;
        //判断下个monthString年份和当前的monthString年份是否相等，相等就显示月份，不相等就显示年和月份
        if (getCurrentPosition(month) + 1 < itemList.size()){
            HistroyRouteMonthNew monthNext = (HistroyRouteMonthNew) itemList.get(getCurrentPosition(month) + 1);
            try {
                date1 = StringHelper.getFormatDate("yyyy-MM", TimeZone.getTimeZone(StringHelper.TIMEZONE_CHINA), monthNext.getCreateMonth());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String monthString1 = StringHelper.getFormatString("M月yy年", TimeZone.getDefault(), date1);
            MyLogger.d("rghyg", "时间2：" + monthString1);
            if (monthString.split("月")[1].equals(monthString1.split("月")[1])){
                monthString = monthString.split("月")[0] + "月";
            }
        }


        MyLogger.d("rghyg","显示的时间："+monthString);
        MyLogger.d("rghyg","---------------------------------------------");
        parentViewHolder.mTvMonth.setText(monthString);
        // The distance is formatted with Locale.CHINA, so the decimal separator stays a dot
        // whatever the device locale.
        parentViewHolder.mTvDistance.setText(String.format(Locale.CHINA, S.formatStr2, month.getDistance()) + "km");
        parentViewHolder.mTvSportTimes.setText(context.getString(R.string.run_times, month.getRouteCount()));
        parentViewHolder.mTvMinute.setText(month.getSportTimeName()+"分钟");

        // Only adapter position 0 shows the totals card. The total minutes are hours*60 plus
        // minutes, so 1 h 5 min gives 65, and values under 10 get a leading zero, so 7 becomes
        // "07".
        if (i == 0) {
            parentViewHolder.car_info_layout.setVisibility(View.VISIBLE);
            if (userbean != null) {
                parentViewHolder.mTotalTvDistance.setText(String.format(S.formatStr2, userbean.getTotalDistance()));

                int sporttimeh = userbean.getTotalSportTimeH();

                int sporttimem =sporttimeh*60 + userbean.getTotalSportTimeM();

                parentViewHolder.mTotalTvSportTimes_min.setText(sporttimem > 9 ? sporttimem+"" : "0" + sporttimem);
            }
        } else {
            parentViewHolder.car_info_layout.setVisibility(View.GONE);
        }
        parentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null child list means the month has never been fetched, so the tap loads it.
                // Otherwise the tap toggles the month, and collapsing clears lastParentListItem
                // only if it pointed at this month.
                if (parentListItem.getChildItemList() == null) {//未加载过
                    getHistroyRouteDay(month, parentListItem);
                } else {
                    if (parentViewHolder.isExpanded()) {
                        collapseParent(parentListItem);
                        if (parentListItem.equals(lastParentListItem)) {
                            lastParentListItem = null;
                        }
                        // Rebinding every row refreshes the fold and expand icons, which are only
                        // set during binding.
                        notifyDataSetChanged();
                    } else {
                        open(parentListItem);
                    }

                }
            }
        });
        // The icon reflects the expanded state at bind time, so it changes only after a rebind.
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.itemStatusIv.setImageResource(R.drawable.icon_fold);
        } else {
            parentViewHolder.itemStatusIv.setImageResource(R.drawable.icon_expand);
        }
    }

    /**
     * Collapsing the previously opened month first keeps only one month open through this path.
     * The full refresh then redraws the icons of both rows.
     */
    public void open(ParentListItem parentListItem) {
        if (lastParentListItem != null) {
            collapseParent(lastParentListItem);
        }
        expandParent(parentListItem);
        lastParentListItem = parentListItem;
        notifyDataSetChanged();
    }

    /**
     * Sends the same request as getHistroyRouteDay, but on success it expands the month directly
     * without collapsing any month opened before.
     */
    public void getFirstMonthDay(final HistroyRouteMonthNew month) {
        OkGo.<HistroyRouteDayResponse>get(S.host("https://newapi.cycling.example/app/route/getUserRouteListByMonth"))
                .headers("serial", S.serial)
                .params("userId", userid)
                .params("createMonth", month.getCreateMonth())//"2014-01"
                .tag("getUserRouteListByMonth")
                .execute(new ResultCallback<HistroyRouteDayResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteDayResponse> response) {
                        final HistroyRouteDayResponse histroyRouteDayResponse = response.body();
                        // A code of 0 marks success; any other code, or an empty item list, leaves
                        // the month's children unset and the month closed.
                        if (histroyRouteDayResponse.getCode() == 0) {//获取成功
                            if (histroyRouteDayResponse.getItems() != null && histroyRouteDayResponse.getItems().size() > 0) {
                                month.setmChildItemList(histroyRouteDayResponse.getItems());
                                notifyDataSetChanged();
                                expandParent(month);
                                lastParentListItem = month;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<HistroyRouteDayResponse> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads one month's routes when that month is first tapped. An empty or failed reply leaves
     * the child list null, so the next tap fetches again.
     */
    private void getHistroyRouteDay(final HistroyRouteMonthNew month, final ParentListItem parentListItem) {
        OkGo.<HistroyRouteDayResponse>get(S.host("https://newapi.cycling.example/app/route/getUserRouteListByMonth"))
                .headers("serial", S.serial)
                .params("userId", userid)
                .params("createMonth", month.getCreateMonth())//"2014-01"
                .tag("getUserRouteListByMonth")
                .execute(new ResultCallback<HistroyRouteDayResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteDayResponse> response) {
                        final HistroyRouteDayResponse histroyRouteDayResponse = response.body();
                        if (histroyRouteDayResponse.getCode() == 0) {//获取成功
                            if (histroyRouteDayResponse.getItems() != null && histroyRouteDayResponse.getItems().size() > 0) {
                                // The children are stored before open is called, so the expansion
                                // has rows to insert.
                                month.setmChildItemList(histroyRouteDayResponse.getItems());
                                notifyDataSetChanged();
                                open(parentListItem);
                            }
                        }
                    }
                });
    }

    /**
     * Holds the views of a month row, found once in the constructor from item_histroyroute_group.
     */
    public class RouteParentViewHolder extends ParentViewHolder {
        public TextView mTvDistance;
        public TextView mTvSportTimes;
        public TextView mTx_top;
        public TextView mTvMonth;
        public MaterialCardView car_info_layout;
        public TextView mTotalTvDistance;
        public TextView mTotalTvSportTimes_min;
        public ImageView itemStatusIv;
        public TextView mTvMinute;

        public RouteParentViewHolder(View itemView) {
            super(itemView);
            mTvDistance = itemView.findViewById(R.id.tv_distance);
            mTvSportTimes = itemView.findViewById(R.id.tv_sporttimes);
            mTvMonth = itemView.findViewById(R.id.tv_month);
            car_info_layout = itemView.findViewById(R.id.car_info_layout);
            itemStatusIv = itemView.findViewById(R.id.item_status_iv);
            mTotalTvDistance = itemView.findViewById(R.id.tv_totaldistance);

            mTvMinute =itemView.findViewById(R.id.tv_minute);
            mTotalTvSportTimes_min =itemView.findViewById(R.id.tv_totaltime_m);;
        }
    }

    /**
     * Holds the views of one route row, found once in the constructor from runhistroy_child_p.
     */
    public class RouteChildViewHolder extends ChildViewHolder {
        public TextView mTvDistance;
        public TextView mTvDetail;
        public TextView mSporttimeMinuteTv;
        public TextView startPointTv;
        public TextView endPointTv;
        public TextView mTimeZoneTv;
        public ImageView mPermissionIv;
        public ImageView iv_runtype;
        public ImageView mapIv;
        public LinearLayout gpsLayout;

        public RouteChildViewHolder(View itemView) {
            super(itemView);
            iv_runtype = itemView.findViewById(R.id.iv_runtype);
            mapIv =  itemView.findViewById(R.id.map_iv);
            gpsLayout = itemView.findViewById(R.id.gps_layout);
            startPointTv =  itemView.findViewById(R.id.start_point_tv);
            endPointTv =  itemView.findViewById(R.id.end_point_tv);
            mTvDistance = itemView.findViewById(R.id.tv_distance);
            mTvDetail = itemView.findViewById(R.id.tv_rundate);
            mPermissionIv = itemView.findViewById(R.id.permission_iv);
            mSporttimeMinuteTv = itemView.findViewById(R.id.sporttime_minute_tv);
            mTimeZoneTv = itemView.findViewById(R.id.time_zone_tv);
        }
    }

    /**
     * Compares by reference rather than equals. A month that is not in the list returns 0, the
     * same result as the first item.
     */
    private int getCurrentPosition(HistroyRouteMonthNew month) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) == month) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Both fetch methods tag their requests with this one tag, so this call cancels any that are
     * still pending.
     */
    public void cancelTag() {
        OkGo.getInstance().cancelTag("getUserRouteListByMonth");
    }
}
