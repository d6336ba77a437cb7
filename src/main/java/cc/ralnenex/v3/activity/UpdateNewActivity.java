/*
 * Shows the app's version name and its analytics channel under a title taken from string
 * resources, and the left button closes the screen.
 */
package cc.ralnenex.v3.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

import com.umeng.analytics.AnalyticsConfig;

public class UpdateNewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatenew);
        TextView title = findViewById(R.id.title);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_6));

       TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("当前版本:"+getVersion());
        TextView tv_channel = findViewById(R.id.tv_channel);
        // The channel comes from the analytics configuration and is appended to the comefrom
        // label.
        tv_channel.setText(getString(R.string.comefrom) + AnalyticsConfig.getChannel(this));
        findViewById(R.id.left_btn).setOnClickListener(view -> finish());
    }

    /**
     * 返回当前程序版本名
     */
    public String getVersion() {
        try {
            // The version name is read for this package with no flags. On any exception the
            // updatenew_ver string is returned instead.
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return this.getString(R.string.updatenew_ver);
        }
    }

}
