package cc.ralnenex.mobile;

import android.widget.GridView;

import cc.ralnenex.http.JsonCallback;

import org.dialog.LoadingDialogUtil;
import org.json.JSONArray;
import org.json.JSONObject;

class BikeShopPhotoCallback extends JsonCallback {
	final BikeShopPhotoActivity activity;

	BikeShopPhotoCallback(BikeShopPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getJSON(JSONObject json) {
		LoadingDialogUtil.dismiss();
		activity.loading = false;
		JSONArray rows = ListPages.rows(json);
		if (rows == null) {
			return;
		}
		ListPages.addMaps(activity.photos, rows);
		activity.reachedEnd = rows.length() < 20;
		ListPages.notify((GridView) activity.findViewById(R.id.gv_photo));
	}

	@Override
	public void getException(Exception e) {
		LoadingDialogUtil.dismiss();
		activity.page--;
		activity.loading = false;
	}
}
