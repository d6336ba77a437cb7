/*
 * Shows one forum topic with its replies and handles the actions a reader can take on it. A
 * MyXListView loads pages from a forum endpoint. The first page with a non-empty "data" object
 * fills the header view and the fields `data`, `strs`, `images` and `praiseArray`, and every page
 * adds reply objects to `dataArray`. MyAdapter then draws, in order, the topic body segments from
 * `strs`, one praise row, and the replies. Praise, delete, report, reply, comment and share either
 * send HTTP requests or start other activities. Reply and comment deletions post CommunityEvent
 * types that registerObserver answers with a list refresh, and that refresh is how the screen
 * reloads after those changes.
 */
package cc.ralnenex.v3.activity.topic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.WeixinUtils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.ReportActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.function.tool.ImageUtils;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.module.community.list.PraiseListActivity;
import cc.ralnenex.v3.view.MDTextView;
import cc.ralnenex.v3.view.MyXListView;
import cc.ralnenex.v3.view.dialog.BottomDialog;
import cc.ralnenex.v3.view.dialog.item.ShareItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {

	/**
	 * Topic object from the first loaded page; it stays null until that page arrives. Adapter
	 * click handlers and topic_reply read the author's "user", "name" and "is_fine" from it.
	 */
	JSONObject data;
	/**
	 * Header inflated once in initView; the first-page callback writes the title, author, post
	 * time and reply count into it.
	 */
	private View headView;

	private MyXListView _List;
	/**
	 * Reply objects in reply order. A page-1 response clears the list and later pages append to
	 * it, so dataArray.get(i) is reply floor i + 1.
	 */
	private List<org.json.JSONObject> dataArray;
	/**
	 * Users who praised the topic, taken from "praiseUsers" on the first page; the praise row
	 * draws at most five of them.
	 */
	private List<org.json.JSONObject> praiseArray;
	private MyAdapter adapter;

	private ImageView nav_rightbtn3;
	/**
	 * The topic's "images" array as given to initBoardDetail; it is null when the topic has none.
	 * Image rows and the share methods look up image paths in it.
	 */
	private JSONArray images;
	/**
	 * Every "image_path" from the topic images, in order; it is passed to PhotoActivity as "urls"
	 * so the viewer can page through all of them.
	 */
	private ArrayList<String> pics;
	private boolean isfistload = true;
	private String id;
	/**
	 * Value of "praise_count"; the praise row shows the count text only when this exceeds 5.
	 */
	private int praiseCount;
	/**
	 * Topic title; when set, the share methods use it as the share text instead of any body
	 * excerpt.
	 */
	private String titleStr;
	/**
	 * Signed-in user's id, read once in onCreate; compared with topic, reply and comment owners to
	 * decide which actions appear.
	 */
	private int userId;
	private String navtitle= RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_1);
	/**
	 * Body segments made by initBoardDetail, each either plain text or an image placeholder. It
	 * starts as an empty array so getCount and getItemViewType can run before the first page
	 * arrives.
	 */
	private String[] strs = new String[0];
	/**
	 * Thumbnail for sharing. It may come from the "thumbnail_path" extra; otherwise the share
	 * methods take it from the first topic image, and they rewrite it through Utils.dealImageUrl.
	 */
	private String share_imagepath  = null;
	/**
	 * Share text; an intent "content" extra takes priority, and initBoardDetail fills it only
	 * while it is still null.
	 */
	private String share_content = null;
	private int topic_praise = 0;
	/**
	 * Author id from the topic "user" object. 0 is treated as a cancelled account, and the value
	 * is also used as the filterUserId for the author-only view.
	 */
	private int topic_user_id = 0;
	/**
	 * Id of the reply whose more menu was opened last. It is shared by all rows, so the delete and
	 * comment choices act on whichever reply set it most recently.
	 */
	private int reply_id = 0;
	/**
	 * Parsed from a string extra and forwarded unchanged to the reply screen; -1 when absent.
	 */
	private int currentClickedItem = -1;
	/**
	 * MediaStore Uri of the share image after its first save; showShareDialog reuses it so later
	 * taps skip the download.
	 */
	private Uri shareImageUri = null;
	/**
	 * Set by onActivityResult; when true, the next load callback posts update_thread to scroll
	 * down after the data is bound.
	 */
	private boolean fromTopicReply = false;
	private boolean fromBrowser = false;

	/**
	 * The call order matters: userId must be read before any callback compares owners, initIntent
	 * must set `id` before initView builds the list URL from it, and registerObserver needs
	 * `_List` to exist because its handler calls _List.onRefresh().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boardtopicdetail);
		userId = User.single.getId();
		initIntent();
		initView();
		registerObserver();
	}

	/**
	 * Reads the launch extras. A missing extra leaves the field at its default, so `id` stays null
	 * when neither "fromBrowser" nor "id" is present.
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("fromBrowser")){
				fromBrowser = true;
				id = intent.getStringExtra("id");
			}
			// This branch runs after the fromBrowser branch and reads the same "id" extra again,
			// so both paths end with the same value.
			if (intent.hasExtra("id"))
				id = intent.getStringExtra("id");
			
			if (intent.hasExtra("thumbnail_path"))
				share_imagepath = intent.getStringExtra("thumbnail_path");

			if (intent.hasExtra("content"))
				share_content = intent.getStringExtra("content");

			// The extra is expected as a numeric String; Integer.valueOf throws
			// NumberFormatException when the text is not an integer.
			if (intent.hasExtra("currentClickedItem"))
					currentClickedItem = Integer.valueOf(intent.getStringExtra("currentClickedItem"));
		}
	}

	/**
	 * CommunityEvent types 2 to 7 reload the list from page 1, and any other type is ignored.
	 * deleteReply posts type 5 and deleteComment posts type 7, which is how this screen picks up
	 * its own deletions. Stream errors are swallowed.
	 */
	private void registerObserver(){
		getEvent(CommunityEvent.class).subscribe(data -> {
			switch (data.type) {
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					_List.onRefresh();
					break;
				default:break;
			}
		},throwable -> {

		});
	}

	/**
	 * Toggles the praise for this topic with the signed-in user. Fast double taps and guests, who
	 * are sent to login, stop here. The icon is flipped only after the server answers code 0, and
	 * that answer also triggers a refresh so the praise row and count reload. On any other code, a
	 * JSON error or a network failure, the icon keeps its earlier state and a toast is shown.
	 */
	private void doPraise(final View view) {
		if (Utils.isFastDoubleClick()) return;
		if(GuestBiz.ifStartLogin(this)) return;
		{
			// Captured before the request so every callback can restore or flip from the state
			// that was shown when the user tapped.
			final boolean isPaise = view.isSelected();
			HTTPUtils.httpPostJava(S.host("http://newapi.app-server.example/app/live/praise"), new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject json) {
					try {
						// Only a numeric code of 0 counts as success; a missing "code" key throws
						// JSONException and takes the failure path.
						final int CODE_SUCCESS = 0;
						if (json.getInt("code") ==CODE_SUCCESS) {
                            _List.onRefresh();
                            view.setSelected(!isPaise);
                        }else {
                            ToastUtil.show(R.string.TopicDetailActivity_2);
                            view.setSelected(isPaise);
                        }
					} catch (JSONException e) {
                        ToastUtil.show(R.string.TopicDetailActivity_2);
                        view.setSelected(isPaise);
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception e) {
                    ToastUtil.show(R.string.TopicDetailActivity_2);
                    view.setSelected(isPaise);
                    super.getException(e);
				}

			},
					new BasicNameValuePair("id",id),
					new BasicNameValuePair("type","topic"));
		}
	}

	/**
	 * Wires the navigation buttons and reply entry, and starts loading the list. The load callback
	 * runs once per page and is where nearly all topic and reply state is filled.
	 */
	private void initView() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(view -> finish());
        ImageView praiseIcon = (ImageView) findViewById(R.id.iv_praise);
        // The whole praise button area forwards to doPraise with the icon, because the icon's
        // selected state is what marks the topic as praised.
        findViewById(R.id.rl_praisebtn).setOnClickListener(view -> doPraise(praiseIcon));

		_List = (MyXListView) findViewById(R.id.listApps);
		// The first request asks for topic data and detail along with the replies, so page 1
		// carries the "data" object the header needs.
		String url = "services/mobile/forum/topic.shtml?withTopicData=true&withDetail=true&id=" + id;
		_List.setUrlString(url);
		dataArray = new ArrayList<>();
		praiseArray = new ArrayList<>();
		adapter = new MyAdapter(this);
 		// Inflated with no parent and added before setAdapter, which older ListView versions
 		// require for header views.
 		headView = getLayoutInflater().inflate(R.layout.headview_boardtopicdetail, null);
        _List.addHeaderView(headView);
        _List.setAdapter(adapter);
        // Both pull gestures start disabled; pull-to-load is switched on further down only when a
        // reply page comes back full.
        _List.setPullLoadEnable(false);
		_List.setPullRefreshEnable(false);
		_List.startLoadData(new MyXListView.CallBackJSONListener() {
			@Override
			public void onCallBack(JSONObject json) {
				try {
					// Topic fields are parsed only for page 1 with a non-empty "data" value. Later
					// pages and the author-filter reloads only touch the reply list.
					if (_List.get_page() == 1
							&& json.has("data")
							&& json.getString("data").equals("")
							== false) {
						isfistload = false;

						// The author's profile opens only for a non-zero topic_user_id. Because
						// the listener reads the field when tapped, it uses the value set further
						// down in this callback.
						headView.findViewById(R.id.lo_publisher).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Utils.isFastDoubleClick())
                                    return;

                                if (topic_user_id == 0) {
                                    ToastUtil.show(R.string.account_cancellation);
                                    return;
                                }
                                Intent intent = new Intent(TopicDetailActivity.this, PersonalTabActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", topic_user_id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

						// Stored in the field because adapter click handlers and topic_reply read
						// the author and "is_fine" from it long after this callback.
						data = json.getJSONObject("data");
						if (data.has("topic")){
							titleStr = data.getString("topic");
							((TextView) headView.findViewById(R.id.tv_newtitle)).setText(data.getString("topic"));
						}else{
							((TextView) headView.findViewById(R.id.tv_newtitle)).setVisibility(View.GONE);
						}

						if (data.has("reply_count"))
							((TextView) headView.findViewById(R.id.tv_replynum)).setText(data.getString("reply_count"));

						// optBoolean with false means a non-boolean value shows the topic as not
						// praised instead of throwing.
						if (data.has("isPraised"))
							findViewById(R.id.iv_praise).setSelected(data.optBoolean("isPraised",false));

						// initBoardDetail replaces strs and images. When "content" is missing they
						// keep their earlier values, which is the empty array on a first load.
						if (data.has("content")){
							if (data.has("images")){
								JSONArray imagearray = data.getJSONArray("images");
								initBoardDetail(data.getString("content"),imagearray);
							}else{
								initBoardDetail(data.getString("content"),null);
							}
						}
						if(data.has("post_time"))
							((TextView) headView.findViewById(R.id.tv_post_time)).setText(Utils.DateStringToString(data.getString("post_time")));
						// When "post_title" is missing, a fixed fallback text is shown in its
						// place.
						if (data.has("post_title"))
							((TextView) headView.findViewById(R.id.tv_title)).setText(data.getString("post_title"));
						else
							((TextView) headView.findViewById(R.id.tv_title)).setText("无头衔");
						if (data.has("praise_count"))
							praiseCount = data.getInt("praise_count");

						// When the signed-in user wrote the topic, nav_rightbtn3 is marked
						// selected, which switches its tap from reporting to deleting. The
						// author's id is also stored on the avatar as a tag for its click handler.
						if (data.has("user")){
							JSONObject user = data.getJSONObject("user");

							topic_user_id = user.getInt("id");
							if (topic_user_id == userId)
								nav_rightbtn3.setSelected(true);

							((TextView) headView.findViewById(R.id.tv_name)).setText(user.getString("name"));
							if (user.has("avatar_path")) {

								((AsynImageView) headView.findViewById(R.id.iv_photo)).loadCirclePicFromUrl(user.getString("avatar_path"));
							}
							((AsynImageView) headView.findViewById(R.id.iv_photo)).setTag(R.id.tag_i, user.getInt("id"));
							((AsynImageView) headView.findViewById(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (Utils.isFastDoubleClick())
                                        return;

                                    // The tag holds the author id as an Integer; 0 means the
                                    // account is gone, so a toast is shown instead of the profile.
                                    if (Integer.parseInt(view.getTag(R.id.tag_i).toString()) == 0) {
                                        ToastUtil.show(R.string.account_cancellation);
                                        return;
                                    }

                                    Intent intent = new Intent(TopicDetailActivity.this, PersonalTabActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("user_id", Integer.parseInt(view.getTag(R.id.tag_i).toString()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
							// Only the value "2" selects the header sex icon; nothing here clears
							// it, so any other value leaves its current state.
							if (user.has("sex"))
								if (user.getString("sex").equals("2")) {
									((ImageView) findViewById(R.id.iv_sex)).setSelected(true);
								}
						}


						// The praise list is replaced, not merged, on every page-1 load. A
						// response without "praiseUsers" clears it, so the praise row hides rather
						// than keeping old avatars.
						if (data.has("praiseUsers")) {
							praiseArray.clear();
							JSONArray praiseuserlist = data.getJSONArray("praiseUsers");

							if (praiseuserlist.length() > 0) {
								praiseArray.addAll(Utils.convertJSONArrayToJSONObjectList(praiseuserlist));
							}
						}else{
							praiseArray.clear();
						}
						if (data.has("praise_count")) {
							topic_praise = data.getInt("praise_count");
						}
					}


					// Replies are read on every page. Page 1 clears dataArray first, so a refresh
					// or a filter switch starts the list over instead of appending duplicates.
					if (json.has("replyList")
							&& json.getString("replyList").equals("") == false) {
						if (_List.get_page() == 1)
							dataArray.clear();
						JSONArray newData = json.getJSONArray("replyList");

						if (newData.length() > 0) {
							dataArray.addAll(Utils.convertJSONArrayToJSONObjectList(newData));
							// More pages are offered only when this page filled a whole page. For
							// example, with get_rows() at 20, a page of 20 enables pull-to-load
							// and a page of 7 turns it off.
							_List.setPullLoadEnable(newData.length() >= _List.get_rows() ? true : false);
						} else
							_List.setPullLoadEnable(false);

					} else
						_List.setPullLoadEnable(false);

					// One notify call covers both the topic rows and the reply rows changed above.
					adapter.notifyDataSetChanged();
					// After a return from the reply screen, the scroll is posted so it runs after
					// the list has taken the new rows.
					if (fromTopicReply)
						handler.post(update_thread);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.TopicDetailActivity_9);
				}
			}
		});


		findViewById(R.id.et_sendmessage).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                replyTopic();
            }
        });


		// Toggles the author-only view. Selected means filtered: the URL then adds
		// filterUserId=topic_user_id. Both URLs set withTopicData=false, so only the reply list is
		// asked for again, and startRefresh(true) reloads from page 1.
		findViewById(R.id.nav_rightbtn2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View view) {
				if (view.isSelected() == true)
				{
					view.setSelected(false);
					_List.setUrlString("services/mobile/forum/topic.shtml?withTopicData=false&id=" + id);
					_List.startRefresh(true);
				} else {
					view.setSelected(true);
					ToastUtil.show(R.string.just_floorer);
					_List.setUrlString("services/mobile/forum/topic.shtml?withTopicData=false&id=" + id
                            + "&filterUserId=" + topic_user_id);
					_List.startRefresh(true);
				}

			}

		});

		findViewById(R.id.nav_rightbtn1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					showShareMenu();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		});

		// Starts unselected, meaning a tap reports the topic. The first-page callback selects it
		// when the signed-in user wrote the topic.
		nav_rightbtn3 = (ImageView)findViewById(R.id.nav_rightbtn3);
		nav_rightbtn3.setSelected(false);
		nav_rightbtn3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick())
                    return;
                // A selected button opens a delete confirmation, but only when topic_user_id still
                // equals userId. An unselected button opens the report screen for this topic id
                // with type "topic".
                if (view.isSelected()) {
                    if (topic_user_id == userId) {
                        new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme)
                                .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_6))
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_7))
                                .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5),
                                        null)
                                .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_8),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteTopic();
                                            }
                                        }).create().show();
                    }
                } else {

					Intent intent = new Intent(TopicDetailActivity.this, ReportActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("type", "topic");
					GuestBiz.startActivity(TopicDetailActivity.this, intent);
				}
            }
        });

		((TextView) findViewById(R.id.tv_navtitle)).setText("");

		// Share and author-filter buttons are shown, and the filter starts unselected so the first
		// load lists all replies.
		findViewById(R.id.nav_rightbtn1).setVisibility(View.VISIBLE);
		(findViewById(R.id.nav_rightbtn2)).setSelected(false);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.VISIBLE);

	}

	/**
	 * Created during activity construction on the main thread, so posted runnables run on the main
	 * looper after the current layout work.
	 */
	Handler handler = new Handler();

	// Scrolls the list to the newest reply after returning from the reply screen
	Runnable update_thread = new Runnable() {

        @Override
        public void run() {
            // The flag is cleared right after scrolling so later page loads and refreshes do not
            // jump the list again.
            _List.setSelection(_List.getBottom());
            fromTopicReply = false;
            
        }

    };

	/**
	 * Splits the topic body into text and image-placeholder segments stored in strs, collects the
	 * image paths into pics, and chooses share text when none was given. A placeholder is a string
	 * resource followed by digits in square brackets; below, X stands for that resource text.
	 */
	private void initBoardDetail(String content, JSONArray imagearray) throws JSONException {
		images = imagearray;
		if (images != null){
			// optString gives "" for an image without "image_path", so pics keeps one entry per
			// image and its order matches the images array.
			pics = new ArrayList<>(imagearray.length());

			for(int i = 0;i < imagearray.length();i ++){
				JSONObject image = imagearray.getJSONObject(i);
				pics.add(image.optString("image_path"));
			}
		}

		// Wraps every placeholder in the marker string so split can cut on both sides of it. For
		// example, "abc[X1]def" becomes abc, marker, [X1], marker, def, and the split gives
		// ["abc", "[X1]", "def"].
		content = content.replaceAll(""+"(\\["+RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10)+"\\d+\\])"+"",
                ""+"AIDFDIDADAAARREWQRREWQ"+"$1"+"AIDFDIDADAAARREWQRREWQ"+"");

		// String.split drops trailing empty strings, so "abc[X1]" gives ["abc", "[X1]"]. Two
		// placeholders side by side leave an empty text segment between them.
		strs = content.split("AIDFDIDADAAARREWQRREWQ");
		// A body that starts with a placeholder splits with an empty first element, and this step
		// removes it. For example, "[X1]def" gives ["", "[X1]", "def"], which becomes ["[X1]",
		// "def"]. An empty body stays as [""] because length is 1.
		if (strs[0].length() == 0 && strs.length > 1){
			List<String> c = new ArrayList<String>();
			for(int i = 1;i < strs.length;i ++){
				c.add(strs[i]);
			}
			strs = c.toArray(new String[]{});
		}

		// The excerpt is the first segment, or the second when the first is a placeholder. A body
		// made only of one placeholder leaves share_content null.
		if (share_content == null && strs.length > 0){
			if (!(strs[0].matches("(\\["+RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10)+"\\d+\\])"))){
				share_content = strs[0];
			}else{
				if (strs.length > 1)
					share_content = strs[1];
			}
		}
	}

	/**
	 * Row layout: positions 0 to strs.length-1 are body segments, position strs.length is the
	 * praise row, and later positions are replies at index position-strs.length-1. For example,
	 * with 3 segments and 2 replies the count is 6: rows 0 to 2 are the body, row 3 is praise, and
	 * rows 4 and 5 are replies 0 and 1.
	 */
	public class MyAdapter extends BaseAdapter {

        /**
         * The values 0 to 3 index the ListView's recycling pools, so they must stay below
         * getViewTypeCount().
         */
        final int TYPE_1 = 0, TYPE_2 = 1, TYPE_3 = 2, TYPE_4 = 3;

        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isEnabled(int position) {
                // Type 0 is a text body row, so only text segments are not clickable; image,
                // praise and reply rows are.
                return getItemViewType(position) == 0 ? false : true;
        }

        @Override
        public int getCount() {
            // The extra 1 is the praise row, added only when there is at least one body segment or
            // reply; with none the list shows no rows at all.
            int c;
            if (strs == null) {
                c = dataArray.size();
            } else {
                c = strs.length + dataArray.size();
            }

            if (c > 0)
                c = c + 1;
            else
                c = 0;
            return c;
        }

        @Override
        public Object getItem(int arg0) {
            // Rows are bound straight from strs and dataArray, so no item object is exposed.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            // A segment that matches the full placeholder pattern is an image row and any other
            // segment is text. The row right after the last segment is the praise row, and every
            // later row is a reply.
            if (position < strs.length) {
			
				if (strs[position].matches("(\\["+RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10)+"\\d+\\])")) {
					return TYPE_2;
				} else {
					return TYPE_1;
				}
            } else if (position == strs.length)
                return TYPE_4;
            else if (position > strs.length) {
                return TYPE_3;
            }
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New views are inflated and their holders kept as the view tag. Recycled views reuse
            // the holder from the tag, which works because ListView only hands back a convertView
            // of the same view type.
            int type = getItemViewType(position);
            viewHolder1 viewHolder1 = null;
            viewHolder2 viewHolder2 = null;
            ViewHolder holder = null;
            vhPraise vhPraise = null;
            if (convertView == null) {
                switch (type) {
                    case TYPE_1:
                        convertView = mInflater.inflate(R.layout.boardtopicdetail_text, parent, false);
                        viewHolder1 = new viewHolder1();
                        viewHolder1.tv = (MDTextView) convertView.findViewById(R.id.tv);
                        convertView.setTag(viewHolder1);
                        break;
                    case TYPE_2:
                        convertView = mInflater.inflate(R.layout.boardtopicdetail_photo, parent, false);
                        viewHolder2 = new viewHolder2();
                        viewHolder2.av = (AsynImageView) convertView.findViewById(R.id.aiv);
                        convertView.setTag(viewHolder2);
                        break;
                    case TYPE_3:
                        holder = new ViewHolder();
                        // Reply and praise rows are inflated with a null parent, so the root's
                        // layout_ attributes in the XML are not applied.
                        convertView = mInflater.inflate(R.layout.item_topicreply_line, null);
                        holder.img = convertView.findViewById(R.id.iv_photo);
                        holder.tv_name = convertView.findViewById(R.id.tv_name);
                        holder.tv_usertitle = convertView.findViewById(R.id.tv_usertitle);
                        holder.tv_reply_time = (TextView) convertView.findViewById(R.id.tv_reply_time);
                        holder.rl_top = convertView.findViewById(R.id.rl_top);

                        holder.v_line_reply_comment = convertView.findViewById(R.id.v_line_reply_comment);
                        holder.tv_reply_first = convertView.findViewById(R.id.tv_reply_first);
                        holder.tv_reply_second = convertView.findViewById(R.id.tv_reply_second);
                        holder.tv_reply_more = convertView.findViewById(R.id.tv_reply_more);

                        holder.iv_floor = convertView.findViewById(R.id.iv_floor);
                        holder.ll_container = convertView.findViewById(R.id.ll_container);
                        holder.iv_replymore = (ImageView) convertView.findViewById(R.id.iv_replymore);
                        holder.iv_sex = (ImageView) convertView.findViewById(R.id.iv_sex);
                        convertView.setTag(holder);
                        break;
                    case TYPE_4:
                        vhPraise = new vhPraise();
                        convertView = mInflater.inflate(R.layout.boardtopicdetail_praise, null);
                        vhPraise.rl_container = (LinearLayout) convertView.findViewById(R.id.rl_container);
                        vhPraise.tv_praisecount = (TextView) convertView.findViewById(R.id.tv_praise);
                        vhPraise.ll_praiseuserlist = (LinearLayout) convertView.findViewById(R.id.ll_praiseuserlist);
                        convertView.setTag(vhPraise);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        viewHolder1 = (viewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        viewHolder2 = (viewHolder2) convertView.getTag();
                        break;
                    case TYPE_3:
                        holder = (ViewHolder) convertView.getTag();
                        break;
                    case TYPE_4:
                        vhPraise = (vhPraise) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_1:
                    viewHolder1.tv.setAllPropertyText(strs[position]);
                    break;
                case TYPE_2:
                    // The grey placeholder is set first so a recycled image row does not briefly
                    // show the previous picture.
                    viewHolder2.av.setImageResource(R.color.u2_gray_e1);

                    // Finds the image whose "index" text equals this placeholder segment exactly.
                    // An image without "index", "height" or "width" throws JSONException, which
                    // ends the scan.
                    for (int i=0; i<images.length(); i++) {
                        try {
                            JSONObject obj = images.getJSONObject(i);
                            if (obj.getString("index").equals(strs[position])) {
                                String s = obj.getString("image_path");
                                int h = obj.getInt("height");
                                int w = obj.getInt("width");
                                // The height is kept in proportion to a width of the screen minus
                                // 32dp. For example, on a 1080px screen at density 3 the width is
                                // 984px, and an 800x600 image (width 800, height 600) gives a
                                // ratio of 0.75 and a height of 738px.
                                float percent = h * 1.0f / w;
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder2.av.getLayoutParams();
                                lp.width = DensityUtil.getScreenW() - DensityUtil.dip2px(16 * 2);
                                lp.height = (int) (lp.width * percent);
                                viewHolder2.av.setLayoutParams(lp);

                                // The full-size path is kept on the view so the click handler
                                // reads the path of the image this recycled view currently shows.
                                viewHolder2.av.setTag(R.id.tag_i, obj.getString("image_path"));
                                viewHolder2.av.loadFromUrlWithTag(s, lp.width, lp.height);

                                viewHolder2.av.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(TopicDetailActivity.this, PhotoActivity.class);
                                        Bundle bundle = new Bundle();

                                        bundle.putString("url", v.getTag(R.id.tag_i).toString());
                                        bundle.putStringArrayList("urls", pics);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                    }


                    break;
                case TYPE_3:
                    try {
                        // pos is the 1-based floor number and the dataArray index is pos-1. For
                        // example, with 3 body segments, position 4 is floor 1 and index 0.
                        final int pos = position - strs.length;
                        final JSONObject d = dataArray.get(position - strs.length - 1);
                        // The index travels on rl_top's tag so the shared itemClickHandler can
                        // find the reply without a listener per row.
                        holder.rl_top.setTag(R.id.tag_iii, position - strs.length - 1);
                        holder.rl_top.setOnClickListener(itemClickHandler);

                        boolean user;
                        user = d.has("user");

                        // The more button is shown only when the reply's user id matches the
                        // application's getUser_2() id; a null getUser_2() or a reply without a
                        // user hides it.
                        if (user) {
                            JSONObject user_ = d.getJSONObject("user");
                            if (user_.has("id") && (RalnenexApplication.getInstance().getUser_2() != null && user_.getInt("id") == RalnenexApplication.getInstance()
                                    .getUser_2().getId().intValue())) {
                                holder.iv_replymore.setVisibility(View.VISIBLE);
                            } else {
                                holder.iv_replymore.setVisibility(View.GONE);
                            }
                        } else
                            holder.iv_replymore.setVisibility(View.GONE);

                        // reply_id is set only when the reply has a user object, and id_l stays 0
                        // otherwise. The owner, where id_l equals userId, gets delete, comment and
                        // cancel; everyone else gets comment and cancel.
                        holder.iv_replymore.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                int id_l = 0;
                                try {
                                    if (d.has("user")) {
                                        JSONObject user = d.getJSONObject("user");
										if(user.has("id"))
											id_l = user.getInt("id");
										if(d.has("id"))
                                            reply_id = d.getInt("id");
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
									if (id_l == userId) {
                                    String[] viewList = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_11), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_12), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5)};
									AlertDialog dialog = new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme).setItems(viewList,
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface arg0, int which) {

                                                            switch (which) {
                                                                case 0:
                                                                    new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_6))
                                                                            .setIcon(android.R.drawable.ic_dialog_info).setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_13))
                                                                            .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5), null)
                                                                            .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_8),
                                                                                    new DialogInterface.OnClickListener() {
                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                            // deleteReply reads the shared reply_id when the
                                                                                            // user confirms, not the id of this row.
                                                                                            deleteReply(reply_id);
                                                                                        }
                                                                                    }).create().show();
                                                                    break;
                                                                case 1:
                                                                    commentReply(pos);
                                                                	break;
                                                                case 2:
                                                                    break;
                                                            }
                                                        }

                                                    }).create();
                                    dialog.show();
                                } else {
                                    String[] viewList = new String[]{RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_12), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5)};
									AlertDialog dialog = new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme).setItems(viewList,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface arg0, int which) {

                                                            switch (which) {
                                                                case 0:
                                                                    commentReply(pos);
                                                                	break;
                                                                case 1:
                                                                    break;
                                                            }
                                                        }

                                                    }).create();
                                    dialog.show();
                                }
                            }
                        }
                        );

                        // Hidden with INVISIBLE by default, then GONE when the reply has a user,
                        // so the floor icon never shows in either case.
                        holder.iv_floor.setVisibility(View.INVISIBLE);

                        if (user) {
                            JSONObject user_ = d.getJSONObject("user");
                            holder.tv_name.setText(user_.getString("name"));
                            JSONObject u1 = data.optJSONObject("user");
                            holder.iv_floor.setVisibility(View.GONE);

                            // Reset before the check because a recycled row may still have the
                            // previous reply's selection.
                            holder.iv_sex.setSelected(false);
                            if (user_.has("sex"))
                                if (user_.getString("sex").equals("2"))
                                    holder.iv_sex.setSelected(true);

                            // The default avatar is set first so a recycled row does not show the
                            // last user's picture while the new one loads.
                            holder.img.setImageResource(R.drawable.avator_circle);
                            if (user_.has("avatar_path")) {
                                holder.img.loadCirclePicFromUrlWithTag(user_.getString("avatar_path"));
                            }
                            holder.img.setTag(R.id.tag_i, user_.getInt("id"));
                            // getInt throws JSONException when "user_flag" is missing, and the
                            // outer catch then skips the rest of this row's binding.
                            holder.img.setTag(R.id.tag_flag, user_.getInt("user_flag"));

                            holder.img.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // A flag of 0 marks a cancelled account. A missing tag is
                                    // treated as 1, meaning active.
                                    if ((v.getTag(R.id.tag_flag) == null ? 1 : Integer.parseInt(v.getTag(R.id.tag_flag).toString())) == 0) {
                                        ToastUtil.show(R.string.account_cancellation);
                                        return;
                                    }
                                    Intent intent = new Intent(TopicDetailActivity.this, PersonalTabActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("user_id", Integer.parseInt(v.getTag(R.id.tag_i).toString()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }
                        // Reply body views are rebuilt each time, so the container is emptied
                        // first to drop a recycled row's old content.
                        holder.ll_container.removeAllViews();

						if (d.has("content")) {
							String c = d.optString("content", "");
							// ASCII spaces and the full-width space character are removed from the
							// reply body before it is split.
							c = c.replaceAll(" ", "");
							c = c.replaceAll("　", "");

							// Uses the same marker split and leading-empty removal as
							// initBoardDetail; the null check only matters for the copy step.
							c = c.replaceAll("" + "(\\[" + RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10) + "\\d+\\])" + "",
                                    "" + "AIDFDIDADAAARREWQRREWQ" + "$1" + "AIDFDIDADAAARREWQRREWQ" + "");

							String[] sa = c.split("AIDFDIDADAAARREWQRREWQ");
							if (sa[0].length() == 0 && sa.length > 1) {
								List<String> s = new ArrayList<String>();
								for (int i = 1; i < sa.length; i++) {
									String s1 = sa[i];
									if (s1 != null)
										s.add(s1);
								}
								sa = s.toArray(new String[]{});
							}

							JSONArray imgs = null;
							if (d.has("images"))
								imgs = d.getJSONArray("images");


							// Each placeholder segment becomes a photo view showing the reply
							// image with the same "index". Its thumbnail is sized to the screen
							// width minus 73dp and cropped to fill. Every other segment becomes a
							// text view.
							if (sa != null && sa.length > 0) {
								for (int t = 0; t < sa.length; t++) {
									if (sa[t].matches("(\\[" + RalnenexApplication.getAppContext().getString(R.string.TopicDetailActivity_10) + "\\d+\\])")) {
										RelativeLayout view = (RelativeLayout) getLayoutInflater().inflate(R.layout.boardtopicdetail_photo, null);
										AsynImageView aiv = (AsynImageView) view.findViewById(R.id.aiv);
										aiv.setImageResource(R.color.u2_gray_e1);
										if (imgs != null) {
											for (int i = 0; i < imgs.length(); i++) {
												JSONObject obj = imgs.getJSONObject(i);
												if (obj.optString("index", "").equals(sa[t])) {
													aiv.loadFromUrl(obj.getString("thumbnail_path"));
													float percent = obj.getInt("height") * 1.0f / obj.getInt("width");
													RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) aiv.getLayoutParams();
													lp.leftMargin = 0;
													lp.rightMargin = 0;
													lp.width = DensityUtil.getScreenW() - DensityUtil.dip2px((73));
													lp.height = (int) (lp.width * percent);
													aiv.setLayoutParams(lp);
													aiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
													// Only the thumbnail path is tagged, and the viewer
													// gets a single "url" with no "urls" list, so it
													// shows just that image.
													aiv.setTag(R.id.tag_i, obj.getString("thumbnail_path"));
													aiv.setOnClickListener(new View.OnClickListener() {

														@Override
														public void onClick(final View v) {
                                                            Intent intent = new Intent(TopicDetailActivity.this, PhotoActivity.class);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("url", v.getTag(R.id.tag_i).toString());
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }

													});
												}
											}

										}
										holder.ll_container.addView(view);
									} else {
										TextView tv = (TextView) getLayoutInflater().inflate(R.layout.boardtopicdetail_replytext,
                                                null);
                                        tv.setText(sa[t]);
                                        holder.ll_container.addView(tv);
									}

								}
							}
						}

                        // Floor number, a resource suffix, two spaces and the formatted time; for
                        // example floor 3 starts with "3".
                        if (d.has("reply_time"))
                            holder.tv_reply_time.setText(pos+RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_14)+"  " + Utils.DateStringToString(d.getString("reply_time")));


                        if(user){
							JSONObject user_ = d.getJSONObject("user");

							if(user_.has("user_title"))
								holder.tv_usertitle.setText(user_.getString("user_title"));
							else
								holder.tv_usertitle.setText(R.string.no_title);
                        }else
							holder.tv_usertitle.setText(R.string.no_title);

                        // All comment previews are hidden first; the code below shows only as many
                        // as the reply has.
                        holder.v_line_reply_comment.setVisibility(View.GONE);
                        holder.tv_reply_first.setVisibility(View.GONE);
                        holder.tv_reply_second.setVisibility(View.GONE);
                        holder.tv_reply_more.setVisibility(View.GONE);

                        // Shows up to two comments. When "comment_count" is above 2, the more line
                        // shows count minus 2; for example, 5 comments give 3. Tapping it opens
                        // the full comment screen for this floor.
                        if (d.has("comments") && d.getJSONArray("comments").length() > 0) {
                            Log.i("TopicComments", "comments=" + d.getString("comments"));
                            JSONArray ja = d.getJSONArray("comments");

                            if (ja.length() > 0) {
                                holder.tv_reply_first.setVisibility(View.VISIBLE);
                                holder.v_line_reply_comment.setVisibility(View.VISIBLE);
                                JSONObject comment = ja.getJSONObject(0);
                                topic_reply(holder.tv_reply_first, comment, d);
                            }

                            if (ja.length() > 1) {
                                holder.tv_reply_second.setVisibility(View.VISIBLE);
                                JSONObject comment = ja.getJSONObject(1);
                                topic_reply(holder.tv_reply_second, comment, d);
                            }

                            if (d.has("comment_count")) {
                                int comment_count = d.getInt("comment_count");
                                if (comment_count > 2) {
                                    holder.tv_reply_more.setVisibility(View.VISIBLE);
                                    holder.tv_reply_more.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_15) + (comment_count - 2)+ RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_16));

									holder.tv_reply_more.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (Utils.isFastDoubleClick())
												return;
											String topic_username = null;
											int topic_fine = 0;
									        try {
									        	JSONObject user = data.getJSONObject("user");
									        	int is_fine = data.optInt("is_fine", 0);
									        	if(is_fine == 1){
									        		topic_fine = 1;
									        	}
									            topic_username = user.getString("name");
									        	
									        } catch (JSONException e1) {
									            e1.printStackTrace();
									        }
									        Intent intent = new Intent(TopicDetailActivity.this,TopicCommentActivity.class);
											 try {
									        	intent.putExtra("floor",pos);
												intent.putExtra("is_fine",topic_fine);
											  	intent.putExtra("topic_username",topic_username);
											  	intent.putExtra("topic_id",id);
										     	intent.putExtra("reply_id",d.getInt("id"));
									            GuestBiz.startActivity(TopicDetailActivity.this, intent);
									        } catch (JSONException e) {
									            e.printStackTrace();
									        }
										}
									});
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_4:
                    // The praise row appears only when praiseArray is non-empty. The total count
                    // text appears only above 5 praises, and at most the first 5 avatars are
                    // drawn, each 33dp with a 7dp gap after the first.
                    vhPraise.rl_container.setVisibility(View.VISIBLE);
                    if (praiseArray.size() > 0) {
                        List<JSONObject> data = praiseArray;
                        vhPraise.ll_praiseuserlist.setVisibility(View.VISIBLE);
                        if (praiseCount > 5) {
                            vhPraise.tv_praisecount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Wait)+praiseCount+RalnenexApplication.getAppContext().getResources().getString(R.string.Like_people_point));
                            vhPraise.tv_praisecount.setVisibility(View.VISIBLE);
                        } else
                            vhPraise.tv_praisecount.setVisibility(View.GONE);
                        vhPraise.ll_praiseuserlist.removeAllViews();

                        for (int i = 0; i < praiseArray.size(); i++) {
                        	if(i >= 5) break;
                            JSONObject praiseuser = praiseArray.get(i);
							AsynImageView aiv = new AsynImageView(TopicDetailActivity.this);
							vhPraise.ll_praiseuserlist.addView(aiv);
							// LinearLayout.addView gives a child without params default
							// LinearLayout.LayoutParams, which is why this cast works right after
							// adding.
							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) aiv.getLayoutParams();

							if(i!=0){
								lp.leftMargin = Utils.dp2px(TopicDetailActivity.this,7);
							}
							lp.width = Utils.dp2px(TopicDetailActivity.this,33);
							lp.height = Utils.dp2px(TopicDetailActivity.this,33);
							aiv.setLayoutParams(lp);
							aiv.setBackgroundResource(R.drawable.avator_circle);
							try {
								// get throws JSONException for a missing "avatar_path", and the
								// catch leaves the circle background in place.
								if(praiseuser.get("avatar_path")!=null)
									aiv.loadCirclePicFromUrlWithTag(praiseuser.getString("avatar_path"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
                        }
                        vhPraise.rl_container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(TopicDetailActivity.this, PraiseListActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                            }
                        });
                    } else
						vhPraise.rl_container.setVisibility(View.GONE);


                    break;
            }
            return convertView;
        }

        /**
         * Opens the comment screen for the tapped reply, using the index stored on rl_top. The
         * floor passed is index + 1, the same as pos in getView. It also passes the topic author's
         * name and a 1/0 fine flag read from `data`.
         */
        private View.OnClickListener itemClickHandler = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick())
                    return;
                int index = (int) v.getTag(R.id.tag_iii);
                String topic_username = null;
                int topic_fine = 0;
                try {
                    JSONObject g = data.getJSONObject("user");
                    int is_fine = data.optInt("is_fine", 0);
                    if (is_fine == 1) {
                        topic_fine = 1;
                    }
                    topic_username = g.getString("name");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                try {
                    JSONObject d = dataArray.get(index);
                    Intent intent = new Intent(TopicDetailActivity.this, TopicCommentActivity.class);
					intent.putExtra("floor", index + 1);
					intent.putExtra("is_fine", topic_fine);
					intent.putExtra("topic_username", topic_username);
					intent.putExtra("topic_id", id);
					intent.putExtra("reply_id", d.getInt("id"));
                    GuestBiz.startActivity(TopicDetailActivity.this,intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

		/**
		 * Fills one comment preview as "username：content time". Only the username and time get
		 * styled spans, and the text is set only when the topic `data` has a "user" object.
		 * Tapping the preview offers deletion to the comment's author and opens a reply to that
		 * comment for anyone else.
		 */
		private void topic_reply(TextView tv_reply, JSONObject comment,
                                 final JSONObject d) throws JSONException {
            int reply_role = comment.optInt("role");
            String username = comment.optString("username");
            String content = comment.optString("content");
            String time = Utils.DateStringToString(comment.optString("comment_time"));

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;
            // This spaced variant is built and coloured, but the text actually set is value1
            // below.
            StringBuffer mystring = new StringBuffer(username + "     ：" + content + " " + time);
            SpannableString value = new SpannableString(mystring.toString());
            value.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, username.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (data.has("user")) {
                final JSONObject user = data.getJSONObject("user");
                SpannableString value1 = new SpannableString(username + "：" + content + " " + time);
                value1.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, username.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The time starts after the username, the colon, the content and the space. For
                // example, "ab" and "hi" with time "t" give "ab：hi t", where the time span runs
                // from 6 to 7.
                value1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.u2_gray_cc)), username.length()
                        + content.length() + 2, username.length() + content.length() + time.length() + 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The time size is 2.6% of the screen width in pixels; for example, 1080px gives
                // 28px.
                value1.setSpan(new AbsoluteSizeSpan((int) (w * 0.026)), username.length() + content.length() + 2,
                        username.length() + content.length() + time.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_reply.setText(value1);
            }
            tv_reply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
						// Deletion is offered only when the comment's "user_id" equals the
						// signed-in id and the comment has an "id"; otherwise the tap falls
						// through to replying.
						if (comment.has("user_id") && comment.getInt("user_id") == userId) {
                            if(comment.has("id")){
                                new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme)
                                        .setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.To_delete_this_comment))
                                        .setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.Determine), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    deleteComment(comment.getInt("id"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.Cancel),null)
                                        .create().show();
                            }
                        } else {
                            Intent intent = new Intent(TopicDetailActivity.this, TopicReplyActivity.class);
                            try {
                                intent.putExtra("topic_id", id);
                                intent.putExtra("reply_id", d.getString("id"));
                                intent.putExtra("target_id", comment.getString("id"));
                                intent.putExtra("target_username", comment.getString("username"));
                                intent.putExtra("target_usercontent", comment.getString("content"));
                                // REORDER_TO_FRONT brings an already running reply screen forward
                                // instead of stacking a second one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                GuestBiz.startActivity(TopicDetailActivity.this, intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

		/**
		 * Opens the comment screen for the reply chosen from the more menu. The floor comes from
		 * the row, but the reply id comes from the shared reply_id field. A JSON error while
		 * reading the author leaves username null and is_fine 0.
		 */
		protected void commentReply(int position) {
            int is_fine = 0;
            String username = null;

            try {
				JSONObject g = data.getJSONObject("user");
				if (data.optInt("is_fine", 0) == 1) {
					is_fine = 1;
				}
				username = g.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(TopicDetailActivity.this, TopicCommentActivity.class);
            intent.putExtra("floor", position);
            intent.putExtra("is_fine", is_fine);
            intent.putExtra("topic_username", username);

            intent.putExtra("topic_id", id);
            intent.putExtra("reply_id", reply_id);
            GuestBiz.startActivity(TopicDetailActivity.this, intent);
        }
    }

	/**
	 * Holder for a text body row.
	 */
	class viewHolder1 {
		MDTextView tv;
	}

	class viewHolder2 {
		AsynImageView av;
	}

	/**
	 * Holder for the single praise row.
	 */
	class vhPraise {
        LinearLayout rl_container;
        LinearLayout ll_praiseuserlist;
        TextView tv_praisecount;
    }

	/**
	 * Holder for a reply row: author, time, title, the body container filled per bind, and up to
	 * two comment previews with a more line.
	 */
	public final class ViewHolder {
		public AsynImageView img;
		public ImageView iv_floor;
		public ImageView iv_replymore;
		public ImageView iv_sex;
		public LinearLayout ll_container;
		public RelativeLayout rl_top;
		public TextView tv_name;
		public TextView tv_reply_first;
		public TextView tv_reply_more;
		public TextView tv_reply_second;
		public TextView tv_reply_time;
		public TextView tv_usertitle;
		public View v_line_reply_comment;
	}

	/**
	 * Prepares the share text, link and images, then opens a bottom sheet with five targets. The
	 * text is the title, else share_content, else a default resource, and text over 80 characters
	 * is cut to 75 plus "..."; for example, a 100-character excerpt becomes 78 characters. The
	 * link is the server host plus topic/detail/id.shtml.
	 */
	private void showShareMenu() throws JSONException {

		if(titleStr != null)
			share_content = titleStr;
		else{
			if(share_content == null)
				share_content = ResUtils.getString(R.string.TopicDetailActivity_24);
			else if(share_content != null && share_content.length() > 80)
				share_content = share_content.substring(0, 75) + "...";
		}

		final String url = S.getHttpServerHost(this) + "topic/detail/" + id + ".shtml";
		String bigImagePath = share_imagepath;
		// An intent thumbnail is used for both the small and the big image. Without one, the first
		// topic image gives the thumbnail and the big image, and each becomes null when its key is
		// missing.
		if(share_imagepath == null) {
			if (images != null && images.length() > 0) {
				JSONObject img = images.getJSONObject(0);
				if (img.has("thumbnail_path"))
					share_imagepath = img.getString("thumbnail_path");
				else
					share_imagepath = null;

				if (img.has("image_path"))
					bigImagePath = img.getString("image_path");
				else
					bigImagePath = null;
			}else {
				share_imagepath = null;
				bigImagePath = null;
			}
		}

		// The thumbnail field itself is replaced with the processed URL, so each item's lambda,
		// which reads the field when tapped, gets the processed value.
		if(share_imagepath != null)
			share_imagepath = Utils.dealImageUrl(this,share_imagepath);

        final String shareImagePathBig = bigImagePath;

		// The weibo item shares the big image; the two WeixinUtils items, qq and qzone share the
		// thumbnail.
		BottomDialog shareDialog = new BottomDialog(this).builder().setOrientation(LinearLayout.VERTICAL);

		ShareItem item0 = new ShareItem();
        item0.title = ResUtils.getString(R.string.weixin_friends);
        item0.drawableId = R.drawable.ic_share_pyq;
        item0.itemClickListener = (dialog1, v) -> shareToWeixinFriends(share_content,url,share_imagepath);
		shareDialog.addItem(item0);

		ShareItem item1 = new ShareItem();
		item1.title = ResUtils.getString(R.string.weixin_friend);
		item1.drawableId = R.drawable.ic_share_wx;
		item1.itemClickListener = (dialog1, v) -> shareToWeixinFriend(share_content,url,share_imagepath);
		shareDialog.addItem(item1);

		ShareItem item2 = new ShareItem();
		item2.title = ResUtils.getString(R.string.sina_weibo);
		item2.drawableId = R.drawable.ic_share_wb;
		item2.itemClickListener = (dialog1, v) -> IRSDK.share(IRSDK.IRType.weibo, TopicDetailActivity.this, share_content,shareImagePathBig, url);
		shareDialog.addItem(item2);

		ShareItem item3 = new ShareItem();
		item3.title = ResUtils.getString(R.string.qq_friend);
		item3.drawableId = R.drawable.ic_share_qq;
		item3.itemClickListener = (dialog1, v) -> IRSDK.share(IRSDK.IRType.qq, TopicDetailActivity.this, share_content,share_imagepath, url);
		shareDialog.addItem(item3);

		ShareItem item4 = new ShareItem();
		item4.title = ResUtils.getString(R.string.qq_zone);
		item4.drawableId = R.drawable.ic_share_qqkj;
		item4.itemClickListener = (dialog1, v) -> IRSDK.share(IRSDK.IRType.qzone, TopicDetailActivity.this, share_content,share_imagepath, url);
		shareDialog.addItem(item4);

		shareDialog.setTitle(ResUtils.getString(R.string.share_to)).setCancelable(true).setCanceledOnTouchOutside(true).show();
	}

	/**
	 * Shares the link to the WeixinUtils timeline. When the app is not supported a toast is shown.
	 * With a thumbnail, the bitmap is downloaded first and the link is sent from the callback, and
	 * a failed download shows a toast and sends nothing. Without one, the launcher icon is sent
	 * with a null description.
	 */
	private void shareToWeixinFriends(final String share_content,final String url,final String share_imagepath){
        if(WeixinUtils.isWXAppSupportAPI(TopicDetailActivity.this)){
			if(share_imagepath != null) {
				ImageUtils.getImageUtils().downloadImage(share_imagepath,
						new ImageUtils.Callback() {
							@Override
							public void done(Bitmap bitmap) {
								WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.timeline ,url, bitmap, share_content, share_content);
							}

							@Override
							public void getError(Throwable e) {
								ToastUtil.show(R.string.TopicDetailActivity_35);
								super.getError(e);
							}
						});
			}else{
				Bitmap bitmap = BitmapDeal.readBitmap(TopicDetailActivity.this, R.drawable.ic_launcher3);
				WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.timeline,url,bitmap,share_content,null);
			}
		}else{
			ToastUtil.show(R.string.TopicDetailActivity_36);
		}
	}

	/**
	 * Same flow as shareToWeixinFriends, but it sends to the session target instead of the
	 * timeline.
	 */
	private void shareToWeixinFriend(final String share_content,final String url,final String share_imagepath){
        if(WeixinUtils.isWXAppSupportAPI(TopicDetailActivity.this)){
			if(share_imagepath != null) {
				ImageUtils.getImageUtils().downloadImage(share_imagepath,
						new ImageUtils.Callback() {
							@Override
							public void done(Bitmap bitmap) {
								WeixinUtils.sendURL(TopicDetailActivity.this,
										WeixinUtils.WeixinType.session ,url, bitmap, share_content, share_content);
							}

							@Override
							public void getError(Throwable e) {
								ToastUtil.show(R.string.TopicDetailActivity_35);
								super.getError(e);
							}
						});
			}else{
				Bitmap bitmap = BitmapDeal.readBitmap(TopicDetailActivity.this, R.drawable.ic_launcher3);
				WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.session,url,bitmap,share_content,null);
			}
		}else{
			ToastUtil.show(R.string.TopicDetailActivity_36);
		}
	}

	/**
	 * List-dialog version of the share menu with six choices and the same text and image
	 * preparation as showShareMenu. The weibo text has the link appended. The last choice shares
	 * through a system intent with an image saved to MediaStore.
	 */
	private void showShareDialog() throws JSONException {
		String[] viewList = new String[] {RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_18), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_20), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_21), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_22), RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_23),
				
				RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_15) };

		if(titleStr != null)
			share_content = titleStr;
		else{
			if(share_content == null)
				share_content = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_24);
			else if(share_content != null && share_content.length() > 80)
				share_content = share_content.substring(0, 75) + "...";
		}

		final String url = S.getHttpServerHost(this) + "topic/detail/" + id + ".shtml";
		String bigImagePath = share_imagepath;
		if(share_imagepath == null) {
			if (images != null && images.length() > 0) {
				JSONObject img = images.getJSONObject(0);
				if (img.has("thumbnail_path"))
					share_imagepath = img.getString("thumbnail_path");
				else
					share_imagepath = null;

				if (img.has("image_path"))
					bigImagePath = img.getString("image_path");
				else
					bigImagePath = null;
			}else {
				share_imagepath = null;
				bigImagePath = null;
			}
		}

		if(share_imagepath != null)
			share_imagepath = Utils.dealImageUrl(this,share_imagepath);

		final String share_imagepath_big = bigImagePath;
		AlertDialog dialog = new AlertDialog.Builder(TopicDetailActivity.this,R.style.AlertDialogTheme)
				.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicDetailActivity_5), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).setItems(viewList, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int which) {
						if (which == 0) {
                            IRSDK.share(IRSDK.IRType.weibo, TopicDetailActivity.this, share_content + " " + url,share_imagepath_big, url);
                        } else if (which == 1) {
                            IRSDK.share(IRSDK.IRType.qq, TopicDetailActivity.this, share_content, share_imagepath, url);
                        } else if (which == 2) {
                            IRSDK.share(IRSDK.IRType.qzone, TopicDetailActivity.this, share_content, share_imagepath, url);
                        } else if (which == 3) {
							if (WeixinUtils.isWXAppSupportAPI(TopicDetailActivity.this)) {
								if(share_imagepath != null) {
									ImageUtils.getImageUtils().downloadImage(share_imagepath,
											new ImageUtils.Callback() {
												@Override
												public void done(Bitmap bitmap) {
													WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.session, url, bitmap, share_content, share_content);
												}

												@Override
												public void getError(Throwable e) {
													ToastUtil.show(R.string.TopicDetailActivity_35);
													super.getError(e);
												}
											});
								}else{
									Bitmap bitmap = BitmapDeal.readBitmap(TopicDetailActivity.this,R.drawable.ic_launcher3);

									WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.session, url, bitmap, share_content, null);
								}
							}else{
								ToastUtil.show(R.string.TopicDetailActivity_36);
							}

                        } else if (which == 4) {
							if(WeixinUtils.isWXAppSupportAPI(TopicDetailActivity.this)) {
								if(share_imagepath != null) {
									ImageUtils.getImageUtils().downloadImage(share_imagepath,
											new ImageUtils.Callback() {
												@Override
												public void done(Bitmap bitmap) {
													WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.timeline, url, bitmap, share_content, share_content);
												}
												@Override
												public void getError(Throwable e) {
													ToastUtil.show(R.string.TopicDetailActivity_35);
													super.getError(e);
												}
											});
								}else{
									Bitmap bitmap = BitmapDeal.readBitmap(TopicDetailActivity.this,R.drawable.ic_launcher3);
									WeixinUtils.sendURL(TopicDetailActivity.this, WeixinUtils.WeixinType.timeline, url, bitmap, share_content, null);
								}
							}else{
								ToastUtil.show(R.string.TopicDetailActivity_36);
							}
	                    } else if (which == 5) {
							// When a saved image Uri already exists it is reused. Otherwise the
							// thumbnail is downloaded and saved, and the Uri is cached in the
							// field.
							if(shareImageUri!=null){
								IRSDK.shareToMediaByIntent(TopicDetailActivity.this, shareImageUri, share_content + " " + url);
							}else{
								if(share_imagepath!=null){
									ImageUtils.getImageUtils().downloadImage(share_imagepath,
											new ImageUtils.Callback() {
												@Override
												public void done(Bitmap bitmap) {
													if(bitmap!=null){
														// insertImage returns null when saving fails;
														// shareImageUri then keeps its earlier value, which
														// may be null, and the share still goes ahead.
														String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null,null);
														if(inserted!=null){
															shareImageUri = Uri.parse(inserted);
														}
													}
													IRSDK.shareToMediaByIntent(TopicDetailActivity.this,shareImageUri,share_content + " " + url);
												}
											});
								}else{
									IRSDK.shareToMediaByIntent(TopicDetailActivity.this,shareImageUri,share_content + " " + url);
								}
							}
	                    }

					}

				}).create();
		dialog.show();
	}

	/**
	 * Deletes this topic by id. When "success" is true it shows a toast, posts CommunityEvent(1)
	 * and closes the screen. A false result or a parse error only shows a failure toast.
	 */
	protected void deleteTopic() {

		String url = "services/mobile/forum/topic/deleteTopic.shtml";
		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getException(Exception e) {
				super.getException(e);
			}

			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success") == true) {
						ToastUtil.show(R.string.TopicDetailActivity_37);
                        // Type 1 is outside the range registerObserver refreshes on, so this
                        // screen only finishes.
                        IrBus.getInstance().post(new CommunityEvent(1));
						finish();
					} else
						ToastUtil.show(R.string.TopicDetailActivity_38);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.Topic_deletion_failed);
				}
			}
		}, new BasicNameValuePair("id", id));

	}

	/**
	 * Opens the reply composer for this topic with its photo grid shown, and forwards
	 * currentClickedItem. It is started for a result under REQUEST_REPLY, with the slide-up
	 * transition applied right after.
	 */
	protected void replyTopic() {

		Intent reply = new Intent(TopicDetailActivity.this, TopicReplyActivity.class);
		reply.putExtra("showphotogridview", true);
		reply.putExtra("topic_id",id);
		reply.putExtra("currentClickedItem",currentClickedItem);
		GuestBiz.startActivityForResult(TopicDetailActivity.this, reply, REQUEST_REPLY);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
	
	/**
	 * Code 999 is the request code for the reply screen; onActivityResult compares the result code
	 * with this same value.
	 */
	private final int REQUEST_REPLY = 999;
	

	/**
	 * Passes the result on to GuestBiz and to both share SDK handlers so their flows can finish. A
	 * result code of 999 sets fromTopicReply, and the next load then scrolls to the newest reply.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		GuestBiz.onActivityResult(this, requestCode, resultCode, data);
		IRSDK.handleSinaShareNewIntent(data);
		IRSDK.handleTencentShareActivityResult(requestCode, resultCode,data);
		if(resultCode==REQUEST_REPLY){
			fromTopicReply = true;
		}
	}

	/**
	 * Deletes one reply by the given id. On success it posts CommunityEvent type 5, which
	 * registerObserver turns into a list refresh, and shows a toast. A false result or a parse
	 * error shows a failure toast.
	 */
	protected void deleteReply(int reply_id2) {
		String url = "services/mobile/forum/topic/deleteTopicReply.shtml";
		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getException(Exception e) {
				super.getException(e);
			}

			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success") == true) {
						Log.i("TopicDetail", "TopicDetailActivity");
						IrBus.getInstance().post(new CommunityEvent(5, -1)); 
						ToastUtil.show(R.string.TopicDetailActivity_40);
					} else
						ToastUtil.show(R.string.TopicDetailActivity_41);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.Topic_Reply_delete_failed);
				}
			}
		}, new BasicNameValuePair("id", reply_id2 + ""));

	}
	
	/**
	 * Deletes one comment by id. On success it posts CommunityEvent type 7, which also triggers a
	 * refresh in registerObserver. A false result or a parse error shows the failure toast.
	 */
	protected void deleteComment(int comment_id) {
		String url = "services/mobile/forum/topic/deletereplycomment.shtml";
		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getException(Exception e) {
				super.getException(e);
			}

			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success") == true) {
                        IrBus.getInstance().post(new CommunityEvent(7)); 
						ToastUtil.show(R.string.Topics_Comment_deleted_successfully);
					} else
						ToastUtil.show(R.string.Topics_Comment_deleted_failure);
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.Topics_Comment_deleted_failure);
				}
			}
		}, new BasicNameValuePair("id", comment_id + ""));

	}
}
