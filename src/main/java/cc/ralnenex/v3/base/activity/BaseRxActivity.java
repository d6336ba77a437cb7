/*
 * Base activity that registers itself in a shared activity stack and reacts to an offline
 * broadcast. On create it joins the stack (except a class named MainTabActivity) and registers a
 * receiver for the offline action; onDestroy unregisters that receiver. When the broadcast
 * arrives, a receiving instance shows a non-cancelable dialog if the stack has no current activity
 * or if its own simple class name matches the current one. Confirming the dialog clears login
 * state, loads a fixed profile and finishes all stacked activities.
 */
package cc.ralnenex.v3.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.SPHelper;
import cc.ralnenex.utils.ActivityManagerUtils;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;

import com.clj.fastble.BleManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

public class BaseRxActivity extends MyBaseRxActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加Activity到堆栈
        if(!"MainTabActivity".equals(getClass().getSimpleName())){
            // The check uses the simple class name, so a class called MainTabActivity in any
            // package is left out of the stack.
            ActivityManagerUtils.getAppManager().addActivity(this);
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver; the
        // matching unregister is in onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter("cc.ralnenex.mobile.offline"),
                Context.RECEIVER_NOT_EXPORTED);
    }
    /**
     * A non-null builder means a dialog is already up and blocks a second one; it is reset to null
     * when the user confirms.
     */
    private MaterialAlertDialogBuilder alertDialog;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cc.ralnenex.mobile.offline".equals(intent.getAction())) {
                // Every live BaseRxActivity has its own receiver, so this check keeps the dialog
                // to the instance whose class is on top. With an empty stack, every receiving
                // instance shows one.
                android.app.Activity currentActivity = ActivityManagerUtils.getAppManager().currentActivity();
                if (currentActivity == null) {
                    showOfflineDialog();
                } else {
                    if(BaseRxActivity.this.getClass().getSimpleName().equals(currentActivity.getClass().getSimpleName())){
                        showOfflineDialog();
                    }
                }
            }
        }
    };

    private void showOfflineDialog(){
        if (alertDialog == null) {
            alertDialog = new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.logged_in_at_another_terminal));
            alertDialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Clearing the builder lets a later offline broadcast show a new dialog.
                    alertDialog = null;

                    //退出登录
                    handleOffice();

                    // Logout cleanup finishes before the stacked activities are finished.
                    ActivityManagerUtils.getAppManager().finishAllActivity();
                }
            });
            alertDialog.create();
            alertDialog.show();
        }
    }

    //处理退出登录时候的收尾工作
    private void handleOffice(){
        //清除通知
        MiPushClient.clearNotification(this);
        // Stopping push, clearing the account and loading the profile share one try block, so an
        // exception skips the rest of this block but not the cleanup steps after it.
        try{
            //stop push
            S.stopPush();
            //清理account
            S.clearUserInfo(this);
            String guider_data = "{\"clubCount\":0,\"club_id\":0,\"club_integral\":0,\"club_level\":0,\"dealer_id\":0,\"dialogueCount\":0,\"eachCount\":0,\"equipmentCount\":0,\"experience\":0,\"fansCount\":0,\"firendCount\":0,\"followCount\":0,\"i_fanssum\":0,\"i_followsum\":0,\"id\":0,\"isDealerUser\":0,\"isFollow\":0,\"isJoin\":0,\"isonline\":0,\"isrelationid\":0,\"join_club_type\":0,\"level\":0,\"liveCount\":0,\"manageClubCount\":0,\"member_count\":0,\"name\":\"游客模式\",\"otherFollow\":0,\"portalCover\":-5,\"postCommentCount\":0,\"postPraiseCount\":0,\"rankCount\":0,\"receiveCommentCount\":0,\"receivePraiseCount\":0,\"register_date\":\"2016-06-13 14:53:41.0\",\"role\":13,\"routeCount\":21,\"routeFavoriteCount\":0,\"routebookCount\":0,\"score\":0,\"serial\":\"YOUR_GUEST_SERIAL\",\"shoppingToken\":\"YOUR_GUEST_SHOPPING_TOKEN\",\"size\":0,\"totalMemberCount\":0,\"totalSportTimeH\":0,\"totalSportTimeM\":0,\"unAuditCount\":0,\"user_sequence\":\"STkZ2WtfvDKz\"}";
            // Replaces the cleared account with a profile built from the JSON literal; a parse
            // error goes to the catch.
            S.initUserWithLoginResponseJsonData(new JSONObject(guider_data), this);
        }catch (Exception e){
            e.printStackTrace();
        }

        UserProfile.clearRouteBook();
        TeamUtils.saveUnjoinInfoToLocal();
        GuestBiz.postLogout();
        //清空保存的账号
        SPHelper.putString(this, Constants.ACOUNT, "");
        // The last step disconnects every device held by the BleManager singleton.
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(broadcastReceiver);
        //结束Activity&从堆栈中移除
        ActivityManagerUtils.getAppManager().finishActivity(this);
    }
}
