package cc.ralnenex.mobile;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.utils.EventBus2;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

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

    private final List<Object[]> observers = new ArrayList<Object[]>();

    /** Registers observer under name on EventBus2 until this screen is destroyed. */
    public void addObserver(String name, Observer observer) {
        EventBus2.addObserver(name, observer);
        observers.add(new Object[] { name, observer });
    }

    /** Calls listener when the nav bar's left (back) button is tapped. */
    public void setBackClickListener(View.OnClickListener listener) {
        View button = findViewById(R.id.nav_leftbtn);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        for (Object[] o : observers) {
            EventBus2.removeObserver((String) o[0], (Observer) o[1]);
        }
        observers.clear();
        super.onDestroy();
    }
}
