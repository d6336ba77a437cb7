/*
 * Composes a live post from text with #topic# spans, an optional picked location, and either
 * selected photos or one video, then stores it in the local database and starts a background sync.
 * The text draft is cached in SPUtils under "cache_livepost_content" by the text watcher and
 * restored on the next create. The photo selection lives in the shared PhotoRepository singleton,
 * and a video path arrives through LiveEventBus. livepost picks a branch: a video post is saved
 * directly on the main thread, while a photo/text post runs an Rx chain that inserts the live row
 * first and then one LiveAttach row per photo keyed by that row's index.
 */
package cc.ralnenex.v3.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.LiveAttach;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.SiLivepostBinding;
import cc.ralnenex.service.ForegroundService;
import cc.ralnenex.tool.photo.PhotoCompress;
import cc.ralnenex.tool.photo.util.BitmapUtil;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.Mp4PlayerActivity;
import cc.ralnenex.v3.activity.live.location.LiveLocationSltActivity;
import cc.ralnenex.v3.activity.live.location.model.Address;
import cc.ralnenex.v3.activity.live.sujectslt.LiveSujectSltActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.event.LiveEventBus;
import cc.ralnenex.v3.function.upload.SyncTool;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.photo.PhotoRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;
import org.litepal.crud.DataSupport;

public class LivepostActivity extends BaseActivity {

	private Logger log = Logger.getLogger("LivePub");

	private SiLivepostBinding bind;
	/**
	 * Database helper used for three things: reading the current sport record, inserting live
	 * rows, and deleting a live row again when a photo fails.
	 */
	private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
	/**
	 * Read once in initData. If there is no cached draft, initViews turns it into the starting
	 * "#name#" text and then clears the cache entry, so the prefill happens only once.
	 */
	private String subjectlive_name;// 话题名称
	/**
	 * Set around the setSpan call in onTextChanged and reset at the end of the same callback, so a
	 * text change fired while spans are applied does not run setSpan again.
	 */
	private boolean isAutoInput = false;// 是否是自动输入
	/**
	 * Cursor position taken before LiveSubjectUtils.setSpan and put back afterwards, so the cursor
	 * stays where the user left it.
	 */
	private int selectionStart = 0;// 光标的位置
	/**
	 * Passed into LiveSubjectUtils.setSpan and replaced by its return value on every call.
	 * initViews resets it to 0 before the first call.
	 */
	private int matchNum = 0;// 匹配出#话题#的次数
	private final int REQUEST_SUBJECT_SLT = 8001;
	private final int REQUEST_LOCATION_SLT = 8002;
	/**
	 * Only logged in onActivityResult; no other handling in this class.
	 */
	private final int req_takePicture = 11;
	private Address selectAddress;
	/**
	 * Second address returned by the location picker. When its name differs from selectAddress,
	 * both names are shown and stored as "name0,   name", e.g. "Park" and "Gate" give "Park,
	 * Gate".
	 */
	private Address selectAddress0;
	private RalnenexApplication appState;
	public static boolean isgoing = false;
	/**
	 * Thumbnail of the received video, used by the preview and recycled after a video post is
	 * saved.
	 */
	private Bitmap   sendBitMap;  // 要发送的图片
	/**
	 * JPEG encoding of the video thumbnail at quality 100, replaced each time a video event
	 * arrives.
	 */
	private ByteArrayOutputStream os;

	@Override
	public void onCreate(Bundle bundle) {
		// The binding must exist first, because every later step reads bind. initData must run
		// before initViews, which reads subjectlive_name.
		super.onCreate(bundle);
		bind= DataBindingUtil.setContentView(this,R.layout.si_livepost);
		appState = (RalnenexApplication) getApplicationContext();
		initData();
		initViews();
		setSaveBtnEnable();
		addEventBus();
	}

	private void addEventBus() {

		// Reacts only to event type 516, which carries a video path. A video is refused when more
		// than one photo is selected, so a video with exactly one photo is accepted. On success
		// the photo grid is swapped for the single preview, and errors are passed to LogUtil.e.
		getEvent(LiveEventBus.class).subscribe(bus -> {
			if (bus.type == 516) {

				if (PhotoRepository.getInstance().getIrSelPhotos().size() > 1) {
					ToastUtil.show("照片数量大于1，无法添加视频，请删除照片后再次添加视频！");
					return;
				}

				mVedio = bus.mVedioPath;
				Log.i("ygb", "livepost接收到了" + bus.mVedioPath);
				bind.noScrollgridview.setVisibility(View.GONE);
				bind.rlPhotoAb.setVisibility(View.VISIBLE);

				// Thumbnail scaled to 300x300. If it cannot be built, the path is still kept and
				// the preview stays empty.
				sendBitMap = BitmapDeal.getVideoThumbnail(bus.mVedioPath,300,300);
				if (sendBitMap != null) {
					bind.livepublishPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
					bind.livepublishPhoto.setImageBitmap(sendBitMap);
					os = new ByteArrayOutputStream();
					sendBitMap.compress(Bitmap.CompressFormat.JPEG,100, os);
				}
				// Clickable so that tapping the preview opens the player through gotoPhoto.
				bind.livepublishPhoto.setClickable(true);

			}
		}, LogUtil::e);

	}

	/**
	 * 设置发布按钮是否可用状态
	 */
	private void setSaveBtnEnable(){
		// Publishing is allowed when there is text or at least one photo. For example, empty text
		// with 0 photos disables the button. A video on its own does not enable it.
		boolean hasPhotos = PhotoRepository.getInstance().getIrSelPhotos().size() > 0;
		boolean canPublish = bind.postContent.getText().length() > 0 ? true : hasPhotos;
		bind.nav.rightBtn.setEnabled(canPublish);
	}

	private void initData() {
		subjectlive_name = SPUtils.getString("cache_subjectlive_name");
	}

	private void initViews() {
		bind.nav.tvTitle.setText(R.string.publish_live);
		String livepost_content = SPUtils.getString("cache_livepost_content");
		matchNum = 0;
		// A cached draft takes precedence over a pending topic name. Spans are applied and the
		// cursor restored, just as when typing.
		if (livepost_content != null && !livepost_content.equals("")) {
			bind.postContent.setText(livepost_content);
			selectionStart = bind.postContent.getSelectionStart();
			matchNum = LiveSubjectUtils.setSpan(bind.postContent, bind.postContent.getText(), matchNum);
			bind.postContent.setSelection(selectionStart);
		} else if (subjectlive_name != null) {

			if (!subjectlive_name.equals("")) {
				SPUtils.saveString("cache_livepost_content", "#" + subjectlive_name + "#");
				bind.postContent.setText("#" + subjectlive_name + "#");
				selectionStart = bind.postContent.getSelectionStart();
				matchNum = LiveSubjectUtils.setSpan(bind.postContent, bind.postContent.getText(), matchNum);
				bind.postContent.setSelection(selectionStart);
			}
			// Cleared whenever a topic name was present, even an empty one, so the prefill is not
			// repeated on the next open.
			SPUtils.saveString("cache_subjectlive_name", null);
		}

		bind.postContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 缓存直播文字
				if (s.toString() != null && !s.toString().equals("")) {
					// Only non-empty text is cached. Clearing the field by hand leaves the last
					// non-empty draft in the cache until back() or a publish resets it.
					SPUtils.saveString("cache_livepost_content", s.toString());
				}
				if (!isAutoInput && s.toString() != null && !s.toString().equals("")) {
					isAutoInput = true;
					selectionStart = bind.postContent.getSelectionStart();
					matchNum = LiveSubjectUtils.setSpan(bind.postContent, (Editable) s, matchNum);
					bind.postContent.setSelection(selectionStart);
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

				// Over 140 characters the counter shows the remaining amount in red as a negative
				// number: 145 characters give "-5/140". Otherwise it shows the plain count, e.g.
				// "120/140".
				if (bind.postContent.getText().toString().length() > 140) {
					bind.tvContentCount.setTextColor(Color.RED);
					bind.tvContentCount.setText(140 - bind.postContent.getText().toString().length() + "/140");
				} else {
					bind.tvContentCount.setTextColor(Color.BLACK);
					bind.tvContentCount.setText(bind.postContent.getText().toString().length() + "/140");
				}
				// Text alone enables publishing. Empty text falls back to the photo check in
				// setSaveBtnEnable.
				if (bind.postContent.getText().length() > 0) {
					bind.nav.rightBtn.setEnabled(true);
				} else {
					setSaveBtnEnable();
				}
			}
		});

		bind.nav.ivBack.setOnClickListener(v-> back(v));
		bind.nav.rightBtn.setOnClickListener(v-> livepost(v));
		bind.rlSujectSlt.setOnClickListener(v-> gotoSujectSlt(v));
		bind.rlLocation.setOnClickListener(v->gotoLocationSlt(v));
		bind.livepublishDelpicBtn.setOnClickListener(v->deletePhoto(v));
		bind.livepublishPhoto.setOnClickListener(v->gotoPhoto(v));
	}

	private void gotoSujectSlt(View view){
		Intent intent = new Intent(this, LiveSujectSltActivity.class);
		startActivityForResult(intent, REQUEST_SUBJECT_SLT);
	}

	private void gotoLocationSlt(View view){
		Intent intent = new Intent(this, LiveLocationSltActivity.class);
		// Sends the current address so the picker can open with it.
		if (selectAddress != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("address", selectAddress);
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, REQUEST_LOCATION_SLT);
	}

	private void deletePhoto(View view){
		// Returns to the photo grid, drops the thumbnail reference and empties mVedio, so the next
		// livepost takes the photo/text branch and gotoPhoto does nothing.
		bind.rlPhotoAb.setVisibility(View.GONE);
		bind.noScrollgridview.setVisibility(View.VISIBLE);
		bind.livepublishPhoto.setImageBitmap(null);
		if (sendBitMap != null) {
			sendBitMap = null;
		}
		mVedio = "";
		bind.livepublishPhoto.setClickable(false);
	}

	/**
	 * An empty string means no video. gotoPhoto, livepost and saveLiveToSqlData2 all test it with
	 * equals(""), not against null.
	 */
	private String mVedio = "";
	private void gotoPhoto(View view){
		if (!mVedio.equals("")) {
			Intent intent = new Intent(LivepostActivity.this, Mp4PlayerActivity.class);
			intent.putExtra("path", mVedio);
			intent.putExtra("local", true);
			startActivity(intent);
		}
	}

	private void livepost(View v){

		// The video branch needs a video path and at most one selected photo. In this branch the
		// selected photo is not stored as an attachment, because saveLiveToSqlData2 records only
		// the video address and the selection is cleared afterwards.
		if (!mVedio.equals("") && PhotoRepository.getInstance().getIrSelPhotos().size() <= 1) {
			// 防止快速点击
			if (Utils.isFastDoubleClick()) {
				return;
			}
			// The limit is 140 characters, the same one the counter shows. Posts with emoji are
			// refused by the next check.
			if (bind.postContent.getText().toString().length() > 140) {
				ToastUtil.show(R.string.Text_content_is_not_more_than__words);
				return;
			}
			if (DensityUtil.isEmojis(bind.postContent.getText().toString())) {
				ToastUtil.show(R.string.no_character);
				return;
			} else {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(LivepostActivity.this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// During a sport, the shared user location is refreshed from the current sport
				// record, so the saved live carries the sport position rather than an older fix.
				if (Sport.isOnSport()) {
					Record record = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), Sport.getRouteIndex());
					if (record !=null) {
						S.setUserLocationPoint(new LocationPoint(record));
						S.setUserLocationPointGetTime(System.currentTimeMillis());
					}

				}

				// 发布带视频的直播动态
                if (!bind.postContent.getText().toString().equals("")) {

					// Runs synchronously on the main thread and the returned id is not used. With
					// empty text, this whole block is skipped and the activity stays open without
					// a message.
					saveLiveToSqlData2();
					// With no network nothing is started and the row waits locally. During a sport
					// the sync goes through ForegroundService with "startSync", which on Android O
					// and later must be started as a foreground service; otherwise SyncTool starts
					// it directly.
					if (Utils.checkNetState(LivepostActivity.this)) {//如果有网络，后台同步服务
						if (Sport.isOnSport()) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								startForegroundService(new Intent(LivepostActivity.this, ForegroundService.class).putExtra("startSync", true));
							}else{
								startService(new Intent(LivepostActivity.this, ForegroundService.class).putExtra("startSync", true));
							}
						}else {
							SyncTool.single.startSync();
						}
					}

					bind.postContent.setText("");
					SPUtils.saveString("cache_livepost_content", "");
					PhotoRepository.getInstance().getIrSelPhotos().clear();
					bind.livepublishPhoto.setImageBitmap(null);
					if (sendBitMap != null) {
						// The bitmap is recycled before the reference is dropped to free its pixel
						// memory, and only if it has not already been recycled.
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
		} else {
			// 防止快速点击
			if (Utils.isFastDoubleClick()) {
				return;
			}
			if (bind.postContent.getText().toString().length() > 140) {
				ToastUtil.show(R.string.Text_content_is_not_more_than__words);
				return;
			}
			if (DensityUtil.isEmojis(bind.postContent.getText().toString())) {
				ToastUtil.show(R.string.no_character);
				return;
			} else {
				closeSoftKeyboard();
				if (Sport.isOnSport()) {
					Record record = dbClient.selectNowRecord(dbClient.getSQLiteDatabase(), Sport.getRouteIndex());
					if (record !=null) {
						S.setUserLocationPoint(new LocationPoint(record));
						S.setUserLocationPointGetTime(System.currentTimeMillis());
					}

				}
				// Proceeds when there are photos or text. With neither, nothing is saved and the
				// page stays open.
				if (PhotoRepository.getInstance().getIrSelPhotos().size() > 0
						|| !bind.postContent.getText().toString().equals("")) {
					// Runs on the io scheduler: the live row is inserted, then the photos are
					// stored one by one, and the UI work is moved back to the main thread at the
					// end.
					Observable.just(true)
						.subscribeOn(Schedulers.io())

						// 保存当前动态，带有地点签记，返回liveindex
						.flatMap(new Function<Boolean, ObservableSource<Long>>() {
							@Override
							public ObservableSource<Long> apply(Boolean aBoolean) throws Exception {
								// The live row is inserted first, because every attachment row
								// needs its index.
								Long liveIndex = saveLiveToSqlData();
								return Observable.just(liveIndex);
							}
						})

						// 转换photo表数据到byte[]，供liveattach表持久化
						.flatMap(new Function<Long, ObservableSource<Boolean>>() {
							@Override
							public ObservableSource<Boolean> apply(Long live_index) throws Exception {

								// concatMap handles the photos one at a time in selection order,
								// so each save finishes before the next starts. A photo with a
								// null uri emits nothing and is skipped, which leaves the
								// collected list shorter than the selection.
								return Observable.fromIterable(PhotoRepository.getInstance().getIrSelPhotos()).concatMap(
										new Function<IrPhoto, ObservableSource<Boolean>>() {
											@Override
											public ObservableSource<Boolean> apply(IrPhoto irPhoto) throws Exception {

												if (irPhoto.getUri() == null) {
													return Observable.empty();
												}
												// An edited photo (result uri present) is read from
												// its file as-is. Otherwise the original file is
												// compressed by PhotoCompress before its bytes are
												// stored.
												if (irPhoto.getResultUri() != null) {
													byte[] bb = Utils.File2byte(BitmapUtil.getRealPathFromURI(
															LivepostActivity.this, irPhoto.getResultUri()));
													LiveAttach liveAttach = new LiveAttach();
													liveAttach.setType("photo");
													liveAttach.setFile(bb);
													liveAttach.setLive_index(live_index);
													liveAttach.save();
													return Observable.just(true);
												}

												return PhotoCompress.compressToBytes(LivepostActivity.this,
														new File(BitmapUtil.getRealPathFromURI(LivepostActivity.this,
																irPhoto.getUri())))
														.map(bb ->{
															LiveAttach liveAttach = new LiveAttach();
															liveAttach.setType("photo");
															liveAttach.setFile(bb);
															liveAttach.setLive_index(live_index);
															liveAttach.save();

															return true;
														});

											}
										}).doOnError(throwable -> {
											// A photo that fails takes the live and its stored photos away again.
											dbClient.deleteLive(live_index.intValue(), dbClient.getSQLiteDatabase());
											// Deletion matches the live_index column against the
											// index as a string, removing every attachment already
											// saved for this live.
											DataSupport.deleteAll(LiveAttach.class, "live_index = ?", String.valueOf(live_index));
										});

							}
						})

						// 全部生成完毕后同步并关闭页面
						.toList()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<List<Boolean>>() {
							@Override
							public void accept(List<Boolean> aBoolean) throws Exception {
								// Runs once, after every photo has been stored; the list of
								// results is not inspected. With no network the row stays local
								// and a message tells the user it will upload later.
								if (Utils.checkNetState(LivepostActivity.this)) {
									SyncTool.single.startSync();
								} else {
									ToastUtil.show(R.string.no_net_connect_auto_upload_later);
								}

								PhotoRepository.getInstance().getIrSelPhotos().clear();
								bind.postContent.setText("");
								// The draft cache is set to null here, while the video branch
								// writes "".
								SPUtils.saveString("cache_livepost_content", null);
								ToastUtil.show("发布成功");
								finish();
							}
						}, throwable -> {
							// On failure the page stays open and the photo selection and draft are
							// kept, so publishing can be tried again.
							ToastUtil.show(R.string.Failed_to_save);
							LogUtil.e(throwable, "#LivepostActivity_livepost()#");
							Log.i("CZJ", "throwable=" + throwable);
							throwable.printStackTrace();
						});
				}
			}
		}

	}

	private long saveLiveToSqlData() {
		OutLineLive live = new OutLineLive();
		// Builds the row from the current time, the last known user location if there is one, text
		// cut by get_140_String, the user id from User.single, and the city when it is not blank.
		// It runs on the io thread inside the livepost chain and returns the id that links the
		// LiveAttach rows.
		live.setLive_time(Utils.getNowTime());
		if (S.getUserLocationPoint() != null) {
			live.setLatitude(S.getUserLocationPoint().getLatitude());
			live.setLongitude(S.getUserLocationPoint().getLongitude());
			live.setAltitude(S.getUserLocationPoint().getAltitude());

		}

		live.setLive_content(StringHelper.get_140_String(bind.postContent.getText().toString()));

		live.setUser_id(User.single.getId());
		if (S.getcityname() != null) {
			if (S.getcityname().trim().length() > 0) {
				live.setCity(S.getcityname());
			}
		}
		// 保存地点签记
		if (selectAddress != null && selectAddress.getName() != null ) {
			if (selectAddress.getName().trim().length() > 0) {
				// Same combining rule as the address label: different names give "name0,   name",
				// and a missing or equal second name gives just selectAddress's name.
				if (selectAddress0 != null && !selectAddress0.getName().equals(selectAddress.getName())) {
					live.setAddress(selectAddress0.getName() + ",   " + selectAddress.getName());
				}else {
					live.setAddress(selectAddress.getName());
				}
			}
		}

		if(Sport.isOnSport()){
			// The route is linked only during a sport with a usable index. For example, 0 or
			// Integer.MAX_VALUE leaves the route fields unset and only logs the values.
			if (Sport.getRouteIndex() > 0 && Sport.getRouteIndex() != Integer.MAX_VALUE) {
				live.setRoute_index(Sport.getRouteIndex());
				live.setRoute_id(Sport.getRouteServerId());

				log.info("保存运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
			} else {
				log.info("运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
			}
		}else {
			log.info("非运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
		}

		return dbClient.insertLiveReturnLiveID(live, null, dbClient.getSQLiteDatabase());

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The photo grid receives every result, whatever its request code, before the codes
		// handled here.
		bind.noScrollgridview.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_SUBJECT_SLT) {
				if (data != null && data.hasExtra("subject_name")) {
					Editable editable = bind.postContent.getText();
					// The chosen topic is appended as "#name#" to the end of the text, and spans
					// are applied again over the whole text.
					editable.append("#" + data.getStringExtra("subject_name") + "#");
					matchNum = LiveSubjectUtils.setSpan(bind.postContent, editable, matchNum);
				}
			} else if (requestCode == REQUEST_LOCATION_SLT) {
				if (data != null && data.hasExtra("address")) {
					selectAddress = data.getParcelableExtra("address");
					selectAddress0 = data.getParcelableExtra("address0");
					if (selectAddress != null) {

						// An address is kept only when its name is not blank and
						// isNoShowPosition() is false. Otherwise selectAddress is cleared, so it
						// is not saved, and the show-location button returns.
						if (selectAddress.getName().trim().length() > 0) {
							if (!selectAddress.isNoShowPosition()) {
								bind.tvAddressName.setVisibility(View.VISIBLE);
								bind.tvShowLocationBtn.setVisibility(View.GONE);
								if (selectAddress0 != null && !selectAddress0.getName().equals(selectAddress.getName())) {
									bind.tvAddressName.setText(selectAddress0.getName() + ",   " + selectAddress.getName());
								} else {
									bind.tvAddressName.setText(selectAddress.getName());
								}
							} else {
								selectAddress = null;
								bind.tvAddressName.setVisibility(View.GONE);
								bind.tvShowLocationBtn.setVisibility(View.VISIBLE);
							}
						} else {
							selectAddress = null;
							bind.tvAddressName.setVisibility(View.GONE);
							bind.tvShowLocationBtn.setVisibility(View.VISIBLE);
						}

					}
				}
			} else if (requestCode == req_takePicture) {
				Log.i("YGB", "---------------------------------可以接收到-");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the grid and the publish button, because the shared PhotoRepository selection
		// may have changed while another screen was in front.
		bind.noScrollgridview.notifyDataSetChanged();
		setSaveBtnEnable();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to back(), which may show the confirm dialog. Every key returns false,
		// and super.onKeyDown is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back(null);
		}
		return false;
	}

	/**
	 * 返回
	 */
	private void back(View v) {

		// Asks for confirmation only when photos are selected or the text is not blank; a video
		// alone is not checked. Confirming, or leaving with nothing to lose, clears the draft
		// cache and the shared photo selection before finishing.
		if (PhotoRepository.getInstance().getIrSelPhotos().size() > 0 || bind.postContent.getText().toString().trim().length() > 0) {

			new AlertDialog.Builder(LivepostActivity.this, R.style.AlertDialogTheme)
					.setMessage(R.string.confirm_out).setTitle(R.string.prompt)
					.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();

							SPUtils.saveString("cache_livepost_content", null);
							PhotoRepository.getInstance().getIrSelPhotos().clear();
							finish();
						}
					}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}
					}).create().show();

		} else {
			SPUtils.saveString("cache_livepost_content", null);
			PhotoRepository.getInstance().getIrSelPhotos().clear();
			finish();
		}
	}

	/**
	 * 动态内容,次结构为方便保存到sql使用
	 */
	private long saveLiveToSqlData2() {
		// Builds the same row as saveLiveToSqlData, with two differences: the user id comes from
		// appState.getUser_2(), and a non-empty mVedio is stored as the video address. It runs on
		// the calling thread, which in livepost is the main thread.
		OutLineLive live = new OutLineLive();
		live.setLive_time(Utils.getNowTime());
		if (S.getUserLocationPoint() != null) {
			live.setLatitude(S.getUserLocationPoint().getLatitude());
			live.setLongitude(S.getUserLocationPoint().getLongitude());
			live.setAltitude(S.getUserLocationPoint().getAltitude());

		}

		live.setLive_content(StringHelper.get_140_String(bind.postContent.getText().toString()));

		live.setUser_id(appState.getUser_2().getId());
		if (S.getcityname() != null) {
			if (S.getcityname().trim().length() > 0) {
				live.setCity(S.getcityname());
			}
		}
		if (selectAddress != null && selectAddress.getName() != null) {
			if (selectAddress.getName().trim().length() > 0) {
				if (selectAddress0 != null && !selectAddress0.getName().equals(selectAddress.getName())) {
					live.setAddress(selectAddress0.getName() + ",   " + selectAddress.getName());
				}else {
					live.setAddress(selectAddress.getName());
				}
			}
		}

		// Only a real path is stored. An empty mVedio leaves the video address unset.
		if (!mVedio.equals("")) {
			live.setVedio_address(mVedio);
		}

		if(Sport.isOnSport()){
			if (Sport.getRouteIndex() > 0 && Sport.getRouteIndex() != Integer.MAX_VALUE) {
				live.setRoute_index(Sport.getRouteIndex());
				live.setRoute_id(Sport.getRouteServerId());

				log.info("保存运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
			} else {
				log.info("运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
			}
		}else {
			log.info("非运动直播"+Sport.getRouteIndex()+Sport.getRouteServerId());
		}

		return dbClient.insertLiveReturnLiveID(live, null, dbClient.getSQLiteDatabase());

	}


}
