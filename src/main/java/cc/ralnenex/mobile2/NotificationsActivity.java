/*
 * Shows a header of notification summaries, one row per kind (event, live, topic, praise, feedback
 * bug), each with the latest poster's name in gray followed by a fixed phrase and a badge count.
 * onCreate sets up the nav bar and refresh animation, inflates the header into llContainer, wires
 * the row clicks, then requests page 1. The notifications request starts the refresh icon spinning
 * and hands the page number to NotificationsCallback. showNotifications fills the header from a
 * JSON array, using capCount for badges and buildColoredText for the row text. initView must run
 * before loadNotifications, because that method uses the icon and animation initView sets up.
 */
package cc.ralnenex.mobile2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.b.LoadMoreListener;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsActivity extends BaseActivity implements
		LoadMoreListener {

	/**
	 * Inflated once in onCreate; addListeners and showNotifications look up every row view inside
	 * it, so it must be set before either of them runs.
	 */
	private View headerView;
	/**
	 * Read by onLoadMore to decide whether another page exists; null means nothing has been loaded
	 * yet.
	 */
	private List<Map<String, Object>> items;
	private Animation operatingAnim;// 运行动画
	ImageView  imgBtn_refresh;
	
	/**
	 * Page number onLoadMore adds one to when asking for more.
	 */
	int page = 0;
	/**
	 * Page length used by onLoadMore's full-page test.
	 */
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);
		// Runs first so that imgBtn_refresh and operatingAnim exist before loadNotifications(1)
		// below uses them.
		initView();
		LinearLayout llContainer = (LinearLayout) findViewById(R.id.llContainer);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.header_notifications, null);
		// Inflated with a null parent, so the root layout params from the XML are dropped and the
		// container's defaults apply.
		llContainer.addView(headerView);
		// Needs headerView, so it must follow the inflate and addView above.
		addListeners();
		loadNotifications(1);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		setNavTitle(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.NotificationsActivity_1));
		hideRightButton();
		imgBtn_refresh = (ImageView) findViewById(R.id.iv_refrash);
		imgBtn_refresh.setVisibility(View.VISIBLE);
		imgBtn_refresh.setOnClickListener(new RefreshClickListener(this));
		// 初始化动画
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
	}

	/**
	 * 绑定事件
	 */
	private void addListeners() {
		headerView.findViewById(R.id.rlEvent).setOnClickListener(new EventClickListener(this));
		headerView.findViewById(R.id.rlLive).setOnClickListener(new LiveClickListener(this));
		headerView.findViewById(R.id.rl_comment).setOnClickListener(new CommentClickListener(this));
		headerView.findViewById(R.id.rlPraise).setOnClickListener(new PraiseClickListener(this));
		// The bug row is hidden, although showNotifications still fills its text and badge when a
		// bugComment entry arrives.
		headerView.findViewById(R.id.rl_bug).setVisibility(View.GONE);

		// Sent alongside the notifications request; its response is handled by FeedbackCallback.
		HttpHelper.get("services/mobile/feedback/mylist.shtml",new FeedbackCallback(this));
	}

	/**
	 * Spins the refresh icon, then requests notifications with an empty parameter array; the page
	 * number travels only to NotificationsCallback.
	 */
	void loadNotifications(int page) {
		if (operatingAnim != null) {
			imgBtn_refresh.startAnimation(operatingAnim);// 开始刷新动画
		}
		HttpHelper.get(
				"services/mobile/community/user_notifications.shtml",
				new NotificationsCallback(this, page), new NameValuePair[0]);
	}

	@Override
	public void onLoadMore() {
		// A full last page suggests more data. With pageSize 20, 40 items loads page + 1, while 35
		// items means a short final page arrived and nothing is requested. A null list also
		// triggers a load.
		if (items == null || items.size() % pageSize == 0) {
			loadNotifications(page + 1);
		}
	}

	/**
	 * 在列表头中显示各类通知的摘要和数量
	 * 
	 * @param notificationArray
	 * @throws JSONException
	 */
	void showNotifications(JSONArray notificationArray)
			throws JSONException {
		// Each entry updates the header row for its type. Entries without a type are skipped,
		// unknown types change nothing, and a later entry of the same type overwrites an earlier
		// one's text and badge.
		for (int i = 0; i < notificationArray.length(); i++) {
			JSONObject notificationObject = notificationArray.getJSONObject(i);
			if(!notificationObject.has("type")){
				continue;
			}
			
			if (notificationObject.getString("type").equals("eventComment")) {
				TextView txtEvent = (TextView) headerView.findViewById(R.id.txtEvent);
				if(notificationObject.has("poster_name")){
					String name = notificationObject.getString("poster_name");
					// Names are cut to 10 characters so the row stays short: a 14-character name
					// keeps its first 10, and a 6-character name is kept whole.
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					String txt = RalnenexApplication.getAppContext().getResources().getString(R.string.Soon_your_activity);
					SpannableString spannableString = buildColoredText(name,txt);
					txtEvent.setText(spannableString);
				}
				else
				{
					txtEvent.setText("");
				}
				RelativeLayout rl_eventnote = (RelativeLayout) headerView.findViewById(R.id.rl_eventnote);
				// A missing or zero badge hides the count bubble; a positive badge shows it,
				// capped at 99 by capCount.
				if(notificationObject.has("badge") && notificationObject.getInt("badge") > 0){
					TextView tv_eventcount = (TextView) headerView.findViewById(R.id.tv_eventcount);
					rl_eventnote.setVisibility(View.VISIBLE);
					tv_eventcount.setText(capCount(notificationObject.getInt("badge"), 99));
				}
				else
				{
					rl_eventnote.setVisibility(View.GONE);
				}
				
			}
			if (notificationObject.getString("type").equals("liveComment")) {
				TextView txtLive = (TextView) headerView.findViewById(R.id.txtLive);
				if(notificationObject.has("poster_name")){
					String name = notificationObject.getString("poster_name");
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					String txt = RalnenexApplication.getAppContext().getResources().getString(R.string.Soon_you_live);
					SpannableString spannableString = buildColoredText(name,txt);
					txtLive.setText(spannableString);
				}
				else
				{
					txtLive.setText("");
				}
				RelativeLayout rl_livenote = (RelativeLayout) headerView.findViewById(R.id.rl_livenote);
				if(notificationObject.has("badge") && notificationObject.getInt("badge") > 0){
					TextView tv_livecount = (TextView) headerView.findViewById(R.id.tv_livecount);
					rl_livenote.setVisibility(View.VISIBLE);
					tv_livecount.setText(capCount(notificationObject.getInt("badge"),99));
				}
				else
				{
					rl_livenote.setVisibility(View.GONE);
				}
			}
			if (notificationObject.getString("type").equals("topicComment")) {
				TextView txtTopic = (TextView) headerView.findViewById(R.id.txtTopic);
				if(notificationObject.has("poster_name")){
					String name = notificationObject.getString("poster_name");
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					String txt = RalnenexApplication.getAppContext().getResources().getString(R.string.Reviews_of_your_topic);
					SpannableString spannableString = buildColoredText(name,txt);
					txtTopic.setText(spannableString);
				}
				else
				{
					txtTopic.setText("");
				}
				RelativeLayout rl_topicnote = (RelativeLayout) headerView.findViewById(R.id.rl_topicnote);
				if(notificationObject.has("badge") && notificationObject.getInt("badge") > 0){
					TextView tv_topiccount = (TextView) headerView.findViewById(R.id.tv_topiccount);
					rl_topicnote.setVisibility(View.VISIBLE);
					tv_topiccount.setText(capCount(notificationObject.getInt("badge"),99));
				}
				else
				{
					rl_topicnote.setVisibility(View.GONE);
				}
			}
			if (notificationObject.getString("type").equals("praise")) {
				TextView txtPraise = (TextView) headerView.findViewById(R.id.txtPraise);
				if(notificationObject.has("poster_name")){
					String name = notificationObject.getString("poster_name");
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					// With a sub_type present, only live_praise and topic_praise change the text;
					// any other sub_type leaves the row's previous text in place.
					if(notificationObject.has("sub_type")){
						String sub_type = notificationObject.getString("sub_type");
						if(sub_type.equals("live_praise")){
							String txt_livepraise = RalnenexApplication.getAppContext().getResources().getString(R.string.Like_you_live);
							SpannableString spannableString = buildColoredText(name,txt_livepraise);
							txtPraise.setText(spannableString);
						}
						else if(sub_type.equals("topic_praise")){
							String txt_topicpraise = RalnenexApplication.getAppContext().getResources().getString(R.string.Like_your_subject);
							SpannableString spannableString = buildColoredText(name,txt_topicpraise);
							txtPraise.setText(spannableString);
						}
					}
					else
					{
						// Without a sub_type the generic praise phrase is used.
						String txt = RalnenexApplication.getAppContext().getResources().getString(R.string.Like_you);
						SpannableString spannableString = buildColoredText(name,txt);
						txtPraise.setText(spannableString);
					}
				}
				else
				{
					txtPraise.setText("");
				}
				RelativeLayout rl_praisenote = (RelativeLayout) headerView.findViewById(R.id.rl_praisenote);
				if(notificationObject.has("badge") && notificationObject.getInt("badge") > 0){
					TextView tv_praisecount = (TextView) headerView.findViewById(R.id.tv_praisecount);
					rl_praisenote.setVisibility(View.VISIBLE);
					tv_praisecount.setText(capCount(notificationObject.getInt("badge"),99));
				}
				else
				{
					rl_praisenote.setVisibility(View.GONE);
				}
			}
			
			
			if (notificationObject.getString("type").equals("bugComment")) {
				TextView txtBug = (TextView) headerView.findViewById(R.id.txtBug);
				if(notificationObject.has("poster_name")){
					String name = notificationObject.getString("poster_name");
					if (name.length() > 10) {
						name = name.substring(0, 10);
					}
					String txt = RalnenexApplication.getAppContext().getResources().getString(R.string.Soon_your_feedback_BUG);
					SpannableString spannableString = buildColoredText(name,txt);
					txtBug.setText(spannableString);
				}
				else
				{
					txtBug.setText("");
				}
				RelativeLayout rl_bugnote = (RelativeLayout) headerView.findViewById(R.id.rl_bugnote);
				if(notificationObject.has("badge") && notificationObject.getInt("badge") > 0){
					TextView tv_bugcount = (TextView) headerView.findViewById(R.id.tv_bugcount);
					rl_bugnote.setVisibility(View.VISIBLE);
					tv_bugcount.setText(capCount(notificationObject.getInt("badge"),99));
				}
				else
				{
					rl_bugnote.setVisibility(View.GONE);
				}
			}
			

		}
	}

	/**
	 * 超过指定长度时,只保留前10个字
	 * @param value
	 * @param len
	 * @return
	 */
	private String truncate(String value,int len){
		if (value.length() > len) {
			value = value.substring(0, 10);
		}
		return value;
	}
	
	/**
	 * 数量超过上限时,显示为上限值
	 * @param count
	 * @param maxCount
	 * @return
	 */
	private String capCount(int count,int maxCount){
		// Returns the count as text, or maxCount once it is exceeded: capCount(150, 99) gives "99"
		// and capCount(7, 99) gives "7".
		return count > maxCount ? String.valueOf(maxCount) : String.valueOf(count);
	}
	
	/**
	 * Joins both strings and colors only the first part dark gray (80, 80, 80). For "Ann" plus a
	 * phrase, characters 0 to 2 are colored and the phrase keeps the view's own color.
	 * EXCLUSIVE_INCLUSIVE lets text inserted right after the name take the color, but not text
	 * inserted before it.
	 */
	private SpannableString buildColoredText(String coloredText,String ordinaryText){
		SpannableString spannableString = new SpannableString(coloredText + ordinaryText);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(80, 80, 80));
		spannableString.setSpan(colorSpan, 0, coloredText.length() , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return spannableString;
	}
}
