/*
 * Lets the user compose a live post made of text plus at most one photo or one video, then send it
 * now or keep it offline. onCreate takes the photo from the object cache or a video path from the
 * intent, and encodes one JPEG into compressedStream: the photo itself, or the video's thumbnail.
 * That stream is shared by uploadImage and submitLive. The listener objects get a reference to
 * this activity, and postLive, uploadImage, uploadVideo and submitLive are the package-private
 * publishing paths they can reach. A one-shot Timer is started on each resume and cancelled on
 * pause.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

import cc.ralnenex.common.AppGlobals;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.FailedPoint;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestTimeouts;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ImageUploader;
import cc.ralnenex.utils.LoadingDialog;
import cc.ralnenex.utils.ObjectCache;

public class LivePublishActivity extends BaseActivity {
	RalnenexApplication application;	
	Button deletePicButton;
	ImageView rightNavButton;
	EditText contentEditText;
	ImageView photoView;
	private ImageView shareView, forwardView;
	private TextView titleView, cityView;
	/**
	 * JPEG bytes of the chosen photo or of the video thumbnail; stays null when neither was
	 * produced.
	 */
	ByteArrayOutputStream compressedStream;
	private Uri imageUri;
	private String imageFilePath;
	Bitmap bitmap;
	LoadingDialog loadingDialog;
	private LocationRequester requestHandle;
	private Timer timer;

	private Logger logger = Logger.getLogger("LivePub");
	/**
	 * hasPhoto and hasVideo are set in onCreate so that at most one is true at a time.
	 */
	boolean hasPhoto = false;
	boolean hasVideo = false;

	private final int maxLength = 50;
	/**
	 * Built at field initialisation, before onCreate, through the static application context; it
	 * holds posts that submitLive saves for later sending.
	 */
	FailedPointStore failedPointStore = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
	boolean pending = false;

	String videoPath = null;

	boolean fromMainTab = false;
	private int sportType = 0;
	/**
	 * One shared instance serves the cancel button, the right nav button and the delete-picture
	 * button.
	 */
	private View.OnClickListener clickListener = new PublishClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_livepublish_new);
		this.application = (RalnenexApplication) this.getApplicationContext();

		sportType = SportSPUtils.getInt("sporttype", 0);

		if (getIntent().hasExtra("fromMainTabAct")) {
			fromMainTab = getIntent().getBooleanExtra("fromMainTabAct", false);
		}

		setTitleText();

		// 创建存放照片和甩图的文件夹
		if (AppUtils.getStorageState() == 0) {
			File photoDir = new File(AppGlobals.photoDirPath);
			if (!photoDir.exists()) {
				photoDir.mkdir();
			}

			File videoDir = new File(AppGlobals.videoDirPath);
			if (!videoDir.exists()) {
				videoDir.mkdir();
			}
		}

		loadingDialog = new LoadingDialog(this);
		// ==== Navigation ====//

		ImageView leftButton = (ImageView) findViewById(R.id.nav_leftbtn);
		leftButton.setImageResource(R.drawable.slt_cancel);
		leftButton.setOnClickListener(clickListener);
		rightNavButton = (ImageView) findViewById(R.id.nav_rightbtn);
		rightNavButton.setVisibility(View.VISIBLE);
		rightNavButton.setOnClickListener(clickListener);

		// ==== Navigation ====//

		cityView = (TextView) findViewById(R.id.txtCity);
		this.titleView = (TextView) this.findViewById(R.id.tv_navtitle);
		this.shareView = (ImageView) this.findViewById(R.id.nav_sharebtn);
		this.shareView.setVisibility(View.GONE);
		forwardView = (ImageView) findViewById(R.id.nav_forwardbtn);
		forwardView.setVisibility(View.GONE);

		photoView = (ImageView) this.findViewById(R.id.livepublish_photo);
		photoView.setOnClickListener(clickListener);

		deletePicButton = (Button) this.findViewById(R.id.livepublish_delpic_btn);
		deletePicButton.setOnClickListener(clickListener);
		// A view keeps only one click listener, so this replaces the shared listener set on
		// photoView above.
		photoView.setOnClickListener(new PhotoClickListener(this));

		contentEditText = (EditText) this.findViewById(R.id.livepublish_content);

		if (getIntent().hasExtra("hasphoto") && getIntent().getBooleanExtra("hasphoto", false)) {
			PhotoHolder photoHolder = ObjectCache.of(PhotoHolder.class).get();
			// The holder is read first, then the List cache is cleared.
			ObjectCache.of(List.class).clear();
			if (photoHolder != null && photoHolder.getBitmap() != null) {
				Bitmap bitmap = photoHolder.getBitmap();
				// Compressing once here means upload and offline save send the same bytes.
				compressedStream = BitmapUtils.compress(photoHolder.getBitmap());
				Log.i("cmh", "livepublish quality compress width=" + bitmap.getWidth() + " height=" + bitmap.getHeight());
				Log.i("cmh", "livepublish quality compress length=" + compressedStream.toByteArray().length / 1024);
				hasPhoto = true;
				this.hasVideo = false;

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoView.getLayoutParams();
				lp.width = dm.widthPixels;
				lp.height = dm.heightPixels - dpToPx(255 - 12);

				// Compares the bitmap's height/width ratio with the frame's; e.g. a 1080-wide
				// frame 1500 high gives 1.389, so a 1000x2000 bitmap (ratio 2) is cut to its top
				// 1000x1389 and stretched to fit, while a wider bitmap is shown whole from the
				// top.
				float ratio = bitmap.getHeight() * 1.0f / bitmap.getWidth() * 1.0f;
				float gallery = lp.height * 1.0f / dm.widthPixels * 1.0f;
				if (ratio > gallery) {
					photoView.setScaleType(ImageView.ScaleType.FIT_XY);
					photoView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), (int) (gallery * bitmap.getWidth())));
				} else {
					photoView.setScaleType(ImageView.ScaleType.FIT_START);
					photoView.setImageBitmap(bitmap);
				}
				this.bitmap = bitmap;
			}
		}

		// This block runs after the photo block, so when both extras are set the video wins and
		// hasPhoto is reset.
		if (getIntent().hasExtra("hasvedio") && getIntent().getBooleanExtra("hasvedio", false)) {
			this.hasVideo = true;
			this.hasPhoto = false;
			videoPath = getIntent().getStringExtra("vedio_path");

			// If no thumbnail can be made, compressedStream keeps whatever the photo block set,
			// possibly null.
			this.bitmap = BitmapUtils.createVideoThumbnail(videoPath, 300, 300);
			if (this.bitmap != null) {
				photoView.setScaleType(ImageView.ScaleType.FIT_XY);
				photoView.setImageBitmap(this.bitmap);
				compressedStream = new ByteArrayOutputStream();
				this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, compressedStream);
			}
		}
	}

	/**
	 * Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
	 */
	private int dpToPx(float dp) {
		float density = this.getResources().getDisplayMetrics().density;
		int px = (int) ((dp * density) + 0.5f);
		return px;
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending location request so its result does not arrive after the activity is
		// gone.
		if (requestHandle != null) {
			requestHandle.cancel();
			requestHandle = null;
		}
		super.onDestroy();
	}

	void setTitleText() {
		((TextView) this.findViewById(R.id.tv_navtitle))
				.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.LivePublishActivity_2));
	}

	@Override
	protected void onResume() {
		// Timer.cancel drops the tasks it has scheduled, so each resume leaves exactly one
		// ReflashTask due after 500 ms.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new ReflashTask(this), 500);

		super.onResume();

		ImageView btnBack = (ImageView) findViewById(R.id.nav_leftbtn);
		// The back handler is installed again on every resume, replacing any earlier one.
		if (btnBack != null) {
			this.setBackClickListener(new BackClickListener2(this));
		}
	}

	@Override
	protected void onPause() {
		// Dismissed here so the loading dialog does not outlive the paused window.
		loadingDialog.dismiss();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onPause();
	}

	// 保存到离线动态列表
	final void submitLive() {
		FailedPoint failedPoint = new FailedPoint();
		failedPoint.setTime(AppUtils.getCurrentTime());

		// 坐标
		if (AppGlobals.getLocation() != null) {
			failedPoint.setLatitude(AppGlobals.getLocation().getLatitude());
			failedPoint.setLongitude(AppGlobals.getLocation().getLongitude());
			failedPoint.setAltitude(AppGlobals.getLocation().getAltitude());
		}

		failedPoint.setContent(contentEditText.getText().toString());
		failedPoint.setRouteId(AppGlobals.getRouteId());
		failedPoint.setUserId(application.getUser_2().getId());

		// 城市
		if (AppGlobals.cityInfo != null && AppGlobals.cityInfo.getCityName() != null) {
			failedPoint.setCity(AppGlobals.cityInfo.getCityName());
		}

		byte[] datas = null;
		if (this.hasPhoto || this.hasVideo) {
			// 获取照片数据
			if (compressedStream != null) {
				datas = compressedStream.toByteArray();
			}

			// 获取视频路径
			if (this.hasVideo) {
				failedPoint.setVideoPath(videoPath);
			}
		}

		// 是否开始骑行
		if (RidingStatus.isRiding() && RidingStatus.getRecordId() > 0 && RidingStatus.getRecordId() != Integer.MAX_VALUE) {
			failedPoint.setRecordId(RidingStatus.getRecordId());
		}

		failedPointStore.save(failedPoint, datas, failedPointStore.nextId());
		EventBus2.post("offlineliveReflash", null);

		Toast.makeText(getApplicationContext(),
				RalnenexApplication.getAppContext().getResources().getString(R.string.LivePublishActivity_12),
				Toast.LENGTH_SHORT).show();
		// The view drops the bitmap before it is recycled below, so it never draws a recycled
		// bitmap.
		this.photoView.setImageBitmap(null);
		this.finish();

		// 回收bitmap
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				System.gc();
			}
			bitmap = null;
		}

		this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	// 发布动态的接口
	final void postLive() {
		this.loadingDialog
				.show(RalnenexApplication.getAppContext().getResources().getString(R.string.LivePublishActivity_29));

		// The base URL is replaced whole when a location exists, and route_id is appended only
		// while riding with a route id other than -1; e.g.
		// "...?locationType=mars&live.longitude=..&live.latitude=..&live.route_id=7".
		String url = "services/mobile/live/publish.shtml?locationType=mars";

		// 坐标
		if (AppGlobals.getLocation() != null) {
			url = "services/mobile/live/publish.shtml?locationType=mars&live.longitude=" + AppGlobals.getLocation().getLongitude() + "&live.latitude="
					+ AppGlobals.getLocation().getLatitude();
		}

		// 是否开始骑行
		if (RidingStatus.isRiding() && AppGlobals.getRouteId() != -1) {
			url += "&live.route_id=" + AppGlobals.getRouteId();
		}

		// 城市
		String city = "";
		if (AppGlobals.cityInfo != null && AppGlobals.cityInfo.getCityName() != null) {
			city = AppGlobals.cityInfo.getCityName();
		}

		// City is sent as an empty string when unknown; the user id comes from the application's
		// current user.
		HttpHelper.post(url, new PublishCallback(this), new BasicNameValuePair("live.city", city), new BasicNameValuePair("live.user_id", application.getUser_2().getId().toString()),
				new BasicNameValuePair("live.content", contentEditText.getText().toString()));
	}

	// 带图片发布动态的接口
	final void uploadImage() {
		this.loadingDialog.show();

		String url = "services/mobile/live/publish.shtml?locationType=mars";

		// 坐标
		if (AppGlobals.getLocation() != null) {
			url = "services/mobile/live/publish.shtml?locationType=mars&live.longitude=" + AppGlobals.getLocation().getLongitude() + "&live.latitude="
					+ AppGlobals.getLocation().getLatitude();
		}

		// 是否开始骑行
		if (RidingStatus.isRiding() && AppGlobals.getRouteId() != -1) {
			url += "&live.route_id=" + AppGlobals.getRouteId();
		}

		// 城市
		String city = "";
		if (AppGlobals.cityInfo != null && AppGlobals.cityInfo.getCityName() != null) {
			city = AppGlobals.cityInfo.getCityName();
		}

		// The 90-second connect and read timeouts allow for the image body, unlike the plain text
		// post.
		RequestTimeouts httpParams = new RequestTimeouts();
		httpParams.setConnectTimeout(90000);
		httpParams.setReadTimeout(90000);

		// Reads compressedStream with no null check, so it may only be called once a photo or
		// thumbnail has been encoded.
		HttpHelper.upload(httpParams, url, new UploadCallback(this), "image", compressedStream.toByteArray(), new BasicNameValuePair("live.city", city), new BasicNameValuePair("live.user_id", application.getUser_2().getId().toString()),
				new BasicNameValuePair("live.content", contentEditText.getText().toString()));
	}

	// 上传视频动态
	final void uploadVideo() {
		// The video is sent from its file path by ImageUploader, to a URL built from the user id
		// and "live".
		String url = ImageUploader.buildUploadUrl(application.getUser_2().getId(), "live");
		ImageUploader.upload(this, url, new File(videoPath), new VideoUploadCallback(this));
	}

	protected boolean isTooLong(String str) {
		// A string of exactly 500 characters is not too long; only 501 or more returns true.
		if (str.length() > 500) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		logger.info("onSaveInstanceState_" + imageFilePath);
		// The keys written here must match those read in onRestoreInstanceState.
		outState.putString("imageFilePathString", imageFilePath);
		outState.putParcelable("imageFilePath", imageUri);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		imageFilePath = savedInstanceState.getString("imageFilePathString");
		imageUri = savedInstanceState.getParcelable("imageFilePath");
		logger.info("onRestoreInstanceState_" + imageFilePath);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
