package cc.ralnenex.event;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.mzba.peng.DateSlider;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Takes the picked end day and time; an end before the start is refused.
 */
class EndDateListener implements DateSlider.OnDateSetListener {
    private final EventPublishActivity activity;

    EndDateListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DateSlider view, Calendar selectedDate) {
        if (activity.startCalendar != null && selectedDate.before(activity.startCalendar)) {
            ToastUtil.show(activity, R.string.end_time_cant_before_start_time);
            return;
        }
        activity.endCalendar = selectedDate;
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectedDate.getTime());
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(selectedDate.getTime());
        activity.event.setEndDate(day);
        activity.event.setEndTime(time);
        activity.dayEndView.setText(day);
        activity.timeEndView.setText(time);
    }
}
