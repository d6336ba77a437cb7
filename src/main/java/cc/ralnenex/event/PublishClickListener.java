package cc.ralnenex.event;

import android.view.View;
import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;

/**
 * Publishes the edited event (update) after the required fields are checked.
 */
class PublishClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    PublishClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (check(activity)) {
            if (activity.isEdit) {
                activity.updateEvent();
            } else {
                activity.addEvent();
            }
        }
    }

    /** Checks the required fields in order; the first missing one shows its message. */
    static boolean check(EventPublishActivity activity) {
        EventEntity e = activity.event;
        int message = 0;
        if (isEmpty(e.getTitle())) {
            message = R.string.EventPublishActivity_12;
        } else if (isEmpty(e.getDescription())) {
            message = R.string.EventPublishActivity_16;
        } else if (isEmpty(e.getAddress())) {
            message = R.string.EventPublishActivity_13;
        } else if (isEmpty(e.getBeginDate()) || isEmpty(e.getBeginTime())) {
            message = R.string.EventPublishActivity_14;
        } else if (isEmpty(e.getEndDate()) || isEmpty(e.getEndTime())) {
            message = R.string.EventPublishActivity_15;
        } else if (e.getTel() == null) {
            message = R.string.EventPublishActivity_17;
        } else if (!activity.validatePhone(e.getTel())) {
            message = R.string.EventPublishActivity_18;
        } else if (activity.startCalendar != null && activity.endCalendar != null && activity.startCalendar.after(activity.endCalendar)) {
            message = R.string.EventPublishActivity_19;
        }
        if (message != 0) {
            ToastUtil.show(activity, message);
            return false;
        }
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
