package cc.ralnenex.event;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import java.util.Calendar;

/**
 * Picks the start day; the result goes through startDateListener.
 */
class StartDayClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    StartDayClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar current = activity.startCalendar != null ? activity.startCalendar : Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = (Calendar) current.clone();
                picked.set(year, month, dayOfMonth);
                activity.startDateListener.onDateSet(null, picked);
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show();
    }
}
