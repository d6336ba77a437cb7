package cc.ralnenex.event;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;
import java.util.Calendar;

/**
 * Picks the start time; the result goes through startDateListener.
 */
class StartTimeClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    StartTimeClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar current = activity.startCalendar != null ? activity.startCalendar : Calendar.getInstance();
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar picked = (Calendar) current.clone();
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                activity.startDateListener.onDateSet(null, picked);
            }
        }, current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), true).show();
    }
}
