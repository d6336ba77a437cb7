/*
 * Shows the community topic feed and lets the user narrow it to all topics, their own topics,
 * followed topics, club topics, one club or one tag, in publish-time order, reply-time order, or
 * any other sort type, which maps to the isFine query. The filter fields showAll, isMyTopic,
 * isClubFilter, clubId, tagId and sortType feed buildTopicListUrl, and refreshTopicList pushes the
 * new URL into the list view and reloads it. A filter panel fetched from the server is drawn by
 * the nested MyDialog, which resets those fields and reloads when its selected entry no longer
 * appears in new data. A search mode swaps the title bar and shows a tag panel, filled from one of
 * two tag endpoints as the search text changes. Four EventBus2 observers registered in onCreate
 * and removed in onDestroy keep the list in step with events posted elsewhere.
 */
package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.FilterListAdapter;
import cc.ralnenex.adapter.TagGroupAdapter;
import cc.ralnenex.adapter.TopicListAdapter;
import cc.ralnenex.callback.DialogClickListener;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.entity.FilterItemType;
import cc.ralnenex.entity.TagEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.NotificationTopicListActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.MyXListView;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogClickListener so MyDialog can report cancel and selection back, since the
 * dialog is built with this activity as its listener.
 */
public class TopicListActivity extends BaseActivity implements DialogClickListener {
	/**
	 * Holds the last non-empty search text and is sent with every tag request. Emptying the box
	 * does not clear it, so an empty box still sends the previous key to the all-tags endpoint.
	 */
	String searchKey = "";
	/**
	 * Club and tag filters use -1 for none. buildTopicListUrl applies a club only when clubId is
	 * above 0 and a tag only when tagId is above 0, and it checks the club first.
	 */
	int clubId = -1;
	int tagId = -1;
	/**
	 * showAll takes priority over every other filter field in buildTopicListUrl. It starts true,
	 * and onCreate turns it off when the launching intent asks for the user's own topics.
	 */
	boolean showAll = true;
	/**
	 * When this is set and neither showAll nor isMyTopic is set, the feed asks for club topics
	 * whatever clubId holds.
	 */
	boolean isClubFilter = false;
	boolean isMyTopic = false;//第二个筛选条件，全部话题或我的话题
	/**
	 * The title bar click handler checks this first, so while searching, a title click leaves
	 * search mode instead of opening the topic choice dialog.
	 */
	boolean isSearchMode=false;//标签按钮显示，还是搜索框和标签列表显示

	MyXListView topicList;
	/**
	 * Backing list shared with topicAdapter; onTopicUpdate edits its JSON objects in place and
	 * then notifies the adapter.
	 */
	ArrayList<JSONObject> topics;
	TopicListAdapter topicAdapter;
	/**
	 * Replaced in onCreate from saved preferences before any URL is built.
	 */
	TopicSortType sortType = TopicSortType.lastReplyTopics;

	/**
	 * Kept in fields so onDestroy can remove the same instances it registered, under the same
	 * keys.
	 */
	private Observer myAttentionObserver;
	private Observer dialogObserver;
	private Observer topicListObserver;
	private Observer praiseReplyObserver;

	/**
	 * Shows the tag groups built by populateTagList or populateFilterList; each call swaps in a
	 * new adapter.
	 */
	private ListView tagListView;
	/**
	 * Same view as rl_myattention in the layout. Search mode shows it, and the return and cancel
	 * buttons hide it.
	 */
	RelativeLayout attentionLayout;
	EditText searchBar;
	Button newButton;
	Button mineButton;
	/**
	 * Display width in pixels, captured in onCreate and used to place and size the filter dialog.
	 */
	private int screenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myattention);

		// isMyTopic must be known before initNavBar picks the title and before showChoiceDialog
		// picks the dialog's starting selection.
		Intent intent = getIntent();
		if (intent.hasExtra("isMyTopic")) {
			isMyTopic = intent.getBooleanExtra("isMyTopic", false);
			if (isMyTopic) {
				showAll = false;
			}
		}
		
		// screenWidth must be set before the filter panel response arrives, because
		// showChoiceDialog sizes the dialog from it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
		// A stored value of 1 selects publish-time order; 0, the default, or any other value
		// selects reply-time order. This must run before initViews, which builds the first list
		// URL from sortType.
		int typeInt = SPUtils.getInt("community_flow_newest", 0);
		sortType = typeInt==1?TopicSortType.lastPublishTopics:TopicSortType.lastReplyTopics;

		initNavBar();
		
		loadFilterPanel();

		initViews();
		registerUpdateReceivers();
	}

	@Override
	protected void onDestroy() {
		// These keys mirror the ones in registerUpdateReceivers one for one.
		EventBus2.removeObserver("myattentionactivity_update", myAttentionObserver);
		EventBus2.removeObserver("TopicListActivity_DialogUpdate", dialogObserver);
		EventBus2.removeObserver("TopicListActivity_TopiclistUpdate", topicListObserver);
		EventBus2.removeObserver("TopicListActivity_topiclistPraiseOrReplyUpdate", praiseReplyObserver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so coming back from
		// the post or notification screens refreshes the list.
		topicList.onRefresh();
		super.onResume();
	}

	private void registerUpdateReceivers() {
		myAttentionObserver = new MyAttentionUpdateObserver(this);
		EventBus2.addObserver("myattentionactivity_update", myAttentionObserver);

		dialogObserver = new DialogUpdateObserver(this);
		EventBus2.addObserver("TopicListActivity_DialogUpdate", dialogObserver);

		topicListObserver = new TopicListUpdateObserver(this);
		EventBus2.addObserver("TopicListActivity_TopiclistUpdate", topicListObserver);

		praiseReplyObserver = new PraiseReplyUpdateObserver(this);
		EventBus2.addObserver("TopicListActivity_topiclistPraiseOrReplyUpdate", praiseReplyObserver);

	}

	/**
	 * Applies a change reported from another screen to one row. The object must be a String
	 * holding "status position", for example "addTopicPraise 3", which marks row 3 as praised and
	 * raises its praise_count by one. Counts are read through toString and stored back as strings.
	 * Positions at or past the end of topics are ignored, and an unknown status changes nothing.
	 */
	void onTopicUpdate(Object object) {
		String[] ss = ((String) object).split(" ");

		String status = ss[0];
		// The second token must parse as an integer. This parse happens before the try block, so
		// only JSON errors are caught below.
		int position = Integer.valueOf(ss[1]);
		int num;

		if (status == null || position < 0) {
			return;
		}

		try {
			if (position < topics.size()) {
				if (status.equals("addTopicReply")) {
					// 添加回复
					num = Integer.valueOf(topics.get(position).get("comment_count").toString()) + 1;
					topics.get(position).put("comment_count", num + "");

					topicAdapter.notifyDataSetChanged();
				} else if (status.equals("deleteTopicReply")) {
					// 删除回复
					num = Integer.valueOf(topics.get(position).get("comment_count").toString()) - 1;
					topics.get(position).put("comment_count", num + "");

					topicAdapter.notifyDataSetChanged();

				} else if (status.equals("addTopicPraise")) {

					topics.get(position).put("isPraised", true);// 表示已赞过，实现添加一个赞，让该热点对应的赞变为选择状态

					num = Integer.valueOf(topics.get(position).get("praise_count").toString()) + 1;
					topics.get(position).put("praise_count", num + "");

					topicAdapter.notifyDataSetChanged();// 更新赞列表

				} else if (status.equals("deleteTopicPraise")) {

					num = Integer.valueOf(topics.get(position).get("praise_count").toString()) - 1;
					topics.get(position).put("praise_count", num + "");
					topics.get(position).put("isPraised", false);
					topicAdapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the URL by precedence: showAll first, then isMyTopic, then isClubFilter, then no
	 * club or tag (followed topics), then clubId, then tagId. Sort order adds nothing for publish
	 * time, isUpdate=true for reply time, and isFine=true otherwise. For example, with showAll
	 * false, isMyTopic false, isClubFilter false, clubId 12 and reply-time order, the result is
	 * "services/mobile/community/flow.shtml?isUpdate=true&clubId=12".
	 */
	final String buildTopicListUrl() {
		// The starting value equals the showAll branch. It is what remains when no filter branch
		// matches, for instance with clubId 0 and tagId -1.
		String requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml":
			(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true":
				"services/mobile/community/flow.shtml?isFine=true");
		if (showAll) {// 全部
			requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml":
				(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true":
					"services/mobile/community/flow.shtml?isFine=true");
		} else {

			if (isMyTopic) {// 我的
				// Adds the current user's id as filterUserId, so a user object must be available
				// here.
				requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml?filterUserId="
						+ RalnenexApplication.getCurrentUser().getId():
							(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true&filterUserId="
									+ RalnenexApplication.getCurrentUser().getId():
										"services/mobile/community/flow.shtml?isFine=true&filterUserId="
												+ RalnenexApplication.getCurrentUser().getId());
			} else {// 点击图标切换处

				if (isClubFilter) {

					requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml?isClub=true":
						(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true&isClub=true":
							"services/mobile/community/flow.shtml?isFine=true&isClub=true");

				} else if (clubId == -1 && tagId == -1) {

					// Both ids at -1 means no club or tag has been chosen, which requests the
					// topics the user follows (isFollow).
					requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml?isFollow=true":
						(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true&isFollow=true":
							"services/mobile/community/flow.shtml?isFine=true&isFollow=true");

				} else if (clubId > 0) {

					// Because clubId is tested before tagId, only the club is sent when both are
					// positive.
					requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml?clubId="
							+ clubId:
								(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true&clubId="
										+ clubId:
											"services/mobile/community/flow.shtml?isFine=true&clubId="
													+ clubId);

				} else if (tagId > 0) {

					requestString = sortType.equals(TopicSortType.lastPublishTopics)?"services/mobile/community/flow.shtml?tagId="
							+ tagId:
								(sortType.equals(TopicSortType.lastReplyTopics)?"services/mobile/community/flow.shtml?isUpdate=true&tagId="
										+ tagId:
											"services/mobile/community/flow.shtml?isFine=true&tagId="
													+ tagId);
				}
			}
		}

		return requestString;
	}

	/**
	 * Sets the title and the navigation bar handlers. The title text depends on isMyTopic, so this
	 * runs after the intent has been read.
	 */
	private void initNavBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));

		if (isMyTopic) {
			((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2));
		}

		findViewById(R.id.lo_navtitle).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isSearchMode){//搜索模式时，箭头按钮（消息回复按钮）是叉叉
					// Leaving search mode restores the title, hides the tag panel, restores the
					// publish icon and hides the keyboard. The list is only redrawn, not reloaded.
					isSearchMode=false;
					String title = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1);
					if (isMyTopic) {
						title = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2);
					}
					((TextView) findViewById(R.id.tv_navtitle)).setText(title);
					((RelativeLayout) findViewById(R.id.rl_myattention)).setVisibility(View.GONE);
					((ImageView) findViewById(R.id.nav_right_second)).setImageResource(R.drawable.slt_nav_topic_publish);
					
					((TopicListAdapter)(topicList.getAdapter())).notifyDataSetChanged();
					
					// 关闭软键盘
					((InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
					
					return;
				}
				
				// 所有话题
				if (((ImageView) findViewById(R.id.tv_pulldown)).isSelected()) {
					((ImageView) findViewById(R.id.tv_pulldown)).setSelected(false);
				} else {
					// This opens the topic choice dialog only when the pulldown arrow is not
					// selected; when it is selected, the click just deselects it.
					showTopicChoice();
				}

			}
		});

		findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 回复我的消息
				Log.v("TopicListActivity", "点击了消息回复按钮");
				Intent intent = new Intent(TopicListActivity.this, NotificationTopicListActivity.class);
				startActivity(intent);

			}
		});

		ImageView rightImageView = (ImageView) findViewById(R.id.nav_right_second);
		rightImageView.setImageResource(R.drawable.slt_nav_topic_publish);
		// 新建话题按钮
		findViewById(R.id.nav_right_second).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posting needs a logged-in user; without one, only a toast is shown.
				if (RalnenexApplication.getCurrentUser() == null) {
					Toast.makeText(RalnenexApplication.getAppContext(), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_3), 500).show();

					return;
				}

				Intent intent = new Intent(TopicListActivity.this, TopicPostActivity.class);
				startActivity(intent);
			}
		});

		// Closes the screen through the overridden finish, which also hides the keyboard and plays
		// the slide-out animation.
		findViewById(R.id.nav_right).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Only the third item does anything. It opens TagAllActivity and closes this screen. The
	 * first two items just close the dialog.
	 */
	final void showTopicChoice() {
		String[] item = new String[] { RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_3),
		RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_4),
		RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_5) };

		// The positive button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this).setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_6), null).setItems(item, 
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						switch (which) {
						case 0:
							break;

						case 1:
							break;

						case 2:
							Intent intent = new Intent(TopicListActivity.this, TagAllActivity.class);
							startActivity(intent);
							TopicListActivity.this.finish();
							// This runs after the overridden finish and replaces the animations
							// that finish set, with a left slide-in and no exit animation.
							overridePendingTransition(R.anim.pure_left_in, 0);
							break;
						}

					}
				}).create().show();
	}

	/**
	 * Created once, on the first successful filter panel response; later responses refill it in
	 * place.
	 */
	MyDialog choiceDialog;

	public void loadFilterPanel() {
		// The title stays unclickable until the filter panel loads. On failure only a toast is
		// shown, so it stays unclickable.
		findViewById(R.id.lo_navtitle).setClickable(false);

		HttpHelper.request("services/mobile/community/dataforfilterpanel.shtml", new FilterPanelCallback(), new NameValuePair[0]);
	}

	// loadFilterPanel的回调函数
	public class FilterPanelCallback extends HttpHelper.JsonResponseHandler {

		FilterPanelCallback() {
			super(TopicListActivity.this);
		}

		/**
		 * Left empty, so nothing extra happens when the request ends, whatever its outcome.
		 */
		@Override
		public void onFinish() {
		};

		@Override
		public void onFailure(Throwable error, String content) {
			Toast.makeText(TopicListActivity.this, getResources().getString(R.string.TopicListActivity_8), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(final JSONObject response) {
			// The title is made clickable again only here, on success.
			findViewById(R.id.lo_navtitle).setClickable(true);
			showChoiceDialog(response);
		}
	}

	/**
	 * The first response creates, positions and sizes the dialog; later responses only rebuild its
	 * rows through fillFilterChoices.
	 */
	private void showChoiceDialog(JSONObject response) {
		if (choiceDialog == null) {
			// The starting selected name is the title that matches isMyTopic, so the matching row
			// comes up selected on the first fill.
			if (isMyTopic) {
				choiceDialog = new MyDialog(this, TopicListActivity.this, R.style.dialog, response, this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2));
			} else {
				choiceDialog = new MyDialog(this, TopicListActivity.this, R.style.dialog, response, this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));
			}
			
			Window dialogWindow = choiceDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL);
			// Values are derived from the screen width. With a width of 1080 pixels, y is 113
			// (113.4 truncated) and the width is 669 (669.6 truncated); the height is a fixed 100
			// pixels.
			lp.y = (int) (screenWidth * 0.105f);
			lp.width = (int) (screenWidth * 0.62f);
			lp.height = 100;
			dialogWindow.setAttributes(lp);
			
			choiceDialog.setCanceledOnTouchOutside(true);
			// show runs the dialog's onCreate, which sets its layout and fills the rows. The
			// dismiss right after hides it again and, through the dismiss override, deselects the
			// pulldown arrow. From then on, fillFilterChoices can find its containers.
			choiceDialog.show();
			
			choiceDialog.dismiss();
		} else {
			choiceDialog.fillFilterChoices(response);
		}
	}

	/**
	 * Runs on every close path that calls finish, including the close button and the third item of
	 * the topic choice dialog.
	 */
	@Override
	public void finish() {
		// 关闭软键盘
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
		
		super.finish();
		// Called after super.finish so the slide-right animations apply to this exit.
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	/**
	 * Builds the list, the search and tag panel handlers and the sort buttons. topicList and
	 * searchBar are assigned here, and both onResume and the overridden finish use them.
	 */
	private void initViews() {
		// 回到话题列表
		findViewById(R.id.nav_returnbtn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns from the tag panel and reloads with a URL rebuilt from the current
				// filter fields; isSearchMode is left as it is.
				attentionLayout.setVisibility(View.GONE);
				((ImageView) findViewById(R.id.nav_right_second)).setImageResource(R.drawable.slt_nav_topic_publish);
				
				refreshTopicList();
				// 关闭软键盘
				((InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
			}
		});
		// The two center buttons act as a pair. Clicking the unselected one selects it and
		// deselects the other, and clicking the selected one does nothing. Only the selection
		// state changes; the list is not reloaded.
		findViewById(R.id.nav_centerright).setSelected(true);
		findViewById(R.id.nav_centerleft).setSelected(false);
		// 关注按钮
		findViewById(R.id.nav_centerleft).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean centerleftSelected = findViewById(R.id.nav_centerleft).isSelected();
				if (centerleftSelected == false) {
					findViewById(R.id.nav_centerleft).setSelected(true);
					findViewById(R.id.nav_centerright).setSelected(false);
				}
			}
		});
		// 推荐按钮
		findViewById(R.id.nav_centerright).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 boolean centerrightSelected = findViewById(R.id.nav_centerright).isSelected();
				 if(centerrightSelected==false){
					 findViewById(R.id.nav_centerright).setSelected(true);
					 findViewById(R.id.nav_centerleft).setSelected(false);
				 }
			}
		});
		

		topicList = (MyXListView) findViewById(R.id.list);
		topics = new ArrayList<JSONObject>();
		topicAdapter = new TopicListAdapter(TopicListActivity.this, topics);
		topicList.setAdapter(topicAdapter);
		topicList.setPullLoadEnable(false);
		// The first URL is built from sortType and the intent flags that onCreate set earlier.
		topicList.setUrlString(buildTopicListUrl());
		topicList.setLoadListener(new LoadMoreListener(this));

		tagListView = (ListView) findViewById(R.id.list_myattention);
		attentionLayout = (RelativeLayout) findViewById(R.id.rl_myattention);

		// 搜索按钮
		findViewById(R.id.btn_search).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Entering search mode shows the tag panel, focuses the search box with the
				// keyboard up and replaces the publish icon. A title click or the cancel button
				// undoes this.
				isSearchMode=true;
				((ImageView) findViewById(R.id.tv_pulldown)).setSelected(false);
				((InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchBar, 0);
				searchBar.requestFocus();
				((RelativeLayout) findViewById(R.id.rl_myattention)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_navtitle)).setText("搜索");
				((ImageView) findViewById(R.id.nav_right_second)).setImageResource(R.drawable.init_map_btn);
			}
		});
		
		// 点击搜索框右侧的取消按钮
		findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same restore steps as leaving search mode from the title. The list adapter is
				// only notified, with no new request.
				isSearchMode=false;
				((RelativeLayout) findViewById(R.id.rl_myattention)).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.nav_right_second)).setImageResource(R.drawable.slt_nav_topic_publish);
				String title = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1);
				if (isMyTopic) {
					title = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2);
				}
				((TextView) findViewById(R.id.tv_navtitle)).setText(title);
				((ImageView) findViewById(R.id.nav_right_second)).setImageResource(R.drawable.slt_nav_topic_publish);
				((TopicListAdapter)(topicList.getAdapter())).notifyDataSetChanged();
				
				// 关闭软键盘
				((InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
			}
		});

		// Assigned after the listeners above that use it. Those run only on later clicks, when it
		// is already set.
		searchBar = (EditText) findViewById(R.id.et_searchbar);
		searchBar.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus does nothing; losing it hides the keyboard.
				if (hasFocus == true) {
					
				} else {
					((InputMethodManager)RalnenexApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
				}
			}
		});

		// 检测文本改变事件
		searchBar.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text loads all tags and leaves searchKey at its previous value. Any other
				// text becomes the key and loads the user's tags and clubs.
				if (s.toString().equals("")) {
					loadTags(true);
				} else {
					searchKey = s.toString();
					loadTags(false);
				}
			}
		});

		newButton = (Button) findViewById(R.id.tv_newbtn);
		mineButton = (Button) findViewById(R.id.tv_minebtn);
		newButton.setOnClickListener(new NewButtonClickListener(this));
		mineButton.setOnClickListener(new MineButtonClickListener(this));
		// The newest button starts out selected.
		newButton.setSelected(true);
	}

	// 创建标签列表
	private void loadTags(boolean b) {

		// true picks the all-tags endpoint and false picks the my-tags-and-clubs one. Both send
		// searchKey, and TagListCallback receives the same flag.
		String requestUrl = "services/mobile/community/alltag.shtml";

		if (b) {
			requestUrl = "services/mobile/community/alltag.shtml";
		} else {
			requestUrl = "services/mobile/community/mytagsandclubs.shtml";
		}
		HttpHelper.request(requestUrl, new TagListCallback(this, b), new BasicNameValuePair("searchKey", searchKey));

	}

	/**
	 * Groups the response's tags under headers named after each tag's type and shows them in the
	 * tag panel.
	 */
	final void populateTagList(JSONObject tagsResponse) {
		ArrayList<TagGroupAdapter> groups = new ArrayList<TagGroupAdapter>();
		try {
			if (tagsResponse.has("tags")) {
				JSONArray tags = tagsResponse.getJSONArray("tags");
				List<String> srcTypes = new ArrayList<String>();
				TagGroupAdapter group = null;
				for (int i = 0; i < tags.length(); ++i) {

					JSONObject obj = tags.getJSONObject(i);
					String src = obj.optString("type");
					// Groups are created in the order in which their type first appears.
					if (!srcTypes.contains(src)) {
						srcTypes.add(src);
						TagEntity typeObj = new TagEntity();
						typeObj.setName(src);
						typeObj.setType(FilterItemType.tag);
						TagGroupAdapter temp = new TagGroupAdapter(typeObj);
						groups.add(temp);
						group = temp;
					}
					TagEntity item = new TagEntity(obj);
					item.setFollowable(true);
					// Each item joins the group created most recently. Types listed as A, A, B
					// give group A with two items and group B with one.
					group.addItem(item);
				}
			}
			// Without a tags key the adapter gets no groups, which empties the panel. A
			// JSONException skips setAdapter and leaves the previous list showing.
			FilterListAdapter adapter = new FilterListAdapter(TopicListActivity.this, groups);
			tagListView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds up to three groups in a fixed order: own tags, clubs, then feature tags, each only
	 * when its key is present. A JSONException part-way skips setAdapter entirely.
	 */
	final void populateFilterList(JSONObject tagsResponse) {
		ArrayList<TagGroupAdapter> groups = new ArrayList<TagGroupAdapter>();
		try {

			if (tagsResponse.has("tags")) {
				JSONArray tags = tagsResponse.getJSONArray("tags");
				TagEntity typeObj = new TagEntity();
				// The header is the resource text followed by the count and a closing parenthesis,
				// so with 3 tags it ends in "3)".
				typeObj.setName(RalnenexApplication.getAppContext().getString(R.string.TopicListActivity_7) + tags.length() + ")");
				TagGroupAdapter temp = new TagGroupAdapter(typeObj);

				TagEntity item;
				for (int j = 0; j < tags.length(); ++j) {
					item = new TagEntity(tags.getJSONObject(j));
					item.setFollowed(true);
					item.setFollowable(false);
					item.setType(FilterItemType.tag);
					temp.addItem(item);
				}
				groups.add(temp);
			}

			if (tagsResponse.has("clubs")) {
				JSONArray clubs = tagsResponse.getJSONArray("clubs");
				TagEntity typeObj = new TagEntity();
				typeObj.setName(RalnenexApplication.getAppContext().getString(R.string.TopicListActivity_8) + clubs.length() + ")");
				TagGroupAdapter temp = new TagGroupAdapter(typeObj);

				TagEntity item;
				for (int j = 0; j < clubs.length(); ++j) {
					item = new TagEntity(clubs.getJSONObject(j));
					item.setFollowed(true);
					item.setFollowable(false);
					item.setType(FilterItemType.club);
					temp.addItem(item);
				}
				groups.add(temp);
			}

			// featureTags is skipped when it is missing and also when it is JSON null.
			if (tagsResponse.has("featureTags") && !tagsResponse.isNull("featureTags")) {
				JSONArray tags = tagsResponse.getJSONArray("featureTags");
				TagEntity typeObj = new TagEntity();
				typeObj.setName(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_9));
				TagGroupAdapter temp = new TagGroupAdapter(typeObj);

				TagEntity item;
				for (int j = 0; j < tags.length(); ++j) {
					item = new TagEntity(tags.getJSONObject(j));
					// Feature tags are the reverse of the two groups above: not followed, but
					// followable.
					item.setFollowed(false);
					item.setFollowable(true);
					item.setType(FilterItemType.tag);
					temp.addItem(item);
				}
				groups.add(temp);
			}
			
			FilterListAdapter adapter = new FilterListAdapter(TopicListActivity.this, groups);
			tagListView.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call this after changing any filter field or sortType. The URL is rebuilt from those fields,
	 * so changing a field alone does not change the list.
	 */
	public void refreshTopicList() {

		topicList.setUrlString(buildTopicListUrl());

		topicList.reload(false);
	}

	/**
	 * Called from MyDialog.dismiss, so every dismissal clears the pulldown arrow's selected state.
	 */
	@Override
	public void onCancelClick() {
		((ImageView) findViewById(R.id.tv_pulldown)).setSelected(false);
	}

	/**
	 * Only a name equal to the all-topics string has an effect: a long toast, since a duration of
	 * 1 is Toast.LENGTH_LONG.
	 */
	@Override
	public void onOkClick(String name) {
		if(name.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1))){
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1), 1).show();
		}
	}

	/**
	 * Filter panel dialog. Each fill rebuilds its rows from the server data and marks the row
	 * whose text equals selectedName.
	 */
	public static class MyDialog extends AlertDialog {
		/**
		 * The row currently marked as selected. It is kept across fills, so it may point at a row
		 * that the next fill removed.
		 */
		View selectedView;
		final TopicListActivity activity;
		int layoutId = R.layout.item_topicchoice;
		/**
		 * Data passed at construction and used by onCreate for the first fill; later fills receive
		 * their data as an argument.
		 */
		JSONObject data;
		DialogClickListener callback;
		/**
		 * Selection is matched by displayed name, not by id. Club and tag names are trimmed before
		 * comparing.
		 */
		String selectedName = "";

		public MyDialog(TopicListActivity activity, Context context, int theme, JSONObject data, DialogClickListener okClick, String name) {
			super(context, theme);
			this.activity = activity;
			this.data = data;
			callback = okClick;
			selectedName = name;
		}

		/**
		 * Needs the layout set in onCreate. All four containers are looked up in the dialog's own
		 * view and emptied before any rows are added.
		 */
		public void fillFilterChoices(JSONObject data) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.ll_alltopic);

			layout.removeAllViews();

			LinearLayout layout0 = (LinearLayout) findViewById(R.id.ll_myallattention);
		
			layout0.removeAllViews();
		
			LinearLayout layout1 = (LinearLayout) findViewById(R.id.ll_myattention);
		
			layout1.removeAllViews();

			LinearLayout layout2 = (LinearLayout) findViewById(R.id.ll_myclub);
		
			layout2.removeAllViews();

			// isAll records whether any row matched selectedName, not only the all-topics row.
			boolean isAll = false;
			// 全部话题
			RelativeLayout allItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
		
			((TextView) allItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));
			if (selectedName == null) {
				selectedName = "";
			}
			// A null, empty or blank selectedName also selects the all-topics row.
			if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1)) || selectedName.trim().equals("") || selectedName == null) {
				allItemView.setSelected(true);
				((ImageView) allItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

				isAll = true;
				selectedView = allItemView;
			} else {
				allItemView.setSelected(false);
			}
			allItemView.setOnClickListener(new AllItemClickListener(this));
			layout.addView(allItemView);
		
			// 我的话题
			RelativeLayout myTopicItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
			((TextView) myTopicItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2));
			if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_2))) {
				myTopicItemView.setSelected(true);
				((ImageView) myTopicItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

				isAll = true;
				selectedView = myTopicItemView;
			} else {
				myTopicItemView.setSelected(false);
			}
			myTopicItemView.setOnClickListener(new MyTopicsItemClickListener(this));
			layout.addView(myTopicItemView);
		
			// 全部关注
			RelativeLayout myAllAttentionItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
			((TextView) myAllAttentionItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_10));
			if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_10))) {
				myAllAttentionItemView.setSelected(true);
				((ImageView) myAllAttentionItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

				isAll = true;
				selectedView = myAllAttentionItemView;
			} else {
				myAllAttentionItemView.setSelected(false);
			}
			myAllAttentionItemView.setOnClickListener(new MyAttentionItemClickListener(this));
			layout0.addView(myAllAttentionItemView);
		
			// Without a clubs key the whole club section is hidden.
			if (data.has("clubs")) {
				try {
					JSONArray clubs = data.getJSONArray("clubs");

					RelativeLayout myClubHeaderItemView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
					((TextView) myClubHeaderItemView.findViewById(R.id.tv_name)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_11));
					if (selectedName.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_11))) {
						myClubHeaderItemView.setSelected(true);
						((ImageView) myClubHeaderItemView.findViewById(R.id.line)).setVisibility(View.VISIBLE);

						isAll = true;
						selectedView = myClubHeaderItemView;
					} else {
						myClubHeaderItemView.setSelected(false);
					
					}
					myClubHeaderItemView.setOnClickListener(new ClubHeaderClickListener(this));
					layout2.addView(myClubHeaderItemView);
				
					for (int i = 0; i < clubs.length(); i++) {
						JSONObject oneClub = clubs.getJSONObject(i);
						// Clubs that lack a name or an id are skipped without a row.
						if (!oneClub.has("name") || !oneClub.has("id")) {
							continue;
						}
						RelativeLayout clubRelativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
						TextView nameLabel = (TextView) clubRelativeLayout.findViewById(R.id.tv_name);
						String clubName = oneClub.getString("name");
						nameLabel.setText(clubName);
						clubRelativeLayout.setTag(R.id.tag_i, oneClub.getInt("id"));
						if (selectedName.trim().equals(clubName.trim())) {
							clubRelativeLayout.setSelected(true);
							((ImageView) clubRelativeLayout.findViewById(R.id.line)).setVisibility(View.VISIBLE);

							isAll = true;
							selectedView = clubRelativeLayout;
						} else {
							clubRelativeLayout.setSelected(false);
						
						}
						clubRelativeLayout.setOnClickListener(new ClubItemClickListener(this, clubName));
						layout2.addView(clubRelativeLayout);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				findViewById(R.id.rl_myclub).setVisibility(View.GONE);
			}

			if (data.has("tags")) {
				try {
					JSONArray tags = data.getJSONArray("tags");
					for (int i = 0; i < tags.length(); i++) {
						// A tag that lacks a name or an id throws JSONException, which ends the
						// loop, so later tags get no row.
						JSONObject oneTag = tags.getJSONObject(i);
						RelativeLayout tagRelativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_myattention, null);
						TextView nameLabel = (TextView) tagRelativeLayout.findViewById(R.id.tv_name);
						String tagName = oneTag.getString("name");
						nameLabel.setText(tagName);
						tagRelativeLayout.setTag(R.id.tag_i, oneTag.getInt("id"));
						if (selectedName.trim().equals(tagName.trim())) {
							tagRelativeLayout.setSelected(true);
							((ImageView) tagRelativeLayout.findViewById(R.id.line)).setVisibility(View.VISIBLE);

							isAll = true;
							selectedView = tagRelativeLayout;
						} else {
							tagRelativeLayout.setSelected(false);
						}
						tagRelativeLayout.setOnClickListener(new TagItemClickListener(this, tagName));
						layout1.addView(tagRelativeLayout);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else{
				findViewById(R.id.rl_myattention).setVisibility(View.GONE);
			}
			// 当前选中项已不存在时，回到“全部话题”
			if (!isAll) {
				// This branch is reached when the selected name matched no row in the new data.
				// The old row, possibly one already removed by removeAllViews, is unmarked first.
				if (selectedView != null) {
					selectedView.setSelected(false);
					((TextView) selectedView.findViewById(R.id.tv_name)).setSelected(false);
					((ImageView) selectedView.findViewById(R.id.line)).setVisibility(View.INVISIBLE);
				
				}
				allItemView.setSelected(true);
				((TextView) allItemView.findViewById(R.id.tv_name)).setSelected(true);
				selectedView = allItemView;
				((ImageView) selectedView.findViewById(R.id.line)).setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1));
			
				selectedName = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicListActivity_1);
				// These values match the default filter state, so buildTopicListUrl returns the
				// unfiltered feed for the current sort.
				activity.showAll=true;
				activity.isClubFilter=false;
				activity.clubId=-1;
				activity.tagId=-1;
				activity.refreshTopicList();
				// dismiss also notifies the activity through onCancelClick.
				dismiss();
			}
		}

		@Override
		public void dismiss() {
			// The callback runs before the window closes on every dismissal, including the one
			// right after the first show and cancels from touching outside.
			callback.onCancelClick();
			super.dismiss();
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The content view must be set before fillFilterChoices, which looks up its containers
			// in it.
			super.onCreate(savedInstanceState);

			setContentView(layoutId);

			((LinearLayout) findViewById(R.id.lo_hole)).setOnClickListener(new DialogHoleClickListener(this));

			fillFilterChoices(data);
		}
	}
}
