/*
 * Lets the user write a short post, optionally with a video passed in by the launching intent, tag
 * it with a topic and a place, then stores it locally and starts a background upload. onCreate
 * wires the views and a TextWatcher that keeps the character counter and the publish button
 * current, and clickHandler sends back, publish, delete-picture and camera taps to their handlers.
 * The topic and place pickers are started for a result, and onActivityResult merges their replies
 * into etContent and selectAddress/selectAddress0, which saveLiveToSqlData reads at publish time.
 * The shared flags hasvedio, hasSend and isAutoInput decide what may be published, stop a second
 * publish, and keep the topic span pass from running on its own edits.
 */
package cc.ralnenex.v3.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Record;
import cc.ralnenex.mobile.R;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.IntentCacheHelper;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.camera.CameraAty;
import cc.ralnenex.v3.activity.live.location.LiveLocationSltActivity;
import cc.ralnenex.v3.activity.live.location.model.Address;
import cc.ralnenex.v3.activity.live.sujectslt.LiveSujectSltActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.function.upload.SyncTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

public class LivePublishActivity extends BaseActivity {
	private Logger log = Logger.getLogger("LivePub");
	private ImageView livepublish_nophoto;
	private Button delpicbtn;
	private TextView mPublishBtn;// 发布
	private EditText etContent;
	private ImageView iv_photo;
	/**
	 * Set only when the launching intent carries a true "hasvedio" extra; the delete button clears
	 * it again.
	 */
	private boolean hasvedio = false;
	/**
	 * Thumbnail of the video, at most 300x300, shown in iv_photo; null when there is no video or
	 * no thumbnail could be made.
	 */
	private Bitmap sendBitMap;
	private CountProgress progressDialog;
	/**
	 * JPEG bytes of the thumbnail, handed to PhotoActivity through IntentCacheHelper rather than
	 * through intent extras.
	 */
	private ByteArrayOutputStream os;
	private TextView tv_content_count;
	/**
	 * Posts longer than this are refused on publish, and the counter turns red with a negative
	 * remainder.
	 */
	private static final int CONTENT_MAX_COUNT = 140;

	private RalnenexApplication appState;

	/**
	 * Both image path fields are only written to and read from the saved instance state in this
	 * class.
	 */
	private String imageFilePathString;
	private Uri imageFilePath;
	private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(),"faildPoint");
	/**
	 * Set on the first accepted publish tap so that any later tap returns at once.
	 */
	private boolean hasSend = false;

	private String vedio_path = null;
	private String subjectlive_name;
	/**
	 * True while the span pass is running, so a text change it makes itself is not spanned again.
	 */
	private boolean isAutoInput = false;
	/**
	 * Passed into and returned from each LiveSubjectUtils.setSpan call, so every call continues
	 * from the previous count.
	 */
	private int matchNum = 0;

	// 定位
	private TextView tvShowLocationBtn;
	private TextView tvAddressName;

	/**
	 * The place shown and saved with the post; null when none was chosen or the picker asked not
	 * to show a position.
	 */
	private Address selectAddress;
	/**
	 * Optional second place from the picker; when its name differs from selectAddress it is put in
	 * front, e.g. "Park" and "Gate" give "Park,   Gate".
	 */
	private Address selectAddress0;

	private RelativeLayout rlLocation;

	private RelativeLayout rlSujectSlt;

	/**
	 * Request codes that onActivityResult uses to tell the two picker replies apart.
	 */
	private final int REQUEST_LOCATION_SLT = 8002;
	private final int REQUEST_SUBJECT_SLT = 8001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_livepublish_new);
		appState = (RalnenexApplication) getApplicationContext();
		subjectlive_name = SPUtils.getString("cache_subjectlive_name");
		setActivityAnimType(ActivityAnimType.upAnim);
		// mkdir creates a single level, so the two folders are made in this order and only when
		// they are missing.
		if (0 == Utils.isSdPresent()) {// 有sd卡
			File weiBOFile = new File(S.weiobopath);
			if (!weiBOFile.exists()) {
				weiBOFile.mkdir();
			}
			File photoPath = new File(S.photopath);
			if (!photoPath.exists()) {
				photoPath.mkdir();
			}
		}
		// Created once here and dismissed in onPause.
		progressDialog = new CountProgress(this);
		tvShowLocationBtn = findViewById(R.id.tvShowLocationBtn);
		tvAddressName =  findViewById(R.id.tvAddressName);
		mPublishBtn = (TextView) findViewById(R.id.right_btn);
		rlLocation =  findViewById(R.id.rlLocation);

		rlSujectSlt = findViewById(R.id.rlSujectSlt);

		mPublishBtn.setOnClickListener(clickHandler);
		findViewById(R.id.ivBack).setOnClickListener(clickHandler);
		tv_content_count = (TextView) findViewById(R.id.tv_content_count);
		iv_photo = (ImageView) findViewById(R.id.livepublish_photo);
		iv_photo.setOnClickListener(clickHandler);
		livepublish_nophoto = (ImageView) findViewById(R.id.livepublish_nophoto);
		livepublish_nophoto.setOnClickListener(clickHandler);
		delpicbtn = (Button) findViewById(R.id.livepublish_delpic_btn);
		delpicbtn.setOnClickListener(clickHandler);
		// This listener replaces the clickHandler set on iv_photo above, so a tap on the picture
		// opens the video player or the photo viewer instead.
		iv_photo.setOnClickListener(view -> {
			if (hasvedio){
				Intent vedio = new Intent(LivePublishActivity.this, Mp4PlayerActivity.class);
				vedio.putExtra("path", vedio_path);
				vedio.putExtra("local", true);
				startActivity(vedio);
			}else{
				if (sendBitMap!=null){
					Intent photo = new Intent(LivePublishActivity.this, PhotoActivity.class);
					// PhotoActivity receives the image through the shared cache set on the next
					// line, not through this extra.
					photo.putExtra("bitmap_cache","");
					IntentCacheHelper.getInstance(ByteArrayOutputStream.class).setObject(os);
					startActivity(photo);
				}
			}
		});
		etContent = (EditText) findViewById(R.id.livepublish_content);
		// A topic name cached by another screen prefills the text as "#name#" and is then cleared,
		// so it is used only once.
		if (subjectlive_name !=null){
			if (!subjectlive_name.equals("")){
				etContent.setText("#"+subjectlive_name+"#");
				matchNum= LiveSubjectUtils.setSpan(etContent, etContent.getText(), matchNum);
			}
			SPUtils.saveString("cache_subjectlive_name",null);
		}
		// The span count is reset after the prefill, so typing starts counting from zero.
		matchNum = 0;
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// isAutoInput is reset to false at the end of every call, so the skip only affects
				// a change made while the span pass is running.
				if (!isAutoInput) {//不是自动输入的 则添加span
					if (s.toString()!=null &&!s.toString().equals("")){
						isAutoInput = true;
						matchNum = LiveSubjectUtils.setSpan(etContent, (Editable) s, matchNum);
					}
				}
				if (isAutoInput) {
					isAutoInput = false;
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Example: 150 characters show "-10/140" in red; 30 characters show "30/140" in
				// black.
				if (etContent.getText().toString().length()> CONTENT_MAX_COUNT){
					tv_content_count.setTextColor(Color.RED);
					tv_content_count.setText(CONTENT_MAX_COUNT-etContent.getText().toString().length()+"/"+CONTENT_MAX_COUNT);
				}else{
					tv_content_count.setTextColor(Color.BLACK);
					tv_content_count.setText(etContent.getText().toString().length()+"/"+CONTENT_MAX_COUNT);
				}
				// With empty text, setSaveBtnEnable still leaves the button enabled when a video
				// path is present.
				if (etContent.getText().length() > 0) {
					mPublishBtn.setEnabled(true);
				} else {
					setSaveBtnEnable();
				}
			}
		});
		// Video mode needs the flag to be true; the path comes from the "vedio_path" extra.
		if (getIntent().hasExtra("hasvedio")
				&& getIntent().getBooleanExtra("hasvedio", false)) {
			hasvedio = true;
			vedio_path = getIntent().getStringExtra("vedio_path");
			// If no thumbnail can be made, nothing is shown and os stays null, while hasvedio
			// stays true.
			sendBitMap = BitmapDeal.getVideoThumbnail(vedio_path, 300, 300);
			if (sendBitMap != null) {
				iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
				iv_photo.setImageBitmap(sendBitMap);
				os = new ByteArrayOutputStream();
				sendBitMap.compress(Bitmap.CompressFormat.JPEG, 100, os);
			}
		}
		setSaveBtnEnable();

		// Both pickers are started for a result; the replies are handled in onActivityResult.
		rlSujectSlt.setOnClickListener(view -> gotoSujectSlt(view));

		rlLocation.setOnClickListener(view -> gotoLocationSlt(view));
	}

	private void gotoSujectSlt(View view) {
		Intent intent = new Intent(this, LiveSujectSltActivity.class);
		startActivityForResult(intent, REQUEST_SUBJECT_SLT);
	}

	private void gotoLocationSlt(View view) {
		Intent intent = new Intent(this, LiveLocationSltActivity.class);
		// The current place is passed along so the picker can start from it.
		if (selectAddress != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("address", selectAddress);
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, REQUEST_LOCATION_SLT);
	}

	@Override
	protected void onResume() {
		// 延迟弹出软键盘
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				// the timer's own thread may not touch the views: the focus is asked on the main thread
				runOnUiThread(() -> {
				etContent.setFocusableInTouchMode(true);
				etContent.requestFocus();
				InputMethodManager imm = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(etContent, 0);
				});
				timer.cancel();
			}
		}, 500);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The progress dialog is dismissed before the activity leaves the screen.
		progressDialog.dismiss();
		super.onPause();
		// Sets the exit animation to slide down as this screen goes away.
		overridePendingTransition(R.anim.none,R.anim.pure_down_out);
	}

	// 判断发布按钮是否被允许点击
	private void setSaveBtnEnable() {
		// The button is enabled when there is text or a non-empty video path; the video path wins
		// over empty text.
		boolean en = true;
		if (etContent.getText().length() <= 0) {
			en = false;
		}
		if (vedio_path != null && vedio_path.length() > 0) {
			en = true;
		}
		mPublishBtn.setEnabled(en);
	}

	/**
	 * 返回事件
	 */
	private void backDialog(View v) {
		// Confirming hides the keyboard and closes the screen without saving; the negative button
		// just closes the dialog.
		new AlertDialog.Builder(v.getContext(),R.style.AlertDialogTheme)
				.setTitle(R.string.prompt)
				.setMessage(v.getContext().getResources().getString(R.string.LiveListAdapter_3_3))
				.setIcon(null)
				.setPositiveButton( v.getContext().getResources().getString(R.string.LiveListAdapter_4), new DialogInterface.OnClickListener() { // 设置确定按钮
					public void onClick(DialogInterface dialog, int which) {
						InputMethodManager imm = (InputMethodManager) LivePublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(LivePublishActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
						LivePublishActivity.this.finish();
					}
				}).setNegativeButton(v.getContext().getResources().getString(R.string.LiveListAdapter_5), null).create().show();
	}

	/**
	 * Builds one OutLineLive row from the screen state and the global location, inserts it and
	 * returns the id given by insertLiveReturnLiveID.
	 */
	private long saveLiveToSqlData() {
		OutLineLive mLive = new OutLineLive();
		mLive.setLive_time(Utils.getNowTime());
		// During a sport, the publish handler may have just refreshed this location from the
		// current route record.
		if (S.getUserLocationPoint() != null) {
			mLive.setLatitude(S.getUserLocationPoint().getLatitude());
			mLive.setLongitude(S.getUserLocationPoint().getLongitude());
			mLive.setAltitude(S.getUserLocationPoint().getAltitude());
		}
		mLive.setLive_content(StringHelper.get_140_String(etContent.getText()
				.toString()));
		mLive.setUser_id(appState.getUser_2().getId());
		if (S.getcityname() != null && S.getcityname().trim().length()>0) {
			mLive.setCity(S.getcityname());
		}
		// A blank or missing place name leaves the address unset; the joined form matches the text
		// shown in tvAddressName.
		if(selectAddress!=null && selectAddress.getName()!=null && selectAddress.getName().trim().length()>0) {
			if( selectAddress0!=null && !selectAddress0.getName().equals(selectAddress.getName()) ) {
				mLive.setAddress(selectAddress0.getName()+",   "+selectAddress.getName());
			}else {
				mLive.setAddress( selectAddress.getName() );
			}
		}
		if (hasvedio) {
			mLive.setVedio_address(vedio_path);
		}
		if (Sport.isOnSport()) {
			// The route link is stored only for an index above 0 that is not Integer.MAX_VALUE; in
			// every other case the state is only logged.
			if (Sport.getRouteIndex() > 0 && Sport.getRouteIndex() !=Integer.MAX_VALUE) {
				mLive.setRoute_index(Sport.getRouteIndex());
				mLive.setRoute_id(Sport.getRouteServerId());
				log.info("保存运动直播" + Sport.getRouteIndex() + Sport.getRouteServerId());
			} else {
				log.info("运动直播" + Sport.getRouteIndex() + Sport.getRouteServerId());
			}
		} else {
			log.info("非运动直播" + Sport.getRouteIndex() + Sport.getRouteServerId());
		}
		return dbClient.insertLiveReturnLiveID(mLive, null, dbClient.getSQLiteDatabase());
	}

	private View.OnClickListener clickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ivBack:
					backDialog(v);
					break;
				case R.id.right_btn:
					// Rapid repeated taps are dropped before any check.
					if (Utils.isFastDoubleClick()) {
						return;
					}
					// Over-long text only shows a toast; hasSend stays false, so the user can
					// shorten the text and tap again.
					if (isMaxCount(etContent.getText().toString())){
						ToastUtil.show(R.string.Text_content_is_not_more_than__words);
					}else{
						// Returns if a publish has already started, or if there is neither a video
						// nor any text.
						if (hasSend || !(hasvedio || !etContent.getText().toString().equals(""))) {
							return;
						}
						// Set before saving, so a second tap while this one runs is ignored.
						hasSend = true;
						InputMethodManager imm = (InputMethodManager) LivePublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(LivePublishActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
						// During a sport, the global user location is replaced by the current
						// route record, so the saved post carries the route position.
						if (Sport.isOnSport()) {
							Record mRecord = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), Sport.getRouteIndex());
							if (mRecord != null) {
								S.setUserLocationPoint(new LocationPoint(mRecord));
								S.setUserLocationPointGetTime(System.currentTimeMillis());
							}
						}
						if (hasvedio || !etContent.getText().toString().equals("")) {
							saveLiveToSqlData();
							// The upload starts only when the network is up; otherwise the row
							// just stays in the local database.
							if (Utils.checkNetState(LivePublishActivity.this)) {// 后台进行上传
								if (Sport.isOnSport()) {
									// From Android O, a service started from here must be started
									// with startForegroundService.
									if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
										startForegroundService(new Intent(LivePublishActivity.this, ForegroundService.class).putExtra("startSync", true));
									} else {
										startService(new Intent(LivePublishActivity.this, ForegroundService.class).putExtra("startSync", true));
									}
								} else {
									SyncTool.single.startSync();
								}
							}
							// The thumbnail is released before the screen closes.
							iv_photo.setImageBitmap(null);
							if (sendBitMap != null) {
								if (!sendBitMap.isRecycled()) {
									sendBitMap.recycle();
									System.gc();
								}
								sendBitMap = null;
							}
							ToastUtil.show("发布成功");
							finish();
						}
					}
					break;
				case R.id.livepublish_delpic_btn:
					// Deleting clears the video flag and the thumbnail and makes the picture no
					// longer clickable.
					delpicbtn.setVisibility(View.GONE);
					hasvedio = false;
					iv_photo.setImageBitmap(null);
					if (sendBitMap != null) {
						sendBitMap = null;
					}
					iv_photo.setClickable(false);
					break;
				case R.id.livepublish_nophoto:
					// The camera permission comes first, then PermissionBiz asks for camera and
					// storage; when granted, the camera opens with CAMERA_FROM_TAB 400 and this
					// screen closes.
					checkPermission(Manifest.permission.CAMERA, new PermissionResponse() {
						@Override
						public void success() {
							if (Utils.isFastDoubleClick()) {
								return;
							}
							PermissionBiz.requestAllPermission( LivePublishActivity.this, (permission) ->{
								if( permission )
								{
									Intent intent = new Intent(LivePublishActivity.this,CameraAty.class);
									intent.putExtra("CAMERA_FROM_TAB", 400);
									GuestBiz.startActivity(LivePublishActivity.this,intent);
									LivePublishActivity.this.finish();
								}else {
									PermissionBiz.requestPermission( LivePublishActivity.this,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
								}
							},Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE );
						}
						@Override
						public void fail() {
							ToastUtil.show(R.string.Camera_permissions_are_not_allowed);
						}
					});
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		log.info("onSaveInstanceState_" + imageFilePathString);
		// Only the two image path fields are written to the saved state here.
		outState.putString("imageFilePathString", imageFilePathString);
		outState.putParcelable("imageFilePath", imageFilePath);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		imageFilePathString = savedInstanceState
				.getString("imageFilePathString");
		imageFilePath = (Uri) savedInstanceState.getParcelable("imageFilePath");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picker replies are ignored.
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		if(requestCode == REQUEST_SUBJECT_SLT){
			if( data!=null ) {
				if (data.hasExtra("subject_name")) {
					Editable editable = etContent.getText();
					// The tag is appended at the end of the current text, and then the span pass
					// runs again over the whole text.
					editable.append("#"+data.getStringExtra("subject_name")+"#");
					matchNum = LiveSubjectUtils.setSpan(etContent, editable, matchNum);
				}
			}
		}else if(requestCode == REQUEST_LOCATION_SLT) {
			if( data!=null ) {
				if( data.hasExtra("address") ) {
					selectAddress  = data.getParcelableExtra("address");
					selectAddress0 = data.getParcelableExtra("address0");
					if( selectAddress!=null ){
						// A blank name clears the place and shows the location button again.
						if( selectAddress.getName().trim().length()>0 ) {
							// A "no position" choice is handled the same way as a blank name.
							if( selectAddress.isNoShowPosition() ) {
								selectAddress = null;
								tvAddressName.setVisibility(View.GONE);
								tvShowLocationBtn.setVisibility(View.VISIBLE);
							}else  {
								tvAddressName.setVisibility(View.VISIBLE);
								tvShowLocationBtn.setVisibility(View.GONE);
								if( selectAddress0!=null && !selectAddress0.getName().equals( selectAddress.getName() ) ) {
									tvAddressName.setText( selectAddress0.getName()+",   "+selectAddress.getName() );
								}else {
									tvAddressName.setText( selectAddress.getName() );
								}
							}
						}else{
							selectAddress = null;
							tvAddressName.setVisibility(View.GONE);
							tvShowLocationBtn.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}
	/**
	 * Uses a strict comparison, so exactly 140 characters are still accepted.
	 */
	protected boolean isMaxCount( String content ){
		return content.length() > CONTENT_MAX_COUNT;
	}
}
