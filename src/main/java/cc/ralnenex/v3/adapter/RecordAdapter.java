/*
 * Shows a user's ride and run history as month groups that expand into one row per record. Month
 * headers (type 0) show that month's totals, and the header at position 0 also shows the user's
 * overall totals from setHeaderData. Tapping a collapsed header requests that month's records; the
 * response replaces the group's children, collapses every open group and expands the requested
 * one. Child rows (type 1) describe one record and open its detail screen on tap. The user id, the
 * optional equipment filter and the last expanded month are fields shared by binding, the request
 * and getLastHistroyRouteMonthNew.
 */
package cc.ralnenex.v3.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.MyTimeUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.HistroyRoute;
import cc.ralnenex.v3.model.HistroyRouteDay;
import cc.ralnenex.v3.model.HistroyRouteDayResponse;
import cc.ralnenex.v3.model.HistroyRouteMonthNew;
import cc.ralnenex.v3.synrecord.SynRunDetailNewActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.card.MaterialCardView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{
    /**
     * Overall totals for the first header's card; while it is null, those card fields are not
     * written.
     */
    private HistroyRoute.UserBean userbean;
    /**
     * Id of the user whose history is shown. It is sent as the request's userId and compared with
     * the signed-in user to decide on visibility icons and the mylive flag. It stays 0 until
     * setHeaderData is called.
     */
    int userid = 0;
    /**
     * Create month of the group that handleData last expanded; getLastHistroyRouteMonthNew looks
     * it up.
     */
    private String lastSelectMonth;
    /**
     * A value of -1 means no equipment filter; any other value is sent as equipmentId with each
     * month request.
     */
    private int equipmentId = -1;

    /**
     * Sets the equipment filter for later month requests only; it neither rebinds rows nor
     * refetches groups already shown.
     */
    public void setIsMyBike(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    /**
     * Uses the default layouts: type 0 is the month header and type 1 is the record row.
     */
    public RecordAdapter() {
        super(null);
        addItemType(0, R.layout.item_record_group);
        addItemType(1, R.layout.runhistroy_child_p);
    }

    /**
     * Accepts custom layouts, which must still contain every view id that convert looks up for
     * that type.
     */
    public RecordAdapter(int groupResId, int childResId) {
        super(null);
        addItemType(0, groupResId);
        addItemType(1, childResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0: {
                // Items of type 0 must be HistroyRouteMonthNew, or this cast throws.
                HistroyRouteMonthNew histroyRouteMonthNew = (HistroyRouteMonthNew) item;
                int headerPosition = helper.getAbsoluteAdapterPosition();
                MaterialCardView carInfoLayout = helper.getView(R.id.car_info_layout);
                TextView tvTotaldistanceTV = helper.getView(R.id.tv_totaldistance);
                TextView completePercentageTv = helper.getView(R.id.complete_percentage_tv);
                TextView rideTimesTv = helper.getView(R.id.ride_times_tv);
                TextView avgSpeedTv = helper.getView(R.id.avg_speed_tv);
                TextView item_record_month = helper.getView(R.id.tv_month);
                TextView item_record_sporttimes = helper.getView(R.id.tv_sporttimes);
                TextView item_record_distance = helper.getView(R.id.tv_distance);
                TextView item_record_minute = helper.getView(R.id.tv_minute);
                ImageView ivStatus = helper.getView(R.id.item_status_iv);

                Date date = null;
                try {
                    // Parses the yyyy-MM create month in the China time zone. If parsing fails,
                    // date stays null and is still handed to the formatter below.
                    date = StringHelper.getFormatDate("yyyy-MM", TimeZone.getTimeZone(StringHelper.TIMEZONE_CHINA), histroyRouteMonthNew.getCreateMonth());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final String monthName = StringHelper.getFormatString("M月yy年", TimeZone.getDefault(), date);
                // The year is dropped when the next header below has the same year. Both labels
                // are split at 月, so index 1 holds the yy年 part; for example, 3月 and 2月 labels
                // with the same year part make this header show just 3月. getNextHeaderPosition
                // returns 0 when no header follows, so the last header is compared with the one at
                // index 0.
                int nextHeaderPosition = getNextHeaderPosition(headerPosition);
                String date1_month = monthName;
                if (nextHeaderPosition < getData().size()) {
                    HistroyRouteMonthNew histroyRouteMonthNew1 = (HistroyRouteMonthNew) getData().get(nextHeaderPosition);
                    Date date2 = null;
                    try {
                        date2 = StringHelper.getFormatDate("yyyy-MM", TimeZone.getTimeZone(StringHelper.TIMEZONE_CHINA), histroyRouteMonthNew1.getCreateMonth());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final String monthName2 = StringHelper.getFormatString("M月yy年", TimeZone.getDefault(), date2);
                    String[] strings1 = date1_month.split("月");
                    String[] strings2 = monthName2.split("月");
                    if (strings1[1].equals(strings2[1])) {
                        date1_month = strings1[0] + "月";
                    }
                }

                item_record_month.setText(date1_month);
                // Formats with Locale.CHINA so the decimal separator doesn't depend on the device
                // locale, then adds km.
                item_record_distance.setText(String.format(Locale.CHINA, S.formatStr2, histroyRouteMonthNew.getDistance()) + "km");
                item_record_sporttimes.setText(mContext.getString(R.string.run_times, histroyRouteMonthNew.getRouteCount()));
                item_record_minute.setText(histroyRouteMonthNew.getSportTimeName() + "分钟");

                // Only the header at adapter position 0 shows the overall totals card. Every other
                // header hides it, which also resets a recycled first header.
                if (headerPosition == 0){
                    carInfoLayout.setVisibility(View.VISIBLE);
                    // 设置头部数据
                    if (userbean != null) {
                        tvTotaldistanceTV.setText(String.format(S.formatStr2, userbean.getTotalDistance()));
                        rideTimesTv.setText(String.valueOf(userbean.getAllCount()));
                        avgSpeedTv.setText(String.format(S.formatStr2, userbean.getAverageSpeed()));
                        // The value passed to the completion string is total distance divided by
                        // 407.06; for example, 814.12 passes 2.0. A zero or negative total passes
                        // 0.
                        completePercentageTv.setText(userbean.getTotalDistance() > 0 ?
                                String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), userbean.getTotalDistance() / 407.06) :
                                String.format(Locale.CHINA, ResUtils.getString(R.string.Around_the_world_the_target_has_been_completed_f), 0d));

                    }
                }else {
                    carInfoLayout.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind and captures this bind's position. An
                // expanded group collapses at once, while a collapsed one expands only after its
                // records arrive in handleData. Debouncing drops rapid repeat taps.
                helper.itemView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        if (histroyRouteMonthNew.isExpanded()) {
                            collapse(headerPosition, false);
                        } else {
                            getHistroyRouteDay(histroyRouteMonthNew);
                        }
                    }
                });

                if (histroyRouteMonthNew.isExpanded()){
                    ivStatus.setImageResource(R.drawable.icon_fold);//展开状态
                }else {
                    ivStatus.setImageResource(R.drawable.icon_expand);//折叠状态
                }
                break;
            }
            case 1: {
                // Items of type 1 must be HistroyRouteDay, or this cast throws.
                final HistroyRouteDay histroyRouteDay = (HistroyRouteDay) item;
                int childPosition = helper.getAbsoluteAdapterPosition();
                ImageView iv_iconImageView = helper.getView(R.id.iv_runtype);
                LinearLayout gps_layout = helper.getView(R.id.gps_layout);
                TextView item_record_distance = helper.getView(R.id.tv_distance);
                TextView item_record_minute = helper.getView(R.id.sporttime_minute_tv);
                TextView item_record_rundate = helper.getView(R.id.tv_rundate);
                TextView start_point_tvTextView = helper.getView(R.id.start_point_tv);
                TextView end_point_tvTextView = helper.getView(R.id.end_point_tv);
                TextView time_zone_tvTextView = helper.getView(R.id.time_zone_tv);
                ImageView permissionImageView = helper.getView(R.id.permission_iv);
                RoundedImageView map_ivImageView = helper.getView(R.id.map_iv);

                // Synced bike records (sport type 0, source 1) hide the GPS row; other rides and
                // every run show it.
                if (histroyRouteDay.getSportType() == 0){//骑行
                    if (histroyRouteDay.getSource() == 1){//同步的自行车数据
                        iv_iconImageView.setImageResource(R.drawable.icon_sync_car);//设置图标
                        gps_layout.setVisibility(View.GONE);
                    }else {
                        iv_iconImageView.setImageResource(R.drawable.icon_sync_gps);//设置图标
                        gps_layout.setVisibility(View.VISIBLE);
                    }
                }else {//跑步
                    iv_iconImageView.setImageResource(R.drawable.runlogo_rundetail);//设置图标
                    gps_layout.setVisibility(View.VISIBLE);
                }

                item_record_distance.setText(String.format(S.formatStr2, histroyRouteDay.getDistance()));

                // For model EF1 only the text before the first space of the run date is shown;
                // every other model shows the whole string.
                String runDate = MyTimeUtils.getData(histroyRouteDay.getCreateDate(), histroyRouteDay.getStopTime());
                if ("EF1".equals(histroyRouteDay.getModel())){//E系列车
                    if (!TextUtils.isEmpty(runDate)){
                        String[] runarr = runDate.split(" ");
                        if (runarr != null && runarr.length > 1){
                            item_record_rundate.setText(runarr[0]);
                        }
                    }
                }else {
                    item_record_rundate.setText(runDate);
                }

                item_record_minute.setText(histroyRouteDay.getSportTimeName() + "分钟");
                start_point_tvTextView.setText(histroyRouteDay.getStartAddress());
                end_point_tvTextView.setText(histroyRouteDay.getEndAddress());

                // The time zone label appears only for synced T2 or T2-G records. Every other case
                // clears and hides it, so recycled rows don't keep an old zone.
                if ("T2".equals(histroyRouteDay.getModel()) || "T2-G".equals(histroyRouteDay.getModel())){//T2系列车
                    if (histroyRouteDay.getSource() == 1){//同步的自行车数据
                        try {
                            // The zone is parsed only to choose the sign, and the raw string is
                            // appended. For example, "8" gives "UTC+8" and "-5" gives "UTC-5". A
                            // non-numeric zone is caught and clears the text.
                            int time_zone = Integer.parseInt(histroyRouteDay.getTimeZone());
                            if (time_zone >= 0){
                                time_zone_tvTextView.setText("UTC+" + histroyRouteDay.getTimeZone());
                            }else {
                                time_zone_tvTextView.setText("UTC" + histroyRouteDay.getTimeZone());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            time_zone_tvTextView.setText("");
                        }
                        // The label is made visible even when parsing failed, just with empty
                        // text.
                        time_zone_tvTextView.setVisibility(View.VISIBLE);
                    }else {
                        time_zone_tvTextView.setText("");
                        time_zone_tvTextView.setVisibility(View.GONE);
                    }
                }else {
                    time_zone_tvTextView.setText("");
                    time_zone_tvTextView.setVisibility(View.GONE);
                }

                // The visibility icon appears only in the signed-in user's own history. Type 0
                // keeps its space but is invisible, type 1 shows the friends icon, and any other
                // value shows the lock icon. For other users the icon is GONE.
                if (userid == User.single.getId()){//我的运动，显示权限
                    permissionImageView.setVisibility(View.VISIBLE);
                    if (histroyRouteDay.getVisibleType() == 0){
                        permissionImageView.setVisibility(View.INVISIBLE);
                    }else if (histroyRouteDay.getVisibleType() == 1){
                        permissionImageView.setVisibility(View.VISIBLE);
                        permissionImageView.setImageResource(R.drawable.icon_record_friends_unlock);
                    }else {
                        permissionImageView.setVisibility(View.VISIBLE);
                        permissionImageView.setImageResource(R.drawable.icon_record_lock);
                    }
                }else {
                    permissionImageView.setVisibility(View.GONE);
                }

                // A missing or failed map image falls back to the default map background.
                Glide.with(mContext).load(histroyRouteDay.getAccessPath()).error(R.drawable.icon_default_map_bg).into(map_ivImageView);

                helper.itemView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        Intent intent = null;
                        Bundle bundle = new Bundle();
                        // Source 1 opens the synced detail screen with model and time zone extras,
                        // and source 0 opens the GPS detail screen with start and end addresses.
                        // Any other source leaves intent null, so the tap does nothing.
                        if (histroyRouteDay.getSource() == 1){//同步的自行车数据
                            intent = new Intent(mContext, SynRunDetailNewActivity.class);
                            intent.putExtra("model", histroyRouteDay.getModel());
                            intent.putExtra("time_zone", histroyRouteDay.getTimeZone());
                        }else if (histroyRouteDay.getSource() == 0){
                            intent = new Intent(mContext, RunDetailNewActivity.class);
                            bundle.putString("startPoint", histroyRouteDay.getStartAddress());
                            bundle.putString("endPoint", histroyRouteDay.getEndAddress());
                        }
                        if (intent == null) {
                            return;
                        }
                        // Each detail screen opened here gets the flag, the route id as a string
                        // and showlive false; mylive is added only for the signed-in user's own
                        // records.
                        bundle.putString("flag", histroyRouteDay.getFlag());
                        bundle.putString("routeid", "" + histroyRouteDay.getId());
                        bundle.putBoolean("showlive", false);
                        if (userid == User.single.getId()){//我的运动
                            bundle.putBoolean("mylive", true);
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    /**
     * Scans from the start for the first month header whose index is greater than headerPosition,
     * and returns 0 when none follows.
     */
    private int getNextHeaderPosition(int headerPosition) {
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity multiItemEntity = getData().get(i);
            if (multiItemEntity instanceof HistroyRouteMonthNew && i > headerPosition) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds the header by create month instead of a stored position, because collapsing other
     * groups shifts indices. If months repeat, the last match wins; if none matches, it returns 0.
     */
    private int getHeaderPosition(HistroyRouteMonthNew histroyRouteMonthNew) {
        int headerposition = 0;
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity multiItemEntity = getData().get(i);
            if (multiItemEntity instanceof HistroyRouteMonthNew) {
                HistroyRouteMonthNew hrmn = (HistroyRouteMonthNew) multiItemEntity;
                if (hrmn.getCreateMonth().equals(histroyRouteMonthNew.getCreateMonth())) {
                    headerposition = i;
                }
            }
        }
        MyLogger.d("my_record","查找headerPosition:" + headerposition);
        return headerposition;
    }

    /**
     * Call this before binding so the totals card and the ownership checks use this user; rows
     * already bound are not refreshed.
     */
    public void setHeaderData(HistroyRoute.UserBean userbean, int id) {
        this.userbean = userbean;
        this.userid = id;
    }

    /**
     * Requests one month's records for userid and adds the equipment filter when one is set. The
     * tag lets cancelTag drop the call. Success goes to handleData, while an error only shows a
     * tip, so the group stays collapsed.
     */
    public void getHistroyRouteDay(final HistroyRouteMonthNew histroyRouteMonthNew) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userid);
        params.put("createMonth", histroyRouteMonthNew.getCreateMonth());
        if (equipmentId != -1) {
            params.put("equipmentId", "" + equipmentId);
        }
        OkGo.<HistroyRouteDayResponse>get("https://api.sportsapp.example/app/route/getUserRouteListByMonth")
                .headers("serial", S.serial)
                .params(params)
                .tag("getUserRouteListByMonth")
                .execute(new ResultCallback<HistroyRouteDayResponse>() {
                    @Override
                    public void onSuccess(Response<HistroyRouteDayResponse> response) {
                        HistroyRouteDayResponse body = response.body();
                        handleData(body, histroyRouteMonthNew);
                    }

                    @Override
                    public void onError(Response<HistroyRouteDayResponse> response) {
                        super.onError(response);
                        ErrorTipsUtils.errorTips(response.getException());
                    }
                });
    }

    private void handleData(HistroyRouteDayResponse body, HistroyRouteMonthNew histroyRouteMonthNew) {
        // Only code 0 with at least one record changes anything; an empty or failed body leaves
        // the group collapsed and its old children untouched.
        if (body.getCode() == 0) {
            if (body.getItems() != null && body.getItems().size() > 0) {
                List<HistroyRouteDay> subItems = histroyRouteMonthNew.getSubItems();
                // Old children are cleared first, so fetching the same month again doesn't
                // duplicate rows.
                if (subItems != null) {
                    subItems.clear();
                }
                for (int i = 0; i < body.getItems().size(); i++) {
                    HistroyRouteDay histroyRouteDay = body.getItems().get(i);
                    histroyRouteMonthNew.addSubItem(histroyRouteDay);
                }

                // Every open group is collapsed before the new one expands, so at most one month
                // is open afterwards. Collapsing removes a group's children from the data list,
                // which is why the target position is looked up again just below.
                for (int i = 0; i < getData().size(); i++) {
                    MultiItemEntity entity = getData().get(i);
                    if (entity instanceof HistroyRouteMonthNew) {
                        if (((HistroyRouteMonthNew) entity).isExpanded()) {
                            collapse(i, false);
                        }
                    }
                }
                lastSelectMonth = histroyRouteMonthNew.getCreateMonth();
                expand(getHeaderPosition(histroyRouteMonthNew), false);
            }
        }
    }

    /**
     * Returns the header of the last expanded month, or the item at index 0 when no month was
     * expanded or none matches. Each item scanned before a match is cast to HistroyRouteMonthNew,
     * and the list must not be empty.
     */
    public HistroyRouteMonthNew getLastHistroyRouteMonthNew() {
        if (!TextUtils.isEmpty(lastSelectMonth)) {
            for (int i = 0; i < getData().size(); i++) {
                MultiItemEntity entity = getData().get(i);
                HistroyRouteMonthNew hrmn = (HistroyRouteMonthNew) entity;
                if (lastSelectMonth.equals(hrmn.getCreateMonth())) {
                    return hrmn;
                }
            }
        }
        return (HistroyRouteMonthNew) getData().get(0);
    }

    /**
     * Cancels any pending month request from getHistroyRouteDay, matched by its tag.
     */
    public void cancelTag(){
        OkGo.getInstance().cancelTag("getUserRouteListByMonth");
    }
}
