package cc.ralnenex.mobile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the first-generation screens: a plain Activity with the helpers for the shared nav bar
 * (title in nav_center, action in nav_rightbtn) that the screens' layouts include.
 */
public class BaseActivity extends Activity {

    /** Shows text as the nav bar title. */
    public void setNavTitle(String text) {
        View title = findViewById(R.id.nav_center);
        if (title instanceof TextView) {
            ((TextView) title).setText(text);
        }
    }

    /** Shows the nav bar's right button with text, calling listener when tapped. */
    public void setRightButton(String text, View.OnClickListener listener) {
        View button = findViewById(R.id.nav_rightbtn);
        if (button != null) {
            if (button instanceof TextView) {
                ((TextView) button).setText(text);
            }
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the nav bar's right button. */
    public void hideRightButton() {
        View button = findViewById(R.id.nav_rightbtn);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }
}
