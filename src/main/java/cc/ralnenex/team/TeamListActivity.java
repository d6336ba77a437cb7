/*
 * Shows the members of one troop, requests a join QR code for it and offers an exit action.
 * onCreate reads troop_id from the extras, then setupList points the list at the member-list URL
 * for that id and starts loadQrCode. loadQrCode reuses AppConfig's cached position when it is at
 * most 120 seconds old, or else asks LocationRequester for one through QrCodeCallback.
 * createJoinQrCode sends the troop id and coordinates with QrCodeJoinCallback. exitTroop clears
 * the saved team preferences and, while riding, broadcasts the change and stores a route status
 * before sending the exit request.
 */
package cc.ralnenex.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.cache.SportSPUtils;
import app.prefs.UserPrefs;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.view.MyXListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeamListActivity extends BaseActivity {
	RalnenexApplication app;
	private MyXListView troopListView;
	/**
	 * Stays -1 when the extra is missing, and -1 then goes into the list and QR code URLs.
	 */
	private int troopId = -1;
	MemberAdapter memberAdapter;

	ProgressBar qrProgress;
	TeamPullScrollLinearLayout pullLayout;
	private final float scrollRatio = 1.8f;
	/**
	 * Holds the latest requester from requestQrCode, which onDestroy stops.
	 */
	LocationRequester locationRequest;
	ProgressDialog progressDialog;
	List<JSONObject> members;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamlist);
		app = (RalnenexApplication) getApplicationContext();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if ((bundle != null) && (bundle.containsKey("troop_id"))) {
			troopId = bundle.getInt("troop_id", -1);
		}

		setupNavBar();
		setupList();

	}

	/**
	 * Does nothing unless the joined flag is set. The stored troop id is read before the
	 * preferences are reset; reading it afterwards would always give -1.
	 */
	public void exitTroop(){
		if(UserPrefs.getBoolean("myteam_haveJoinedTeam")){
			progressDialog = ProgressDialog.show(this, null,RalnenexApplication.getAppContext().getResources().getString(R.string.Exiting_squad),true, false);
			progressDialog.setCancelable(true);
			int currentTroopId = UserPrefs.getInt("myteam_troopId",-1);
			
			UserPrefs.putBoolean("myteam_haveJoinedTeam",false);
			UserPrefs.putInt("myteam_troopId",-1);
			UserPrefs.putInt("myteam_troopUserCount",-1);
			
			String url=null;
			// The outline default is copied into the outlineswitch flag; while riding it also
			// picks the broadcast extra and a route status of 1 for outline, 0 otherwise.
			boolean isOutline = SPUtils.readBoolean("outlineswitch_defaultvalue");
			SportSPUtils.setFlag("outlineswitch", isOutline);
			if(RidingStatus.isRiding()){
				String mstatus ="0";
				Intent intent = new Intent();
				// Broadcast with troop_id -1, plus change_online = outline when the outline
				// default is on.
				intent.setAction("ralnenex.locutils.action.online");
				if(isOutline){
					mstatus ="1";
					Log.i("cmh", "isOnRiding="+AppConfig.onRiding+" isOutline="+isOutline);
					Log.i("cmh", "join team change to outline");
					intent.putExtra("change_online", "outline");
				}
				intent.putExtra("troop_id", -1);
				sendBroadcast(intent);
				// The null check comes first so the unboxing comparisons cannot throw; an index of
				// 0 or below, or Integer.MAX_VALUE, saves no route.
				if ((AppConfig.routeIndex != null)
						&& AppConfig.routeIndex > 0&&AppConfig.routeIndex!=Integer.MAX_VALUE) {
						RouteInfo routeInfo = new RouteInfo();
						routeInfo.setStatus(Integer.valueOf(mstatus));
						routeInfo.setRouteIndex(AppConfig.routeIndex);
						routeInfo.setId(null);
						FailedPointStore
								.open(RalnenexApplication.getAppContext(),
										"faildPoint")
								.saveRoute(routeInfo);
				}
			}
			// A stored id of 15 gives exittroop.shtml?troop_id=15; with -1, url stays null and a
			// long toast is shown, 1 being Toast.LENGTH_LONG.
			if(currentTroopId!=-1){
				url = "services/mobile/troop/exittroop.shtml?troop_id="+currentTroopId;
			}else{
				Toast.makeText(this, getString(R.string.EndRidingActivity_25), 1).show();
			}
			HttpHelper.request(url,new ExitTroopCallback(this));
		}
	}
	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (locationRequest != null) {
			locationRequest.stop();
			locationRequest = null;
		}
		super.onDestroy();
	}

	/**
	 * The right text view carries the exit label and ExitClickListener, and the right icon is
	 * hidden.
	 */
	private void setupNavBar() {
		TextView centertv = (TextView) findViewById(R.id.nav_centertv);
		centertv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamListActivity_1));
		TextView lefttv = (TextView) findViewById(R.id.nav_lefttv);
		lefttv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamListActivity_2));

		TextView righttv = (TextView) findViewById(R.id.nav_right);
		righttv.setVisibility(View.VISIBLE);
		righttv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Exit_squad));
		righttv.setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.nav_rightiv).setVisibility(View.GONE);
		findViewById(R.id.nav_leftrl).setOnClickListener(new CloseNavListener(this));
	}

	/**
	 * pullLayout must be found before loadQrCode runs, since loadQrCode reads its head view.
	 * Pull-up loading is on, pull-down refresh and overscroll are off, and the list fetches from
	 * the member-list URL for troopId.
	 */
	private void setupList() {
		pullLayout = (TeamPullScrollLinearLayout) findViewById(R.id.psll_jointeam);
		troopListView = (MyXListView) findViewById(R.id.list_myteam);
		troopListView.setUrlString("services/mobile/troop/gettroopuserlist.shtml?troop_id=" +troopId);

		members = new ArrayList<JSONObject>();
		memberAdapter = new MemberAdapter(this, this, members);
		troopListView.setAdapter(memberAdapter);
		troopListView.setPullLoadEnable(true);
		troopListView.setPullRefreshEnable(false);
		troopListView.setPullOverScrollEnable(false);
		troopListView.setScrollDistanceListener(new ScrollDistanceListener(this));
		troopListView.setLoadListener(new PullRefreshListener(this));
		pullLayout.headView.findViewById(R.id.rl_qrcode).setVisibility(View.VISIBLE);
		loadQrCode(troopId);
	}

	/**
	 * Shows the spinner in the head view, then chooses between a cached and a fresh position.
	 */
	public void loadQrCode(int troopId) {
		qrProgress = (ProgressBar) pullLayout.headView
				.findViewById(R.id.pb_loadqrcodeimg);
		qrProgress.setVisibility(View.VISIBLE);
		// While riding, a failed point stored for the current route index becomes the cached
		// position stamped with the present time, so it passes the age check below.
		if (AppConfig.onRiding) {
			FailedPointStore store = FailedPointStore
					.open(RalnenexApplication.getAppContext(), "faildPoint");
			AppConfig.routeIndex = SportSPUtils.getIntFlag(
					"routeIndex", (int) AppConfig.routeIndex);
			AppConfig.routeId = SportSPUtils.getIntFlag("routeid",
					AppConfig.getRouteId());
			RoutePoint point = store.findFailedPoint(store.getDatabase(),
					AppConfig.routeIndex);
			if (point != null) {
				AppConfig.setCurrentPoint(new GpsPoint(point));
				AppConfig.setPointTime(System.currentTimeMillis());
			}
		}
		if ((AppConfig.getCurrentPoint() != null)) {
			// a cached position younger than 120 seconds is used directly
			long timepoint = (System.currentTimeMillis() - AppConfig
					.getPointTime()) / 1000;
			// Whole seconds: a point 100 s old is reused, while one 121 s old triggers
			// requestQrCode.
			if (timepoint <= 120) {
				GpsPoint currentPoint = AppConfig.getCurrentPoint();
				createJoinQrCode(troopId, currentPoint.getLatitude(),
						currentPoint.getLongitude());
			} else {
				requestQrCode(troopId);
			}
		} else {
			requestQrCode(troopId);
		}
	}

	private void requestQrCode(final int troopId) {
		locationRequest = new LocationRequester(this,
				5000);
		locationRequest.requestLocation(new QrCodeCallback(this, troopId));
	}

	/**
	 * E.g. troop 15 at 31.2, 121.5 requests
	 * createjointroopqrcode.shtml?troop_id=15&latitude=31.2&longitude=121.5. StringBuffer appends
	 * doubles as Double.toString does, so very small values can appear in exponent form.
	 */
	public void createJoinQrCode(final int troopId, final double latitude,
			final double longitude) {
		HttpHelper.request(
				new StringBuffer().append("services/mobile/troop/createjointroopqrcode.shtml?troop_id=").append(troopId)
						.append("&latitude=").append(latitude)
						.append("&longitude=").append(longitude)
						.toString(), new QrCodeJoinCallback(this));
	}


}
