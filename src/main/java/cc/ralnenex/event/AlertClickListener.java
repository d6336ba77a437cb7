package cc.ralnenex.event;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the alert, resets the field's line colour and puts the cursor back into the field.
 */
class AlertClickListener implements View.OnClickListener {
    private final EventJoinHasQuastionActivity activity;
    private final View line;
    private final EditText editText;

    AlertClickListener(EventJoinHasQuastionActivity activity, View line, EditText editText) {
        this.activity = activity;
        this.line = line;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        line.setBackgroundColor(activity.grayColor);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }
}
