/*
 * Runs the account and app settings screen: it loads stored preferences into radio buttons and
 * check boxes, attaches listener objects that each receive this activity, shows the cached user
 * from app.getUser_2(), and then asks the server for fresh user data. Image changes go through two
 * steps. A pick result (requestGallery or requestChooseBackground) opens CropImage with the
 * literal codes 90003 or 3. Those results are decoded, re-encoded as JPEG until they are at most
 * about 100 KB, and uploaded by uploadAvatar or uploadPortalCover. Profile edits go through
 * updateUserField, log files are uploaded one index at a time through readLogFile and uploadLog,
 * and device details are gathered on a separate thread.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.cache.SportSPUtils;
import app.prefs.UserPrefs;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.HttpParams;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.image.crop.CropImage;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.EventBus2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsActivity extends BaseActivity {

	/**
	 * Request codes passed to startActivityForResult; each one is matched by a branch in
	 * onActivityResult.
	 */
	final int requestChooseBackground = 9111;
	final int requestGallery = 22;
	final int requestPortalCover = 25;
	/**
	 * When these two codes return, the system crop is restarted on cropUri: 640x440 for the
	 * background and 640x640 for the avatar, with result codes 3 and 90003.
	 */
	private final int requestCropBackground = 1001;
	private final int requestCropAvatar = 2001;

	RadioButton gaodeRadio;

	RadioGroup secretSwitchGroup;

	RadioButton shareToAllRadio;

	RadioButton shareToFriendRadio;

	TextView usernameText;

	TextView genderText;

	TextView nicknameText;

	TextView descText;

	private EditText passwordEdit;

	TextView imageCacheSizeText;

	TextView emailText;

	AsynImageView avatarView;

	AsynImageView backgroundImageView;
	RalnenexApplication app;
	Uri cropUri;
	private RadioButton googleRadio;
	private RadioGroup defaultMapGroup;
	/**
	 * Filled by collectDeviceInfo with the version name and code, plus one entry per readable
	 * static field of Build, keyed by the field name.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	/**
	 * Gives the applog.log_time value in uploadLog as year-month-day-hour-minute-second joined by
	 * hyphens; the fixed locale keeps the digits the same whatever the device locale is.
	 */
	private DateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

	private RadioButton maleRadio;
	private RadioButton femaleRadio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);

		// The application object must be a RalnenexApplication, or this cast throws
		// ClassCastException.
		app = (RalnenexApplication) this.getApplicationContext();
		initTitleBar();

		// Fixed file URI. startCrop sets it as the crop output, and branches 3 and 90003 read it
		// back when the result carries no "data" bitmap.
		cropUri = Uri.parse("file:///sdcard/temp.jpg");

		defaultMapGroup = (RadioGroup) this.findViewById(R.id.rg_defaultmap);
		gaodeRadio = (RadioButton) this.findViewById(R.id.rb_gaode);
		googleRadio = (RadioButton) this.findViewById(R.id.rb_google);
		// The "GaoDeMap" flag picks the Gaode radio; when the flag is off, Google is chosen.
		if (SportSPUtils.isEnabled("GaoDeMap")) {
			gaodeRadio.setChecked(true);
		} else {
			googleRadio.setChecked(true);
		}
		// When the application is not ready, the Google option is hidden and Gaode is checked,
		// whatever is stored. DefaultMapListener is attached later, so this does not trigger it.
		if (!app.isReady()) {
			googleRadio.setVisibility(View.GONE);
			gaodeRadio.setChecked(true);
		}

		// 判断系统是否有气压传感器,如果有则显示气压高度
		SensorManager sensorManager = (SensorManager) RalnenexApplication.getAppContext().getSystemService(
				Context.SENSOR_SERVICE);
		// A pressure sensor makes the pressure option visible, and the "gpsAltitude" flag then
		// decides between the two options. Without one, GPS is forced and the pressure option is
		// hidden. The listener is attached only after this initial check.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
			((RadioButton) this.findViewById(R.id.rb_pressurealtitude)).setVisibility(View.VISIBLE);
			if (SportSPUtils.isEnabled("gpsAltitude")) {
				((RadioButton) this.findViewById(R.id.rb_gpsaltitude)).setChecked(true);
			} else {
				((RadioButton) this.findViewById(R.id.rb_pressurealtitude)).setChecked(true);
			}
		} else {
			((RadioButton) this.findViewById(R.id.rb_gpsaltitude)).setChecked(true);
			((RadioButton) this.findViewById(R.id.rb_pressurealtitude)).setVisibility(View.GONE);
		}
		((RadioGroup) this.findViewById(R.id.rg_defaultaltitude))
				.setOnCheckedChangeListener(new DefaultAltitudeListener(this));

		this.findViewById(R.id.rl_gpsconf).setOnClickListener(new GpsConfigClickListener(this));

		backgroundImageView = (AsynImageView) this.findViewById(R.id.imgBG);

		// Picks the background in order: a non-empty portalcover_path URL, then a negative
		// built-in cover id mapped to a resource, then the relative path built from the id. For
		// example, id 12 loads "images/user/portalcover/12".
		if (app.getUser_2() != null && app.getUser_2().getPortalcover_path() != null
				&& !app.getUser_2().getPortalcover_path().equals("")) {
			backgroundImageView.loadFromUrl(app.getUser_2().getPortalcover_path());
		} else if (app.getUser_2() != null && app.getUser_2().getPortalCover() != null
				&& app.getUser_2().getPortalCover() < 0) {
			int resId = AppUtils.getPortalCoverId(app.getUser_2().getPortalCover());
			backgroundImageView.setImageBitmap(BitmapUtils.loadBitmap(this, resId));
		} else {
			backgroundImageView.loadFromUrl("images/user/portalcover/" + app.getUser_2().getPortalCover());
		}

		secretSwitchGroup = (RadioGroup) this.findViewById(R.id.rg_SecretSwitch);
		shareToAllRadio = (RadioButton) this.findViewById(R.id.rb_ShareToall);
		shareToFriendRadio = (RadioButton) this.findViewById(R.id.rb_ShareTofriend);
		// "locationsecret" false checks share-to-all and true checks friends-only; the listener is
		// attached afterwards, so this initial state sends nothing.
		if (!SPUtils.getBoolean("locationsecret")) {
			shareToAllRadio.setChecked(true);
		} else {
			shareToFriendRadio.setChecked(true);
		}
		secretSwitchGroup.setOnCheckedChangeListener(new SecretSwitchListener(this));
		// 节电模式
		CheckBox cb_js = (CheckBox) this.findViewById(R.id.cb_js);
		cb_js.setChecked(SportSPUtils.isEnabled("powersaving"));
		cb_js.setOnCheckedChangeListener(new PowerSavingListener(this));

		// 同步路书
		boolean outlineswitchSet = !SportSPUtils.isSet("outlineswitch");
		CheckBox cb_syn = (CheckBox) this.findViewById(R.id.cb_syn);
		cb_syn.setChecked(outlineswitchSet);
		cb_syn.setOnCheckedChangeListener(new SyncCheckListener(this, cb_syn));

		// 是否同步暂停配置
		CheckBox cb_autostop = (CheckBox) this.findViewById(R.id.cb_autostopConfig);
		cb_autostop.setChecked(SportSPUtils.isEnabled("isAutoStop"));
		cb_autostop.setOnCheckedChangeListener(new AutoStopListener(this));

		// 语音设置
		View rl_yuying = this.findViewById(R.id.rl_yuying);
		rl_yuying.setOnClickListener(new YuyingClickListener(this));

		// 骑行夜间模式
		View rl_nightmode = this.findViewById(R.id.rl_nightmode);
		rl_nightmode.setOnClickListener(new NightModeClickListener(this));

		//骑行视图切换
		View rl_orientation = this.findViewById(R.id.rl_orientation);
		rl_orientation.setOnClickListener(new OrientationClickListener(this));

		// 图片质量
		View rl_imagequality = this.findViewById(R.id.rl_imagequality);
		rl_imagequality.setOnClickListener(new ImageQualityClickListener(this));

		CheckBox isAutoFront = (CheckBox) this.findViewById(R.id.cb_autoFrontConfig);
		isAutoFront.setChecked(SportSPUtils.isEnabled("isAutoFront"));
		isAutoFront.setOnCheckedChangeListener(new AutoFrontListener(this));

		// 骑行中屏幕常亮的配置
		final CheckBox screenWake = (CheckBox) this.findViewById(R.id.cb_screenwakeConfig);
		screenWake.setChecked(UserPrefs.getBoolean("isScreenWakeInRiding"));
		// The screen-wake value comes from UserPrefs rather than SportSPUtils, and the listener is
		// given the check box itself.
		screenWake.setOnCheckedChangeListener(new ScreenWakeListener(this, screenWake));

		// Attached after the initial setChecked calls above, so the startup selection does not
		// reach DefaultMapListener.
		defaultMapGroup.setOnCheckedChangeListener(new DefaultMapListener(this));

		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new NavLeftClickListener(this));

		Button btn1 = (Button) this.findViewById(R.id.btnChangeBGImage);
		btn1.setOnClickListener(new ChangeBgClickListener(this));

		Button btn9 = (Button) this.findViewById(R.id.btnChangeAvator);
		btn9.setOnClickListener(new ChangeAvatarClickListener(this));

		usernameText = (TextView) this.findViewById(R.id.txtUsername);
		nicknameText = (TextView) this.findViewById(R.id.txtNickname);

		femaleRadio = (RadioButton) this.findViewById(R.id.radioFemale);
		maleRadio = (RadioButton) this.findViewById(R.id.radioMale);
		descText = (TextView) this.findViewById(R.id.txtDesc);
		passwordEdit = (EditText) this.findViewById(R.id.txtPassword);
		emailText = (TextView) this.findViewById(R.id.txtEmail);
		avatarView = (AsynImageView) this.findViewById(R.id.imgAvator);
		genderText = (TextView) this.findViewById(R.id.txtGender);
		imageCacheSizeText = (TextView) this.findViewById(R.id.txtImageCacheSize);

		EmailClickListener emailClick = new EmailClickListener(this);
		// The email row becomes clickable, with its arrow shown, only when a user exists and has
		// no email; an email that is already set cannot be edited here.
		if (app.getUser_2() != null && (app.getUser_2().getEmail() == null || app.getUser_2().getEmail().equals(""))) {
			this.findViewById(R.id.llEmal).setOnClickListener(emailClick);
			this.findViewById(R.id.txtEmail).setOnClickListener(emailClick);
			this.findViewById(R.id.iv_arrow_email).setVisibility(View.VISIBLE);
		}

		NicknameClickListener nicknameClick = new NicknameClickListener(this);
		this.findViewById(R.id.lblNick).setOnClickListener(nicknameClick);
		this.findViewById(R.id.llNickname).setOnClickListener(nicknameClick);
		nicknameText.setOnClickListener(nicknameClick);

		findViewById(R.id.llGender).setOnClickListener(new GenderClickListener(this));

		DescClickListener descClick = new DescClickListener(this);
		descText.setOnClickListener(descClick);
		findViewById(R.id.lblDesc).setOnClickListener(descClick);
		findViewById(R.id.llDesc).setOnClickListener(descClick);

		PasswordClickListener passwordClick = new PasswordClickListener(this);
		findViewById(R.id.llPass).setOnClickListener(passwordClick);
		findViewById(R.id.lblPassword).setOnClickListener(passwordClick);
		findViewById(R.id.lblFakePassword).setOnClickListener(passwordClick);

		ImageCacheClickListener imageCacheClick = new ImageCacheClickListener(this);
		findViewById(R.id.lblImageCache).setOnClickListener(imageCacheClick);
		findViewById(R.id.rlCacheSize).setOnClickListener(imageCacheClick);
		imageCacheSizeText.setOnClickListener(imageCacheClick);

		findViewById(R.id.rlSqData).setOnClickListener(new SqDataClickListener(this));
		findViewById(R.id.rlQuestion).setOnClickListener(new QuestionClickListener(this));
		findViewById(R.id.rlPushConfig).setOnClickListener(new PushConfigClickListener(this));
		findViewById(R.id.rl_problemConfig).setOnClickListener(new ProblemConfigClickListener(this));
		findViewById(R.id.rlNetLocSetting).setOnClickListener(new NetLocSettingClickListener(this));
		// The version label is the localized prefix plus versionName; if the package lookup fails,
		// the label is left unchanged.
		PackageManager pm = this.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(this.getPackageName(), 0);
			String version = pi.versionName;
			((TextView) this.findViewById(R.id.tv_verison)).setText(RalnenexApplication.getAppContext().getResources()
					.getString(R.string.SettingsActivity_25) + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		this.findViewById(R.id.rlAbout).setOnClickListener(new AboutClickListener(this));

		findViewById(R.id.rl_wheel).setOnClickListener(new WheelClickListener(this));

		// Shows the cached user at once, then posts the request whose response UserInfoCallback
		// handles; both rely on the views found above.
		fillUserInfo();

		loadUserInformation();

	}

	void dismissDialog(final ProgressDialog dialog) {
		dialog.dismiss();
	}

	/**
	 * Sends only the user id and assumes getUser_2() is not null.
	 */
	private void loadUserInformation() {
		String relativePath = "services/mobile/user/information.shtml";
		HttpHelper.post(relativePath, new UserInfoCallback(this), new BasicNameValuePair("id", String.valueOf(app
				.getUser_2().getId())));
	}

	private void initTitleBar() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.SettingsActivity_27));
		TextView rightButton = (TextView) this.findViewById(R.id.nav_rightbtn);
		rightButton.setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Asks the system crop action to crop outputUri in place, since input and output are the same
	 * URI. The aspect is width:height and the output is width x height pixels. With return-data
	 * false, the image is written to the file rather than returned, so the result branch decodes
	 * cropUri.
	 */
	private void startCrop(Uri outputUri, int width, int height, int requestCode) {
		float ratio = (float) width / (float) height;
		Intent intent = new Intent("com.android.camera.action.CROP");
		Uri inputUri = outputUri;
		intent.setDataAndType(inputUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == requestCropBackground) {
			if (resultCode == RESULT_OK) {
				if (cropUri != null) {
					startCrop(cropUri, 640, 440, 3);
				}
			}
		} else if (requestCode == requestCropAvatar) {
			if (resultCode == RESULT_OK) {
				if (cropUri != null) {
					startCrop(cropUri, 640, 640, 90003);
				}
			}
		} else if (requestCode == requestGallery) {
			if (resultCode == RESULT_OK) {
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				intent2.setType("image/*");
				// A pick result has either a content URI or an inline "data" bitmap, and it is
				// forwarded in the same form. setClass plus setAction(null) makes this an explicit
				// intent to the in-app CropImage, and return-data true brings the 640x640 crop
				// back in the "data" extra.
				if (data.getData() != null) {
					intent2.setData(data.getData());
				} else {
					intent2.putExtra("data", (Parcelable) data.getParcelableExtra("data"));
				}
				intent2.putExtra("crop", "true");
				intent2.putExtra("aspectX", 1); // 裁剪框比例
				intent2.putExtra("aspectY", 1);
				intent2.putExtra("outputX", 640); // 返回图片大小
				intent2.putExtra("outputY", 640);
				intent2.putExtra("return-data", true);
				intent2.setClass(this, CropImage.class);
				intent2.setAction(null);
				startActivityForResult(intent2, 90003);
			}
		} else if (requestCode == requestChooseBackground) {

			if (resultCode == RESULT_OK) {
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				intent2.setType("image/*");
				// Same hand-off as the avatar branch, but with a 640:440 aspect and output size,
				// and result code 3 so the crop ends in uploadPortalCover.
				if (data.getData() != null) {
					intent2.setData(data.getData());
				} else {
					intent2.putExtra("data", (Parcelable) data.getParcelableExtra("data"));
				}
				intent2.putExtra("crop", "true");
				intent2.putExtra("aspectX", 640);
				intent2.putExtra("aspectY", 440);
				intent2.putExtra("outputX", 640);
				intent2.putExtra("outputY", 440);
				intent2.putExtra("return-data", true);
				intent2.setClass(this, CropImage.class);
				intent2.setAction(null);
				startActivityForResult(intent2, 3);
			}

		} else if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				try {
					Bitmap bitmap;
					// cropUri is decoded only when no inline bitmap came back, which is the
					// system-crop path. The first pass reads bounds only, so the sample size can
					// be chosen before any pixels are allocated.
					if (cropUri != null && (data == null || data.getParcelableExtra("data") == null)) {
						BitmapFactory.Options options2 = new BitmapFactory.Options();
						options2.inJustDecodeBounds = true;
						InputStream boundsIn = getContentResolver().openInputStream(cropUri);
						BitmapFactory.decodeStream(boundsIn, null, options2);
						boundsIn.close();
						int inSampleSize = 1;
						int width = options2.outWidth;
						int height = options2.outHeight;
						// The longer side is scaled toward 640 and rounded up. For example,
						// 1280x880 gives 1280/640 = 2.0, so inSampleSize is 2 and the result is
						// 640x440; 600x400 gives ceil(0.9375) = 1, so the image stays full size.
						if (width > height) {
							Log.i("Test", RalnenexApplication.getAppContext().getResources()
									.getString(R.string.SettingsActivity_28));
							float scale = width / (float) 640;
							inSampleSize = (int) Math.ceil(scale);
						} else {
							Log.i("Test", RalnenexApplication.getAppContext().getResources()
									.getString(R.string.SettingsActivity_29));
							float scale = height / (float) 640;
							inSampleSize = (int) Math.ceil(scale);
						}
						options2.inSampleSize = inSampleSize;
						options2.inJustDecodeBounds = false;
						// RGB_565 stores two bytes per pixel instead of four, which halves the
						// memory of the decoded bitmap.
						options2.inPreferredConfig = Bitmap.Config.RGB_565;
						InputStream in = getContentResolver().openInputStream(cropUri);

						bitmap = BitmapFactory.decodeStream(in, null, options2);
						in.close();
					} else {
						bitmap = (Bitmap) data.getParcelableExtra("data");
					}

					// Encodes at quality 100, then re-encodes at 90, 80 and so on while the
					// integer kilobyte count is above 100. reset() makes each pass replace the
					// last. For example, 250 KB, then 140 KB, then 95 KB stops after the 80 pass.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int options = 100;
					// 将压缩后的图片保存到baos中
					bitmap.compress(CompressFormat.JPEG, options, baos);
					// 循环判断如果压缩后的图片是否大于100kb,大于继续压缩
					options = 90;
					while (baos.toByteArray().length / 1024 > 100) {
						// 重置baos即让下一次写的数据覆盖之前的数据
						baos.reset();
						// 压缩options%
						bitmap.compress(CompressFormat.JPEG, options, baos);
						options -= 10;
					}
					// Uploads the final JPEG bytes; the bitmap supplies the width and height
					// parameters.
					uploadPortalCover(baos, bitmap);
				} catch (Exception e) {
					// Any failure lands here and shows the error toast: opening the stream, a
					// decode that returns null and then fails in compress, or the upload call.
					e.printStackTrace();
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources()
							.getString(R.string.SettingsActivity_30), Toast.LENGTH_LONG).show();
				}
			}
		} else if (requestCode == 90003) {
			if (resultCode == RESULT_OK) {
				try {
					Bitmap bitmap;
					// Same decode, sample and compress steps as branch 3, but the result goes to
					// uploadAvatar.
					if (cropUri != null && (data == null || data.getParcelableExtra("data") == null)) {
						BitmapFactory.Options options2 = new BitmapFactory.Options();
						options2.inJustDecodeBounds = true;
						InputStream boundsIn = getContentResolver().openInputStream(cropUri);
						BitmapFactory.decodeStream(boundsIn, null, options2);
						boundsIn.close();
						int inSampleSize = 1;
						int width = options2.outWidth;
						int height = options2.outHeight;
						if (width > height) {
							Log.i("Test", RalnenexApplication.getAppContext().getResources()
									.getString(R.string.SettingsActivity_28));
							float scale = width / (float) 640;
							inSampleSize = (int) Math.ceil(scale);
						} else {
							Log.i("Test", RalnenexApplication.getAppContext().getResources()
									.getString(R.string.SettingsActivity_29));
							float scale = height / (float) 640;
							inSampleSize = (int) Math.ceil(scale);
						}
						options2.inSampleSize = inSampleSize;
						options2.inJustDecodeBounds = false;
						options2.inPreferredConfig = Bitmap.Config.RGB_565;
						InputStream in = getContentResolver().openInputStream(cropUri);
						bitmap = BitmapFactory.decodeStream(in, null, options2);
						in.close();
					} else {
						bitmap = (Bitmap) data.getParcelableExtra("data");
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int options = 100;
					// 将压缩后的图片保存到baos中
					bitmap.compress(CompressFormat.JPEG, options, baos);
					// 循环判断如果压缩后的图片是否大于100kb,大于继续压缩
					options = 90;
					while (baos.toByteArray().length / 1024 > 100) {
						// 重置baos即让下一次写的数据覆盖之前的数据
						baos.reset();
						// 压缩options%
						bitmap.compress(CompressFormat.JPEG, options, baos);
						options -= 10;
					}
					uploadAvatar(baos, bitmap);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, RalnenexApplication.getAppContext().getResources()
							.getString(R.string.SettingsActivity_30), Toast.LENGTH_LONG).show();
				}
			}
		} else if (requestCode == requestPortalCover) {
			if (resultCode == RESULT_OK) {
				// The cover picker returns "id". Only negative ids (built-in covers) are handled;
				// a missing id defaults to 0 and, like positive ids, returns early.
				int portalCoverId = data.getIntExtra("id", 0);
				if (portalCoverId >= 0) {
					return;
				}
				int resId = AppUtils.getPortalCoverId(portalCoverId);
				if (resultCode == RESULT_CANCELED) {
					return;
				} else {
					// Clearing portalcover_path keeps onCreate from preferring a URL, so the
					// negative id picks the bundled resource on the next visit. The event tells
					// other listeners that settings changed, with no payload.
					app.getUser_2().setPortalcover_path("");
					app.getUser_2().setPortalCover(portalCoverId);
					backgroundImageView.setImageBitmap(BitmapUtils.loadBitmap(this, resId));
					EventBus2.post("on_userSettingsChange", (Object) null);
				}
			}
		}
	}

	/**
	 * 填充用户信息
	 */
	final void fillUserInfo() {
		// Both the username and nickname labels show getName().
		usernameText.setText(app.getUser_2().getName());
		nicknameText.setText(app.getUser_2().getName());
		String userAvatarPath = app.getUser_2().getUseravatar();
		if (userAvatarPath != null && !"".equals(userAvatarPath)) {
			avatarView.loadFromUrl(app.getUser_2().getUseravatar());
		} else {
			avatarView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.avator));
		}
		// Sex "1" shows the male label and "2" the female label; any other value leaves the gender
		// text as it is.
		if ("1".equals(app.getUser_2().getSex())) {
			genderText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_31));
			maleRadio.setSelected(true);
		} else if ("2".equals(app.getUser_2().getSex())) {
			genderText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_32));
			femaleRadio.setSelected(true);
		}
		descText.setText(app.getUser_2().getDescription());
		// A fixed mask is shown instead of the real password.
		passwordEdit.setText("********");
		emailText.setText(app.getUser_2().getEmail());

		// DeviceInfoRunnable runs on a new thread so it does not block the main thread while the
		// screen is built.
		new Thread(new DeviceInfoRunnable(this)).start();

	}

	public Handler handler = new MessageHandler(this);

	void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	/**
	 * Shows a modal progress dialog and uploads the JPEG bytes under the field "image", with
	 * width, height, imageParameter "big" and the user id. Both timeouts are 50000 ms, and the
	 * callback receives the dialog and the bitmap.
	 */
	private void uploadAvatar(ByteArrayOutputStream baos, Bitmap bitmap) {
		final ProgressDialog dialog = ProgressDialog.show(SettingsActivity.this, null, RalnenexApplication
				.getAppContext().getResources().getString(R.string.SettingsActivity_33));

		String relativePath = "services/mobile/user/changeavatar.shtml";

		HttpParams params = new HttpParams();
		params.setConnectTimeout(50000);
		params.setReadTimeout(50000);

		HttpHelper.upload(params, relativePath, new AvatarUploadCallback(this, dialog, bitmap), "image", baos
				.toByteArray(), new RequestParam("width", bitmap.getWidth() + ""), new RequestParam("height",
				bitmap.getHeight() + ""), new RequestParam("imageParameter", "big"), new RequestParam("id", app
				.getUser_2().getId() + ""));
	}

	/**
	 * Same upload as uploadAvatar without imageParameter; the callback receives only the dialog.
	 */
	private void uploadPortalCover(ByteArrayOutputStream baos, Bitmap bitmap) {
		final ProgressDialog dialog = ProgressDialog.show(SettingsActivity.this, null, RalnenexApplication
				.getAppContext().getResources().getString(R.string.SettingsActivity_33));

		String relativePath = "services/mobile/user/changeuserportalcover.shtml";

		HttpParams params = new HttpParams();
		params.setConnectTimeout(50000);
		params.setReadTimeout(50000);

		HttpHelper.upload(params, relativePath, new PortalCoverUploadCallback(this, dialog), "image", baos
				.toByteArray(), new RequestParam("width", bitmap.getWidth() + ""), new RequestParam("height", bitmap
				.getHeight() + ""), new RequestParam("id", app.getUser_2().getId() + ""));
	}

	/**
	 * Sends each field to its own endpoint, and each callback is given the value that was sent.
	 * passwordNew is used only for the password, where fieldValue is the current password. A field
	 * not listed here sends nothing.
	 */
	void updateUserField(final UserField field, final String fieldValue, String passwordNew) {
		if (field == UserField.nick) {
			HttpHelper.post("services/mobile/user/changeusername.shtml", new NickUpdateCallback(this, fieldValue),
					new RequestParam("name", fieldValue));
		} else if (field == UserField.gender) {
			String genderValue;
			// Gender arrives as display text. Text equal to the SettingsActivity_31 string becomes
			// "1", and any other text, including the female label, becomes "2".
			if (RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_31)
					.equals(fieldValue)) {
				genderValue = "1";
			} else {
				genderValue = "2";
			}

			HttpHelper.post("services/mobile/user/changeusersex.shtml", new GenderUpdateCallback(this, genderValue,
					fieldValue), new RequestParam("sex", genderValue));
		} else if (field == UserField.description) {
			HttpHelper.post("services/mobile/user/changeuserdescription.shtml", new DescUpdateCallback(this,
					fieldValue), new RequestParam("description", fieldValue));
		} else if (field == UserField.password) {
			HttpHelper.post("services/mobile/user/changepassword.shtml", new PasswordUpdateCallback(this),
					new RequestParam("password", fieldValue), new RequestParam("newpassword", passwordNew));
		} else if (field == UserField.email) {
			HttpHelper.post("services/mobile/user/changeuseremail.shtml", new EmailUpdateCallback(this, fieldValue),
					new RequestParam("useremail", fieldValue));
		}
	}

	/**
	 * The package lookup adds versionName, or the literal "null" when it is missing, and
	 * versionCode. A NameNotFoundException skips just those two entries.
	 */
	public void collectDeviceInfo(Context pContext) {
		try {
			PackageManager pm = pContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pContext.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Reads every declared static field of Build, including non-public ones, through
		// setAccessible. A field that throws on access, or holds null so that toString fails, is
		// skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				String value = field.get(null).toString();
				deviceInfo.put(field.getName(), value);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * index must be inside log_files. A non-file entry does nothing. Otherwise the whole file is
	 * read with the platform default charset, "\n" is appended after each line, and the text is
	 * passed to uploadLog. An IOException is printed and nothing is uploaded.
	 */
	public void readLogFile(final File[] log_files, int index) {
		File file = log_files[index];
		if (file.isFile()) {
			String log = "";
			try {
				InputStream inputStream = new FileInputStream(file);

				if (inputStream != null) {
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					String receiveString = "";

					while ((receiveString = bufferedReader.readLine()) != null) {
						log += receiveString + "\n";
					}
				}
				inputStream.close();

				uploadLog(log_files, log, index);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * The version code stays 0 when the lookup fails, and userid stays null when there is no user.
	 * The toast shows a one-based position, so index 0 of 3 files shows 1 and 3. LogUploadCallback
	 * receives the array and index.
	 */
	public void uploadLog(final File[] log_files, String log, int index) {
		int appVersion = 0;
		try {
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String userid = null;
		if (app.getUser_2() != null) {
			userid = "" + app.getUser_2().getId();
		}

		Toast.makeText(
				this,
				RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_39) + (index + 1)
						+ RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_40)
						+ log_files.length
						+ RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_41),
				Toast.LENGTH_LONG).show();

		HttpHelper.post("services/mobile/log/save.shtml", new LogUploadCallback(this, log_files, index),
				new RequestParam("applog.user_id", userid), new RequestParam("applog.log_time", logDateFormat
						.format(new Date())), new RequestParam("applog.platform", "" + Build.VERSION.RELEASE),
				new RequestParam("applog.app_version", "" + appVersion), new RequestParam("applog.message", log),
				new RequestParam("applog.route_id", AppConfig.getRouteId() + ""));
	}

	/**
	 * 向服务器发送位置分享的设置
	 * 
	 * @param type
	 */
	void sendShareLocationType(int type) {
		// Builds {"type":"changeShareLocationType","data":{"type":type},"userid":id} and sends it
		// on a ShareLocationThread, so the send happens off the caller's thread; only a JSON build
		// failure is caught here.
		JSONObject jo2;
		try {
			JSONObject jo = new JSONObject();
			jo.put("type", type);
			jo2 = new JSONObject();
			jo2.put("type", "changeShareLocationType");
			jo2.put("data", jo);
			jo2.put("userid", app.getUser_2().getId());
			ShareLocationThread slt = new ShareLocationThread(this, jo2);
			slt.start();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Reads the whole file in 1000-byte chunks. It returns null when the file is missing, when an
	 * I/O error occurs, or when memory runs out.
	 */
	public byte[] readFileBytes(String path) {
		byte[] buffer = null;
		try {
			File file = new File(path);
			FileInputStream in = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] fileBuffer = new byte[1000];
			int n = 0;
			while ((n = in.read(fileBuffer)) != -1) {
				bos.write(fileBuffer, 0, n);
			}
			in.close();
			bos.close();
			buffer = bos.toByteArray();
			return buffer;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return buffer;
	}
}
