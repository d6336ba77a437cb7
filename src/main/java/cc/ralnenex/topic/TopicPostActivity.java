/*
 * Builds and publishes a forum topic: a title and body, up to nine photos held in the static
 * PhotoStore slots shown in a grid, tags, an optional club, and social share targets. Publishing
 * has two stages. uploadPhotosThenPublish starts uploadPhoto at slot 0, which compresses each slot
 * bitmap to a file and sends it to Qiniu. postTopic then posts the text, each photo's image info
 * and the tag ids to the forum service. shareTopic turns a created topic id and first image into a
 * link for each selected share target. Menu, photo, location and network results arrive through
 * listener classes built with this activity.
 */
package cc.ralnenex.topic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.common.image.ImageLoader;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.location.CityGeocoder;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.adapter.PhotoGridAdapter;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.photos.NoScrollGridView;
import cc.ralnenex.photos.PhotoHolder;
import cc.ralnenex.photos.PhotoStore;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.ImageUploader;
import cc.ralnenex.utils.ShareChannel;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.ShareUtils2;
import org.ui.LoadingDialogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发表话题
 */
public class TopicPostActivity extends BaseActivity {
	private RalnenexApplication app;
	EditText contentEditText;
	EditText titleEditText;
	Uri photoUri;
	String tempPath;
	ByteArrayOutputStream photoStream;
	LocationRequester locationHelper;
	private NoScrollGridView photoGrid;
	PhotoGridAdapter photoAdapter;
	/**
	 * Tag ids sent as topic.tags[i].id by postTopic; holds one default id unless the launch intent
	 * or the tag picker result replaces it.
	 */
	int[] tagIds;
	private Observer photoUpdateObserver;
	boolean photoAdded = false;
	/**
	 * Request codes that onActivityResult tells apart, so each value must differ from the others.
	 */
	private final int requestCamera = 11;
	private final int requestAlbum = 22;
	private final int requestTags = 11111;
	private final int requestClub = 22222;
	private final int requestWaterCamera = 99;
	/**
	 * Slot in PhotoStore.photos that addPhoto fills; it starts at -1 and addPhoto uses it as-is,
	 * so it must point at a real slot before any image result arrives.
	 */
	int currentPhotoIndex = -1;
	/**
	 * -1 means no club; postTopic sends topic.club_id only when this is positive.
	 */
	int clubId = -1;
	boolean fromMainTab = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicpost);
		app = (RalnenexApplication) this.getApplicationContext();
		if (getIntent().hasExtra("fromMainTabAct")) {
			fromMainTab = getIntent().getBooleanExtra("fromMainTabAct", false);
		}
		// The default tag is set before the intent is read, so it stays only when no "sel_type"
		// extra is present.
		tagIds = new int[1];
		tagIds[0] = 19; // 默认标签
		TextView tv = (TextView) findViewById(R.id.tv_tags);
		tv.setVisibility(View.VISIBLE);
		tv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_1));
		if( getIntent().hasExtra("sel_type")) {
			// "club" preselects a club by sel_id; any other sel_type value instead replaces the
			// tag list with sel_id as the single tag.
			if( getIntent().getStringExtra("sel_type").trim().equals("club")) {
				clubId = getIntent().getIntExtra("sel_id", -1);
				TextView tv1 = (TextView) findViewById(R.id.tv_clubs);
				tv1.setVisibility(View.VISIBLE);
				tv1.setText(getIntent().getStringExtra("sel_name"));
			} else {
				tagIds = new int[1];
				tagIds[0] = getIntent().getIntExtra("sel_id", -1);
				findViewById(R.id.tv_tags).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_tags)).setText(getIntent().getStringExtra("sel_name"));
			}
		}
		loadLocation();

		initViews();

		// The observer is registered on the shared bus here and unregistered in onDestroy with the
		// same instance, so the bus does not keep this activity after it closes.
		registerPhotoObserver(true);

		PhotoStore.reset();
	}

	private void registerPhotoObserver(boolean regeist) {
		if (regeist) {
			photoUpdateObserver = new PhotoUpdateObserver(TopicPostActivity.this);
			EventBus2.register("photo_update", photoUpdateObserver);
		} else {
			EventBus2.unregister("photo_update", photoUpdateObserver);
		}
	}

	@Override
	protected void onDestroy() {
		registerPhotoObserver(false);
		super.onDestroy();
	}

	private void loadLocation() {
		// Returns early when the shared location already has a non-empty province and city;
		// otherwise it falls through to the first source that applies, in order: the user's city
		// name, recovered route points, an existing start point, and finally a fresh location
		// request.
		if (AppConfig.locationInfo != null) {
			String province = AppConfig.locationInfo.getProvince();
			String city = AppConfig.locationInfo.getCity();
			if( province == null || city == null || "".equals(province) || "".equals(city) ) {

			} else {
				return;
			}
		}
		if (app.getUser_2() != null && app.getUser_2().getCityName() != null) {
			CityGeocoder.geocodeCity(app.getUser_2().getCityName(), null);
		} else if (AppConfig.recoverPoints) { // 数据恢复获得坐标
			FailedPointStore fps = FailedPointStore.open(RalnenexApplication.getAppContext(), "faildPoint");
			// Restores the route index and id from SportSPUtils, keeping the current values when
			// nothing is stored.
			AppConfig.routeIndex = SportSPUtils.getInt("routeIndex", AppConfig.routeIndex);
			// The stored route id falls back to AppConfig.getRouteId() when nothing is saved.
			AppConfig.savedRouteId = SportSPUtils.getInt("routeid", AppConfig.getRouteId());
			// The start point and start time are set only when a point exists for the last route
			// id at routeIndex; geocoding then runs if any start point is set, including one set
			// earlier.
			RoutePoint rp = fps.findRoutePoint(fps.getLastRouteId(), AppConfig.routeIndex);
			if (rp != null) {
				AppConfig.setStartPoint(new GpsPoint(rp));
				AppConfig.setStartTime(System.currentTimeMillis());
			}
			if (AppConfig.getStartPoint() != null) {
				CityGeocoder cg = new CityGeocoder(this);
				cg.locate(AppConfig.getStartPoint());
			}
		} else if (AppConfig.getStartPoint() != null) {
			CityGeocoder cg = new CityGeocoder(this);
			cg.locate(AppConfig.getStartPoint());
		} else { // 获取位置
			locationHelper = new LocationRequester(this, 5000);
			locationHelper.requestLocation(new LocationCallback(this));
		}
	}

	private void initViews() {
		final SharedPreferences settings = this.getSharedPreferences("usersDefaults", 0);
		// 新浪微博按钮
		boolean needReset = false;
		// Sina is preselected only when the saved flag is true, the account is authorized and its
		// token is not expired; in every other true-flag case the flag is rewritten to false.
		if (settings.contains("startRideSendSina")) {
			boolean sendSina = settings.getBoolean("startRideSendSina", false);
			if (sendSina) {
				if (ShareUtils.isSinaAuthorized()) {
					// 需要判断是否过期
					if (!ShareUtils.isSinaTokenExpired()) {
						findViewById(R.id.iv_sina).setSelected(true);
					} else {
						needReset = true;
					}
				} else {
					needReset = true;
				}
			} else {
				findViewById(R.id.iv_sina).setSelected(false);
			}
		} else {
			findViewById(R.id.iv_sina).setSelected(false);
		}
		if (needReset) {
			findViewById(R.id.iv_sina).setSelected(false);
			SharedPreferences.Editor ed = settings.edit();
			ed.putBoolean("startRideSendSina", false);
			ed.commit();
			// Cleared here so a Sina reset does not also reset the Tencent flag below.
			needReset = false;
		}
		// Unlike Sina, a missing or false Tencent flag leaves the icon's selection untouched.
		if (settings.contains("startRideSendTencent")) {
			boolean sendTencent = settings.getBoolean("startRideSendTencent", false);
			if (sendTencent) {
				if (ShareUtils.isTencentAuthorized()) {
					// 需要判断是否过期
					if (!ShareUtils.isTencentTokenExpired()) {
						findViewById(R.id.iv_tencent).setSelected(true);
					} else {
						needReset = true;
					}
				} else {
					needReset = true;
				}
			}
		}
		if (needReset) {
			findViewById(R.id.iv_tencent).setSelected(false);
			SharedPreferences.Editor ed = settings.edit();
			ed.putBoolean("startRideSendTencent", false);
			ed.commit();
		}

		// QQ selection comes only from the saved flag, with no authorization check.
		if (settings.contains("shareWithQQ")) {
			boolean shareWithQq = settings.getBoolean("shareWithQQ", false);
			if (shareWithQq) {
				findViewById(R.id.iv_qq).setSelected(true);
			}
		}

		findViewById(R.id.iv_sina).setOnClickListener(new SinaClickListener(this));
		
		if (settings.contains("liveSendToWeixin")) {
			boolean sendToWeixin = settings.getBoolean("liveSendToWeixin", false);
			// Weixin is preselected only when the flag is true and Weixin is installed.
			if (sendToWeixin && ShareUtils2.isWeixinInstalled(this)) {
				findViewById(R.id.iv_weixin).setSelected(true);
			}
		}

		findViewById(R.id.iv_weixin).setOnClickListener(new WeixinClickListener(this));
		findViewById(R.id.iv_tencent).setOnClickListener(new TencentClickListener(this));
		findViewById(R.id.iv_qq).setOnClickListener(new QqClickListener(this));
		contentEditText = (EditText) findViewById(R.id.topicpost_content);
		titleEditText = (EditText) findViewById(R.id.et_title);
		photoGrid = (NoScrollGridView) findViewById(R.id.gv_photo);
		// The adapter reads the static PhotoStore.photos list directly, so any change to the slots
		// must be followed by notifyDataSetChanged.
		photoAdapter = new PhotoGridAdapter(this, PhotoStore.photos);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

		findViewById(R.id.rl_tag).setOnClickListener(new TagClickListener(this));		
		findViewById(R.id.rl_visiblerange).setOnClickListener(new VisibleRangeClickListener(this));

		((TextView) findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_7));
		((TextView) findViewById(R.id.nav_left)).setOnClickListener(new NavLeftClickListener(this));
		((TextView) findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_8));
		((TextView) findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_9));
		((TextView) findViewById(R.id.nav_right)).setOnClickListener(new NavRightClickListener(this));
	}

	void showPhotoMenu(PhotoHolder photoHolder) {
		String[] items = null;
		// Filled slots also offer delete and open. The first three entries are the same in both
		// lists, so positions 0 to 2 mean the same action for empty and filled slots.
		if (photoHolder.isFilled()) {
			items = new String[] { getResources().getString(R.string.watercamera),
					getResources().getString(R.string.camera),
					getResources().getString(R.string.album),
					getResources().getString(R.string.deletephoto),
					getResources().getString(R.string.openphoto) };
		} else {
			items = new String[] { getResources().getString(R.string.watercamera),
					getResources().getString(R.string.camera),
					getResources().getString(R.string.album) };
		}
		new AlertDialog.Builder(this).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_7), new PhotoMenuCancelListener(this)).setItems(items, new PhotoMenuItemListener(this, photoHolder)).create().show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bmp = null;
		// Cancelled or failed results are ignored, leaving tags, club and photos unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == requestCamera) { // 相机
				// Without mounted external storage, the camera result is read from the returned
				// intent, or from its "data" thumbnail when no uri comes back. With storage
				// mounted, photoUri must already name the capture target.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					if (data != null) {
						Uri uri = data.getData();
						if (uri == null) {
							bmp = (Bitmap) data.getExtras().get("data");
							addPhoto(bmp);
							return;
						}
						handlePhotoUri(uri);
					}
				} else { // 存储卡已挂载
					handlePhotoUri(photoUri);
				}
			} else if (requestCode == requestAlbum) { // 相册选择

			} else if (requestCode == requestWaterCamera) {
				Uri uri = (Uri) data.getParcelableExtra("path");
				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(TopicPostActivity.this.getContentResolver(), uri);
					addPhoto(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "图片解析错误", Toast.LENGTH_LONG).show();
				}

			} else if (requestCode == requestTags) {
				// Both extras are required; if either is missing, the tags fall back to the single
				// default tag and its label.
				if (data.hasExtra("tags") && data.hasExtra("s_tagnames")) {
					tagIds = data.getIntArrayExtra("tags");
					String tagnames = data.getStringExtra("s_tagnames");
					TextView tv = (TextView) findViewById(R.id.tv_tags);
					tv.setText(tagnames);
				} else {
					tagIds = new int[1];
					tagIds[0] = 19; // 默认标签
					TextView tv = (TextView) findViewById(R.id.tv_tags);
					tv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_1));
				}
			} else if( requestClub == requestCode ) {
				// A missing "pub" extra or pub=true means public: clubId becomes -1. A club is
				// kept only when club_id is positive and club_name is non-empty; for example
				// club_id 0 or an empty name resets to public.
				if( data.hasExtra("pub") ) {
					if( data.getBooleanExtra("pub", true) ){
						this.clubId = -1;//重置clubId
						((TextView)findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
					} else {
						if( data.hasExtra("club_id") && data.hasExtra("club_name")) {
							this.clubId = data.getIntExtra("club_id", -1);
							String clubName = data.getStringExtra("club_name");
							if( this.clubId <= 0 || clubName == null || clubName.equals("")) {
								this.clubId = -1;
								((TextView)findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
							} else {
								((TextView)findViewById(R.id.tv_clubs)).setText(clubName);
							}
						} else {
							this.clubId = -1;
							((TextView)findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
						}
					}
				} else { //不传pub，默认为true
					((TextView)findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
					this.clubId = -1;
				}
			}
		}
	}

	/**
	 * 处理相机拍摄的图片
	 */
	private void handlePhotoUri(Uri uri) {
		// 根据uri找到路径
		String photoPath = BitmapUtils.getPathFromUri(TopicPostActivity.this, uri);
		// Decodes with the sample size, resizes with the same value, then rotates by the file's
		// stored orientation, so the added bitmap is upright.
		if (photoPath != null) { // 成功得到路径，解析bitmap
			int sampleSize = BitmapUtils.getSampleSize();
			Bitmap bmp1 = BitmapUtils.decodeSampled(photoPath, sampleSize);
			Bitmap bmp2 = BitmapUtils.resize(bmp1, sampleSize);
			Bitmap bmp3 = BitmapUtils.rotate(bmp2, BitmapUtils.readDegree(photoPath));

			addPhoto(bmp3);
		} else
			Toast.makeText(this, "图片解析错误", Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示选取的图片和对应的状态
	 */
	public void addPhoto(Bitmap bmp) {
		// Filling a slot that is already filled only swaps its bitmap; the counts, label, spare
		// slot and text marker stay as they were.
		PhotoHolder photoHolder = PhotoStore.photos.get(currentPhotoIndex);
		photoHolder.setBitmap(bmp);
		if (!photoHolder.isFilled()) {
			photoHolder.setFilled(true);
			// On a first fill both counters go up and the label takes the new filledCount, so the
			// third photo added is labelled with the base text plus "3".
			PhotoStore.filledCount++;
			PhotoStore.selectedCount++;
			photoHolder.setLabel(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_19)
					+ PhotoStore.filledCount);

			// Adds an empty slot for the next pick until the list reaches nine slots; that cap
			// matches the upper bound uploadPhoto checks.
			if (PhotoStore.photos.size() < 9) {
				PhotoStore.photos.add(new PhotoHolder());
			}

			// Appends the slot's index marker to the body, for example "[2]". postTopic sends the
			// same "[index]" form per image, and shareTopic cuts the body at the first "[".
			contentEditText.setText(contentEditText.getText().toString() + "["+ photoHolder.getIndex() + "]");
			contentEditText.setSelection(contentEditText.getText().length());
		}

		photoAdapter.notifyDataSetChanged();

		photoAdded = true;
	}

	final void uploadPhotosThenPublish() {
		LoadingDialogUtil.showLoading(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_20), true);
		// Uploading begins at slot 0; UploadPhotosListener receives the overall result through
		// ResultCallback.
		uploadPhoto(0, new UploadPhotosListener(TopicPostActivity.this));
	}

	final void postTopic() {
		LoadingDialogUtil.showLoading(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_22));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// i is the slot position, so image keys are numbered by slot. Only slots with a bitmap are
		// sent, and each one's getImageInfo() must already be filled.
		for (int i = 0; i < PhotoStore.photos.size(); i++) {
			PhotoHolder holder = PhotoStore.photos.get(i);
			if (holder.getBitmap() != null) {
				params.add(new BasicNameValuePair("images[" + i + "].key", holder.getImageInfo().getKey()));
				params.add(new BasicNameValuePair("images[" + i + "].index", "[" + holder.getIndex() + "]"));
				params.add(new BasicNameValuePair("images[" + i + "].width", "" + holder.getImageInfo().getWidth()));
				params.add(new BasicNameValuePair("images[" + i + "].height", "" + holder.getImageInfo().getHeight()));
			}
		}

		params.add(new BasicNameValuePair("topic.content", contentEditText.getText().toString()));
		// The title is optional and sent only when non-empty. Tags are sent one entry per id, for
		// example tagIds {19} gives topic.tags[0].id=19.
		if (!this.titleEditText.getText().toString().equals("")) {
			params.add(new BasicNameValuePair("topic.topic", this.titleEditText.getText().toString()));
		}
		if (this.clubId > 0) {
			params.add(new BasicNameValuePair("topic.club_id", clubId + ""));
		}
		if (tagIds != null && tagIds.length > 0)
			for (int i = 0; i < tagIds.length; i++) {
				params.add(new BasicNameValuePair("topic.tags[" + i + "].id", tagIds[i] + ""));
			}
		params.add(new BasicNameValuePair("withNewData", "true"));
		HttpHelper.post("services/mobile/forum/topic/post.shtml", new PostTopicResponseListener(TopicPostActivity.this), params.toArray(new NameValuePair[params.size()]));
	}

	void shareTopic(final int topicId, final String firstImage) {
		String topic;
		if (!titleEditText.getText().toString().equals("")) {
			topic = titleEditText.getText().toString();
		} else {
			topic = contentEditText.getText().toString();
			// Without a title, only the body text before the first photo marker is used. For
			// example "Nice ride[1][2]" gives "Nice ride", and a body that starts with "[1]" gives
			// an empty string.
			if (topic.contains("[")) {
				topic = topic.substring(0, topic.indexOf("["));
			}
		}
		// Long text keeps 75 characters plus "...", so a 100-character title becomes 78
		// characters.
		if (topic.length() > 80) {
			topic = topic.substring(0, 80 - 5) + "...";
		}
		// An empty result falls back to a fixed resource string so the share text is never blank.
		if (topic.equals("")) {
			topic = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_25);
		}
		final String url = AppConfig.getServerUrl(TopicPostActivity.this) + "topic/detail/" + topicId + ".shtml";

		if (findViewById(R.id.iv_sina).isSelected()) {
			ShareUtils.shareToSina(TopicPostActivity.this, topic + " " + url, firstImage, new SinaShareListener(TopicPostActivity.this));
		}
		if (findViewById(R.id.iv_tencent).isSelected()) {
			ShareUtils.shareToTencent(topic + " " + url, firstImage, new TencentShareListener(TopicPostActivity.this));
		}

		if (findViewById(R.id.iv_qq).isSelected()) {
			ShareUtils.shareToQq(this, topic, null, firstImage, url, new QqShareListener(this));
		}

		if (findViewById(R.id.iv_weixin).isSelected()) {
			// With an image, the Weixin share waits for ImageLoader to load it. Without one, the
			// launcher icon is decoded as the thumbnail and recycled right after the share call.
			if (firstImage != null) {
				ImageLoader.getInstance().load(firstImage, new WeixinShareListener(TopicPostActivity.this, url, topic));
			} else {
				Bitmap thumb = android.graphics.BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				ShareUtils2.shareToWeixin(TopicPostActivity.this, ShareChannel.timeline, url, thumb, topic, null);
				thumb.recycle(); // 释放图片资源
			}
		}

		// The confirmation message shows right after all share calls are started, not after they
		// finish.
		LoadingDialogUtil.showMessage(TopicPostActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_33), 3.0F);
	}

	/**
	 * 递归上传图片
	 */
	void uploadPhoto(int index, ResultCallback listener) {
		// Indexes above 8 mean all nine possible slots are done; this and a slot with no bitmap
		// both end with success, so an empty trailing slot stops the run.
		if (index > 8) {
			listener.onResult(true);
			return;
		}
		float progress = 0.0f;
		if (PhotoStore.photos.size() > 1) {
			// Progress is index times 100 divided by the last slot index, using integer division.
			// For example, with three slots, index 1 gives 100/2 = 50, shown as "50.0%".
			progress = (index * 100) / (PhotoStore.photos.size() - 1);
		}
		LoadingDialogUtil.showLoading(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_20) + progress + "%");

		PhotoHolder photoHolder = PhotoStore.photos.get(index);

		if (photoHolder.getBitmap() == null) {
			listener.onResult(true);
			return;
		}

		// 获取上传七牛需要的uniqueKey
		String uniqueKey = ImageUploader.createUniqueKey(app.getUser_2().getId(), "topic");
		String imageName = BitmapUtils.getTimestamp();

		// A missing upload key or a failed file save ends the whole run with false, after
		// reporting the error; later slots are not tried.
		if (uniqueKey == null) {
			ErrorReporter.report(null, "TopicPostActivity_postToQiniu:qiniu unique key=null");
			listener.onResult(false);
			return;
		}

		String path = AppConfig.imageDir;
		// The file name is "live" plus a timestamp and ".jpg", written under AppConfig.imageDir
		// before the upload.
		String name = "live" + imageName + ".jpg";
		ByteArrayOutputStream stream = BitmapUtils.compressToStream(photoHolder.getBitmap());
		Log.i("cmh", "topicpost quality compress length=" + stream.toByteArray().length / 1024 + "k");
		File file = BitmapUtils.saveStream(stream, path, name);
		if (file == null) {
			ErrorReporter.report(null, "TopicPostActivity_postToQiniu:bitmap file=null");
			listener.onResult(false);
			return;
		}

		// QiniuUploadListener receives the holder, its slot index and the outer callback; the
		// result for this slot and the rest of the run continue there.
		ImageUploader.upload(TopicPostActivity.this, uniqueKey, file, new QiniuUploadListener(TopicPostActivity.this, photoHolder, index, listener));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void finish() {
		super.finish();
		// The slide animation is applied after super.finish, so it runs on every close of this
		// screen.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

	}

	/**
	 * True only when the length is strictly greater than the limit, so text exactly at the limit
	 * passes; txt must not be null.
	 */
	protected boolean exceedsLength(String txt, int limit) {
		if (txt.length() > limit)
			return true;
		return false;
	}
}
