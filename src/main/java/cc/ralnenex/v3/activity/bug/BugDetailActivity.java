/*
 * Shows one feedback entry and its replies. A header view is filled from the server's feedback
 * object and its latest log entry, and the reply rows below it are built by the inner adapter.
 * initView points the paging list at the detail URL, and its callback handles each JSON page: on
 * page one it fills the header, and on every page it appends replies to dataArray, the list the
 * adapter reads. Tapping a row, the header button or the input bar opens BugReplyActivity through
 * replyBug. The long nav button asks for confirmation, then confirmDeal posts the resolve request,
 * and on success a BugEvent of type 2 comes back through registerObserver as a list refresh.
 */
package cc.ralnenex.v3.activity.bug;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.BugEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BugDetailActivity extends BaseActivity {

	/**
	 * Feedback id from the "id" extra; it goes into the detail URL, the resolve request and every
	 * reply intent.
	 */
	private String bug_id;
	private MyXListView _List;
	private MyAdapter adapter;
	private View headView;
	/**
	 * Read from application resources when the activity object is constructed, and shown as the
	 * centre title in initView.
	 */
	private String navtitle= RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_1);
	/**
	 * Reply objects for all loaded pages, in server order. Page one clears the list and later
	 * pages append to it; MyAdapter reads it by position.
	 */
	private List<JSONObject> dataArray;
	/**
	 * Display metrics captured once in onCreate; every image width and height in this screen is
	 * derived from its widthPixels.
	 */
	private DisplayMetrics Sdm;
	/**
	 * URLs of the feedback's own screenshots, rebuilt on each page-one load and handed whole to
	 * PhotoActivity so the viewer gets all of them, not just the tapped one.
	 */
	private ArrayList<String> mImageUrls;
	/**
	 * Empty array used only as the type template for List.toArray when the split reply text is
	 * rebuilt.
	 */
	private String[] strs={};
	private Observer listRefreshObserver;
	/**
	 * Author id of the feedback, 0 until the header loads; reply rows whose user_id equals it show
	 * the floor marker.
	 */
	private int bug_user_id=0;
	/**当前点击的item*/
	private int currentClickedItem=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bugdetail);
		bug_id=getIntent().getStringExtra("id");
		if(getIntent().hasExtra("currentClickedItem")){
			// The extra is carried as a String and parsed here, so a non-numeric value makes
			// Integer.valueOf throw from onCreate.
			currentClickedItem=Integer.valueOf(getIntent().getStringExtra("currentClickedItem"));
		}
		Sdm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(Sdm);
		// initView runs before registerObserver, so _List is already assigned when a refresh event
		// arrives.
		initView();
		registerObserver();
	}

	/**
	 * Subscribes to BugEvent through BaseActivity.getEvent. Errors from the stream go to an empty
	 * handler, so they are dropped without a message.
	 */
	private void registerObserver(){
		getEvent(BugEvent.class).subscribe(event -> {
			// Types 2 and 3 reload the list from page one; type 2 is what confirmDeal posts after
			// a successful resolve, so this screen redraws its own status.
			if(event.type==2||event.type==3){
				_List.onRefresh();
			}
		},e->{

		});
	}
	private void initView() {
		_List=(MyXListView)findViewById(R.id.listApps);
		// Detail request for this feedback; withBugData=true is sent on every page the list loads.
		String sub="services/mobile/feedback/detail.shtml?withBugData=true&id="+bug_id;
		_List.setUrlString(sub);
		dataArray=new ArrayList<>();
		adapter=new MyAdapter(this);
		// The header is added before setAdapter, so it stays above the reply rows and is not
		// counted by MyAdapter.getCount.
		headView=getLayoutInflater().inflate(R.layout.headview_bugdetail, null);
		_List.addHeaderView(headView);
		_List.setAdapter(adapter);

		// Both pull gestures start disabled; the load callback enables loading more only when a
		// full page of replies arrives.
		_List.setPullLoadEnable(false);
		_List.setPullRefreshEnable(false);
		_List.startLoadData(new MyXListView.CallBackJSONListener() {
			@Override
			public void onCallBack(JSONObject jsonobject) {
				try {
					// The header is filled only from page one, and only when "feedback" is present
					// and not an empty string; later pages leave it untouched.
					if(_List.get_page()==1&&jsonobject.has("feedback")&&!jsonobject.getString("feedback").equals("")){
						headView.findViewById(R.id.iv_topicmore).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								replyBug(bug_id,null,null,null);
							}
						});
						final JSONObject oo=jsonobject.getJSONObject("feedback");
						if(oo.has("title")){
							((TextView)headView.findViewById(R.id.tv_topic)).setText(oo.getString("title"));
						}else{
							((TextView)headView.findViewById(R.id.tv_topic)).setVisibility(View.GONE);
						}
						if(oo.has("reply_count")){
							((TextView)headView.findViewById(R.id.tv_replynum)).setText(oo.getString("reply_count"));
						}
						// The tag stays hidden unless "flag" is present.
						final TextView tv_tast=(TextView)headView.findViewById(R.id.ll_tags);
						tv_tast.setVisibility(View.INVISIBLE);

						if(oo.has("flag")){
							tv_tast.setVisibility(View.VISIBLE);
							// Each flag from 0 to 5 picks a label string and a background, and
							// also sets the button that opens the resolve dialog: shown for 0 to
							// 4, hidden for 5. Any other value leaves the tag visible with its
							// earlier text.
							switch(oo.getInt("flag")){
								case 0 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_2));
									tv_tast.setBackgroundResource(R.drawable.shape_red_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.VISIBLE);
									break;
								case 1 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_3));
									tv_tast.setBackgroundResource(R.drawable.shape_blue_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.VISIBLE);
									break;
								case 2 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_4));
									tv_tast.setBackgroundResource(R.drawable.shape_blue_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.VISIBLE);
									break;
								case 3 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_5));
									tv_tast.setBackgroundResource(R.drawable.shape_blue_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.VISIBLE);
									break;
								case 4 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_6));
									tv_tast.setBackgroundResource(R.drawable.shape_blue_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.VISIBLE);
									break;
								case 5 :
									tv_tast.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_7));
									tv_tast.setBackgroundResource(R.drawable.shape_green_corner);
									findViewById(R.id.nav_rightbtn_long).setVisibility(View.GONE);
									break;
							}
							if(oo.getInt("flag")!=0){
								oo.getInt("flag");
							}
						}
						// The device table is hidden first and shown if at least one of its four
						// keys exists; a missing key leaves that cell's earlier text.
						headView.findViewById(R.id.rl_table).setVisibility(View.GONE);
						if(oo.has("model_type")||oo.has("model")||oo.has("version")||oo.has("app_version")){
							headView.findViewById(R.id.rl_table).setVisibility(View.VISIBLE);
						}
						if(oo.has("model_type")){
							((TextView)headView.findViewById(R.id.tv_modeltype)).setText(oo.getString("model_type"));
						}
						if(oo.has("model")){
							((TextView)headView.findViewById(R.id.tv_model)).setText(oo.getString("model"));
						}
						if(oo.has("version")){
							((TextView)headView.findViewById(R.id.tv_version)).setText(oo.getString("version"));
						}
						if(oo.has("app_version")){
							((TextView)headView.findViewById(R.id.tv_appversion)).setText(oo.getString("app_version"));
						}
						// Each optional section is hidden first and shown only when its key
						// exists, so a refresh that lacks the key hides it again.
						headView.findViewById(R.id.rl_description).setVisibility(View.GONE);
						if(oo.has("description")){
							headView.findViewById(R.id.rl_description).setVisibility(View.VISIBLE);
							((TextView)headView.findViewById(R.id.tv_description)).setText(oo.getString("description"));
						}
						headView.findViewById(R.id.rl_repeat).setVisibility(View.GONE);
						if(oo.has("steps")){
							headView.findViewById(R.id.rl_repeat).setVisibility(View.VISIBLE);
							((TextView)headView.findViewById(R.id.tv_repeat)).setText(oo.getString("steps"));
						}
						headView.findViewById(R.id.rl_bugimage).setVisibility(View.GONE);
						// Screenshots are built only when "images" exists and is not an empty
						// string.
						if(oo.has("images")&&!"".equals(oo.getString("images"))){
							mImageUrls = new ArrayList<String>();
							LinearLayout rl_snapcontent=(LinearLayout)headView.findViewById(R.id.rl_bugimage);
							// Clears the screenshots from the previous load, so a refresh does not
							// add them twice.
							rl_snapcontent.removeAllViews();
							TextView imagesTextView = new TextView(BugDetailActivity.this);
							imagesTextView.setText(R.string.headview_bugdetail_9);
							imagesTextView.setTextColor(ContextCompat.getColor(BugDetailActivity.this, R.color.u2_gray_8b));
							imagesTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
							rl_snapcontent.addView(imagesTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
							rl_snapcontent.setVisibility(View.VISIBLE);
							JSONArray ja=oo.getJSONArray("images");
							for(int h=0;h<ja.length();h++){
								JSONObject io=ja.getJSONObject(h);
								final String imageurl=io.getString("image_path");
								double real_height = io.getDouble("image_height");
								double real_width = io.getDouble("image_width");
								mImageUrls.add(imageurl);
								AsynImageView aiv=new AsynImageView(BugDetailActivity.this);
								aiv.setVisibility(View.GONE);
								int widthLL=Sdm.widthPixels;
								// Height keeps the image's aspect ratio at 94% of screen width.
								// For example, on a 1080-pixel-wide screen a 800x600 image gives
								// 1080*0.94*0.75 = 761.4, cast to 761, while the width stays at
								// 1080.
								int heightLL=(int) (Sdm.widthPixels*0.94*(float) (real_height/real_width));
								final LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(widthLL, heightLL);
								lp.gravity= Gravity.CENTER_HORIZONTAL;
								// Each image is placed 9dp below the one before it, converted to
								// pixels for the current density.
								lp.topMargin=DensityUtil.dip2px(9f);
								aiv.setLayoutParams(lp);
								aiv.setVisibility(View.VISIBLE);
								PhotoTool.load(aiv,imageurl);
								// The click hands over the tapped URL and the shared mImageUrls
								// list, read when the click happens.
								aiv.setOnClickListener(v -> {
									Intent intent = new Intent(BugDetailActivity.this, PhotoActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("url", imageurl);
									bundle.putStringArrayList("urls", mImageUrls);
									intent.putExtras(bundle);
									BugDetailActivity.this.startActivity(intent);
								});
								rl_snapcontent.addView(aiv,lp);
							}
						}
						if(oo.has("create_time")) {
							((TextView) (headView.findViewById(R.id.tv_post_time))).setText(Utils.DateStringToString(oo.getString("create_time")));
						}
						// Stored for the adapter, which marks replies posted by this same user.
						if(oo.has("user_id")){
							bug_user_id=oo.getInt("user_id");
						}
						if(oo.has("user_name")){
							((TextView)headView.findViewById(R.id.tv_name)).setText(oo.getString("user_name"));
						}
						if(oo.has("avatar_path")){
							((AsynImageView)headView.findViewById(R.id.iv_photo)).loadFromUrl(oo.getString("avatar_path"));
						}
						((AsynImageView)headView.findViewById(R.id.iv_photo)).setTag(R.id.tag_flag,oo.has("user_flag")?oo.getInt("user_flag"):null);
						((AsynImageView)headView.findViewById(R.id.iv_photo)).setTag(R.id.tag_i,oo.getInt("user_id"));
						((AsynImageView)headView.findViewById(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// In the header, a missing user_flag is what blocks opening the
								// profile; the adapter rows instead treat a missing flag as
								// allowed and block only on 0.
								if(v.getTag(R.id.tag_flag) == null){
									ToastUtil.show(R.string.account_cancellation);
									return;
								}
								Intent intent = new Intent(BugDetailActivity.this, PersonalTabActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("user_id",  Integer.parseInt(v.getTag(R.id.tag_i).toString()));
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						// Only "2" changes the icon; any other value keeps the layout's default
						// image.
						if(oo.has("sex")){
							if(oo.getString("sex").equals("2")){
								((ImageView)(headView.findViewById(R.id.iv_sex))).setImageResource(R.drawable.girl);
							}
						}
					}
					// The latest-status line is rebuilt on every page, not just page one, and is
					// hidden unless the first log entry carries feedback_flag.
					TextView tv_laststatus=(TextView)headView.findViewById(R.id.tv_laststatus);
					headView.findViewById(R.id.rl_laststatus).setVisibility(View.GONE);
					if(jsonobject.has("logs")&&!jsonobject.getString("logs").equals("")) {
						JSONArray array = jsonobject.getJSONArray("logs");
						if(array!=null&&array.length()>0) {
							// Only the first entry of "logs" is shown.
							JSONObject oo2 = array.getJSONObject(0);
							if (oo2.has("feedback_flag")) {
								headView.findViewById(R.id.rl_laststatus).setVisibility(View.VISIBLE);
								String status = "";
								// Flags 0 to 3 map to status strings; any other value still shows
								// the line, with an empty status at the end.
								switch (oo2.getInt("feedback_flag")) {
									case 0:
										status = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_8);
										break;
									case 1:
										status = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_2);
										break;
									case 2:
										status = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_3);
										break;
									case 3:
										status = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_5);
										break;
								}
								// The line is built as label 9, user name, label 10, formatted
								// time, label 11 and then the status; a missing name or time just
								// leaves that part out.
								StringBuffer text=new StringBuffer();
								text.append(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_9));
								if(oo2.has("user_name")) {
									text.append(oo2.getString("user_name"));
								}

								text.append(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_10));
								if(oo2.has("create_time")) {
									text.append(Utils.DateStringToString(oo2.optString("create_time")));
								}
								text.append(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_11)).append(status);
								tv_laststatus.setText(text.toString());
							}
						}

					}
					// Replies are handled on every page. Page one clears dataArray first, so a
					// refresh replaces the rows instead of appending to them.
					if(jsonobject.has("replys")&& !TextUtils.isEmpty(jsonobject.getString("replys"))) {
						if (_List.get_page() == 1) {
							dataArray.clear();
						}
						JSONArray ja = jsonobject.getJSONArray("replys");
						if(ja.length()>0) {
							dataArray.addAll(Utils.convertJSONArrayToJSONObjectList(ja));
							// More pages are allowed only when this page came back full. For
							// example, with 10 rows per page, 10 replies enable loading more and 7
							// disable it.
							_List.setPullLoadEnable(ja.length()>=_List.get_rows());
						}else{
							_List.setPullLoadEnable(false);
						}
					}else{
						_List.setPullLoadEnable(false);
					}
					// The adapter is always notified once the callback gets this far, even if no
					// reply data came back.
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.show(R.string.BugDetailActivity_12);
				}
			}
		});
		// The input bar does not take text here; it only opens the reply screen for the feedback
		// itself, with no target reply.
		findViewById(R.id.et_sendmessage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				replyBug(bug_id,null,null,null);
			}
		});

		((TextView)findViewById(R.id.tv_centertitle)).setText(navtitle);
		// Only the long right button is used; its visibility is set by the flag switch in the load
		// callback.
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
		((ImageView)findViewById(R.id.nav_rightbtn_long)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				new AlertDialog.Builder(BugDetailActivity.this,R.style.AlertDialogTheme).setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_13))
				.setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_14), null)
				.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_15), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The tapped button is passed along so confirmDeal can hide it during the
						// request and restore it on failure.
						confirmDeal(bug_id, v);
					}
				}).create().show();
			}
		});
		ImageView leftButton = (ImageView)(findViewById(R.id.nav_leftbtn));
		leftButton.setImageResource(R.drawable.slt_btn_community_return);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	/**
	 * Posts the resolve request for the given id. The button v stays hidden while the request is
	 * out: it remains hidden on success and is shown again if the response is not success, fails
	 * to parse, or the request errors.
	 */
	public void confirmDeal(String id,final View v){
		// A rapid second tap returns here before the button is touched or a request is sent.
		if(Utils.isFastDoubleClick()){
			return;
		}
		// The button is hidden before the request, so it cannot be tapped again while the request
		// is pending.
		v.setVisibility(View.GONE);
		if(id==null)return;
		StringBuilder sub=new StringBuilder();
		sub.append("services/mobile/feedback/resolved.shtml?id=");
		sub.append(id);
		HTTPUtils.httpPost(sub.toString(), new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonobject) {
				try {
					// Success requires a "success" key that is boolean true; a missing key counts
					// as failure.
					if(jsonobject.has("success")&&jsonobject.getBoolean("success")){
						v.setVisibility(View.GONE);
						ToastUtil.show(R.string.BugDetailActivity_16);
						// Broadcasts type 2, which this activity's own subscription turns into a
						// reload; other subscribers to BugEvent receive it too.
						IrBus.getInstance().post(new BugEvent(2));
					}else{
						v.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					v.setVisibility(View.VISIBLE);
					ToastUtil.show(R.string.BugDetailActivity_17);
				}
			}

			@Override
			public void getException(Exception e) {
				// The network toast is chosen by matching substrings in the exception text; other
				// exceptions only restore the button before the base handler runs.
				if(e.toString().contains("java.net")||e.toString().contains("http")||e.toString().contains("apache")||
						e.toString().contains("connect")||e.toString().contains("host")){
					ToastUtil.show(R.string.BugDetailActivity_18);
				}
				v.setVisibility(View.VISIBLE);
				super.getException(e);
			}
		});
	}
	/**
	 * Opens the reply screen. Only non-null arguments become extras, so a call with all three
	 * target values null starts a reply to the feedback itself rather than to one reply.
	 */
	protected void replyBug(String bug_id,String target_id, String target_user_name, String content) {
		Intent intent=new Intent(this, BugReplyActivity.class);
		intent.putExtra("showphotogridview",true);
		if(bug_id!=null)
			intent.putExtra("bug_id", bug_id);
		if(target_user_name!=null)
			intent.putExtra("target_name", target_user_name);
		if(content!=null)
			intent.putExtra("target_content", content);
		if(target_id!=null)
			intent.putExtra("target_id", target_id);
		intent.putExtra("currentClickedItem",currentClickedItem);
		// REORDER_TO_FRONT brings an existing BugReplyActivity instance to the front instead of
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	/**
	 * Builds one row per entry of dataArray. Each reply's content is split into text and inline
	 * image views, and an optional quoted reply is shown above it.
	 */
	public class MyAdapter extends BaseAdapter{


		final int TYPE_1 = 0;

		final int TYPE_2 = 1;
		final int TYPE_3 = 2;
		final int TYPE_4 = 3;
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public boolean isEnabled(int position) {
			return getItemViewType(position) !=TYPE_1;
		}
		@Override
		public int getCount() {
			// Zero when dataArray is null or empty; otherwise one row per loaded reply.
			return dataArray!=null&&dataArray.size()>0?dataArray.size():0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// General ListView optimization code.
			ViewHolder holder = null;
			// A new row is inflated and its views cached in a ViewHolder stored as the view tag. A
			// recycled row reuses that holder, so every state set below must be reset for each
			// position.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_bugreply_line, null);
				holder.img = (AsynImageView)convertView.findViewById(R.id.iv_photo);
				holder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_reply_time=(TextView) convertView.findViewById(R.id.tv_reply_time);
				holder.rl_top = (RelativeLayout) convertView.findViewById(R.id.rl_top);
				holder.tv_reply_first = (TextView) convertView.findViewById(R.id.tv_reply_first);
				holder.rl_reply_first = (RelativeLayout) convertView.findViewById(R.id.rl_reply_first);

				holder.iv_floor=(ImageView) convertView.findViewById(R.id.iv_floor);
				holder.ll_container=(LinearLayout)convertView.findViewById(R.id.ll_container);
				holder.iv_replymore=(ImageView) convertView.findViewById(R.id.iv_replymore);
				holder.iv_sex=(ImageView)convertView.findViewById(R.id.iv_sex);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			// Floor numbers are one-based: position 0 is floor 1.
			final int floor=position+1;
			try {
				final JSONObject oo=dataArray.get(position);
				// The position and the content text are stored on the row as tags, so the shared
				// click listener reads the current row's values when tapped, not the values from
				// when it was created.
				convertView.setTag(R.id.tag_iii,position);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							int p=(Integer)v.getTag(R.id.tag_iii);
							String con=(String)v.getTag(R.id.tag_ii);
							// The quoted content sent to the reply screen is cut to its first 60
							// characters.
							con= con.length()>60?con.substring(0, 60):con;
							JSONObject o=dataArray.get(p);
							String target_id=o.getString("id");
							String targe_name=o.getString("user_name");
							replyBug(bug_id,target_id,targe_name,con);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				// These resets stop a recycled row from keeping the floor marker or sex icon of
				// the reply it showed before.
				holder.iv_floor.setVisibility(View.INVISIBLE);
				holder.tv_name.setText(oo.getString("user_name"));
				holder.iv_sex.setVisibility(View.GONE);
				if(oo.has("sex")){
					holder.iv_sex.setImageResource(R.drawable.boy);
					holder.iv_sex.setVisibility(View.VISIBLE);
					if(oo.getString("sex").equals("2")){
						holder.iv_sex.setImageResource(R.drawable.girl);
					}
				}
				// The default avatar is set before the async load, so a recycled row does not
				// briefly show the previous user's picture.
				holder.img.setImageResource(R.drawable.avator);
				if(oo.has("avatar_path")){
					holder.img.loadFromUrlWithTag(oo.getString("avatar_path"));
				}
				holder.img.setTag(R.id.tag_i, oo.getInt("user_id"));
				holder.img.setTag(R.id.tag_flag,oo.has("user_flag")?oo.getInt("user_flag"):null);
				// The default of -2 keeps a reply without user_id from matching bug_user_id while
				// that is still 0.
				if(oo.optInt("user_id", -2)==bug_user_id){
					holder.iv_floor.setVisibility(View.VISIBLE);
				}
				holder.img.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A missing user_flag is treated as 1 and allowed; only an explicit 0
						// shows the cancelled-account toast.
						int flag = v.getTag(R.id.tag_flag)==null?1:Integer.valueOf(v.getTag(R.id.tag_flag).toString());
						if(flag == 0){
							ToastUtil.show(R.string.account_cancellation);
							return;
						}
						Intent intent = new Intent(BugDetailActivity.this, PersonalTabActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("user_id",  Integer.parseInt(v.getTag(R.id.tag_i).toString()));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				// Inline content views from the previous use of this row are removed, and the
				// content tag is reset to "" for replies without content.
				holder.ll_container.removeAllViews();
				convertView.setTag(R.id.tag_ii,"");
				if(oo.has("content")) {
					// Line breaks are removed before the text is stored as the row's tag and
					// split.
					String content=oo.optString("content", "").replaceAll("(\n)", "");
					convertView.setTag(R.id.tag_ii,content);
					// Split the text around image placeholders so each part gets its own view
					String[] con= content.replaceAll("\u3000", "").replaceAll("(\\["+RalnenexApplication.getAppContext().getString(R.string.BugDetailActivity_19)+"\\d+\\])", "AIDFDIDADAAARREWQRREWQ"+"$1"+"AIDFDIDADAAARREWQRREWQ").split("AIDFDIDADAAARREWQRREWQ");
					// Each placeholder, made of a bracketed resource label followed by digits, is
					// wrapped in the marker string, and the text is split on that marker. This
					// gives text and placeholder pieces in order: "ab[L3]cd" splits into "ab",
					// "[L3]" and "cd". Content that starts with a placeholder yields an empty
					// first piece, which this block drops.
					if (con[0].length()==0&&con.length>1) {
						List<String> list=new ArrayList<String>();
						for (int i=1;i<con.length;i++) {
							if(con[i]!=null) {
								list.add(con[i]);
							}
						}
						con=list.toArray(strs);
					}
					JSONArray image_array=null;
					// Without "images", placeholder pieces still add an empty photo view.
					if(oo.has("images")){
						image_array=oo.getJSONArray("images");
					}
					if(con!=null&&con.length>0){
						for(int j=0;j<con.length;j++){
							// A piece that is exactly one placeholder becomes a photo view; every
							// other piece is treated as text.
							if(con[j].matches("(\\["+RalnenexApplication.getAppContext().getString(R.string.BugDetailActivity_19)+"\\d+\\])")){
								RelativeLayout rl=(RelativeLayout) BugDetailActivity.this.getLayoutInflater().inflate(R.layout.bugdetail_photo, null);
								AsynImageView aiv=(AsynImageView) rl.findViewById(R.id.aiv);
								if(image_array!=null){
									for(int h=0;h<image_array.length();h++){
										JSONObject oo3=image_array.getJSONObject(h);
										// The image is matched by comparing its "index" field with
										// the placeholder text, for example "[L3]".
										if(oo3.optString("index", "").equals(con[j])){
											aiv.loadFromUrl(oo3.getString("thumbnail_path"));
											// height is cast to float before dividing, so 600/800
											// gives 0.75 rather than integer 0.
											float diread=(float)oo3.getInt("height")/oo3.getInt("width");
											RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) aiv.getLayoutParams();
											lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
											lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
											lp.width=(int) (Sdm.widthPixels*0.78);
											// Width is 78% of the screen, and the height adds 6%
											// of the screen to the scaled image. For example, on a
											// 1080-pixel screen with ratio 0.75: width = 842,
											// height = 842*0.75 + 64.8 = 696.3, cast to 696.
											lp.height=(int) (lp.width*diread+Sdm.widthPixels*0.06);
											aiv.setLayoutParams(lp);
											// The thumbnail URL is kept as a tag so the click
											// listener opens the same image in PhotoActivity.
											aiv.setTag(R.id.tag_i, oo3.getString("thumbnail_path"));
											aiv.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent(BugDetailActivity.this, PhotoActivity.class);
													Bundle bundle = new Bundle();
													bundle.putString("url", v.getTag(R.id.tag_i).toString());
													intent.putExtras(bundle);
													startActivity(intent);
												}
											});
										}
									}

								}
								holder.ll_container.addView(rl);
							}else{
								String a = con[j];
								if(a.length()>=1){
									if(a.startsWith("\n")){
										if(a.length()==1){
											a = "";
										}else{
											a = a.substring(1);
										}
									}
								}
								if(a.length()>=1){

									if(a.endsWith("\n")){
										if(a.length()==1){
											a = "";
										}else{
											a = a.substring(0, a.length()-1);
										}
									}
								}
								con[j] = a;
								// Empty pieces, such as the gap between two adjacent placeholders,
								// add no view.
								if(con[j]==null||"".equals(con[j])){}else{
									TextView tv= (TextView) BugDetailActivity.this.getLayoutInflater().inflate(R.layout.boardtopicdetail_replytext, null);

									tv.setText(con[j]);
									holder.ll_container.addView(tv);
								}
							}
						}
					}
				}
				// Position 0 and position 1 get their own suffix strings; later rows show the
				// floor number, for example position 4 gives the time, two spaces, "5" and label
				// 22.
				if(oo.has("create_time")){
					if(floor==1){
						holder.tv_reply_time.setText(Utils.DateStringToString(oo.getString("create_time"))+RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_20));
					}else if(floor==2){
						holder.tv_reply_time.setText(Utils.DateStringToString(oo.getString("create_time"))+RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_21));
					}else{
						holder.tv_reply_time.setText(Utils.DateStringToString(oo.getString("create_time"))+"  "+floor+RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_22));
					}
				}
				// A reply with target_id shows the quoted reply it answers; otherwise that block
				// is hidden, which also clears it on recycled rows.
				if(oo.has("target_id")){
					holder.rl_reply_first.setVisibility(View.VISIBLE);
					bug_reply(holder.tv_reply_first, oo);
				}else{
					holder.rl_reply_first.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return convertView;
		}
		/**
		 * Fills the quoted-reply box with the name, a full-width colon, the content, a space and
		 * the time; the name and time are greyed and the time is drawn smaller.
		 */
		private void bug_reply(TextView tv_reply_first,JSONObject oo) throws JSONException{
			String reply_user_name="";
			reply_user_name=oo.optString("reply_user_name");
			String reply_content="";
			reply_content=oo.optString("reply_content");
			// getInt throws when reply_flag is missing, and the exception goes to getView's catch;
			// -1 replaces the quoted content with a fixed string.
			if(oo.getInt("reply_flag")==-1){
				reply_content = RalnenexApplication.getAppContext().getResources().getString(R.string.BugDetailActivity_23);
			}
			String reply_create_time=Utils.DateStringToString(oo.optString("reply_create_time"));
			DisplayMetrics dm = new DisplayMetrics();
			BugDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int px=dm.widthPixels;
			SpannableString sp = new SpannableString(reply_user_name+"\uff1a"+reply_content+" "+reply_create_time);
			sp.setSpan(new ForegroundColorSpan(BugDetailActivity.this.getResources().getColor(R.color.u2_gray_cc)), 0, reply_user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The +2 skips the colon and the space. For example, with name "Ann" and content "hi",
			// the time span starts at 3+2+2 = 7, right after "Ann：hi ".
			sp.setSpan(new ForegroundColorSpan(BugDetailActivity.this.getResources().getColor(R.color.u2_gray_cc)), reply_user_name.length()+reply_content.length()+2, reply_user_name.length()+reply_content.length()+reply_create_time.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Time text size is 3.75% of screen width in pixels: on a 1080-pixel screen,
			// 1080*0.075*0.5 = 40.5, cast to 40.
			sp.setSpan(new AbsoluteSizeSpan((int) (px*0.075*0.5)),reply_user_name.length()+reply_content.length()+2, reply_user_name.length()+reply_content.length()+reply_create_time.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_reply_first.setText(sp);
		}
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
	/**
	 * Caches one row's subviews, so getView looks them up only when a row is first inflated.
	 */
	public final class ViewHolder {
		public AsynImageView img;
		public ImageView iv_replymore,iv_floor;
		public TextView tv_name,tv_reply_time;
		public LinearLayout ll_container;
		public ImageView iv_sex;
		public RelativeLayout rl_top,rl_reply_first;
		public TextView tv_reply_first;
	}
	class vhPraise {
		RelativeLayout rl_container;
		TextView tv_praisecount;
		TextView tv_names;
	}
	class viewHolder2 {
		AsynImageView av;
	}
	class viewHolder1 {
		TextView tv;
	}
}
