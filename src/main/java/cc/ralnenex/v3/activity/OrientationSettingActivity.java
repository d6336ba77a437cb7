/*
 * Lets the user pick how the screen orientation is handled: automatic, fixed portrait or fixed
 * landscape. The choice is stored as two preference values: a mode (0 for automatic, 1 for fixed)
 * and an isPortrait flag that says which fixed direction applies. On open, initView reads these
 * values and marks the matching row. Tapping a row calls updateSelectedStatus, which shows that
 * row's marker, saves the choice and logs an analytics event.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

import com.umeng.analytics.MobclickAgent;

import app.prefs.SpUtils;

public class OrientationSettingActivity extends BaseActivity {
    /**
     * These are selection ids for the screen, not stored values: both portrait and landscape are
     * saved as mode 1 and differ only in the isPortrait flag.
     */
    private final int STATUS_AUTO = 0;
    private final int STATUS_PORTRAIT = 1;
    private final int STATUS_LANDSCAPE = 2;

    /**
     * Markers for the three rows; updateSelectedStatus keeps exactly one of them visible.
     */
    private ImageView iv_auto, iv_portrait, iv_landscape;

    private String navTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orientationsetting);
        navTitle=getString(R.string.status_set);
        initNav();
        initView();
    }

    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(navTitle);
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        iv_auto = (ImageView) findViewById(R.id.iv_auto);
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        iv_landscape = (ImageView) findViewById(R.id.iv_landscape);

        // A missing mode counts as 0, so the screen starts on automatic.
        int mode = SpUtils.getInt("OrientationSetting_mode", 0);
        switch (mode) {
            case 0:
                // Passing false restores the marker without writing the preferences or logging an
                // event.
                updateSelectedStatus(STATUS_AUTO, false);
                break;
            case 1:
                // In fixed mode the flag picks the direction, so a false flag shows landscape.
                boolean isPortrait = SpUtils.getBoolean("OrientationSetting_isPortrait");
                if (isPortrait) {
                    updateSelectedStatus(STATUS_PORTRAIT, false);
                } else {
                    updateSelectedStatus(STATUS_LANDSCAPE, false);
                }
                break;
            // Any other stored mode, such as 5, shows automatic and also rewrites the preferences
            // to mode 0 with the flag true.
            default:
                updateSelectedStatus(STATUS_AUTO, true);
                break;
        }

        findViewById(R.id.rl_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedStatus(STATUS_AUTO, true);
            }
        });
        findViewById(R.id.rl_portrait).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedStatus(STATUS_PORTRAIT, true);
            }
        });
        findViewById(R.id.rl_landscape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedStatus(STATUS_LANDSCAPE, true);
            }
        });
    }

    /**
     * The flag decides whether the selection is persisted; false only updates the markers.
     */
    private void updateSelectedStatus(int selectedStatus, boolean bool) {
        switch (selectedStatus) {
            case STATUS_AUTO:
                iv_auto.setVisibility(View.VISIBLE);
                iv_portrait.setVisibility(View.GONE);
                iv_landscape.setVisibility(View.GONE);
                if (bool) {
                    saveSelectedStatus(0, true);
                }
                break;
            case STATUS_PORTRAIT:
                iv_auto.setVisibility(View.GONE);
                iv_portrait.setVisibility(View.VISIBLE);
                iv_landscape.setVisibility(View.GONE);
                if (bool) {
                    saveSelectedStatus(1, true);
                }
                break;
            case STATUS_LANDSCAPE:
                iv_auto.setVisibility(View.GONE);
                iv_portrait.setVisibility(View.GONE);
                iv_landscape.setVisibility(View.VISIBLE);
                if (bool) {
                    saveSelectedStatus(1, false);
                }
                break;
            // An unknown id is handled the same way as STATUS_AUTO.
            default:
                iv_auto.setVisibility(View.VISIBLE);
                iv_portrait.setVisibility(View.GONE);
                iv_landscape.setVisibility(View.GONE);
                if (bool) {
                    saveSelectedStatus(0, true);
                }
                break;
        }
    }

    /**
     * Both keys are written on every save. For automatic the flag is stored as true, but initView
     * ignores it while the mode is 0. Each save also sends one "orientation_setting" event.
     */
    private void saveSelectedStatus(int mode, boolean isPortrait) {
        SpUtils.putInt("OrientationSetting_mode", mode);
        SpUtils.putBoolean("OrientationSetting_isPortrait", isPortrait);
        MobclickAgent.onEvent(OrientationSettingActivity.this, "orientation_setting");
    }
}
