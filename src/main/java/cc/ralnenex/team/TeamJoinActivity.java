/*
 * Shows the members of a troop the user is about to join and sends the join request. onCreate
 * computes how many rows fit, reads the join_inf JSON and qr_code extras into the member list and
 * into the parameter that identifies the troop, builds the nav bar and list, and registers
 * TroopCallback for "troop" events. buildJoinUrl turns a base URL and that parameter into a
 * request URL, adding route_id while riding. showJoinDialog sends such a URL with a progress
 * dialog and JoinRequestCallback, and requestBack sends the back request by index_id. When filled
 * from join_inf, joinUsers ends with a placeholder entry, and addJoinedUser keeps a placeholder
 * last as it appends users.
 */
package cc.ralnenex.team;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.ErrorReporter;
import cc.ralnenex.utils.EventBus;
import cc.ralnenex.utils.TroopListener;
import cc.ralnenex.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamJoinActivity extends BaseActivity{
	int requestCode = 1111;
	private List<JSONObject> joinUsers;
	private ListView teamListView;
	private JoinMemberAdapter joinAdapter;
	private int showCount;
	FailedPointStore routeDb =FailedPointStore.open(RalnenexApplication.getAppContext(),"faildPoint");
	private RalnenexApplication app;
	ProgressDialog progressDialog;
	private TroopListener troopListener;
	String joinUrl = "services/mobile/troop/jointroop.shtml?";
	private String[] paramNames = { "index_id", "qr_code" };
	/**
	 * paramName and paramValue pick the key that identifies the troop in the join URL; the value
	 * stays null, and buildJoinUrl returns null, until the extras supply one.
	 */
	String paramName = paramNames[0];
	String paramValue = null;
	private String backUrl = "services/mobile/troop/back.shtml?";
	private String indexIdName = "index_id";
	/**
	 * Set only from join_inf, so requestBack sends nothing when the screen was opened with a
	 * qr_code alone.
	 */
	private String indexId=null;
	@SuppressLint("HandlerLeak")
	Handler handler = new JoinHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamjoin);
		app = (RalnenexApplication) getApplicationContext();
		// Computed before setupList, which hands it to JoinMemberAdapter.
		showCount = computeShowCount();

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		readJoinExtras(bundle);

		setupNavBar();
		setupList();

		registerTroopListener();

	}

	// number of member rows that fit on the screen
	private int computeShowCount() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int l1 = metrics.heightPixels;
		int l2 = metrics.widthPixels;
		// Truncating integer cast: a 1080 x 1920 screen gives (1920 - 615.6) / 194.4 = 6.71, so 6
		// rows, while a 1920 x 1080 landscape screen gives a small negative quotient that
		// truncates to 0.
		int userCount = (int) ((l1 - 0.57 * l2) / (l2 * 0.18));
		return userCount;
	}

	/**
	 * qr_code is checked after join_inf, so when both are present it wins for paramName and
	 * paramValue while indexId keeps the join_inf value. A JSON error is only printed, leaving
	 * whatever was set before it.
	 */
	private void readJoinExtras(Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey("join_inf")) {
				JSONObject joinInf = null;
				try {
					joinInf = new JSONObject(bundle.getString("join_inf"));
					if (joinInf != null) {
						if (joinInf.has("users")) {
							joinUsers = AppUtils.parseJsonObjects(joinInf.getJSONArray("users"));
							// trailing placeholder entry
							JSONObject blankUser = new JSONObject();
							// The placeholder is marked blank_user = blank; users added later
							// carry blank_user = blanked instead.
							blankUser.put("blank_user","blank");
							joinUsers.add(blankUser);
						}
						if(joinInf.has("index_id")){
							paramName = paramNames[0];
							paramValue =String.valueOf(joinInf.getInt("index_id"));
							indexId = String.valueOf(joinInf.getInt("index_id"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (bundle.containsKey("qr_code")) {
				paramName = paramNames[1];
				paramValue = bundle.getString("qr_code");
			}
		}
	}

	private void setupNavBar() {
		TextView tv = (TextView) findViewById(R.id.nav_lefttv);
		tv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamJoinActivity_1));
		tv = (TextView) findViewById(R.id.nav_centertv);
		tv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamJoinActivity_2));
		findViewById(R.id.nav_rightiv).setVisibility(View.GONE);
		findViewById(R.id.nav_leftrl).setOnClickListener(new BackButtonListener(this));
	}

	/**
	 * Unregisters with the same "troop" key and listener instance that registerTroopListener used.
	 */
	@Override
	protected void onDestroy() {
		EventBus.unregister("troop", troopListener);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	/**
	 * Sends back.shtml?index_id=<id>, plus route_id while riding, to HttpHelper with BackCallback;
	 * nothing is sent when indexId is null.
	 */
	public void requestBack(){
		String url = buildJoinUrl(backUrl,indexIdName,indexId);
		if(url!=null){
			HttpHelper.request(url,new BackCallback(this));
		}
	}


	private void setupList() {
		teamListView = (ListView) findViewById(R.id.list_teamlist);
		if (joinUsers == null)
			joinUsers = new ArrayList<JSONObject>();
		joinAdapter = new JoinMemberAdapter(this, this, joinUsers, showCount);
		teamListView.setAdapter(joinAdapter);
		// The list is disabled, so its rows do not react to touches.
		teamListView.setEnabled(false);

		ImageView iv_join = (ImageView) findViewById(R.id.iv_joinbtn);
		iv_join.setBackgroundResource(R.drawable.slt_btn_teamjoin_join);
		iv_join.setOnClickListener(new JoinClickListener(this));

		// The extra 1 allows for the placeholder: with showCount 6, seven users plus the
		// placeholder make 8 entries and show the notice.
		if (joinUsers.size() > showCount + 1)
			findViewById(R.id.tv_notshowall).setVisibility(View.VISIBLE);
	}

	/**
	 * Returns null when paramValue is null; otherwise gives e.g. jointroop.shtml?index_id=42, and
	 * while riding with a stored routeid of 7 the URL becomes ...&route_id=7.
	 */
	public String buildJoinUrl(String base,String paramName,String paramValue){
		String url = null;
		if (paramValue != null) {
			StringBuffer sb = new StringBuffer(base).append(paramName).append("=")
					.append(paramValue);
			if (RidingStatus.isRiding()) {
				// Overwrites AppConfig's route id with the stored value, or -1 when none is
				// stored, so route_id is appended only for positive ids.
				AppConfig.setRouteId(SportSPUtils.getIntFlag(
						"routeid", -1));
				if (AppConfig.getRouteId() > 0) {
					Log.i("cmh", "route_id" + AppConfig.getRouteId());
					ErrorReporter.report(null, "join team route_id"
							+ AppConfig.getRouteId());
					sb.append("&route_id=").append(AppConfig.getRouteId());
				}
			}
			url = sb.toString();
		}
		return url;
	}

	/**
	 * The dialog is cancelable; the request goes out with an empty parameter array and
	 * JoinRequestCallback handles the response.
	 */
	public void showJoinDialog(String url,String message){
		progressDialog = ProgressDialog.show(this, null,message,
				true, false);
		progressDialog.setCancelable(true);
		HttpHelper.request(url,
				new JoinRequestCallback(this), new NameValuePair[0]);
	}


	/**
	 * Users are matched by id, and users without an id are never treated as duplicates. It touches
	 * views and the adapter, so it must run on the main thread.
	 */
	public void addJoinedUser(JSONObject user) throws JSONException {
		if (joinUsers != null) {
			for (int i = 0; i < joinUsers.size(); i++) {
				JSONObject json = joinUsers.get(i);
				if (json.has("id") && user.has("id")) {
					int user_id = json.getInt("id");
					int new_user_id = user.getInt("id");
					if (user_id == new_user_id)
						return;
				}
			}
			// replace the placeholder with the new user and append a fresh placeholder
			if (!joinUsers.isEmpty())
				joinUsers.remove(joinUsers.size() - 1);
			// The last entry was taken to be the placeholder and removed; the user is marked and
			// appended, then a new placeholder follows, so each new user grows the list by one.
			user.put("blank_user","blanked");
			joinUsers.add(user);
			JSONObject blankUser = new JSONObject();
			blankUser.put("blank_user","blank");
			joinUsers.add(blankUser);
			
			if(joinUsers.size()>showCount+1){
				findViewById(R.id.tv_notshowall).setVisibility(View.VISIBLE);
			}
			
			joinAdapter.notifyDataSetChanged();
		}
	}
	public void registerTroopListener() {
		troopListener = new TroopCallback(this);
		EventBus.register("troop", troopListener);
	}
	/**
	 * Fades the view out over one second; each animation's listener is given the view and the
	 * other animation.
	 */
	public void startAnim(View v) {
		AlphaAnimation out = new AlphaAnimation(1, 0);
		out.setDuration(1000);
		AlphaAnimation in = new AlphaAnimation(0, 1);
		in.setDuration(1000);
		out.setAnimationListener(new FadeOutListener(this,v, in));
		in.setAnimationListener(new FadeInListener(this,v, out));
		v.startAnimation(out);
	}
}
