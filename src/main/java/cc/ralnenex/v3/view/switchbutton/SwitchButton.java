package cc.ralnenex.v3.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's switch: the served kyleduo SwitchButton under the app's own name (setChecked,
 * setCheckedImmediately, isChecked and setOnCheckedChangeListener come from CompoundButton).
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
