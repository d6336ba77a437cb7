package cc.ralnenex.event;

import android.view.View;
import android.widget.EditText;
import cc.ralnenex.mobile.R;

/**
 * On focus loss the multi-line field is checked with the rule of its title (tag_ii) and marked.
 */
class MultiEditFocusListener implements View.OnFocusChangeListener {
    private final EventJoinHasQuastionActivity activity;

    MultiEditFocusListener(EventJoinHasQuastionActivity activity) {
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
