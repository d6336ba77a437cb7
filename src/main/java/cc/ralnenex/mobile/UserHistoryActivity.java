/*
 * Shows another user's profile page. A user-info request fills in the header, and a single
 * XListView switches between three paged lists (live posts, ride routes, followed users) according
 * to the selected tab button. Each tab keeps its own data list, adapter and page counter. The list
 * view's refresh and load-more callbacks act on whichever tab is selected: they reset or advance
 * that tab's page and call its loader, whose response callback stops the list indicators, appends
 * rows and then either sets the adapter or notifies it. Follow state is held in isFollowed and in
 * the follow button's selected flag, and changes are broadcast through ObservingService. Scroll
 * and touch handlers collapse or expand the header through msll, and isDragMode blocks item clicks
 * that come at the end of a drag.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.LiveListAdapter;
import cc.ralnenex.adapter.RouteLiveListAdapter;
import cc.ralnenex.adapter.UserListAdaptor;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.http.ResultStringListener;
import cc.ralnenex.utils.AsynImageStrokeView;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapDeal;
import cc.ralnenex.utils.MyScrollLinearLayout;
import cc.ralnenex.utils.ObservingService;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements XListView's listener, so the shared list view calls onRefresh, onLoadMore and
 * onScrollToTop here.
 */
public class UserHistoryActivity extends BaseActivity  implements XListView.IXListViewListener{

    /**
     * 用户ID
     */
	private int user_id;
	
	/**
	 * Application object that supplies the logged-in user through getUser_2 and the map preference
	 * flags used when opening ride details.
	 */
	private RalnenexApplication appState;
	
	private AsynImageStrokeView useravator;
	
	/**
	 * Shown as the background until user info arrives; LoadUserDate compares a built-in cover
	 * against it so it does not fade to the same image.
	 */
	private final int DEFAULT_PORTALCOVER_IMGRESID=R.drawable.user_background5;
	private TextView tvUserName;
	
	private ProgressDialog progressDialog;
	private Button btnTalk;
	
	private TextView tvRidingParameter;
	private Button btn_follow;
	private Button btn_Live,btn_Ride,btn_Follow;
	
	/**
	 * Page counters are 1-based and are kept separately per tab. When a later page comes back
	 * empty, the loaders step the counter back, so the next load-more asks for the same page
	 * again. For example, if page 3 is empty, _page returns to 2 and the next load-more requests
	 * 3.
	 */
	private int _page = 1;// 第一页;
	private int _rows = 10;// 每页几行;
	private int _ridepage = 1;// 第一页;
	private int _followpage = 1;// 第一页;
	
	/**
	 * Each tab's list stays null until that tab first loads, and the tab click handlers use null
	 * to decide whether to fetch. The live list is created in onCreate, so it is non-null from the
	 * start.
	 */
	private List<Map<String, Object>> listLiveArrayData = null;
	private List<Map<String, Object>> listRideArrayData = null;
	private List<JSONObject> _follows=null;

	private XListView liveListView ;
	private LiveListAdapter myAdapter;
	private RouteLiveListAdapter routeAdapter;//路书
	private UserListAdaptor followAdapter;
	private Handler mHandler;

	private RelativeLayout rltop;
	/**
	 * Set in onGlobalLayout to 80% of the header's layout height and passed to msll.beginScroll
	 * each time the header collapses or expands.
	 */
	private int lptopheight;
	
	private MyScrollLinearLayout msll;
	
	/**
	 * Cleared after a collapse or expand so the touch handler does not trigger again; it is only
	 * set true again on the next ACTION_DOWN.
	 */
	private boolean isNeedScrollListener=true;
	
	/**
	 * True while the header is expanded; it is passed to beginScroll before being flipped, so msll
	 * receives the state being left.
	 */
	private boolean isNavigationBtnShow=false;//bottom 按钮组是否显示
	/**
	 * Set during drags so that onItemClick ignores the tap that ends a scroll.
	 */
	private boolean isDragMode=false;
	private float mLastY=-1;
	private float mLastX=-1;

	/**
	 * 用户取消或关注 位置
	 */
	private int position=-1;// -1:无, 其它:在列表的位置
	
	/**
	 * Kept in a field so onDestroy can remove the same instance it registered.
	 */
	private Observer needReloadDataObserver;
	
	/**
	 * 用户portalcover标记，使用系统预定义的查阅表
	 */
	private int userPortalCover ;
	
	/**
	 * Rather than reusing this instance, finishes it and starts a fresh copy carrying the new
	 * extras, so onCreate runs again for the new user_id.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Bundle extras=intent.getExtras();
		Intent in = new Intent(this,UserHistoryActivity.class);
		in.putExtras(extras);
		finish();
		startActivity(in);
		overridePendingTransition(R.anim.pure_left_in, R.anim.pure_left_out);
		super.onNewIntent(intent);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userhistory);
		appState=((RalnenexApplication)getApplicationContext());
		Bundle bundle = getIntent().getExtras();
		// user_id is required in the extras; position is optional and stays -1 when the caller is
		// not a list row.
		user_id = bundle.getInt("user_id");
		if(bundle.containsKey("position")){
			position=bundle.getInt("position");
		}
        // The header starts expanded, which onScrollDown and the touch handler rely on to collapse
        // it the first time.
        isNavigationBtnShow=true;

		//返回按钮
		Button btnBack = (Button) findViewById(R.id.nav_leftbtn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
		
		//关注按钮
		btn_follow=(Button) findViewById(R.id.userfollow);
		btn_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				followUser();
			}
		});

		//留言按钮
		btnTalk = (Button) findViewById(R.id.nav_ltalkbtn);
		btnTalk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(UserHistoryActivity.this, TalkActivity.class);
				Bundle bundle = new Bundle();
				Log.i("Alarm", "user_id="+user_id);
				bundle.putString("targetid", ""+user_id);
				bundle.putString("targetusername",tvUserName.getText().toString());
				bundle.putBoolean("isTeamMessage", false);
				in.putExtras(bundle);
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(in);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		//直播按钮
		btn_Live = (Button) findViewById(R.id.nav_livebtn);
		// The live tab starts selected, matching the live list that onCreate loads below.
		btn_Live.setSelected(true);
		btn_Live.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!btn_Live.isSelected()) {// 防止重复点击
					btn_Follow.setSelected(false);
					btn_Live.setSelected(true);
					btn_Ride.setSelected(false);
					// A cached list is reused by setting its adapter back on the list view, with
					// no network call. Unlike the other two tabs, no progress dialog is shown when
					// the live tab has to fetch.
					if (listLiveArrayData != null) {
						liveListView.setPullLoadEnable(true);
						if (myAdapter == null) {
							myAdapter = new LiveListAdapter(
									UserHistoryActivity.this, listLiveArrayData);
							liveListView.setAdapter(myAdapter);
						} else {
							liveListView.setAdapter(myAdapter);
						}
					} else {
						
						_page = 1;
						LoadLiveDateGet();
					}
				}
			}
		});
		
		
		//骑行按钮
		btn_Ride = (Button) findViewById(R.id.nav_ridebtn);
		btn_Ride.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!btn_Ride.isSelected()) {// 防止重复点击
					btn_Follow.setSelected(false);
					btn_Live.setSelected(false);
					btn_Ride.setSelected(true);
					if (listRideArrayData != null) {
						liveListView.setPullLoadEnable(true);
						if (routeAdapter == null) {
							routeAdapter = new RouteLiveListAdapter(UserHistoryActivity.this,listRideArrayData);
							liveListView.setAdapter(routeAdapter);
						} else {
							liveListView.setAdapter(routeAdapter);
						}
					} else {
						// The dialog is not cancelable; LoadRideDateGet cancels it on every
						// outcome, including a thrown exception.
						progressDialog = ProgressDialog.show(UserHistoryActivity.this,null, "正在更新数据", true, false);
						_ridepage = 1;
						LoadRideDateGet();
					}
				}
			}
		});
		
		//关注按钮
		btn_Follow = (Button) findViewById(R.id.nav_followbtn);
		btn_Follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!btn_Follow.isSelected()) {// 防止重复点击
					btn_Follow.setSelected(true);
					btn_Live.setSelected(false);
					btn_Ride.setSelected(false);
					if (_follows != null) {
						liveListView.setPullLoadEnable(true);
						if (followAdapter == null) {
							followAdapter = new UserListAdaptor(
									UserHistoryActivity.this, _follows, UserListAdaptor.Type.follows);
							liveListView.setAdapter(followAdapter);
						} else {
							liveListView.setAdapter(followAdapter);
						}
					} else {
						progressDialog = ProgressDialog.show(UserHistoryActivity.this,null, "正在更新数据", true, false);
						_followpage = 1;
						loadFollows();
					}
				}
			}
		});

		//头像
		useravator=(AsynImageStrokeView) findViewById(R.id.useravator);
		// CENTER_CROP is used only until user info arrives, at which point LoadUserDate switches
		// to FIT_XY and adds a white border.
		useravator.setScaleType(ImageView.ScaleType.CENTER_CROP);
		tvUserName = (TextView) findViewById(R.id.main_username);
		tvRidingParameter = (TextView) findViewById(R.id.main_ridingparameter);
		msll=(MyScrollLinearLayout) findViewById(R.id.myscrolllinearlayout);

		//直播流XListView
		liveListView = (XListView)findViewById(R.id.livelist);
		liveListView.setPullLoadEnable(true);
		liveListView.setXListViewListener(this);
		// Scrolling down collapses the header once while it is shown; onScrollBegin clears
		// isDragMode so a later tap counts as a click.
		liveListView.setOnScrollAnimListener(new XListView.OnScrollAnimViewListener() {
			@Override
			public void onScrollLeftToRight() {}

			@Override
			public void onScrollDown() {
				if(isNavigationBtnShow){
					Log.i("Alarm", "向上滚动");
					isDragMode = true;
					msll.beginScroll(lptopheight, isNavigationBtnShow);
					isNavigationBtnShow = false;
					isNeedScrollListener = false;//暂停下拉刷新
				}
			}

			@Override
			public void onScrollBegin() {
				isDragMode = false;
			}
		});
		liveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if(!isDragMode)
				{
					Bundle bundle = new Bundle();
					if(btn_Live.isSelected()){
						// The row id is used as an index into the live list, and ids outside the
						// list are ignored. An entry without route_id opens the live detail
						// screen; an entry with one opens a ride detail screen with both ids.
						if (arg3 >=0 && arg3 < listLiveArrayData.size()) {
							Intent in;
							if (listLiveArrayData.get((int) arg3).get("route_id") == null) {
								in = new Intent(UserHistoryActivity.this,LiveDetailActivity.class);
								bundle.putString("liveid", listLiveArrayData.get((int) arg3).get("id").toString());
							} else {
								// The Google map screen is chosen only when Google maps are
								// enabled and the Gaode map is not the default.
								if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault())in=new Intent(UserHistoryActivity.this,GMapRidingDetailActivity.class);
								else in = new Intent(UserHistoryActivity.this,RidingDetailActivity.class);
								bundle.putString("liveid", listLiveArrayData.get((int) arg3).get("id").toString());
								bundle.putString("routeid", listLiveArrayData.get((int) arg3).get("route_id").toString());
								// showDrop is only passed when the viewed user is the logged-in
								// user.
								if (appState.getUser_2() != null
										&& user_id == appState.getUser_2()
										.getId()) {
									bundle.putBoolean("showDrop", true);
								}
							}
							in.putExtras(bundle);
							in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							startActivity(in);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}
					}else if(btn_Ride.isSelected()){
						if (arg3 < 0 || arg3 >= listRideArrayData.size()) return;
						Intent in;
						if(appState.isGoogleMapEnable()&&!appState.isGaoDeMapDefault())in=new Intent(UserHistoryActivity.this,GMapRidingDetailActivity.class);
						else in = new Intent(UserHistoryActivity.this,RidingDetailActivity.class);
						bundle.putString("routeid", listRideArrayData.get((int) arg3).get("route_id").toString());
						// The map value is an Object, so both ids are compared as strings.
						if (listRideArrayData.get((int) arg3).get("user_id").toString().equals(appState.getUser_2().getId().toString())) {
							bundle.putBoolean("showDrop", true);
						}
						in.putExtras(bundle);
						in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(in);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}else if(btn_Follow.isSelected()){
					}
				}
			}
		});

		rltop = (RelativeLayout) findViewById(R.id.activity_main_toplayout);
		liveListView.setDivider(null);
		liveListView = (XListView) findViewById(R.id.livelist);
		ViewTreeObserver vto = liveListView.getViewTreeObserver();
		// One-shot listener: after the first layout, it adds lptopheight to the list's measured
		// height and then removes itself. For example, a 200px header and a 600px list give
		// lptopheight 160 and a new list height of 760. Removing the listener stops
		// setLayoutParams from growing the list again on every later layout pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){//获得listview 的view高度
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {

				Log.i("Test", "onGlobalLayout");
				android.view.ViewGroup.LayoutParams lptop =  rltop.getLayoutParams();
				lptopheight = (int) (lptop.height * 0.8);
				int newheight = lptopheight + liveListView.getHeight();
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,newheight);
				liveListView.setLayoutParams(lp);
				 ViewTreeObserver obs = liveListView.getViewTreeObserver();
				 obs.removeGlobalOnLayoutListener(this);
			}
		});


		mHandler = new Handler();
		// User info loads alongside the list. Load-more stays disabled until LoadLiveDateGet gets
		// a response and enables it.
		LoadUserDate();
		listLiveArrayData=new ArrayList<Map<String, Object>>();
		myAdapter = new LiveListAdapter(this,listLiveArrayData);
		liveListView.setAdapter(myAdapter);
		liveListView.setPullLoadEnable(false);
		liveListView.startRefresh(true);
		
		//背景图片
		AsynImageView imgV=(AsynImageView) findViewById(R.id.imgBG);
		// This default image stays unless LoadUserDate finds a cover path or a cover code.
		imgV.setImageBitmap(BitmapDeal.readBitMap(UserHistoryActivity.this,DEFAULT_PORTALCOVER_IMGRESID));

		// Any "on_userHistoryReflash" notification restarts the list refresh, which reloads the
		// selected tab from page 1.
		needReloadDataObserver=new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (liveListView!=null) {
					liveListView.startRefresh(true);
				}
			}
		};
		ObservingService.addObserver("on_userHistoryReflash", needReloadDataObserver);
		
    }

	@Override
	protected void onDestroy() {
		// Without this, ObservingService would keep this anonymous observer, and through it the
		// activity, after the activity is destroyed.
		ObservingService.removeObserver("on_userHistoryReflash",needReloadDataObserver);
		super.onDestroy();
	}

	//获取User信息
	private void LoadUserDate() {
		String urlString ="services/mobile/user/info.shtml?id="+user_id;
		try {
			HTTPUtils.httpGet(urlString, new ResultStringListener(){
				@Override
				public void getString(String str) {
					try {
						JSONObject jsonobject = new JSONObject(str);
						if (jsonobject.getString("success").equals("true")) {
							JSONObject jsonobjectmsg = new JSONObject(jsonobject.get("data").toString());

							
							if(jsonobjectmsg.has("avatar_path")){
								useravator.loadFixRoundFromUrl(jsonobjectmsg.getString("avatar_path"));
							} else {
								useravator.setImageResource(R.drawable.avator);
							}
							
							//显示用户设置的背景图片
							final AsynImageView bg=(AsynImageView) findViewById(R.id.imgBG);
							// A cover URL takes priority; the portalCover code is read only when
							// no URL is present.
							if(jsonobjectmsg.has("portalcover_path")){
								bg.loadFromUrl(jsonobjectmsg.getString("portalcover_path"));
							}else{
								if(jsonobjectmsg.has("portalCover")){
									userPortalCover=jsonobjectmsg.getInt("portalCover");
									if(userPortalCover<0){//负值为系统内置背景
										final int resId=Utils.getImageResourceIdByPortalCover(userPortalCover);//采用系统内置的背景
										// A built-in cover other than the default is swapped in
										// while faded out: fade out, decode the resource, set it,
										// then fade in.
										if(resId!=DEFAULT_PORTALCOVER_IMGRESID){//如果是默认背景则不改变原来布局中的默认背景
											//背景渐变
											Animation anim_out = AnimationUtils.loadAnimation(UserHistoryActivity.this, android.R.anim.fade_out);  
											final Animation anim_in = AnimationUtils.loadAnimation(UserHistoryActivity.this, android.R.anim.fade_in);  
											
											anim_out.setAnimationListener(new Animation.AnimationListener() {  
												@Override
												public void onAnimationStart(Animation animation) {}  
												@Override
												public void onAnimationRepeat(Animation animation) {}  
												
												@Override  
												public void onAnimationEnd(Animation animation) {  
													BitmapFactory.Options op = new BitmapFactory.Options();
													// RGB_565 stores 2 bytes per pixel instead of the 4
													// used by ARGB_8888, halving the bitmap's size.
													op.inPreferredConfig=Bitmap.Config.RGB_565;// 减少内存使用
													op.inPurgeable=true;
													op.inInputShareable=true;
													InputStream is=getResources().openRawResource(resId);
													Bitmap bitmap;
													try {
														bitmap=BitmapFactory.decodeStream(is, null, op);
													} finally {
														try { is.close(); } catch (IOException e) { e.printStackTrace(); }
													}
													bg.setImageBitmap(bitmap);
													bg.startAnimation(anim_in);  
												}  
											});  
											bg.startAnimation(anim_out);
										}
									}else{//自定义用户背景图片
										// A non-negative code is turned into a relative image
										// path; for example, 12 becomes
										// "images/user/portalcover/12".
										bg.setChangeWithAnimation(true);
										bg.loadFromUrl("images/user/portalcover/"+userPortalCover);
									}
								}
							}
							
							tvUserName.setText(jsonobjectmsg.getString("name"));
							if(!appState.getUser_2().getId().equals(user_id)){
								btnTalk.setVisibility(View.VISIBLE);
							}
							// Missing fields count as zero. For example, 3.25 hours, 40 km and a
							// count of "7" format as 骑行3.3小时.40.0公里.分享7条直播.
							String s=String.format("骑行%.1f小时.%.1f公里.分享%s条直播",
									(jsonobjectmsg.has("totalSportTime") ? jsonobjectmsg.getDouble("totalSportTime") : 0.0),
									(jsonobjectmsg.has("totalDistance") ? jsonobjectmsg.getDouble("totalDistance") : 0.0),
									(jsonobjectmsg.has("liveCount") ? jsonobjectmsg.getString("liveCount"):"0")
							);
							tvRidingParameter.setText(s);
							
							useravator.setScaleType(ImageView.ScaleType.FIT_XY);
							useravator.setColour( getResources().getColor(R.color.white));
							useravator.setBorderWidth(4);

							// On the user's own profile, the follow button is hidden. Otherwise,
							// isFollow greater than 0 means already following and leaves the
							// button unselected; selected means the follow action is offered.
							if(user_id==appState.getUser_2().getId()){
								btn_follow.setVisibility(View.GONE);
							}else {
								int isFollow=jsonobjectmsg.getInt("isFollow");//查看是否已经关注，根据获取关注情况，设置“关注”按钮的显示还是“取消”按钮显示

								// Recorded so that followUser can pick the follow or unfollow
								// endpoint.
								isFollowed = isFollow;
								if (isFollow > 0) {
									btn_follow.setSelected(false);
								} else {
									btn_follow.setSelected(true);
								}
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					super.getException(ex);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stays 0 until user info arrives, so a tap before then sends a follow request.
	 */
	int isFollowed;
	//关注/取消某人
	private void followUser() {
		//防止登陆用户关注自己
		if(user_id!=appState.getUser_2().getId()){
			String urlString;
			if(isFollowed>0){
				urlString="services/mobile/user/unfollowsomeone.shtml";
			}else{
				urlString="services/mobile/user/followsomeone.shtml";
			}
			try {
				HTTPUtils.httpPost(urlString, new ResultStringListener(){
					@Override
					public void getString(String str) {
						try {
							Log.i("Alarm","用户数据>>"+str);
							JSONObject jsonobject = new JSONObject(str);
							if (jsonobject.getString("success").equals("true")) {
								//跟着界面状态切换
								if(isFollowed>0){
									isFollowed=0;
									btn_follow.setSelected(true);
								}else {
									btn_follow.setSelected(false);
									isFollowed = 1;
								}
							}
							//通知“关注”“粉丝”列表刷新相对应的条目
							if(position>=0){
								Bundle b=new Bundle();
								b.putInt("position", position);
								b.putBoolean("isFollowed", btn_follow.isSelected());
								ObservingService.postNotification("on_followReflash", b);
								ObservingService.postNotification("on_fansReflash", b);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					
					@Override
					public void getException(Exception ex) {
						super.getException(ex);
					}
				}, 
				new BasicNameValuePair("id",""+user_id)
				);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	//载入直播
	private void LoadLiveDateGet() {
		String urlString = "services/mobile/live/history2.shtml?page="+ _page+ "&rows="+ _rows+"&id="+ user_id;
		try {
			HTTPUtils.httpGet(urlString, new ResultStringListener() {
								@Override
								public void getString(String str) {
									onLoad();
									try {
										JSONObject jsonobject = new JSONObject(str);
										if (jsonobject.getString("success").equals("true")) {
											JSONArray jsonobjectmsg = jsonobject.getJSONArray("data");
											// Rows from a non-empty page are appended below by
											// Utils.getList. An empty page 1 shows "no data"; an
											// empty later page shows "no more data" and rolls
											// _page back.
											if (jsonobjectmsg != null	&& !(jsonobjectmsg.length() == 0)) {

											} else {
												String text="";
												if(_page>1){
													text = UserHistoryActivity.this.getString(R.string.nomoredata);
													_page--;
												}else{
													text = UserHistoryActivity.this.getString(R.string.nodata);
												}
												Toast.makeText(UserHistoryActivity.this, text, Toast.LENGTH_LONG).show();
											}
											if (listLiveArrayData == null) {
												listLiveArrayData = new ArrayList<Map<String, Object>>();
											}
											
											liveListView.setPullLoadEnable(true);
											
											Utils.getList(jsonobjectmsg,listLiveArrayData);
											// The adapter is set only while the live tab is
											// selected, because the response can arrive after the
											// user has switched tabs. Page 1 sets the adapter
											// again; later pages only notify it.
											if (myAdapter == null) {
												myAdapter = new LiveListAdapter(UserHistoryActivity.this,listLiveArrayData);
												if (btn_Live.isSelected()) liveListView.setAdapter(myAdapter);
											} else if (_page == 1 && btn_Live.isSelected()) {
												liveListView.setAdapter(myAdapter);
											} else {
												myAdapter.notifyDataSetChanged();
											}

										} else {
											Log.i("Alarm", "数据加载失败");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void getException(Exception ex) {
									onLoad();
									Log.i("Alarm", "数据加载失败");
									super.getException(ex);
								}
							});
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			e.printStackTrace();
		}
	}
	
	//获取路程列表数据
	private void LoadRideDateGet() {
		String urlString = "services/mobile/live/historyroutelive.shtml?page="+ _ridepage+ "&rows="+ _rows+"&id="+ user_id;
		try {
			HTTPUtils.httpGet(urlString, new ResultStringListener() {
								@Override
								public void getString(String str) {
									onLoad();
									try {
										JSONObject jsonobject = new JSONObject(str);
										if (jsonobject.getString("success").equals("true")) {
											JSONArray jsonobjectmsg = jsonobject.getJSONArray("data");
											if (jsonobjectmsg != null	&& !(jsonobjectmsg.length() == 0)) {

											} else {
												String text="";
												if(_ridepage>1){
													text = UserHistoryActivity.this.getString(R.string.nomoredata);
													_ridepage--;
												}else{
													text = UserHistoryActivity.this.getString(R.string.nodata);
												}
												Toast.makeText(UserHistoryActivity.this, text, Toast.LENGTH_LONG).show();
												if (progressDialog != null) {
													progressDialog.cancel();
												}
											}
											if (listRideArrayData == null) {
												listRideArrayData = new ArrayList<Map<String, Object>>();
											}
											liveListView.setPullLoadEnable(true);
											Utils.getList(jsonobjectmsg,listRideArrayData);
											// Unlike the live loader, sets the ride adapter
											// without checking which tab is selected.
											if (routeAdapter == null) {
												routeAdapter = new RouteLiveListAdapter(UserHistoryActivity.this,listRideArrayData);
												liveListView.setAdapter(routeAdapter);
											} else if (_ridepage == 1) {
												liveListView.setAdapter(routeAdapter);
											} else {
												routeAdapter.notifyDataSetChanged();
											}
										} else {
											Log.i("Alarm", "数据加载失败");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									if (progressDialog != null) {
										progressDialog.cancel();
									}
								}

								@Override
								public void getException(Exception ex) {
									onLoad();
									if (progressDialog != null) {
										progressDialog.cancel();
									}
									Log.i("Alarm", "数据加载失败");
									super.getException(ex);
								}
							});
		} catch (Exception e) {
			Log.i("Alarm", "数据加载失败");
			if (progressDialog != null) {
				progressDialog.cancel();
			}

			e.printStackTrace();
		}
	}

	/**
	 * After a 1s delay, resets the selected tab's page to 1 and clears its list, so the reload
	 * replaces the rows rather than appending to them.
	 */
	@Override
	public void onRefresh() {
		///刷新数据
		///1.清空集合,2.更改page ,3.加载网络数据到集合
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(btn_Live.isSelected()){
					_page=1;
					if (listLiveArrayData != null) {
						listLiveArrayData.clear();
					}
					LoadLiveDateGet();
				}else if(btn_Ride.isSelected()){
					_ridepage=1;
					if (listRideArrayData != null) {
						listRideArrayData.clear();
					}
					LoadRideDateGet();
				}else if(btn_Follow.isSelected()){
					_followpage=1;
					if (_follows != null) {
						_follows.clear();
					}
					loadFollows();
				}
			}
		}, 1000);
	}

	/**
	 * After a 1s delay, advances the selected tab's page before loading; the live and ride loaders
	 * roll it back if the page is empty.
	 */
	@Override
	public void onLoadMore() {
		///加载更多数据到集合
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(btn_Live.isSelected()){
					_page++;
					LoadLiveDateGet();
				}else if(btn_Ride.isSelected()){
					_ridepage++;
					LoadRideDateGet();
				}else if(btn_Follow.isSelected()){
					_followpage++;
					loadFollows();
				}
			}
		}, 1000);
	}

    /**
     * Stops both list indicators and stamps the refresh time in the default locale's medium
     * date-time format.
     */
    private void onLoad() {
        liveListView.stopRefresh();
        liveListView.stopLoadMore();
        Date now=new Date();
        DateFormat d=DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);
        liveListView.setRefreshTime(d.format(now));
    }

    /**
     * Expands the header when it is collapsed and the list header is not mid-refresh.
     */
    @Override
    public void onScrollToTop() {
        if(!liveListView.onHeadReflashing && !isNavigationBtnShow){
            isNeedScrollListener=false;
            msll.beginScroll(lptopheight, isNavigationBtnShow);
            isNavigationBtnShow=true;
        }
    }

	/**
	 * Runs only when a user is logged in, posting the viewed user's id, page and row count. An
	 * empty page disables load-more instead of rolling _followpage back, and a network failure
	 * closes the activity.
	 */
	private void loadFollows() {
		if(appState.getUser_2()!=null){
			HTTPUtils.httpPost("services/mobile/user/follows.shtml", new ResultJSONListener() {
				@Override
				public void getJSON(JSONObject json) {
					onLoad();
					try {
						Log.i("backav", json.toString());
						if (json.getBoolean("success")) {
							JSONArray data = json.getJSONArray("data");
							if (data.length() == 0) {
								liveListView.setPullLoadEnable(false);
								Toast.makeText(UserHistoryActivity.this, getString(R.string.nomoredata), Toast.LENGTH_SHORT).show();
								if (progressDialog != null) {
									progressDialog.cancel();
								}
							} else {
								liveListView.setPullLoadEnable(true);
							}
							// Rows are always appended; onRefresh clears the list beforehand when
							// a page-1 reload is wanted.
							if(_follows==null){
								_follows=new ArrayList<JSONObject>();
							}
							_follows.addAll(Utils.convertJSONArrayToJSONObjectList(data));
							if (followAdapter == null) {
								followAdapter = new UserListAdaptor(UserHistoryActivity.this, _follows,	UserListAdaptor.Type.follows);
								liveListView.setAdapter(followAdapter);
							} else if (_followpage == 1) {
								liveListView.setAdapter(followAdapter);
							} else {
								followAdapter.notifyDataSetChanged();
							}

						} else {
							Toast.makeText(UserHistoryActivity.this,
									json.has("message") ? json.getString("message") : "加载我的关注失败了",
									Toast.LENGTH_LONG).show();
						}
						if (progressDialog != null) {
							progressDialog.cancel();
						}
					} catch (JSONException e) {
						if (progressDialog != null) {
							progressDialog.cancel();
						}
						e.printStackTrace();
					}
				}

				@Override
				public void getException(Exception ex) {
					if (progressDialog != null) {
						progressDialog.cancel();
					}
					super.getException(ex);
					onLoad();
					Toast.makeText(UserHistoryActivity.this, "加载数据失败了", Toast.LENGTH_LONG).show();
					finish();
				}
			}, new BNVP("id", ""+user_id),
			new BNVP("page", ""+_followpage),
			new BNVP("rows", ""+_rows));
		}
	}


	/**
	 * ACTION_DOWN records the start point. A move larger than 20px on either axis counts as a
	 * drag, and a mainly vertical upward move of more than 10px collapses the header once. For
	 * example, dX 5 and dY -30 is a vertical drag, and -30 is below -10, so the header collapses.
	 * Returning false lets the view go on handling the event.
	 */
	View.OnTouchListener touchlistener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Log.i("Alarm", "onTouch");

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isDragMode=false;
					isNeedScrollListener=true;
					mLastY = event.getRawY();
					mLastX= event.getRawX();
					break;
				case MotionEvent.ACTION_MOVE:
					float dY = event.getRawY() - mLastY;
					float dX= event.getRawX()-mLastX;
					//移动距离过小不算拖动
					if(!(Math.abs(dX)>20) && !(Math.abs(dY)>20)){
						break;
					}
					isDragMode=true;
					if (!(Math.abs(dX)>Math.abs(dY))){
						if(!liveListView.onHeadReflashing && isNeedScrollListener){
							float deltaY = event.getRawY() - mLastY;
							if(deltaY<-10){
								if (isNavigationBtnShow) {
									msll.beginScroll(lptopheight, isNavigationBtnShow);
									isNavigationBtnShow = false;
									isNeedScrollListener = false;
								}
							}
						}
					}
					break;
			}
			return false;
		}
	};
}
