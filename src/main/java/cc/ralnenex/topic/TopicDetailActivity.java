/*
 * Shows a forum topic with its replies and lets the user praise it, collect it, share it, reply to
 * it and delete it. onCreate takes the topic id, optional thumbnail, content and list position
 * from the intent, then initViews wires the list to a topic URL. Clicks and server results go to
 * helper listener and callback classes, which get this activity and use its package-level fields.
 * parseContent splits the loaded text around image markers into contentParts and, when needed,
 * sets content. showMoreDialog later turns content and the images into a share title, link and
 * image. A reflash observer is registered in onCreate and removed in onDestroy.
 */
package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.PraiseAnimator;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailActivity extends BaseActivity {

	DisplayMetrics				metrics;
	private boolean				fromBrowser			= false;

	MyXListView					listView;
	TopicDetailAdapter			adapter;
	View						headerView;
	JSONArray					images;
	ArrayList<String>			imagePaths;

	JSONObject					topic;
	String						topicId;
	int							userId;
	int							pageIndex;
	List<JSONObject>			replies;
	List<JSONObject>			comments;
	private Observer			reflashObserver;
	/**
	 * This is read through the application context when the field is set up, before onCreate runs.
	 */
	private String				defaultTitle		= RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_1);
	boolean						autoRefresh			= true;

	String						presetTitle;
	String[]					contentParts		= new String[0];
	String						thumbnailPath		= null;
	String						content				= null;
	/**
	 * clickedPosition stays -1 when the caller gives no list position.
	 */
	int							commentCount		= 0, clickedPosition = -1;
	int							praiseCount			= 0;
	int							replyCount			= 0;
	Uri							imageUri			= null;
	ImageView					collectButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boardtopicdetail);

		userId = User.single.getId();
		// A browser launch sets fromBrowser as well as topicId. Any other launch only reads the
		// "id" extra.
		if (!parseIntent(getIntent())) {
			topicId = getIntent().getStringExtra("id");
		}
		if (getIntent().hasExtra("thumbnail_path")) {
			thumbnailPath = getIntent().getStringExtra("thumbnail_path");
		}
		if (getIntent().hasExtra("content")) {
			content = getIntent().getStringExtra("content");
		}

		if (getIntent().hasExtra("currentClickedItem")) {
			// The position comes as a string extra and is parsed here.
			clickedPosition = Integer.valueOf(getIntent().getStringExtra("currentClickedItem"));
		}

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		initViews();
		registerReflashObserver();
	}

	private boolean parseIntent(Intent intent) {
		if (intent != null && intent.hasExtra("fromBrowser")) {
			this.fromBrowser = true;
			this.topicId = intent.getStringExtra("id");
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 回复话题消息的监听
	 */
	private void registerReflashObserver() {
		reflashObserver = new ReflashObserver(this);
		EventBus2.register("on_BoardTopicDetailActivityReflash", reflashObserver);
	}

	@Override
	protected void onDestroy() {
		// The same observer instance registered in onCreate is removed, so the bus does not keep
		// this activity after it is destroyed.
		EventBus2.unregister("on_BoardTopicDetailActivityReflash", reflashObserver);
		super.onDestroy();
	}

	/**
	 * 话题点赞和取消点赞
	 * 
	 * @param view
	 *            被点击的点赞按钮view
	 */
	void togglePraise(View view) {
		// Fast repeated taps are dropped, so a burst of taps sends only one request.
		if (AppUtils.isFastClick()) {
			return;
		}

		// The old state is saved before the toggle and passed to PraiseCallback. The list is told
		// the new state first, as "position_flag": cancelling at position 4 posts "4_0", and
		// praising posts "4_1".
		boolean isSelected = view.isSelected();
		String url = "services/mobile/forum/topic/praisetopic.shtml";
		if (view.isSelected()) {
			url += "?cancel=true";
			EventBus2.post("TopicFragment_updatePraise", clickedPosition + "_0");
		} else {
			EventBus2.post("TopicFragment_updatePraise", clickedPosition + "_1");
		}
		view.setSelected(!isSelected);

		PraiseAnimator.animate(view);

		HttpHelper.post(url, new PraiseCallback(this, view, isSelected), new BasicNameValuePair("id", topicId));// 话题点赞和取消点赞服务器的回调函数
	}

	private void initViews() {
		findViewById(R.id.rl_praisebtn).setOnClickListener(new PraiseClickListener(this));

		listView = (MyXListView) findViewById(R.id.listApps);
		String url = "services/mobile/forum/topic.shtml?withTopicData=true&withDetail=true&id=" + topicId;
		listView.setUrlString(url);
		replies = new ArrayList<JSONObject>();
		comments = new ArrayList<JSONObject>();
		adapter = new TopicDetailAdapter(this, this);
		headerView = getLayoutInflater().inflate(R.layout.headview_boardtopicdetail, null);
		listView.addHeaderView(headerView);

		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setRefreshListener(new TopicRefreshListener(this));

		findViewById(R.id.et_sendmessage).setOnClickListener(new ReplyClickListener(this));
		findViewById(R.id.nav_rightbtn2).setOnClickListener(new ShareClickListener(this));

		findViewById(R.id.nav_rightbtn1).setOnClickListener(new BackClickListener(this));

		collectButton = (ImageView) findViewById(R.id.nav_rightbtn3);
		collectButton.setSelected(false);
		collectButton.setOnClickListener(new CollectClickListener(this));

		((TextView) findViewById(R.id.tv_navtitle)).setText(defaultTitle);
		findViewById(R.id.nav_rightbtn1).setVisibility(View.VISIBLE);
		ImageView temp = (ImageView) findViewById(R.id.nav_rightbtn2);
		temp.setSelected(false);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.VISIBLE);
	}

	/**
	 * 分析话题内容，如果图片，则这里进行半格式化，下一步可以获取到整个话题的图片集合。
	 * 
	 * @param content
	 *            话题主要内容
	 * @param images
	 *            图片组合
	 * @throws JSONException
	 */
	final void parseContent(String content, JSONArray images) throws JSONException {
		this.images = images;

		// imagePaths is rebuilt only when images is non-null, so a null array keeps the earlier
		// list.
		if (images != null) {
			imagePaths = new ArrayList<String>(images.length());
			for (int i = 0; i < images.length(); i++) {
				JSONObject json = images.getJSONObject(i);
				imagePaths.add(json.optString("image_path"));
			}
		}

		// 在图片标记前后加上分隔符后拆分，使每个图片标记单独成为一段
		contentParts = content.replaceAll("(\\[" + RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10) + "\\d+\\])", "AIDFDIDADAAARREWQRREWQ$1AIDFDIDADAAARREWQRREWQ").split("AIDFDIDADAAARREWQRREWQ");
		// Text that starts with a marker, such as "[M1]b", splits into "", "[M1]" and "b". The
		// leading empty part is removed here. Empty text gives one empty part, which is kept.
		if (contentParts[0].length() == 0 && contentParts.length > 1) {
			List<String> tmps = new ArrayList<String>();
			for (int i = 1; i < contentParts.length; i++) {
				tmps.add(contentParts[i]);
			}
			contentParts = tmps.toArray(new String[0]);
		}
		// Content passed in the intent takes priority. Otherwise the first part that is not a
		// marker is used, or the part after a leading marker.
		if (this.content == null && contentParts.length > 0) {
			if (!contentParts[0].matches("(\\[" + RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10) + "\\d+\\])")) {
				this.content = contentParts[0];
			} else {
				if (contentParts.length > 1) this.content = contentParts[1];
			}
		}
	}

	/**
	 * 话题列表，当点击的时候跳出的菜单。
	 * @throws JSONException
	 */
	final void showMoreDialog() throws JSONException {
		String[] items = { 
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_18),
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_19),
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_20), 
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_21),
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_22),
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_23), 
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_15)
				};

		// The share text is presetTitle, then a default string, then content. Content over 80
		// characters is cut to 75 plus "...", so 100 characters become 78. The field itself is
		// overwritten, so later calls see the shortened text.
		if (presetTitle != null) {
			content = presetTitle;
		} else if (content == null) {
			content = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_24);
		} else if (content != null && content.length() > 80) {
			content = content.substring(0, 75) + "...";
		}
		String url = AppConfig.getBaseUrl(this) + "topic/detail/" + topicId + ".shtml";
		String imageUrl = null;
		// A thumbnail passed in also serves as the share image. Otherwise both come from the first
		// image entry, when it has those keys.
		if (thumbnailPath == null) {
			if (images != null && images.length() > 0) {
				JSONObject o = images.getJSONObject(0);
				if (o.has("thumbnail_path")) thumbnailPath = o.getString("thumbnail_path");
				else thumbnailPath = null;
				if (o.has("image_path")) imageUrl = o.getString("image_path");
			} else {
				thumbnailPath = null;
			}
		} else {
			imageUrl = thumbnailPath;
		}
		// The path is resolved on every dialog opening, because the resolved value is written back
		// to the same field.
		if (thumbnailPath != null) thumbnailPath = AppUtils.resolveImagePath(this, thumbnailPath);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5), new DialogPositiveListener(this));
		// The item listener gets the topic's web link and image URL for the actions in the menu.
		builder.setItems(items, new MoreItemsDialogListener(this, url, imageUrl));
		builder.create().show();
	}

	/**
	 * 登录用户的删除话题操作。
	 */
	protected void deleteTopic() {
		// DeleteTopicCallback handles the server result.
		HttpHelper.post("services/mobile/forum/topic/deleteTopic.shtml", new DeleteTopicCallback(this), new BasicNameValuePair("id", topicId));//登录用户的删除话题操作的服务器回调函数
	}

	/**
	 * 登录用户回复楼主，根据回复楼主来回复话题。
	 */
	protected void replyTopic() {
		Intent replyIntent = new Intent(this, TopicReplyActivity.class);
		replyIntent.putExtra("showphotogridview", true);
		replyIntent.putExtra("topic_id", topicId);
		replyIntent.putExtra("currentClickedItem", clickedPosition);
		// REORDER_TO_FRONT brings a running reply screen forward instead of stacking a second one.
		replyIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(replyIntent);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	/**
	 * 登录用户对楼主的删除回复操作。
	 * 
	 * @param replyId
	 *            楼层id
	 */
	protected void deleteReply(int replyId) {
		// The floor id is sent as a string, and DeleteReplyCallback handles the result.
		HttpHelper.post("services/mobile/forum/topic/deleteTopicReply.shtml", new DeleteReplyCallback(this), new BasicNameValuePair("id",
				"" + replyId));
	}

	/**
	 * 登录用户对楼中楼的删除回复操作。
	 * 
	 * @param commentId
	 *            楼中楼的id
	 */
	protected void deleteComment(int commentId) {
		// The comment id is sent as a string, and DeleteCommentCallback handles the result.
		HttpHelper.post("services/mobile/forum/topic/deletereplycomment.shtml", new DeleteCommentCallback(this), new BasicNameValuePair("id",
				"" + commentId));
	}
}
