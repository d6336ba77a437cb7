/*
 * Renders one bike route row: title, distance, a date line built from the start and end times, a
 * map snapshot or placeholder, and an upload marker for flag 3. The row reads everything from the
 * RoutesBean set through setItemData, which must be set before binding, and the Context
 * constructor is needed because the click handler and date formatting use context. Tapping opens
 * the synced detail screen for source 1 and the local one for source 0; any other source does
 * nothing.
 */
package cc.ralnenex.v3.module.bikeroute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemMybikeroutelistBinding;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.BikeRoutes;
import cc.ralnenex.v3.synrecord.SynRunDetailNewActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RouteItem extends BaseItem<ItemMybikeroutelistBinding> {

    BikeRoutes.RoutesBean itemData;
    Context context;

    public RouteItem() {
    }

    public BikeRoutes.RoutesBean getItemData() {
        return itemData;
    }

    public void setItemData(BikeRoutes.RoutesBean itemData) {
        this.itemData = itemData;
    }

    public RouteItem(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        if (itemData.getTitle() != null) {
            holder.binding.tvTitle.setText(itemData.getTitle());
        } else {
            holder.binding.tvTitle.setText("");
        }
        if (itemData.getDistance() >= 0) {
            holder.binding.tvDistance.setText(String.format(S.formatStr2, itemData.getDistance()) + "km");
        }

        if (itemData.getStartTime() != null) {
            holder.binding.tvDate.setText(dealSportTime());
        } else {
            holder.binding.tvDate.setText("");
        }
        // A null image path shows the placeholder; the list fragment fills image paths in getData.
        if (itemData.getImage_path() == null) {
            holder.binding.ivShotImage.setImageResource(R.drawable.map_placeholder);
        } else {
            PhotoTool.load(holder.binding.ivShotImage, itemData.getImage_path());
        }

        holder.binding.getRoot().setOnClickListener(v -> {
            Intent intent = null;
            Log.e("RouteItem", "itemData.getSource()):" + itemData.getSource());
            if (itemData.getSource() == 1) {
                intent = new Intent(context, SynRunDetailNewActivity.class);
            } else if (itemData.getSource() == 0) {
                intent = new Intent(context, RunDetailNewActivity.class);
            }
            if (intent == null) {
                return;
            }

            // Route id and flag are sent as strings, route_index in its own type, and mylive is
            // always true.
            intent.putExtra("route_index", itemData.getRouteIndex());
            intent.putExtra("routeid", itemData.getRoute_id() + "");

            intent.putExtra("mylive", true);
            Log.e("TAG", "itemData.getFlag():" + itemData.getFlag());

            intent.putExtra("flag", itemData.getFlag() + "");

            context.startActivity(intent);
        });

        // Visibility is set in both branches so a recycled row does not keep the previous route's
        // upload marker.
        if (itemData.getFlag() == 3) {
            holder.binding.rlUpload.setVisibility(View.VISIBLE);
        } else {
            holder.binding.rlUpload.setVisibility(View.GONE);
        }
    }

    /**
     * Expects times of at least 19 characters in year-month-day hour:minute:second form: year,
     * month and day are cut from positions 0-4, 5-7 and 8-10, the clock time from 11-16. If start
     * and end share their first 19 characters, only date and weekday are shown; otherwise the
     * start clock time follows and, when the end time is long enough, " ~ " and the end clock
     * time. A start time shorter than 19 characters gives an empty string.
     */
    private String dealSportTime() {
        StringBuffer stringBuffer = new StringBuffer();
        String startTime = itemData.getStartTime();
        String endTime = itemData.getEndTime();
        if (!TextUtils.isEmpty(startTime) && startTime.length() >= 19 && !TextUtils.isEmpty(endTime) && endTime.length() >= 19 && startTime.substring(0, 19).equals(endTime.substring(0, 19))) {
            Date adate = StringHelper.getChinaFormatDate(startTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(adate);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the week array is read from
            // Sunday at index 0.
            int dayForWeek = cal.get(Calendar.DAY_OF_WEEK);
            String[] weeks = context.getResources().getStringArray(R.array.week);
            stringBuffer.append(startTime.substring(0, 4)).append(context.getString(R.string.year)).append(startTime.substring(5, 7)).append(context.getString(R.string.month)).append(startTime.substring(8, 10)).append(context.getString(R.string.Day)).append(" ").append(weeks[dayForWeek - 1]);
        } else {
            if (startTime != null && startTime.length() >= 19) {
                Date adate = StringHelper.getChinaFormatDate(startTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(adate);
                int dayForWeek = cal.get(Calendar.DAY_OF_WEEK);
                String[] weeks = context.getResources().getStringArray(R.array.week);
                stringBuffer.append(startTime.substring(0, 4));
                stringBuffer.append(context.getString(R.string.year));
                stringBuffer.append(startTime.substring(5, 7));
                stringBuffer.append(context.getString(R.string.month));
                stringBuffer.append(startTime.substring(8, 10));
                stringBuffer.append(context.getString(R.string.Day));
                stringBuffer.append(" ");
                stringBuffer.append(weeks[dayForWeek - 1]);
                stringBuffer.append(" ");
                stringBuffer.append(startTime.substring(11, 16));
                if (endTime != null && endTime.length() >= 19) {
                    stringBuffer.append(" ~ ");
                    stringBuffer.append(endTime.substring(11, 16));
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_mybikeroutelist;
    }
}
