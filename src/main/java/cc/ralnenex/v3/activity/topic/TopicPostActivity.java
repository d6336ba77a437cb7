/*
 * Lets the user compose and publish a forum topic with a title, body text, inline photos, tags and
 * a club, and optionally share it to social networks. onCreate reads launch extras to preselect a
 * club or tag, asks for location-based weather when the static S.weather lacks it, wires the views
 * in initView and clears the shared selected-photo list. The save button validates the input, then
 * uploads photos through QiniuRepository before calling postToQiji, or calls postToQiji directly
 * when there are none. On server success the topic is shared to the selected networks, a
 * CommunityEvent is posted and the screen closes; share toggles persist their state in the
 * "usersDefaults" preferences.
 */
package cc.ralnenex.v3.activity.topic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.location.BaiduLocationListener;
import cc.ralnenex.location.GetLocationInfomation;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.SocialUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.ClubSelectActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.net.QiniuRepository;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.NiceRectangleView;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicPostActivity extends BaseActivity {
	/**
	 * Tag ids sent as topic.tags[i].id; starts as the single default id 19 and is replaced by the
	 * tag picker's result, and a null or empty array blocks posting.
	 */
	private int[] sel_tagsid;
	/**
	 * Values of zero or below mean no club: only a positive id is sent as topic.club_id or passed
	 * to ClubSelectActivity.
	 */
	private int sel_clubid=-1;//非圈内发帖
	private NiceRectangleView gv_photo;
	private EditText etContent;
	private EditText et_title;
	/**
	 * Kept in a field because Picasso holds a Target only weakly, so a local target could be
	 * collected before its bitmap arrives.
	 */
	Target weixinTarget;
	private TextView mBtnSave;
	/**
	 * Request codes that onActivityResult uses to tell the tag picker's result from the visibility
	 * picker's.
	 */
	private final int req_tag=11111,req_pub=22222;
	/**
	 * Set only while a one-shot location request is running; the callback nulls it so any later
	 * callbacks do nothing.
	 */
	private BaiduLocationListener baidulocationlisten;

	/**
	 * Checked by isMaxCount on save, counting String.length characters, so a title of 101
	 * characters is rejected.
	 */
	private static final int TITLE_MAX_COUNT = 100;
	private static final int CONTENT_MAX_COUNT = 65535;

	private Observer updateObserver;
	private boolean fromMainTabAct = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityAnimType(ActivityAnimType.upAnim);
		setContentView(R.layout.activity_topicpost);
		if (getIntent().hasExtra("fromMainTabAct")) {
			fromMainTabAct = getIntent().getBooleanExtra("fromMainTabAct", false);
		}
		sel_tagsid=new int[1];
		sel_tagsid[0]=19;//默认标签
		TextView tags=((TextView) findViewById(R.id.tv_tags));
		tags.setVisibility(View.VISIBLE);
		tags.setText(R.string.TopicPostActivity_1);
		// A sel_type of "club" preselects a club from sel_id and sel_name; any other value
		// replaces the default tag instead, and a missing sel_id gives -1.
		if (getIntent().hasExtra("sel_type")) {
			String type = getIntent().getStringExtra("sel_type").trim();
			if (type.equals("club")) {//圈内发帖
				sel_clubid = getIntent().getIntExtra("sel_id", -1);
				TextView clubs = ((TextView) findViewById(R.id.tv_clubs));
				clubs.setVisibility(View.VISIBLE);
				clubs.setText(getIntent().getStringExtra("sel_name"));
			} else {
				sel_tagsid = new int[1];
				sel_tagsid[0] = getIntent().getIntExtra("sel_id", -1);
				findViewById(R.id.tv_tags).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_tags)).setText(getIntent().getStringExtra("sel_name"));
			}
		}
		// initView must run before setSaveBtnEnable, since it assigns etContent, gv_photo and
		// mBtnSave, which setSaveBtnEnable reads.
		getWeather();
		initView();
		//清空已选图片
		PhotoRepository.getInstance().getIrSelPhotos().clear();
		setSaveBtnEnable();
	}
	/**
	 * Enables the save button when there is body text or at least one real photo; the photo list
	 * also holds the add icon, so one picked photo gives size 2 and enables it.
	 */
	private void setSaveBtnEnable() {
		boolean isTextNoEmpty = etContent.getText().length() > 0;
		boolean isPhotoNoEmpty = gv_photo.getPhotos().size() > 1; // photos has a plus no delete icon
		boolean haveContentToSend = isTextNoEmpty || isPhotoNoEmpty;
		mBtnSave.setEnabled(haveContentToSend);
	}

	/**
	 * Returns at once when both temperature and weather are non-empty; otherwise it finds a
	 * location point and hands it to GetLocationInfomation, trying in turn the riding record, the
	 * cached user point and a new location request.
	 */
	private void getWeather(){
		//判断是否已有天气，如果没有，自己获取。
		if(S.weather!=null&&S.weather.getTemperature()!=null&&S.weather.getWeather()!=null&&!S.weather.getTemperature().equals("")&&!S.weather.getWeather().equals("")){
			return;
		}
		//获取当前骑行点位
		if(S.isOnRiding){//在骑行的时候直接获取失败点位
			RecordDBClient client= RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
			// Route index and id are refreshed from saved sport settings before the query, each
			// falling back to its current static value.
			S.routeIndex = SportSPUtils.getInt("routeIndex", S.routeIndex);
			S.routeId = SportSPUtils.getInt("routeid", S.getRouteId());
			Record nowPoint=client.selectNowRecord(client.getSQLiteDatabase(),S.routeIndex);
			// The stored user point is replaced only when a record exists at routeIndex; otherwise
			// any earlier stored point is still used below.
			if(nowPoint!=null){
				S.setUserLocationPoint(new LocationPoint(nowPoint));
				S.setUserLocationPointGetTime(System.currentTimeMillis());
			}
			if(S.getUserLocationPoint()!=null){
				new GetLocationInfomation(this).getCountryCityWeatherInfoMation(S.getUserLocationPoint());
			}
		}else{//没有在骑行，直接获取位置点信息
			if(S.getUserLocationPoint()!=null){
				new GetLocationInfomation(this).getCountryCityWeatherInfoMation(S.getUserLocationPoint());
			}else{//重新获取位置点信息
				baidulocationlisten = new BaiduLocationListener(this,5000);
				baidulocationlisten.StartLocation(new BaiduLocationListener.GetLocationListener() {
					@Override
					public void onGetLocation(LocationPoint loc) {
						// Stops after the first fix and nulls the listener, so only one weather
						// request is made even if more callbacks arrive.
						if(baidulocationlisten!=null){
							baidulocationlisten.StopLocation();//获取一次定位后停止
							baidulocationlisten=null;
							if(loc!=null){
								new GetLocationInfomation(TopicPostActivity.this).getCountryCityWeatherInfoMation(loc);
							}
						}
					}
				});
			}
		}
	}

	private void initView() {
		//初始化同步到新浪
		boolean isSync = false;
		SharedPreferences settings=getSharedPreferences("usersDefaults", 0);
		if(settings.contains("startRideSendSina")&&settings.getBoolean("startRideSendSina", false)){
			if(SocialUtils.isSinaConnected()&&!SocialUtils.isSinaExpired()){
				findViewById(R.id.iv_sina).setSelected(false);//默认不选中
			}else{
				isSync = true;
			}
		}else{
			findViewById(R.id.iv_sina).setSelected(false);//默认不选中
		}
		if(isSync){
			findViewById(R.id.iv_sina).setSelected(false);//默认不选中
			//重置默认
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("startRideSendSina", false);
			editor.commit();
		}
		// Selecting Sina clears QQ and WeChat, so those three are exclusive, while Tencent
		// microblog can be combined with any of them; each tap writes the new state to
		// preferences.
		findViewById(R.id.iv_sina).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("usersDefaults", 0).edit();
				if(findViewById(R.id.iv_sina).isSelected()){//已经选中
					findViewById(R.id.iv_sina).setSelected(false);
					editor.putBoolean("startRideSendSina", false);
				}else{//未选中
					findViewById(R.id.iv_sina).setSelected(true);
					//取消其余两个已选中的图标
					findViewById(R.id.iv_qq).setSelected(false);
					findViewById(R.id.iv_weixin).setSelected(false);
					editor.putBoolean("startRideSendSina", true);
				}
				editor.commit();
			}
		});

		//初始化同步到腾讯微信，微信默认不同步
		findViewById(R.id.iv_weixin).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//判断微信是否可用，否则不能点击
				if(WeixinUtils.isWXAppSupportAPI(TopicPostActivity.this)){
					SharedPreferences.Editor editor = getSharedPreferences("usersDefaults", 0).edit();
					if(findViewById(R.id.iv_weixin).isSelected()){
						findViewById(R.id.iv_weixin).setSelected(false);
						editor.putBoolean("liveSendToWeixin", false);
					}else{
						findViewById(R.id.iv_weixin).setSelected(true);
						//取消其余两个已选中的图标
						findViewById(R.id.iv_sina).setSelected(false);
						findViewById(R.id.iv_qq).setSelected(false);
						editor.putBoolean("liveSendToWeixin", true);
					}
					editor.commit();
				}else{
					ToastUtil.show(R.string.TopicPostActivity_4);
				}
			}
		});
		//初始化同步到腾讯微博
		findViewById(R.id.iv_tencent).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("usersDefaults", 0).edit();
				if(findViewById(R.id.iv_tencent).isSelected()){//已经选中
					findViewById(R.id.iv_tencent).setSelected(false);
					editor.putBoolean("startRideSendTencent", false);
					editor.commit();
				}else {//未选中
					if (SocialUtils.isTencentConnected()) {
						if (!SocialUtils.isTencentExpires()) {
							findViewById(R.id.iv_tencent).setSelected(true);
							editor.putBoolean("startRideSendTencent", true);
							editor.commit();
						} else {
							SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,RalnenexApplication.getAppContext().getResources().getString(R.string.Tencent_microblogging_authorization_expired_please_go_to_my_page_authorize_reassociate),3.0f);//腾讯微博授权已经过期，请到个人页面授权重新关联
						}
					}else{
						SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,RalnenexApplication.getAppContext().getResources().getString(R.string.Not_associate_Tencent_microblogging_please_go_to_my_associated_pages),3.0f);//未关联腾讯微博，请到"我的关联"页面授权关联
					}
				}
			}
		});

		//初始化同步到QQ空间
		findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = getSharedPreferences("usersDefaults", 0).edit();
				if(findViewById(R.id.iv_qq).isSelected()){
					findViewById(R.id.iv_qq).setSelected(false);
					editor.putBoolean("shareWithQQ", false);
					editor.commit();
				}else{
					findViewById(R.id.iv_qq).setSelected(true);
					//取消其他两个已选中的图标
					findViewById(R.id.iv_weixin).setSelected(false);
					findViewById(R.id.iv_sina).setSelected(false);
					editor.putBoolean("shareWithQQ", true);
					editor.commit();
				}
			}
		});

		etContent = (EditText)findViewById(R.id.topicpost_content);
		// Non-empty text enables the button directly; when the text is emptied, the state is
		// recomputed so that photos alone still keep posting possible.
		etContent.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void afterTextChanged(Editable s) {
				if (etContent.getText().length() > 0) mBtnSave.setEnabled(true);
				else setSaveBtnEnable();
			}
		});

		//标题
		et_title= (EditText) findViewById(R.id.et_title);
		//图片
		gv_photo = (NiceRectangleView)findViewById(R.id.gv_photo);
		// Each added photo appends its "[tag]" marker to the body, and deletion removes every
		// occurrence of it; e.g. body "Hi" plus a photo with tag 1 becomes "Hi[1]".
		gv_photo.setOnPhotoChange(new NiceRectangleView.OnPhotoChange() {
			@Override
			public void onPhotoAdded(IrPhoto photo) {
				String content = etContent.getText().toString();
				etContent.setText(content + "[" + photo.getTag() + "]");
			}

			@Override
			public void onPhotoAddedFinish() {
				// setText moves the cursor to the start, so it is put back at the end once all
				// added photos are written in.
				etContent.setSelection(etContent.getText().length());
			}

			@Override
			public void onPhotoDeleted(IrPhoto photo) {
				String content = etContent.getText().toString();
				content = content.replaceAll("\\[" + photo.getTag() + "\\]", "");
				etContent.setText(content);
			}
		});

		// The current tag ids are passed so the picker can show them as already chosen.
		findViewById(R.id.rl_tag).setOnClickListener(view -> {
			Intent it=new Intent(TopicPostActivity.this,TagSelectActivity.class);
			if(sel_tagsid!=null){
				it.putExtra("tags", sel_tagsid);
			}
			startActivityForResult(it, req_tag);
		});
		findViewById(R.id.rl_visiblerange).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//选择可见范围
				Intent it=new Intent(TopicPostActivity.this,ClubSelectActivity.class);
				if(sel_clubid>0){
					it.putExtra("club_id", sel_clubid);
				}
				startActivityForResult(it, req_pub);
			}
		});
		((TextView)findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_7));
		((TextView)findViewById(R.id.nav_left)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TopicPostActivity.this.finish();
			}
		});

		((TextView)findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_8));

		mBtnSave = (TextView)findViewById(R.id.nav_right);
		mBtnSave.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_9));
		// Checks run in order: title length, empty body, body length, at least one tag, then the
		// double-click guard, so invalid taps still show their message.
		mBtnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isMaxCount(et_title.getText().toString(), TITLE_MAX_COUNT)) {
					et_title.requestFocus();
					ToastUtil.show(R.string.The_title_can_not_be_more_than__characters);
					return;
				}
				if(etContent.getText().toString().equals("")){
					etContent.requestFocus();
					ToastUtil.show(R.string.TopicPostActivity_10);
					return;
				}
				if (isMaxCount(etContent.getText().toString(), CONTENT_MAX_COUNT)) {
					etContent.requestFocus();
					ToastUtil.show(R.string.Content_is_not_more_than__words);
					return;
				}
				if(sel_tagsid==null||sel_tagsid.length==0){//至少需要选择一个标签
					ToastUtil.show(R.string.TopicPostActivity_11);
					return;
				}
				if(Utils.isFastDoubleClick()) return;
				//先上传图片，图片完全上传成功后，再提交内容
				if (gv_photo.getPhotos().size() > 1) {
					postPhotoTopic();
				} else {
					// The progress HUD is shown here because postToQiji only updates the message
					// of an existing HUD; in the photo path postPhotoTopic shows it first.
					SVProgressHUD.showInView(TopicPostActivity.this,RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_12),true);
					postToQiji();
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo view and both share SDK handlers get every result, including cancelled ones,
		// before the resultCode check, and the button state is recomputed afterwards.
		gv_photo.onActivityResult(requestCode, resultCode, data);
		setSaveBtnEnable();
		// share to sina
		IRSDK.handleSinaShareNewIntent(data);
		// share to qq-zone
		IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);

		// A cancelled picker leaves the chosen tags and club unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == req_tag) {
			// Both extras are required; otherwise tags revert to the default id 19 and its label.
			if (data.hasExtra("tags") && data.hasExtra("s_tagnames")) {
				sel_tagsid = data.getIntArrayExtra("tags");
				String tagNames = data.getStringExtra("s_tagnames");
				TextView tv_tags = ((TextView) findViewById(R.id.tv_tags));
				tv_tags.setText(tagNames);
			}else{//默认值
				sel_tagsid=new int[1];
				sel_tagsid[0]=19;//默认占位标签
				((TextView) findViewById(R.id.tv_tags)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_1));
			}
		} else if (req_pub == requestCode) {
			// Public (pub true), a missing pub extra, or a club without a positive id and a
			// non-empty name all end with sel_clubid -1 and the public label.
			if (data.hasExtra("pub")) {
				boolean pub = data.getBooleanExtra("pub", true);
				if (pub) {
					sel_clubid = -1;
					((TextView) findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
				} else if (data.hasExtra("club_id") && data.hasExtra("club_name")) {
					sel_clubid = data.getIntExtra("club_id", -1);
					String st_club_namne = data.getStringExtra("club_name");
					if (sel_clubid > 0 && st_club_namne != null && !st_club_namne.equals("")) {
						((TextView) findViewById(R.id.tv_clubs)).setText(st_club_namne);
					} else {
						sel_clubid = -1;
						((TextView) findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
					}
				} else {
					sel_clubid = -1;
					((TextView) findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
				}
			} else {
				((TextView) findViewById(R.id.tv_clubs)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_16));
				sel_clubid = -1;
			}
		}
	}

	/**
	 * 上传动态里的图片
	 */
	private void postPhotoTopic() {
		SVProgressHUD.showInView(this, ResUtils.getString(R.string.TopicPostActivity_20), true);
		// The upload result itself is not used: postToQiji reads the keys back from the photos in
		// gv_photo; on error a 3-second failure message replaces the HUD and nothing is posted.
		QiniuRepository.getInstance().upload(gv_photo.getPhotos())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(irPhotos -> {
					// 图片全部上传成功
					postToQiji();
				}, e -> {
					SVProgressHUD.showInViewWithoutIndicator(this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_21),
							3.0f);
				});
	}
	/**
	 * 提交动态内容到服务器，成功后发出刷新事件
	 */
	private void postToQiji(){
		SVProgressHUD.refrashMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_22));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Photos without Qiniu info are skipped but i still advances, so indices can have gaps;
		// e.g. a list of [no info, A, B] sends images[1] and images[2].
		for(int i=0;i<gv_photo.getPhotos().size();i++){
			IrPhoto photo =gv_photo.getPhotos().get(i);
			if(photo.getQiniu() != null) {
				params.add(new BasicNameValuePair("images[" + i + "].key", photo.getQiniu().getKey()));
				// The index is the same "[tag]" marker written into the body, tying each image to
				// its place in the text.
				params.add(new BasicNameValuePair("images[" + i + "].index", "[" + photo.getTag() + "]"));
				params.add(new BasicNameValuePair("images[" + i + "].width", photo.getQiniu().getWidth() + ""));
				params.add(new BasicNameValuePair("images[" + i + "].height", photo.getQiniu().getHeight() + ""));
			}
		}

		params.add(new BasicNameValuePair("topic.content", etContent.getText().toString()));
		// The title is sent only when it is non-empty, and the club only when its id is positive.
		if(!et_title.getText().toString().equals("")){
			params.add(new BasicNameValuePair("topic.topic", et_title.getText().toString()));
		}
		if(sel_clubid>0){
			params.add(new BasicNameValuePair("topic.club_id",sel_clubid+""));
		}
		if (sel_tagsid != null && sel_tagsid.length > 0) {
			for (int i = 0; i < sel_tagsid.length; i++) {
				params.add(new BasicNameValuePair("topic.tags[" + i + "].id", sel_tagsid[i] + ""));
			}
		}
		params.add(new BasicNameValuePair("withNewData", "true"));// 返回帖子基本信息
		HTTPUtils.httpPost("services/mobile/forum/topic/post.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonObject) {
				try {
					// A success without "data" neither shares nor closes the screen; with data,
					// sharing needs an id above 0, but the refresh event and finish happen either
					// way.
					if (jsonObject.getBoolean("success")) {
						if (jsonObject.has("data")) {
							JSONObject data = jsonObject.optJSONObject("data");
							int topic_id = data.optInt("id", -1);
							String share_icon = null;
							if (data.has("thumbnail_path")) {//不传默认为空
								share_icon = data.optString("thumbnail_path", null);
							}
							if(topic_id>0){
									shareToSocialMedia(topic_id,share_icon);
							}
							//通知刷新列表,给动态列表发一个刷新的通知
							IrBus.getInstance().post(new CommunityEvent(0));
							TopicPostActivity.this.finish();
						}
					} else {
						String msg = jsonObject.optString("message");
						SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,
								RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_21) + (msg == null ? "" : msg), 3.0f);
						Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
					}
				} catch (JSONException e) {
					SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_21), 3.0f);
					e.printStackTrace();
					Log.i("popo", "话题发布失败：" + e.toString());
				}
			}

			@Override
			public void getException(Exception exception) {
				// 网络环境差引起请求数据异常！！ java.net.SocketException: Connection reset
				if (exception.toString().startsWith("java.net")) {
					SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_24), 3.0f);
				} else {
					SVProgressHUD.showInViewWithoutIndicator(TopicPostActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.TopicPostActivity_21) + exception.toString(), 3.0f);
				}
				super.getException(exception);
				Log.i("popo", "话题发布失败：" + exception.toString());
			}
		}, params.toArray(new NameValuePair[params.size()]));
	}

	/**
	 * The share text is the title, or else the body cut at its first "[" marker; text over 80
	 * characters becomes its first 75 plus "...", e.g. 100 characters gives 78, and empty text
	 * uses a default string.
	 */
	private void shareToSocialMedia(int topic_id,String icon) {
		String text;
		// 1. content
		if(!et_title.getText().toString().equals("")){
			text=et_title.getText().toString();
		}else{
			text=etContent.getText().toString();
			//图片后看不到内容，这里裁剪一下当本地有图片时
			if(text.contains("[")){
				text=text.substring(0, text.indexOf("["));
			}
		}
		if (text.length()>80) {
			text= text.substring(0, 75)+"...";
		}
		String share_content = text.equals("") ? ResUtils.getString(R.string.TopicPostActivity_25) : text;
		// 2. url
		String share_url = S.getHttpServerHost(this) + "topic/detail/" + topic_id + ".shtml";
		//分享到新浪
		if (findViewById(R.id.iv_sina).isSelected()) {
			// Weibo gets the link inside its text, while QQ zone and WeChat receive it as a
			// separate URL argument.
			IRSDK.share(IRSDK.IRType.weibo, this, share_content + " " + share_url, icon, share_url);
		}
		//分享到QQ空间
		if (findViewById(R.id.iv_qq).isSelected()) {
			IRSDK.share(IRSDK.IRType.qzone, this, share_content, icon, share_url);
		}
		// 分享到微信
		if (findViewById(R.id.iv_weixin).isSelected()) {
			// With a thumbnail, WeChat sharing waits for Picasso to load it and only shows a toast
			// if loading fails; without one, the launcher icon is sent with no description.
			if (icon != null) {
				weixinTarget = new Target() {
					@Override
					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
						WeixinUtils.sendURL(TopicPostActivity.this, WeixinUtils.WeixinType.timeline, share_url, bitmap, share_content, share_content);
					}

					@Override
					public void onBitmapFailed(Drawable errorDrawable) {
						ToastUtil.show(R.string.TopicPostActivity_32);
					}

					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable) {

					}
				};
				Picasso.with(RalnenexApplication.getAppContext()).load(icon).into(weixinTarget);

			} else {
				// 没有缩略图时使用应用图标
				Bitmap bmp = BitmapDeal.readBitmap(this, R.drawable.ic_launcher3);
				WeixinUtils.sendURL(this, WeixinUtils.WeixinType.timeline, share_url, bmp, share_content, null);
			}
		}
		// Shown as soon as sharing starts; postToQiji closes the screen right after this returns.
		SVProgressHUD.showInViewWithoutIndicator(this, ResUtils.getString(R.string.TopicPostActivity_33), 3.0f);
	}

	/**
	 * Only strictly longer strings fail, so a string of exactly maxCount characters is allowed.
	 */
	protected boolean isMaxCount(String testStr, int maxCount) {
		if (testStr.length() > maxCount) {
			return true;
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// Empties the shared selected-photo list so the next compose screen starts without photos.
		PhotoRepository.getInstance().getIrSelPhotos().clear();
		super.onDestroy();
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Entering and leaving use slide-up and slide-down transitions, matching the upAnim type
        // set in onCreate.
        overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);
    }
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);
    }
}
