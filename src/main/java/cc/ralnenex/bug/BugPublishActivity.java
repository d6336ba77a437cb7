package cc.ralnenex.bug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.HttpParams;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.photo.LogUploader;
import cc.ralnenex.photo.PhotoUtils;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.ImageUploader;
import app.prefs.UserPrefs;
import org.dialog.LoadingDialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class BugPublishActivity extends BaseActivity{

	EditText titleInput, contentInput, repeatInput;
	RelativeLayout uploadingLayout;
	ImageView uploadingImage;
	Bitmap selectedBitmap;
	PhotoHolder uploadedImage;
	String imageKey;
	ByteArrayOutputStream imageBytes;
	private Logger logger = Logger.getLogger("BugPublish");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bugpublish);
		bindNavButtons();
		initViews();
	}

	private void bindNavButtons() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new PublishBackClickListener(this));
		findViewById(R.id.nav_rightbtn).setOnClickListener(new SubmitClickListener(this));
	}

	private void initViews() {
		titleInput = (EditText) findViewById(R.id.et_bugtitle);
		contentInput = (EditText) findViewById(R.id.et_bugcontent);
		repeatInput = (EditText) findViewById(R.id.et_bugrepeat);
		
		String title = UserPrefs.getString("bugpublish_title");
		String content = UserPrefs.getString("bugpublish_content");
		String repeat = UserPrefs.getString("bugpublish_repeat");
		if (title != null)
			titleInput.setText(UserPrefs.getString("bugpublish_title"));
		if (content != null)
			contentInput.setText(content);
		if (repeat != null)
			repeatInput.setText(repeat);
		
		uploadingLayout = (RelativeLayout) findViewById(R.id.rl_uploading_img);
		uploadingLayout.setVisibility(View.GONE);
		uploadingImage = (ImageView) findViewById(R.id.iv_uploading_img);
		findViewById(R.id.rl_uploadimg).setOnClickListener(new PickImageClickListener(this));
		uploadingImage.setOnClickListener(new UploadingImageClickListener(this));
	}

	private final int requestCode = 1111;
	@Override
	protected void onActivityResult(int resultCode, int resCode, Intent data) {
		super.onActivityResult(resultCode, resCode, data);
		if(resultCode == requestCode){
			if(data != null){
				Uri uri = data.getData();
				try {
					Bitmap temp = BitmapUtils.decodeBitmap(PhotoUtils.getFileFromUri(this, uri), 960);
					temp = BitmapUtils.scaleBitmap(temp, 960);
					imageBytes = new ByteArrayOutputStream();
					temp.compress(Bitmap.CompressFormat.JPEG, 85, imageBytes);
					Log.i("cmh","bugpublish length="+imageBytes.toByteArray().length/1024);
					Log.i("cmh","bugpublish width="+temp.getWidth()+" height="+temp.getHeight());
					int viewsize = temp.getWidth()<=temp.getHeight()?temp.getWidth():temp.getHeight();
					Bitmap out = Bitmap.createBitmap(temp, 0, 0, viewsize, viewsize);
					uploadingLayout.setVisibility(View.VISIBLE);
					uploadingImage.setImageBitmap(out);
					selectedBitmap = temp;
				} catch (NullPointerException e){
					e.printStackTrace();
					logger.info("bugpub onresult nul");
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_5), Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_5), Toast.LENGTH_LONG).show();
				logger.info("bugpub onresult data nul");
			}
		}
	}

	final void submitBug() {
		if(AppUtils.isNetworkAvailable()) {
			final String title = titleInput.getText().toString();
			final String desc = contentInput.getText().toString();
			final String steps = repeatInput.getText().toString();
			if (title == null || "".equals(title.trim())){
				Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_6), Toast.LENGTH_LONG).show();
				return;
			}
			if (desc == null || "".equals(desc.trim())){
				Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_7), Toast.LENGTH_LONG).show();
				return;
			}
			if (steps == null || "".equals(steps.trim())){
				Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_8), Toast.LENGTH_LONG).show();
				return;
			}
			UserPrefs.putString("bugpublish_title", title);
			UserPrefs.putString("bugpublish_content", desc);
			UserPrefs.putString("bugpublish_repeat", steps);
			LoadingDialogUtil.showMessage(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_9), 3.0f);
			if (selectedBitmap != null) {
				LoadingDialogUtil.showMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_10));
				String key = ImageUploader
						.buildKey(RalnenexApplication.getCurrentUser().getId(), "topic");
				ImageUploader.upload(this, key, imageBytes.toByteArray(), new ImageUploadCallback(this, title, desc, steps));
			} else {
				uploadLogAndSubmit(title, desc, steps, null);
			}
		}
	}

	public void uploadLogAndSubmit(String title, String desc, String steps, PhotoHolder photoHolder) {

		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(
					Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			String logName = "debugLog.txt";
			String logFilePath = getApplicationContext().getFilesDir()
					.getAbsolutePath() + "/" + logName;
			File logFile = new File(logFilePath);
			if (!logFile.exists() || !mWifi.isConnected()) {// 日志文件不存在或未连接WiFi时直接提交bug
				submitBugReport(title, desc, steps, photoHolder, null);
				return;
			}
			// 上传日志:logkey包含上传者的名字和id
			String logkey = LogUploader.buildLogKey(
					RalnenexApplication.getCurrentUser().getName() + "-" + RalnenexApplication.getCurrentUser().getId(),
					"log");
			LoadingDialogUtil.showMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_13));
			LogUploader.upload(this, logkey, logFile,
					new LogUploadCallback(this, logkey, title, desc, steps, photoHolder));
		} catch (Exception e) {
			LoadingDialogUtil
					.showMessage(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_14), 3.0f);
		}

	}

	@Override
	protected void onDestroy() {
		final String title = titleInput.getText().toString();
		final String desc = contentInput.getText().toString();
		final String steps = repeatInput.getText().toString();
		if(title != null && !"".equals(title.trim())) {
			UserPrefs.putString("bugpublish_title", title);
		}
		if(desc!= null && !"".equals(desc.trim())) {
			UserPrefs.putString("bugpublish_content", desc);
		}
		if(steps != null && !"".equals(steps.trim())) {
			UserPrefs.putString("bugpublish_repeat", steps);
		}
		super.onDestroy();
	}

	final void submitBugReport(String title, String desc, String steps,
			final PhotoHolder holder,String logkey) {

		int version = 0;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final int appVer = version;
		HttpParams p = new HttpParams();
		p.setConnectTimeout(25000);
		p.setReadTimeout(25000);
		LoadingDialogUtil
				.showMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPublishActivity_13));
		HttpHelper.request(
				p,
				"services/mobile/feedback/add.shtml?",
				new SubmitCallback(this), new BasicNameValuePair("title", title),
				new BasicNameValuePair("description", desc), new BasicNameValuePair("steps", steps),
				new BasicNameValuePair("image_key", holder == null ? null : holder.getInfo().getKey()),
				new BasicNameValuePair("image_width", holder == null ? null:"" + holder.getInfo().getWidth()),
				new BasicNameValuePair("image_height", holder == null ? null:"" + holder.getInfo().getHeight()),
				new BasicNameValuePair("log_key", logkey == null ? null : logkey),
				new BasicNameValuePair("app_version", "" +appVer),
				new BasicNameValuePair("model_type", "ANDROID"),
				new BasicNameValuePair("model", "" + Build.MODEL),
				new BasicNameValuePair("version", "" + Build.VERSION.RELEASE));
	}

}
