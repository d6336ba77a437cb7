package cc.ralnenex.event;

import android.view.View;

/**
 * Keypad keys carry an Integer tag: 0-9 adds a digit (up to five), -1 removes the last one. The fifth digit starts the lookup.
 */
class KeypadClickListener implements View.OnClickListener {
    private final EventJoinActivity activity;

    KeypadClickListener(EventJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int num = (Integer) v.getTag();
        if (num >= 0) {
            if (activity.codeDigits.size() < 5) {
                activity.codeDigits.add(num);
                activity.codeViews.get(activity.codeDigits.size() - 1).setText(String.valueOf(num));
                if (activity.codeDigits.size() == 5) {
                    StringBuilder code = new StringBuilder();
                    for (Integer digit : activity.codeDigits) {
                        code.append(digit);
                    }
                    activity.searchEvent(code.toString());
                }
            }
        } else if (activity.codeDigits.size() > 0) {
            activity.codeDigits.remove(activity.codeDigits.size() - 1);
            activity.codeViews.get(activity.codeDigits.size()).setText("_");
        }
    }
}
