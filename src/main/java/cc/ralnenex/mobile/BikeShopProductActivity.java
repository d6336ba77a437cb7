/*
 * Shows a shop's products in a grid, loaded 20 at a time from shop/products for the shop id in the
 * "id" extra. loadProducts sets loading to true and shows a loading dialog before it sends the
 * request to BikeShopProductCallback. The ProductAdapter receives this activity as its
 * LoadMoreListener and triggers onLoadMore. onLoadMore shows a toast once reachedEnd is set;
 * otherwise it advances page only while loading is false. Neither flag is cleared or set to true
 * elsewhere in this class.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.ProductAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.listener.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.dialog.LoadingDialogUtil;

/**
 * 单车店产品
 */
public class BikeShopProductActivity extends BaseActivity implements LoadMoreListener {

	int page;
	int rows;
	/**
	 * While true, onLoadMore ignores further requests, so only one page request runs at a time.
	 */
	boolean loading;
	/**
	 * Once true, onLoadMore only shows the end-of-products toast.
	 */
	boolean reachedEnd;

	List<Map<String, Object>> products;

	/**
	 * Stays 0 when the intent has no "id" extra, and id 0 is then sent.
	 */
	private int shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopproduct);

		readIntent(savedInstanceState);

		this.initTitleBar();
		findViewById(R.id.nav_leftbtn).setOnClickListener(new BikeShopProductBackListener(this));

		this.page = 1;
		this.rows = 20;
		this.products = new ArrayList<Map<String, Object>>();

		ProductAdapter adapter = new ProductAdapter(this, products, this);
		GridView gv = (GridView) findViewById(R.id.gv_product);
		gv.setAdapter(adapter);

		// The first page is loaded right after the adapter is attached.
		loadProducts();
	}

	private void loadProducts() {
		this.loading = true;

		LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopProductActivity_1),
				true);
		
		HttpHelper.request("services/mobile/shop/products.shtml",
				new BikeShopProductCallback(this),
				new BasicNameValuePair("id", "" + shopId),
				new RequestParam("page", "" + page), new RequestParam("rows",
						"" + rows));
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
				.getString(R.string.BikeShopProductActivity_3));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onLoadMore() {
		if (this.reachedEnd) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopProductActivity_4), Toast.LENGTH_LONG)
					.show();
		} else if (!this.loading) {
			// For example, after page 1 has loaded and loading is false, page becomes 2 and the
			// next 20 products are requested.
			this.page += 1;
			loadProducts();
		}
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
