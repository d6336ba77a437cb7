/*
 * Account-security screen that shows either a change-password row or a reset-password row for the
 * current user and runs the account deletion flow. On resume it picks which password row is
 * visible from the stored telephone and the saved account name. Deleting takes two confirmations:
 * a first dialog, then a password dialog whose input is AES-encrypted and sent to the cancellation
 * call. On a successful reply the local user is replaced by a guest profile, push and the RongIM
 * session are stopped, local team and route data are reset and the main tab screen opens. The two
 * password rows open their own screens.
 */
package cc.ralnenex.v3.activity.personal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.Constants;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.SPHelper;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.team.TeamUtils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.module.login.ResetPasswordActivity;
import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.dialog.AccountDiaLog;

import com.alibaba.fastjson.JSONObject;

import io.rong.imkit.RongIM;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注销账号
 */
public class AccountSecurityActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Holds the first confirmation dialog; it is rebuilt on each tap of the deletion row, so its
     * listeners always refer to the new instance.
     */
    private AccountDiaLog accountDiaLog;
    /**
     * The three clickable rows share one MyClickListener; the visibility of rl_psw and
     * rl_resetpass is decided in setPassWordSettingVisible.
     */
    RelativeLayout rl_cancellation, rl_resetpass,rl_psw;
    /**
     * Set in initData during onCreate, so it is ready before onResume reads the user from it.
     */
    private RalnenexApplication appState;
    /**
     * Shared between the confirm click and the network callbacks, which dismiss it whichever way
     * the request ends.
     */
    private ProgressDialog progressDialog;
    private CountDownTimer timer = new CountDownTimer(6000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // initView runs before initData, but nothing reads appState until a click or onResume, so
        // this order is enough.
        initView();
        initData();
    }

    private void initData() {
        appState = (RalnenexApplication) getApplicationContext();
    }

    private void initView() {
        rl_cancellation = findViewById(R.id.rl_cancellation);
        rl_resetpass = findViewById(R.id.rl_resetpass);
        rl_psw = findViewById(R.id.rl_psw);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.setting_security);
        MyClickListener myClickListener = new MyClickListener();
        rl_cancellation.setOnClickListener(myClickListener);
        rl_resetpass.setOnClickListener(myClickListener);
        rl_psw.setOnClickListener(myClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so changes made on other screens show up when
        // the user comes back here.
        setPassWordSettingVisible();
    }

    /**
     * At most one password row is shown, and a non-empty telephone wins: a user with a phone sees
     * the change-password row even if an account name is also saved. With only a saved account
     * name the reset row shows, and with neither both are hidden. If there is no user object, the
     * rows keep whatever visibility they had.
     */
    void setPassWordSettingVisible(){
        if(appState.getUser_2()!=null){
            String phone = appState.getUser_2().getTelephone();
            String acount =SPHelper.getString(this, Constants.ACOUNT,null);
            if(phone!=null&&!phone.equals("")){
                rl_psw.setVisibility(View.VISIBLE);
                rl_resetpass.setVisibility(View.GONE);
            }else if(acount!=null&&!acount.equals("")){
                rl_resetpass.setVisibility(View.VISIBLE);
                rl_psw.setVisibility(View.GONE);
            }else{
                rl_resetpass.setVisibility(View.GONE);
                rl_psw.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes taps by view id; the deletion branch builds both dialogs and the network call inside
     * nested listeners, so the state they share lives on the activity.
     */
    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_cancellation:
                    accountDiaLog = new AccountDiaLog(AccountSecurityActivity.this);
                    accountDiaLog.setYesOnclickListener(new AccountDiaLog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            accountDiaLog.dismiss();
                            // Second dialog, for password confirmation, built from
                            // determineaccount_dialog with the accountdialog style.
                            AlertDialog.Builder builder = new AlertDialog.Builder(AccountSecurityActivity.this,R.style.accountdialog);
                            LayoutInflater inflater = LayoutInflater.from(AccountSecurityActivity.this);
                            View dialogView = inflater.inflate(R.layout.determineaccount_dialog, null);
                            TextView yes = (TextView) dialogView.findViewById(R.id.yes);
                            TextView no = (TextView) dialogView.findViewById(R.id.no);
                            TextView mimacc = (TextView) dialogView.findViewById(R.id.mimacc);
                            final LinearLayout ll_detacc = (LinearLayout) dialogView.findViewById(R.id.ll_detacc);
                            final EditText password = (EditText) dialogView.findViewById(R.id.ed_detacc);
                            Dialog alertDialog = builder.create();
                            alertDialog.show();
                            // The custom view is set after show so it replaces the content the
                            // dialog installs when it is first shown.
                            alertDialog.getWindow().setContentView(dialogView);
                            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.detacc_dialog);
                            // Touching outside the dialog does not close it while the password is
                            // being entered.
                            alertDialog.setCanceledOnTouchOutside(false);
                            // Clearing this flag lets the EditText inside the dialog raise the
                            // soft keyboard.
                            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Ignores repeated taps in quick succession, so one
                                    // confirmation sends one request.
                                    if (Utils.isFastDoubleClick()) {
                                        return;
                                    }
                                    // Passwords shorter than six characters are rejected locally,
                                    // with no request sent; for example, a 5-character entry puts
                                    // the wrong-password text in mimacc and reveals the error row.
                                    if(password.getText().toString().length()<6){
                                        mimacc.setText(getString(R.string.accmimageshicuowu));
                                        ll_detacc.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    progressDialog = new ProgressDialog(AccountSecurityActivity.this);
                                    progressDialog.setMessage(RalnenexApplication.getAppContext().getResources()
                                            .getString(R.string.UserPushConfigActivity_2));
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.show();
                                    // The password is AES-encrypted with the fixed key through
                                    // AESUtils, and only the ciphertext is passed to the
                                    // cancellation call.
                                    String s = AESUtils.encrypt("AES_KEY_16_BYTES",""+password.getText().toString());
                                    RetrofitHttp.getRxJSON().cancellation(s).enqueue(new Callback<JSONObject>() {
                                        @Override
                                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                            // The request is asynchronous; both callbacks close
                                            // the progress dialog first.
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            // The error row is hidden before the result is checked
                                            // and shown again on every failure branch.
                                            ll_detacc.setVisibility(View.GONE);
                                            // Success needs a body whose success field is true; a
                                            // null body counts as failure.
                                            if (response.body() != null && response.body().getBoolean("success")) {
                                                JSONObject responseObj = response.body();
                                                ToastUtil.show(R.string.accountyes);

                                                try {
                                                    //注销成功后，用户回到初始化状态
                                                    String jsonString = "{\"clubCount\":0,\"club_id\":0,\"club_integral\":0,\"club_level\":0,\"dealer_id\":0,\"dialogueCount\":0,\"eachCount\":0,\"equipmentCount\":0,\"experience\":0,\"fansCount\":0,\"firendCount\":0,\"followCount\":0,\"i_fanssum\":0,\"i_followsum\":0,\"id\":0,\"isDealerUser\":0,\"isFollow\":0,\"isJoin\":0,\"isonline\":0,\"isrelationid\":0,\"join_club_type\":0,\"level\":0,\"liveCount\":0,\"manageClubCount\":0,\"member_count\":0,\"name\":\"游客模式\",\"otherFollow\":0,\"portalCover\":-5,\"postCommentCount\":0,\"postPraiseCount\":0,\"rankCount\":0,\"receiveCommentCount\":0,\"receivePraiseCount\":0,\"register_date\":\"2016-06-13 14:53:41.0\",\"role\":13,\"routeCount\":21,\"routeFavoriteCount\":0,\"routebookCount\":0,\"score\":0,\"serial\":\"SERIAL_PLACEHOLDER\",\"shoppingToken\":\"SHOPPING_TOKEN_PLACEHOLDER\",\"size\":0,\"totalMemberCount\":0,\"totalSportTimeH\":0,\"totalSportTimeM\":0,\"unAuditCount\":0,\"user_sequence\":\"STkZ2WtfvDKz\"}";
                                                    // Parses the fixed guest profile so it can be loaded
                                                    // the same way as a login response.
                                                    org.json.JSONObject o = new org.json.JSONObject(jsonString);

                                                    // Old user data is cleared before the guest profile
                                                    // is loaded; then push and the RongIM connection are
                                                    // stopped.
                                                    S.clearUserInfo(AccountSecurityActivity.this);
                                                    S.initUserWithLoginResponseJsonData(o, AccountSecurityActivity.this);
                                                    S.stopPush();
                                                    RongIM.getInstance().logout();
                                                }catch (Exception e){
                                                    ToastUtil.show(R.string.accountno);
                                                    ll_detacc.setVisibility(View.VISIBLE);
                                                }

                                                // These resets and the jump to MainTabActivity run
                                                // on every successful reply; the password dialog is
                                                // closed last.
                                                UserProfile.clearRouteBook();
                                                TeamUtils.saveUnjoinInfoToLocal();
                                                GuestBiz.postLogout();
                                                Intent intent = new Intent(AccountSecurityActivity.this, MainTabActivity.class);
                                                startActivity(intent);
                                                alertDialog.dismiss();
                                            } else {
                                                // A false success flag keeps the password dialog
                                                // open with the error row shown, so the user can
                                                // retry.
                                                Log.i("ygb", "注销失败");
                                                ToastUtil.show(R.string.accountno);
                                                ll_detacc.setVisibility(View.VISIBLE);
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<JSONObject> call, Throwable t) {
                                            ToastUtil.show(R.string.accountno);
                                            ll_detacc.setVisibility(View.VISIBLE);
                                            Log.i("ygb", "t=" + t);
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                                }
                            });

                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closes only the password dialog; the first dialog was
                                    // already dismissed before this one was built.
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    });

                    accountDiaLog.setNoOnclickListener(new AccountDiaLog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            accountDiaLog.dismiss();
                        }
                    });
                    // Only the first dialog is shown here; the password dialog appears after its
                    // yes button is tapped.
                    accountDiaLog.show();
                    break;
                case R.id.rl_resetpass:
                    Intent intent = new Intent(AccountSecurityActivity.this, ResetPasswordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_psw:
                    // The row is visible only when the telephone is non-empty, but the click
                    // checks for null again and shows a toast when there is no telephone.
                    if(appState.getUser_2().getTelephone()!=null){
                        intent = new Intent(AccountSecurityActivity.this, PswActivity.class);
                        startActivity(intent);
                    }
                    else{
                        ToastUtil.show(R.string.noidcannotchangepassword);
                    }
                    break;
            }
        }
    }
}
