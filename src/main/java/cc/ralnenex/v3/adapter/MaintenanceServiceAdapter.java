/*
 * Binds `RepairEntity` items, each a maintenance component, into rows that show how much of its
 * replacement period is left. The owner sets the car's total mileage with `setCarTotalMileage`
 * before binding. `convert` then compares distance since the last service against the mileage
 * period, and days since the last service against the time period in years. Whichever use is
 * larger drives the remaining text and the progress bar, each clamped to 0–100%.
 */
package cc.ralnenex.v3.adapter;

import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.RepairEntity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MaintenanceServiceAdapter extends BaseQuickAdapter<RepairEntity.ItemsBean, BaseViewHolder> {
    /**
     * Stays 0.0 until the setter is called, so rows bound earlier compute mileage use from 0.
     */
    private double carTotalMileage;

    public MaintenanceServiceAdapter() {
        super(R.layout.maintenance_service_item);
    }

    public void setCarTotalMileage(double carTotalMileage) {
        this.carTotalMileage = carTotalMileage;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairEntity.ItemsBean item) {
        helper.setText(R.id.component_name_tv, item.getTypeName());
        // Taps on the status text go to the adapter's child-click listener, which the owner
        // registers.
        helper.addOnClickListener(R.id.maintain_status_tv);

        RoundCornerProgressBar r_c_progressbar = ((RoundCornerProgressBar) helper.getView(R.id.remaining_progressbar));
        TextView remaining_Mileage_tv = helper.getView(R.id.remaining_mileage_tv);
        TextView maintain_status_tv = helper.getView(R.id.maintain_status_tv);
        TextView replacement_period_tv = helper.getView(R.id.replacement_period_tv);
        TextView remaining_tv = helper.getView(R.id.remaining_tv);

        // If neither period is positive, the period and remaining views are cleared.
        if (item.getTimePeriod() > 0 && item.getMileagePeriod() > 0) {
            // The period text depends on which periods are positive: both, only the years, or only
            // the kilometres. Both periods are cast to `int` for display.
            replacement_period_tv.setText(mContext.getString(R.string.replacement_period_km_year, ((int) item.getMileagePeriod()), ((int) item.getTimePeriod())));
        } else if (item.getTimePeriod() > 0 && item.getMileagePeriod() <= 0) {
            replacement_period_tv.setText(mContext.getString(R.string.replacement_period_year, ((int) item.getTimePeriod())));
        } else if (item.getTimePeriod() <= 0 && item.getMileagePeriod() > 0) {
            replacement_period_tv.setText(mContext.getString(R.string.replacement_period_km, ((int) item.getMileagePeriod())));
        } else {
            replacement_period_tv.setText("");
            remaining_Mileage_tv.setText("");
            remaining_tv.setText("");
            r_c_progressbar.setProgress(0);
        }

        // Errors raised while computing, such as from the date arithmetic, are printed, and any
        // views set before the failure keep their values.
        try {
            double mileageProgress = 0, dateProgress = 0;

            //根据里程数与时间，判断哪一项剩余最少，即优先显示
            if (item.getMileagePeriod() > 0 && item.getTimePeriod() > 0) {
                // Mileage use as a percent. For example, a car at 12000 km last serviced at 10000
                // km with a 5000 km period gives 2000 / 5000 × 100 = 40.
                mileageProgress = (carTotalMileage - item.getMaintenanceMileage()) / item.getMileagePeriod() * 100;
                // The span between now and the maintenance time is measured in days, and the time
                // period is turned into days as years × 365. For example, 73 days into a 1-year
                // period gives 73 / 365 × 100 = 20.
                double seconds = TimeUtils.getTimeSpan(TimeUtils.getNowString(), item.getMaintenanceTime(), TimeConstants.DAY);
                dateProgress = (seconds / (item.getTimePeriod() * 365)) * 100;

                // Values are compared after rounding. If mileage use is lower, the days text is
                // shown. On a tie or otherwise, the mileage text is shown.
                if (Math.round(mileageProgress) < Math.round(dateProgress)) {
                    // Days left are clamped to the range 0 to period × 365, so an overdue item
                    // shows 0 days.
                    int days = (int) (item.getTimePeriod() * 365 - seconds);
                    days = days < 0 ? 0 : days;
                    days = days > (int) (item.getTimePeriod() * 365) ? (int) (item.getTimePeriod() * 365) : days;
                    //显示剩余时间
                    remaining_Mileage_tv.setText(mContext.getString(R.string.remaining_days, days));
                    // The bar shows the share remaining, 100 minus the rounded use, clamped to
                    // 0–100. For example, a date use of 20 gives 80.
                    int progress = (int) (100 - Math.round(dateProgress));
                    progress = progress < 0 ? 0 : progress;
                    progress = progress > 100 ? 100 : progress;
                    r_c_progressbar.setProgress(progress);
                    remaining_tv.setText(mContext.getString(R.string.remaining, progress) + "%");


                } else if (Math.round(mileageProgress) == Math.round(dateProgress)) {
                    double mileageProgress_calc = (carTotalMileage - item.getMaintenanceMileage()) / item.getMileagePeriod() * 100;
                    // Remaining mileage is the period minus the distance since the service,
                    // floored at 0. The example above gives 5000 − 2000 = 3000 km and a bar of 60.
                    double mileage = item.getMileagePeriod() - (carTotalMileage - item.getMaintenanceMileage());
                    mileage = mileage < 0 ? 0 : mileage;
                    //显示剩余里程
                    remaining_Mileage_tv.setText(mContext.getString(R.string.remaining_mileage, Math.round(mileage)));
                    int progress = (int) (100 - Math.round(mileageProgress_calc));
                    progress = progress < 0 ? 0 : progress;
                    progress = progress > 100 ? 100 : progress;
                    r_c_progressbar.setProgress(progress);
                    remaining_tv.setText(mContext.getString(R.string.remaining, progress) + "%");

                } else {
                    double mileageProgress_calc = (carTotalMileage - item.getMaintenanceMileage()) / item.getMileagePeriod() * 100;
                    double mileage = item.getMileagePeriod() - (carTotalMileage - item.getMaintenanceMileage());
                    mileage = mileage < 0 ? 0 : mileage;
                    //显示剩余里程
                    remaining_Mileage_tv.setText(mContext.getString(R.string.remaining_mileage, Math.round(mileage)));
                    int progress = (int) (100 - Math.round(mileageProgress_calc));
                    progress = progress < 0 ? 0 : progress;
                    progress = progress > 100 ? 100 : progress;
                    r_c_progressbar.setProgress(progress);
                    remaining_tv.setText(mContext.getString(R.string.remaining, progress) + "%");
                }


            } else if (item.getMileagePeriod() > 0) {
                // With only a mileage period, the mileage text and bar are shown without any
                // comparison.
                mileageProgress = (carTotalMileage - item.getMaintenanceMileage()) / item.getMileagePeriod() * 100;

                double mileage = item.getMileagePeriod() - (carTotalMileage - item.getMaintenanceMileage());
                mileage = mileage < 0 ? 0 : mileage;
                //显示剩余里程
                remaining_Mileage_tv.setText(mContext.getString(R.string.remaining_mileage, Math.round(mileage)));
                int progress = (int) (100 - Math.round(mileageProgress));
                progress = progress < 0 ? 0 : progress;
                progress = progress > 100 ? 100 : progress;
                r_c_progressbar.setProgress(progress);
                remaining_tv.setText(mContext.getString(R.string.remaining, progress) + "%");

            } else if (item.getTimePeriod() > 0) {
                // With only a time period, the days text and bar are shown, with the same day
                // clamping as the combined case.
                double seconds = TimeUtils.getTimeSpan(TimeUtils.getNowString(), item.getMaintenanceTime(), TimeConstants.DAY);
                dateProgress = (seconds / (item.getTimePeriod() * 365)) * 100;
                int days = (int) (item.getTimePeriod() * 365 - seconds);
                days = days < 0 ? 0 : days;
                days = days > (int) (item.getTimePeriod() * 365) ? (int) (item.getTimePeriod() * 365) : days;
                //显示剩余时间
                remaining_Mileage_tv.setText(mContext.getString(R.string.remaining_days, days));
                int progress = (int) (100 - Math.round(dateProgress));
                progress = progress < 0 ? 0 : progress;
                progress = progress > 100 ? 100 : progress;
                r_c_progressbar.setProgress(progress);
                remaining_tv.setText(mContext.getString(R.string.remaining, progress) + "%");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
