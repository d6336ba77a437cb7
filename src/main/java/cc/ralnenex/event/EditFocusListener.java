package cc.ralnenex.event;

import android.view.View;
import android.widget.EditText;
import cc.ralnenex.mobile.R;

/**
 * On focus loss the field is checked with the rule of its verify key (tag_ii) and marked.
 */
class EditFocusListener implements View.OnFocusChangeListener {
    private final EventJoinHasQuastionActivity activity;

    EditFocusListener(EventJoinHasQuastionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            EditText editText = (EditText) v;
            String key = (String) editText.getTag(R.id.tag_ii);
            activity.showFieldError(activity.validateField(key, editText.getText().toString()), editText);
        }
    }
}
