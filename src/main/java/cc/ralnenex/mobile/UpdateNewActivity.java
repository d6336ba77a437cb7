/*
 * Update screen. It starts an UpdateChecker, and when that reports an update, the download view
 * becomes a button that calls downloadUpdate with the returned url and detail. It also compares
 * the online "test_version" parameter from MobclickAgent against the fixed currentVersion, and
 * uses the result to set the download view's visibility, text and click listener. The channel name
 * from AnalyticsConfig is shown as well. downloadUpdate opens a non-cancelable horizontal progress
 * dialog and starts a PoiSearcher that reports through the callback field.
 */
package cc.ralnenex.mobile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.task.PoiSearchCallback;
import cc.ralnenex.task.PoiSearcher;
import cc.ralnenex.task.UpdateCheckCallback;
import cc.ralnenex.task.UpdateChecker;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class UpdateNewActivity extends BaseActivity {

	ProgressDialog progressDialog;
	/**
	 * Compared against test_version. Its last digit also picks the message text; for example, 9301
	 * % 10 = 1, which is not 0.
	 */
	private int currentVersion = 9301;
	/**
	 * Filled in by compareTestVersion as a side effect. onCreate uses it in the "new test version"
	 * text.
	 */
	private int testVersion = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatenew);
		initTitle();

		new UpdateChecker(this, new UpdateCheckCallback() {
			@Override
			public void needUpdate(final String url, final String detail) {
				findViewById(R.id.download).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.download)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_4));
				findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						downloadUpdate(url, detail);
					}
				});
			}

			@Override
			public void noNeedUpdate() {

			}

			@Override
			public void connError() {

			}
		}).check();

		// Hidden here. It is shown again only by the branches below or by needUpdate.
		findViewById(R.id.download).setVisibility(View.INVISIBLE);
		// compareTestVersion runs again in the else-if, so the config value is read and parsed a
		// second time.
		if (compareTestVersion() > 0) {
			findViewById(R.id.download).setVisibility(View.VISIBLE);
			// With 9301 the last digit is non-zero, so the text is UpdateNewActivity_1 + 9301 +
			// There_is_a_new_test_version + testVersion + UpdateNewActivity_2.
			if (currentVersion % 10 != 0)
				((TextView) findViewById(R.id.download)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_1) + currentVersion + RalnenexApplication.getAppContext().getResources().getString(R.string.There_is_a_new_test_version)
						+ testVersion + RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_2));
			else
				((TextView) findViewById(R.id.download)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_3));

			findViewById(R.id.download).setOnClickListener(new TestVersionDownloadListener(this));
		} else if (compareTestVersion() == 0) {
			// When the versions match, the view is shown only for a version not ending in 0. A
			// version ending in 0 leaves it hidden.
			if (currentVersion % 10 != 0) {
				findViewById(R.id.download).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.download)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_5) + currentVersion);
			}
		}

		((TextView) findViewById(R.id.tv_channel)).setText("来源:" + AnalyticsConfig.getChannel(this));

		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void initTitle() {
		TextView navtitle = (TextView) findViewById(R.id.tv_navtitle);
		navtitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_6));

		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
	}

	// 比较在线参数中的测试版本号与当前版本号
	// 1：测试版更新；0：相同；-1：测试版更旧或未配置
	public int compareTestVersion() {
		// A null or empty value gives -1. A non-numeric value makes Integer.parseInt throw, and
		// nothing here catches it. Example: "9305" against 9301 returns 1.
		String result = MobclickAgent.getConfigParams(this, "test_version");
		if (result != null && !result.equals("")) {
			testVersion = Integer.parseInt(result);
			if (testVersion > currentVersion)
				return 1;
			else if (testVersion == currentVersion)
				return 0;
		}
		return -1;
	}

	final void downloadUpdate(String url, String versionName) {
		progressDialog = new ProgressDialog(UpdateNewActivity.this);
		progressDialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_7) + versionName + "...");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setProgress(0);
		// Back does not close the dialog. The single button has an empty listener, so pressing it
		// only dismisses the dialog.
		progressDialog.setCancelable(false);

		progressDialog.setButton(RalnenexApplication.getAppContext().getResources().getString(R.string.UpdateNewActivity_8), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		progressDialog.show();
		// The download starts after the dialog is shown, so progress updates sent to callback have
		// a visible dialog to act on.
		new PoiSearcher(callback).start(url);
	}

	/**
	 * Initialised when the activity is constructed, before onCreate, so it already exists whenever
	 * downloadUpdate runs.
	 */
	public PoiSearchCallback callback = new DownloadProgressCallback(this);
}
