/*
 * Shows a shop's pictures in a grid, loaded 20 at a time from shop/pictures for the shop id in the
 * "id" extra. loadPhotos sets loading to true and shows a loading dialog before it sends the
 * request to BikeShopPhotoCallback. The PhotoAdapter receives this activity as its
 * LoadMoreListener and triggers onLoadMore. onLoadMore shows a toast once reachedEnd is set;
 * otherwise it asks for the next page only while no request is in flight. This class never clears
 * loading or sets reachedEnd itself; both are package-visible.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.PhotoAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.dialog.LoadingDialogUtil;

/**
 *
 * 单车店照片
 */
public class BikeShopPhotoActivity extends BaseActivity implements LoadMoreListener {

	int page;
	private int rows;
	/**
	 * Set to true by loadPhotos. While true, onLoadMore does not start another request.
	 */
	boolean loading;
	/**
	 * Once true, onLoadMore only shows the end-of-list toast.
	 */
	boolean reachedEnd;

	List<Map<String, Object>> photos;

	/**
	 * Stays 0 when the intent has no "id" extra.
	 */
	private int shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopphoto);

		readIntent(savedInstanceState);

		this.initTitleBar();
		findViewById(R.id.nav_leftbtn).setOnClickListener(new BikeShopPhotoBackListener(this));

		this.page = 1;
		this.rows = 20;
		this.photos = new ArrayList<Map<String, Object>>();

		PhotoAdapter adapter = new PhotoAdapter(this, photos, this);
		GridView gv = (GridView) findViewById(R.id.gv_photo);
		gv.setAdapter(adapter);

		// The first page is requested as soon as the grid is set up.
		loadPhotos();
	}

	private void loadPhotos() {
		this.loading = true;

		LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopPhotoActivity_1),
				true);

		HttpHelper.request("services/mobile/shop/pictures.shtml",
				new BikeShopPhotoCallback(this),
				new BasicNameValuePair("id", "" + shopId),
				new RequestParam("page", "" + page), new RequestParam("rows",
						"" + rows));
	}

	@Override
	public void onLoadMore() {
		// For example, if page 2 is still loading, another onLoadMore does nothing, so page stays
		// 2 instead of skipping to 3.
		if (this.reachedEnd) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopPhotoActivity_3), Toast.LENGTH_LONG)
					.show();
		} else if (!this.loading) {
			this.page += 1;
			loadPhotos();
		}
	}

	private void readIntent(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("id")) {
			this.shopId = bundle.getInt("id");
		}
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.BikeShopPhotoActivity_4));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
