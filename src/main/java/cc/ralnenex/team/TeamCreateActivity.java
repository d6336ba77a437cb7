/*
 * Lets the user join a troop by code. onCreate builds the title bar and a twelve-key pad and
 * registers a troop listener, and a scanner result with request code 10002 enters handleScanResult
 * as a QR code. handleScanResult shows a progress dialog, then either reuses AppConfig's cached
 * position if it is at most 120 seconds old and calls joinTroop, or calls queryTroop, whose
 * LocationRequester passes a fresh position to QueryCallback. joinTroop sends the search request
 * to HttpHelper with JoinCallback, and exitTroop clears the saved team preferences before asking
 * the server to leave. progressDialog and locationLoader are shared across these steps and are
 * released by onPause and onDestroy.
 */
package cc.ralnenex.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.location.LocationRequester;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.cache.SportSPUtils;
import app.prefs.UserPrefs;
import cc.ralnenex.utils.EventBus;
import cc.ralnenex.utils.TroopListener;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.view.AutoTableLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamCreateActivity extends BaseActivity{
	
	private DisplayMetrics displayMetrics;
	private AutoTableLayout keypadGrid;

	List<Integer> selectedCodes = new ArrayList<Integer>();
	List<TextView> codeTextViews = new ArrayList<TextView>();
	List<ImageView> codeImageViews = new ArrayList<ImageView>();
	ImageView keyImage;

	/**
	 * Set by queryTroop; onPause and onDestroy stop it and reset it to null.
	 */
	LocationRequester locationLoader;

	/**
	 * Created by handleScanResult; closed by joinTroop for an unknown code type, by exitTroop when
	 * there is no troop id, by onPause only while a location request is running, and by onDestroy.
	 */
	ProgressDialog progressDialog;

	/**
	 * Assigned in handleScanResult only when the cached position is fresh enough to join with
	 * directly.
	 */
	GpsPoint currentPoint = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamcreate);
		setupNavBar();
		setupKeypad();
		registerTroopListener();
	}
	/**
	 * onDestroy unregisters with the same key string and the same instance kept in troopListener,
	 * so both must stay in step.
	 */
	public void registerTroopListener() {
		troopListener = new TroopChangeHandler(this);
		EventBus.register("sampleuser_null", troopListener);
	}
	TroopListener troopListener;

	@Override
	protected void onDestroy() {
		if (locationLoader != null) {
			locationLoader.stop();
			locationLoader = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(troopListener!=null){
			EventBus.unregister("sampleuser_null", troopListener);
		}

		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// The dialog is closed only inside this branch, so a dialog shown while a cached position
		// went straight to joinTroop stays up across a pause.
		if (locationLoader != null) {
			locationLoader.stop();
			locationLoader = null;
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		super.onPause();
	}
	private void setupKeypad() {
		// Screen width in pixels sets the padding of the image key below.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		for (int i = 0; i < 4; i++) {
			codeTextViews.add((TextView) findViewById(R.id.tv_codenum1));
			codeTextViews.add((TextView) findViewById(R.id.tv_codenum2));
			codeTextViews.add((TextView) findViewById(R.id.tv_codenum3));
			codeTextViews.add((TextView) findViewById(R.id.tv_codenum4));
			codeImageViews.add((ImageView) findViewById(R.id.iv_codeimg1));
			codeImageViews.add((ImageView) findViewById(R.id.iv_codeimg2));
			codeImageViews.add((ImageView) findViewById(R.id.iv_codeimg3));
			codeImageViews.add((ImageView) findViewById(R.id.iv_codeimg4));
		}
		keypadGrid = (AutoTableLayout) findViewById(R.id.ll_content);
		// 3x4 keypad: digits 1-9, an empty cell, 0 and a delete key
		for (int i = 0; i < 12; i++) {
			ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			TextView view = new TextView(this);
			view.setLayoutParams(lparams);
			view.setGravity(Gravity.CENTER);
			// Cells are added in order, so tags follow positions: cells 0 to 8 carry tags 1 to 9,
			// cell 9 is blank with no tag or click, cell 10 carries 0 and cell 11 is the image key
			// tagged -1. All clickable keys share keyClickListener, so the tag is what
			// distinguishes them.
			if (i < 9) {
				view.setTag(i + 1);
				view.setText("" + (i + 1));
				view.setClickable(true);
				view.setOnClickListener(keyClickListener);
			} else if (i == 9) {
				view.setText("");
				view.setClickable(false);
			} else if (i == 10) {
				view.setTag(0);
				view.setText("0");
				view.setClickable(true);
				view.setOnClickListener(keyClickListener);
			} else {
				// One twentieth of the screen width on each side, e.g. a 1080 px wide screen gives
				// 54 px of padding.
				int padding = (int) (displayMetrics.widthPixels / 20f);
				keyImage = new ImageView(this);
				keyImage.setClickable(true);
				keyImage.setOnClickListener(keyClickListener);
				keyImage.setTag(-1);
				keyImage.setPadding(padding, padding, padding, padding);
				keyImage.setBackgroundResource(R.drawable.slt_btn_white_gray);
				// The image key is added here, and the TextView made for this pass is dropped by
				// the i < 11 check below.
				keypadGrid.addView(keyImage);
			}
			// Styles and adds text cells 0 to 10: 24 sp text in a fixed grey on the same
			// background drawable as the image key.
			if (i < 11) {
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				view.setTextColor(Color.rgb(105, 103, 113));
				view.setBackgroundResource(R.drawable.slt_btn_white_gray);
				keypadGrid.addView(view);
			}
		}
	}


	/**
	 * Shows a progress dialog, then joins with a position no older than 120 seconds taken from
	 * AppConfig, or else fetches a new one through queryTroop first.
	 */
	final void handleScanResult(String TroopCode,JoinCodeType type) {
		progressDialog = ProgressDialog.show(this, null,RalnenexApplication.getAppContext().getResources().getString(R.string.TeamCreateActivity_1),  true,
				false);
		progressDialog.setCancelable(true);
		
		// While riding, route index and id are reloaded from SportSPUtils, falling back to the
		// current AppConfig values, and a failed point stored for that index becomes the current
		// position stamped with the present time, so it always passes the age check below.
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
			long timepoint = (System.currentTimeMillis() - AppConfig.getPointTime()) / 1000;
			if (timepoint <= 120) {
				currentPoint = AppConfig.getCurrentPoint();
				joinTroop(TroopCode,type, currentPoint);
			} else {
				queryTroop(TroopCode,type);
			}
		} else {
			queryTroop(TroopCode,type);
		}
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when setupKeypad
	 * hands it to the keys.
	 */
	View.OnClickListener keyClickListener = new KeyClickListener(this);

	/**
	 * Starts a LocationRequester constructed with 5000; QueryCallback receives its result and is
	 * given the code and type.
	 */
	public void queryTroop(final String qrCode,final JoinCodeType type) {
		locationLoader = new LocationRequester(this,
				5000);
		locationLoader.requestLocation(new QueryCallback(this,qrCode,type));
	}
	
	/**
	 * Builds the search URL from the code and the point's coordinates and sends it through
	 * HttpHelper; JoinCallback is given the type, code and point along with the response.
	 */
	public void joinTroop(final String qrCode,final JoinCodeType type,final GpsPoint point){
		double latitude = point.getLatitude();
		double longitude = point.getLongitude();

		StringBuffer sb =null;
		if(type ==JoinCodeType.INPUT_CODE){
			// An INPUT_CODE value is appended as is, e.g. code=1234&latitude=31.2&longitude=121.5.
			sb = new StringBuffer("services/mobile/troop/search.shtml?").append("&code=").append(qrCode).append("&latitude=")
					.append(latitude).append("&longitude=").append(longitude);
		}else if(type == JoinCodeType.QR_CODE){
			// Scanned text goes in as qr_code after Uri.encode, so characters such as & or = in it
			// cannot split the query.
			sb = new StringBuffer("services/mobile/troop/search.shtml?").append("&qr_code=").append(Uri.encode(qrCode)).append("&latitude=")
					.append(latitude).append("&longitude=").append(longitude);
		}
		
		// Any other type, null included, sends nothing: the dialog is closed and a toast is shown.
		if(sb==null){
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.TeamCreateActivity_3), 
					Toast.LENGTH_LONG).show();
		}else{
			HttpHelper.request(sb.toString(),new JoinCallback(this,type,qrCode,point));
		}
	}
	/**
	 * Team preferences are reset and a RunMainActivity_PullDownOnRefresh event is posted before
	 * the server call, so local state shows no team even if the request fails. With currentTroopId
	 * -1 no request is made and only the dialog is closed.
	 */
	public void exitTroop(final String qrCode,final JoinCodeType type,final GpsPoint point,int currentTroopId){
		UserPrefs.putBoolean("myteam_haveJoinedTeam",false);
		UserPrefs.putInt("myteam_troopId",-1);
		UserPrefs.putInt("myteam_troopUserCount",-1);
		EventBus2.post("RunMainActivity_PullDownOnRefresh", null);
		if(currentTroopId!=-1){
			HttpHelper.request("services/mobile/troop/exittroop.shtml?troop_id="+currentTroopId, new ExitCallback(this,qrCode,type,point));
		}else{
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}


	/**
	 * Sets the bar labels from resources and wires the right icon to ScanButtonListener and the
	 * left area to NavBackListener.
	 */
	private void setupNavBar() {
		TextView lefttv = (TextView) findViewById(R.id.nav_lefttv);
		TextView centertv = (TextView) findViewById(R.id.nav_centertv);
		ImageView righttiv = (ImageView) findViewById(R.id.nav_rightiv);
		lefttv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamCreateActivity_8));
		centertv.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TeamCreateActivity_9));
		righttiv.setImageResource(R.drawable.slt_nav_codescan_teamcreate);
		findViewById(R.id.nav_rightiv).setOnClickListener(new ScanButtonListener(this));
		findViewById(R.id.nav_leftrl).setOnClickListener(new NavBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// result of the code scanner
		if (requestCode == 10002 && data != null && data.hasExtra("result")) {
			// Scanned text is always handled as QR_CODE, so joinTroop URI-encodes it.
			handleScanResult(data.getStringExtra("result"), JoinCodeType.QR_CODE);
		}
	}


}
