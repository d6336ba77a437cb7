/*
 * Hosts a single fragment whose class is this activity's own type argument: onCreate sets the
 * layout, creates that fragment by reflection on a fresh start, and adds it into R.id.container
 * with arguments that subclasses fill through addExtra. It also tints the status bar and registers
 * itself with ActivityManagerUtils. It listens for the "cc.ralnenex.mobile.offline" broadcast, and
 * the matching current activity shows a dialog that cannot be cancelled. Confirming that dialog
 * resets the session to guest and finishes every tracked activity. onDestroy undoes the receiver
 * registration and the tracking.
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

import androidx.fragment.app.Fragment;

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

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

public abstract class ContainerActivity<T extends Fragment> extends androidx.fragment.app.FragmentActivity {

    /**
     * Set in onCreate on a fresh start. After the activity is recreated it stays null until
     * getFragment looks it up.
     */
    T fragment;
    /**
     * Non-null while the offline dialog is up, which stops repeated broadcasts from stacking
     * dialogs. The dialog's button clears it.
     */
    private MaterialAlertDialogBuilder alertDialog;

    @SuppressWarnings("unchecked")
    public T getFragment() {
        // After recreation onCreate skips creating the fragment, but the FragmentManager has
        // restored it into R.id.container, so it is found there.
        if (null == fragment) {
            fragment = (T)getSupportFragmentManager().findFragmentById(R.id.container);
        }
        return fragment;
    }

    /**
     * An override must still contain a view with id R.id.container, because addFragment and
     * getFragment both use that id.
     */
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * Hook called by addFragment just before the bundle becomes the fragment's arguments;
     * subclasses put their values into args here.
     */
    public void addExtra(Bundle args) {

    }

    /**
     * Hook that runs only on a fresh start: after setContentView and before the fragment is
     * created.
     */
    public void afterOnCreate() {

    }

    /**
     * Called before super.onCreate, so a theme set here is in place before the window and the
     * layout are built.
     */
    public void setActivityTheme() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setActivityTheme();

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // On recreation the FragmentManager restores the fragment itself, and adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            afterOnCreate();
            // Index 0 is the first type argument, T. For example, a subclass declared as extends
            // ContainerActivity<MyFragment> gets a new MyFragment.
            fragment = getT(this, 0);
            addFragment(fragment, null, R.id.container);
        }

        // If the helper reports dark status-bar text support, or on API 23+, the bar turns
        // dark-text with a white tint (#f6f6f6 for PraisesListActivity). Otherwise it gets a gray
        // tint and no dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (SystemBarHelper.isMIUI6Later() || SystemBarHelper.isFlyme4Later()
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // 设置状态栏黑色字体
                SystemBarHelper.setStatusBarDarkMode(this);
                if ("PraisesListActivity".equals(getClass().getSimpleName()))
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#f6f6f6"), 0);
                else
                    SystemBarHelper.tintStatusBar(this, Color.parseColor("#FFFFFF"), 0);
            } else {
                SystemBarHelper.tintStatusBar(this, Color.parseColor("#bbbbbb"), 0f);
            }
        }

        // Every subclass except MainTabActivity is tracked, so that currentActivity can report it
        // and finishAllActivity can close it.
        if(!"MainTabActivity".equals(getClass().getSimpleName()))
            ActivityManagerUtils.getAppManager().addActivity(this);

        // Every instance registers. The receiver then picks which instance shows the dialog.
        IntentFilter intentFilter = new IntentFilter("cc.ralnenex.mobile.offline");
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Every live instance receives the broadcast. An instance shows the dialog only if its simple
     * class name matches the tracked current activity, or if no activity is tracked at all.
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
                    if(ContainerActivity.this.getClass().getSimpleName().equals(currentActivity.getClass().getSimpleName())) {
                        showOfflineDialog();
                    }
                }
            }
        }
    };

    /**
     * A null args becomes an empty Bundle so that addExtra always gets a bundle to fill. The
     * arguments are set before the commit, so the fragment can read them during its own lifecycle.
     */
    void addFragment(Fragment fragment, Bundle args, int containerId) {
        if (args == null) {
            args = new Bundle();
        }
        addExtra(args);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the generic superclass of o's runtime class and instantiates type argument i with its
     * no-argument constructor. o's class must directly extend a parameterized type with a concrete
     * class at index i. If it does not, the casts throw ClassCastException.
     */
    public static <T> T getT(Object o, int i) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> tClass = (Class<T>)((ParameterizedType)(o.getClass().getGenericSuperclass())).getActualTypeArguments()[i];
            return tClass.newInstance();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached after any of the caught instantiation or cast failures.
        return null;
    }

    /**
     * The only button resets local state to guest and then closes every tracked activity.
     */
    private void showOfflineDialog() {
        if (alertDialog == null) {
            alertDialog = new MaterialAlertDialogBuilder(this,R.style.myAppThemeDialog);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.logged_in_at_another_terminal));

            alertDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cleared so the guard above lets a later broadcast show a new dialog.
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
     * Clears push notifications, then runs the guest-reset calls inside try. The later route-book,
     * team, logout and account steps still run if those calls or the JSON parsing throw.
     */
    private void handleOffice() {
        MiPushClient.clearNotification(this);
        try {
            S.stopPush();
            S.clearUserInfo(this);
            // new JSONObject throws JSONException if this text does not parse, and the catch below
            // handles it.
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
        // Matches the registerReceiver call in onCreate. Without it, the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        ActivityManagerUtils.getAppManager().finishActivity(this);
    }
}
