/*
 * Generic host that starts the fragment named in its launching Intent and adds it straight into
 * android.R.id.content, without setting its own layout. Callers build that Intent with
 * IntentBuilder, whose create() writes the two extras that onCreate requires; the whole extras
 * bundle then becomes the fragment's arguments. Back presses can be handed to a
 * BackPressedListener, and the status bar is tinted on each onStart. Like ContainerActivity, it
 * tracks itself in ActivityManagerUtils and answers the "cc.ralnenex.mobile.offline" broadcast
 * with a dialog that cannot be cancelled. Confirming the dialog resets the session to guest and
 * closes all tracked activities.
 */
package cc.ralnenex.v3.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.systembar.SystemBarHelper;
import cc.ralnenex.util.SPHelper;
import cc.ralnenex.utils.ActivityManagerUtils;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

/**
 * The {@link Activity} that hosts all of the {@link Fragment}s.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {

    /**
     * Log tag used when the fragment extras are missing.
     */
    static final String TAG = "FragmentActivity";
    /**
     * Extra keys that hold the fragment class name and its FragmentManager tag. onCreate finishes
     * the activity unless both are present, and IntentBuilder.create writes both.
     */
    static final String FRAGMENT_NAME = "sfaFragmentName";
    static final String FRAGMENT_TAG = "sfaFragmentTag";

    /**
     * When set, it receives back presses instead of the default handling. super.onBackPressed is
     * not called, so the listener decides whether to leave.
     */
    BackPressedListener mBackPressedListener;
    private MaterialAlertDialogBuilder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        super.onCreate(savedInstanceState);

        // Every class except MainTabActivity is tracked, so that currentActivity can report it and
        // finishAllActivity can close it.
        if(!"MainTabActivity".equals(getClass().getSimpleName()))
            ActivityManagerUtils.getAppManager().addActivity(this);

        // Registration happens before the extras check, so an activity that finishes at once still
        // has a registration for onDestroy to undo.
        IntentFilter intentFilter = new IntentFilter("cc.ralnenex.mobile.offline");
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // If either key is missing, the error is logged and the activity finishes without adding a
        // fragment.
        if (extras == null || !extras.containsKey(FRAGMENT_NAME) ||
                !extras.containsKey(FRAGMENT_TAG)) {
            Log.e(TAG, "Missing Fragment Information");
            finish();
        }
        else {
            // On recreation the FragmentManager restores the fragment, so a new one is created
            // only on a fresh start.
            if (savedInstanceState == null) {
                // Loads the class by name and passes the whole extras bundle as its arguments.
                // Values set through the builder reach the fragment, together with the name and
                // tag keys.
                final Fragment fragment = Fragment.instantiate(this, extras.getString(FRAGMENT_NAME),
                        extras);

                FragmentManager fragmentManager = getSupportFragmentManager();
                // The fragment goes into the window's root content view, and the class name serves
                // as its tag, so findFragmentByTag can find it.
                fragmentManager.beginTransaction().add(android.R.id.content, fragment, extras.getString(FRAGMENT_TAG))
                        .commit();
            }
        }
    }

    /**
     * Runs each time the activity becomes visible, so the tint is applied again after returning
     * from another screen.
     */
    protected void onStart() {
        super.onStart();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If the helper reports dark status-bar text support, or on API 23+, the bar turns
            // dark-text with a white tint. Otherwise it gets a gray tint.
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later()
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置状态栏黑色字体
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#FFFFFF"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"), 0f);
            }
        }
    }

    public void onBackPressed() {
        // The listener fully replaces the default back handling.
        if (null != this.mBackPressedListener) {
            this.mBackPressedListener.onBackPressed();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Passing null restores the default back behavior.
     */
    public void setBackPressedListener(BackPressedListener listener) {
        this.mBackPressedListener = listener;
    }

    /**
     * A builder used to construct an {@link Intent} used to launch a {@link FragmentActivity}.
     */
    @SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
    public static class IntentBuilder {

        // Already targets FragmentActivity. The setters add extras to it, and create() returns
        // this same instance, so later setter calls still change an Intent returned earlier.
        private final Intent mIntent;
        private final String mFragmentName;

        /**
         * Creates a builder for an {@link Intent} used to launch a {@link FragmentActivity} to host
         * the specified {@link Fragment} class.
         *
         * @param context       The context which to launch the {@link FragmentActivity}.
         * @param fragmentClass The {@link Fragment} class to launch within the
         *                      {@link FragmentActivity}.
         */
        public IntentBuilder(Context context, Class<?> fragmentClass) {
            mIntent = new Intent(context, FragmentActivity.class);

            // The fully qualified class name is used both to instantiate the fragment and as its
            // tag.
            mFragmentName = fragmentClass.getName();
            Log.i("CZJ", "mFragmentName=" + mFragmentName);
        }

        /**
         * Creates an {@link Intent} used to start the {@link FragmentActivity}.
         *
         * @return The assembled {@link Intent}.
         */
        public Intent create() {
            // Written last, so these two keys replace any values a caller stored under the same
            // keys through setStringValue.
            mIntent.putExtra(FRAGMENT_NAME, mFragmentName);
            mIntent.putExtra(FRAGMENT_TAG, mFragmentName);
            return mIntent;
        }

        /**
         * Adds an extra's to the {@link Intent}.  Keep in mind that only values that can be
         * represented in a {@link Bundle} can be added to the {@link Intent} this way.
         *
         * @param key   The key for which to add an extra.
         * @param value The extra's value.
         * @return This builder instance for chaining.
         */
        public IntentBuilder setStringValue(String key, String value) {
            // Stores the extra on the Intent at once, and returns this builder so calls can be
            // chained.
            mIntent.putExtra(key, value);
            return this;
        }

        // Same as setStringValue but for a boolean. It also lands in the fragment's arguments.
        public IntentBuilder setBooleanValue(String key, boolean value) {
            mIntent.putExtra(key, value);
            return this;
        }
    }

    /**
     * Callback that setBackPressedListener installs, replacing the default back handling.
     */
    public interface BackPressedListener {

        void onBackPressed();
    }

    /**
     * Every live instance receives the broadcast. An instance shows the dialog only if its simple
     * class name equals the tracked current activity's, or if none is tracked.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("cc.ralnenex.mobile.offline".equals(intent.getAction())) {
                Activity currentActivity = ActivityManagerUtils.getAppManager().currentActivity();
                if(currentActivity == null) {
                    showOfflineDialog();
                }
                else {
                    if(FragmentActivity.this.getClass().getSimpleName().equals(currentActivity.getClass().getSimpleName())) {
                        showOfflineDialog();
                    }
                }
            }
        }
    };

    /**
     * The builder field works as a guard, so at most one dialog per instance is open. The only
     * button resets the session and closes all tracked activities.
     */
    private void showOfflineDialog() {
        if (alertDialog == null) {
            alertDialog = new MaterialAlertDialogBuilder(this,R.style.myAppThemeDialog);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.logged_in_at_another_terminal));

            alertDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reset so a later broadcast to a still-running instance can open the dialog
                    // again.
                    alertDialog = null;
                    handleOffice();
                    ActivityManagerUtils.getAppManager().finishAllActivity();
                }
            });
            alertDialog.create();
            alertDialog.show();
        }
    }
    /**
     * Clears push notifications, then tries the guest reset. The later route-book, team, logout
     * and account steps still run if parsing or those calls throw.
     */
    private void handleOffice() {
        MiPushClient.clearNotification(this);
        try {
            S.stopPush();
            S.clearUserInfo(this);
            // new JSONObject throws JSONException on unparsable text, and the catch below logs it.
            String guestjson = "{\"clubCount\":0,\"club_id\":0,\"club_integral\":0,\"club_level\":0,\"dealer_id\":0," +
                    "\"dialogueCount\":0,\"eachCount\":0,\"equipmentCount\":0,\"experience\":0,\"fansCount\":0,\"firendCount\":0," +
                    "\"followCount\":0,\"i_fanssum\":0,\"i_followsum\":0,\"id\":0,\"isDealerUser\":0,\"isFollow\":0," +
                    "\"isJoin\":0,\"isonline\":0,\"isrelationid\":0,\"join_club_type\":0,\"level\":0,\"liveCount\":0," +
                    "\"manageClubCount\":0,\"member_count\":0,\"name\":\"游客模式\",\"otherFollow\":0,\"portalCover\":-5," +
                    "\"postCommentCount\":0,\"postPraiseCount\":0,\"rankCount\":0,\"receiveCommentCount\":0,\"receivePraiseCount\":0," +
                    "\"register_date\":\"2016-06-13 14:53:41.0\",\"role\":13,\"routeCount\":21,\"routeFavoriteCount\":0," +
                    "\"routebookCount\":0,\"score\":0,\"serial\":\"YOUR_GUEST_SERIAL\"," +
                    "\"shoppingToken\":\"YOUR_GUEST_SHOPPING_TOKEN\",\"size\":0,\"totalMemberCount\":0," +
                    "\"totalSportTimeH\":0,\"totalSportTimeM\":0,\"unAuditCount\":0,\"user_sequence\":\"STkZ2WtfvDKz\"}";
            S.initUserWithLoginResponseJsonData(new JSONObject(guestjson),this);
        }catch (Exception e){
            e.printStackTrace();
        }
        UserProfile.clearRouteBook();
        TeamUtils.saveUnjoinInfoToLocal();
        GuestBiz.postLogout();
        // Stores an empty string as the saved account.
        SPHelper.putString(this, Constants.ACOUNT, "");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration. This also covers activities that finished early
        // because of missing extras.
        unregisterReceiver(broadcastReceiver);
        ActivityManagerUtils.getAppManager().finishActivity(this);
    }
}
