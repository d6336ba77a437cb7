/*
 * About screen that shows the installed version and four rows: official site, update log, user
 * agreement and privacy policy. The site, agreement and policy rows go through toWebView, which
 * opens WebActivity with "title" and "url" extras. The update-log row starts UpdateNewActivity
 * directly. The version comes from PackageManager, with a fixed string as the fallback when the
 * lookup throws.
 */
package cc.ralnenex.v3.activity;

import cc.ralnenex.config.S;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

public class AppVersionActivity extends BaseActivity {

    private RelativeLayout rl_ofweb;
    private RelativeLayout rl_update_log;
    private RelativeLayout rl_user_agreement;
    private RelativeLayout rl_user_privacy;
    private TextView text_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_faq layout, which must contain the title, left_btn and the five views
        // looked up below.
        setContentView(R.layout.activity_faq);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.setting_about));
        View left_btn = findViewById(R.id.left_btn);
        // The back button in the layout just finishes this screen.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*
        界面UI
         */
        rl_ofweb = findViewById(R.id.rl_ofweb);
        rl_update_log = findViewById(R.id.rl_update_log);
        rl_user_agreement = findViewById(R.id.rl_user_agreement);
        rl_user_privacy = findViewById(R.id.rl_user_privacy);
        text_version = findViewById(R.id.text_version);

        // The label is the version prefix string followed by getVersion's result, either
        // versionName or the no-version text.
        text_version.setText(getString(R.string.appversion_versionnum) + getVersion());
        rl_ofweb.setOnClickListener(view -> toWebView(getString(R.string.appversion_qijiguanfang), S.host("http://www.vendor.example/")));
        rl_update_log.setOnClickListener(view -> startActivity(new Intent(this, UpdateNewActivity.class)));
        rl_user_agreement.setOnClickListener(view -> toWebView(getString(R.string.auth_agrement3),
                S.host("http://image.vendor.example/privacy_policy/app/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")));
        rl_user_privacy.setOnClickListener(view -> toWebView(getString(R.string.privacyagreement),
                S.host("http://image.vendor.example/privacy_policy/app/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")));
    }

    /*
    打开网页
     */
    private void toWebView(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starts WebActivity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Reads versionName for this app's own package; any exception, such as NameNotFoundException,
     * is printed and the fallback string is returned.
     */
    public String getVersion() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.appversion_noversion);
    }


}
