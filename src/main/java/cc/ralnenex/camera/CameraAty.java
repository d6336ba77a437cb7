/*
 * Full-screen camera screen that sizes the preview to about 4:3 of the screen width and sends
 * every button tap through one onClick switch. It also slides between two bottom-bar layouts and
 * joins recorded clips into one MP4 with mp4parser. Results from the gallery and the watermark
 * screen come back through onActivityResult, which forwards a photo or video path to
 * LivePublishActivity and finishes this screen. Shared state is cameraContainer, which every
 * capture, flash and merge call goes through, and videoName, which is fixed once in onCreate and
 * names the merged output. onCreate must call initViews before setRootPath and loadLastThumbnail,
 * because both use views that initViews looks up.
 */
package cc.ralnenex.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.LivePublishActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.photo.WaterMarkActivityNew;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.OrientationHelper;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.vedio.ProgressView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.renvoria.MediaFileUtils;
import com.renvoria.album.view.FilterImageView;
import com.renvoria.camera.view.CameraContainer;
import com.renvoria.camera.view.FlashMode;
import com.renvoria.camera.view.PictureListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class CameraAty extends Activity implements View.OnClickListener, PictureListener {
	private static int PICK_IMAGE_REQUEST = 1;

	ImageView flashModeView;
	ImageView switchModeView;

	ImageView switchCameraView;

	ImageView backView;

	private ImageButton recordButton;

	private ImageButton shutterTouchButton;
	private ImageButton shutterButton;
	private ImageView settingView;

	CameraContainer cameraContainer;

	private ImageView videoIconView;

	ImageView hintView;

	// 切换到拍视频布局的按钮
	private ImageView switchModeSecondView;

	ImageView switchModeAltView;

	private View headerBar;

	private View bottomBar;

	private View bottomBarSecond;

	private View bottomBarThird;

	private boolean initialized = false;

	private OrientationHelper orientationListener;

	File tempFile;

	// 缩略图
	FilterImageView thumbnailView;

	/**
	 * One name is generated per activity instance in onCreate, so every merge during this instance
	 * writes to the same output file.
	 */
	private String videoName;
	String fileName;

	ProgressView progressView = null;
	Handler handler = null;

	private Runnable updateRunnable = null;

	File videoFile;

	/**
	 * Must be true for onRecordFinish to go on to merging; while false it only shows a toast.
	 */
	boolean hasRecorded = false;

	private boolean isFlashHintShown = false;

	// 是否是视频状态
	private boolean isVideoMode = true;

	String rootPath;

	/**
	 * The request codes are final instance fields, so they can only be set here; they must differ
	 * from each other and from PICK_IMAGE_REQUEST (1) because onActivityResult tells the flows
	 * apart by code alone.
	 */
	public CameraAty() {
		super();
		aspectRatio = 1.3333333730697632D;

		tapCount = 0;
		uiHandler = new MainHandler(this);
		retryCount = 0;
		PICK_PHOTO_REQUEST = 9;
		PREVIEW_PHOTO_REQUEST = 99;
		VIDEO_REQUEST = 999;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, or the
		// framework throws.
		requestWindowFeature(1);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The layout must be inflated before initViews, because findViewById returns null until
		// then.
		setContentView(R.layout.camera);
		videoName = BitmapUtils.newFileName() + ".mp4";
		initViews();
		// 根目录名称
		rootPath = "qiji";
		// 传入根目录名称
		cameraContainer.setRootPath(rootPath);
		// 图片显示
		loadLastThumbnail();
		initOrientationListener();
		initSwitchCameraButton();
	}

	public void initViews() {
		headerBar = findViewById(R.id.camera_header_bar);
		cameraContainer = (CameraContainer) findViewById(R.id.container);
		// 获取view相关类，并设置比例
		android.view.ViewGroup.LayoutParams params = cameraContainer
				.getLayoutParams();
		// The preview height is the screen width times about 4/3, so a 1080-pixel-wide screen
		// gives a 1440-pixel preview; the params object is changed in place, not replaced.
		params.height = (int) (ScreenUtils.getScreenWidth(this) * 1.3333333730697632D);
		this.thumbnailView = ((FilterImageView) findViewById(R.id.btn_thumbnail));
		this.videoIconView = (ImageView) findViewById(R.id.videoicon);
		shutterButton = (ImageButton) findViewById(R.id.btn_shutter_camera);
		this.recordButton = ((ImageButton) findViewById(R.id.btn_shutter_record));
		this.switchCameraView = ((ImageView) findViewById(R.id.btn_switch_camera));

		this.backView = ((ImageView) findViewById(R.id.header_bar_back));

		this.flashModeView = ((ImageView) findViewById(R.id.btn_flash_mode));
		this.switchModeView = ((ImageView) findViewById(R.id.btn_switch_mode));
		this.settingView = ((ImageView) findViewById(R.id.btn_other_setting));
		this.hintView = (ImageView) findViewById(R.id.iv_hint);

		this.bottomBar = findViewById(R.id.camera_bottom_bar);
		this.bottomBarSecond = findViewById(R.id.camera_bottom_bar1);

		this.bottomBarThird = findViewById(R.id.camera_bottom_bar2);

		this.switchModeSecondView = ((ImageView) findViewById(R.id.btn_switch_mode11));
		this.switchModeAltView = ((ImageView) findViewById(R.id.btn_switch_mode1));
		this.arrowView = (ImageView) findViewById(R.id.iv_here);

		// Calculate IV marginLeft
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		arrowView.measure(w, h);

		int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
		// This centres the arrow on the quarter-width point; for a 1080 width and a 60-pixel
		// arrow, 270 - 30 gives a 240-pixel left margin (integer division).
		float marginLeft = windowWidth / 4 - arrowView.getMeasuredWidth()
				/ 2;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins((int) marginLeft, 0, 0, 0);
		this.arrowView.setLayoutParams(lp);
		arrowView.setVisibility(View.GONE);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		LinearLayout hintLayout = (LinearLayout) findViewById(R.id.rl_hint);
		LinearLayout.LayoutParams lpHint = ((LinearLayout.LayoutParams) hintLayout
				.getLayoutParams());
		// 设置'提示'布局的高
		lpHint.height = metrics.heightPixels
				- metrics.widthPixels
				- dipToPx(170);
		hintLayout.setLayoutParams(lpHint);

		progressView = (ProgressView) findViewById(R.id.progress);
		shutterTouchButton = (ImageButton) findViewById(R.id.btn_shutter_camera1);
		shutterTouchButton.setOnTouchListener(new ShutterTouchListener(this));
		// The hint runnable is posted once here and removed in onDestroy, so it cannot run after
		// the activity is gone.
		handler = new DelayHandler(this);
		updateRunnable = new HintRunnable(this);
		handler.post(updateRunnable);
		thumbnailView.setOnClickListener(this);
		shutterButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);

		flashModeView.setOnClickListener(this);
		switchModeView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	final int getZeroInset() {
		return 0;
	}

	final int getZeroPadding() {
		return 0;
	}

	/**
	 * Each call starts a new thread; nothing here stops two saves from running at once if this is
	 * called twice.
	 */
	private void startVideoSaveThread(String mVideoFileName) {
		VideoSaveThread videoSaveThread = new VideoSaveThread(
				this, mVideoFileName);
		videoSaveThread.start();
	}

	Handler uiHandler;
	private final double aspectRatio;
	private int tapCount;
	int retryCount;

	ProgressDialog progressDialog;

	/**
	 * Merging runs on VideoSaveThread after the dialog is shown. The dialog cannot be cancelled
	 * by the user, so something else has to dismiss it.
	 */
	public void onRecordFinish(View view) {

		// The toast comes from the application context's resources, so it does not depend on this
		// activity's configuration.
		if (!hasRecorded) {
			String tipMsg = RalnenexApplication.getAppContext().getResources()
					.getString(R.string.VedioRecordActivity_6);
			Toast.makeText(this, tipMsg, Toast.LENGTH_LONG).show();
		} else {

			if (cameraContainer.cameraView.getVideoTempFiles().size() > 0) {

				// setCancelable(false) blocks both the back key and outside taps, so the dialog
				// stays up until code dismisses it.
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("视频处理中,请稍等...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();

				// videoFile keeps the full output path, while the thread is given only the bare
				// videoName.
				String mVideoFileName = getVideoOutputPath();
				this.videoFile = new File(mVideoFileName);
				startVideoSaveThread(videoName);
			} else {
				String tipMsg = RalnenexApplication.getAppContext().getResources()
						.getString(R.string.VedioRecordActivity_7);
				Toast.makeText(this, tipMsg, Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * The path is the camera view's video parent folder plus the videoName from onCreate; it is
	 * the same on every call within one instance.
	 */
	public String getVideoOutputPath() {
		// 视频全路径
		return cameraContainer.cameraView.getVideoParentpath() + "/" + videoName;
	}

	/**
	 * Tracks from every temp clip are split by handler type ("soun" or "vide"), each group is
	 * joined in list order with AppendTrack, and the result is written to getVideoOutputPath(). A
	 * clip that fails to parse is logged and skipped, so the output holds only the clips that
	 * parsed. With no clips at all, an empty Movie is still built and written.
	 */
	void mergeTempVideos() {

		try {
			List videoTracks = new LinkedList();
			List audioTracks = new LinkedList();

			for (String path : cameraContainer.cameraView.getVideoTempFiles()) {
				try {
					Movie inMovie = MovieCreator.build(path);
					for (Track track : inMovie.getTracks()) {
						if (track.getHandler().equals("soun"))
							audioTracks.add(track);
						if (track.getHandler().equals("vide"))
							videoTracks.add(track);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Movie outputMovie = new Movie();
			// Audio and video are added as separate appended tracks, so for three clips each track
			// is the three segments back to back in the order getVideoTempFiles returned them.
			if (audioTracks.size() > 0) {
				outputMovie
						.addTrack(new AppendTrack((Track[]) audioTracks
								.toArray(new Track[audioTracks.size()])));
			}
			if (videoTracks.size() > 0) {
				outputMovie
						.addTrack(new AppendTrack((Track[]) videoTracks
								.toArray(new Track[videoTracks.size()])));
			}

			Container outputFile = new DefaultMp4Builder()
					.build(outputMovie);

			// Mode "rw" creates the file if it does not exist; the output path is also passed
			// through String.format.
			RandomAccessFile accessFile = new RandomAccessFile(
					String.format(Locale.CHINA, getVideoOutputPath()), "rw");

			FileChannel outputChannel = accessFile.getChannel();
			outputFile.writeContainer(outputChannel);
			accessFile.close();
			outputChannel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * getFields returns only public fields, including inherited ones; field.get(null) works
	 * because only static int fields named STREAM_* pass the filter.
	 */
	public void loadAudioStreamTypes(boolean verbose) {
		List<Integer> streamTypes = new ArrayList<Integer>();
		Field[] fields = AudioManager.class.getFields();
		for (Field field : fields) {
			if (field.getName().startsWith("STREAM_")
					&& Modifier.isStatic(field.getModifiers())
					&& field.getType() == int.class) {
				try {
					streamTypes.add((Integer) field.get(null));
				} catch (IllegalArgumentException e) {
					// this never happens
				} catch (IllegalAccessException exc) {
					// nor this
				}
			}
		}
	}

	private void initSwitchCameraButton() {
		// API level 9 is where the platform added front/back camera selection, so older devices
		// hide the button; the click listener is attached either way.
		if (Build.VERSION.SDK_INT < 9) {
			findViewById(R.id.btn_switch_camera).setVisibility(
					View.GONE);
		}
		findViewById(R.id.btn_switch_camera).setOnClickListener(
				new SwitchCameraListener(this));
	}

	/**
	 * The helper is created here, enabled in onResume and disabled in onPause, so it only runs
	 * while the screen is in the foreground.
	 */
	private void initOrientationListener() {
		orientationListener = new OrientationHelper(this,
				new OrientationCallback(this));
	}

	final void loadLastThumbnail() {
		String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN,
				MediaStore.Images.Media.MIME_TYPE };
		// Sorted by DATE_TAKEN, newest first, so the first row is the newest image. If there are no
		// images, or the thumbnail is null, the current thumbnail stays as it is.
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
				MediaStore.Images.Media.DATE_TAKEN + " DESC");
		Bitmap bitmap = null;
		if (cursor.moveToFirst()) {
			// "_id" is the literal name of MediaStore.Images.Media._ID, which is requested in the
			// projection.
			int imageID = cursor.getInt(cursor.getColumnIndex("_id"));
			bitmap = MediaStore.Images.Thumbnails.getThumbnail(
					getContentResolver(), imageID, 3, null);
		}
		cursor.close();
		if (bitmap != null) {
			thumbnailView.setImageBitmap(bitmap);
		}
	}

	private final int PICK_PHOTO_REQUEST;

	private final int PREVIEW_PHOTO_REQUEST;

	private final int VIDEO_REQUEST;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; cancelled picks and back presses from child screens
		// fall through with no effect.
		if (resultCode == RESULT_OK) {
			if (requestCode == PICK_IMAGE_REQUEST
					&& resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri selectedImageUri = data.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImageUri, projection,
							null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor
							.getColumnIndex(projection[0]);
					cursor.getString(columnIndex);
					cursor.close();
				}
			}
			// This is the second step of the gallery flow; the watermark screen returning a
			// "re_take_picture" extra keeps the user on the camera, and any other OK result moves
			// on to publishing.
			if (requestCode == PREVIEW_PHOTO_REQUEST) {
				boolean isOkToGo = true;
				if (data != null) {
					if (data.hasExtra("re_take_picture")) {
						isOkToGo = false;
					}
				}
				if (isOkToGo) {
					Intent intent = new Intent(this, LivePublishActivity.class);
					intent.putExtra("hasphoto", true);
					startActivity(intent);
					// The camera finishes after starting the publish screen, so back from the
					// publish screen does not return here.
					CameraAty.this.finish();
					overridePendingTransition(R.anim.pure_left_in,
							R.anim.pure_left_out);
				}
			} else if (requestCode == PICK_PHOTO_REQUEST) {
				if (data != null) {
					Intent intent = new Intent(this,
							WaterMarkActivityNew.class);
					// Integer.MAX_VALUE acts as the "no riding id" value, so the flag is added
					// only when a ride is active and has a real id.
					if (RidingStatus.isRiding() && RidingStatus.getRidingId() != Integer.MAX_VALUE) {
						intent.putExtra("isOnRiding", true);
					}

					String path = BitmapUtils.getPathFromUri(this,
							data.getData());

					if (path != null) {

						intent.putExtra("url", path);

						// The watermark screen is started for a result with PREVIEW_PHOTO_REQUEST,
						// so its reply re-enters onActivityResult in the branch above.
						startActivityForResult(intent, PREVIEW_PHOTO_REQUEST);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					} else {
						Toast.makeText(this,
								"图片解析错误", Toast.LENGTH_LONG).show();
					}
				}
			} else if (requestCode == VIDEO_REQUEST) {
				// Unlike the photo branches, this reads data without a null check, so an OK result
				// here must carry an Intent.
				String vedioPath = data.getStringExtra("vedio_path");
				Intent intent = new Intent(this, LivePublishActivity.class);
				intent.putExtra("vedio_path", vedioPath);
				intent.putExtra("hasvedio", true);
				startActivity(intent);
				CameraAty.this.finish();
				overridePendingTransition(R.anim.pure_left_in,
						R.anim.pure_left_out);
			}
		}
	}

	/**
	 * Videos are added before photos, then sortFiles orders the combined list and the first path
	 * is returned. At least one file must exist, or get(0) throws IndexOutOfBoundsException.
	 */
	public String findLatestMediaPath(String packageName,
			String instanceKey) {

		// 照片全路劲
		String picturePath = MediaFileUtils.getFolderPath(this,
				1, packageName);
		String videoDcim = MediaFileUtils.getFolderPath(this,
				2, packageName);

		List<File> pictures = MediaFileUtils.listFiles(picturePath,
				".jpg");
		List<File> videos = MediaFileUtils.listFilteredFiles(videoDcim, ".jpg",
				"video");
		List<File> list = new ArrayList<File>();
		if (videos != null && videos.size() > 0)
			list.addAll(videos);
		if (pictures != null && pictures.size() > 0)
			list.addAll(pictures);
		// 排序
		MediaFileUtils.sortFiles(list, false);
		String localKey = null;
		ArrayList mediaPathArrayList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			File f = list.get(i);
			if ((instanceKey != null) && (f.getName().contains(instanceKey))) {
				localKey = f.getAbsolutePath();
			}
			mediaPathArrayList.add(f.getAbsolutePath());
		}
		return (String) mediaPathArrayList.get(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shutter_camera: // 拍照
			// isFastClick drops taps that come too close together, so a double tap takes one
			// picture, not two.
			if (!AppUtils.isFastClick()) {
				cameraContainer.takePicture(new CaptureCallback(
						this));
			}
			break;
		case R.id.header_bar_back: // 返回
			finish();
			overridePendingTransition(R.anim.activity_in_down,
					R.anim.activity_out_down);
			break;
		case R.id.btn_thumbnail: { // 跳转图库
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			// Sending ACTION_GET_CONTENT with PICK_PHOTO_REQUEST starts the gallery flow that
			// continues in onActivityResult.
			startActivityForResult(intent, PICK_PHOTO_REQUEST);
			break;
		}
		case R.id.btn_switch_mode: // 切换布局
			// The first bar slides left by its own width while the second slides in from the
			// right; setAnimation must come before the visibility change so the animation plays as
			// the view is hidden or shown.
			TranslateAnimation left2center = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, -1f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f);
			left2center.setDuration(500);
			TranslateAnimation right2center = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f);
			left2center.setDuration(500);
			right2center.setDuration(500);
			bottomBar.setAnimation(left2center);
			bottomBar.setVisibility(View.GONE);
			bottomBarSecond.setAnimation(right2center);
			bottomBarSecond.setVisibility(View.VISIBLE);
			bottomBarThird.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_flash_mode: // 闪光灯模式
			// Flash cycles TORCH to OFF to AUTO and back to TORCH, with the icon matched each
			// time; any other mode leaves the flash and icon unchanged.
			if (cameraContainer.getFlashMode() == FlashMode.TORCH) {
				cameraContainer.setFlashMode(FlashMode.OFF);
				flashModeView.setImageResource(R.drawable.btn_flash_off);
			} else if (cameraContainer.getFlashMode() == FlashMode.OFF) {
				cameraContainer.setFlashMode(FlashMode.AUTO);
				flashModeView.setImageResource(R.drawable.btn_flash_auto);
			} else if (cameraContainer.getFlashMode() == FlashMode.AUTO) {
				cameraContainer.setFlashMode(FlashMode.TORCH);
				flashModeView.setImageResource(R.drawable.btn_flash_on);
			}
			break;
		case R.id.btn_other_setting: // 设置
			cameraContainer.openSettings();
			break;
		}
	}

	/**
	 * 点击拍照后，注意需要做的工作
	 */
	@Override
	public void onPictureTaken(Bitmap bitmap) {
		// 恢复点击
		shutterButton.setClickable(true);
	}

	/**
	 * extractThumbnail centre-crops and scales to 213x213, so a 4000x3000 photo loses equal strips
	 * from left and right; the video badge follows vedioIcon. A null bitmap keeps the previous
	 * thumbnail.
	 */
	@Override
	public void onThumbnailReady(Bitmap instance, boolean vedioIcon) {
		if (instance != null) {
			Bitmap bmp = ThumbnailUtils.extractThumbnail(instance, 213, 213);
			thumbnailView.setImageBitmap(bmp);
			if (vedioIcon) {
				videoIconView.setVisibility(View.VISIBLE);
			} else {
				videoIconView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		loadAudioStreamTypes(false);
		// The camera is released and the hint runnable removed after super.onDestroy; the runnable
		// must be removed so the handler does not keep calling into a destroyed activity.
		super.onDestroy();
		cameraContainer.cameraView.release();
		handler.removeCallbacks(updateRunnable);
	}

	@Override
	public void onResume() {
		if (orientationListener != null) {
			orientationListener.enable();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (orientationListener != null) {
			orientationListener.disable();
		}
		super.onPause();
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel: 170dp at density 2.75 gives
	 * 467.5 + 0.5, which becomes 468.
	 */
	private int dipToPx(float dip) {
		return (int) (this.getResources().getDisplayMetrics().density * dip + 0.5f);
	}

	ImageView arrowView;

	/**
	 * This takes a View, so it does not override Activity.onBackPressed() and the system back key
	 * never reaches it. It undoes the mode switch in onClick: the first bar slides back in from
	 * the left, the second slides out to the right, and the third is hidden without animation.
	 */
	public void onBackPressed(View v) {
		TranslateAnimation left2center = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f);
		left2center.setDuration(500);
		TranslateAnimation right2center = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
				0f, Animation.RELATIVE_TO_SELF, 0f);
		right2center.setDuration(500);
		bottomBar.setAnimation(left2center);
		bottomBar.setVisibility(View.VISIBLE);
		bottomBarSecond.setAnimation(right2center);
		bottomBarSecond.setVisibility(View.GONE);
		bottomBarThird.setVisibility(View.GONE);

	}
}
