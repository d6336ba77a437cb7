package cc.ralnenex.mobile;

import android.widget.GridView;

import cc.ralnenex.http.JsonCallback;

import org.dialog.LoadingDialogUtil;
import org.json.JSONArray;
import org.json.JSONObject;

class BikeShopProductCallback extends JsonCallback {
	final BikeShopProductActivity activity;

	BikeShopProductCallback(BikeShopProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		LoadingDialogUtil.dismiss();
		activity.loading = false;
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			activity.page--;
			return;
		}
		ListPages.addMaps(activity.products, rows);
		activity.reachedEnd = rows.length() < activity.rows;
		ListPages.notify((GridView) activity.findViewById(R.id.gv_product));
	}

	@Override
	public void getException(Exception e) {
		LoadingDialogUtil.dismiss();
		activity.page--;
		activity.loading = false;
	}
}
