/*
 * Entry screen with login and register buttons that routes the user afterwards to the
 * recommended-user list or to the main tabs. Each started activity is tagged with a request code
 * that onActivityResult dispatches on. A login that reports "newUser", or any successful
 * registration, leads to the recommendations. A successful return from the recommendations then
 * opens MainTabActivity. When launched with "needBindQQ", it opens login straight away and, on
 * reaching the main screen, uploads today's riding data to QQ health. Back must be pressed twice
 * within two seconds to stop the foreground service and exit.
 */
package cc.ralnenex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.tab.MainTabActivity;
import cc.ralnenex.utils.ShareUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class LaunchActivity extends BaseActivity {

    /**
     * Request codes must stay distinct, since onActivityResult tells results apart only by these
     * values.
     */
    private final int requestLogin = 1;// 登陆动作
    private final int requestRegister = 2;// 注册动作
    private final int requestRecommend = 3;// 进入推荐用户列表动作
    /**
     * Set only from the launch intent; navigateAfterLogin reads it to decide whether to post
     * health data.
     */
    private boolean needBindQQ = false;// 是否需要绑定qq

    private long lastBackTime = 0;// 上次点返回键时间，2秒内第二次点连接退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        LaunchClickListener btnClickListener = new LaunchClickListener(LaunchActivity.this);
        findViewById(R.id.btnLog).setOnClickListener(btnClickListener);
        findViewById(R.id.btnReg).setOnClickListener(btnClickListener);

        // A missing extra or a false value leaves the normal button-driven flow.
        if (getIntent() != null && getIntent().hasExtra("needBindQQ")
                && getIntent().getBooleanExtra("needBindQQ", false)) {
            needBindQQ = true;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("needBindQQ", true);
            startActivityForResult(intent, requestLogin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, for any request, is ignored and the user stays on this
        // screen.
        if (requestCode == requestLogin && resultCode == Activity.RESULT_OK) {
            // 登录后，判断是否为新用户
            boolean isThird = data.hasExtra("newUser") && data.getBooleanExtra("newUser", false);
            navigateAfterLogin(isThird);
        } else if (requestCode == requestRegister && resultCode == Activity.RESULT_OK) {
            navigateAfterLogin(true);
        } else if (requestCode == requestRecommend && resultCode == Activity.RESULT_OK) {
            navigateAfterLogin(false);
        }
    }

    /**
     * 判断跳转页面
     *
     * @param isThird true时进入推荐用户列表
     */
    protected void navigateAfterLogin(boolean isThird) {
        if (isThird) {
            // 进入推荐用户列表
            startActivityForResult(new Intent(LaunchActivity.this, RecommendedUserActivity.class),
                    requestRecommend);
            // Applied right after starting the activity so that the recommendations screen slides
            // up.
            overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
        } else {
            if (needBindQQ)
                postHealthRecord();
            startActivity(new Intent(LaunchActivity.this, MainTabActivity.class));
            // The result is set before finish so that the caller of this activity sees RESULT_OK.
            this.setResult(RESULT_OK);
            LaunchActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first press at 10000 ms shows the toast and stores the time; a second
            // press at 11500 ms exits; a press at 12500 ms instead shows the toast again and
            // resets the time.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(getApplicationContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.LaunchActivity_1), Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                stopService(new Intent(this, ForegroundService.class));
                // Result code 1000 lets the caller tell a user exit apart from a login success,
                // which returns RESULT_OK.
                setResult(1000);
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 绑定QQ后上传当天的骑行数据到QQ健康
     */
    private void postHealthRecord() {
        if (ShareUtils.canPostQQHealth()) {
            Log.i("cmh", "start post to qq health");
            // Keeps only the first ten characters, the yyyy-MM-dd date part of the current time,
            // as the key for the day's records.
            String endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (endDate != null && !endDate.equals("")) {
                if (endDate.length() > 10) {
                    endDate = endDate.substring(0, 10).trim();
                }
                FailedPointStore pointStore = FailedPointStore.getInstance(
                        RalnenexApplication.getAppContext(), "faildPoint");
                // Looks up that day's sport summary for the current user's id as a string; a
                // current user must exist here.
                Map<String, String> SportsMap = pointStore.getSportsOfDay(RalnenexApplication.getCurrentUser().getId() + "", endDate);
                ShareUtils.postQQHealth(RalnenexApplication.getAppContext(), SportsMap);
            }
        }
    }
}
