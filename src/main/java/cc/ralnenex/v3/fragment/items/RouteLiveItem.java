/*
 * Binds a route record into an ItemRouteliveBinding row, reading distance, average speed, sport
 * time and equipment name from the content of the Praise given at construction. Margins and the
 * mention label follow the same rules as PraiseItem, except for a 12dp top margin on the first
 * row. Each statistic has a fixed fallback for zero or negative values. Sport time is stored as
 * fractional hours and is split into an hh:mm value plus a :ss unit. Long equipment names are
 * shortened.
 */
package cc.ralnenex.v3.fragment.items;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRouteliveBinding;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.model.Praise;

import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;

public class RouteLiveItem extends BaseItem<ItemRouteliveBinding> {
    private Praise praise;
    Typeface typeFace = Utils.getTypeFace(1);

    public Praise getPraise() {
        return this.praise;
    }

    public RouteLiveItem(Praise praise) {
        this.praise = praise;

    }


    @Override
    public void bindView(BaseItem<ItemRouteliveBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.itemLl.getLayoutParams();
        // Only the first row gets a top margin, 12dp here; every row keeps a 15dp bottom margin.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            layoutParams.topMargin = ConvertUtils.dp2px(12f);
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = ConvertUtils.dp2px(15f);
        }
        if (praise.getObject_type().equals("topic_reply2") || praise.getObject_type().equals("live_reply2")) {
            //@我的
            holder.binding.tvCommentMe.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.binding.tvCommentMe.setVisibility(View.GONE);
        }
        holder.binding.setContent(praise.getContent());
        if (praise.getContent().getCreate_time() != null) {
            String time = Utils.DateStringToStringDay(praise.getContent().getCreate_time());
            holder.binding.tvTime.setText(time);
        }
        //distance
        TextView tvTotalDistance = holder.binding.tvTotalDistance;
        TextView tvTotalUnit = holder.binding.tvTotalDistanceUnit;
        // Colours are set on every bind, so a recycled holder never keeps a different colour.
        tvTotalDistance.setTextColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common));
        tvTotalUnit.setTextColor(RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common));
        // A zero or negative distance shows the literal "0.00" instead of the formatted value.
        if (praise.getContent().getDistance() > 0) {
            tvTotalDistance.setText(String.format(S.formatStr2, praise.getContent().getDistance()));
        } else {
            tvTotalDistance.setText("0.00");
        }

//avgspeed
        TextView tvAvgSpeedLab = holder.binding.tvAvgSpeedLab;
        TextView textviewMiniute = holder.binding.tvAvgSpeed;
        TextView textviewMiniuteUnit = holder.binding.tvAvgSpeedUnit;
        tvAvgSpeedLab.setText(R.string.average_velocity);
        textviewMiniuteUnit.setVisibility(View.VISIBLE);
        // A zero or negative average speed shows the literal "0.0".
        if (praise.getContent().getAvg_speed() > 0) {
            textviewMiniute.setText(String.format(S.formatStr1, praise.getContent().getAvg_speed()));
        } else {
            textviewMiniute.setText("0.0");
        }

//sportime
        TextView textviewHour = holder.binding.tvSportTime;
        TextView textviewHourUnit = holder.binding.tvSportTimeUnit;
        // Time is in hours and each part is truncated, not rounded. For example, 2.75 gives hour
        // 2, minute 45 and second 0, shown as "02:45" with unit ":00". Hours above 99 show three
        // digits.
        if (praise.getContent().getSport_time() > 0) {
            double time = praise.getContent().getSport_time();
            int hour = (int) time;
            int minute = (int) ((time - hour) * 60);
            int second = (int) ((((time - hour) * 60) - minute) * 60);
            StringBuffer sbHour = new StringBuffer();
            sbHour.append(hour > 9 ? hour + "" : "0" + hour).append(":");
            sbHour.append(minute > 9 ? minute + "" : "0" + minute);
            StringBuffer sbHourUnit = new StringBuffer();
            sbHourUnit.append(":");
            sbHourUnit.append(second > 9 ? second + "" : "0" + second);
            textviewHour.setText(sbHour.toString());
            textviewHourUnit.setText(sbHourUnit.toString());
        } else {
            textviewHour.setText("00:00");
            textviewHourUnit.setText(":00");
        }

        TextView tvEquipmentLab = holder.binding.tvEquipmentLab;
        TextView textViewVehicleName = holder.binding.tvEquipment;
        TextView textviewVehicleNameUnit = holder.binding.tvEquipmentUnit;
        // Defaults to a 12sp "-" with the unit hidden, kept when the equipment name is null.
        textViewVehicleName.setTextSize(12);
        tvEquipmentLab.setText(R.string.equipment1);
        textViewVehicleName.setText("-");
        textviewVehicleNameUnit.setVisibility(View.GONE);
        if (praise.getContent().getEqu_name() != null) {
            String bikeName = praise.getContent().getEqu_name();
            // Names longer than 8 characters keep their first 7 followed by "..."; an 8-character
            // name is shown whole.
            if (bikeName.length() > 8) {
                bikeName = bikeName.substring(0, 7) + "...";
            }
            textViewVehicleName.setText(bikeName);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routelive;
    }
}
