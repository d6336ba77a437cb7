/*
 * Shows a shop's photos in a grid and fetches them page by page from the server, using the shop id
 * from the launching intent. onCreate reads the id, sets up the nav bar, binds an adapter to the
 * shared items list and requests page 1. After that the adapter asks for more pages through
 * IPageDelegate.nextPage. The loading flag keeps to one request at a time, and noMore stops paging
 * once the server returns an empty page. Each response adds to items and notifies the adapter, so
 * the grid only grows.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.adapter.IPageDelegate;
import cc.ralnenex.v3.adapter.ShopPhotoGridAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BikeShopPhotoActivity extends BaseActivity implements IPageDelegate {

	/**
	 * Sent as the "id" parameter; stays 0 when the intent has no "id" extra.
	 */
	private int shop_id;
	private int rows;
	/**
	 * 1-based page number. nextPage raises it before each request and getException lowers it
	 * again, so a failed page 3 is asked for again as page 3.
	 */
	private int page;
	/**
	 * The adapter holds this same list, so adding to it and notifying the adapter is what updates
	 * the grid.
	 */
	private List<Map<String,Object>> items;
	private boolean loading;
	private boolean noMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopphoto);
		initPar(savedInstanceState);
		initNav();

		findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		page = 1;
		rows = 20;
		// The list is created before the adapter because the adapter keeps a reference to this
		// exact instance.
		items = new ArrayList<Map<String, Object>>();
		ShopPhotoGridAdapter spa = new ShopPhotoGridAdapter(this,items,this);
		((GridView)findViewById(R.id.gv_photo)).setAdapter(spa);

		loadData();
	}

	private void loadData(){
		loading = true;
		SVProgressHUD.showInView(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopPhotoActivity_1), true);
		String path = "services/mobile/shop/pictures.shtml";
		ResultJSONListener rjl = new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject obj) {
				SVProgressHUD.dismiss(BikeShopPhotoActivity.this);
				try {
					if(obj.getBoolean("success")){
						JSONArray json_items = obj.getJSONArray("data");
						// Only an empty page ends paging; a short page, say 5 of 20, still lets
						// the next nextPage call go to the server.
						if(json_items==null || json_items.length()==0){
							noMore = true;
						}

						for (int i=0;i<json_items.length();i++) {
							JSONObject json_item = json_items.getJSONObject(i);

							Map<String,Object> item = new HashMap<String, Object>();

							if (json_item.has("thumbnail_path")){
								item.put("thumbnail_path", json_item.getString("thumbnail_path"));
							}

							if (json_item.has("image_path")) {
								item.put("image_path", json_item.getString("image_path"));
							}

							items.add(item);

							// The adapter is read back from the grid rather than kept in a field,
							// and it is notified after each added photo.
							ShopPhotoGridAdapter spa = (ShopPhotoGridAdapter) ((GridView) findViewById(R.id.gv_photo)).getAdapter();
							spa.notifyDataSetChanged();
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				
				// Cleared even when parsing throws, so a bad response does not block later
				// nextPage calls. A response with success false keeps the increased page number.
				loading = false;
			}

			@Override
			public void getException(Exception e) {
				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
				super.getException(e);
				// Undoes the increment from nextPage so the same page is requested again.
				page--;
				loading = false;
				SVProgressHUD.dismiss(BikeShopPhotoActivity.this);
			}
		};
		HTTPUtils.httpPost(path, rjl, new BasicNameValuePair("id", shop_id+""), new BasicNameValuePair("page", page+""), new BasicNameValuePair("rows", rows+""));
	}

	@Override
	public void nextPage() {
		// The adapter calls this. Once the end is reached it shows a toast instead of loading, and
		// it does nothing while a request is pending.
		if (noMore){
			ToastUtil.show(R.string.BikeShopPhotoActivity_3);
			return;
		}
		if (!loading){
			page++;
			loadData();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onStop() { super.onStop(); }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initPar(Bundle savedInstanceState){
		Bundle b = getIntent().getExtras();
		// getExtras is used without a null check, so the activity must be started with extras.
		if (b.containsKey("id")) {
			shop_id = b.getInt("id");
		}
	}

	private void initNav() {
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopPhotoActivity_4));
		((TextView)findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}
}
