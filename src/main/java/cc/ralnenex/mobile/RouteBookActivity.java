/*
 * Shows a route book on a Gaode map. The route id comes from a browser launch ("fromBrowser" with
 * "id") or from the "routeid" extra. Intent flags decide which title buttons appear, and the route
 * status decides which menu items are offered. Deleting and loading details go through HttpHelper,
 * with callback classes bound to this activity. When a child activity returns RESULT_OK, the route
 * is marked changed, reloaded and announced on EventBus2, and pressing back then reports RESULT_OK
 * to the caller.
 */
package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.common.image.ImageLoader;
import cc.ralnenex.entity.RouteBookEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.map.MapBasicActivity;
import cc.ralnenex.map.MapProvider;
import cc.ralnenex.map.RouteBookConstants;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.SharePlatform;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteBookActivity extends MapBasicActivity{
	RouteBookEntity routeBookEntity;
	FailedPointStore failedPointStore = FailedPointStore.getInstance(RalnenexApplication.getAppContext(),"faildPoint");
	/**
	 * Set by onActivityResult on RESULT_OK; onBackPressed then sets RESULT_OK before finishing.
	 */
	boolean routeChanged = false;
	boolean isMyRouteBook = false;

	/**
	 * Starts at -1, so only the Delete item is offered until a status of 0 or 1 is set.
	 */
	int routeBookStatus = -1;
	JSONArray routePoints;
	JSONObject routeDetailJson;
	String routeId,myRoadBookTitle=RalnenexApplication.getAppContext().getResources().getString(R.string.My_road_book),mapImagePath="";
	
	boolean isEventChooseRoute = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A browser launch takes precedence; only without "fromBrowser" is routeId read from
		// "routeid".
		if (!parseBrowserIntent(getIntent()))
			routeId = getIntent().getStringExtra("routeid");

		if(getIntent().hasExtra("my_routebook"))isMyRouteBook = getIntent().getBooleanExtra("my_routebook", false);
		if(getIntent().hasExtra("map_image_path"))mapImagePath = getIntent().getStringExtra("map_image_path");
		if(getIntent().hasExtra("iseventchooseroute"))
			isEventChooseRoute = getIntent().getBooleanExtra("iseventchooseroute", false);
		// The map provider and layout are chosen before super.onCreate, and mapView is used only
		// after it returns.
		setupMap(MapProvider.gaode, R.layout.activity_routebook);
		super.onCreate(savedInstanceState);
		// One MapEventHandler receives the map's handle, marker clicks and map clicks.
		mapView.setHandle(mapEventHandler);
		mapView.setOnMarkerClickListener(mapEventHandler);
		mapView.setOnMapClickListener(mapEventHandler);
		initTitleAndShareButtons();
		initButtons();
	}

	private boolean fromBrowser = false;

	/**
	 * Returns true only when the intent has "fromBrowser"; in that case it also sets fromBrowser
	 * and takes routeId from "id".
	 */
	private boolean parseBrowserIntent(Intent intent) {
		boolean hasIntent = true;
		if (intent != null && intent.hasExtra("fromBrowser")) {
			fromBrowser = true;
			routeId = intent.getStringExtra("id");
		} else
			hasIntent = false;
		return hasIntent;
	}

	final void showRouteMenu(){
		String[] items;
		boolean canI = routeBookStatus == 0
				|| routeBookStatus == 1
				|| routeBookStatus == 2
				|| routeBookStatus == 3;

		// 状态为 0 或 1 时可编辑
		if(routeBookStatus == 0
				|| routeBookStatus == 1){
			items = new String[]{getString(R.string.Delete) 
					,getString(R.string.edit)
			};
		}else{
			items = new String[]{ getString(R.string.Delete)
				};
		}



		// Item indexes are handled by RouteMenuListener: 0 is Delete, and 1 is edit when it is
		// offered.
		new AlertDialog.Builder(this).setPositiveButton(getString(R.string.cancel), null)
		.setItems(items, new RouteMenuListener(this))
		.create().show();
	}

	@Override
	public void finish() {
		// The map view is released before the activity finishes.
		mapView.release();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		if (routeChanged)
			setResult(RESULT_OK);
		finish();
	}

	private void initButtons() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new RouteBookBackListener(this));
		findViewById(R.id.btn_fav).setVisibility(View.INVISIBLE);
		// Compares the route id saved under "routebook_selectedRouteBookId" (default -1) with this
		// route. For example, saved 42 and routeId "42" mark btn_use as selected. A non-numeric or
		// null routeId leaves currentId at 0.
		int selectedId = SPUtils.getInt("routebook_selectedRouteBookId",
				-1);
		int currentId = 0;
		try {
			currentId = Integer.valueOf(routeId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (selectedId == currentId)
			findViewById(R.id.btn_use).setSelected(true);
		else
			findViewById(R.id.btn_use).setSelected(false);

		findViewById(R.id.btn_use).setOnClickListener(new UseRouteListener(this));
	}

	private void initTitleAndShareButtons() {
		((TextView) findViewById(R.id.tv_navtitle))
		.setText(getString(R.string.RouteBookActivity_8));
		
		if(isMyRouteBook){
			findViewById(R.id.nav_morebtn).setVisibility(View.VISIBLE);
			findViewById(R.id.nav_sharebtn).setVisibility(View.VISIBLE);
			findViewById(R.id.nav_forwardbtn).setVisibility(View.GONE);
		}else{
			findViewById(R.id.nav_morebtn).setVisibility(View.GONE);
			findViewById(R.id.nav_sharebtn).setVisibility(View.GONE);
			findViewById(R.id.nav_forwardbtn).setVisibility(View.GONE);
		}
		
		// These six share targets are passed to the share button's listener.
		SharePlatform[] platforms = new SharePlatform[] { 
			SharePlatform.weibo,
			SharePlatform.tencent,
			SharePlatform.qq, 
			SharePlatform.qzone,
			SharePlatform.wechat,
			SharePlatform.wechatzone
		};
		findViewById(R.id.nav_sharebtn).setOnClickListener(new ShareClickListener(this,platforms));
		findViewById(R.id.nav_morebtn).setOnClickListener(new MoreClickListener(this));
	}

	final void deleteRouteBook() {
        HttpHelper.request("services/mobile/routebook/deleteroutebook.shtml", 
        		new DeleteRouteCallback(this), 
        		new BasicNameValuePair("id", routeId));
	}

	

	void loadRouteDetail(final String id) {
		HttpHelper.request("services/mobile/routebook/searchRouteBookDetail.shtml", 
				new RouteDetailCallback(this),
				new BasicNameValuePair("id", id));
	}
	


	private void saveRouteImage(boolean isUpdated) {
		if (this.routeBookEntity != null
				&& routeBookEntity.getId() > 0 && isUpdated == false) {
			failedPointStore.put(failedPointStore.getKey(),
					routeBookEntity.getId(), routeDetailJson.optString("randomkey"));
		} else {
			if (!getIntent().hasExtra("map_image_path"))
				return;
			String imagePath = getIntent().getStringExtra("map_image_path");
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.upload(AppUtils.loadBitmap(this, imagePath),
					new RouteImageCallback(this,isUpdated));
		}

	}

	/**
	 * Draws the route from points, then adds markers only when mark is a non-empty string. Text in
	 * mark that is not a JSON array throws JSONException to the caller.
	 */
	void applyRouteData(JSONArray points, String mark) throws JSONException {
		mapView.drawRoute(points, RouteBookConstants.JSONArray_Routebook);

		if (mark != null && !mark.equals(""))
			mapView.drawMarkers(new JSONArray(mark), true);
	}

	Handler messageHandler = new RouteBookHandler(this);
	private Handler mapEventHandler = new MapEventHandler(this);

	


	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK reloads the details by routeId and posts a refresh event
		// with a null payload.
		if (resultCode == RESULT_OK) {
			routeChanged = true;
			loadRouteDetail(routeId);

			EventBus2.post("os_noteutil_rf_routebook", (Object) null);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
