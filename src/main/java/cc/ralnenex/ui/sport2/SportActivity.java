/*
 * The riding screen, built on MapActivity. It draws the ride's start marker, the current-position
 * marker and the track, and it passes live ride data to SportUiFragment. Broadcasts with action
 * "android.intent.action.gps" reach GetLocationReceiver, which moves markers, draws polyline
 * segments and updates the fragment. While the activity is paused, locations are queued in
 * pendingLocations and replayed in onResume. TeamUiFragment is added only when the user has joined
 * a team, and it calls back through TeamFragmentListener to draw member markers or one member's
 * route. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package cc.ralnenex.ui.sport2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.prefs.FeatureFlags;
import cc.ralnenex.prefs.PrefStore;
import cc.ralnenex.prefs.PrefsUtil;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.NavPoiSearchActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.OrientationHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class SportActivity extends MapActivity implements TeamFragmentListener {
	Logger logger = Logger.getLogger("sportui");
	SportUiFragment sportUiFragment;

	TeamUiFragment teamUiFragment;

	List<MapMarker> teamMarkers = new ArrayList<MapMarker>();
	MarkerHelper markerHelper = new MarkerHelper();
	MapMarker routeOverlay;
	MapMarker currentRouteOverlay;
	ImageView compassButton;
	ImageView locationButton;
	MapMarker teamMemberOverlay;

	boolean paused;
	com.b.a.a.a.a_2 compassController;
	/**
	 * Loaded only when an interrupted ride is resumed. When it is non-empty, its first point,
	 * rather than the first received location, becomes the start marker.
	 */
	List<GpsPoint> routePoints;

	PolylineStyle routeLineStyle = new PolylineStyle();
	PolylineStyle currentLineStyle = new PolylineStyle();
	PolylineStyle teamLineStyle = new PolylineStyle();
	FailedPointStore faildPointStore = FailedPointStore.create(
			RalnenexApplication.getAppContext(), "faildPoint");
	/**
	 * Created only when OrientationSetting_mode is 0. Otherwise it stays null, and the resume,
	 * pause and destroy checks skip it.
	 */
	private OrientationHelper orientationSensor;

	/**
	 * 需要defer 地图加载完成毕后启用
	 */
	boolean mapLoaded = false;
	/**
	 * Locations received while paused; onResume draws them as one batch and then clears the list.
	 */
	List<GpsPoint> pendingLocations = new ArrayList<GpsPoint>();
	/**
	 * Read once in onCreate; it decides whether the team fragment is added and whether
	 * getTeamFragment looks it up.
	 */
	private boolean hasTeam;

	protected void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate, because MapActivity inflates the layout there.
		super.setLayoutResID(R.layout.activity_sport);

		super.onCreate(savedInstanceState);

		hasTeam = PrefStore.getBoolean("myteam_haveJoinedTeam");

		// Fragments are added only on first creation. After recreation the fragment manager
		// restores them under the same tags, which the getters look up.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.container, new SportUiFragment(), "sportui")
					.commit();
			if (hasTeam) {
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.teamui, new TeamUiFragment(), "teamui")
						.commit();
			}
		}
		// A new ride resets its status and sends the start broadcast. A ride already in progress
		// restores its status and reloads the stored points for RidingStatus.rideId.
		if (FeatureFlags.isSet("isOnRiding") == false) {
			RidingStatus.reset();
			startGpsService();
		} else {
			RidingStatus.restore();
			routePoints = faildPointStore.loadPoints(
					faildPointStore.getDatabase(),
					Integer.valueOf(RidingStatus.rideId));
		}
		bindViews();
		initMapControls();
		if (PrefStore.getBoolean("isScreenWakeInRiding")) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// The receiver is created after bindViews and initMapControls, because its callbacks use
		// the buttons, line styles and map listener set up there.
		gpsReceiver = new GetLocationReceiver(this);
		setGpsReceiverRegistered(true);
		if (getOrientationMode() == 0) {
			orientationSensor = new OrientationHelper(this,
					new OrientationCallback(this));
		}
	}

	private void bindViews() {
		compassButton = (ImageView) findViewById(R.id.compassbtn);
		locationButton = (ImageView) findViewById(R.id.locationbtn);
	}

	/**
	 * Looks the fragment up lazily by tag and caches it. commit() schedules the add instead of
	 * running it at once, so a lookup made right after onCreate can return null.
	 */
	final SportUiFragment getSportFragment() {
		if (sportUiFragment == null) {
			sportUiFragment = (SportUiFragment) getSupportFragmentManager()
					.findFragmentByTag("sportui");
		}
		return sportUiFragment;
	}

	/**
	 * Returns null whenever the user has no team.
	 */
	final TeamUiFragment getTeamFragment() {
		if (hasTeam && teamUiFragment == null) {
			teamUiFragment = (TeamUiFragment) getSupportFragmentManager()
					.findFragmentByTag("teamui");
		}
		return teamUiFragment;
	}

	@Override
	public void onResume() {
		logger.info("onresume " + mapLoaded);
		// Replays the queued points. For example, with queued points A, B and C: drawTrackStart
		// gets A, the current marker moves to C, the line A-B-C is drawn, and the fragment is
		// updated with C.
		if (pendingLocations.size() > 0) {
			drawTrackStart(pendingLocations.get(0));
			GpsPoint lastPoint = pendingLocations.get(pendingLocations.size() - 1);
			drawCurrentMarker(lastPoint);
			map.drawPolyline(routeLineStyle,
					pendingLocations.toArray(new GpsPoint[pendingLocations.size()]));
			getSportFragment().updateData(RidingStatus.routeInfo, lastPoint);
			pendingLocations.clear();
		}
		paused = false;
		if (orientationSensor != null) {
			orientationSensor.enable();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Set before pausing so that the receiver starts queuing locations instead of drawing
		// them.
		paused = true;
		if (orientationSensor != null) {
			orientationSensor.disable();
		}
		super.onPause();
	}

	private void initMapControls() {
		routeLineStyle.setColor(getResources().getColor(R.color.u2_route_blue));

		routeLineStyle.setWidth(12);
		// Set up here with a CompassListener; OnBtnClick calls a(true) or a(false) to match the
		// compass button's selected state.
		compassController = new com.b.a.a.a.a_2(this);
		compassController.a(new CompassListener(this));
		map.setOnMapChange(new MapChangeListener(this));
		map.setZoomControlsEnabled(false);

		// Runs the location-button branch once. On a fresh start there is no current marker yet,
		// so nothing happens.
		OnBtnClick(findViewById(R.id.locationbtn));
	}

	public void OnBtnClick(View btn) {
		switch (btn.getId()) {
		case R.id.navbtn :
			Intent intent = new Intent(this, NavPoiSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.mapzoomin :
			map.zoom(false);
			break;
		case R.id.mapzoomout :
			map.zoom(true);
			break;
		case R.id.compassbtn :
			if (btn.isSelected()) {
				btn.setSelected(false);
				compassController.a(false);

			} else {
				btn.setSelected(true);
				compassController.a(true);
			}
			break;
		// Acts only when the current marker has a position: it centers the camera there, shows the
		// compass button and hides the location button.
		case R.id.locationbtn :
			if (currentRouteOverlay != null
					&& currentRouteOverlay.getPosition() != null) {
				map.moveTo(markerHelper.cameraFor(currentRouteOverlay
						.getPosition()));
				compassButton.setVisibility(View.VISIBLE);
				locationButton.setVisibility(View.GONE);
			}
			break;
		default :
			break;
		}

	}

	private GetLocationReceiver gpsReceiver;

	/**
	 * From API 33 the exported state must be given explicitly; RECEIVER_NOT_EXPORTED limits
	 * delivery to broadcasts from this app. Unregistering a receiver that was never registered
	 * throws IllegalArgumentException, so the false call must follow a true call.
	 */
	private void setGpsReceiverRegistered(boolean regist) {
		if (regist) {
			IntentFilter filter = new IntentFilter("android.intent.action.gps");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(gpsReceiver, filter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(gpsReceiver, filter);
			}
		} else
			unregisterReceiver(gpsReceiver);
	}

	@Override
	protected void onDestroy() {
		if (orientationSensor != null) {
			orientationSensor.setListener(null);
		}
		setGpsReceiverRegistered(false);

		super.onDestroy();
	}

	/**
	 * Runs only when there is no start marker yet or routeChanged is set, and it clears the flag.
	 * Trace: first_location creates the start marker and sets routeChanged; the next location then
	 * moves the start marker to that point, after which later calls return early.
	 */
	private void drawTrackStart(GpsPoint location0) {

		if (routeOverlay == null || routeChanged) {
			routeChanged = false;
		} else {
			return;
		}

		if (routeOverlay == null) {
			routeOverlay = new MapMarker();
			if (routePoints != null && routePoints.size() > 0)
				map.addMarker(routeOverlay
						.setPosition(routePoints.get(0))
						.setIcon(R.drawable.routedetailbegin));
			else
				map.addMarker(routeOverlay.setPosition(location0).setIcon(
						R.drawable.routedetailbegin));
		} else {
			map.updateMarker(routeOverlay, location0);
		}
	}

	/**
	 * The first call creates the marker and sets the camera at zoom 16. Later calls move the
	 * marker and pan the camera to it.
	 */
	private void drawCurrentMarker(GpsPoint loc) {
		if (currentRouteOverlay == null) {
			currentRouteOverlay = new MapMarker();
			map.addMarker(currentRouteOverlay.setPosition(loc).setIcon(
					R.drawable.routenow));
			map.setCamera(markerHelper.cameraFor(loc).setZoom(16.0F));
			markerHelper.setZoomLevel(null);
		} else {
			map.updateMarker(currentRouteOverlay, loc);
			map.moveTo(markerHelper.cameraFor(loc));
		}
	}

	final void updateLocation(GpsPoint loc) {
		drawTrackStart(loc);
		drawCurrentMarker(loc);
	}

	public void clearRoutes() {
		// Posted with runOnUiThread so that it runs on the main thread whichever thread calls it.
		runOnUiThread(new ClearOverlaysRunnable(this));
	}

	/**
	 * The list is cleared first, so a null or empty array simply leaves the map without team
	 * overlays.
	 */
	public void drawTeamMembers(JSONArray jsonArray) {
		clearOverlays();
		User user = null;
		if (jsonArray != null && jsonArray.length() > 0) {
			if (teamMarkers == null) {
				teamMarkers = new ArrayList<MapMarker>();
			} else {
				for (MapMarker marker : teamMarkers) {
					map.removeMarkers(marker);
				}
				teamMarkers.clear();
			}
			MapMarker marker;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json = jsonArray.optJSONObject(i);
				// Skips the entry for the signed-in user, and entries that lack latitude or
				// longitude.
				if (json.has("user_id")
						&& User.single != null
						&& json.optInt("user_id") == User.single.getId()) {
					continue;
				}

				if (json.has("latitude") && json.has("longitude")) {
					user = new User();
					user.setLatitude(json.optDouble("latitude"));
					user.setLongitude(json.optDouble("longitude"));
					// The default is null, so a member with no avatar path gets the placeholder
					// image in addMemberMarker.
					user.setAvatar_path(json.optString("avatar_path", null));
					marker = new MapMarker();
					teamMarkers.add(marker);
					addMemberMarker(user, marker);
				}

			}

		}

	}

	public void drawTeamRoute(List<GpsPoint> points, User user) {
		// clearOverlays has just set teamMemberOverlay to null, so each call creates a fresh
		// member marker. The line is drawn only when there are at least two points.
		clearOverlays();
		if (points != null && points.size() > 0 && points.size() > 1) {
			teamLineStyle.setColor(getResources().getColor(
					R.color.u2_green_6433));
			teamLineStyle.setWidth(12);
			map.drawPolyline(teamLineStyle,
					points.toArray(new GpsPoint[points.size()]));
		}
		if (teamMemberOverlay == null) {
			teamMemberOverlay = new MapMarker();
		}
		addMemberMarker(user, teamMemberOverlay);
	}

	private void addMemberMarker(User member, final MapMarker marker) {

		if (member == null || marker == null) {
			return;
		}

		final GpsPoint latLng = new GpsPoint(member.getLatitude(),
				member.getLongitude());
		float density = getResources().getDisplayMetrics().density;
		// Converts 30 dp to pixels, rounded: a density of 2.0 gives 60.5, which becomes 60.
		final int maxWidth = (int) ((30 * density) + 0.5);
		RelativeLayout viewMember = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.marker_running_teammemberavator, null);
		AsynImageView headView = (AsynImageView) viewMember
				.findViewById(R.id.marker_useravator);
		String avatar_path = member.getAvatar_path();
		if (avatar_path == null || "".equals(avatar_path)) {
			headView.setImageResource(R.drawable.avator_circle);
			map.addMarker(marker.setPosition(latLng).setView(viewMember));
		} else {
			// With a remote avatar, the marker is not added here; it goes to AvatarCallback
			// together with its position and view.
			headView.loadFromUrlWithScale(true, avatar_path, maxWidth, maxWidth,
					new AvatarCallback(this, marker, latLng, viewMember));
		}
	}

	/**
	 * Removes the member markers, the single route-member marker and the team line; teamLineStyle
	 * identifies that line to the map.
	 */
	public void clearOverlays() {
		if (teamMarkers.size() > 0) {
			for (MapMarker marker : teamMarkers) {
				map.removeMarkers(marker);
			}
			teamMarkers.clear();

		}
		if (teamMemberOverlay != null) {
			map.removeMarkers(teamMemberOverlay);
			teamMemberOverlay = null;
		}

		if (teamLineStyle != null) {
			map.removePolyline(teamLineStyle);
		}
	}

	@Override
	public void onRefresh() {
		clearRoutes();
	}

	@Override
	public void addMemberMarkers(JSONArray members) {
		drawTeamMembers(members);
	}

	@Override
	public void showTeamRouteWithUser(List<GpsPoint> points, User member) {
		drawTeamRoute(points, member);
	}

	boolean routeChanged;

	/**
	 * Sends the start request as a broadcast with the same action the receiver listens on, using
	 * the application context, with widget-start set to true.
	 */
	private void startGpsService() {
		Intent mIntent = new Intent();
		mIntent.setAction("android.intent.action.gps");
		mIntent.putExtra("widget-start", true);
		RalnenexApplication.getAppContext().sendBroadcast(mIntent);
	}

	private int getOrientationMode() {
		return PrefsUtil.getInt("OrientationSetting_mode", 0);
	}

	/**
	 * A static nested class that holds an explicit reference to the activity, whose fields it
	 * reads and updates directly.
	 */
	public static class GetLocationReceiver extends BroadcastReceiver {
		final SportActivity sportActivity;
		public GetLocationReceiver(SportActivity activity) {
			sportActivity = activity;
		}

		@Override
		public void onReceive(Context paramContext, Intent paramIntent) {

			GpsPoint lastLatLng = null;
			RouteInfo info = null;
			// first_location is used only before any current marker exists, and it is handled even
			// while the activity is paused.
			if (paramIntent.hasExtra("first_location")) {
				lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("first_location");
				if (sportActivity.currentRouteOverlay == null) {
					sportActivity.updateLocation(lastLatLng);
					sportActivity.routeChanged = true;
				}
			}

			// The route info is stored in RidingStatus whether or not the activity is paused. When
			// the extra is absent, info stays null and updateData receives null.
			if (paramIntent.hasExtra("route")) {
				info = (RouteInfo) paramIntent.getSerializableExtra("route");
				RidingStatus.routeInfo = info;
			}

			if (sportActivity.paused == false) {
				if (paramIntent.hasExtra("location")) {
					lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("location");
					sportActivity.updateLocation(lastLatLng);
					// When the map is not loaded, the markers still move, but this segment is
					// dropped.
					if (sportActivity.mapLoaded) {
						sportActivity.map.drawPolyline(sportActivity.routeLineStyle,
								new GpsPoint[]{lastLatLng});
					} else {
						sportActivity.logger.info("isMapLoaded =false ");
					}

				}

				// Called on every broadcast that arrives while the activity is not paused;
				// lastLatLng may come from first_location, or be null.
				sportActivity.getSportFragment().updateData(info, lastLatLng);

				if (paramIntent.hasExtra("cadence")) {
					double cadenceSpeed = paramIntent.getDoubleExtra("cadence", 0);
					sportActivity.getSportFragment()
							.setCadence((float) cadenceSpeed);
				}
				if (paramIntent.hasExtra("bluetoothspeed")) {
					double bluetoothSpeed = paramIntent.getDoubleExtra(
							"bluetoothspeed", 0);
					sportActivity.getSportFragment().setSpeed((float) bluetoothSpeed);

				}

				if (paramIntent.hasExtra("hr_data")) {
					int heartRate_data = paramIntent.getIntExtra("hr_data", 0);
					sportActivity.getSportFragment().setHeartRate(heartRate_data);
				}

			} else {
				// While paused, locations are queued for onResume, and a bluetoothspeed extra only
				// calls touchLastTime; cadence and heart-rate extras are ignored.
				if (paramIntent.hasExtra("location")) {
					lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("location");
					sportActivity.pendingLocations.add(lastLatLng);
				}
				if (paramIntent.hasExtra("bluetoothspeed")) {
					sportActivity.getSportFragment().touchLastTime();
				}
			}
		}
	}
}
