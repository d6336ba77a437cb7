/*
 * Binds a route awaiting upload into an ItemRouteUploadBinding row and sends re-upload taps to the
 * OnReUpload callback given at construction. The time label starts from record_time, or
 * create_date when record_time is null, formatted as "dd日 E HH:mm" in the default time zone. When
 * end_date is set, getData appends an end-time suffix. In the create_date path, the label is cut
 * back to day and weekday when the start and end times read the same.
 */
package cc.ralnenex.v3.fragment.items;

import android.view.View;

import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemRouteUploadBinding;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.base.BaseItem;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RouteUploadItem extends BaseItem<ItemRouteUploadBinding> {
    /**
     * Called with both the route and this item, so the owner can tell which row asked for a
     * re-upload.
     */
    OnReUpload mOnReUpload;
    private Route route;
    public RouteUploadItem(OnReUpload onReUpload,Route route){
        this.mOnReUpload = onReUpload;
        this.route = route;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_route_upload;
    }

    @Override
    public void bindView(BaseItem<ItemRouteUploadBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.binding.setRoute(route);
        // If both record_time and create_date are null, tvCreateTime keeps its previous text.
        if (route.getRecord_time() != null) {
            Date start = StringHelper.getChinaFormatDate(route.getRecord_time());
            if (route.getEnd_date() != null) {
                // getData receives the local-string forms of start and end, while the prefix is
                // formatted from the parsed start date.
                String timeStr = StringHelper.getFormatString("dd日 E HH:mm", TimeZone.getDefault(), start) + getData(StringHelper.getLocalStrFromChinaStr(route.getRecord_time()), StringHelper.getLocalStrFromChinaStr(route.getEnd_date()));
                holder.binding.tvCreateTime.setText(timeStr);
            } else {
                String timeStr = StringHelper.getFormatString("dd日 E HH:mm", TimeZone.getDefault(), start);
                holder.binding.tvCreateTime.setText(timeStr);
            }
        } else if (route.getCreate_date() != null) {
            Date start = StringHelper.getChinaFormatDate(route.getCreate_date());
            if (route.getEnd_date() != null) {
                String timeStr = StringHelper.getFormatString("dd日 E HH:mm", TimeZone.getDefault(), start) + getData(StringHelper.getLocalStrFromChinaStr(route.getCreate_date()), StringHelper.getLocalStrFromChinaStr(route.getEnd_date()));
                holder.binding.tvCreateTime.setText(timeStr);
                try {
                    // The label is split on spaces. When the date parts match, ts[2] holds
                    // "HH:mm-HH:mm", and equal halves cut the label to "dd日 E". A differing date
                    // makes temps[1] the month, so no match is found.
                    String[] ts = timeStr.split(" ");
                    String[] temps = ts[2].split("-");//end_date
                    if (temps[0].equals(temps[1])) {
                        holder.binding.tvCreateTime.setText(ts[0] + " " + ts[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String timeStr = StringHelper.getFormatString("dd日 E HH:mm", TimeZone.getDefault(), start);
                holder.binding.tvCreateTime.setText(timeStr);
            }
        }
        // Set again on every bind, so a recycled holder calls back with this item's route.
        holder.binding.tvReUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnReUpload.onClick(route,RouteUploadItem.this);
            }
        });
    }
    /**
     * Reads fixed positions: characters 5 to 10 are compared as the month-day part, and characters
     * 11 to 16 are the time. The same month-day gives "-HH:mm"; otherwise it gives "-MM-dd HH:mm".
     * A null endTime gives "", and shorter strings throw StringIndexOutOfBoundsException.
     */
    private String getData(String startTime, String endTime) {
        StringBuilder builder = new StringBuilder();
        if (endTime != null) {
            builder.append("-");
            if (startTime.substring(5, 10).equals(endTime.substring(5, 10))) {
                builder.append(endTime.substring(11, 16));
            } else {
                builder.append(endTime.substring(5, 16));
            }
        }
        return builder.toString();
    }
    /**
     * Callback for the re-upload button, receiving the bound route and its item.
     */
    public interface OnReUpload {
        void onClick(Route route,RouteUploadItem item);
    }
}
