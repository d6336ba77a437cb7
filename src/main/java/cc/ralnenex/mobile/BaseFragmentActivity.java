package cc.ralnenex.mobile;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the first-generation map screens: a support FragmentActivity, so they find their
 * SupportMapFragment through getSupportFragmentManager().
 */
public class BaseFragmentActivity extends FragmentActivity {
}
