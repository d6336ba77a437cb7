/*
 * Shows a shop's products in a grid and fetches them page by page for the shop id passed in the
 * intent. The flow is the same as the photo grid: onCreate sets up the list and adapter and loads
 * page 1, then the adapter pulls further pages through nextPage. Here a page shorter than rows
 * ends paging. A response with success false rolls the page number back, and the adapter is
 * notified once per response. The loading flag keeps to one request at a time and is cleared on
 * every outcome.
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
import cc.ralnenex.v3.adapter.ShopProductGridAdapter;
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

public class BikeShopProductActivity extends BaseActivity implements IPageDelegate {

	private int shop_id;
	/**
	 * Page size. It is sent as "rows" and is also the threshold that decides noMore.
	 */
	private int rows;
	private int page;
	private List<Map<String,Object>> items;
	private boolean loading;
	private boolean noMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopproduct);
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
		items = new ArrayList<Map<String, Object>>();
		ShopProductGridAdapter spa = new ShopProductGridAdapter(this,items,this);
		((GridView)findViewById(R.id.gv_product)).setAdapter(spa);

		loadData();
	}

	private void loadData(){
		loading = true;
		SVProgressHUD.showInView(this,RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopProductActivity_1),true);
		String path = "services/mobile/shop/products.shtml";
		ResultJSONListener rjl = new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject obj) {
				try {
					if(obj.getBoolean("success")){
						JSONArray json_items = obj.getJSONArray("data");

						// With rows 20, a reply of 12 items sets noMore, so later nextPage calls
						// only show a toast. A full 20-item page keeps paging open, so when the
						// total is an exact multiple of 20, paging ends on an extra empty page.
						if (json_items.length()<rows){
							noMore=true;
						}

						for (int i=0;i<json_items.length();i++) {
							JSONObject json_item = json_items.getJSONObject(i);

							Map<String,Object> item = new HashMap<String, Object>();
							if (json_item.has("brand")){
								item.put("brand", json_item.getString("brand"));
							}
							// Unlike the other fields, name is read without a has check. An item
							// without it throws, and the catch below skips the rest of this page
							// and the adapter notify.
							item.put("name", json_item.getString("name"));

							if (json_item.has("thumbnail_path")) {
								item.put("thumbnail_path", json_item.getString("thumbnail_path"));
							}

							if (json_item.has("image_path")) {
								item.put("image_path", json_item.getString("image_path"));
							}

							items.add(item);
						}

						// One notify after the whole page has been added.
						ShopProductGridAdapter spa = (ShopProductGridAdapter) ((GridView) findViewById(R.id.gv_product)).getAdapter();
						spa.notifyDataSetChanged();
					}else{
						// Undoes nextPage's increment so the next call asks for the same page
						// again.
						page--;
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				
				// Both the flag and the progress HUD are reset whether or not parsing succeeded,
				// so paging can go on.
				loading = false;
				SVProgressHUD.dismiss(BikeShopProductActivity.this);
			}

			@Override
			public void getException(Exception e) {
				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
				super.getException(e);
				// A transport failure also rolls the page back for a retry.
				page--;
				loading = false;
				SVProgressHUD.dismiss(BikeShopProductActivity.this);
			}
		};
		HTTPUtils.httpPost(path, rjl, new BasicNameValuePair("id", shop_id+""), new BasicNameValuePair("page", page+""), new BasicNameValuePair("rows", rows+""));
	}

	@Override
	public void nextPage() {
		if (noMore){
			ToastUtil.show(R.string.BikeShopProductActivity_4);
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
		// getExtras is used without a null check, so callers must pass extras; without an "id" key
		// the shop id stays 0.
		if (b.containsKey("id")) {
			shop_id = b.getInt("id");
		}
	}

	private void initNav() {
		((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopProductActivity_3));
		((TextView)findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}
}
