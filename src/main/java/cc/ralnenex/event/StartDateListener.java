package cc.ralnenex.event;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.mzba.peng.DateSlider;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Takes the picked start day and time; a start after the end is refused.
 */
class StartDateListener implements DateSlider.OnDateSetListener {
    private final EventPublishActivity activity;

    StartDateListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DateSlider view, Calendar selectedDate) {
        if (activity.endCalendar != null && selectedDate.after(activity.endCalendar)) {
            ToastUtil.show(activity, R.string.start_time_cant_after_end_time);
            return;
        }
        activity.startCalendar = selectedDate;
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(selectedDate.getTime());
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(selectedDate.getTime());
        activity.event.setBeginDate(day);
        activity.event.setBeginTime(time);
        activity.dayStartView.setText(day);
        activity.timeStartView.setText(time);
    }
}
