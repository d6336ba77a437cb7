package cc.ralnenex.event;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import java.util.Calendar;

/**
 * Picks the end day; the result goes through endDateListener.
 */
class EndDayClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    EndDayClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Calendar current = activity.endCalendar != null ? activity.endCalendar : Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = (Calendar) current.clone();
                picked.set(year, month, dayOfMonth);
                activity.endDateListener.onDateSet(null, picked);
            }
        }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)).show();
    }
}
