/*
 * Entry screen that offers login and registration, each opened as a child activity for result.
 * onActivityResult turns a successful result into loginSuccess, which either sends a new user to
 * the recommended-users screen, whose own success comes back as a returning user, or opens the
 * main tab screen and finishes. When started with the needBindQQ extra it jumps straight to login
 * and keeps the flag, so the QQ health upload runs once that login completes.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.register.RegisterV4Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 本类为启动类用来做基础登录等操作
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell which child screen answered.
     */
    private final int req_login = 1;
    private final int req_register = 2;
    private final int req_recommenduser = 3;
    /**
     * Set only from the launch intent's needBindQQ extra; loginSuccess reads it to decide on the
     * QQ health upload.
     */
    private boolean needBindQQHealth = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btnLog) {//跳转到登录
                    Intent login = new Intent(LaunchActivity.this, LoginV4Activity.class);
                    startActivityForResult(login, req_login);
                } else if (v.getId() == R.id.btnReg) {//跳转到注册
                    Intent reg = new Intent(LaunchActivity.this, RegisterV4Activity.class);
                    startActivityForResult(reg, req_register);
                }
            }
        };
        findViewById(R.id.btnLog).setOnClickListener(onClick);
        findViewById(R.id.btnReg).setOnClickListener(onClick);

        //需要绑定QQ健康中心时直接跳转到登录
        if (getIntent() != null && getIntent().hasExtra("needBindQQ")
                && getIntent().getBooleanExtra("needBindQQ", false)) {
            needBindQQHealth = true;
            Log.i("CZJ", "3333333333333333333333");
            Intent login = new Intent(this, LoginV4Activity.class);
            login.putExtra("needBindQQ", true);
            startActivityForResult(login, req_login);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled; a cancelled child leaves this screen open. A login
        // counts as new only when the returned data carries newUser=true, a registration always
        // does, and a return from recommended users never does, which ends the chain.
        if (requestCode == req_login && resultCode == RESULT_OK)
            loginSuccess((data != null && data.hasExtra("newUser") && data.getBooleanExtra("newUser", false) ? true : false));
        else if (requestCode == req_register && resultCode == RESULT_OK)
            loginSuccess(true);
        else if (requestCode == req_recommenduser && resultCode == RESULT_OK)
            loginSuccess(false);
    }

    protected void loginSuccess(boolean isNewUser) {
        if (isNewUser) {
            Intent intent = new Intent(this, RecommendedUserActivity.class);
            startActivityForResult(intent, req_recommenduser);
            overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
        } else {
            // The upload runs first, then the main tab screen starts and RESULT_OK is reported to
            // whoever started this screen.
            if (needBindQQHealth) {
                uploadToQQHealthCenter();
            }
            Intent i = new Intent(this, MainTabActivity.class);
            startActivity(i);
            setResult(RESULT_OK);
            finish();
        }
    }

    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // A back press more than 2000 ms after the last recorded one shows a hint and
                // records the time; one within 2000 ms exits. Presses at 0 ms and 1500 ms exit, at
                // 0 ms and 2500 ms only show the hint twice.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtil.show(R.string.LaunchActivity_1);
                    exitTime = System.currentTimeMillis();
                } else {
                    stopService(new Intent(this, ForegroundService.class));
                    // The starter receives code 1000 here, not RESULT_OK.
                    setResult(1000);
                    finish();
                }
                return true;
            }
            break;
        default:
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unused")
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 传递数据并允许自我回收
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            // Closed in finally even if decoding throws; a failed close is only logged and the
            // decoded bitmap is still returned.
            try {
                is.close();
            } catch (IOException e) {
                Log.w("LaunchActivity", "close raw resource stream failed", e);
            }
        }
    }

    /**
     * 先获取需要上传的数据, 如果没有则不做任何操作
     */
    private void uploadToQQHealthCenter() {
        if (SocialUtils.isQQConnected()) {
            Log.i("CZJ", "start post to qq health");
            String time = StringHelper.getChinaFormatTime(new Date());
            // A null or empty time ends without uploading; a longer string keeps only its first 10
            // characters, trimmed, as the query's time key beside the current user's id.
            if (time == null || time.equals("")) {
                return;
            } else if (time.length() > 10) {
                time = time.substring(0, 10).trim();
            }
            RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint")
                    .getQQHealthCenterData(RalnenexApplication.getAppUser().getId() + "", time);
        }
    }

}
